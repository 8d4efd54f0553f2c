/*
 * Part of the Google Play Billing stand-in (see BillingClient.java in this folder): what the local
 * store holds. It takes no payment, so it holds no purchase unless test code puts one here.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class LocalStore {
    /** The price every in-app product is listed at; nothing is ever charged. */
    public static final String PLACEHOLDER_PRICE = "$0.00";

    public static final List<Purchase> purchases = new ArrayList<>();

    private LocalStore() {
    }

    static boolean holds(String productId) {
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(productId)) {
                return true;
            }
        }
        return false;
    }
}
