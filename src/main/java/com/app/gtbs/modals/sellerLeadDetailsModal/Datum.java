/*
 * Holds one lead-detail record that Gson fills from a JSON object. It carries company and contact
 * data, one product or service with its price, description, specification and three image values,
 * and delivery terms. Each field is bound to the exact, case-sensitive key in its @SerializedName,
 * and the class has only plain accessors, so any formatting or checking belongs to callers.
 */
package com.app.gtbs.modals.sellerLeadDetailsModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    /**
     * A missing "Status" key leaves false, the same as an explicit false.
     */
    @Expose
    @SerializedName("Status")
    private boolean status;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("CompanyName")
    private String companyName;
    /**
     * Kept as the raw string from the server; nothing here loads or checks it.
     */
    @Expose
    @SerializedName("Companylogo")
    private String companylogo;
    /**
     * The contact number and pincode are strings, so a value like "0123" keeps its leading zero
     * and no numeric range applies.
     */
    @Expose
    @SerializedName("ContactNo")
    private String contactNo;
    @Expose
    @SerializedName("State")
    private String state;
    /**
     * The website is held as given, and no format is enforced.
     */
    @Expose
    @SerializedName("Website")
    private String website;
    @Expose
    @SerializedName("City")
    private String city;
    @Expose
    @SerializedName("Pincode")
    private String pincode;
    @Expose
    @SerializedName("Product_Services_Name")
    private String productServicesName;
    @Expose
    @SerializedName("Product_Services_Price")
    private String productServicesPrice;
    @Expose
    @SerializedName("Product_Services_Description")
    private String productServicesDescription;
    /**
     * These three keys use a double underscore, from "Product_Services__img1" to
     * "Product_Services__img3", while the field names use none; Gson matches on the annotation
     * string.
     */
    @Expose
    @SerializedName("Product_Services__img1")
    private String productServicesImg1;
    @Expose
    @SerializedName("Product_Services__img2")
    private String productServicesImg2;
    @Expose
    @SerializedName("Product_Services__img3")
    private String productServicesImg3;
    /**
     * Keys such as "PersoneName", "Product_Services__Specifircation", "DelivaryLocation" and
     * "Mimumorder" are matched literally and must keep the spelling the server uses.
     */
    @Expose
    @SerializedName("PersoneName")
    private String personeName;
    @Expose
    @SerializedName("photo")
    private String photo;
    /**
     * This response uses a lower-case "email", unlike "Email" in the search-result model, so each
     * model parses only its own response shape.
     */
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("Product_Services__Specifircation")
    private String productServicesSpecifircation;
    @Expose
    @SerializedName("DelivaryLocation")
    private String delivaryLocation;
    @Expose
    @SerializedName("DelivaryTime")
    private String delivaryTime;
    /**
     * Held as text, not a number, so a caller comparing order quantities must parse it and deal
     * with null.
     */
    @Expose
    @SerializedName("Mimumorder")
    private String mimumorder;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("APIMessage")
    private String aPIMessage;
    /**
     * A fixed ID lets instances serialized earlier still deserialize after compatible changes such
     * as added fields.
     */
    private static final long serialVersionUID = -5819649361083990459L;

    public boolean isStatus() {
        return status;
    }

    /**
     * Gson's reflective mapping assigns fields directly and does not call setters, so the setters
     * matter only for records built in code.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * The id is a string, so "10" and "010" are different values.
     */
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

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getProductServicesName() {
        return productServicesName;
    }

    public void setProductServicesName(String productServicesName) {
        this.productServicesName = productServicesName;
    }

    /**
     * Returns the price exactly as sent, or null when the key was absent, so guard against null
     * before parsing.
     */
    public String getProductServicesPrice() {
        return productServicesPrice;
    }

    public void setProductServicesPrice(String productServicesPrice) {
        this.productServicesPrice = productServicesPrice;
    }

    public String getProductServicesDescription() {
        return productServicesDescription;
    }

    public void setProductServicesDescription(String productServicesDescription) {
        this.productServicesDescription = productServicesDescription;
    }

    /**
     * Each image getter returns its own key's value, and an absent key gives null, not an empty
     * string.
     */
    public String getProductServicesImg1() {
        return productServicesImg1;
    }

    public void setProductServicesImg1(String productServicesImg1) {
        this.productServicesImg1 = productServicesImg1;
    }

    public String getProductServicesImg2() {
        return productServicesImg2;
    }

    public void setProductServicesImg2(String productServicesImg2) {
        this.productServicesImg2 = productServicesImg2;
    }

    public String getProductServicesImg3() {
        return productServicesImg3;
    }

    public void setProductServicesImg3(String productServicesImg3) {
        this.productServicesImg3 = productServicesImg3;
    }

    public String getPersoneName() {
        return personeName;
    }

    public void setPersoneName(String personeName) {
        this.personeName = personeName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProductServicesSpecifircation() {
        return productServicesSpecifircation;
    }

    public void setProductServicesSpecifircation(String productServicesSpecifircation) {
        this.productServicesSpecifircation = productServicesSpecifircation;
    }

    public String getDelivaryLocation() {
        return delivaryLocation;
    }

    public void setDelivaryLocation(String delivaryLocation) {
        this.delivaryLocation = delivaryLocation;
    }

    public String getDelivaryTime() {
        return delivaryTime;
    }

    public void setDelivaryTime(String delivaryTime) {
        this.delivaryTime = delivaryTime;
    }

    public String getMimumorder() {
        return mimumorder;
    }

    public void setMimumorder(String mimumorder) {
        this.mimumorder = mimumorder;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the server's message text, or null when it is absent.
     */
    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

}
