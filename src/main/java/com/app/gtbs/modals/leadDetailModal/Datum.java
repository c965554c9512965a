/*
 * Holds the full detail of one record as Gson reads it from JSON: company profile, address, up to
 * three product images and a video, category names with their ids, delivery terms and a seller id.
 * Each field is filled from the key in its SerializedName, and every accessor only reads or writes
 * its own field. Values stay as the strings the service sent; only the status flag is a boolean.
 * Implementing Serializable lets the object go through Java serialization.
 */
package com.app.gtbs.modals.leadDetailModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    /**
     * Primitive, so a response without "Status" leaves it false rather than null.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("Serviceid")
    @Expose
    private String serviceid;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("Companylogo")
    @Expose
    private String companylogo;
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;
    /**
     * State and City come from separate string keys; nothing here derives one from the other or
     * from Pincode.
     */
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * The year arrives and stays a string, so any date arithmetic needs parsing by the caller; the
     * same holds for NoofEmployee, Pincode and the price.
     */
    @SerializedName("Yearofestablishment")
    @Expose
    private String yearofestablishment;
    @SerializedName("OwnerType")
    @Expose
    private String ownerType;
    @SerializedName("PrimaryBusiness")
    @Expose
    private String primaryBusiness;
    @SerializedName("NoofEmployee")
    @Expose
    private String noofEmployee;
    @SerializedName("Website")
    @Expose
    private String website;
    /**
     * The only key here that starts lowercase; Gson matches key names case-sensitively, so the
     * annotation must keep "address" exactly.
     */
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("Pincode")
    @Expose
    private String pincode;
    @SerializedName("Product_Services_Name")
    @Expose
    private String productServicesName;
    @SerializedName("Product_Services_Price")
    @Expose
    private String productServicesPrice;
    @SerializedName("Product_Services_Description")
    @Expose
    private String productServicesDescription;
    /**
     * The three image keys and the video key use a double underscore after Product_Services,
     * unlike the name, price and description keys; an annotation that does not match that spelling
     * leaves its field null.
     */
    @SerializedName("Product_Services__img1")
    @Expose
    private String productServicesImg1;
    @SerializedName("Product_Services__img2")
    @Expose
    private String productServicesImg2;
    @SerializedName("Product_Services__img3")
    @Expose
    private String productServicesImg3;
    @SerializedName("Product_Services__Video")
    @Expose
    private String productServicesVideo;
    /**
     * Category and sub-category names are held alongside their ids from the "Categoryid" keys
     * further down; the two pairs are filled independently and nothing here checks that they
     * agree.
     */
    @SerializedName("Product_Services__Category")
    @Expose
    private String productServicesCategory;
    @SerializedName("Product_Services__SubCategory")
    @Expose
    private String productServicesSubCategory;
    /**
     * The key spelling "Specifircation" stands as it is in both annotation and field; changing the
     * annotation would stop Gson filling it.
     */
    @SerializedName("Product_Services__Specifircation")
    @Expose
    private String productServicesSpecifircation;
    /**
     * Delivery location and time are free text from the JSON, with no parsing or validation in the
     * setters.
     */
    @SerializedName("DelivaryLocation")
    @Expose
    private String delivaryLocation;
    @SerializedName("DelivaryTime")
    @Expose
    private String delivaryTime;
    /**
     * Kept as text like the delivery fields above it.
     */
    @SerializedName("Mimumorder")
    @Expose
    private String mimumorder;
    @SerializedName("Product_Services__Categoryid")
    @Expose
    private String productServicesCategoryid;
    @SerializedName("Product_Services__SubCategoryid")
    @Expose
    private String productServicesSubCategoryid;

    /**
     * Parsed like every other field; no accessor here ties it to id or serviceid.
     */
    @SerializedName("Sellerid")
    @Expose
    private String sellerid;



    /**
     * Read from the "APIMessage" key, like the field of the same name in the plan and buyer Datum
     * classes.
     */
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;

    public String getSellerid() {
        return sellerid;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared to return Object although the field is a String, so callers must cast to String to
     * use string methods, while setServiceid still takes a String.
     */
    public Object getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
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

    public String getYearofestablishment() {
        return yearofestablishment;
    }

    public void setYearofestablishment(String yearofestablishment) {
        this.yearofestablishment = yearofestablishment;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getPrimaryBusiness() {
        return primaryBusiness;
    }

    public void setPrimaryBusiness(String primaryBusiness) {
        this.primaryBusiness = primaryBusiness;
    }

    public String getNoofEmployee() {
        return noofEmployee;
    }

    public void setNoofEmployee(String noofEmployee) {
        this.noofEmployee = noofEmployee;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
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
     * Each image getter returns whatever string its key held, or null when the key was missing, so
     * code showing the images must handle null for each slot separately.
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

    public String getProductServicesVideo() {
        return productServicesVideo;
    }

    public void setProductServicesVideo(String productServicesVideo) {
        this.productServicesVideo = productServicesVideo;
    }

    public String getProductServicesCategory() {
        return productServicesCategory;
    }

    public void setProductServicesCategory(String productServicesCategory) {
        this.productServicesCategory = productServicesCategory;
    }

    public String getProductServicesSubCategory() {
        return productServicesSubCategory;
    }

    public void setProductServicesSubCategory(String productServicesSubCategory) {
        this.productServicesSubCategory = productServicesSubCategory;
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

    public String getProductServicesCategoryid() {
        return productServicesCategoryid;
    }

    public void setProductServicesCategoryid(String productServicesCategoryid) {
        this.productServicesCategoryid = productServicesCategoryid;
    }

    public String getProductServicesSubCategoryid() {
        return productServicesSubCategoryid;
    }

    public void setProductServicesSubCategoryid(String productServicesSubCategoryid) {
        this.productServicesSubCategoryid = productServicesSubCategoryid;
    }

    /**
     * Returns null when the response carried no "APIMessage" key, since nothing sets a default.
     */
    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

}
