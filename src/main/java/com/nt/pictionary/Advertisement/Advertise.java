/*
 * Static helpers that show IronSource banner and interstitial ads, run the Play in-app review
 * flow, open premium-upsell dialogs that lead to PurchaseScreen, and keep purchase, rated and
 * shared flags in the private "mySharedPref" preferences. The purchase flag read by isPurchased
 * decides whether either ad type is loaded. For interstitials, loadAdvertisement first shows the
 * shared loader dialog and then calls Interstitial_Advertisement, whose listener callbacks dismiss
 * that dialog. The banner layout and loader live in static fields shared across calls, and
 * DestroyBanner releases the banner.
 */
package com.nt.pictionary.Advertisement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.nt.pictionary.FirebaseConstants;
import com.nt.pictionary.PurchaseScreen;
import com.nt.pictionary.R;
import com.nt.pictionary.SplashScreen;
import com.nt.pictionary.loader.loader;

public class Advertise {

    static SharedPreferences sharedPreferences;
    static SharedPreferences.Editor editor;
    /**
     * Holds the current banner so DestroyBanner can release it; each Banner_Advertisement call
     * replaces it.
     */
    static IronSourceBannerLayout ironSourceBannerLayout;
    /**
     * Set by loadAdvertisement; the interstitial listener dismisses it on ready, load failure,
     * show success and show failure, so it must exist before those callbacks arrive.
     */
    public static loader loader;
    private static final String TAG = "Advertise";
    public static int AdvertisementCounter = 0 ,ConnectDeviceCounter =0;
    static boolean isAlertShownAlready = false;


    /**
     * The banner view is created, added to the layout and given a listener before the purchase
     * check, so for a purchased user it sits in the layout but is never loaded.
     */
    public static void Banner_Advertisement(final Activity activity, final LinearLayout layout)
    {
        ironSourceBannerLayout = IronSource.createBanner(activity,ISBannerSize.BANNER);
        layout.addView(Advertise.ironSourceBannerLayout);
        Advertise.ironSourceBannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                Log.d(TAG, "onBannerAdLoaded: Banner Loaded");
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onBannerAdLoadFailed: "+ironSourceError);
                // The view change is posted to the UI thread because views may only be changed
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears every child of the layout, not only the banner, so a failed load
                        // leaves the container empty.
                        layout.removeAllViews();
                    }
                });

            }

            @Override
            public void onBannerAdClicked() {
                Log.d(TAG, "onBannerAdClicked: Banner Clicked");
            }

            @Override
            public void onBannerAdScreenPresented() {
                Log.d(TAG, "onBannerAdScreenPresented: Banner presented");
            }

            @Override
            public void onBannerAdScreenDismissed() {
                Log.d(TAG, "onBannerAdScreenDismissed: Banner Dismissed");
            }

            @Override
            public void onBannerAdLeftApplication() {
                Log.d(TAG, "onBannerAdLeftApplication: Banner AdLeftApp");
            }
        });
        // Init and loadBanner run only for users without the ad-removal purchase.
        if(!isPurchased(activity.getApplicationContext()))
        {
            IronSource.init(activity,"YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);
            IronSource.loadBanner(ironSourceBannerLayout);
        }

    }



    /**
     * Loads one interstitial and shows it as soon as it is ready, so the ad appears right after
     * the loading spinner rather than on a later user action.
     */
    public static void Interstitial_Advertisement(final Activity activity)
    {
        InterstitialListener interstitialListener = new InterstitialListener() {

            @Override
            public void onInterstitialAdReady() {
                    // The spinner is dismissed first so it is not left on screen behind or after
                    // the ad.
                    if(loader.isShowing())
                    {
                        loader.dismiss();
                    }
                   // Readiness is checked again before showing; if it is false, nothing is shown
                   // and the spinner is already gone.
                   if(IronSource.isInterstitialReady())
                   {
                       IronSource.showInterstitial();

                   }
                Log.d(TAG, "onInterstitialAdReady: Ad Ready");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onInterstitialAdLoadFailed: "+ironSourceError);
                if(loader.isShowing())
                {
                    loader.dismiss();
                }
                // Each outcome logs a different event code through FirebaseConstants: 3 here, 1 on
                // show success, 2 on show failure.
                FirebaseConstants.logAdvertiseEvent(activity,3);
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.d(TAG, "onInterstitialAdOpened: Ad opened");
            }

            @Override
            public void onInterstitialAdClosed() {

                Log.d(TAG, "onInterstitialAdClosed: Ad Closed");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                if(loader.isShowing())
                {
                    loader.dismiss();
                }
                FirebaseConstants.logAdvertiseEvent(activity,1);
                Log.d(TAG, "onInterstitialAdShowSucceeded: Ad Shown Successfully");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onInterstitialAdShowFailed: "+ironSourceError);
                if(loader.isShowing())
                {
                    loader.dismiss();
                }
                FirebaseConstants.logAdvertiseEvent(activity,2);
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.d(TAG, "onInterstitialAdClicked: Clicked");
            }
        };

        // The listener is set after init but before loadInterstitial so the callbacks for this
        // load reach it.
        IronSource.init(activity,"YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.setInterstitialListener(interstitialListener);
            IronSource.loadInterstitial();

    }


    /**
     * Does nothing for purchased users; otherwise a new non-cancelable loader is shown, so Back
     * cannot close it, and it stays up until an interstitial callback dismisses it.
     */
    public static void loadAdvertisement(final Activity activity)
    {
        if(!isPurchased(activity.getApplicationContext())) {
            loader = new loader(activity);
            loader.setCancelable(false);
            // The window background is made transparent so only the loader layout's own content is
            // drawn.
            loader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loader.show();
            Interstitial_Advertisement(activity);
        }
    }

    /**
     * The null and isDestroyed checks plus nulling the field make repeated calls, or a call before
     * any banner exists, do nothing.
     */
    public static void DestroyBanner()
    {
        if(ironSourceBannerLayout != null && !ironSourceBannerLayout.isDestroyed()) {
            IronSource.destroyBanner(ironSourceBannerLayout);
            ironSourceBannerLayout=null;
        }
    }

    /**
     * Opens the store app through a market: URI; if no activity handles it, falls back to the web
     * store page, and that second launch is not caught.
     */
    private static void rateFromAdvertisement(final Context context)
    {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + context.getPackageName()));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Requests ReviewInfo and, only if that succeeds, launches the review flow; a failed request
     * ends silently. Flow completion does not reveal whether the user actually left a review, so
     * the rated flag and SplashScreen.RATE_COUNTER record only that the flow finished.
     */
    public static void showRateDialogue(Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Log.d(TAG, "showRateApp: <-- Review Info --> " + reviewInfo);
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow task's result type is Void, so getResult logs null.
                    Log.d(TAG, "showRateApp: <-- Flow Completed --> " + task1.getResult());
                    setAppRated(activity,true);
                    SplashScreen.RATE_COUNTER++;
                });
            }

        });
    }

    /**
     * Defaults to false when the key has never been written, so ads are shown until setPurchased
     * stores true.
     */
    public static boolean isPurchased(Context context)
    {
        sharedPreferences = context.getSharedPreferences("mySharedPref",Context.MODE_PRIVATE);
        boolean isPurchased = sharedPreferences.getBoolean("isPurchasedAdvertisement",false);
        return isPurchased;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * an isPurchased call right after sees the new value.
     */
    public static void setPurchased(Context context,boolean isPurchased)
    {
        sharedPreferences = context.getSharedPreferences("mySharedPref",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putBoolean("isPurchasedAdvertisement",isPurchased);
        editor.apply();

    }

    /**
     * Defaults to false until setAppRated stores true.
     */
    public static boolean isAppRated(Context context)
    {
        sharedPreferences = context.getSharedPreferences("mySharedPref",Context.MODE_PRIVATE);
        boolean isRated = sharedPreferences.getBoolean("isAppRated",false);
        return isRated;
    }
    public static void setAppRated(Context context,boolean isRated)
    {
        sharedPreferences = context.getSharedPreferences("mySharedPref",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putBoolean("isAppRated",isRated);
        editor.apply();

    }

    /**
     * Reads the "isShared" key, defaulting to false; the local variable name does not match the
     * key.
     */
    public static boolean isAppShared(Context context)
    {
        sharedPreferences = context.getSharedPreferences("mySharedPref",Context.MODE_PRIVATE);
        boolean isRated = sharedPreferences.getBoolean("isShared",false);
        return isRated;
    }
    /**
     * Writes the "isShared" key; the isRated parameter is the shared value.
     */
    public static void setAppShared(Context context,boolean isRated)
    {
        sharedPreferences = context.getSharedPreferences("mySharedPref",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putBoolean("isShared",isRated);
        editor.apply();

    }

    /**
     * Framework AlertDialog that cannot be cancelled from outside; OK dismisses and opens
     * PurchaseScreen, "Not Now" only dismisses.
     */
    public static void showPremiumDialogue(final Context context)
    {
        new AlertDialog.Builder(context).setTitle("Pictionary Word")
                .setMessage("This is the premium feature. Please unlock to access.")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        moveToPurchaseScreen(context);

                    }
                }).setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }


    /**
     * Custom premium dialog; context must be an Activity because of the casts here and in
     * moveToPurchaseScreen.
     */
    public static void showPremiumDialog(final Context context){
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);

        ViewGroup viewGroup = ((Activity)context).findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.premium_purchase_dialog, viewGroup, false);
        dialogBuilder.setView(dialogView);
        androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();
        // A transparent decor view lets the inflated layout's own background define the dialog's
        // look.
        alertDialog.getWindow().getDecorView().setBackgroundColor(context.getResources().getColor(
                android.R.color.transparent));
        alertDialog.show();


        // Buttons are looked up after show(), once the dialog content is installed; the null
        // checks skip wiring a button whose id is absent from the layout.
        Button btnCancelPremiumDialog = alertDialog.findViewById(R.id.cancelBtn);
        Button btnOkPremiumDialog = alertDialog.findViewById(R.id.okBtn);

        if (btnCancelPremiumDialog != null) {
            btnCancelPremiumDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        }

        if(btnOkPremiumDialog != null)
        {
            btnOkPremiumDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    moveToPurchaseScreen(context);
                }
            });
        }
    }

    /**
     * Starts PurchaseScreen with a slide-in transition; the cast requires context to be an
     * Activity.
     */
    public static void moveToPurchaseScreen(Context context)
    {
        Intent purchaseIntent = new Intent(context, PurchaseScreen.class);
        context.startActivity(purchaseIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


    private static void askForSharing(Context context)
    {
        new AlertDialog.Builder(context).setCancelable(false)
                .setTitle("We love you!")
                .setMessage("Your simple share will move an inch closer towards our dream. Please share and support us.")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("Share Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The shared flag is stored before the chooser opens, so it is true even if the
                // user then backs out of sharing.
                setAppShared(context,true);
                shareAppToContactFromAdvertisement(context);
            }
        }).create().show();
    }

    /**
     * Builds a plain-text message with the Play Store link for this package and opens a chooser;
     * any exception is only logged.
     */
    private static void shareAppToContactFromAdvertisement(Context context)
    {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Best Pictionary App");
            String shareMessage= "Best Pictionary App!! \n\nI found one of the best pictionary App. Please download from this link : \n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName()+"\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            context.startActivity(Intent.createChooser(shareIntent, "Choose an application"));
        } catch (Exception e) {
            Log.d("tag", "" + e.toString());
        }
    }

}
