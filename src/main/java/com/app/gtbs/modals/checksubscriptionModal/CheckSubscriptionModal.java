package com.app.gtbs.modals.checksubscriptionModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper of the user's subscriptions in one main category, read from the "data" key. Gson
 * fills it with an ArrayList, which the plan fragments remove entries from.
 */
public class CheckSubscriptionModal {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
