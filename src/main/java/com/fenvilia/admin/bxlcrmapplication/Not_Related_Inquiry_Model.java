/*
 * Holds six text values for one meeting entry, filled by the constructor and read or changed
 * through getter and setter pairs. percentage and is_schedule_final stay as strings, so callers
 * that need them in another form must convert them and handle null or blank input themselves.
 */
package com.fenvilia.admin.bxlcrmapplication;

public class Not_Related_Inquiry_Model {
    private String meeting_id;
    private String customer_name;
    private String status;
    private String percentage;
    private String is_schedule_final;
    private String contact_num;

    /**
     * Argument order must match the parameter list exactly; with six String parameters, a swapped
     * pair such as status and percentage compiles and silently stores the wrong values.
     */
    public Not_Related_Inquiry_Model(String meeting_id, String customer_name, String status, String percentage, String is_schedule_final, String contact_num) {
        this.meeting_id = meeting_id;
        this.customer_name = customer_name;
        this.status = status;
        this.percentage = percentage;
        this.is_schedule_final = is_schedule_final;
        this.contact_num = contact_num;
    }

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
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

    public String getContact_num() {
        return contact_num;
    }

    public void setContact_num(String contact_num) {
        this.contact_num = contact_num;
    }
}
