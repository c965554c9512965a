/*
 * Holds one shop category that Gson fills from JSON keys such as Cat_Name and Cat_Id, plus a
 * selection flag set on the client. Serializable lets instances travel as Java serialized objects.
 */
package com.app.gtbs.modals.shopCatModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("Cat_Name")
    @Expose
    private String catName;
    @SerializedName("Cat_Id")
    @Expose
    private String catId;
    @SerializedName("Cat_img")
    @Expose
    private String Cat_img;

    public String getCat_img() {
        return Cat_img;
    }

    public void setCat_img(String Cat_img) {
        this.Cat_img = Cat_img;
    }

    /**
     * Lacks Expose, so a Gson that requires Expose never maps it; it stays false until setSelected
     * changes it.
     */
    private boolean isSelected;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

    @Override
    public String toString() {
        // Prefixing an empty string renders a null name as the text null rather than throwing.
        return "" + catName;
    }
}
