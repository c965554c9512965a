/*
 * Holds one used-machine listing: title, description, price, quantity, seller contact, address,
 * state and picture URL, all as Strings mapped by their JSON keys. Nothing is parsed here, so
 * price and qty keep the server's text and must be converted before any arithmetic. The class is
 * not Serializable, so it cannot travel as a Serializable extra.
 */
package com.app.gtbs.modals.oldNewMachineModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One used-machine listing, under the keys it is posted with (OLDNewMachine.ashx); imagesurl is
 * the URL of the listing's picture.
 */
public class Datum {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Descriptions")
    @Expose
    private String descriptions;
    /**
     * Price is text; Integer.parseInt or Double.parseDouble on it throws NumberFormatException
     * when it is not plain numeric text, for example "12,500".
     */
    @SerializedName("Price")
    @Expose
    private String price;
    /**
     * The key is lowercase qty while the others start with a capital; Gson matches case exactly,
     * so a reply sending "Qty" would leave this null.
     */
    @SerializedName("qty")
    @Expose
    private String qty;
    /**
     * ContactPerson and ContactNo are separate keys; either may be null without affecting the
     * other.
     */
    @SerializedName("ContactPerson")
    @Expose
    private String contactPerson;
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * Holds a URL string, not image data; loading the picture is left to the caller.
     */
    @SerializedName("imagesurl")
    @Expose
    private String imagesurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getImagesurl() {
        return imagesurl;
    }

    public void setImagesurl(String imagesurl) {
        this.imagesurl = imagesurl;
    }

}
