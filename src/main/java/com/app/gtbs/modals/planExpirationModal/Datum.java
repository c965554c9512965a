/*
 * Holds one plan record that Gson fills from a JSON object, with each field bound by its
 * @SerializedName to an exact, case-sensitive key. It has plain accessors and no logic, and the
 * dates stay the raw strings the server sends.
 */
package com.app.gtbs.modals.planExpirationModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    /**
     * An absent "Status" key leaves the primitive default of false, so a missing value and an
     * explicit false look the same.
     */
    @Expose
    @SerializedName("Status")
    private boolean status;
    @Expose
    @SerializedName("ordernumber")
    private String ordernumber;
    @Expose
    @SerializedName("PlanName")
    private String planName;
    @Expose
    @SerializedName("createddate")
    private String createddate;
    /**
     * Gson matches on the annotation string, not the field name, so renaming the field is harmless
     * but editing "PLANEXPIREDON" stops the field from being filled.
     */
    @Expose
    @SerializedName("PLANEXPIREDON")
    private String pLANEXPIREDON;
    @Expose
    @SerializedName("Planfor")
    private String planfor;
    @Expose
    @SerializedName("userid")
    private String userid;
    /**
     * Holds the server's message text, or null when the key is absent.
     */
    @Expose
    @SerializedName("APIMessage")
    private String aPIMessage;
    /**
     * A fixed ID lets instances serialized earlier still load after compatible changes such as
     * added fields.
     */
    private static final long serialVersionUID = -1054840687763790743L;

    public boolean isStatus() {
        return status;
    }

    /**
     * Gson's reflective mapping sets fields directly, so setters run only when code builds or
     * patches a record by hand.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getPLANEXPIREDON() {
        return pLANEXPIREDON;
    }

    public void setPLANEXPIREDON(String pLANEXPIREDON) {
        this.pLANEXPIREDON = pLANEXPIREDON;
    }

    public String getPlanfor() {
        return planfor;
    }

    public void setPlanfor(String planfor) {
        this.planfor = planfor;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

}
