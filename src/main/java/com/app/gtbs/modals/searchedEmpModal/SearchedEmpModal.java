package com.app.gtbs.modals.searchedEmpModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply wrapper of JobSeekerLeads.ashx (job posts found by designation and state): the rows under the JSON key "data".
 */
public class SearchedEmpModal {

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
