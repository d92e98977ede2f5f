/*
 * A bottom-sheet coin store lists recharge packages in a three-column grid and takes payment
 * through either Google Play billing or a PayerMax web page. A Buy tap fixes the chosen package in
 * mCoinsInfoBean. Google Play then runs purchase, consume, server sign through the view model,
 * then a user-info refresh. PayerMax instead fetches a token URL, opens WebPayerMaxActivity for a
 * result, and joins the same refresh on status "1". When billing connects, the first in-app
 * purchase returned by the local query is offered for consumption through a confirm dialog.
 * mPurchase carries whichever purchase is being consumed on to the sign and tracking steps.
 */
package com.ixvitix.lovechat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.WalletListAdapter;
import com.ixvitix.lovechat.bean.CoinsStoreBean;
import com.ixvitix.lovechat.bean.PayerMaxToken;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.ActivityWalletDiaologBinding;
import com.ixvitix.lovechat.manager.NativeBillingClientManager;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.lovechat.ui.dialog.NormalCommonDialog;
import com.ixvitix.lovechat.utils.AppUploadEventUtils;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_toast.manager.ToastManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WalletDialogActivity extends BaseActivity<BaseViewModel> implements NormalCommonDialog.NormalCommonDialogCallback {
    /**
     * Extra key for the entry point; when present, initData tracks it as Store.Soure.
     */
    private static final String PARAM_SOURCE = "param_source";
    private ActivityWalletDiaologBinding mBinding;
    private WalletListAdapter mWalletListAdapter;
    /**
     * The package picked at the last Buy tap. Its goods id, coin count and dollar value are read
     * later, so it must be set before any payment callback arrives.
     */
    private CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean mCoinsInfoBean;
    /**
     * The purchase being consumed and signed. It is set from the leftover query on connection or
     * by consumeAsync on success, and its order id is read when signing succeeds.
     */
    private Purchase mPurchase;
    /**
     * Country codes for which a payment-type choice is offered outside approval mode; initCountrys
     * fills it.
     */
    private Map<String, String> mCountrys = new HashMap<>();

    /**
     * Starts the store with a source tag and a slide-up entry; finish plays the matching
     * slide-down exit.
     */
    public static void startCoinsStoreActivity(Activity context, String source) {
        Intent intent = new Intent(context, WalletDialogActivity.class);
        intent.putExtra(PARAM_SOURCE, source);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.ac_bottom_in, R.anim.ac_bottom_silent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_bottom_silent, R.anim.ac_bottom_out);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested on every API level except 26, before super.onCreate runs.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).autoDarkModeEnable(true).init();
    }

    @Override
    protected void initView() {
        mBinding = ActivityWalletDiaologBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // Last step of both payment paths: it dismisses the loading started in
                // onGooglePaySignSuccess, toasts the coins of the chosen package and closes the
                // store.
                dismssLoading();
                toast(mCoinsInfoBean.coins + " " + getString(R.string.coins_received_tip));
                finish();
            }
        });

        mViewModel.getGooglePayLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                trackEvent("Store.Buyit.success");
                // The revenue sent is 85% of the package dollar price, so 4.99 becomes 4.2415. It
                // is tagged with the order id of the purchase just consumed.
                AppUploadEventUtils.appsflyerRechargeTrackEvent("af_purchase",mCoinsInfoBean.dollar*0.85,mPurchase.getOrderId());
                LoggerManager.getInstance().d("appflyer rechargeCoins  = mPurchase.getOrderId() = " + mPurchase.getOrderId() + ", mDollar = " + mCoinsInfoBean.dollar);
                onGooglePaySignSuccess();
            }
        });

        mViewModel.getPayerTokenLiveData().observe(this, new Observer<PayerMaxToken>() {
            @Override
            public void onChanged(PayerMaxToken payerMaxToken) {
                // Opens the PayerMax page for a result; the answer comes back in onActivityResult
                // under PAY_REQUEST_CODE.
                if (payerMaxToken != null) {
                    Intent intent = new Intent(mContext, WebPayerMaxActivity.class);
                    intent.putExtra(WebPayerMaxActivity.PARAM_URL, payerMaxToken.requestUrl);
                    startActivityForResult(intent, PAY_REQUEST_CODE);
                }
            }
        });
    }

    /**
     * Clearing first keeps the map at exactly these six codes if this runs again.
     */
    private void initCountrys() {
        mCountrys.clear();
        mCountrys.put("SA", "沙特阿拉伯");
        mCountrys.put("AE", "阿拉伯联合酋长国");
        mCountrys.put("OM", "阿曼");
        mCountrys.put("BH", "巴林");
        mCountrys.put("KW", "科威特");
        mCountrys.put("QA", "卡塔尔");
    }

    @Override
    protected void initListener() {
        mBinding.closeIv.setOnClickListener((View view) -> {
            trackEvent("Store.Close");
            onBackPressed();
        });
        mBinding.buyItTv.setOnClickListener(v -> {
            // Rapid repeat taps return early. The Store.Buyit event below still fires even when no
            // package is checked.
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Store.Buyit");
            if (mWalletListAdapter.getCheckedIndex() == -1) {
                return;
            }
            int checkedIndex = mWalletListAdapter.getCheckedIndex();
            mCoinsInfoBean = (CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean) mWalletListAdapter.getListData().get(checkedIndex);
            // With the approval flag on, Google Play is always used; otherwise a locale check
            // decides whether PayerMax is offered.
            if (Constants.GOOGLE_PLAY_APPROVE) {
                startGooglePay();
            } else {
                String country = Locale.getDefault().getCountry();
                String language = Locale.getDefault().getLanguage();
                LoggerManager.getInstance().e("language = " + language + ", country = " + country);
                // The choice appears when the device country is one of the six codes or the
                // language is Arabic. For example, ar with country EG still shows the sheet, while
                // en-US goes straight to Google Play. Dialog id 1900 routes the pick to
                // actionSheetBottomDialogItemClick.
                if (mCountrys.containsKey(country) || (!TextUtils.isEmpty(language) && "ar".equalsIgnoreCase(language))) {
                    NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(), "pay_type_dialog", getString(R.string.pay_type_title), new String[]{getString(R.string.google_pay), getString(R.string.payer_max_pay)}, getString(R.string.app_cancel), 1900);
                } else {
                    startGooglePay();
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Ends the static billing connection opened in initNativeBillingClientManager.
        NativeBillingClientManager.endConnection();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        String source = getIntent().getStringExtra(PARAM_SOURCE);
        if (!TextUtils.isEmpty(source)) {
            trackEvent("Store", "Store.Soure", source);
        }

        // Countries must be filled before any Buy tap. Billing starts here so its connection
        // callback can surface leftover purchases while the list loads.
        initCountrys();
        initNativeBillingClientManager();
        // Appending an empty string passes text, so setText does not treat the number as a string
        // resource id.
        mBinding.balacneTv.setText(UserManager.getUserCoins() + "");
        initRecyclerView();
        getChargeData(true);
    }

    private void initRecyclerView() {
        mWalletListAdapter = new WalletListAdapter();
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // Span count 3 matches the grid layout manager above.
        mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) mContext.getResources().getDimension(R.dimen.qb_px_10), false));
        mBinding.recyclerView.setAdapter(mWalletListAdapter);
    }

    @Override
    protected void handleRechargeData(boolean isRefresh, CoinsStoreBean mData) {
        // A null or empty list closes the store with a failure toast. Otherwise the first package
        // is preselected, so Buy works without a tap.
        List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> mListData = mData.chargePageListVo.normalList;
        if (mListData != null && mListData.size() != 0) {
            mWalletListAdapter.refreshListData(mListData);
            mWalletListAdapter.setCheckedIndex(0);
        } else {
            ToastManager.getInstance().show(getString(R.string.get_store_data_failed));
            finish();
        }
    }

    private void startGooglePay() {
        // Passes the user id and the package's appleGoodsId. Loading shows while product details
        // are queried, and any failure toasts and closes the store. Purchase results arrive
        // through the OnPurchaseCallBack registered in initNativeBillingClientManager.
        NativeBillingClientManager.startInAppPurchase(UserManager.getUserFormLocal().userBaseInfoVo.id + "", mCoinsInfoBean.appleGoodsId, new NativeBillingClientManager.OnInAppPurchaseCallBack() {
            @Override
            public void onQuerySkuDetailAsync() {
                showLoading();
            }

            @Override
            public void onSkuDetailsResponse(List<SkuDetails> skuDetailsList) {
                dismssLoading();
            }

            @Override
            public void onLaunchingGooglePay() {
                toast(getString(R.string.launch_gpay));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismssLoading();
                toast(errorMsg);
                finish();
            }
        });
    }

    private void initNativeBillingClientManager() {
        NativeBillingClientManager.init(this, new NativeBillingClientManager.OnPurchaseCallBack() {
            @Override
            public void responseCode(BillingResult responseCod, int errorMsg) {
                // Any non-zero code is tracked with that number appended, so 7 gives
                // purchase_error_code_7. The store then closes.
                if (errorMsg != 0) {
                    trackEvent("purchase_error_code_" + errorMsg);
                    toast(responseCod.getDebugMessage());
                    finish();
                }
            }

            @Override
            public void onPaySuccess(List<Purchase> purchases) {
                Log.d(TAG, "onPaySuccess: " + purchases);
                // Only the first purchase in the list is consumed.
                if (purchases != null && purchases.size() != 0) {
                    Purchase purchase = purchases.get(0);
                    consumeAsync(purchase);
                }
            }

            @Override
            public void onUserCancel() {
                toast(getString(R.string.app_cancel));
                trackEvent("purchase_on_user_cancel");
            }
        }, new NativeBillingClientManager.OnNativeBillingClientConnectionCallBack() {
            @Override
            public void onBillingServiceConnectionSuccess(BillingResult billingResult) {
                // Runs on each successful connection; only the first returned in-app purchase is
                // kept and offered to the user.
                List<Purchase> purchaseList = NativeBillingClientManager.queryPurchases(BillingClient.SkuType.INAPP);
                if (purchaseList != null && purchaseList.size() > 0) {
                    mPurchase = purchaseList.get(0);
                    showConsumeTip();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }


    private static final int PAY_REQUEST_CODE = 1000;

    private void showConsumeTip() {
        // Dialog id 1; a Yes answer reaches onYesClick, which consumes mPurchase.
        NormalCommonDialog.showDialogInActivity(getString(R.string.app_tip), getString(R.string.coins_unconfirm_msg), getString(R.string.app_sure), getString(R.string.app_cancel), true, 1, getSupportFragmentManager(), "consume_tip_dialog");
    }

    /**
     * Consumption must succeed before the server sign call. On failure the store toasts and
     * closes, and nothing is signed.
     */
    private void consumeAsync(final Purchase curPurchase) {
        showLoading();
        NativeBillingClientManager.consumeAsync(curPurchase, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    log("onConsumeResponse 内购: 消耗商品成功");

                    showLoading();
                    // Stored so the sign-success observer reports this purchase's order id.
                    mPurchase = curPurchase;
                    // Sends the purchase as Gson JSON together with its signature and token; the
                    // outcome arrives through getGooglePayLiveData.
                    mViewModel.googlePaySign(curPurchase.getSku(), new Gson().toJson(curPurchase), curPurchase.getSignature(), curPurchase.getPurchaseToken());
                } else {
                    dismssLoading();
                    String errorMsg = "onConsumeResponse 消耗商品失败 responseCode = " + billingResult.getResponseCode() + ", errorMsg = " + billingResult.getDebugMessage();
                    log(errorMsg);
                    toast(billingResult.getDebugMessage());
                    finish();
                }
            }
        });
    }

    @Override
    public void onYesClick(int mDialogId) {
        consumeAsync(mPurchase);
    }

    @Override
    public void onCancelClick() {

    }

    /**
     * Shared by Google Play sign success and PayerMax status 1. The fetched user arrives in the
     * getUserLiveData observer, which finishes the screen.
     */
    protected void onGooglePaySignSuccess() {
        showLoading();
        mViewModel.getSelfUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data is handled; a page closed any other way leaves the store
        // open.
        if (resultCode == RESULT_OK && requestCode == PAY_REQUEST_CODE) {
            if (data != null) {
                String status = data.getStringExtra("status");
                // Every status is tracked, including null, so status 1 becomes
                // payermax_result_wallet_1.
                trackEvent(String.format("payermax_result_wallet_%s", status));
                if ("1".equals(status)) {
                    onGooglePaySignSuccess();
                } else if ("2".equals(status)) {
                    toast(getString(R.string.payer_max_failed_tip));
                } else if ("0".equals(status)) {
                    toast(getString(R.string.payer_max_failed_tip));
                } else if ("4".equals(status)) {
                    toast(getString(R.string.payer_max_failed_tip));
                }
            }
        }
    }

    /**
     * Requests a PayerMax token for the chosen package with the second argument fixed at "0".
     */
    private void startPayerMax() {
        showLoading();
        mViewModel.getPayerMaxPay(mCoinsInfoBean.appleGoodsId, "0");
    }

    @Override
    public void actionSheetBottomDialogItemClick(int dialogId, int itemPosition, String itemTitle) {
        // Item 0 is Google Play and any other position is PayerMax. Other dialog ids go to the
        // base handler.
        if (dialogId == 1900) {
            if (itemPosition == 0) {
                startGooglePay();
            } else {
                startPayerMax();
            }
        } else {
            super.actionSheetBottomDialogItemClick(dialogId, itemPosition, itemTitle);
        }
    }
}
