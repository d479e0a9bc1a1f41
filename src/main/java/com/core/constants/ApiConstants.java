/*
 * Shared constants for the app's networking layer, all static and set once when the class first
 * loads: enums for call outcomes, user tiers and operation kinds; server endpoint URLs built by
 * joining a base string from FormatUtils with an endpoint name; and paging, timeout and list
 * defaults. Static initializers run top to bottom, so each derived value reads only fields
 * declared above it. Many fields are non-final, so other code can reassign them, but values
 * already built from them are not rebuilt. The Type fields give Gson the full generic type when
 * parsing JSON collections.
 */
package com.core.constants;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.FormatUtils;
import unnamed.PrefsStore;
import unnamed.ResourceEntry;

/**
 * Final and holding only static members, so it is used through the class name and never
 * subclassed.
 */
public final class ApiConstants {

    public enum ResultCode {INTERNET_ERROR, SUCCESS, FAILED, ERROR_RESPONSE, TOKEN_IN_VALID, TOKEN_EXPIRED, USER_NOT_FOUND, OTHER_RESPONSE}

    /**
     * Declaration order fixes the ordinals, from FREE_USER at 0 to PREMIUM_USER at 4.
     */
    public enum UserType {FREE_USER, SIGN_IN_USER, ESSENTIAL_USER, BY_PASS_USER, PREMIUM_USER}

    public enum OperationType {
        USER_SIGN_IN, REFRESHING_MY_UPLOADS, REFRESHING_MY_DESIGN, REFRESHING_MY_FOLDER, DELETING_FOLDER, DELETING_DESIGN,
        DELETING_MY_UPLOADS, ADD_OFFLINE_MY_UPLOADS, UPLOADING_MY_UPLOADS, DOWNLOADING_MY_UPLOADS, DUPLICATING_DESIGN,
        UPLOADING_DESIGN, DOWNLOADING_DESIGN, RENAMING_DESIGN, CREATING_FOLDER, RENAMING_FOLDER, OPEN_DESIGN_LIST_BY_FOLDER,
        ADD_DESIGNS_INTO_FOLDER, MOVE_DESIGN_TO_FOLDER, REMOVE_DESIGN_FROM_FOLDER
    }

    /**
     * Copied from FormatUtils when this class loads, so they keep whatever those labels held at
     * that moment.
     */
    public static final String serverUrl = FormatUtils.LABEL_D;
    public static final String clientId = FormatUtils.LABEL_L;

    /**
     * Falls back to an empty string when there is no PrefsStore instance or its prefix is null or
     * empty. "resource/" is appended with no separator, so a prefix "P/" gives "P/resource/" and a
     * prefix "P" gives "Presource/". The value is computed once at load and does not follow later
     * changes to the stored prefix unless this field is reassigned.
     */
    public static String resourceUrl = PrefsStore.getInstance() != null && PrefsStore.getInstance().getPrefixUrl() != null && !PrefsStore.getInstance().getPrefixUrl().isEmpty() ? PrefsStore.getInstance().getPrefixUrl() + "resource/" : "";
    /**
     * Same guard and fallback as resourceUrl, with "fonts/" appended; a prefix "P/" gives
     * "P/fonts/".
     */
    public static String fontsUrl = PrefsStore.getInstance() != null && PrefsStore.getInstance().getPrefixUrl() != null && !PrefsStore.getInstance().getPrefixUrl().isEmpty() ? PrefsStore.getInstance().getPrefixUrl() + "fonts/" : "";

    /**
     * Every URL from here through searchCatalogUrl/blog URLs passes base LABEL_B and an endpoint
     * name to CommonUtils2.getBuilder once, at class load.
     */
    public static final String guestLoginUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "doLoginForGuest");
    public static final String sampleDataWebpUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getJsonSampleDataWithLastSyncTime_webp");
    public static final String deletedJsonIdUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getDeletedJsonId");
    public static final String deletedCatalogIdUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getDeletedCatalogId");
    public static final String jsonDataUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getJsonDataV2");
    public static final String catalogBySubCategoryUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getCatalogBySubCategoryId");
    public static final String imagesByCatalogIdV2Url = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getImagesByCatalogIdV2");
    public static final String catalogBySubCategoryWithSyncUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getCatalogBySubCategoryIdWithLastSyncTime");
    public static final String catalogsByTypeWebpUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getCatalogsByTypeInWebp");
    public static final String allFontsByCatalogIdUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getAllFontsByCatalogId");
    public static final String contentByCatalogIdUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getContentByCatalogId");
    public static final String imagesByCatalogIdUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getImagesByCatalogId");
    public static final String featuredSamplesUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getFeaturedSamplesWithCatalogs");
    public static final String searchTagUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getSearchTagBySubCategoryId");
    /**
     * Built from exactly the same arguments as searchTagUrl and searchTagByCategoryUrl.
     */
    public static final String searchTagAltUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getSearchTagBySubCategoryId");
    public static final String searchNormalImagesFlyerUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "searchNormalImagesBySubCategoryIdForFlyer");
    public static final String searchCardsUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "searchCardsBySubCategoryId");
    public static final String corruptedFontListUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getCorruptedFontList");
    public static final String searchTagByCategoryUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getSearchTagBySubCategoryId");
    public static final String searchCatalogUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "searchCatalogBySubCategoryId");
    public static final String blogListUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getBlogListByUser");
    public static final String blogContentUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_B, "getBlogContentByIdForUser");
    /**
     * The only URL in this group built on base LABEL_M instead of LABEL_B.
     */
    public static final String feedbackUrl = CommonUtils2.getBuilder(FormatUtils.LABEL_M, "getFeedbackUrlByApp");

    /**
     * Sixty seconds, held as a boxed Integer.
     */
    public static final Integer connectTimeoutMs = 60000;
    public static int maxRetries = 10;
    /**
     * zeroValue and emptyValue are both 0, so code that compares against one matches the other
     * too.
     */
    public static int zeroValue = 0, emptyValue = 0, noValue = -1, errorValue = -2, twoValue = 2, pageSize = 10;
    /**
     * Initialized left to right, so apiBase already holds LABEL_G when the four derived bases
     * concatenate it. Those bases are fixed strings, so reassigning apiBase later leaves them
     * unchanged. apiBaseWithH2 and apiBaseWithH2Alt are built from the same two parts.
     */
    public static String userApiBase = FormatUtils.LABEL_F,
            apiBase = FormatUtils.LABEL_G,
            apiBaseWithH2 = apiBase + FormatUtils.LABEL_H,
            apiBaseWithJ = apiBase + FormatUtils.LABEL_J,
            apiBaseWithK = apiBase + FormatUtils.LABEL_K,
            apiBaseWithH2Alt = apiBase + FormatUtils.LABEL_H,
            apiBaseWithI = apiBase + FormatUtils.LABEL_I;

    /**
     * Each user endpoint appends an endpoint name to userApiBase in a fresh StringBuilder at load
     * time. This works only because userApiBase is declared above, and reassigning userApiBase
     * afterwards does not update these URLs.
     */
    public static String byPassUserUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "byPassUser");
    public static String userSignInUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "userSignInV3");
    public static String verifyReceiptUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "verifyReceipt");

    public static String transferPremiumUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "transferPremiumFromAccount");

    public static String checkPaymentStatusUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "checkUserPaymentStatus");
    public static String logoutUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "doLogout");
    public static String deleteAccountUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "deleteUserAccount");
    public static String uploadImageUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "uploadImage");
    public static String uploadedImagesUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "getUploadedImages");
    public static String deleteUploadedImagesUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "deleteUploadedImages");
    public static String uploadFontUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "uploadFont");
    public static String uploadedFontsUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "getUploadedFonts");
    public static String deleteUploadedFontsUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "deleteUploadedFonts");
    public static String saveDesignUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "saveDesign");
    public static String updateDesignUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "updateDesign");
    public static String designsUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "getDesigns");
    public static String designDetailsUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "getDesignDetails");
    public static String copyDesignUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "copyDesignById");
    public static String renameDesignUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "renameDesign");
    public static String removeDesignsUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "removeDesigns");
    public static String uploadImageFileUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "uploadImageFile");
    public static String createFolderUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "createDesignFolder");
    public static String allFoldersUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "getAllFolder");
    public static String removeFolderUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "removeDesignFolder");
    public static String editFolderUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "editDesignFolder");
    public static String moveDesignUrl = CommonUtils2.append(new StringBuilder(), userApiBase, "moveDesign");
    /**
     * Page numbering starts at 1, while the selected positions below start at 0.
     */
    public static int defaultPage = 1;
    /** The item selected in a single-choice list and the one selected before it. */
    public static int selectedPosition = 0, previousSelectedPosition = 0;
    /**
     * Eight hex digits in #AARRGGBB form with alpha 00, so the color is fully transparent whatever
     * the other channels hold.
     */
    public static String transparentColor = "#00000000";
    public static int defaultFontSize = 8;
    public static final Integer maxIntegerValue = 257;
    /**
     * The anonymous TypeToken subclass keeps the List<String> type argument, which List.class
     * would lose to erasure, so Gson can build a list of strings.
     */
    public static final Type stringListType = new TypeToken<List<String>>() {}.getType();

    static {
        // Evaluated for its side effect only; the result is not kept.
        new TypeToken<ArrayList<Object>>() {}.getType();
    }

    /**
     * Same technique as stringListType, giving Gson List<Integer> so numbers are read as Integer
     * elements.
     */
    public static final Type integerListType = new TypeToken<List<Integer>>() {}.getType();
    /**
     * Lets Gson parse a JSON object into a HashMap with String keys and ResourceEntry values.
     */
    public static final Type stringResourceMapType = new TypeToken<HashMap<String, ResourceEntry>>() {}.getType();


    /**
     * Mutable statics shared by every reader, so a change made anywhere is seen everywhere after
     * it.
     */
    public static int maxItems = 10, minItems = 1, defaultColumns = 3;
}
