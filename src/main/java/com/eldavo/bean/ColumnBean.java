/*
 * Serializable list of columns, each a ColumnInfo with an int id and a name.
 */
package com.eldavo.bean;

import java.io.Serializable;
import java.util.List;

public class ColumnBean implements Serializable {

    /**
     * Exposed through getColumns/setColumns, so the bean property name differs from the field name
     * returnData.
     */
    private List<ColumnInfo> returnData;

    public List<ColumnInfo> getColumns() {
        return returnData;
    }

    public void setColumns(List<ColumnInfo> returnData) {
        this.returnData = returnData;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing ColumnBean.
     */
    public class ColumnInfo implements Serializable {

        private int ifm_id; // 栏目id

        private String ifm_name; //栏目名称

        public int getIfm_id() {
            return ifm_id;
        }

        public void setIfm_id(int ifm_id) {
            this.ifm_id = ifm_id;
        }

        public String getColumnName() {
            return ifm_name;
        }

        public void setColumnName(String ifm_name) {
            this.ifm_name = ifm_name;
        }
    }
}
