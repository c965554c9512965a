/*
 * Holds one item that Gson fills from JSON: its activity type, id, title, description, image URL
 * and link, together with like and comment counts and a like state. The status flag is a
 * primitive, so a missing Status key reads as false. No field is parsed or checked here, and every
 * other value keeps the string form the server sent.
 */
package com.app.gtbs.modals.whatsnewModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    /**
     * Pinned serial version, so previously serialized items still deserialize after compatible
     * changes to the fields.
     */
    private final static long serialVersionUID = -7126532705808032807L;
    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("ActivityType")
    @Expose
    private String activityType;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("TotalLike")
    @Expose
    private String totalLike;
    @SerializedName("likesstatus")
    @Expose
    private String likesstatus;
    @SerializedName("TotalComments")
    @Expose
    private String totalComments;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Descriptions")
    @Expose
    private String descriptions;
    @SerializedName("imagesurl")
    @Expose
    private String imagesurl;
    @SerializedName("link")
    @Expose
    private String link;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(String totalLike) {
        this.totalLike = totalLike;
    }

    public String getLikesstatus() {
        return likesstatus;
    }

    public void setLikesstatus(String likesstatus) {
        this.likesstatus = likesstatus;
    }

    public String getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(String totalComments) {
        this.totalComments = totalComments;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getImagesurl() {
        return imagesurl;
    }

    public void setImagesurl(String imagesurl) {
        this.imagesurl = imagesurl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
