/*
 * Holds one record that Gson reads from JSON, with its only field bound to the case-sensitive key
 * "ConcernSubtype", and gives that value back as display text through toString.
 */
package com.app.gtbs.modals.measureModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {
    @Expose
    @SerializedName("ConcernSubtype")
    private String concernSubtype;
    private static final long serialVersionUID = 6643440848602962629L;

    public String getConcernSubtype() {
        return concernSubtype;
    }

    public void setConcernSubtype(String concernSubtype) {
        this.concernSubtype = concernSubtype;
    }

    /**
     * The unit's name, which the unit spinner shows and AddProductActivity sends as psize.
     */
    @Override
    public String toString() {
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        return "" + concernSubtype;
    }
}
