/*
 * Holds one search-result record that Gson fills from JSON by the exact keys in each
 * @SerializedName, with plain accessors and no logic. Every value except the boolean status
 * arrives and stays as a string, so any numeric or date handling happens in callers.
 */
package com.app.gtbs.modals.searchedEmpModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java derives one from the class's members, so any member
 * change makes earlier serialized instances fail to load with InvalidClassException.
 */
public class Datum implements Serializable {

    /**
     * Defaults to false when the key is absent, which cannot be told apart from an explicit false.
     */
    @Expose
    @SerializedName("Status")
    private boolean status;
    /**
     * The id is kept as text, so ids compare as strings: "10" sorts before "9".
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("maincategoryid")
    private String maincategoryid;
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;
    @Expose
    @SerializedName("Email")
    private String email;
    /**
     * The price string is never parsed here, so callers converting it must handle null or
     * non-numeric text.
     */
    @Expose
    @SerializedName("Product_Services_Price")
    private String productServicesPrice;
    /**
     * The keys "Post_Of_Requirment" and "Exprience" are matched literally, so their spelling must
     * stay exactly as the server sends it.
     */
    @Expose
    @SerializedName("Post_Of_Requirment")
    private String postOfRequirment;
    @Expose
    @SerializedName("Post_Of_RequirmentDescription")
    private String postOfRequirmentDescription;
    /**
     * City and state come from separate keys, and nothing here joins them.
     */
    @Expose
    @SerializedName("Location_of_your_Company_city")
    private String locationOfYourCompanyCity;
    @Expose
    @SerializedName("Location_of_your_Company_State")
    private String locationOfYourCompanyState;
    @Expose
    @SerializedName("Gender")
    private String gender;
    @Expose
    @SerializedName("Exprience")
    private String exprience;
    @Expose
    @SerializedName("Company_Name")
    private String companyName;
    /**
     * The key is "Userid" with a capital U, whereas the plan model reads "userid"; Gson's match is
     * case-sensitive, so the two mappings cannot be swapped.
     */
    @Expose
    @SerializedName("Userid")
    private String userid;
    @Expose
    @SerializedName("APIMessage")
    private String aPIMessage;

    /**
     * The field name differs in style from the key, and only the annotation string decides which
     * JSON value lands here.
     */
    @Expose
    @SerializedName("Highest_Qualification")
    private String highest_qualification;

    public String getHighest_qualification() {
        return highest_qualification;
    }

    public void setHighest_qualification(String highest_qualification) {
        this.highest_qualification = highest_qualification;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaincategoryid() {
        return maincategoryid;
    }

    public void setMaincategoryid(String maincategoryid) {
        this.maincategoryid = maincategoryid;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProductServicesPrice() {
        return productServicesPrice;
    }

    public void setProductServicesPrice(String productServicesPrice) {
        this.productServicesPrice = productServicesPrice;
    }

    public String getPostOfRequirment() {
        return postOfRequirment;
    }

    public void setPostOfRequirment(String postOfRequirment) {
        this.postOfRequirment = postOfRequirment;
    }

    public String getPostOfRequirmentDescription() {
        return postOfRequirmentDescription;
    }

    public void setPostOfRequirmentDescription(String postOfRequirmentDescription) {
        this.postOfRequirmentDescription = postOfRequirmentDescription;
    }

    public String getLocationOfYourCompanyCity() {
        return locationOfYourCompanyCity;
    }

    public void setLocationOfYourCompanyCity(String locationOfYourCompanyCity) {
        this.locationOfYourCompanyCity = locationOfYourCompanyCity;
    }

    public String getLocationOfYourCompanyState() {
        return locationOfYourCompanyState;
    }

    public void setLocationOfYourCompanyState(String locationOfYourCompanyState) {
        this.locationOfYourCompanyState = locationOfYourCompanyState;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getExprience() {
        return exprience;
    }

    public void setExprience(String exprience) {
        this.exprience = exprience;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    /**
     * Like the other setters, this runs only on hand-built records, since Gson writes the field
     * directly.
     */
    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

}
