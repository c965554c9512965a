/*
 * Holds one entry of a direct-payment history returned as JSON: user, order number, purpose, order
 * and invoice dates, amount, order contact and email, contact payment status, contact and
 * contractor details, address, invoice link, and the server's status and message. Gson reads each
 * value from the key named in its @SerializedName, and those keys mix lower-case, capitalised,
 * snake_case and all-caps forms, so each string must stay exactly as sent. The getters and setters
 * pass values through without checks or conversion.
 */
package com.app.gtbs.modals.directPayHistoryModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("ordernumber")
    @Expose
    private String ordernumber;
    /**
     * The invoice link is stored as given; nothing here checks that it is non-empty or
     * well-formed.
     */
    @SerializedName("Invoice_url")
    @Expose
    private String invoiceUrl;
    @SerializedName("purpose")
    @Expose
    private String purpose;
    @SerializedName("Orderdate")
    @Expose
    private String orderdate;
    /**
     * Amount is text, not a number; totals across entries need each value parsed, and a null or
     * non-numeric string makes that parsing fail.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("ord_contact")
    @Expose
    private String ordContact;
    @SerializedName("ord_email")
    @Expose
    private String ordEmail;
    /**
     * A string rather than a flag; its possible values come from the server and are not checked
     * here.
     */
    @SerializedName("ContactPaymentdoneStatus")
    @Expose
    private String contactPaymentdoneStatus;
    /**
     * All-caps JSON keys map to fields with a lower-case first letter, while the accessors follow
     * the key, as in getCONTACTMOBILENAME.
     */
    @SerializedName("CONTACT_MOBILE_NAME")
    @Expose
    private String cONTACTMOBILENAME;
    @SerializedName("CONTRACTOR_EMAIL")
    @Expose
    private String cONTRACTOREMAIL;
    @SerializedName("ADDRESS")
    @Expose
    private String aDDRESS;
    @SerializedName("Invoicedate")
    @Expose
    private String invoicedate;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrdContact() {
        return ordContact;
    }

    public void setOrdContact(String ordContact) {
        this.ordContact = ordContact;
    }

    public String getOrdEmail() {
        return ordEmail;
    }

    public void setOrdEmail(String ordEmail) {
        this.ordEmail = ordEmail;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getContactPaymentdoneStatus() {
        return contactPaymentdoneStatus;
    }

    public void setContactPaymentdoneStatus(String contactPaymentdoneStatus) {
        this.contactPaymentdoneStatus = contactPaymentdoneStatus;
    }

    public String getCONTACTMOBILENAME() {
        return cONTACTMOBILENAME;
    }

    public void setCONTACTMOBILENAME(String cONTACTMOBILENAME) {
        this.cONTACTMOBILENAME = cONTACTMOBILENAME;
    }

    public String getCONTRACTOREMAIL() {
        return cONTRACTOREMAIL;
    }

    public void setCONTRACTOREMAIL(String cONTRACTOREMAIL) {
        this.cONTRACTOREMAIL = cONTRACTOREMAIL;
    }

    public String getADDRESS() {
        return aDDRESS;
    }

    public void setADDRESS(String aDDRESS) {
        this.aDDRESS = aDDRESS;
    }

    public String getInvoicedate() {
        return invoicedate;
    }

    public void setInvoicedate(String invoicedate) {
        this.invoicedate = invoicedate;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

    /**
     * Declared at the end of the class, this fixed value keeps serialized copies readable across
     * compatible field changes.
     */
    private static final long serialVersionUID = 874232644127525172L;

}
