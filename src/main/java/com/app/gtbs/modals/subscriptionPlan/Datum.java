/*
 * Holds one subscription plan record that Gson reads from JSON: its expiry, order number, creation
 * date, plan target and user id, with the API status and message alongside. The dates are kept as
 * the strings received and are never parsed or checked in this class.
 */
package com.app.gtbs.modals.subscriptionPlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("PLANEXPIREDON")
    @Expose
    private String pLANEXPIREDON;
    @SerializedName("ordernumber")
    @Expose
    private String ordernumber;
    @SerializedName("createddate")
    @Expose
    private String createddate;
    @SerializedName("Planfor")
    @Expose
    private String planfor;
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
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
