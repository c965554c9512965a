/*
 * Carries the cart total returned by the server (item sum, delivery charges, grand total) plus a
 * status flag and message, each mapped from its JSON key by Gson.
 */
package com.app.gtbs.modals.cartTotalAmount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum  implements Serializable {

    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("Sumtotal")
    @Expose
    private String sumtotal;
    @SerializedName("Dileverycharges")
    @Expose
    private String dileverycharges;
    @SerializedName("Totalamount")
    @Expose
    private String totalamount;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getSumtotal() {
        return sumtotal;
    }

    public void setSumtotal(String sumtotal) {
        this.sumtotal = sumtotal;
    }

    public String getDileverycharges() {
        return dileverycharges;
    }

    public void setDileverycharges(String dileverycharges) {
        this.dileverycharges = dileverycharges;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

}
