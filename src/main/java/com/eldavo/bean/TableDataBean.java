package com.eldavo.bean;

/**
 * 报告表格、新闻列表：与ChartDataBean同样的title和datas
 */
public class TableDataBean extends ChartDataBean {
}
