/*
 * Holds one seller lead row as three strings: company name, state and city. It does not implement
 * Serializable, so putExtra cannot carry it as a Serializable extra.
 */
package com.app.gtbs.modals.leadSellerModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one seller lead row: company name, state and city.
 */
public class Datum {

    /**
     * A key missing from the reply leaves its field null.
     */
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("City")
    @Expose
    private String city;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

}
