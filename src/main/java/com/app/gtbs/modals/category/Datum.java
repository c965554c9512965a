/*
 * Describes one category entry from a JSON response, holding ids and names for main category,
 * category and subcategory together with a status flag and server message. Gson maps each JSON key
 * to its field through @SerializedName, and the getters and setters pass the values through
 * unchanged.
 */
package com.app.gtbs.modals.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes;
     * changing it makes older serialized forms unreadable.
     */
    private static final long serialVersionUID = -4786369703357195305L;

    @SerializedName("MainCategoryid")
    @Expose
    private String mainCategoryid;
    /**
     * "id" is the only lower-case key here; Gson matches keys case-sensitively, so each key string
     * must stay exactly as the server sends it.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("MainCategory")
    @Expose
    private String mainCategory;
    @SerializedName("Category")
    @Expose
    private String category;
    @SerializedName("SubCategoryid")
    @Expose
    private String subCategoryid;
    @SerializedName("SubCategory")
    @Expose
    private String subCategory;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainCategoryid() {
        return mainCategoryid;
    }

    public void setMainCategoryid(String mainCategoryid) {
        this.mainCategoryid = mainCategoryid;
    }

    public String getMainCategory() {
        return mainCategory;
    }

    public void setMainCategory(String mainCategory) {
        this.mainCategory = mainCategory;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategoryid() {
        return subCategoryid;
    }

    public void setSubCategoryid(String subCategoryid) {
        this.subCategoryid = subCategoryid;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

}
