/*
 * Holds one row of six text values, set together by the constructor and read or replaced one at a
 * time through matching getter and setter pairs. Nothing is parsed or checked, so a null or blank
 * argument is stored and later returned as is, and the scheduled date stays in whatever string
 * format the caller supplied.
 */
package com.fenvilia.admin.bxlcrmapplication;

public class INQ_List_of_Meetings_Model {
    private String INQVSTxc3_ID; private String NAME;
    private String INQVSTxc3_Sheduled_Dt; private String MITPur_Purpose;

    private String EMPLYm_Name; private String contact;

    /**
     * All six parameters are Strings, so the compiler cannot catch swapped arguments; callers must
     * pass them in exactly this order, INQVSTxc3_ID first and contact last.
     */
    public INQ_List_of_Meetings_Model(String INQVSTxc3_ID, String NAME, String INQVSTxc3_Sheduled_Dt, String MITPur_Purpose, String EMPLYm_Name, String contact) {
        this.INQVSTxc3_ID = INQVSTxc3_ID;
        this.NAME = NAME;
        this.INQVSTxc3_Sheduled_Dt = INQVSTxc3_Sheduled_Dt;
        this.MITPur_Purpose = MITPur_Purpose;
        this.EMPLYm_Name = EMPLYm_Name;
        this.contact = contact;
    }

    public String getINQVSTxc3_ID() {
        return INQVSTxc3_ID;
    }

    public void setINQVSTxc3_ID(String INQVSTxc3_ID) {
        this.INQVSTxc3_ID = INQVSTxc3_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getINQVSTxc3_Sheduled_Dt() {
        return INQVSTxc3_Sheduled_Dt;
    }

    public void setINQVSTxc3_Sheduled_Dt(String INQVSTxc3_Sheduled_Dt) {
        this.INQVSTxc3_Sheduled_Dt = INQVSTxc3_Sheduled_Dt;
    }

    public String getMITPur_Purpose() {
        return MITPur_Purpose;
    }

    public void setMITPur_Purpose(String MITPur_Purpose) {
        this.MITPur_Purpose = MITPur_Purpose;
    }

    public String getEMPLYm_Name() {
        return EMPLYm_Name;
    }

    public void setEMPLYm_Name(String EMPLYm_Name) {
        this.EMPLYm_Name = EMPLYm_Name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
