/*
 * Checks and manages the single remove-ads in-app product through Google Play Billing.
 * startIAPCheck shows a blocking loader and waits 1.5 seconds; it then either records an offline
 * result or calls initPurchase. initPurchase builds the shared static BillingClient and connects;
 * once setup finishes, it queries existing purchases to set the ad-free flag and fetches the
 * product details needed to launch a purchase later. handlePurchaseEvent starts the billing flow,
 * and the client's update listener passes bought items to handlePurchase, which consumes and
 * acknowledges them. dismissLoader calls the IAPCheckCallback stored by startIAPCheck, so that
 * call must come first.
 */
package com.nt.pictionary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.nt.pictionary.Advertisement.Advertise;
import com.nt.pictionary.loader.loader;

import java.util.List;
import java.util.Objects;

public class IAPCheck {

    public static final String TAG = "IAPCheckTAG";
    /**
     * Shared by every method here and replaced each time initPurchase runs.
     */
    static BillingClient billingClient;
    /**
     * Set by handlePurchaseEvent. It gates the purchase success and fail analytics, so only flows
     * started from the purchase screen are counted.
     */
    static boolean isFromPurchaseScreen;
    /**
     * Set in startIAPCheck by casting the activity; dismissLoader calls it without a null check.
     */
    public static IAPCheckCallback iapCheckCallback;
    static loader mLoader;

    /**
     * Becomes true only after product details arrive with an OK, non-empty reply.
     * handlePurchaseEvent uses it to decide whether to connect again.
     */
    public static boolean isInitPurchase;

    /**
     * The remove-ads product, filled in by queryPurchase. While it is null, handlePurchaseEvent
     * launches no billing flow.
     */
    public static ProductDetails productDetails;

    /**
     * Formatted local price of the product, also copied to SplashScreen.inAppCurrency; it stays
     * empty until details load.
     */
    public static String purchasePriceforSKU = "";

    /**
     * Lets the starting activity continue once the check ends, whether the device was offline,
     * billing disconnected or setup finished.
     */
    public interface IAPCheckCallback {
        void onIAPCheckEnd();
    }

    public static void startIAPCheck(Activity activity) {

        startLoader(activity);
        // Throws ClassCastException if the activity does not implement IAPCheckCallback.
        iapCheckCallback = (IAPCheckCallback) activity;
        // The Handler posts to the calling thread's looper. When offline, it logs status 4, clears
        // the purchased flag and closes the loader without touching billing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDeviceOnline(activity)) {
                    initPurchase(activity);
                } else {
                    FirebaseConstants.logIAPCheckEvents(activity, 4);
                    Advertise.setPurchased(activity, false);
                    dismissLoader();
                }
            }
        }, 1500);
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A missing
     * service or any exception falls through to false.
     */
    public static boolean isDeviceOnline(Context context) {
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager.getActiveNetworkInfo() != null) {
                Log.d(TAG, "isDeviceOnlineInSplash: <-- Network Type --> " + connManager.getActiveNetworkInfo().getType());
                return connManager.getActiveNetworkInfo().isConnected();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static void initPurchase(Activity context) {

        // The update listener receives results of billing flows launched by handlePurchaseEvent.
        // OK with purchases hands each purchase to handlePurchase. Cancel and other errors log a
        // fail event only for purchase-screen flows. Already owned sets the purchased flag and
        // closes PurchaseScreen.payment, which must be set by then.
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                        //Tracking purchase update
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            Log.e("InApp", "purchaseUpdateListener-- purchases-- " + purchases.toString());
                            for (Purchase purchase : purchases) {
                                handlePurchase(purchase, context);
                            }
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            Log.e("InApp", "purchaseUpdateListener-- USER_CANCELED-- ");
                            if (isFromPurchaseScreen) {
                                FirebaseConstants.logPurchaseFailEvent(context);
                            }
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            Log.e("InApp", "purchaseUpdateListener-- ITEM_ALREADY_OWNED-- ");
                            Advertise.setPurchased(context, true);
                            if (!PurchaseScreen.payment.isFinishing()) {
                                PurchaseScreen.payment.finish();
                            }
                        } else {
                            Log.e("InApp", "purchaseUpdateListener-- OTHER-- " + billingResult.getResponseCode());
                            if (isFromPurchaseScreen) {
                                FirebaseConstants.logPurchaseFailEvent(context);
                            }
                        }
                    }
                })
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

                // A lost connection counts as a failed check (status 3), and the user is treated
                // as not purchased.
                Log.e("InApp", "onBillingServiceDisconnected:Billing Service Disconnected");
                Advertise.setPurchased(context, false);
                FirebaseConstants.logIAPCheckEvents(context, 3);
                dismissLoader();
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // The result code is not checked here. Both queries are asynchronous and the
                // loader closes right after they start, so their results may arrive after
                // onIAPCheckEnd.
                Log.e("InApp", "onBillingServiceDisconnected:Billing Setup Success");

                isAlreadyPurchaseQuery(context);
                queryPurchase();
                dismissLoader();
            }
        });
    }


    // Check whether the user has already purchased
    public static void isAlreadyPurchaseQuery(Activity context) {
        // Does nothing unless the client is connected, so no status event is logged in that case.
        if (billingClient.isReady()) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            Log.d(TAG, "onQueryPurchasesResponse: <---Query Purchase Result---> " + list);
                            // Only the first purchase returned is examined. It counts as owned
                            // only if it lists the remove-ads id and is in the PURCHASED state;
                            // otherwise, or with an empty list, status 2 is logged and the flag is
                            // cleared.
                            if (!list.isEmpty()) {
                                if (list.get(0).getProducts().contains("com.nt.pictionary.removeads")
                                        && list.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    FirebaseConstants.logIAPCheckEvents(context, 1);
                                    Advertise.setPurchased(context, true);
                                } else {
                                    FirebaseConstants.logIAPCheckEvents(context, 2);
                                    Advertise.setPurchased(context, false);
                                }
                            } else {
                                FirebaseConstants.logIAPCheckEvents(context, 2);
                                Advertise.setPurchased(context, false);
                            }
                        }
                    }
            );
        }

    }

    /**
     * Asks Play for details of the remove-ads product alone. On an OK, non-empty reply it keeps
     * the matching entry, publishes its price and marks billing as initialised.
     */
    private static void queryPurchase() {

        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("com.nt.pictionary.removeads")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
        );

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {

                Log.d(TAG, "onProductDetailsResponse: <--- Response SKU --->" + billingResult.getResponseCode());
                Log.d(TAG, "onProductDetailsResponse: <--- Response List SKU --->" + list);

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                    for (ProductDetails productDetailsItem : list) {
                        // Each returned item must have one-time offer details, or requireNonNull
                        // throws inside the callback.
                        Log.d(TAG, "onProductDetailsResponse: <--- SKU details --->" + productDetailsItem.getProductId() + "<--- Price ---> " + Objects.requireNonNull(productDetailsItem.getOneTimePurchaseOfferDetails()).getFormattedPrice());
                        if (productDetailsItem.getProductId().equalsIgnoreCase("com.nt.pictionary.removeads")) {
                            productDetails = productDetailsItem;
                        }
                    }
                    // Reads the field after the loop, so it needs the reply to hold the remove-ads
                    // id or a value set on an earlier call.
                    purchasePriceforSKU = Objects.requireNonNull(productDetails.getOneTimePurchaseOfferDetails()).getFormattedPrice();
                    SplashScreen.inAppCurrency = purchasePriceforSKU;
                    isInitPurchase = true;
                }
            }
        });

    }


    /**
     * For a PURCHASED item, both consume and acknowledge are started. Either OK callback sets the
     * purchased flag, logs success for purchase-screen flows and closes PurchaseScreen.payment, so
     * these steps can run twice for one purchase. A purchase in any other state triggers neither
     * call.
     */
    private static void handlePurchase(Purchase purchase, Activity context) {

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String outToken) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("InApp", "onConsumeResponse-- Success-- ");
                    Advertise.setPurchased(context, true);

                    if (isFromPurchaseScreen) {
                        FirebaseConstants.logPurchaseSuccessEvent(context);
                    }
                    if (!PurchaseScreen.payment.isFinishing()) {
                        PurchaseScreen.payment.finish();
                    }
                }
                Log.e("InApp", "onConsumeResponse-- code-- " + billingResult.getResponseCode());
            }
        };
        // Consuming is asynchronous, so the acknowledge below starts without waiting for this
        // result.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }

        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("InApp", "onConsumeResponse-- Success-- ");
                    Advertise.setPurchased(context, true);
                    if (isFromPurchaseScreen) {
                        FirebaseConstants.logPurchaseSuccessEvent(context);
                    }
                    if (!PurchaseScreen.payment.isFinishing()) {
                        PurchaseScreen.payment.finish();
                    }
                }
                Log.d("InApp", "onAcknowledgePurchaseResponse-- code-- " + billingResult.getResponseCode());
            }
        };

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    /**
     * Stores where the flow came from for the listeners to read. If the details were never loaded,
     * it connects again, but that is asynchronous, so this call launches the flow only if
     * productDetails was already cached. When offline, it only shows a toast.
     */
    public static void handlePurchaseEvent(Activity context, boolean isFromPurchaseScreen) {
        IAPCheck.isFromPurchaseScreen = isFromPurchaseScreen;
        if (isDeviceOnline(context)) {
            if (!isInitPurchase) {
                initPurchase(context);
            }
            if (productDetails != null) {
                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                        ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                        .setProductDetails(productDetails)
                                        .build()
                        );
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();
                billingClient.launchBillingFlow(context, billingFlowParams);
            }
        } else {
            Toast.makeText(context, "Connect To Internet", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The loader is non-cancellable and drawn on a transparent window. It is kept in a static
     * field so dismissLoader can close it.
     */
    public static void startLoader(Activity context) {

        mLoader = new loader(context);
        mLoader.setCancelable(false);
        mLoader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLoader.show();
    }

    /**
     * Closes the loader only if it is showing, but notifies the callback on every call, so each
     * disconnect or setup result reaches onIAPCheckEnd.
     */
    public static void dismissLoader() {

        if (mLoader != null && mLoader.isShowing()) {
            mLoader.dismiss();
        }
        iapCheckCallback.onIAPCheckEnd();
    }

}
