/*
 * Part of the Google Play Billing stand-in (see BillingClient.java in this folder).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
