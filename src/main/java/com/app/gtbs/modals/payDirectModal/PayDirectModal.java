/*
 * Collects the payer's name, mobile number, email and remark, the invoice's date, number and URL,
 * and the contractor's name, number, address and email, plus an order id. Every field is a String
 * set one by one through its setter; nothing is checked or converted, so a field that is never set
 * is still null when the object reaches the gateway screen.
 */
package com.app.gtbs.modals.payDirectModal;

import java.io.Serializable;

/**
 * The direct-payment form's values, carried as the "data" extra from the pay form to
 * PayDIrectGateWayActivity, which sends them to the server after the checkout. Not read from JSON.
 * The amount is kept as the form's text; "amout" is the callers' spelling.
 */
public class PayDirectModal implements Serializable {

    /**
     * Starts null; nothing in this class creates an id, so it holds only what a caller sets. No
     * serialVersionUID is declared, so adding or renaming a field changes the id the runtime
     * derives.
     */
    private String orderId;
    private String fullName;
    private String mobileNumber;
    private String emailId;
    private String remark;
    /**
     * Amount as entered text; turning it into a number, and handling commas or blanks, falls to
     * the code that reads it.
     */
    private String amout;
    private String invoiceDate;
    private String invoiceNumber;
    /**
     * Only the invoice's URL string is carried, not the file's bytes.
     */
    private String invoiceUrl;
    /**
     * The contractor fields describe a second party apart from the payer's fullName, mobileNumber
     * and emailId; setting one group never fills the other.
     */
    private String contractorFullName;
    private String contractorNumber;
    private String contractorAddress;
    private String contractorEmailid;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmout() {
        return amout;
    }

    public void setAmout(String amout) {
        this.amout = amout;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public String getContractorFullName() {
        return contractorFullName;
    }

    public void setContractorFullName(String contractorFullName) {
        this.contractorFullName = contractorFullName;
    }

    public String getContractorNumber() {
        return contractorNumber;
    }

    public void setContractorNumber(String contractorNumber) {
        this.contractorNumber = contractorNumber;
    }

    public String getContractorAddress() {
        return contractorAddress;
    }

    public void setContractorAddress(String contractorAddress) {
        this.contractorAddress = contractorAddress;
    }

    public String getContractorEmailid() {
        return contractorEmailid;
    }

    public void setContractorEmailid(String contractorEmailid) {
        this.contractorEmailid = contractorEmailid;
    }

}
