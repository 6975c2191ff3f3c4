/*
 * Plain holder of a report's date, title and name strings; it is neither a response wrapper nor
 * Serializable.
 */
package com.eldavo.bean;

public class ReportnewsBean {
    /**
     * Field names are capitalised, so each setter assigns without this, since its parameter name
     * differs only in case.
     */
    private String ReportDate;
    private String ReportTitle;
    private String Reportname;

    /**
     * Returns null until setReportTitle is called.
     */
    public String getReportTitle() {
        return ReportTitle;
    }

    public void setReportTitle(String reportTitle) {
        ReportTitle = reportTitle;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public void setReportDate(String reportDate) {
        ReportDate = reportDate;
    }

    public String getReportname() {
        return Reportname;
    }

    public void setReportname(String reportname) {
        Reportname = reportname;
    }
}
