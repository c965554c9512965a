/*
 * Holds one lead: the buyer's name, state, city, two contact numbers and website, plus the reply's
 * Status flag. Every field except status is a String left null when its key is absent. Java
 * serialization carries all of them, since String and boolean are serializable; no
 * serialVersionUID is declared, so the runtime derives one from the class's shape.
 */
package com.app.gtbs.modals.getSellerLeadModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one lead of a seller's weekly list: the buyer who asked for the seller's service.
 * Serializable because it is passed as the "data" extra.
 */
public class Datum implements Serializable {

    /**
     * A primitive boolean: an absent Status key leaves it false, so a missing flag reads the same
     * as a false one.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The key and field keep the PersoneName spelling; Gson matches keys exactly, so changing the
     * annotation value would stop this field from filling.
     */
    @SerializedName("PersoneName")
    @Expose
    private String personeName;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("City")
    @Expose
    private String city;
    /**
     * ContactNo and DefaultContactNo arrive under separate keys, and neither falls back to the
     * other here; either can be null on its own.
     */
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;
    @SerializedName("DefaultContactNo")
    @Expose
    private String defaultContactNo;
    @SerializedName("Website")
    @Expose
    private String website;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersoneName() {
        return personeName;
    }

    public void setPersoneName(String personeName) {
        this.personeName = personeName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getDefaultContactNo() {
        return defaultContactNo;
    }

    public void setDefaultContactNo(String defaultContactNo) {
        this.defaultContactNo = defaultContactNo;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

}
