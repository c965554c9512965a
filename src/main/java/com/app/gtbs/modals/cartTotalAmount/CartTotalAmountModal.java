package com.app.gtbs.modals.cartTotalAmount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of TotalAddtocart: the cart's sum, delivery charges and payable total. Serializable because
 * it goes to the review screen as an extra.
 */
public class CartTotalAmountModal implements Serializable {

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
