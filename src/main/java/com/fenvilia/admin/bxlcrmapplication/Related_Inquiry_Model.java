/*
 * Holds eleven text values for one inquiry row, including two contact numbers that may be left
 * null. There are four constructors, and because every parameter is a String, Java picks one
 * purely by argument count: nine, ten, eleven or twelve. That count decides which contact fields
 * start filled, and a getter returns null for any field that no constructor or setter has set. No
 * value is parsed or checked, so dates, percentages and numbers come back in the exact text the
 * caller passed.
 */
package com.fenvilia.admin.bxlcrmapplication;

public class Related_Inquiry_Model {
    private String inquiry_sys_ref_no;
    private String customer_name;
    private String meet_id;
    private String date;
    private String status;
    private String percentage;
    private String is_schedule_final;
    private String inQxp_id;
    private String SrNum;
    private String contact_num;
    private String cust_contact;

    public Related_Inquiry_Model(String inquiry_sys_ref_no, String customer_name, String meet_id, String date, String status, String percentage, String is_schedule_final, String inQxp_id, String srNum, String contact_num, String cust_contact) {
        this.inquiry_sys_ref_no = inquiry_sys_ref_no;
        this.customer_name = customer_name;
        this.meet_id = meet_id;
        this.date = date;
        this.status = status;
        this.percentage = percentage;
        this.is_schedule_final = is_schedule_final;
        this.inQxp_id = inQxp_id;
        // The parameter srNum differs in case from the field SrNum, so this bare name resolves to
        // the field; renaming the parameter to SrNum would turn the line into a self-assignment
        // and leave the field null.
        SrNum = srNum;
        this.contact_num = contact_num;
        this.cust_contact = cust_contact;
    }

    /**
     * Nine-argument form: contact_num and cust_contact remain null after this constructor. Call a
     * setter if either of them is needed.
     */
    public Related_Inquiry_Model(String inquiry_sys_ref_no, String customer_name, String meet_id, String date, String status, String percentage, String is_schedule_final, String inQxp_id, String srNum) {
        this.inquiry_sys_ref_no = inquiry_sys_ref_no;
        this.customer_name = customer_name;
        this.meet_id = meet_id;
        this.date = date;
        this.status = status;
        this.percentage = percentage;
        this.is_schedule_final = is_schedule_final;
        this.inQxp_id = inQxp_id;
        this.SrNum = srNum;
    }

    /**
     * Ten-argument form: fills contact_num but leaves cust_contact null. For example, passing ten
     * strings selects this constructor, so getCust_contact() returns null until setCust_contact is
     * called.
     */
    public Related_Inquiry_Model(String inquiry_sys_ref_no, String customer_name, String meet_id, String date, String status, String percentage, String is_schedule_final, String inQxp_id, String srNum, String contact_num) {
        this.inquiry_sys_ref_no = inquiry_sys_ref_no;
        this.customer_name = customer_name;
        this.meet_id = meet_id;
        this.date = date;
        this.status = status;
        this.percentage = percentage;
        this.is_schedule_final = is_schedule_final;
        this.inQxp_id = inQxp_id;
        this.SrNum = srNum;
        this.contact_num = contact_num;
    }

    /**
     * Twelve-argument form: assigns the same eleven fields as the eleven-argument constructor, so
     * adding a twelfth string to such a call does not change the stored values.
     */
    public Related_Inquiry_Model(String inquiry_sys_ref_no, String customer_name, String meet_id, String date, String status, String percentage, String is_schedule_final, String inQxp_id, String srNum, String contact_num, String cust_contact, String extra) {
        this.inquiry_sys_ref_no = inquiry_sys_ref_no;
        this.customer_name = customer_name;
        this.meet_id = meet_id;
        this.date = date;
        this.status = status;
        this.percentage = percentage;
        this.is_schedule_final = is_schedule_final;
        this.inQxp_id = inQxp_id;
        SrNum = srNum;
        this.contact_num = contact_num;
        this.cust_contact = cust_contact;
    }

    /**
     * Null when the object came from the nine-argument constructor and setContact_num has not been
     * called.
     */
    public String getContact_num() {
        return contact_num;
    }

    public void setContact_num(String contact_num) {
        this.contact_num = contact_num;
    }

    /**
     * Null after the nine- or ten-argument constructor unless setCust_contact has run.
     */
    public String getCust_contact() {
        return cust_contact;
    }

    public void setCust_contact(String cust_contact) {
        this.cust_contact = cust_contact;
    }

    public String getInquiry_sys_ref_no() {
        return inquiry_sys_ref_no;
    }

    public void setInquiry_sys_ref_no(String inquiry_sys_ref_no) {
        this.inquiry_sys_ref_no = inquiry_sys_ref_no;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getMeet_id() {
        return meet_id;
    }

    public void setMeet_id(String meet_id) {
        this.meet_id = meet_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getIs_schedule_final() {
        return is_schedule_final;
    }

    public void setIs_schedule_final(String is_schedule_final) {
        this.is_schedule_final = is_schedule_final;
    }

    public String getInQxp_id() {
        return inQxp_id;
    }

    public void setInQxp_id(String inQxp_id) {
        this.inQxp_id = inQxp_id;
    }

    public String getSrNum() {
        return SrNum;
    }

    /**
     * Same case-based resolution as in the constructors: srNum is the parameter and SrNum the
     * field.
     */
    public void setSrNum(String srNum) {
        SrNum = srNum;
    }
}
