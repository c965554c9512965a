/*
 * Wraps the banner rows from "data"; a reply without that key leaves getData null, not empty, so
 * check before iterating.
 */
package com.app.gtbs.modals.bannerModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of BannerGet: the shop's banners.
 */
public class BannerModal {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
}
