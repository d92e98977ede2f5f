/*
 * Shows a sheet that sells one offer to new users: it loads store data, keeps the first newcomer
 * offer, and sells it either through Google Play Billing or through a web payment page opened for
 * a result. Both payment paths end in onGooglePaySignSuccess, which reloads the user's own
 * profile; the profile observer then toasts the coin amount and closes the sheet. A Play purchase
 * goes from the purchase callback to consumeAsync, then to server signature verification, then to
 * the google-pay observer, and finally to the profile reload; mPurchase carries the purchase
 * between these steps. Once billing connects, an in-app purchase still returned by the query is
 * offered for consumption through a confirm dialog.
 */
package com.ixvitix.lovechat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.CoinsStoreBean;
import com.ixvitix.lovechat.bean.PayerMaxToken;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.ActivityNewUserPurchaseDiaologBinding;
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
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_toast.manager.ToastManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.libpag.PAGFile;

public class NewUserPurchaseDialogActivity extends BaseActivity<BaseViewModel> implements NormalCommonDialog.NormalCommonDialogCallback {
    /**
     * Intent extra key for the caller's source, which initData reports as a tracking event.
     */
    private static final String PARAM_SOURCE = "param_source";

    /**
     * Request code that links the web payment activity's result to onActivityResult.
     */
    private static final int PAY_REQUEST_CODE = 1000;

    private ActivityNewUserPurchaseDiaologBinding mBinding;

    /**
     * The purchase being delivered. It is set from the purchase query on connect or when
     * consumeAsync succeeds, and it is read by the google-pay observer for the order id and by
     * onYesClick.
     */
    private Purchase mPurchase;

    /**
     * The offer on sale, filled in by handleRechargeData; buy clicks return early while it is
     * still null.
     */
    private CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean mCoinsInfoBean;

    /**
     * Region codes that bring up the payment-method choice; only the keys are checked, and the
     * values are display text.
     */
    private Map<String,String> mCountrys = new HashMap<>();


    /**
     * Takes an Activity rather than a Context because it also sets the slide-up enter transition
     * right after starting the sheet.
     */
    public static void startNewUserPurchaseDialogActivity(Activity context, String source) {
        Intent intent = new Intent(context, NewUserPurchaseDialogActivity.class);
        intent.putExtra(PARAM_SOURCE, source);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.ac_bottom_in, R.anim.ac_bottom_silent);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-down exit animation replaces the default one and
        // matches the bottom-in transition used at launch.
        overridePendingTransition(R.anim.ac_bottom_silent, R.anim.ac_bottom_out);
    }


    // API 26 以外的系统版本锁定竖屏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation request is made before super.onCreate runs.
        if (android.os.Build.VERSION.SDK_INT != 26) {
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
        mBinding = ActivityNewUserPurchaseDiaologBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        // Last step of both payment paths: it dismisses loading, toasts the offer's coin count and
        // closes the sheet.
        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean user) {
                dismssLoading();
                toast(mCoinsInfoBean.coins + " " + getString(R.string.coins_received_tip));
                finish();
            }
        });

        // Fires after the server accepts the signature of a consumed Play purchase; it reads
        // mPurchase, which consumeAsync sets just before sending the sign request.
        mViewModel.getGooglePayLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String payResult) {
                // Sends the success event, then a revenue event of the offer's dollar price times
                // 0.85 with the Play order id (a price of 4.99 gives about 4.24), and only then
                // reloads the profile.
                trackEvent("Store.Buyit.success");

                // 上报AppFlyer 购买埋点数据
                AppUploadEventUtils.appsflyerRechargeTrackEvent("af_purchase", mCoinsInfoBean.dollar * 0.85, mPurchase.getOrderId());
                LoggerManager.getInstance().d("appflyer rechargeCoins " + " = mPurchase.getOrderId() = " + mPurchase.getOrderId() + ", mDollar = " + mCoinsInfoBean.dollar);

                onGooglePaySignSuccess();

            }
        });

        // A null reply is ignored; otherwise the returned URL opens in a web activity, and its
        // outcome comes back in onActivityResult under PAY_REQUEST_CODE.
        mViewModel.getPayerTokenLiveData().observe(this, new Observer<PayerMaxToken>() {
            @Override
            public void onChanged(PayerMaxToken payerTokens) {
                if(payerTokens != null){
                    Intent intent = new Intent(mContext, WebPayerMaxActivity.class);
                    intent.putExtra("param_url", payerTokens.requestUrl);
                    startActivityForResult(intent,PAY_REQUEST_CODE);
                }
            }
        });

    }

    @Override
    protected void initListener() {
        mBinding.closeIv.setOnClickListener(view -> {
            trackEvent("Store.Close");
            trackEvent("event_newuserpay_clickbackbtn");
            onBackPressed();
        });

        mBinding.buyBtn.setOnClickListener(view -> {
            // Rapid repeated taps are dropped before any tracking, so one purchase flow starts per
            // tap burst.
            if (FastDoubleClickUtils.isFastDoubleClick()) return;

            trackEvent("Store.Buyit");
            trackEvent("event_newuserpay_clickbuybtn");


            // The tracking events are still sent when the offer has not loaded yet; the click then
            // does nothing else.
            if(mCoinsInfoBean == null) return;
            // When the GOOGLE_PLAY_APPROVE constant is true, Play billing is used with no choice
            // offered.
            if(Constants.GOOGLE_PLAY_APPROVE){
                startGooglePay();
            }else{
                String country=Locale.getDefault().getCountry();
                String language = Locale.getDefault().getLanguage();
                LoggerManager.getInstance().e("language = "+language+", country = "+country);
                // Otherwise the choice sheet appears only for a region listed in mCountrys or for
                // Arabic as the language. For example, region US with language en goes straight to
                // Play, while region SA or language ar shows the two-option sheet.
                if(!mCountrys.containsKey(country)&&!"ar".equalsIgnoreCase(language)) {
                    startGooglePay();
                }else{
                    // Dialog id 1900 is what actionSheetBottomDialogItemClick matches; option 0 is
                    // Play and any other index opens the web payment.
                    NormalActionSheetBottomDialog.showDialogInActivity(
                            getSupportFragmentManager(),
                            "pay_type_dialog",
                            getString(R.string.pay_type_title),
                            new String[]{getString(R.string.google_pay), getString(R.string.payer_max_pay)},
                            getString(R.string.app_cancel),
                            1900
                    );
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ends the billing connection opened by init in initNativeBillingClientManager.
        NativeBillingClientManager.endConnection();
        super.onDestroy();
    }


    private void initCountrys(){
        // Cleared first so the map holds exactly these six codes, however often it is filled.
        mCountrys.clear();
        mCountrys.put("SA","沙特阿拉伯");
        mCountrys.put("AE","阿拉伯联合酋长国");
        mCountrys.put("OM","阿曼");
        mCountrys.put("BH","巴林");
        mCountrys.put("KW","科威特");
        mCountrys.put("QA","卡塔尔");
    }

    @Override
    protected void initData() {
        String source =  getIntent().getStringExtra(PARAM_SOURCE);
        // The source is tracked only when the launcher supplied a non-empty value.
        if(!TextUtils.isEmpty(source)){
            trackEvent("Store", "Store.Soure", source);
        }

        // setFlags replaces every paint flag, so the original price is drawn struck through and
        // anti-aliased and any other flags are dropped.
        mBinding.originPriceTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        initCountrys();

        // Billing starts connecting before store data is requested, so its connect callback can
        // show the consume prompt before the offer is displayed.
        initNativeBillingClientManager();

        getChargeData(true);

        initBanner();
    }


    private void initRecyclerView(){
    }

    private void initBanner() {
        // Loads the banner animation from assets; playback starts in onStart and stops in onStop,
        // so it runs only while the sheet is visible.
        PAGFile pagFile = PAGFile.Load(mContext.getAssets(), "new_user_purchase_all.pag");
        mBinding.pagView.setComposition(pagFile);
        mBinding.pagView.setRepeatCount(-1);
    }

    @Override
    protected void onStart() {
        super.onStart();

        mBinding.pagView.play();
    }

    @Override
    protected void onStop() {
        super.onStop();

        mBinding.pagView.stop();
    }

    @Override
    protected void handleRechargeData(boolean isRefresh, CoinsStoreBean coinsStore) {
        // Only the first newcomer offer is used; a missing or empty list closes the sheet with a
        // toast because there is nothing to sell.
        List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> newcomerList = coinsStore.chargePageListVo.newcomerList;
        if(newcomerList == null || newcomerList.size() == 0){
            ToastManager.getInstance().show(getString(R.string.get_store_data_failed));
            finish();
            return;
        }
        mCoinsInfoBean = newcomerList.get(0);
        // For example, an offer of 100 coins fills the rule text's placeholder with "100", and the
        // price label shows dollarStr after a "$" prefix.
        mBinding.rule1Tv.setText(String.format(getString(R.string.new_user_rule1), (mCoinsInfoBean.coins + "")));
        mBinding.priceTv.setText("$"+mCoinsInfoBean.dollarStr);
    }


    private void startGooglePay(){
        // Buys the offer's appleGoodsId with the local user id as a string. Loading covers only
        // the product lookup, and any failure toasts the message and closes the sheet.
        NativeBillingClientManager.startInAppPurchase((UserManager.getUserFormLocal().userBaseInfoVo.id + ""), mCoinsInfoBean.appleGoodsId, new NativeBillingClientManager.OnInAppPurchaseCallBack(){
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


    private void initNativeBillingClientManager(){
        NativeBillingClientManager.init(this, new NativeBillingClientManager.OnPurchaseCallBack(){

                  @Override
                  public void responseCode(BillingResult billingResult, int code) {

                      // Any non-OK response code is tracked with the code in the event name,
                      // toasted with Play's debug message, and closes the sheet.
                      if(code != BillingClient.BillingResponseCode.OK){
                          trackEvent("purchase_error_code_"+code);
                          toast(billingResult.getDebugMessage());
                          finish();
                      }
                  }

                  @Override
                  public void onPaySuccess(List<Purchase> purchases) {
                      Log.d(TAG, "onPaySuccess: " + purchases.toString());
                      if(purchases == null || purchases.size() == 0){
                          return;
                      }
                      // Only the first purchase in the list is consumed and delivered.
                      Purchase purchase = purchases.get(0);
                      consumeAsync(purchase);
                  }

                  @Override
                  public void onUserCancel() {
                      toast(getString(R.string.app_cancel));
                      trackEvent("purchase_on_user_cancel");
                  }
              }, new NativeBillingClientManager.OnNativeBillingClientConnectionCallBack(){
                  @Override
                  public void onBillingServiceConnectionSuccess(BillingResult billingResult) {
                      // After the connection succeeds, any in-app purchase the query still returns
                      // is offered for consumption. Only the first one is kept in mPurchase for
                      // the confirm dialog.
                      List<Purchase> purchases = NativeBillingClientManager.queryPurchases(BillingClient.SkuType.INAPP);
                      if(purchases != null && purchases.size() > 0){
                          mPurchase = purchases.get(0);
                          showConsumeTip();
                      }
                  }

                  @Override
                  public void onBillingServiceDisconnected() {
                  }
              });
    }

    /**
     * 查询完app内购买商品，弹框提示用户是否需要消耗该商品
     */
    private void showConsumeTip() {
        NormalCommonDialog.showDialogInActivity(
                getString(R.string.app_tip),
                getString(R.string.coins_unconfirm_msg),
                getString(R.string.app_sure),
                getString(R.string.app_cancel),
                true,
                1,
                getSupportFragmentManager(),
                "consume_tip_dialog"
        );
    }

    /**
     * Consumption comes before delivery: only after Play confirms it is the purchase sent to the
     * server for signature verification. On failure the sheet toasts Play's debug message and
     * closes.
     */
    private void consumeAsync(Purchase curPurchase) {
        showLoading();
        NativeBillingClientManager.consumeAsync(curPurchase, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult,
                                          @NonNull String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    log("onConsumeResponse 内购: 消耗商品成功" + "purchaseToken = " + curPurchase.getPurchaseToken());
                    // 处理消耗商品发货
                    showLoading();
                    // Stored here so the google-pay observer reports this purchase's order id,
                    // even when it differs from the one found at connect time.
                    mPurchase = curPurchase;
                    // Sends the product id, the whole purchase serialized to JSON with Gson, its
                    // signature and its token.
                    mViewModel.googlePaySign(curPurchase.getSku(), new Gson().toJson(curPurchase), curPurchase.getSignature(), curPurchase.getPurchaseToken());
                } else {
                    dismssLoading();
                    log("onConsumeResponse 消耗商品失败" + " responseCode = " + billingResult.getResponseCode() + ", errorMsg = "
                            + billingResult.getDebugMessage());
                    toast(billingResult.getDebugMessage());
                    finish();
                }
            }
        });

    }

    @Override
    public void onCancelClick() {
        // do nothing
    }

    @Override
    public void onYesClick(int dialogId) {
        // Confirming the prompt consumes the purchase saved at connect time; cancelling leaves it
        // pending until the next connection finds it again.
        consumeAsync(mPurchase);
    }


    /**
     * Shared success step for both payment paths; the profile observer finishes the flow.
     */
    protected void onGooglePaySignSuccess(){
        showLoading();
        mViewModel.getSelfUserInfo();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns that carry data for PAY_REQUEST_CODE are handled. The status is
        // tracked by appending it to the event name. Statuses 0, 2 and 4 show the same failure
        // toast, and any other status is only tracked.
        if(resultCode==RESULT_OK&&requestCode==PAY_REQUEST_CODE&& data!=null){
            String status = data.getStringExtra("status");
            trackEvent(String.format("payermax_result_new_user_%s",status));
            if(status.equals("1")){
                //success
                onGooglePaySignSuccess();
            }else if(status.equals("2")){
                //failed
                toast(getString(R.string.payer_max_failed_tip));
            }else if(status.equals("0")){
                //failed
                toast(getString(R.string.payer_max_failed_tip));
            }else if(status.equals("4")){
                //failed
                toast(getString(R.string.payer_max_failed_tip));
            }
        }
    }


    private void startPayerMax(){
        showLoading();
        // Asks for a payment token for the offer; the reply arrives at the token observer, which
        // opens the web page.
        mViewModel.getPayerMaxPay(mCoinsInfoBean.appleGoodsId,"0");
    }

    @Override
    public void actionSheetBottomDialogItemClick(int dialogId, int index, String s) {
        // Id 1900 is the payment-method sheet opened by the buy button; all other dialog ids go to
        // the base handler.
        if(dialogId == 1900){
            if(index == 0){
                startGooglePay();
            }else{
                startPayerMax();
            }
        }else{
            super.actionSheetBottomDialogItemClick(dialogId, index, s);
        }
    }

}
