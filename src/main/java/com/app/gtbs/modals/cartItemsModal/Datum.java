/*
 * Holds one cart line parsed by Gson from a JSON response: seller, product id and name, offer
 * price, delivery charge, first image, quantity, owning user, and the server's status and message.
 * Gson fills the private fields by their @SerializedName keys; callers read them through the
 * getters, and the setters let code build or patch an instance by hand.
 */
package com.app.gtbs.modals.cartItemsModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming a
 * field changes it and stops older serialized instances from being read.
 */
public class Datum  implements Serializable {

    @SerializedName("SellerId")
    @Expose
    private String sellerId;
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("Product_Id")
    @Expose
    private String productId;
    @SerializedName("Product_Name")
    @Expose
    private String productName;
    @SerializedName("Userid")
    @Expose
    private String userid;
    @SerializedName("Product_Offer_Price")
    @Expose
    private String productOfferPrice;
    @SerializedName("Product_Dileverycharges")
    @Expose
    private String productDileverycharges;
    @SerializedName("Product_Images1")
    @Expose
    private String productImages1;
    @SerializedName("totalqty")
    @Expose
    private String totalqty;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getProductOfferPrice() {
        return productOfferPrice;
    }

    public void setProductOfferPrice(String productOfferPrice) {
        this.productOfferPrice = productOfferPrice;
    }

    public String getProductDileverycharges() {
        return productDileverycharges;
    }

    public void setProductDileverycharges(String productDileverycharges) {
        this.productDileverycharges = productDileverycharges;
    }

    public String getProductImages1() {
        return productImages1;
    }

    public void setProductImages1(String productImages1) {
        this.productImages1 = productImages1;
    }

    public String getTotalqty() {
        return totalqty;
    }

    public void setTotalqty(String totalqty) {
        this.totalqty = totalqty;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

}
