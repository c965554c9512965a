/*
 * Wraps brand rows from "data"; a reply lacking that key makes getData return null rather than an
 * empty list.
 */
package com.app.gtbs.modals.brandModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of BrandGet and DeleteBrand: the seller's brands.
 */
public class BrandModal {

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
