/*
 * Stand-in for Google Play Billing, which can't be had here: a local store that takes no payment.
 * It holds the purchases in LocalStore (none, unless test code puts one there) and answers every
 * call through its listener on the main looper, as the real client does.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always answers OK and never disconnects, where the real client can fail to connect.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> held = new ArrayList<>();
        if (params.productType.equals(ProductType.INAPP)) {
            held.addAll(LocalStore.purchases);
        }
        post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), held));
    }

    /**
     * Lists every INAPP id asked for at the placeholder price, even ids no store has set up.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (product.productType.equals(ProductType.INAPP)) {
                details.add(new ProductDetails(product.productId, LocalStore.PLACEHOLDER_PRICE));
            }
        }
        post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * Opens no purchase screen and never answers OK: ITEM_ALREADY_OWNED if a product is held, else
     * BILLING_UNAVAILABLE, passed on with a null purchase list.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int code = BillingResponseCode.BILLING_UNAVAILABLE;
        for (BillingFlowParams.ProductDetailsParams product : params.productDetailsParamsList) {
            if (LocalStore.holds(product.productDetails.getProductId())) {
                code = BillingResponseCode.ITEM_ALREADY_OWNED;
            }
        }
        BillingResult result = new BillingResult(code);
        post(() -> listener.onPurchasesUpdated(result, null));
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        post(() -> responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
