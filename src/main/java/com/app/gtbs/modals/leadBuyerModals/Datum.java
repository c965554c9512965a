/*
 * Holds one company entry as Gson reads it from JSON, each field filled from the key named in its
 * SerializedName and wrapped in plain getters and setters. All values except the status flag are
 * strings passed through unchanged.
 */
package com.app.gtbs.modals.leadBuyerModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    /**
     * Fixed stream version for Java serialization; being static, Gson leaves it out of JSON.
     */
    private static final long serialVersionUID = 2131863981143371358L;

    /**
     * Primitive, so a missing "Status" key reads as false, never null.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("Companylogo")
    @Expose
    private String companylogo;
    @SerializedName("City")
    @Expose
    private String city;

    /**
     * Filled from the "Serviceid" key, but the field and its accessors keep the spelling
     * seriviceId, so callers must use getSeriviceId and setSeriviceId.
     */
    @SerializedName("Serviceid")
    @Expose
    private String seriviceId;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSeriviceId() {
        return seriviceId;
    }

    public void setSeriviceId(String seriviceId) {
        this.seriviceId = seriviceId;
    }

    /**
     * The capitalised field name does not matter to Gson, which matches the "ContactNo" key from
     * the annotation; DefaultContactNo below works the same way.
     */
    @SerializedName("ContactNo")
    @Expose
    private String ContactNo;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("Website")
    @Expose
    private String website;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getContactNo() {
        return ContactNo;
    }

    /**
     * The parameter differs from the field only in case, so no this is needed.
     */
    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }
    @SerializedName("DefaultContactNo")
    @Expose
    private String DefaultContactNo;

    public String getDefaultContactNo() {
        return DefaultContactNo;
    }

    public void setDefaultContactNo(String defaultContactNo) {
        DefaultContactNo = defaultContactNo;
    }

    public boolean isStatus() {return status; }

    public void setStatus(boolean status) {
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

    /**
     * Declared after its accessors; Java allows fields anywhere in the class body, and Gson maps
     * it from "APIMessage" regardless of position.
     */
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;

}
