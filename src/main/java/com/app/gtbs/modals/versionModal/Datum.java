/*
 * Holds the version code and version name that Gson reads from a JSON response, together with its
 * Status flag and APIMessage.
 */
package com.app.gtbs.modals.versionModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("Versioncode")
    @Expose
    private String versioncode;
    @SerializedName("versionName")
    @Expose
    private String versionName;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

}
