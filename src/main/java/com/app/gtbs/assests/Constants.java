/*
 * Collects the app's shared string constants: preference keys, display texts, currency codes and
 * symbols, Firebase message field names, user roles and subscription names, and fixed web
 * addresses. Fields of an interface are implicitly public, static and final. Each one is
 * initialized from a literal, so each is a compile-time constant that can serve as a switch case
 * label, as CurrencyFormateTextView does with the currency codes.
 */
package com.app.gtbs.assests;

public interface Constants {
    String IS_FIRST_TIME_LAUNCH = "is_first_time";
    String IS_FINGER_PRINT_ENABLE = "isfingerprintenable";

    String KEY_USER_TYPE_ID = "UserTypeId";
    String KEY_USER_TYPE = "UserType";
    String KEY_USER_STATUS = "UserStatus";
    String KEY_FULL_NAME = "Fullname";
    String KEY_CONTACT_NO = "ContactNo";
    String KEY_EMAIL = "Email";
    String KEY_STATE = "state";
    String KEY_CITY = "city";
    String KEY_CITY_GPS = "city_gps";
    String KEY_PIN_CODE = "pin_code";
    String KEY_ADDRESS = "address";
    String KEY_USER_ID = "user_id";
    String CHOOSE_Designation = "Choose Designation";
    String CHOOSE_CATEGORY = "Choose Category";
    String CHOOSE_SUBCATEGORY = "Choose SubCategory";
    String CHOOSE_JOB_POSITION = "Job Position";
    String IS_LOGGED_IN = "is_logged_in";

    String ALL="All";
    String WHATS_NEW="Whats new";
    String SOCIAL="Social";
    String VIDEO="Videos";

    String SHOP_SUBSCRIPTION="shop_subscription";
    String TRAIL_SUBSCRIPTION="trail_subscription";
    String SELL_TERMS_URL="https://www.tradehub.example/SellTermConditions.aspx";
    String BUY_TERMS_URL="https://www.tradehub.example/SellTermConditions.aspx";
    String SHOP_WITH_GTBS="SHOP WITH TRADEHUB";
    String SELL_OLD_PRODUCTS="SELL OLD PRODUCTS";
    String BILL_2_EMI="BILL 2 EMI";
    String AuthKey="YOUR_AUTH_KEY";
    String NEWS_ON_GTBS="News on tradehub";
    String SELL_WITH_GTBS_ID="sell_with_gtbs_id";
    String SOMETHINGWRONG="Something wrong";
    String BLOGGER="https://www.blogger.com/about/";
    String LIKE="LIKE";
    String UNLIKE="UNLIKE";
    String NEWS="News";

    String INTERNET_MSG="Check your internet connection !";
    /**
     * FB_MESSAGE_KEY, FB_MESSAGE_TYPE_KEY and FB_MESSAGE_TIME_KEY name the fields
     * FirebaseUtils.sendMessage writes into each message map, and FB_SENDER and FB_RECEIVER are
     * the two values it stores under the type field; renaming any of them changes the stored
     * message layout.
     */
    String FB_SENDER="sender";
    String FB_RECEIVER="receiver";
    String FB_MESSAGE_KEY="message";
    String FB_MESSAGE_TYPE_KEY="messageType";
    String FB_MESSAGE_TIME_KEY="messageTime";
    String FB_SENDER_NAME="sender_name";
    String FB_FULL_NAME="fullname";
    String FB_SENDER_MOBILE="sender_mobile";
    String FB_MOBILE_NO="mobile";


    String IMAGE="Image";

    String SUCCESS_MSG="SUCCESSFULLY";
    String UNSUCCESS_MSG="UNSUCCESSFULLY";

    /**
     * CurrencyFormateTextView compares its format against CURRENCY_FORMAT_INR and
     * CURRENCY_FORMAT_DOLLAR exactly and case-sensitively; any other value, including lowercase
     * inr, falls to its default branch and shows the rupee sign.
     */
    String CURRENCY_FORMAT="currency_format";
    String CURRENCY_FORMAT_INR="INR";
    String CURRENCY_FORMAT_DOLLAR="USD";
    String RESPONSE_CODE="Response code";
    String THANKS_MSG="Thanks for posting, we will  approve your posting as soon as possible";
    String THANKS_PAGE="thanks_page";
    String THANKS_MSG_POST="Your data has been posted successfully";
    String THANKS_TITLE="Congratulation";
    String THANKS_TITLE_FOR_POST="Congratulation";
    /**
     * Written as a Unicode escape so the source stays ASCII; it is the Indian rupee sign that
     * CurrencyFormateTextView puts before amounts in the INR and default cases.
     */
    String INDIAN_RUPEES="\u20B9";
    /**
     * CurrencyFormateTextView writes its own dollar literal rather than reading this field.
     */
    String US_DOLLAR= "$";

    String CURRENCY_SYMBOL="currency_symbol";


    String GATE_WAY_TESTING_KEY="YOUR_PAYMENT_GATEWAY_TEST_KEY";
    String GATE_WAY_LIVE_KEY="YOUR_PAYMENT_GATEWAY_LIVE_KEY";

    /*Social Media URL*/
    String FACEBOOK="https://www.facebook.com/exampletradehub";
    String INSTAGRAM="https://www.instagram.com/exampletradehub";
    String TWITER="https://twitter.com/exampletradehub";
    String YOUTUBE="https://www.youtube.com/channel/YOUR_CHANNEL_ID";
    String ABOUT_US_URL="https://www.tradehub.example/about.aspx";
    String TERMS_URL="https://www.tradehub.example/TermConditions.aspx";
    String PRIVACY_URL="https://www.tradehub.example/PrivacyPolicy.aspx";

    String EMPLOYEE="employee";
    String BUYER="buyer";
    String SELLER="seller";
    String DEAL_WITH_US="Deal with us";
    String EMPLOYEE_SUBSCRIPTION="employee_subscription";
    String BUYER_SUBSCRIPTION="buyer_subscription";
    String SELLER_SUBSCRIPTION="seller_subscription";
    String SELLERBUYER_SUBSCRIPTION="sellerbuyer_subscription";


    String DEBUG_HASH_CODE="YOUR_DEBUG_APP_HASH";
    String RELEASE_HASH_CODE="YOUR_RELEASE_APP_HASH";

    String FCM_TOKEN="token";

}
