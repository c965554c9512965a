package com.app.gtbs.modals.cartItemsModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of GetDataAddtocart: the cart's entries. Serializable because the cart goes to the review
 * screen as an extra.
 */
public class CartItemsModal implements Serializable {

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
