/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: Retrofit builds the
 * implementation, and each method returns a Call that does nothing until the caller executes or
 * enqueues it. Most methods are form-encoded POSTs to relative "CRMApps/....ashx" paths, resolved
 * against the Retrofit base URL, and each of them sends an AuthKey field. Their responses are
 * parsed into a Gson JsonObject, so the Retrofit instance must have a converter that can produce
 * JsonObject. Three multipart methods send file parts without AuthKey and return the raw
 * ResponseBody. No state lives here; ids from one response are passed by callers as string fields
 * to later calls.
 */
package com.app.gtbs.network;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public  interface Api {

    /**
     * Needs both a main-category id and a sub-category id. getMaincategory takes no id and
     * getSubcategory takes only a main-category id, so the three calls form a main, then sub, then
     * category chain.
     */
    @FormUrlEncoded
    @POST("CRMApps/Category.ashx")
    Call<JsonObject> getCategory(@Field("AuthKey") String authKey, @Field("MainCategoryid") String maincategoryid, @Field("SubCategoryid") String subcategoryid);

    @Multipart
    @POST
    Call<ResponseBody> uploadFile(@Url() String url, @Part MultipartBody.Part file, @Part("files[]") RequestBody filesString);

    /**
     * Combines sub-category id, category id and State as filters. Each argument is sent under its
     * exact key, and keys are case-sensitive, so "SubCategoryid" and "Categoryid" must match the
     * server spelling.
     */
    @FormUrlEncoded
    @POST("CRMApps/GetLead.ashx")
    Call<JsonObject> getLead(@Field("AuthKey") String authKey, @Field("SubCategoryid") String subcategoryid, @Field("Categoryid") String categoryid, @Field("State") String state);

    /**
     * Takes the id under the key "Serviceid", with that casing, even though the Java parameter is
     * named serviceId.
     */
    @FormUrlEncoded
    @POST("CRMApps/GetLeadDetails.ashx")
    Call<JsonObject> getLeadDetails(@Field("AuthKey") String authKey, @Field("Serviceid") String serviceId);

    /**
     * Uses the same loginid and newsid pair as getAddLike and getAddComment, so the same news id
     * flows through listing, liking and commenting.
     */
    @FormUrlEncoded
    @POST("CRMApps/GetCommentsList.ashx")
    Call<JsonObject> getCommentList(@Field("AuthKey") String authKey, @Field("loginid") String loginid, @Field("newsid") String newsid);

    /**
     * Sends only AuthKey and is the root of the category chain; its response carries no id that
     * this method needs itself.
     */
    @FormUrlEncoded
    @POST("CRMApps/MainCategory.ashx")
    Call<JsonObject> getMaincategory(@Field("AuthKey") String authKey);

    @FormUrlEncoded
    @POST("CRMApps/GetUnit.ashx")
    Call<JsonObject> getMeasurementItems(@Field("AuthKey") String authKey);

    /**
     * The middle step of the category chain. The main-category id goes under "MainCategoryid", the
     * same key getCategory and getGTBSPlans use.
     */
    @FormUrlEncoded
    @POST("CRMApps/SubCategory.ashx")
    Call<JsonObject> getSubcategory(@Field("AuthKey") String authKey, @Field("MainCategoryid") String maincategoryid);

    /**
     * The same user id appears under different keys across this interface ("userid", "Userid",
     * "UserId", "loginid"), so a new method should copy the exact key the matching endpoint
     * expects.
     */
    @FormUrlEncoded
    @POST("CRMApps/GetProfile.ashx")
    Call<JsonObject> getProfile(@Field("AuthKey") String authKey, @Field("userid") String userid);

    /**
     * Every argument is a String and they are bound by position. Swapping two arguments still
     * compiles but sends each value under the wrong key, so callers must follow the declared order
     * from AuthKey to TokenKey.
     */
    @FormUrlEncoded
    @POST("CRMApps/UpdateProfile.ashx")
    Call<JsonObject> getUpdateProfile(@Field("AuthKey") String authKey, @Field("Fullname") String Fullname, @Field("ContactNo") String ContactNo,
                                      @Field("alternetmob") String alternetmob, @Field("Email") String Email, @Field("AlternateEmail") String AlternateEmail,
                                      @Field("City") String City, @Field("userid") String userid,@Field("TokenKey") String TokenKey);
    /**
     * Thirteen positional strings. ProfilePicture is a plain text field, so this call sends no
     * image bytes and any picture has to be referenced by a string value.
     */
    @FormUrlEncoded
    @POST("CRMApps/CompleteUpdateProfile.ashx")
    Call<JsonObject> getCompleteUpdateProfile(@Field("AuthKey") String authKey, @Field("Fullname") String Fullname, @Field("alternetmob") String alternetmob,
                                      @Field("address") String address, @Field("City") String City, @Field("State") String State,
                                      @Field("Zip") String Zip, @Field("ProfilePicture") String ProfilePicture, @Field("CompanyName") String CompanyName,
                                      @Field("Landmark") String Landmark,
                                      @Field("Locality") String Locality, @Field("Website") String Website, @Field("userid") String userid);

    /**
     * Rating is a primitive int and is sent as its decimal text, so 4 becomes "4". Unlike the
     * other fields it cannot be null or omitted.
     */
    @FormUrlEncoded
    @POST("CRMApps/Feedback.ashx")
    Call<JsonObject> getPostFeedback(@Field("AuthKey") String authKey, @Field("userid") String userid, @Field("Rating") int Rating, @Field("Feedbackdetails") String Feedbackdetails);

    /**
     * Identifies the user by ContactNo, not by a user id, and sends UserType as free text.
     */
    @FormUrlEncoded
    @POST("CRMApps/UpadteUsertype.ashx")
    Call<JsonObject> getUpdateUserType(@Field("AuthKey") String authKey, @Field("ContactNo") String ContactNo, @Field("UserType") String UserType);

    /**
     * Sends twenty-three fields in a fixed positional order, including the bank details.
     * Companylogo is a string field, not a file part. The user id key here is "Userid" with a
     * capital U, unlike "userid" in getStatusUpdateBusinessProfile.
     */
    @FormUrlEncoded
    @POST("CRMApps/UpdateBusinessProfile.ashx")
    Call<JsonObject> getUpdateBusinessProfile(@Field("AuthKey") String authKey, @Field("CompanyName") String CompanyName,
                                      @Field("Companylogo") String Companylogo, @Field("Designation") String Designation, @Field("Yearofestablishment") String Yearofestablishment,
                                      @Field("ContactNo") String ContactNo, @Field("OwnerType") String OwnerType, @Field("PrimaryBusiness") String PrimaryBusiness,
                                      @Field("NoofEmployee") String NoofEmployee, @Field("address") String address, @Field("state") String state,
                                      @Field("city") String city, @Field("pincode") String pincode, @Field("Website") String Website,
                                      @Field("GSTIN") String GSTIN, @Field("BankIFSC") String BankIFSC, @Field("BankName") String BankName,
                                      @Field("BankBranch") String BankBranch, @Field("BankHolder") String BankHolder, @Field("BankAccount") String BankAccount, @Field("BankAccountType") String BankAccountType, @Field("Userid") String userid, @Field("TokenKey") String TokenKey);

    /**
     * Takes only AuthKey and userid and is a separate request from the business profile update
     * itself.
     */
    @FormUrlEncoded
    @POST("CRMApps/StatusUpdateBusinessProfile.ashx")
    Call<JsonObject> getStatusUpdateBusinessProfile(@Field("AuthKey") String authKey,@Field("userid") String userid);

    /**
     * Has the same nineteen keys in the same order as addShopProducts, posted to
     * UpdateProduct.ashx instead of AddProduct2.ashx. The five image fields are strings, so the
     * product images are not uploaded here.
     */
    @FormUrlEncoded
    @POST("CRMApps/UpdateProduct.ashx")
    Call<JsonObject> updateShopProducts(@Field("AuthKey") String authKey, @Field("Product_Code") String Product_Code,
                                 @Field("Product_Category") String Product_Category, @Field("SubProduct_Category") String SubProduct_Category,
                                 @Field("Product_Brand") String Product_Brand, @Field("Product_Name") String Product_Name,
                                 @Field("Product_Best_Price") String Product_Best_Price, @Field("Product_Offer_Price") String Product_Offer_Price,
                                 @Field("Product_Percentage_Off") String Product_Percentage_Off, @Field("Product_Dileverycharges") String Product_Dileverycharges,
                                 @Field("Product_Details") String Product_Details, @Field("Product_Images1") String Product_Images1, @Field("Product_Images2") String Product_Images2,
                                 @Field("Product_Images3") String Product_Images3, @Field("Product_Images4") String Product_Images4,
                                 @Field("Product_Images5") String Product_Images5, @Field("psize") String psize, @Field("Userid") String userid);

    /**
     * Adds a brand for a user. getBrandGet lists brands with the same "UserId" key, and
     * DeleteBrand removes one using only its "Brand_Id".
     */
    @FormUrlEncoded
    @POST("CRMApps/Brand.ashx")
    Call<JsonObject> getAddBrand(@Field("AuthKey") String authKey,@Field("UserId") String UserId, @Field("BrandName") String BrandName );
    @FormUrlEncoded
    @POST("CRMApps/BrandGet.ashx")
    Call<JsonObject> getBrandGet(@Field("AuthKey") String authKey, @Field("UserId") String UserId);
    /**
     * Unlike most methods this name starts with an upper-case letter. It sends only the brand id
     * and no user id.
     */
    @FormUrlEncoded
    @POST("CRMApps/DeleteBrand.ashx")
    Call<JsonObject> DeleteBrand(@Field("AuthKey") String authKey, @Field("Brand_Id") String Brand_Id);
    /**
     * Uploadresume is a text field, so any resume file has to be sent by a separate upload call
     * and referenced here as a string.
     */
    @FormUrlEncoded
    @POST("CRMApps/AddJobSeekerForm.ashx")
    Call<JsonObject> getAddJobSeeker(@Field("AuthKey") String authKey, @Field("maincategoryid") String maincategoryid,
                                      @Field("Post_Of_Desination") String Post_Of_Desination, @Field("FullName") String FullName,
                                      @Field("MobileNo") String MobileNo, @Field("Email") String Email,
                                      @Field("DescriptionofProfile") String DescriptionofProfile, @Field("Location_of_your_city") String Location_of_your_city,
                                      @Field("Location_of_your_State") String Location_of_your_State, @Field("Gender") String Gender,
                                      @Field("Exprience") String Exprience, @Field("HighestQualification") String HighestQualification,
                                      @Field("Uploadresume") String Uploadresume,@Field("SalaryRange") String SalaryRange,@Field("userid") String userid);
    /**
     * Shares its endpoint path with getPostOldMachine but sends a different set of keys, such as
     * Post_Of_Requirment and Company_Name, instead of title and price.
     */
    @FormUrlEncoded
    @POST("CRMApps/AddPostJobBuyer.ashx")
    Call<JsonObject> getAddPostJobBuyer(@Field("AuthKey") String authKey, @Field("maincategoryid") String maincategoryid,
                                     @Field("Post_Of_Requirment") String Post_Of_Requirment, @Field("Post_Of_RequirmentDescription") String Post_Of_RequirmentDescription,
                                     @Field("Location_of_your_Company_city") String Location_of_your_Company_city, @Field("Location_of_your_Company_State") String Location_of_your_Company_State,
                                     @Field("Gender") String Gender, @Field("Exprience") String Exprience, @Field("HighestQualification") String HighestQualification,
                                     @Field("Company_Name") String Company_Name,@Field("SalaryRange") String SalaryRange,@Field("MobileNo") String MobileNo,
                                        @Field("Email") String Email,@Field("userid") String userid);

    /**
     * Takes main, sub and category ids together, using the same key names as getCategory.
     */
    @FormUrlEncoded
    @POST("CRMApps/TotalTaskinLocation.ashx")
    Call<JsonObject> getTotaltaskInLocation(@Field("AuthKey") String authKey, @Field("MainCategoryid") String MainCategoryid,
                                        @Field("SubCategoryid") String SubCategoryid, @Field("Categoryid") String Categoryid);

    /**
     * Seventeen string fields. The category is sent both by name (Product_Services__Category) and
     * by id (Product_Services__Categoryid), so callers have to fill both. Keys containing double
     * underscores must be kept exactly as written.
     */
    @FormUrlEncoded
    @POST("CRMApps/AddServices.ashx")
    Call<JsonObject> getAddService(@Field("AuthKey") String authKey, @Field("Product_Services_Name") String Product_Services_Name,
                                            @Field("Product_Services_Price") String Product_Services_Price, @Field("Product_Services_Description") String Product_Services_Description,
                                            @Field("Product_Services__Specifircation") String Product_Services__Specifircation, @Field("Product_Services__img1") String Product_Services__img1,
                                            @Field("Product_Services__img2") String Product_Services__img2, @Field("Product_Services__img3") String Product_Services__img3,
                                            @Field("Product_Services__Video") String Product_Services__Video,@Field("Product_Services__Category") String Product_Services__Category,
                                            @Field("Product_Services__SubCategory") String Product_Services__SubCategory,@Field("Product_Services__Categoryid") String Product_Services__Categoryid,
                                            @Field("Product_Services__SubCategoryid") String Product_Services__SubCategoryid,@Field("DelivaryLocation") String DelivaryLocation,
                                            @Field("DelivaryTime") String DelivaryTime,@Field("Mimumorder") String Mimumorder,
                                            @Field("Userid") String userid);

    /**
     * Lists services by "Userid". getDeletedServices takes an item "id" plus a lowercase "userid",
     * so callers need the id from this listing before deleting.
     */
    @FormUrlEncoded
    @POST("CRMApps/GetServices.ashx")
    Call<JsonObject> getService(@Field("AuthKey") String authKey, @Field("Userid") String userid);

    @FormUrlEncoded
    @POST("CRMApps/DeleteServices.ashx")
    Call<JsonObject> getDeletedServices(@Field("AuthKey") String authKey, @Field("id") String id, @Field("userid") String userid);

    /**
     * Reads back what getAddJobSeeker posted, keyed by lowercase userid.
     */
    @FormUrlEncoded
    @POST("CRMApps/GetJobSeekerForm.ashx")
    Call<JsonObject> getJobSeekerForm(@Field("AuthKey") String authKey,@Field("userid") String userid);

    /**
     * Filters on PostOfDesignation and State. Note that the posting method spells the key
     * "Post_Of_Desination" instead, so the two keys are not interchangeable.
     */
    @FormUrlEncoded
    @POST("CRMApps/JobSeekerLeads.ashx")
    Call<JsonObject> getJobSeekerLeads(@Field("AuthKey") String authKey,@Field("PostOfDesignation") String PostOfDesignation,@Field("State") String State);

    /**
     * Reads the user's buyer job posts. getDeleteJobBuyer then needs one post's id together with
     * the same userid.
     */
    @FormUrlEncoded
    @POST("CRMApps/GetJBuyerPostJob.ashx")
    Call<JsonObject>  getJobBuyerForm (@Field("AuthKey") String authKey,@Field("userid") String userid);
    @FormUrlEncoded
    @POST("CRMApps/DeleteBuyerpost.ashx")
    Call<JsonObject> getDeleteJobBuyer(@Field("AuthKey") String authKey,@Field("id") String id,@Field("userid") String userid);

    /**
     * Sends the contact number together with an OTP value supplied by the caller, so the OTP
     * string must be in hand before this call is built.
     */
    @FormUrlEncoded
    @POST("CRMApps/SendOTP.ashx")
    Call<JsonObject> getSendOTP(@Field("AuthKey") String authKey,@Field("ContactNo") String ContactNo,@Field("OTP") String OTP);

    /**
     * Adds one product to a user's cart. Calcultaion and SellerId are sent exactly as given, and
     * getRemoveCartItem later removes the item by the same Userid and Product_Id pair.
     */
    @FormUrlEncoded
    @POST("CRMApps/Addtocart.ashx")
    Call<JsonObject> getAddToCart(@Field("AuthKey") String authKey, @Field("Userid") String Userid, @Field("Product_Id") String Product_Id,
                                   @Field("Calcultaion") String Calcultaion, @Field("SellerId") String SellerId);

    /**
     * Takes the same single Userid as getDataAddToCart. The two differ only in the endpoint they
     * call, so callers pick one by path.
     */
    @FormUrlEncoded
    @POST("CRMApps/TotalAddtocart.ashx")
    Call<JsonObject> getTotalAddToCart(@Field("AuthKey") String authKey, @Field("Userid") String Userid);
    @FormUrlEncoded
    @POST("CRMApps/GetDataAddtocart.ashx")
    Call<JsonObject> getDataAddToCart(@Field("AuthKey") String authKey, @Field("Userid") String Userid);

    @FormUrlEncoded
    @POST("CRMApps/removeocart.ashx")
    Call<JsonObject> getRemoveCartItem(@Field("AuthKey") String authKey, @Field("Userid") String Userid,@Field("Product_Id") String Product_Id);
    /**
     * Keyed by "sellerid" in lowercase. getSellerLeadDetail then needs one lead's "id" from this
     * response.
     */
    @FormUrlEncoded
    @POST("CRMApps/GetsellerLead.ashx")
    Call<JsonObject> getSellerLead(@Field("AuthKey") String authKey, @Field("sellerid") String sellerid);

    @FormUrlEncoded
    @POST("CRMApps/GetSellerLeadDetails.ashx")
    Call<JsonObject> getSellerLeadDetail(@Field("AuthKey") String authKey, @Field("id") String id);

    /**
     * Twenty-four positional strings that combine buyer contact details with a copy of the service
     * fields used by getAddService. Buyeruserid and Sellerid are separate keys, so a swapped
     * argument would link the lead to the wrong side.
     */
    @FormUrlEncoded
    @POST("CRMApps/addsellerleads.ashx")
    Call<JsonObject> getAddSellerLead(@Field("AuthKey") String authKey, @Field("PersoneName") String PersoneName,
                                       @Field("photo") String photo, @Field("email") String email,
                                       @Field("Website") String Website, @Field("Buyeruserid") String Buyeruserid,
                                       @Field("address") String address, @Field("City") String City,
                                       @Field("State") String State, @Field("Pincode") String Pincode,
                                       @Field("ContactNo") String ContactNo, @Field("Productid") String Productid,

                                       @Field("Product_Services_Name") String Product_Services_Name,
                                       @Field("Product_Services_Price") String Product_Services_Price,
                                       @Field("Product_Services_Description") String Product_Services_Description,
                                       @Field("Product_Services__img1") String Product_Services__img1,
                                       @Field("Product_Services__img2") String Product_Services__img2,
                                       @Field("Product_Services__img3") String Product_Services__img3,
                                       @Field("Product_Services__Specifircation") String Product_Services__Specifircation,
                                       @Field("DelivaryLocation") String DelivaryLocation,
                                       @Field("DelivaryTime") String DelivaryTime,@Field("Mimumorder") String Mimumorder,
                                       @Field("Sellerid") String Sellerid) ;

    /**
     * Lists plans for a main-category id. The chosen plan's id, name and amounts are then passed
     * back as strings to getBookingConfirmed.
     */
    @FormUrlEncoded
    @POST("CRMApps/GTBSPlan.ashx")
    Call<JsonObject> getGTBSPlans(@Field("AuthKey") String authKey, @Field("MainCategoryid") String MainCategoryid) ;

    /**
     * PlanAmount, GSTAmount and GrandTotal are sent as strings, so this interface does no
     * arithmetic on them. Whatever text the caller passes, for example "1000", "180" and "1180",
     * goes out unchanged.
     */
    @FormUrlEncoded
    @POST("CRMApps/BookingConfirmed.ashx")
    Call<JsonObject> getBookingConfirmed(@Field("AuthKey") String authKey, @Field("loginid") String loginid,
                                          @Field("FullName") String FullName, @Field("EmailId") String EmailId,
                                          @Field("ContactNo") String ContactNo, @Field("Address") String Address,
                                          @Field("City") String City, @Field("PinCode") String PinCode,
                                          @Field("State") String State, @Field("MainCategoryid") String MainCategoryid,
                                          @Field("SubCategoryid") String SubCategoryid,
                                          @Field("PlanID") String PlanID, @Field("PlanName") String PlanName,
                                          @Field("PlanAmount") String PlanAmount, @Field("GSTAmount") String GSTAmount,
                                          @Field("GrandTotal") String GrandTotal, @Field("GSTNO") String GSTNO,
                                          @Field("CompanyName") String CompanyName, @Field("OrderNumber") String OrderNumber, @Field("PlanFor") String PlanFor, @Field("PlanValidity") String PlanValidity, @Field("TokenKey") String TokenKey);

    /**
     * Checks by userid only. The method declared next adds a main-category filter.
     */
    @FormUrlEncoded
    @POST("CRMApps/CheckSubscriptions.ashx")
    Call<JsonObject> getCheckSubscription(@Field("AuthKey") String authKey, @Field("userid") String userid) ;
    /**
     * The extra key is "mainCategoryid" with a lowercase m, which is different from the
     * "MainCategoryid" used by the category and plan methods.
     */
    @FormUrlEncoded
    @POST("CRMApps/CheckSubscriptions2.ashx")
    Call<JsonObject> getCheckSubscriptionWithMAinCategory(@Field("AuthKey") String authKey, @Field("userid") String userid, @Field("mainCategoryid") String mainCategoryid) ;
    /**
     * Reads activities by ActivityType. getAddSocialActivity posts with the same key, so the two
     * values must match for new posts to show up in this listing.
     */
    @FormUrlEncoded
    @POST("CRMApps/SocialActivity.ashx")
    Call<JsonObject> getSocialActivity(@Field("AuthKey") String authKey, @Field("ActivityType") String ActivityType) ;
    @FormUrlEncoded
    @POST("CRMApps/CompanyAddress.ashx")
    Call<JsonObject> getCompanyAddress(@Field("AuthKey") String authKey) ;
    /**
     * Posts to a fixed FileUpload.ashx path with no AuthKey. The string part is named
     * "upload_file", and the caller must close the returned raw ResponseBody.
     */
    @Multipart
    @POST("CRMApps/FileUpload.ashx")
    Call<ResponseBody> uploadImage(@Part MultipartBody.Part file, @Part("upload_file") RequestBody filesString);

    /**
     * LikeType is a Java parameter name, but it is sent under the lowercase key "liketype".
     */
    @FormUrlEncoded
    @POST("CRMApps/AddLikes.ashx")
    Call<JsonObject> getAddLike(@Field("AuthKey") String authKey, @Field("loginid") String loginid,@Field("newsid") String newsid,@Field("liketype") String LikeType) ;

    /**
     * Sends both the login id and a display name, so the comment carries the name as supplied by
     * the client.
     */
    @FormUrlEncoded
    @POST("CRMApps/AddComments.ashx")
    Call<JsonObject> getAddComment(@Field("AuthKey") String authKey, @Field("loginid") String loginid,@Field("loginname") String loginname,@Field("newsid") String newsid,@Field("commentsdesc") String commentsdesc) ;

    /**
     * Has the same path, part names and return type as uploadImage, so the two methods send
     * identical requests for the same arguments.
     */
    @Multipart
    @POST("CRMApps/FileUpload.ashx")
    Call<ResponseBody> uploadNewVideoImage(@Part MultipartBody.Part file, @Part("upload_file") RequestBody filesString);
    /**
     * Sends only AuthKey. Any version comparison has to be done by the caller on the returned
     * JsonObject.
     */
    @FormUrlEncoded
    @POST("CRMApps/CheckVersion.ashx")
    Call<JsonObject> getCheckVersion(@Field("AuthKey") String authKey) ;

    @FormUrlEncoded
    @POST("CRMApps/CheckHomeOffer.ashx")
    Call<JsonObject> getFestivalOffers(@Field("AuthKey") String authKey) ;

    /**
     * Posts a contact enquiry with TokenKey as the last positional argument, as in the profile and
     * login calls.
     */
    @FormUrlEncoded
    @POST("CRMApps/EnquiryForm.ashx")
    Call<JsonObject> getEnquiryForm(@Field("AuthKey") String authKey,@Field("Fullname") String Fullname,
                                     @Field("Email") String Email,@Field("ContactNo") String ContactNo,
                                     @Field("message") String message,@Field("TokenKey") String TokenKey) ;

    /**
     * Logs in with ContactNo and TokenKey only; no password or OTP field is part of this request.
     */
    @FormUrlEncoded
    @POST("CRMApps/LoginwithMobile.ashx")
    Call<JsonObject> LoginwithMobile(@Field("AuthKey") String authKey,@Field("ContactNo") String ContactNo,
                                       @Field("TokenKey") String TokenKey) ;

    /**
     * imagesurl and link are plain strings, so media must already be reachable by URL before it is
     * posted here. addedby names the poster.
     */
    @FormUrlEncoded
    @POST("CRMApps/AddSocialActivity.ashx")
    Call<JsonObject> getAddSocialActivity(@Field("AuthKey") String authKey,@Field("ActivityType") String ActivityType,
                                           @Field("Title") String Title,@Field("Descriptions") String Descriptions,
                                           @Field("imagesurl") String imagesurl,@Field("link") String link,
                                           @Field("addedby") String addedby) ;

    @FormUrlEncoded
    @POST("CRMApps/GetBusinessProfile.ashx")
    Call<JsonObject> getBusinessProfile(@Field("AuthKey") String authKey, @Field("userid") String userid) ;

    /**
     * Takes only a userid. The full payment record is sent separately through getPayToGTBS.
     */
    @FormUrlEncoded
    @POST("CRMApps/GetDirectPayment.ashx")
    Call<JsonObject> getDirectPayToGTBS(@Field("AuthKey") String authKey, @Field("userid") String userid) ;

    /**
     * Amount is a boxed Double and is sent as its toString text: 1250.5 becomes "1250.5" and 1500
     * becomes "1500.0". If Amount is null, Retrofit leaves the field out of the form entirely.
     */
    @FormUrlEncoded
    @POST("CRMApps/PaymentsConfirmed.ashx")
    Call<JsonObject> getPayToGTBS(@Field("AuthKey") String authKey, @Field("loginid") String loginid, @Field("FullName") String FullName, @Field("EmailId") String EmailId, @Field("ContactNo") String ContactNo,
                                   @Field("Purpose") String Purpose, @Field("Amount") Double Amount, @Field("CONTRACT_NAME") String CONTRACT_NAME,
                                   @Field("CONTACT_MOBILE_NAME") String CONTACT_MOBILE_NAME, @Field("CONTRACTOR_EMAIL") String CONTRACTOR_EMAIL,
                                   @Field("ADDRESS") String ADDRESS,@Field("Invoice_number") String Invoice_number,@Field("Invoicedate") String Invoicedate,
                                   @Field("Invoice_url") String Invoice_url,@Field("OrderNumber") String OrderNumber,@Field("TokenKey") String TokenKey) ;

    /**
     * Returns every product with no filter. The methods below narrow the list by user, category,
     * brand or search text.
     */
    @FormUrlEncoded
    @POST("CRMApps/ProductAllGett.ashx")
    Call<JsonObject> getAllProduct(@Field("AuthKey") String authKey);

    @FormUrlEncoded
    @POST("CRMApps/ProductGet.ashx")
    Call<JsonObject> getAllProductByUserid(@Field("AuthKey") String authKey, @Field("UserId") String UserId);

    /**
     * Deletes by Product_Id alone, without a user id.
     */
    @FormUrlEncoded
    @POST("CRMApps/DeleteProduct.ashx")
    Call<JsonObject> deleteProduct(@Field("AuthKey") String authKey, @Field("Product_Id") String Product_Id);

    /**
     * Despite the Id in its name, it sends a "Category" key, so callers should pass whatever value
     * the server matches for a category.
     */
    @FormUrlEncoded
    @POST("CRMApps/ProductAllGettSearchbycat.ashx")
    Call<JsonObject> getAllProductById(@Field("AuthKey") String authKey, @Field("Category") String Category);

    @FormUrlEncoded
    @POST("CRMApps/ProductAllGettSearchbyBrand.ashx")
    Call<JsonObject> getProductViaBrandList(@Field("AuthKey") String authKey,@Field("Brand") String Brand);

    /**
     * Sends free text under "Search". Form encoding escapes spaces and symbols, so the caller
     * passes the raw query.
     */
    @FormUrlEncoded
    @POST("CRMApps/ProductAllGettSearch.ashx")
    Call<JsonObject> getProductSearchItem(@Field("AuthKey") String authKey,@Field("Search") String Search);

    /**
     * Carries the same keys and order as updateShopProducts. Here the final parameter is named
     * Userid but is still sent as "Userid".
     */
    @FormUrlEncoded
    @POST("CRMApps/AddProduct2.ashx")
    Call<JsonObject> addShopProducts(@Field("AuthKey") String authKey,@Field("Product_Code") String Product_Code,
                                      @Field("Product_Category") String Product_Category,@Field("SubProduct_Category") String SubProduct_Category,
                                      @Field("Product_Brand")String Product_Brand,@Field("Product_Name") String Product_Name,
                                      @Field("Product_Best_Price") String Product_Best_Price,@Field("Product_Offer_Price") String Product_Offer_Price
            ,@Field("Product_Percentage_Off") String Product_Percentage_Off,@Field("Product_Dileverycharges") String Product_Dileverycharges,
                                      @Field("Product_Details") String Product_Details,@Field("Product_Images1") String Product_Images1,@Field("Product_Images2") String Product_Images2,
                                      @Field("Product_Images3")String  Product_Images3,@Field("Product_Images4")String  Product_Images4,@Field("Product_Images5") String Product_Images5
            ,@Field("psize") String psize,@Field("Userid") String Userid);

    @FormUrlEncoded
    @POST("CRMApps/BannerGet.ashx")
    Call<JsonObject> getBanner(@Field("AuthKey") String authKey);

    @FormUrlEncoded
    @POST("CRMApps/ShopCatGet.ashx")
    Call<JsonObject> getShopCatGet(@Field("AuthKey") String authKey);

    /**
     * Takes the shop category id under "Cat_Id", a different key from the "MainCategoryid" used in
     * the CRM category chain.
     */
    @FormUrlEncoded
    @POST("CRMApps/ShopSubCatGet.ashx")
    Call<JsonObject> getShopSubCatGet(@Field("AuthKey") String authKey,@Field("Cat_Id") String Cat_Id);

    @FormUrlEncoded
    @POST("CRMApps/ShopBrandGet.ashx")
    Call<JsonObject> getShopBrandList(@Field("AuthKey") String authKey);

    /**
     * Reads bookmarks by lowercase userid. No add or remove bookmark call is declared in this
     * interface.
     */
    @FormUrlEncoded
    @POST("CRMApps/BookmarkGet.ashx")
    Call<JsonObject> getWishListedItem(@Field("AuthKey") String authKey,@Field("userid") String userid);

    /**
     * Posts to AddPostJobBuyer.ashx, the same path as getAddPostJobBuyer, but with a machine
     * listing's keys (title, description, image, contactNo, price). Both are declared against one
     * path, so the keys alone separate the two requests.
     */
    @FormUrlEncoded
    @POST("CRMApps/AddPostJobBuyer.ashx")
    Call<JsonObject> getPostOldMachine(@Field("AuthKey") String authKey,@Field("title") String title,
                                         @Field("description") String description,@Field("image") String image,@Field("contactNo") String contactNo,
                                       @Field("price") String price,@Field("userid") String userid);

    /**
     * Lists all old and new machine posts. getOldNewMachineid narrows the list to one Userid, and
     * getDeleteOLDNewmachine needs an item id plus that Userid.
     */
    @FormUrlEncoded
    @POST("CRMApps/GetOLDNewmachine.ashx")
    Call<JsonObject> getOldNewMachine(@Field("AuthKey") String authKey);

    @FormUrlEncoded
    @POST("CRMApps/GetOLDNewmachineid.ashx")
    Call<JsonObject> getOldNewMachineid(@Field("AuthKey") String authKey,@Field("Userid") String Userid);

    @FormUrlEncoded
    @POST("CRMApps/DeleteOLDNewmachine.ashx")
    Call<JsonObject> getDeleteOLDNewmachine(@Field("AuthKey") String authKey,@Field("id") String id,@Field("Userid") String Userid);

    /**
     * The full machine posting: twelve strings including qty, all sent as text. imagesurl is a
     * string, so images must be uploaded first.
     */
    @FormUrlEncoded
    @POST("CRMApps/OLDNewMachine.ashx")
    Call<JsonObject> getPostOldNewMachine(@Field("AuthKey") String authKey,@Field("Title") String Title,
                                           @Field("Descriptions") String Descriptions,@Field("Price") String Price,
                                           @Field("imagesurl") String imagesurl,@Field("ContactPerson") String ContactPerson,
                                           @Field("ContactNo") String ContactNo,@Field("Email") String Email,@Field("Address") String Address,
                                           @Field("State") String State,@Field("Userid") String Userid,@Field("qty") String qty);

    @FormUrlEncoded
    @POST("CRMApps/GetSellOrderDetails.ashx")
    Call<JsonObject> getSellOrderDetails(@Field("AuthKey") String authKey,@Field("loginid") String loginid);

    /**
     * Nineteen positional strings describing one order line, meaning one Product_Id with its qty,
     * price and delivery charge, plus the shipping address and SellerId. TotalAmount is sent as
     * given and is not derived from price and qty here.
     */
    @FormUrlEncoded
    @POST("CRMApps/SellPaymentsConfirmed.ashx")
    Call<JsonObject> getSellPaymentsConfirmed(@Field("AuthKey") String authKey,@Field("loginid") String loginid,@Field("ord_fname") String ord_fname,
                                               @Field("ord_email") String ord_email,@Field("ContactNo") String ContactNo,@Field("Product_Id") String Product_Id,
                                               @Field("TotalAmount") String TotalAmount,@Field("OrderNumber") String OrderNumber,@Field("TokenKey") String
                                                       TokenKey,@Field("ProductPrice") String ProductPrice,
                                               @Field("ProductDeliverycharges") String ProductDeliverycharges,@Field("ProductName") String ProductName,
                                               @Field("Productimg") String Productimg,@Field("Address") String Address,@Field("City") String City,
                                               @Field("State") String State,@Field("PinCode") String PinCode,
                                               @Field("SellerId") String SellerId,@Field("qty") String qty);

    /**
     * Reads orders from the seller's side using "Sellerloginid". getSellOrderDetails reads the
     * buyer's side using "loginid".
     */
    @FormUrlEncoded
    @POST("CRMApps/SellerHubGetSellOrderDetails.ashx")
    Call<JsonObject> getSellerHubSellOrderDetails(@Field("AuthKey") String authKey,@Field("Sellerloginid") String Sellerloginid);

    /**
     * Checks a user's added services by "Userid", the same key getService uses for that user.
     */
    @FormUrlEncoded
    @POST("CRMApps/GetAddedServicesCheck.ashx")
    Call<JsonObject> getAddedServicesCheck(@Field("AuthKey") String authKey,@Field("Userid") String Userid);

}
