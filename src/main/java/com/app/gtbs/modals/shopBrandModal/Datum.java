package com.app.gtbs.modals.shopBrandModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One brand of the shop (ShopBrandGet).
 */
public class Datum {

    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;
    @SerializedName("Brand_Id")
    @Expose
    private String brandId;
    @SerializedName("BrandName")
    @Expose
    private String brandName;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
