package com.app.gtbs.modals.oldNewMachineModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply wrapper of GetOLDNewmachine.ashx and GetOLDNewmachineid.ashx (used-machine listings): the rows under the JSON key "data".
 */
public class OldNewMachineModal {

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
