/*
 * Holds one subscription record parsed by Gson: user, order number, grand total, invoice status,
 * plan name, target and expiry, creation date, and the server's status and message. Each field is
 * read from the JSON key named in its @SerializedName and exposed through a getter and setter.
 */
package com.app.gtbs.modals.checksubscriptionModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java computes one from the class shape, so any field change
 * breaks reading older serialized copies.
 */
public class Datum implements Serializable {

    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("ordernumber")
    @Expose
    private String ordernumber;
    @SerializedName("GrandTotal")
    @Expose
    private String grandTotal;
    @SerializedName("InvoiceStatus")
    @Expose
    private String InvoiceStatus;
    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("PLANEXPIREDON")
    @Expose
    private String pLANEXPIREDON;
    @SerializedName("Planfor")
    @Expose
    private String planfor;
    @SerializedName("PlanName")
    @Expose
    private String planName;
    @SerializedName("createddate")
    @Expose
    private String createddate;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;

    public String getInvoiceStatus() {
        return InvoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        // The parameter invoiceStatus and the field InvoiceStatus differ in case, so they do not
        // shadow each other and no this is needed; renaming the parameter to match the field would
        // make this line assign the parameter to itself.
        InvoiceStatus = invoiceStatus;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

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
