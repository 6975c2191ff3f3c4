/*
 * Response wrapper for one favourite record. returnData is a CollectionInfo holding its id,
 * account, column id, article id, time and an int collection flag. CollectionInfo is a non-static
 * inner class that also extends ResponseResult, so each instance carries its own result fields and
 * is tied to an enclosing ReportCollection.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

public class ReportCollection extends ResponseResult {
    /**
     * returnData : {"enshrine_id":21,"ifm_id":"679","articleId":"3772","enshrine_time":"2018-04-08 11:32:41"}
     */

    public CollectionInfo returnData;

    /**
     * Null when the response carried no record.
     */
    public CollectionInfo getReturnData() {
        return returnData;
    }

    public void setReturnData(CollectionInfo returnData) {
        this.returnData = returnData;
    }

    /**
     * Being non-static, it can only be created through an outer instance, for example outer.new
     * CollectionInfo().
     */
    public class CollectionInfo  extends ResponseResult{

        /**
         * Kept as a String, so numeric ids such as the 21 in the sample are read as text.
         */
        private String enshrine_id;
        /**
         * Not in the sample above, so it stays null when a response omits it.
         */
        private String  user_account;
        /**
         * A String here, while ColumnBean.ColumnInfo stores its column id as an int.
         */
        private String  ifm_id;
        private String articleId;
        private String enshrine_time;
        private int isCollection; //是否收藏 代表暂时未收藏 只要articleId为空 默认为未收藏


        public String getEnshrine_id() {
            return enshrine_id;
        }

        public void setEnshrine_id(String enshrine_id) {
            this.enshrine_id = enshrine_id;
        }

        public String getUser_account() {
            return user_account;
        }

        public void setUser_account(String user_account) {
            this.user_account = user_account;
        }

        public String getIfm_id() {
            return ifm_id;
        }

        public void setIfm_id(String ifm_id) {
            this.ifm_id = ifm_id;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getEnshrine_time() {
            return enshrine_time;
        }

        public void setEnshrine_time(String enshrine_time) {
            this.enshrine_time = enshrine_time;
        }

        /**
         * Defaults to 0 when it was never set.
         */
        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }
    }
}
