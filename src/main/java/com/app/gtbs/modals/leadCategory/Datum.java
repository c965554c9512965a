/*
 * Holds one lead category together with the ids and names of its main category and sub-category,
 * so the whole chain of ids and names travels in one object. No serialVersionUID is declared, so
 * the runtime derives one from the class's fields and methods; changing them changes that id.
 */
package com.app.gtbs.modals.leadCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one lead category of a sub-category; the keys follow modals/category/Datum.
 * Serializable because it is passed as the "data" extra.
 */
public class Datum implements Serializable {

    /**
     * Ids are Strings; compare them with equals, since == compares references.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("MainCategoryid")
    @Expose
    private String mainCategoryid;
    @SerializedName("MainCategory")
    @Expose
    private String mainCategory;
    @SerializedName("SubCategoryid")
    @Expose
    private String subCategoryid;
    @SerializedName("SubCategory")
    @Expose
    private String subCategory;
    /**
     * The text the spinner shows, through toString below.
     */
    @SerializedName("Category")
    @Expose
    private String category;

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The name shown when the item sits in an ArrayAdapter (the category spinner).
     */
    @Override
    public String toString() {
        // Returns the field itself, so a row with no Category key gives null here, unlike a "" +
        // concatenation, which would give the text "null".
        return category;
    }
}
