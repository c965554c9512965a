/*
 * Each field holds one JSON key of a product row, mapped by @SerializedName, so a Java field can
 * be renamed freely but the annotation's key must match the server's spelling exactly, as in
 * Product_Dileverycharges. Rows go from a list response into screens through Intent extras, so
 * every field must stay Serializable; String and Boolean are, and a field of a non-serializable
 * type would make serialization fail. With the default Gson that GsonConverterFactory.create()
 * builds, @Expose changes nothing; it only takes effect on a Gson set to exclude fields without
 * it.
 */
package com.app.gtbs.modals.shopModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One shop product of the product lists (all products, search, by category, by brand, a seller's own).
 * Prices arrive as text; Product_Details is HTML; the images are URLs and the thumbs Base64 text.
 * Serializable because the product is passed to the detail and edit screens as the "data" extra.
 */
public class Datum implements Serializable {

    /**
     * Boxed Boolean: null when the key is missing, and unboxing it in a condition then throws
     * NullPointerException; Boolean.TRUE.equals(getStatus()) reads null as false.
     */
    @SerializedName("Status")
    @Expose
    private Boolean status;
    /**
     * The server's message travels on each product row alongside Status, because the wrapper holds
     * nothing but the list.
     */
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;
    /**
     * Kept as text even if the server sends a number, because Gson turns a JSON number into a
     * String field, so comparing ids is comparing strings.
     */
    @SerializedName("Product_Id")
    @Expose
    private String productId;
    @SerializedName("Product_Code")
    @Expose
    private String productCode;
    @SerializedName("Product_Name")
    @Expose
    private String productName;
    @SerializedName("Product_Brand")
    @Expose
    private String productBrand;
    @SerializedName("Product_Category")
    @Expose
    private String productCategory;
    @SerializedName("SubProduct_Category")
    @Expose
    private String subProductCategory;
    /**
     * Text, not a number: comparing two prices as strings orders "100" before "20", so parse them
     * (for example with Double.parseDouble) before sorting or arithmetic, and expect a
     * NumberFormatException on text that is not a number.
     */
    @SerializedName("Product_Best_Price")
    @Expose
    private String productBestPrice;
    /**
     * The offer price follows the same text rules as the best price.
     */
    @SerializedName("Product_Offer_Price")
    @Expose
    private String productOfferPrice;
    /**
     * Held as given; nothing here derives it from the best and offer prices, so it can disagree
     * with them.
     */
    @SerializedName("Product_Percentage_Off")
    @Expose
    private String productPercentageOff;
    /**
     * The key keeps its spelling and the getter and setter names follow it, so search for
     * "Dilevery" when tracing uses.
     */
    @SerializedName("Product_Dileverycharges")
    @Expose
    private String productDileverycharges;
    /**
     * Markup, so a TextView given this String shows the tags literally unless it is first parsed,
     * for example with Html.fromHtml.
     */
    @SerializedName("Product_Details")
    @Expose
    private String productDetails;
    /**
     * Five separate slots rather than a list; an absent key leaves its slot null, so a row may
     * fill fewer than five.
     */
    @SerializedName("Product_Images1")
    @Expose
    private String productImages1;
    @SerializedName("Product_Images2")
    @Expose
    private String productImages2;
    @SerializedName("Product_Images3")
    @Expose
    private String productImages3;
    @SerializedName("Product_Images4")
    @Expose
    private String productImages4;
    @SerializedName("Product_Images5")
    @Expose
    private String productImages5;
    /**
     * Thumb slots are numbered like the image slots, and each may be null on its own when its key
     * is absent, so check a slot before decoding its Base64 text.
     */
    @SerializedName("Product_Thumb_Images1")
    @Expose
    private String productThumbImages1;
    @SerializedName("Product_Thumb_Images2")
    @Expose
    private String productThumbImages2;
    @SerializedName("Product_Thumb_Images3")
    @Expose
    private String productThumbImages3;
    @SerializedName("Product_Thumb_Images4")
    @Expose
    private String productThumbImages4;
    @SerializedName("Product_Thumb_Images5")
    @Expose
    private String productThumbImages5;
    @SerializedName("psize")
    @Expose
    private String psize;
    @SerializedName("Userid")
    @Expose
    private String userid;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    public void setAPIMessage(String aPIMessage) {
        this.aPIMessage = aPIMessage;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getSubProductCategory() {
        return subProductCategory;
    }

    public void setSubProductCategory(String subProductCategory) {
        this.subProductCategory = subProductCategory;
    }

    public String getProductBestPrice() {
        return productBestPrice;
    }

    public void setProductBestPrice(String productBestPrice) {
        this.productBestPrice = productBestPrice;
    }

    public String getProductOfferPrice() {
        return productOfferPrice;
    }

    public void setProductOfferPrice(String productOfferPrice) {
        this.productOfferPrice = productOfferPrice;
    }

    public String getProductPercentageOff() {
        return productPercentageOff;
    }

    public void setProductPercentageOff(String productPercentageOff) {
        this.productPercentageOff = productPercentageOff;
    }

    public String getProductDileverycharges() {
        return productDileverycharges;
    }

    public void setProductDileverycharges(String productDileverycharges) {
        this.productDileverycharges = productDileverycharges;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }

    public String getProductImages1() {
        return productImages1;
    }

    public void setProductImages1(String productImages1) {
        this.productImages1 = productImages1;
    }

    public String getProductImages2() {
        return productImages2;
    }

    public void setProductImages2(String productImages2) {
        this.productImages2 = productImages2;
    }

    public String getProductImages3() {
        return productImages3;
    }

    public void setProductImages3(String productImages3) {
        this.productImages3 = productImages3;
    }

    public String getProductImages4() {
        return productImages4;
    }

    public void setProductImages4(String productImages4) {
        this.productImages4 = productImages4;
    }

    public String getProductImages5() {
        return productImages5;
    }

    public void setProductImages5(String productImages5) {
        this.productImages5 = productImages5;
    }

    public String getProductThumbImages1() {
        return productThumbImages1;
    }

    public void setProductThumbImages1(String productThumbImages1) {
        this.productThumbImages1 = productThumbImages1;
    }

    public String getProductThumbImages2() {
        return productThumbImages2;
    }

    public void setProductThumbImages2(String productThumbImages2) {
        this.productThumbImages2 = productThumbImages2;
    }

    public String getProductThumbImages3() {
        return productThumbImages3;
    }

    public void setProductThumbImages3(String productThumbImages3) {
        this.productThumbImages3 = productThumbImages3;
    }

    public String getProductThumbImages4() {
        return productThumbImages4;
    }

    public void setProductThumbImages4(String productThumbImages4) {
        this.productThumbImages4 = productThumbImages4;
    }

    public String getProductThumbImages5() {
        return productThumbImages5;
    }

    public void setProductThumbImages5(String productThumbImages5) {
        this.productThumbImages5 = productThumbImages5;
    }

    public String getPsize() {
        return psize;
    }

    public void setPsize(String psize) {
        this.psize = psize;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
