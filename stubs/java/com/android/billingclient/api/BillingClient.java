// Stand-in for Google Play Billing (com.android.billingclient.api, a store service; the served 4.0.0
// lacks the Purchase.getSku() of the 3.x API that the app calls). It answers unpaid: the store connects
// and knows each product asked for, but a purchase flow ends with no purchase. As the one exception, a
// test may make it pay by replacing sPurchaseFlow from its own code; nothing outside the tests does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    /** How a purchase flow ends: the purchase the user paid for, or null when nothing was paid. */
    interface PurchaseFlow {
        Purchase end(String sku, String accountId);
    }

    /** The store's answer: unpaid. Package-private, so only a test in this package can replace it. */
    static PurchaseFlow sPurchaseFlow = (sku, accountId) -> null;
    /** Purchases paid and not yet consumed, which the store keeps for the device. */
    static final List<Purchase> sOwnedPurchases = new ArrayList<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mListener;
    private boolean mReady;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mMainHandler.post(() -> {
            mReady = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return mReady;
    }

    /** Drops the answers not yet delivered, so none reaches a closed screen. */
    public void endConnection() {
        mReady = false;
        mMainHandler.removeCallbacksAndMessages(null);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        for (String sku : params.mSkus) {
            skuDetailsList.add(new SkuDetails(sku, params.mType));
        }
        mMainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), skuDetailsList));
    }

    /** Opens the flow; its end reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mMainHandler.post(() -> {
            Purchase purchase = sPurchaseFlow.end(params.mSkuDetails.mSku, params.mAccountId);
            if (purchase == null) {
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ERROR, "The purchase was not paid"), null);
            } else {
                sOwnedPurchases.add(purchase);
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(sOwnedPurchases));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean owned = sOwnedPurchases.removeIf(purchase -> purchase.getPurchaseToken().equals(params.mPurchaseToken));
        BillingResult result = owned ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "The item is not owned");
        mMainHandler.post(() -> listener.onConsumeResponse(result, params.mPurchaseToken));
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
