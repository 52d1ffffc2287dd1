/*
 * Holds one row of the calendar day dialog: four strings set in the constructor and read through
 * getters by the dialog's list rows.
 */
package com.fenvilia.admin.bxlcrmapplication.model;

/**
 * One meeting row of the calendar's day dialog, with every value kept as a String.
 */
public class Universal_cal_popup_model {
    private String MID_INQRef_CUSTCode;
    private String CustContName_Location;
    private String EMPLY_Name;
    private String meet_purpose_tx;

    public Universal_cal_popup_model(String MID_INQRef_CUSTCode, String CustContName_Location, String EMPLY_Name, String meet_purpose_tx) {
        this.MID_INQRef_CUSTCode = MID_INQRef_CUSTCode;
        // Holds text that is already joined, such as a contact's name, a comma and a city. Nothing
        // here splits it.
        this.CustContName_Location = CustContName_Location;
        this.EMPLY_Name = EMPLY_Name;
        this.meet_purpose_tx = meet_purpose_tx;
    }

    public String getMID_INQRef_CUSTCode() {
        return MID_INQRef_CUSTCode;
    }

    public String getCustContName_Location() {
        return CustContName_Location;
    }

    public String getEMPLY_Name() {
        return EMPLY_Name;
    }

    public String getMeet_purpose_tx() {
        return meet_purpose_tx;
    }
}
