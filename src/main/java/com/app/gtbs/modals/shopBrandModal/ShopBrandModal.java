/*
 * Gson reads each "data" element as this package's Datum; a missing key leaves the list null, and
 * setData stores the list it is given.
 */
package com.app.gtbs.modals.shopBrandModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of ShopBrandGet: the brands of the shop.
 */
public class ShopBrandModal {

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
