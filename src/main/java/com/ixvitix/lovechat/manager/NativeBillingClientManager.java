/*
 * Runs Google Play in-app purchases through one static BillingClient shared by the app. A selling
 * screen calls init, which ends any earlier connection, stores the activity and purchase callback,
 * and connects; startInAppPurchase then looks up the product and opens the payment sheet. The
 * payment outcome arrives later in the shared PurchasesUpdatedListener and goes to the stored
 * callback. queryPurchases and consumeAsync finish bought items, and endConnection clears the
 * client, activity and callback, so results meant for a closed screen are dropped.
 */
package com.ixvitix.lovechat.manager;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.Collections;
import java.util.List;

/**
 * FileName: NativeBillingClientManager
 * Google Play 内购. One connection at a time: init opens it for the screen that sells, and
 * endConnection closes it when that screen is destroyed.
 */
public class NativeBillingClientManager {

    /**
     * These live for the whole process; endConnection is what lets go of the activity.
     */
    private static BillingClient sBillingClient;
    private static Activity sActivity;
    private static OnPurchaseCallBack sPurchaseCallBack;

    /**
     * 支付结果: OK goes to onPaySuccess, a user cancel to onUserCancel, any other code to
     * responseCode.
     */
    private static final PurchasesUpdatedListener sPurchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            int responseCode = billingResult.getResponseCode();
            LoggerManager.getInstance().d("onPurchasesUpdated responseCode = " + responseCode + ", purchases = " + purchases);
            // A result arriving after endConnection finds no callback and is only logged.
            if (sPurchaseCallBack == null) {
                return;
            }
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                // The purchases reach the callback as the library gave them; consuming them is
                // left to the receiver through consumeAsync.
                sPurchaseCallBack.onPaySuccess(purchases);
            } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                sPurchaseCallBack.onUserCancel();
            } else {
                sPurchaseCallBack.responseCode(billingResult, responseCode);
            }
        }
    };

    /**
     * 初始化并连接 Google Play. A failed connection is reported as disconnected; a purchase started
     * then fails in startInAppPurchase.
     */
    public static void init(Activity activity, OnPurchaseCallBack purchaseCallBack, final OnNativeBillingClientConnectionCallBack connectionCallBack) {
        // Ending first means a second init, e.g. from a reopened screen, never leaves an older
        // client connected or an older screen's callback in place.
        endConnection();
        sActivity = activity;
        sPurchaseCallBack = purchaseCallBack;
        sBillingClient = BillingClient.newBuilder(activity)
                .setListener(sPurchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        sBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LoggerManager.getInstance().d("onBillingSetupFinished responseCode = " + billingResult.getResponseCode());
                if (connectionCallBack == null) {
                    return;
                }
                // Any setup code other than OK, e.g. BILLING_UNAVAILABLE, reaches the caller the
                // same way as a dropped connection.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    connectionCallBack.onBillingServiceConnectionSuccess(billingResult);
                } else {
                    connectionCallBack.onBillingServiceDisconnected();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (connectionCallBack != null) {
                    connectionCallBack.onBillingServiceDisconnected();
                }
            }
        });
    }

    /**
     * 查询商品并拉起 Google Play 支付. The result of the payment reaches the OnPurchaseCallBack given
     * to init.
     *
     * @param userId 用户id, sent to Google Play as the obfuscated account id
     * @param sku    商品id (CoinsInfoBean.appleGoodsId)
     */
    public static void startInAppPurchase(String userId, final String sku, final OnInAppPurchaseCallBack callBack) {
        // Checked before anything else, so a purchase started before setup finished or after
        // endConnection fails at once with SERVICE_DISCONNECTED and never queries.
        if (sBillingClient == null || !sBillingClient.isReady()) {
            callBack.onFailed(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Google Play billing is not connected");
            return;
        }
        // Tells the caller the lookup has begun, e.g. to show progress; every later step reports
        // through the same callBack.
        callBack.onQuerySkuDetailAsync();
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(sku))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        // The lookup answers asynchronously, so everything below runs after this method has
        // returned.
        sBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                callBack.onFailed(billingResult.getResponseCode(), billingResult.getDebugMessage());
                return;
            }
            // An OK answer with no details means Play returned nothing for this sku; it is
            // reported with the OK code and a message naming the sku.
            if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                callBack.onFailed(billingResult.getResponseCode(), "The product " + sku + " is not available");
                return;
            }
            callBack.onSkuDetailsResponse(skuDetailsList);
            // The screen may have closed while the lookup ran.
            if (sBillingClient == null || sActivity == null) {
                return;
            }
            // Only the first details entry is used, since the query asked for a single sku.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .setObfuscatedAccountId(userId)
                    .build();
            BillingResult launchResult = sBillingClient.launchBillingFlow(sActivity, flowParams);
            // OK here only means the payment sheet opened; the payment itself is reported later to
            // the init callback, not to callBack.
            if (launchResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                callBack.onLaunchingGooglePay();
            } else {
                callBack.onFailed(launchResult.getResponseCode(), launchResult.getDebugMessage());
            }
        });
    }

    /**
     * 查询已购买未消耗的商品. Null while not connected or when the query fails.
     */
    public static List<Purchase> queryPurchases(String skuType) {
        // Null covers both not connected and a failed query, while an empty list means a working
        // query found nothing.
        if (sBillingClient == null || !sBillingClient.isReady()) {
            return null;
        }
        Purchase.PurchasesResult purchasesResult = sBillingClient.queryPurchases(skuType);
        if (purchasesResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return null;
        }
        return purchasesResult.getPurchasesList();
    }

    /**
     * 消耗商品, so that it can be bought again.
     */
    public static void consumeAsync(Purchase purchase, ConsumeResponseListener listener) {
        // Uses the client opened by init, so it belongs between init and endConnection; the
        // outcome and the purchase token come back to listener.
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        sBillingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * 关闭连接, and drops the screen and its callbacks.
     */
    public static void endConnection() {
        // Calling it again, or before any init, just clears the fields, since a client is ended
        // only when one exists.
        if (sBillingClient != null) {
            sBillingClient.endConnection();
            sBillingClient = null;
        }
        sActivity = null;
        sPurchaseCallBack = null;
    }

    public interface OnInAppPurchaseCallBack {
        void onQuerySkuDetailAsync();

        void onSkuDetailsResponse(List<SkuDetails> skuDetailsList);

        void onLaunchingGooglePay();

        void onFailed(int code, String msg);
    }

    public interface OnPurchaseCallBack {
        void responseCode(BillingResult billingResult, int responseCode);

        void onPaySuccess(List<Purchase> purchases);

        void onUserCancel();
    }

    public interface OnNativeBillingClientConnectionCallBack {
        void onBillingServiceConnectionSuccess(BillingResult billingResult);

        void onBillingServiceDisconnected();
    }
}
