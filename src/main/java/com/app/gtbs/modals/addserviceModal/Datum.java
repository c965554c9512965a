/*
 * Gson data holder for one product or service record with its name, description, delivery
 * location, owner id, server message and success flag. Fields are filled from the JSON keys named
 * in the SerializedName annotations, and Serializable lets a record travel in an Intent or Bundle.
 * The accessors only read and write the fields.
 */
package com.app.gtbs.modals.addserviceModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("Product_Services_Name")
    @Expose
    private String productServicesName;
    @SerializedName("Product_Services_Description")
    @Expose
    private String productServicesDescription;
    @SerializedName("DelivaryLocation")
    @Expose
    private String delivaryLocation;
    /**
     * The key is lowercase "userid" here, unlike "Userid" in the job record; Gson's key matching
     * is case-sensitive, so each model must use its own endpoint's spelling.
     */
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;
    /**
     * Primitive boolean, so a missing "Status" key leaves it false.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;
    /**
     * Pinned serial version keeps serialized records readable across compatible class changes.
     */
    private final static long serialVersionUID = 59066806770167093L;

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

    public String getProductServicesName() {
        return productServicesName;
    }

    public void setProductServicesName(String productServicesName) {
        this.productServicesName = productServicesName;
    }

    public String getProductServicesDescription() {
        return productServicesDescription;
    }

    public void setProductServicesDescription(String productServicesDescription) {
        this.productServicesDescription = productServicesDescription;
    }

    public String getDelivaryLocation() {
        return delivaryLocation;
    }

    public void setDelivaryLocation(String delivaryLocation) {
        this.delivaryLocation = delivaryLocation;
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
