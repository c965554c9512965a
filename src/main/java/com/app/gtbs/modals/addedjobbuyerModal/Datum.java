/*
 * Gson data holder for one job record: Gson fills each field from the JSON key in its
 * SerializedName annotation, and the getters and setters read and write the fields with no checks.
 * Being Serializable, a record can be placed in an Intent extra or a Bundle. The record also
 * carries the server's message text and a success flag. The field names can be changed freely, but
 * each annotation string must match the server's key exactly, including its spelling and case.
 */
package com.app.gtbs.modals.addedjobbuyerModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    /**
     * Gson matches keys case-sensitively, so "id" here and "Userid" below must match exactly what
     * the server sends.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("maincategoryid")
    @Expose
    private String maincategoryid;
    @SerializedName("Product_Services_Price")
    @Expose
    private String productServicesPrice;
    @SerializedName("Post_Of_Requirment")
    @Expose
    private String postOfRequirment;
    @SerializedName("Post_Of_RequirmentDescription")
    @Expose
    private String postOfRequirmentDescription;
    @SerializedName("Location_of_your_Company_city")
    @Expose
    private String locationOfYourCompanyCity;
    @SerializedName("Location_of_your_Company_State")
    @Expose
    private String locationOfYourCompanyState;
    @SerializedName("Gender")
    @Expose
    private String gender;
    /**
     * Key spelled "Exprience" as the server sends it; correcting the spelling in the annotation
     * would leave this field null after parsing.
     */
    @SerializedName("Exprience")
    @Expose
    private String exprience;
    @SerializedName("Jobtype")
    @Expose
    private String jobtype;
    @SerializedName("Userid")
    @Expose
    private String userid;
    /**
     * The server message and success flag travel on each record, not on a separate wrapper object.
     */
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;
    /**
     * Primitive boolean, so a reply without the "Status" key parses as false rather than null.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;

    /**
     * Fixed serial version so Java serialization keeps accepting stored or passed records after
     * fields are added, as long as the class stays compatible.
     */
    private final static long serialVersionUID = 5774131905211339782L;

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

    public Object getProductServicesPrice() {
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

    public String getJobtype() {
        return jobtype;
    }

    public void setJobtype(String jobtype) {
        this.jobtype = jobtype;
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

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

}
