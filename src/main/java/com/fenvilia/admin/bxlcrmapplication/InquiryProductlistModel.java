/*
 * Holds four text values for one product line, set by the constructor and exposed through getter
 * and setter pairs. The two quantities are kept as strings, so any caller that compares issued
 * against received counts has to parse them first and handle blank or non-numeric text.
 */
package com.fenvilia.admin.bxlcrmapplication;

public class InquiryProductlistModel {
    private String INQPRxc1_ID;
    private String PRDm_PRod_Cat_Name;
    private String INQPRxc1_Qty_issued;
    private String INQPRxc1_Qty_Recvd_atSite;

    /**
     * The INQxp_ID parameter is stored in the INQPRxc1_ID field, and the getINQxp_ID and
     * setINQxp_ID pair reads and writes that same field.
     */
    public InquiryProductlistModel(String INQxp_ID, String PRDm_PRod_Cat_Name, String INQPRxc1_Qty_issued, String INQPRxc1_Qty_Recvd_atSite) {
        this.INQPRxc1_ID = INQxp_ID;
        this.PRDm_PRod_Cat_Name = PRDm_PRod_Cat_Name;
        this.INQPRxc1_Qty_issued = INQPRxc1_Qty_issued;
        this.INQPRxc1_Qty_Recvd_atSite = INQPRxc1_Qty_Recvd_atSite;
    }

    public String getINQxp_ID() {
        return INQPRxc1_ID;
    }

    public void setINQxp_ID(String INQxp_ID) {
        this.INQPRxc1_ID = INQxp_ID;
    }

    public String getPRDm_PRod_Cat_Name() {
        return PRDm_PRod_Cat_Name;
    }

    public void setPRDm_PRod_Cat_Name(String PRDm_PRod_Cat_Name) {
        this.PRDm_PRod_Cat_Name = PRDm_PRod_Cat_Name;
    }

    public String getINQPRxc1_Qty_issued() {
        return INQPRxc1_Qty_issued;
    }

    public void setINQPRxc1_Qty_issued(String INQPRxc1_Qty_issued) {
        this.INQPRxc1_Qty_issued = INQPRxc1_Qty_issued;
    }

    public String getINQPRxc1_Qty_Recvd_atSite() {
        return INQPRxc1_Qty_Recvd_atSite;
    }

    public void setINQPRxc1_Qty_Recvd_atSite(String INQPRxc1_Qty_Recvd_atSite) {
        this.INQPRxc1_Qty_Recvd_atSite = INQPRxc1_Qty_Recvd_atSite;
    }
}
