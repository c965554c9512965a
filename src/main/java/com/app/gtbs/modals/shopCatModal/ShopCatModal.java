/*
 * Gson reads each element of the "data" array into a Datum; when the key is absent the list stays
 * null rather than empty.
 */
package com.app.gtbs.modals.shopCatModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of ShopCatGet: the shop's categories.
 */
public class ShopCatModal {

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
