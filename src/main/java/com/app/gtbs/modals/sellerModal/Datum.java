/*
 * Holds one order received by the seller: Status and APIMessage from the reply, order number and
 * status, product, amounts, quantity, date and delivery address. Its keys are the same as the
 * buyer-side order model's in orderListModal, but the field order differs and the two are
 * unrelated types. Amounts and quantity stay strings, so they need parsing before arithmetic.
 */
package com.app.gtbs.modals.sellerModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One order received by the signed-in seller (SellerHubGetSellOrderDetails). Serializable because it
 * goes to the detail screen as the "data" extra.
 */
public class Datum implements Serializable {

    /**
     * Null when the reply omits Status; unboxing it, as in if (getStatus()), then throws
     * NullPointerException.
     */
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;
    @SerializedName("OrderNumber")
    @Expose
    private String orderNumber;
    @SerializedName("OrderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    /**
     * TotalAmount and ProductDeliverycharges come as separate strings; converting and combining
     * them is left to whoever displays them.
     */
    @SerializedName("TotalAmount")
    @Expose
    private String totalAmount;
    @SerializedName("ProductDeliverycharges")
    @Expose
    private String productDeliverycharges;
    /**
     * Quantity as text, for example "2"; Integer.parseInt("2") gives 2, while non-numeric text
     * throws NumberFormatException.
     */
    @SerializedName("qty")
    @Expose
    private String qty;
    /**
     * No setter is declared for Orderdate; Gson fills the field by reflection, so parsing still
     * sets it, but other code can only read it.
     */
    @SerializedName("Orderdate")
    @Expose
    private String orderdate;
    /**
     * Address, City and State are separate keys; any one may be null without the others.
     */
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;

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

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getProductDeliverycharges() {
        return productDeliverycharges;
    }

    public void setProductDeliverycharges(String productDeliverycharges) {
        this.productDeliverycharges = productDeliverycharges;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
