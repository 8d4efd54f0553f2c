/*
 * Logs Firebase Analytics events for category choice, purchase screens, in-app purchase status
 * checks and ad outcomes, using the string keys, event names and values defined here. Each log
 * method first refreshes the static analytics instance from the given activity. It then fills a
 * Bundle with one or two key/value pairs and logs it under a fixed event name. The three
 * purchase-screen events all read the mutable PlaceValue, so whatever it holds at call time is
 * what gets recorded.
 */
package com.nt.pictionary;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseConstants {

    //Firebase Key
    public static final String CategoryKey = "Category";
    public static final String LevelKey = "Level";
    public static final String PlaceKey = "Place";
    public static final String AdStatusKey = "AdStatus";
    public static final String IAPCheckKey = "IAPStatus";

    //Firebase Event Name
    public static final String CategorySelectedTAG = "CategorySelected";
    public static final String IAPCheckTAG = "IAPCheck";
    public static final String PurchaseSuccessTAG = "PurchaseSuccess";
    public static final String PurchaseShownTAG = "PurchaseShown";
    public static final String PurchaseFailTAG = "PurchaseFail";
    public static final String AdvertiseTAG = "Advertise";

    //Firebase Value
    public static final String preferredValue = "preferred";
    public static final String purchasedValue = "purchased";
    public static final String notPurchasedValue = "not_purchased";
    public static final String adNotLoadedValue = "ad_not_loaded";
    public static final String adShownValue = "ad_shown";
    public static final String adFailedToShow = "ad_failed_to_show";
    public static final String failValue = "fail";
    public static final String noInternetValue = "no_internet";
    /**
     * This is the only non-final value here and it starts empty. The purchase shown, success and
     * fail events record whatever it holds when they run.
     */
    public static String PlaceValue = "";

    //Firebase Instance
    public static FirebaseAnalytics analytics;

    public static void initAnalytics(Activity activity) {

        // Fetched again on every log call, so the static field is always set before logEvent uses
        // it.
        analytics = FirebaseAnalytics.getInstance(activity);
    }

    public static void logIAPCheckEvents(Activity activity, int status) {

        initAnalytics(activity);
        Bundle bundle = new Bundle();
        // Status codes map as 1 purchased, 2 not purchased, 3 fail and 4 no internet. Any other
        // number still logs the IAPCheck event, but with an empty bundle.
        if (status == 1)
            bundle.putString(IAPCheckKey, purchasedValue);
        else if (status == 2)
            bundle.putString(IAPCheckKey, notPurchasedValue);
        else if (status == 3)
            bundle.putString(IAPCheckKey, failValue);
        else if (status == 4)
            bundle.putString(IAPCheckKey, noInternetValue);
        analytics.logEvent(IAPCheckTAG, bundle);
    }

    public static void logPurchaseSuccessEvent(Activity activity) {

        initAnalytics(activity);
        Bundle bundle = new Bundle();
        bundle.putString(PlaceKey, PlaceValue);
        analytics.logEvent(PurchaseSuccessTAG, bundle);
    }

    public static void logPurchaseFailEvent(Activity activity) {

        initAnalytics(activity);
        Bundle bundle = new Bundle();
        bundle.putString(PlaceKey, PlaceValue);
        analytics.logEvent(PurchaseFailTAG, bundle);
    }

    public static void logAdvertiseEvent(Activity activity, int status) {

        initAnalytics(activity);
        Bundle bundle = new Bundle();
        // Status codes map as 1 shown, 2 failed to show and 3 not loaded. Other values log the
        // Advertise event with no AdStatus parameter.
        if (status == 1)
            bundle.putString(AdStatusKey, adShownValue);
        else if (status == 2)
            bundle.putString(AdStatusKey, adFailedToShow);
        else if (status == 3)
            bundle.putString(AdStatusKey, adNotLoadedValue);
        analytics.logEvent(AdvertiseTAG, bundle);
    }

    public static void logPurchaseShownEvent(Activity activity) {

        initAnalytics(activity);
        Bundle bundle = new Bundle();
        bundle.putString(PlaceKey, PlaceValue);
        analytics.logEvent(PurchaseShownTAG, bundle);
    }

    public static void logCategorySelectedEvent(Activity activity, String level, String category) {

        initAnalytics(activity);
        Bundle bundle = new Bundle();
        // Level and category are stored exactly as passed, with no checks on their values.
        bundle.putString(LevelKey, level);
        bundle.putString(CategoryKey, category);
        analytics.logEvent(CategorySelectedTAG, bundle);
    }
}
