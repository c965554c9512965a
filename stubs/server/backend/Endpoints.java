// Stand-in for the app's CRMApps backend: one handler per /CRMApps/<Name>.ashx path of network/Api.java.
// Each takes the form fields under the keys Api.java sends and returns the "data" array, shaped as the
// app reads it (shared/map/ gives the file:line of every read). AuthKey is never checked.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * To add an endpoint: write a method {@code JsonArray name(Req r)} that reads r.f("Key"), keeps or
 * finds records in the store, and returns ok(..), fail(..), row(..) or rows(..); then register it in
 * the constructor under the path's name (Api.java's "CRMApps/Name.ashx" gives "Name").
 */
final class Endpoints {

    interface Handler {
        JsonArray handle(BackendServer.Req r);
    }

    /** The user keys that GetProfile answers and the profile calls fill; all start as "". */
    private static final String[] USER_KEYS = {"ContactNo", "TokenKey", "UserType", "Fullname", "Email",
            "alternetmob", "AlternateEmail", "address", "City", "State", "Zip", "ProfilePicture", "CompanyName",
            "Landmark", "Locality", "Website"};

    /** The business-profile keys that GetBusinessProfile answers (map A 2.4); all start as "". */
    private static final String[] BUSINESS_KEYS = {"Userid", "CompanyName", "Companylogo", "Designation",
            "Yearofestablishment", "ContactNo", "OwnerType", "PrimaryBusiness", "NoofEmployee", "Website", "GSTIN",
            "BusinessProfilePDF", "BankIFSC", "BankName", "BankBranch", "BankHolder", "BankAccount",
            "BankAccountType", "City", "State", "Pincode", "address", "TokenKey"};

    private final Store store;
    private final Consumer<String> log;
    private final Map<String, Handler> handlers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Endpoints(Store store, Consumer<String> log) {
        this.store = store;
        this.log = log;
        // sign-in and account
        handlers.put("SendOTP", this::sendOtp);
        handlers.put("LoginwithMobile", this::loginWithMobile);
        handlers.put("UpdateProfile", this::updateProfile);
        handlers.put("GetProfile", this::getProfile);
        handlers.put("CompleteUpdateProfile", this::completeUpdateProfile);
        handlers.put("UpadteUsertype", this::updateUserType);
        // platform choice and start checks
        handlers.put("MainCategory", this::mainCategory);
        handlers.put("SubCategory", this::subCategory);
        handlers.put("CheckVersion", this::checkVersion);
        handlers.put("CheckHomeOffer", this::checkHomeOffer);
        handlers.put("CheckSubscriptions", this::checkSubscriptions);
        // seller business profile
        handlers.put("StatusUpdateBusinessProfile", this::statusUpdateBusinessProfile);
        handlers.put("GetBusinessProfile", this::getBusinessProfile);
        handlers.put("UpdateBusinessProfile", this::updateBusinessProfile);
        // help and support
        handlers.put("CompanyAddress", this::companyAddress);
        handlers.put("EnquiryForm", this::enquiryForm);
        // info screens: feedback
        handlers.put("Feedback", this::feedback);
        // jobs, services and used machines (issue 9); FileUpload also serves the social posts
        handlers.put("FileUpload", this::fileUpload);
        handlers.put("Category", this::category);
        handlers.put("AddJobSeekerForm", this::addJobSeekerForm);
        handlers.put("GetJobSeekerForm", this::getJobSeekerForm);
        handlers.put("AddPostJobBuyer", this::addPostJobBuyer);
        handlers.put("GetJBuyerPostJob", this::getJBuyerPostJob);
        handlers.put("DeleteBuyerpost", this::deleteBuyerPost);
        handlers.put("JobSeekerLeads", this::jobSeekerLeads);
        handlers.put("AddServices", this::addServices);
        handlers.put("GetAddedServicesCheck", this::getAddedServicesCheck);
        handlers.put("DeleteServices", this::deleteServices);
        handlers.put("OLDNewMachine", this::oldNewMachine);
        handlers.put("GetOLDNewmachine", this::getOldNewMachine);
        handlers.put("GetOLDNewmachineid", this::getOldNewMachineId);
        handlers.put("DeleteOLDNewmachine", this::deleteOldNewMachine);
        // leads, plans and payments
        handlers.put("GetLead", this::getLead);
        handlers.put("GetLeadDetails", this::getLeadDetails);
        handlers.put("addsellerleads", this::addSellerLeads);
        handlers.put("GetsellerLead", this::getSellerLead);
        handlers.put("GetSellerLeadDetails", this::getSellerLeadDetails);
        handlers.put("GTBSPlan", this::gtbsPlan);
        handlers.put("BookingConfirmed", this::bookingConfirmed);
        handlers.put("CheckSubscriptions2", this::checkSubscriptions2);
        handlers.put("PaymentsConfirmed", this::paymentsConfirmed);
        handlers.put("GetDirectPayment", this::getDirectPayment);
        // social feed, likes and comments (issue 10)
        handlers.put("SocialActivity", this::socialActivity);
        handlers.put("AddSocialActivity", this::addSocialActivity);
        handlers.put("AddLikes", this::addLikes);
        handlers.put("GetCommentsList", this::getCommentsList);
        handlers.put("AddComments", this::addComments);
        // shop (map C): products, brands, cart, orders
        handlers.put("GetUnit", this::getUnit);
        handlers.put("ShopCatGet", this::shopCatGet);
        handlers.put("ShopSubCatGet", this::shopSubCatGet);
        handlers.put("BannerGet", this::bannerGet);
        handlers.put("ShopBrandGet", this::shopBrandGet);
        handlers.put("BrandGet", this::brandGet);
        handlers.put("Brand", this::brand);
        handlers.put("DeleteBrand", this::deleteBrand);
        handlers.put("AddProduct2", this::addProduct);
        handlers.put("UpdateProduct", this::updateProduct);
        handlers.put("ProductGet", this::productGet);
        handlers.put("DeleteProduct", this::deleteProduct);
        handlers.put("ProductAllGett", this::productAllGet);
        handlers.put("ProductAllGettSearchbycat", this::productsByCategory);
        handlers.put("ProductAllGettSearchbyBrand", this::productsByBrand);
        handlers.put("ProductAllGettSearch", this::productSearch);
        handlers.put("BookmarkGet", this::bookmarkGet);
        handlers.put("Addtocart", this::addToCart);
        handlers.put("GetDataAddtocart", this::cartItems);
        handlers.put("TotalAddtocart", this::cartTotal);
        handlers.put("removeocart", this::removeFromCart);
        handlers.put("SellPaymentsConfirmed", this::sellPaymentsConfirmed);
        handlers.put("GetSellOrderDetails", this::buyerOrders);
        handlers.put("SellerHubGetSellOrderDetails", this::sellerOrders);
    }

    Handler handler(String name) {
        return handlers.get(name);
    }

    // ---- sign-in and account ----

    /** Stands in for the SMS gateway: the app makes the code; the log is where a user reads it. */
    private JsonArray sendOtp(BackendServer.Req r) {
        if (r.f("ContactNo").isEmpty() || r.f("OTP").isEmpty()) {
            return fail("Mobile number and OTP are required");
        }
        store.add("otps", record(r, "ContactNo", "OTP"));
        log.accept("OTP " + r.f("OTP") + " for " + r.f("ContactNo"));
        return ok("OTP sent");
    }

    /** A new number becomes a user ("New Users"); a known one answers its stored user ("Existing User"). */
    private JsonArray loginWithMobile(BackendServer.Req r) {
        String contactNo = r.f("ContactNo");
        if (contactNo.isEmpty()) {
            return fail("Mobile number is required");
        }
        JsonObject user = store.first("users", "ContactNo", contactNo);
        String userStatus = "Existing User";
        if (user == null) {
            user = blank(USER_KEYS);
            user.addProperty("ContactNo", contactNo);
            user.addProperty("createddate", Store.now());
            store.add("users", user);
            userStatus = "New Users";
        }
        copy(r, user, "TokenKey");
        JsonObject row = pick(user, "id", "UserType", "ContactNo", "Fullname", "Email");
        row.addProperty("UserStatus", userStatus);
        return row(row);
    }

    /** ProfileActivity's basic profile (its address comes under "City"). */
    private JsonArray updateProfile(BackendServer.Req r) {
        JsonObject user = store.first("users", "id", r.f("userid"));
        if (user == null) {
            return fail("User not found");
        }
        copy(r, user, "Fullname", "Email", "alternetmob", "AlternateEmail", "City", "TokenKey");
        return ok("Profile updated");
    }

    private JsonArray getProfile(BackendServer.Req r) {
        JsonObject user = store.first("users", "id", r.f("userid"));
        return user == null ? fail("User not found") : row(user);
    }

    private JsonArray completeUpdateProfile(BackendServer.Req r) {
        JsonObject user = store.first("users", "id", r.f("userid"));
        if (user == null) {
            return fail("User not found");
        }
        copy(r, user, "Fullname", "alternetmob", "address", "City", "State", "Zip", "CompanyName", "Landmark",
                "Locality", "Website");
        if (r.has("ProfilePicture")) {
            user.addProperty("ProfilePicture", store.saveBase64(r.f("ProfilePicture"), r.baseUrl));
        }
        return ok("Profile updated");
    }

    /** Keeps the UserType the app sends for that number (the app sends its mode before switching). */
    private JsonArray updateUserType(BackendServer.Req r) {
        JsonObject user = store.first("users", "ContactNo", r.f("ContactNo"));
        if (user == null) {
            return fail("User not found");
        }
        copy(r, user, "UserType");
        return ok("User type updated");
    }

    // ---- platform choice and start checks ----

    private JsonArray mainCategory(BackendServer.Req r) {
        return rows(store.all("mainCategories"));
    }

    private JsonArray subCategory(BackendServer.Req r) {
        return rows(store.find("subCategories", "MainCategoryid", r.f("MainCategoryid")));
    }

    /** The current version of data.json; the app blocks itself when its versionName differs. */
    private JsonArray checkVersion(BackendServer.Req r) {
        List<JsonObject> versions = store.all("version");
        return versions.isEmpty() ? fail("No version") : row(versions.get(versions.size() - 1));
    }

    /** The first offer of data.json marked "Active": true, if any. */
    private JsonArray checkHomeOffer(BackendServer.Req r) {
        for (JsonObject offer : store.all("offers")) {
            if (offer.has("Active") && offer.get("Active").getAsBoolean()) {
                return row(offer);
            }
        }
        return fail("No offer");
    }

    /**
     * The user's plans: records of kind "subscriptions" (keys Planfor, PlanName, PLANEXPIREDON,
     * ordernumber, createddate, userid), which only a confirmed booking adds. None seeded: "No plan".
     */
    private JsonArray checkSubscriptions(BackendServer.Req r) {
        List<JsonObject> plans = store.find("subscriptions", "userid", r.f("userid"));
        return plans.isEmpty() ? fail("No plan") : rows(plans);
    }

    // ---- seller business profile ----

    private JsonArray statusUpdateBusinessProfile(BackendServer.Req r) {
        return store.first("businessProfiles", "Userid", r.f("userid")) != null
                ? ok("Business profile complete") : fail("Business profile not found");
    }

    private JsonArray getBusinessProfile(BackendServer.Req r) {
        JsonObject profile = store.first("businessProfiles", "Userid", r.f("userid"));
        return profile == null ? fail("Please complete your business profile") : row(profile);
    }

    /** Saves the profile under Userid; state/city/pincode are answered as State/City/Pincode. The logo becomes a URL here. */
    private JsonArray updateBusinessProfile(BackendServer.Req r) {
        String userid = r.f("Userid");
        if (userid.isEmpty()) {
            return fail("User not found");
        }
        JsonObject profile = store.first("businessProfiles", "Userid", userid);
        if (profile == null) {
            profile = blank(BUSINESS_KEYS);
            profile.addProperty("Userid", userid);
            profile.addProperty("createddate", Store.now());
            store.add("businessProfiles", profile);
        }
        copy(r, profile, "CompanyName", "Designation", "Yearofestablishment", "ContactNo", "OwnerType",
                "PrimaryBusiness", "NoofEmployee", "address", "Website", "GSTIN", "BankIFSC", "BankName",
                "BankBranch", "BankHolder", "BankAccount", "BankAccountType", "TokenKey");
        copyAs(r, profile, "state", "State");
        copyAs(r, profile, "city", "City");
        copyAs(r, profile, "pincode", "Pincode");
        if (r.has("Companylogo")) {
            profile.addProperty("Companylogo", store.saveBase64(r.f("Companylogo"), r.baseUrl));
        }
        return ok("Business profile updated");
    }

    // ---- help and support ----

    private JsonArray companyAddress(BackendServer.Req r) {
        return rows(store.all("companyAddress"));
    }

    private JsonArray enquiryForm(BackendServer.Req r) {
        JsonObject enquiry = record(r, "Fullname", "Email", "ContactNo", "message", "TokenKey");
        enquiry.addProperty("createddate", Store.now());
        store.add("enquiries", enquiry);
        return ok("Thank you, we will get back to you soon");
    }

    // ---- answer helpers: every answer is the "data" array ----

    /** [{"Status":true,"APIMessage":message}] */
    static JsonArray ok(String message) {
        return status(true, message);
    }

    /** [{"Status":false,"APIMessage":message}] */
    static JsonArray fail(String message) {
        return status(false, message);
    }

    private static JsonArray status(boolean status, String message) {
        JsonObject row = new JsonObject();
        row.addProperty("Status", status);
        row.addProperty("APIMessage", message);
        JsonArray data = new JsonArray();
        data.add(row);
        return data;
    }

    /** [record] with "Status":true and "APIMessage":"" added (a copy; the stored record is unchanged). */
    static JsonArray row(JsonObject record) {
        JsonArray data = new JsonArray();
        data.add(withStatus(record));
        return data;
    }

    /** Every record with "Status":true and "APIMessage":"" added; [] when there are none. */
    static JsonArray rows(List<JsonObject> records) {
        JsonArray data = new JsonArray();
        for (JsonObject record : records) {
            data.add(withStatus(record));
        }
        return data;
    }

    private static JsonObject withStatus(JsonObject record) {
        JsonObject row = new JsonObject();
        row.addProperty("Status", true);
        row.addProperty("APIMessage", "");
        record.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        return row;
    }

    // ---- record helpers ----

    /** A new record holding the given fields of the request ("" for those left out). */
    static JsonObject record(BackendServer.Req r, String... keys) {
        JsonObject record = new JsonObject();
        for (String key : keys) {
            record.addProperty(key, r.f(key));
        }
        return record;
    }

    /** A record with every key set to "". */
    static JsonObject blank(String... keys) {
        JsonObject record = new JsonObject();
        for (String key : keys) {
            record.addProperty(key, "");
        }
        return record;
    }

    /** Copies the fields the app sent; a field it left out keeps its stored value. */
    static void copy(BackendServer.Req r, JsonObject record, String... keys) {
        for (String key : keys) {
            copyAs(r, record, key, key);
        }
    }

    /** Copies a sent field under another key (the answer's spelling). */
    static void copyAs(BackendServer.Req r, JsonObject record, String fieldKey, String recordKey) {
        if (r.has(fieldKey)) {
            record.addProperty(recordKey, r.f(fieldKey));
        }
    }

    /** A new object with the given keys of a record. */
    static JsonObject pick(JsonObject record, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            picked.add(key, record.get(key));
        }
        return picked;
    }

    // ---- info screens ----

    /** Utils.openFeedbackDialog's rating (1-5, 0 when none is given) and comment, kept per user. */
    private JsonArray feedback(BackendServer.Req r) {
        if (store.first("users", "id", r.f("userid")) == null) {
            return fail("User not found");
        }
        JsonObject feedback = record(r, "userid", "Rating", "Feedbackdetails");
        feedback.addProperty("createddate", Store.now());
        store.add("feedbacks", feedback);
        return ok("Thank you for your feedback");
    }

    // ---- jobs, services and used machines ----

    /**
     * Multipart: a file part "upload_file" (its filename the local file name) and a text part
     * "upload_file" holding the same name. The file is kept under that name and served at the URL
     * answered here; the app reads only the HTTP code and links the file by its name.
     */
    private JsonArray fileUpload(BackendServer.Req r) {
        String name = null;
        byte[] bytes = null;
        for (Part part : multipart(r)) {
            if (part.filename != null) {
                bytes = part.bytes;
                if (name == null) {
                    name = part.filename;
                }
            } else if ("upload_file".equals(part.name)) {
                name = new String(part.bytes, StandardCharsets.UTF_8).trim();
            }
        }
        if (bytes == null || name == null || name.isEmpty()) {
            return fail("No file uploaded");
        }
        String url = store.keepFile(name, bytes, r.baseUrl);
        log.accept("FileUpload kept " + name + " (" + bytes.length + " bytes) at " + url);
        JsonObject row = new JsonObject();
        row.addProperty("Status", true);
        row.addProperty("APIMessage", "File uploaded");
        row.addProperty("FileName", name);
        row.addProperty("FileUrl", url);
        JsonArray data = new JsonArray();
        data.add(row);
        return data;
    }

    /**
     * The lead categories (data.json "leadCategories") of a main and sub-category. The job screens
     * ask for MainCategoryid 3, SubCategoryid 53: their rows are the job designations. None is [],
     * which the screens show as an empty list.
     */
    private JsonArray category(BackendServer.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : store.find("leadCategories", "MainCategoryid", r.f("MainCategoryid"))) {
            if (row.get("SubCategoryid").getAsString().equals(r.f("SubCategoryid"))) {
                found.add(row);
            }
        }
        return rows(found);
    }

    /** The job seeker's profile keys, as AddJobSeekerForm sends them and GetJobSeekerForm answers them. */
    private static final String[] JOB_SEEKER_KEYS = {"maincategoryid", "Post_Of_Desination", "FullName", "MobileNo",
            "Email", "DescriptionofProfile", "Location_of_your_city", "Location_of_your_State", "Gender", "Exprience",
            "HighestQualification", "Uploadresume", "SalaryRange"};

    /** One profile per user: the first post makes it, later posts update it. */
    private JsonArray addJobSeekerForm(BackendServer.Req r) {
        String userid = r.f("userid");
        if (userid.isEmpty()) {
            return fail("User not found");
        }
        JsonObject profile = store.first("jobSeekers", "userid", userid);
        if (profile == null) {
            profile = blank(JOB_SEEKER_KEYS);
            profile.addProperty("userid", userid);
            profile.addProperty("createddate", Store.now());
            store.add("jobSeekers", profile);
        }
        copy(r, profile, JOB_SEEKER_KEYS);
        return ok("Your job profile has been saved");
    }

    private JsonArray getJobSeekerForm(BackendServer.Req r) {
        JsonObject profile = store.first("jobSeekers", "userid", r.f("userid"));
        return profile == null ? fail("Complete your profile") : row(profile);
    }

    /**
     * An employer's job post. The answers spell two keys otherwise (Highest_Qualification,
     * Product_Services_Price for the salary) and read a Jobtype the form never sends.
     */
    private JsonArray addPostJobBuyer(BackendServer.Req r) {
        if (r.f("userid").isEmpty() || r.f("Post_Of_Requirment").isEmpty()) {
            return fail("Job position is required");
        }
        JsonObject post = record(r, "maincategoryid", "Post_Of_Requirment", "Post_Of_RequirmentDescription",
                "Location_of_your_Company_city", "Location_of_your_Company_State", "Gender", "Exprience",
                "HighestQualification", "Company_Name", "SalaryRange", "MobileNo", "Email");
        post.addProperty("Userid", r.f("userid"));
        post.addProperty("Highest_Qualification", r.f("HighestQualification"));
        post.addProperty("Product_Services_Price", r.f("SalaryRange"));
        post.addProperty("Jobtype", "");
        post.addProperty("createddate", Store.now());
        store.add("jobPosts", post);
        return ok("Your job has been posted");
    }

    private JsonArray getJBuyerPostJob(BackendServer.Req r) {
        List<JsonObject> posts = store.find("jobPosts", "Userid", r.f("userid"));
        return posts.isEmpty() ? fail("No job posted") : rows(posts);
    }

    private JsonArray deleteBuyerPost(BackendServer.Req r) {
        return removeOwn("jobPosts", r.f("id"), "Userid", r.f("userid")) ? ok("Job post deleted") : fail("Job post not found");
    }

    /** Every user's job posts for that position (ignoring case) in that state. */
    private JsonArray jobSeekerLeads(BackendServer.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : store.find("jobPosts", "Location_of_your_Company_State", r.f("State"))) {
            if (post.get("Post_Of_Requirment").getAsString().equalsIgnoreCase(r.f("PostOfDesignation"))) {
                found.add(post);
            }
        }
        return found.isEmpty() ? fail("No job found") : rows(found);
    }

    /** A seller's service; its pictures (base64) become URLs here. The list answers the user id as "userid". */
    private JsonArray addServices(BackendServer.Req r) {
        if (r.f("Userid").isEmpty() || r.f("Product_Services_Name").isEmpty()) {
            return fail("Service name is required");
        }
        JsonObject service = record(r, "Product_Services_Name", "Product_Services_Price", "Product_Services_Description",
                "Product_Services__Specifircation", "Product_Services__Video", "Product_Services__Category",
                "Product_Services__SubCategory", "Product_Services__Categoryid", "Product_Services__SubCategoryid",
                "DelivaryLocation", "DelivaryTime", "Mimumorder");
        for (String img : new String[]{"Product_Services__img1", "Product_Services__img2", "Product_Services__img3"}) {
            service.addProperty(img, store.saveBase64(r.f(img), r.baseUrl));
        }
        service.addProperty("userid", r.f("Userid"));
        service.addProperty("createddate", Store.now());
        store.add("services", service);
        return ok("Your service has been added");
    }

    private JsonArray getAddedServicesCheck(BackendServer.Req r) {
        List<JsonObject> services = store.find("services", "userid", r.f("Userid"));
        return services.isEmpty() ? fail("No service added") : rows(services);
    }

    private JsonArray deleteServices(BackendServer.Req r) {
        return removeOwn("services", r.f("id"), "userid", r.f("userid")) ? ok("Service deleted") : fail("Service not found");
    }

    /** A used machine for sale; its picture comes as base64 under imagesurl and is answered as a URL here. */
    private JsonArray oldNewMachine(BackendServer.Req r) {
        if (r.f("Userid").isEmpty() || r.f("Title").isEmpty()) {
            return fail("Title is required");
        }
        JsonObject machine = record(r, "Title", "Descriptions", "Price", "qty", "ContactPerson", "ContactNo", "Email",
                "Address", "State", "Userid");
        machine.addProperty("imagesurl", store.saveBase64(r.f("imagesurl"), r.baseUrl));
        machine.addProperty("createddate", Store.now());
        store.add("machines", machine);
        return ok("Your data has been posted successfully");
    }

    /**
     * All listings. None is an empty array: these lists check no Status and would draw a
     * {"Status":false} row as a listing.
     */
    private JsonArray getOldNewMachine(BackendServer.Req r) {
        return rows(store.all("machines"));
    }

    /** The user's own listings; none is an empty array, as above. */
    private JsonArray getOldNewMachineId(BackendServer.Req r) {
        return rows(store.find("machines", "Userid", r.f("Userid")));
    }

    private JsonArray deleteOldNewMachine(BackendServer.Req r) {
        return removeOwn("machines", r.f("id"), "Userid", r.f("Userid")) ? ok("Post deleted") : fail("Post not found");
    }

    /** Removes the record of a kind with that id when it belongs to the user. */
    private boolean removeOwn(String kind, String id, String userKey, String userid) {
        JsonObject record = store.first(kind, "id", id);
        if (record == null || !record.get(userKey).getAsString().equals(userid)) {
            return false;
        }
        store.remove(kind, "id", id);
        return true;
    }

    /** One part of a multipart/form-data body. */
    private static final class Part {
        String name;
        String filename;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data request (none for any other body). */
    private static List<Part> multipart(BackendServer.Req r) {
        List<Part> parts = new ArrayList<>();
        int b = r.contentType.indexOf("boundary=");
        if (!r.contentType.startsWith("multipart/") || b < 0) {
            return parts;
        }
        String boundary = r.contentType.substring(b + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the body.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = body.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (body.startsWith("--", start)) {
                break;
            }
            int headersEnd = body.indexOf("\r\n\r\n", start);
            int next = body.indexOf("\r\n" + delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            for (String header : body.substring(start, headersEnd).split("\r\n")) {
                if (header.toLowerCase().startsWith("content-disposition:")) {
                    part.name = param(header, "name");
                    part.filename = param(header, "filename");
                }
            }
            part.bytes = Arrays.copyOfRange(r.body, headersEnd + 4, next);
            if (part.filename != null) {
                part.filename = new String(part.filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            parts.add(part);
            at = next + 2;
        }
        return parts;
    }

    /** The quoted value of key in a Content-Disposition header, or null. */
    private static String param(String header, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    // ---- leads, plans and payments ----

    /** The seller's company keys a lead carries, from the seller's business profile. */
    private static final String[] COMPANY_KEYS = {"CompanyName", "Companylogo", "ContactNo", "State", "City", "Pincode",
            "address", "Website", "Yearofestablishment", "OwnerType", "PrimaryBusiness", "NoofEmployee"};

    /** Picture keys: one never uploaded ("") is answered as absent, the null the screens test for. */
    private static final String[] PICTURE_KEYS = {"Companylogo", "photo", "Product_Services__img1",
            "Product_Services__img2", "Product_Services__img3"};

    /**
     * A buyer's leads are the sellers' services (kind "services", kept by AddServices). AddServices
     * keeps the sub-category under Product_Services__Categoryid and the lead category under
     * Product_Services__SubCategoryid (AddServiceActivity:241); GetLead is asked with SubCategoryid =
     * the sub-category and Categoryid = the lead category, and an id left "" (the drawer) matches
     * any. State is the app's fixed region, so it narrows nothing.
     */
    private JsonArray getLead(BackendServer.Req r) {
        List<JsonObject> leads = new ArrayList<>();
        for (JsonObject service : store.all("services")) {
            if ((r.f("SubCategoryid").isEmpty() || r.f("SubCategoryid").equals(text(service, "Product_Services__Categoryid")))
                    && (r.f("Categoryid").isEmpty() || r.f("Categoryid").equals(text(service, "Product_Services__SubCategoryid")))) {
                leads.add(serviceLead(service));
            }
        }
        return leads.isEmpty() ? fail("No leads found") : rows(leads);
    }

    private JsonArray getLeadDetails(BackendServer.Req r) {
        JsonObject service = store.first("services", "id", r.f("Serviceid"));
        return service == null ? fail("Lead not found") : row(serviceLead(service));
    }

    /** A service with its seller: the company of the business profile, the seller's own number as DefaultContactNo. */
    private JsonObject serviceLead(JsonObject service) {
        JsonObject lead = service.deepCopy();
        String sellerId = text(service, "userid");
        JsonObject company = store.first("businessProfiles", "Userid", sellerId);
        for (String key : COMPANY_KEYS) {
            lead.addProperty(key, company == null ? "" : text(company, key));
        }
        JsonObject seller = store.first("users", "id", sellerId);
        lead.addProperty("DefaultContactNo", seller == null ? "" : text(seller, "ContactNo"));
        if (text(lead, "ContactNo").isEmpty()) {
            lead.addProperty("ContactNo", text(lead, "DefaultContactNo"));
        }
        lead.addProperty("Serviceid", text(service, "id"));
        lead.addProperty("Sellerid", sellerId);
        return withoutBlankPictures(lead);
    }

    /** "Call me" on a lead: the buyer (Buyeruserid) becomes a lead of the service's seller (Sellerid). */
    private JsonArray addSellerLeads(BackendServer.Req r) {
        if (r.f("Buyeruserid").isEmpty() || r.f("Sellerid").isEmpty()) {
            return fail("Lead details are required");
        }
        JsonObject lead = record(r, "PersoneName", "photo", "email", "Website", "Buyeruserid", "address", "City", "State",
                "Pincode", "ContactNo", "Productid", "Product_Services_Name", "Product_Services_Price",
                "Product_Services_Description", "Product_Services__img1", "Product_Services__img2",
                "Product_Services__img3", "Product_Services__Specifircation", "DelivaryLocation", "DelivaryTime",
                "Mimumorder", "Sellerid");
        lead.addProperty("createddate", Store.now());
        store.add("sellerLeads", lead);
        return ok("The seller will call you back");
    }

    /** The seller's leads of the last seven days, newest first, each with the buyer's own number as DefaultContactNo. */
    private JsonArray getSellerLead(BackendServer.Req r) {
        String weekAgo = LocalDate.now().minusDays(7).toString();
        List<JsonObject> leads = new ArrayList<>();
        for (JsonObject lead : store.find("sellerLeads", "Sellerid", r.f("sellerid"))) {
            if (text(lead, "createddate").compareTo(weekAgo) >= 0) {
                JsonObject row = lead.deepCopy();
                JsonObject buyer = store.first("users", "id", text(lead, "Buyeruserid"));
                row.addProperty("DefaultContactNo", buyer == null ? "" : text(buyer, "ContactNo"));
                leads.add(0, row);
            }
        }
        return leads.isEmpty() ? fail("No leads this week") : rows(leads);
    }

    /** One seller lead by id, with the buyer's company (business profile, else profile) for its title and logo. */
    private JsonArray getSellerLeadDetails(BackendServer.Req r) {
        JsonObject lead = store.first("sellerLeads", "id", r.f("id"));
        if (lead == null) {
            return fail("Lead not found");
        }
        JsonObject row = lead.deepCopy();
        JsonObject company = store.first("businessProfiles", "Userid", text(lead, "Buyeruserid"));
        JsonObject buyer = store.first("users", "id", text(lead, "Buyeruserid"));
        String companyName = company == null ? "" : text(company, "CompanyName");
        row.addProperty("CompanyName", companyName.isEmpty() && buyer != null ? text(buyer, "CompanyName") : companyName);
        row.addProperty("Companylogo", company == null ? "" : text(company, "Companylogo"));
        return row(withoutBlankPictures(row));
    }

    /** The plans of data.json for a main category ([] when it has none: every row is shown as a plan). */
    private JsonArray gtbsPlan(BackendServer.Req r) {
        return rows(store.find("plans", "MainCategoryid", r.f("MainCategoryid")));
    }

    /**
     * Keeps the booking the app confirms (after Razorpay's success, or for a free plan) and makes it
     * the user's subscription: userid, Planfor, PlanName and the expiry PLANEXPIREDON (today plus the
     * plan's validity in days), as CheckSubscriptions answers them.
     */
    private JsonArray bookingConfirmed(BackendServer.Req r) {
        JsonObject plan = store.first("plans", "id", r.f("PlanID"));
        if (r.f("loginid").isEmpty() || r.f("OrderNumber").isEmpty() || plan == null) {
            return fail("Plan booking details are required");
        }
        JsonObject booking = record(r, "loginid", "FullName", "EmailId", "ContactNo", "Address", "City", "PinCode",
                "State", "MainCategoryid", "SubCategoryid", "PlanID", "PlanName", "PlanAmount", "GSTAmount",
                "GrandTotal", "GSTNO", "CompanyName", "OrderNumber", "PlanFor", "PlanValidity", "TokenKey");
        booking.addProperty("userid", r.f("loginid"));
        booking.addProperty("ordernumber", r.f("OrderNumber"));
        booking.addProperty("Planfor", text(plan, "Planfor"));
        booking.addProperty("PLANEXPIREDON", LocalDate.now().plusDays(Long.parseLong(text(plan, "Planvalidity"))).toString());
        booking.addProperty("createddate", Store.now());
        store.add("subscriptions", booking);
        return ok("Your plan is booked");
    }

    /**
     * The user's subscriptions in a main category, each with InvoiceStatus "True" while it runs and
     * "False" once expired. None is [] here: both tabs read InvoiceStatus of every row.
     */
    private JsonArray checkSubscriptions2(BackendServer.Req r) {
        String today = LocalDate.now().toString();
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject plan : store.find("subscriptions", "userid", r.f("userid"))) {
            if (r.f("mainCategoryid").isEmpty() || r.f("mainCategoryid").equals(text(plan, "MainCategoryid"))) {
                JsonObject row = plan.deepCopy();
                row.addProperty("InvoiceStatus", text(plan, "PLANEXPIREDON").compareTo(today) >= 0 ? "True" : "False");
                plans.add(row);
            }
        }
        return rows(plans);
    }

    /** A direct payment that Razorpay completed, kept also under the keys GetDirectPayment answers. */
    private JsonArray paymentsConfirmed(BackendServer.Req r) {
        if (r.f("loginid").isEmpty() || r.f("OrderNumber").isEmpty() || r.f("Amount").isEmpty()) {
            return fail("Payment details are required");
        }
        JsonObject payment = record(r, "loginid", "FullName", "EmailId", "ContactNo", "Purpose", "Amount",
                "CONTRACT_NAME", "CONTACT_MOBILE_NAME", "CONTRACTOR_EMAIL", "ADDRESS", "Invoice_number", "Invoicedate",
                "Invoice_url", "OrderNumber", "TokenKey");
        copyAs(r, payment, "loginid", "userid");
        copyAs(r, payment, "OrderNumber", "ordernumber");
        copyAs(r, payment, "Purpose", "purpose");
        copyAs(r, payment, "ContactNo", "ord_contact");
        copyAs(r, payment, "EmailId", "ord_email");
        payment.addProperty("Orderdate", Store.now());
        store.add("directPayments", payment);
        return ok("Your payment has been received");
    }

    /** The user's direct payments, newest first. */
    private JsonArray getDirectPayment(BackendServer.Req r) {
        List<JsonObject> payments = store.find("directPayments", "userid", r.f("userid"));
        Collections.reverse(payments);
        return payments.isEmpty() ? fail("No transaction found") : rows(payments);
    }

    private static JsonObject withoutBlankPictures(JsonObject row) {
        for (String key : PICTURE_KEYS) {
            if (text(row, key).isEmpty()) {
                row.remove(key);
            }
        }
        return row;
    }

    /** A record's value as text ("" when it has none). */
    private static String text(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsString() : "";
    }

    // ---- social feed, likes and comments ----

    /**
     * The posts of one ActivityType ("All": every post), newest first, each with its TotalLike and
     * TotalComments counted from what users sent. The request names no user, so likesstatus is
     * "false". None found is an empty array: the feeds draw every row they get and read only size().
     */
    private JsonArray socialActivity(BackendServer.Req r) {
        String type = r.f("ActivityType");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : store.all("socialPosts")) {
            if (type.equalsIgnoreCase("All") || post.get("ActivityType").getAsString().equalsIgnoreCase(type)) {
                JsonObject row = post.deepCopy();
                String id = post.get("id").getAsString();
                row.addProperty("TotalLike", String.valueOf(store.find("likes", "newsid", id).size()));
                row.addProperty("TotalComments", String.valueOf(store.find("comments", "newsid", id).size()));
                row.addProperty("likesstatus", "false");
                posts.add(0, row);
            }
        }
        return rows(posts);
    }

    /** A user's post, kept as sent (imagesurl is the link the app made for its FileUpload). */
    private JsonArray addSocialActivity(BackendServer.Req r) {
        if (r.f("Title").isEmpty() || r.f("addedby").isEmpty()) {
            return fail("Title and user are required");
        }
        JsonObject post = record(r, "ActivityType", "Title", "Descriptions", "imagesurl", "link", "addedby");
        post.addProperty("createddate", Store.now());
        store.add("socialPosts", post);
        return ok("Post added");
    }

    /** LIKE keeps one like of the user for the post; UNLIKE removes it. */
    private JsonArray addLikes(BackendServer.Req r) {
        String loginid = r.f("loginid");
        String newsid = r.f("newsid");
        if (loginid.isEmpty() || store.first("socialPosts", "id", newsid) == null) {
            return fail("Post not found");
        }
        boolean liked = false;
        for (JsonObject like : store.find("likes", "newsid", newsid)) {
            liked |= like.get("loginid").getAsString().equals(loginid);
        }
        if (r.f("liketype").equalsIgnoreCase("LIKE")) {
            if (!liked) {
                JsonObject like = record(r, "loginid", "newsid");
                like.addProperty("createddate", Store.now());
                store.add("likes", like);
            }
            return ok("Liked");
        }
        for (JsonObject like : store.find("likes", "newsid", newsid)) {
            if (like.get("loginid").getAsString().equals(loginid)) {
                store.remove("likes", "id", like.get("id").getAsString());
            }
        }
        return ok("Unliked");
    }

    /** Every user's comments on the post, oldest first. */
    private JsonArray getCommentsList(BackendServer.Req r) {
        List<JsonObject> comments = store.find("comments", "newsid", r.f("newsid"));
        return comments.isEmpty() ? fail("No comments yet") : rows(comments);
    }

    private JsonArray addComments(BackendServer.Req r) {
        if (r.f("commentsdesc").isEmpty() || store.first("socialPosts", "id", r.f("newsid")) == null) {
            return fail("Comment and post are required");
        }
        JsonObject comment = record(r, "loginid", "loginname", "newsid", "commentsdesc");
        comment.addProperty("commentdate", Store.now());
        store.add("comments", comment);
        return ok("Comment added");
    }

    // ---- shop (map C) ----

    /** The product keys the shop's lists read (shopModal.Datum); all start as "". */
    private static final String[] PRODUCT_KEYS = {"Product_Id", "Product_Code", "Product_Name", "Product_Brand",
            "Product_Category", "SubProduct_Category", "Product_Best_Price", "Product_Offer_Price",
            "Product_Percentage_Off", "Product_Dileverycharges", "Product_Details", "Product_Images1",
            "Product_Images2", "Product_Images3", "Product_Images4", "Product_Images5", "Product_Thumb_Images1",
            "Product_Thumb_Images2", "Product_Thumb_Images3", "Product_Thumb_Images4", "Product_Thumb_Images5",
            "psize", "Userid"};

    /** The product fields that AddProduct2 and UpdateProduct send besides the images. */
    private static final String[] PRODUCT_FIELDS = {"Product_Code", "Product_Category", "SubProduct_Category",
            "Product_Brand", "Product_Name", "Product_Best_Price", "Product_Offer_Price", "Product_Percentage_Off",
            "Product_Dileverycharges", "Product_Details", "psize"};

    /** The keys of a shop order as SellPaymentsConfirmed sends them. */
    private static final String[] ORDER_FIELDS = {"loginid", "ord_fname", "ord_email", "ContactNo", "Product_Id",
            "TotalAmount", "OrderNumber", "TokenKey", "ProductPrice", "ProductDeliverycharges", "ProductName",
            "Productimg", "Address", "City", "State", "PinCode", "SellerId", "qty"};

    /** The units a seller picks from (data.json "units"). */
    private JsonArray getUnit(BackendServer.Req r) {
        List<JsonObject> units = store.all("units");
        return units.isEmpty() ? fail("No units") : rows(units);
    }

    private JsonArray shopCatGet(BackendServer.Req r) {
        List<JsonObject> categories = store.all("shopCategories");
        for (JsonObject category : categories) {
            serveImage(r, category, "Cat_img");
        }
        return categories.isEmpty() ? fail("No categories") : rows(categories);
    }

    /** The sub-categories of Cat_Id; the app's "Select" placeholder (Cat_Id 0) has none. */
    private JsonArray shopSubCatGet(BackendServer.Req r) {
        List<JsonObject> subCategories = store.find("shopSubCategories", "Cat_Id", r.f("Cat_Id"));
        return subCategories.isEmpty() ? fail("No sub-categories") : rows(subCategories);
    }

    /** The shop's banners (data.json "banners"). */
    private JsonArray bannerGet(BackendServer.Req r) {
        List<JsonObject> banners = store.all("banners");
        for (JsonObject banner : banners) {
            serveImage(r, banner, "BannerImages");
        }
        return banners.isEmpty() ? fail("No banners") : rows(banners);
    }

    /**
     * An image of data.json given as a path beside data.json is served from this server, as an
     * upload is, from the first time it is asked for: the record then holds its URL.
     */
    private void serveImage(BackendServer.Req r, JsonObject record, String key) {
        String image = record.has(key) ? record.get(key).getAsString() : "";
        if (!image.isEmpty() && !image.startsWith("http://") && !image.startsWith("https://")) {
            java.nio.file.Path file = BackendServer.dataFile().toAbsolutePath().getParent().resolve(image);
            try {
                byte[] bytes = java.nio.file.Files.readAllBytes(file);
                record.addProperty(key, store.saveFile(bytes, file.getFileName().toString(), r.baseUrl));
            } catch (java.io.IOException e) {
                log.accept("Image not found: " + file);
            }
        }
    }

    /** Every brand that sellers have added, once per name. */
    private JsonArray shopBrandGet(BackendServer.Req r) {
        Map<String, JsonObject> byName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (JsonObject brand : store.all("brands")) {
            byName.putIfAbsent(brand.get("BrandName").getAsString(), brand);
        }
        return byName.isEmpty() ? fail("No brands yet") : rows(new java.util.ArrayList<>(byName.values()));
    }

    /** The seller's own brands. */
    private JsonArray brandGet(BackendServer.Req r) {
        List<JsonObject> brands = store.find("brands", "UserId", r.f("UserId"));
        return brands.isEmpty() ? fail("No brand added yet") : rows(brands);
    }

    private JsonArray brand(BackendServer.Req r) {
        if (r.f("UserId").isEmpty() || r.f("BrandName").trim().isEmpty()) {
            return fail("Brand name is required");
        }
        JsonObject brand = store.add("brands", record(r, "UserId", "BrandName"));
        brand.addProperty("Brand_Id", brand.get("id").getAsString());
        return ok("Brand added");
    }

    /** Answers the seller's remaining brands, which the app shows at once (AddBrandActivity). */
    private JsonArray deleteBrand(BackendServer.Req r) {
        JsonObject brand = store.first("brands", "Brand_Id", r.f("Brand_Id"));
        if (brand == null) {
            return fail("Brand not found");
        }
        store.remove("brands", "Brand_Id", r.f("Brand_Id"));
        List<JsonObject> left = store.find("brands", "UserId", brand.get("UserId").getAsString());
        if (left.isEmpty()) {
            return ok("Brand deleted");
        }
        JsonArray data = rows(left);
        data.get(0).getAsJsonObject().addProperty("APIMessage", "Brand deleted");
        return data;
    }

    private JsonArray addProduct(BackendServer.Req r) {
        if (r.f("Userid").isEmpty() || r.f("Product_Code").isEmpty()) {
            return fail("Product code and user are required");
        }
        JsonObject product = blank(PRODUCT_KEYS);
        copy(r, product, PRODUCT_FIELDS);
        copy(r, product, "Userid");
        saveProductImages(r, product);
        product.addProperty("createddate", Store.now());
        store.add("products", product);
        product.addProperty("Product_Id", product.get("id").getAsString());
        return ok("Product added");
    }

    /** The app sends no product id: the product is the seller's one with that Product_Code. */
    private JsonArray updateProduct(BackendServer.Req r) {
        JsonObject product = null;
        for (JsonObject candidate : store.find("products", "Userid", r.f("Userid"))) {
            if (candidate.get("Product_Code").getAsString().equals(r.f("Product_Code"))) {
                product = candidate;
            }
        }
        if (product == null) {
            return fail("Product not found");
        }
        copy(r, product, PRODUCT_FIELDS);
        saveProductImages(r, product);
        return ok("Product updated");
    }

    /** Each sent picture becomes a URL under Product_ImagesN and is kept as sent under Product_Thumb_ImagesN. */
    private void saveProductImages(BackendServer.Req r, JsonObject product) {
        for (int i = 1; i <= 5; i++) {
            if (r.has("Product_Images" + i)) {
                product.addProperty("Product_Images" + i, store.saveBase64(r.f("Product_Images" + i), r.baseUrl));
                product.addProperty("Product_Thumb_Images" + i, r.f("Product_Images" + i));
            }
        }
    }

    private JsonArray productGet(BackendServer.Req r) {
        return products(store.find("products", "Userid", r.f("UserId")), "No product added yet");
    }

    private JsonArray deleteProduct(BackendServer.Req r) {
        return store.remove("products", "Product_Id", r.f("Product_Id")) > 0
                ? ok("Product deleted") : fail("Product not found");
    }

    private JsonArray productAllGet(BackendServer.Req r) {
        return products(store.all("products"), "No products yet");
    }

    /** Category holds one category name, or several joined with commas (FilterActivity). */
    private JsonArray productsByCategory(BackendServer.Req r) {
        List<String> names = new java.util.ArrayList<>();
        for (String name : r.f("Category").split(",")) {
            names.add(name.trim().toLowerCase());
        }
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject product : store.all("products")) {
            if (names.contains(product.get("Product_Category").getAsString().toLowerCase())) {
                found.add(product);
            }
        }
        return products(found, "No products in this category yet");
    }

    private JsonArray productsByBrand(BackendServer.Req r) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject product : store.all("products")) {
            if (product.get("Product_Brand").getAsString().equalsIgnoreCase(r.f("Brand"))) {
                found.add(product);
            }
        }
        return products(found, "No products of this brand yet");
    }

    /** Products whose name or brand holds the text; "" gives every product. */
    private JsonArray productSearch(BackendServer.Req r) {
        String text = r.f("Search").toLowerCase();
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject product : store.all("products")) {
            if (product.get("Product_Name").getAsString().toLowerCase().contains(text)
                    || product.get("Product_Brand").getAsString().toLowerCase().contains(text)) {
                found.add(product);
            }
        }
        return products(found, "No products found");
    }

    /** The user's wish list: records of kind "bookmarks" (userid, Product_Id), as products. */
    private JsonArray bookmarkGet(BackendServer.Req r) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject bookmark : store.find("bookmarks", "userid", r.f("userid"))) {
            JsonObject product = store.first("products", "Product_Id", bookmark.get("Product_Id").getAsString());
            if (product != null) {
                found.add(product);
            }
        }
        return products(found, "Your wish list is empty");
    }

    private static JsonArray products(List<JsonObject> products, String none) {
        return products.isEmpty() ? fail(none) : rows(products);
    }

    /** Calcultaion "ADD" adds one of the product to the user's cart, "Remove" takes one out. */
    private JsonArray addToCart(BackendServer.Req r) {
        JsonObject product = store.first("products", "Product_Id", r.f("Product_Id"));
        if (r.f("Userid").isEmpty() || product == null) {
            return fail("Product not found");
        }
        JsonObject line = cartLine(r.f("Userid"), r.f("Product_Id"));
        if (r.f("Calcultaion").equalsIgnoreCase("ADD")) {
            if (line == null) {
                line = store.add("cart", record(r, "Userid", "Product_Id", "SellerId"));
                line.addProperty("totalqty", 1);
                return ok("Added to cart");
            }
            line.addProperty("totalqty", line.get("totalqty").getAsInt() + 1);
            return ok("Quantity updated");
        }
        if (r.f("Calcultaion").equalsIgnoreCase("Remove") && line != null) {
            int qty = line.get("totalqty").getAsInt() - 1;
            if (qty <= 0) {
                store.remove("cart", "id", line.get("id").getAsString());
                return ok("Removed from cart");
            }
            line.addProperty("totalqty", qty);
            return ok("Quantity updated");
        }
        return fail("Product is not in your cart");
    }

    private JsonObject cartLine(String userid, String productId) {
        for (JsonObject line : store.find("cart", "Userid", userid)) {
            if (line.get("Product_Id").getAsString().equals(productId)) {
                return line;
            }
        }
        return null;
    }

    /** The user's cart lines with their products' name, offer price, delivery charge and first image. */
    private JsonArray cartItems(BackendServer.Req r) {
        List<JsonObject> lines = new java.util.ArrayList<>();
        for (JsonObject line : store.find("cart", "Userid", r.f("Userid"))) {
            JsonObject product = store.first("products", "Product_Id", line.get("Product_Id").getAsString());
            if (product != null) {
                JsonObject row = pick(line, "Userid", "Product_Id", "SellerId");
                row.addProperty("totalqty", line.get("totalqty").getAsString());
                row.add("Product_Name", product.get("Product_Name"));
                row.add("Product_Offer_Price", product.get("Product_Offer_Price"));
                row.add("Product_Dileverycharges", product.get("Product_Dileverycharges"));
                row.add("Product_Images1", product.get("Product_Images1"));
                lines.add(row);
            }
        }
        return lines.isEmpty() ? fail("Your cart is empty") : rows(lines);
    }

    /** One row: offer prices times quantities, the lines' delivery charges, and their sum. */
    private JsonArray cartTotal(BackendServer.Req r) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        java.math.BigDecimal delivery = java.math.BigDecimal.ZERO;
        JsonArray lines = cartItems(r);
        for (com.google.gson.JsonElement line : lines) {
            JsonObject row = line.getAsJsonObject();
            if (row.get("Status").getAsBoolean()) {
                sum = sum.add(amount(row.get("Product_Offer_Price").getAsString())
                        .multiply(new java.math.BigDecimal(row.get("totalqty").getAsString())));
                delivery = delivery.add(amount(row.get("Product_Dileverycharges").getAsString()));
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("Sumtotal", sum.stripTrailingZeros().toPlainString());
        total.addProperty("Dileverycharges", delivery.stripTrailingZeros().toPlainString());
        total.addProperty("Totalamount", sum.add(delivery).stripTrailingZeros().toPlainString());
        JsonArray data = row(total);
        if (!lines.get(0).getAsJsonObject().get("Status").getAsBoolean()) {
            data.get(0).getAsJsonObject().addProperty("Status", false);
            data.get(0).getAsJsonObject().addProperty("APIMessage", "Your cart is empty");
        }
        return data;
    }

    private static java.math.BigDecimal amount(String text) {
        try {
            return new java.math.BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return java.math.BigDecimal.ZERO;
        }
    }

    private JsonArray removeFromCart(BackendServer.Req r) {
        JsonObject line = cartLine(r.f("Userid"), r.f("Product_Id"));
        if (line == null) {
            return fail("Product is not in your cart");
        }
        store.remove("cart", "id", line.get("id").getAsString());
        return ok("Removed from cart");
    }

    /** One paid cart line becomes an order of the buyer (loginid) for the seller (SellerId); it leaves the cart. */
    private JsonArray sellPaymentsConfirmed(BackendServer.Req r) {
        if (r.f("loginid").isEmpty() || r.f("Product_Id").isEmpty()) {
            return fail("Order details are missing");
        }
        JsonObject order = record(r, ORDER_FIELDS);
        order.addProperty("Orderdate", Store.now());
        order.addProperty("OrderStatus", "Confirmed");
        store.add("shopOrders", order);
        JsonObject line = cartLine(r.f("loginid"), r.f("Product_Id"));
        if (line != null) {
            store.remove("cart", "id", line.get("id").getAsString());
        }
        return ok("Order confirmed");
    }

    private JsonArray buyerOrders(BackendServer.Req r) {
        List<JsonObject> orders = store.find("shopOrders", "loginid", r.f("loginid"));
        return orders.isEmpty() ? fail("No orders yet") : rows(orders);
    }

    private JsonArray sellerOrders(BackendServer.Req r) {
        List<JsonObject> orders = store.find("shopOrders", "SellerId", r.f("Sellerloginid"));
        return orders.isEmpty() ? fail("No orders received yet") : rows(orders);
    }
}
