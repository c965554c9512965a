/*
 * Gson fills the list from the "data" array, one Datum per element; a missing key leaves it null,
 * so callers check before iterating.
 */
package com.app.gtbs.modals.sellerModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of SellerHubGetSellOrderDetails: the orders a seller received.
 */
public class SellerOrderModal {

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
