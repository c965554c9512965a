/*
 * Gson data holder for one business profile: company details, a tax id, a profile document string
 * and bank details, plus a server message and a status flag. Each field is filled from the exact
 * JSON key in its SerializedName annotation, and the accessors read and write the fields without
 * any validation, so any of them may be null when the server omits a key. Serializable lets a
 * whole profile be passed through an Intent extra or a Bundle. All values except the status are
 * kept as strings, even ones that look numeric, so callers parse them when they need numbers.
 */
package com.app.gtbs.modals.businesModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("Companylogo")
    @Expose
    private String companylogo;
    @SerializedName("Designation")
    @Expose
    private String designation;
    /**
     * Year and employee count are Strings, so callers must parse them before doing arithmetic or
     * comparisons.
     */
    @SerializedName("Yearofestablishment")
    @Expose
    private String yearofestablishment;
    @SerializedName("OwnerType")
    @Expose
    private String ownerType;
    @SerializedName("PrimaryBusiness")
    @Expose
    private String primaryBusiness;
    @SerializedName("NoofEmployee")
    @Expose
    private String noofEmployee;
    @SerializedName("Website")
    @Expose
    private String website;
    /**
     * The field is named with a lowercase g, but the key stays "GSTIN" and the accessors are
     * getGSTIN and setGSTIN.
     */
    @SerializedName("GSTIN")
    @Expose
    private String gSTIN;
    @SerializedName("BusinessProfilePDF")
    @Expose
    private String businessProfilePDF;
    /**
     * The bank fields from here to BankAccountType are independent strings; nothing in this class
     * checks that they are filled together.
     */
    @SerializedName("BankIFSC")
    @Expose
    private String bankIFSC;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BankBranch")
    @Expose
    private String bankBranch;
    @SerializedName("BankHolder")
    @Expose
    private String bankHolder;
    @SerializedName("BankAccount")
    @Expose
    private String bankAccount;
    @SerializedName("BankAccountType")
    @Expose
    private String bankAccountType;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;
    /**
     * Boxed Boolean, so a reply without "Status" leaves it null rather than false.
     */
    @SerializedName("Status")
    @Expose
    private Boolean status;

    /**
     * Any fixed long works as a serial version; keeping it unchanged lets earlier serialized
     * profiles still deserialize after compatible edits.
     */
    private final static long serialVersionUID = -7831715649045336187L;

    /**
     * Returns the boxed value as parsed, including null when the key was absent.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanylogo() {
        return companylogo;
    }

    public void setCompanylogo(String companylogo) {
        this.companylogo = companylogo;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getYearofestablishment() {
        return yearofestablishment;
    }

    public void setYearofestablishment(String yearofestablishment) {
        this.yearofestablishment = yearofestablishment;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getPrimaryBusiness() {
        return primaryBusiness;
    }

    public void setPrimaryBusiness(String primaryBusiness) {
        this.primaryBusiness = primaryBusiness;
    }

    public String getNoofEmployee() {
        return noofEmployee;
    }

    public void setNoofEmployee(String noofEmployee) {
        this.noofEmployee = noofEmployee;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getGSTIN() {
        return gSTIN;
    }

    public void setGSTIN(String gSTIN) {
        this.gSTIN = gSTIN;
    }

    public String getBusinessProfilePDF() {
        return businessProfilePDF;
    }

    public void setBusinessProfilePDF(String businessProfilePDF) {
        this.businessProfilePDF = businessProfilePDF;
    }

    public String getBankIFSC() {
        return bankIFSC;
    }

    public void setBankIFSC(String bankIFSC) {
        this.bankIFSC = bankIFSC;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankHolder() {
        return bankHolder;
    }

    public void setBankHolder(String bankHolder) {
        this.bankHolder = bankHolder;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

}
