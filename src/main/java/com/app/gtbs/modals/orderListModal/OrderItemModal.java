/*
 * Wraps the order rows from "data"; a reply lacking that key makes getData return null, so check
 * it before building the list.
 */
package com.app.gtbs.modals.orderListModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GetSellOrderDetails: the buyer's orders.
 */
public class OrderItemModal {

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
