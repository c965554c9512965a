/*
 * Holds one shop subcategory that Gson fills from the SubCat_Name, SubCat_Id, Status and
 * APIMessage keys.
 */
package com.app.gtbs.modals.shopSubCatModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    /**
     * A fixed serial version keeps earlier serialized instances readable after compatible field
     * changes; without it the JVM would derive one from the class shape.
     */
    private final static long serialVersionUID = 3695456883863608743L;
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("SubCat_Name")
    @Expose
    private String subCatName;
    @SerializedName("SubCat_Id")
    @Expose
    private String subCatId;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

    @Override
    public String toString() {
        // Yields the subcategory name, or the text null when none was set.
        return "" + subCatName;
    }
}
