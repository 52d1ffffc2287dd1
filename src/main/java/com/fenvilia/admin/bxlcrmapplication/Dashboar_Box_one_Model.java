/*
 * Holds one row of a dashboard list as two strings. The constructor sets them once, and the
 * getters read them back.
 */
package com.fenvilia.admin.bxlcrmapplication;

/**
 * One row of a dashboard box's list: the customer's name and the meeting's date and time.
 */
public class Dashboar_Box_one_Model {
    private String CUSTm_CustName;
    private String Column1;

    public Dashboar_Box_one_Model(String CUSTm_CustName, String Column1) {
        this.CUSTm_CustName = CUSTm_CustName;
        this.Column1 = Column1;
    }

    public String getCUSTm_CustName() {
        return CUSTm_CustName;
    }

    public String getColumn1() {
        return Column1;
    }
}
