// Stand-in for Google Play Billing (com.android.billingclient.api, a store service): told how the
// connection to the store went.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
