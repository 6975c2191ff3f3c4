/*
 * Serializable holder for a list of TableDataBean entries.
 */
package com.eldavo.bean;

import java.io.Serializable;
import java.util.List;

public class TableDataList implements Serializable {

    public List<TableDataBean> returnData;
}
