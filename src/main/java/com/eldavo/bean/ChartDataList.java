/*
 * Serializable holder for a list of ChartDataBean entries.
 */
package com.eldavo.bean;

import java.io.Serializable;
import java.util.List;

public class ChartDataList implements Serializable {

    public List<ChartDataBean> returnData;
}
