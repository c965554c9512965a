package com.app.gtbs.modals.mainCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one main category (platform). Serializable because it is passed as the "data"
 * extra and fragment argument.
 */
public class Datum implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("MainCategory")
    @Expose
    private String mainCategory;
    @SerializedName("imagesurl")
    @Expose
    private String imagesurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainCategory() {
        return mainCategory;
    }

    public void setMainCategory(String mainCategory) {
        this.mainCategory = mainCategory;
    }

    public String getImagesurl() {
        return imagesurl;
    }

    public void setImagesurl(String imagesurl) {
        this.imagesurl = imagesurl;
    }

}
