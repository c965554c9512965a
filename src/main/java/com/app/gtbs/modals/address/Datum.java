/*
 * Carries the company's contact address, email and mobile number as plain strings mapped from
 * their JSON keys.
 */
package com.app.gtbs.modals.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the company's contact address.
 */
public class Datum {

    /**
     * Gson matches the key exactly as spelled here; if the server's key is spelled differently,
     * the field stays null.
     */
    @SerializedName("Adreess")
    @Expose
    private String adreess;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Mob")
    @Expose
    private String mob;

    public String getAdreess() {
        return adreess;
    }

    public void setAdreess(String adreess) {
        this.adreess = adreess;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

}
