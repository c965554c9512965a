/*
 * Gson maps each key to a field through @SerializedName, and toString gives the SubCategory value
 * so an ArrayAdapter of these rows needs no custom view; all fields are String or Boolean, which
 * keeps the object Serializable for the extra.
 */
package com.app.gtbs.modals.subCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one sub-category row; the keys follow modals/category/Datum, plus "imagesurl".
 * Serializable because it is passed as the "data" extra.
 */
public class Datum implements Serializable {

    /**
     * The parent category's id, as text, so matching it against a category's id is a string
     * comparison.
     */
    @SerializedName("MainCategoryid")
    @Expose
    private String mainCategoryid;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Boxed, so it is null when the key is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("MainCategory")
    @Expose
    private String mainCategory;
    @SerializedName("SubCategory")
    @Expose
    private String subCategory;
    @SerializedName("imagesurl")
    @Expose
    private String imagesurl;

    public String getMainCategoryid() {
        return mainCategoryid;
    }

    public void setMainCategoryid(String mainCategoryid) {
        this.mainCategoryid = mainCategoryid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMainCategory() {
        return mainCategory;
    }

    public void setMainCategory(String mainCategory) {
        this.mainCategory = mainCategory;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getImagesurl() {
        return imagesurl;
    }

    public void setImagesurl(String imagesurl) {
        this.imagesurl = imagesurl;
    }

    /**
     * The name shown when the item sits in an ArrayAdapter (the sub-category spinner).
     */
    @Override
    public String toString() {
        // Returns null when the SubCategory key is absent, and the spinner's label comes straight
        // from this value.
        return subCategory;
    }

}
