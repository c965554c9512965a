/*
 * Holds one plan record as Gson reads it from JSON: each annotated field takes the value of the
 * key named in its SerializedName, and the getters and setters only read and write those fields
 * with no checks or conversion. Every value except the two status flags stays a String, so cost,
 * validity and expiry come through exactly as the service sent them. Implementing Serializable
 * lets a whole record go through Java serialization.
 */
package com.app.gtbs.modals.gtbsPlansModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable
{

    /**
     * Fixed stream version keeps serialized copies readable after compatible edits; being static,
     * Gson skips it, so it never appears in JSON.
     */
    private static final long serialVersionUID = 2458509418209084925L;

    /**
     * Boxed Boolean, so a response without the "Status" key leaves it null rather than false;
     * unboxing getStatus() into a boolean would then throw.
     */
    @SerializedName("Status")
    @Expose
    private Boolean status;



    /**
     * Primitive, unlike status: a missing "GSTapplyStatus" key leaves it at false.
     */
    @SerializedName("GSTapplyStatus")
    @Expose
    private boolean gstapplyStatus;

    public boolean isGstapplyStatus() {
        return gstapplyStatus;
    }

    public void setGstapplyStatus(boolean gstapplyStatus) {
        this.gstapplyStatus = gstapplyStatus;
    }

    /**
     * The JSON key is "Planfor" with a lowercase f; Gson matches on the annotation, so the
     * capitalised field name has no effect on parsing.
     */
    @SerializedName("Planfor")
    @Expose
    private String PlanFor;

    public String getPlanFor() {
        return PlanFor;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without this.
     */
    public void setPlanFor(String planFor) {
        PlanFor = planFor;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("MainCategoryid")
    @Expose
    private String mainCategoryid;
    @SerializedName("SubCategoryid")
    @Expose
    private String subCategoryid;
    @SerializedName("imagesurl")
    @Expose
    private String imagesurl;
    @SerializedName("PlanName")
    @Expose
    private String planName;
    /**
     * Kept as text, so any arithmetic on the cost needs the caller to parse it first.
     */
    @SerializedName("PlanNameCost")
    @Expose
    private String planNameCost;
    @SerializedName("Planvalidity")
    @Expose
    private String planvalidity;
    @SerializedName("PlanLead")
    @Expose
    private String planLead;
    @SerializedName("Planaddinfo")
    @Expose
    private String planaddinfo;
    @SerializedName("PlanExpiredon")
    @Expose
    private String planExpiredon;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Named for the category but returns the id string read from "MainCategoryid"; the
     * sub-category pair below works the same way.
     */
    public String getMainCategory() {
        return mainCategoryid;
    }

    public void setMainCategory(String mainCategoryid) {
        this.mainCategoryid = mainCategoryid;
    }

    public String getSubCategory() {
        return subCategoryid;
    }

    public void setSubCategory(String subCategoryid) {
        this.subCategoryid = subCategoryid;
    }

    public String getImagesurl() {
        return imagesurl;
    }

    public void setImagesurl(String imagesurl) {
        this.imagesurl = imagesurl;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanNameCost() {
        return planNameCost;
    }

    public void setPlanNameCost(String planNameCost) {
        this.planNameCost = planNameCost;
    }

    public String getPlanvalidity() {
        return planvalidity;
    }

    public void setPlanvalidity(String planvalidity) {
        this.planvalidity = planvalidity;
    }

    public String getPlanLead() {
        return planLead;
    }

    public void setPlanLead(String planLead) {
        this.planLead = planLead;
    }

    public String getPlanaddinfo() {
        return planaddinfo;
    }

    public void setPlanaddinfo(String planaddinfo) {
        this.planaddinfo = planaddinfo;
    }

    public String getPlanExpiredon() {
        return planExpiredon;
    }

    public void setPlanExpiredon(String planExpiredon) {
        this.planExpiredon = planExpiredon;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

}
