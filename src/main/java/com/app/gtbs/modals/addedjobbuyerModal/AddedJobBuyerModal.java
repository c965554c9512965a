package com.app.gtbs.modals.addedjobbuyerModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply wrapper of GetJBuyerPostJob.ashx (the buyer's own job posts): the rows under the JSON key "data".
 */
public class AddedJobBuyerModal {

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
