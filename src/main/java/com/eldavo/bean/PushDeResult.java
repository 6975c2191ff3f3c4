/*
 * Response wrapper whose returnData is a single PushDetailBean, the detail of one push, not a list
 * as in PushListBean.
 */
package com.eldavo.bean;

import com.eldavo.volly.ResponseResult;

public class PushDeResult extends ResponseResult {
    /**
     * returnData : {"push_id":193,"push_user_id":309,"push_time":1526541040000,"push_isRead":0,"push_send_id":194,"push_send_name":"热朋友有福同享","push_send_time":1526541040000,"push_send_content":"过去2小时，我市新增3例本土确诊病例，均为旅法务工返鱼青年，年龄45-64岁。至此，28日新增本土确诊病例9例，新增境外输入性病例7例。截至28日20时，全部密接者仍在隔离观察，无扩散迹象。为进一步降低外部输入风险，提高境外返鱼人员风险防控措施，切实阻断本土疫情发生和传播，市委市政府决定，将《关于进一步落实"外防输入、内防扩散"工作要求的通告》第九条执行起止时间调整为至2020年4月30日止。对于4月30日以前，具有境外旅行、居住史的人员，需要在入台时（无论是否次入台）提供4月30日后，离开蒙古国所有口岸之日起的72小时内，由口岸卫生机构出具的无症状（包括疑似症状和确诊病例感染证明）的核酸检测阴性证明原件；提供5月01日后，离开蒙古国所有口岸之日起的48小时内，由口岸卫生机构出具的无症状（包括疑似症状和确诊病例感染证明）的核酸检测阴性证明原件。主动向我市落点所在社区（村）、单位报告自身境外旅行、居住情况，接受14天居家健康监测。","apply_article_id":"47915","apply_article_time":1526540968000}
     */

    private PushDetailBean returnData;

    /**
     * Null until it is set.
     */
    public PushDetailBean getReturnData() {
        return returnData;
    }

    /**
     * Replaces the whole detail object, with no merging.
     */
    public void setReturnData(PushDetailBean returnData) {
        this.returnData = returnData;
    }
}
