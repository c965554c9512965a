package com.app.gtbs.modals.addserviceModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply wrapper of GetAddedServicesCheck.ashx (the seller's own services): the rows under the JSON key "data".
 */
public class AddServiceModal {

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
