/*
 * Gson data holder for one banner entry: an image string, a server message and a status flag read
 * from the keys in the annotations.
 */
package com.app.gtbs.modals.bannerModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    @SerializedName("BannerImages")
    @Expose
    private String bannerImages;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;
    /**
     * Boxed Boolean, so a missing key leaves it null and unboxing getStatus() directly into a
     * boolean would throw.
     */
    @SerializedName("Status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getBannerImages() {
        return bannerImages;
    }

    public void setBannerImages(String bannerImages) {
        this.bannerImages = bannerImages;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

}
