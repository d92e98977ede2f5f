/*
 * Provides a base for fragments that pair with a BaseViewModel subclass named as the class's type
 * argument. In onViewCreated the view model is built by reflection and then observed. Its LiveData
 * streams drive a shared loading dialog, toasts, the coin-store and gift flows and the
 * report/block flow. Several flows are two-step: a method either uses data cached in Constants
 * static fields or MMKV, or fetches it, and the matching observer then finishes the work. Report
 * and block choices come back from action sheets through actionSheetBottomDialogItemClick and are
 * routed by request code. Permission requests through XXPermissions end in empty hook methods that
 * subclasses override.
 */
package com.ixvitix.lovechat.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.CoinsStoreBean;
import com.ixvitix.lovechat.bean.GiftDataWrapBean;
import com.ixvitix.lovechat.bean.ReportReasonBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.activity.NewUserPurchaseDialogActivity;
import com.ixvitix.lovechat.ui.activity.VideoCallActivity;
import com.ixvitix.lovechat.ui.activity.WalletActivity;
import com.ixvitix.lovechat.ui.activity.WalletDialogActivity;
import com.ixvitix.lovechat.ui.dialog.CoinsNotEnoughSheetBottomDialog;
import com.ixvitix.lovechat.ui.dialog.GiftListDialog;
import com.ixvitix.lovechat.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.lovechat.utils.AppUploadEventUtils;
import com.ixvitix.lovechat.utils.DialogLoadingUtils;
import com.ixvitix.lovechat.utils.TUIKitUtils;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_toast.manager.ToastManager;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The concrete fragment must directly extend BaseFragment with a concrete view-model type, because
 * genericViewModel reads that type argument.
 */
public abstract class BaseFragment<T extends BaseViewModel>
        extends Fragment
        implements NormalActionSheetBottomDialog.NormalActionSheetBottomDialogCallback, CoinsNotEnoughSheetBottomDialog.CoinsNotEnoughSheetBottomDialogCallback {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Stays null until onViewCreated, so helpers such as getGiftData or submitReport must not run
     * before the view is created.
     */
    protected T mViewModel;

    private Dialog mLoadingDialog;

    /**
     * Records whether showLoading was the last loading call, so onStop dismisses the dialog only
     * when it may be showing.
     */
    private boolean mLoadingShow;

    /**
     * Holds the skip flag across the asynchronous store fetch, because the recharge observer has
     * no other way to get it back.
     */
    private boolean mSkipNewUserPurchase;

    /**
     * Shared by the gift and charge flows, so the most recent caller's source is the one used when
     * a fetched result arrives.
     */
    private String mFromSource;

    /**
     * Holds the id returned by the last video-call invite and is read when that invite succeeds.
     */
    protected String mInviteID ;


    /**
     * 标志是否第一次加载
     */
    protected boolean mFirstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so the view model and the views are not yet available here.
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the view model must exist before observers subscribe, and initData runs
        // last so that its requests are answered by observers already attached.
        genericViewModel();
        initObserver();
        initListener();
        initData();
    }

    protected void init() {

    }

    protected void initObserver() {
        initLoadingAndToastObserver();
    }

    private void initLoadingAndToastObserver() {
        // Guards against a missing view model, in which case no shared observers are attached.
        if (mViewModel == null) {
            return;
        }
        // Bound to the view's lifecycle, so observers are removed when the view is destroyed and
        // attached again when it is recreated.
        mViewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // The Boolean is unboxed here, so a null value posted to this LiveData would
                // throw.
                if (loading) {
                    showLoading();
                } else {
                    dismssLoading();
                }
            }
        });

        mViewModel.getToastLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                toast(msg);
            }
        });

        mViewModel.getRechargeLiveDataV3().observe(getViewLifecycleOwner(), new Observer<CoinsStoreBean>() {
            @Override
            public void onChanged(CoinsStoreBean coinsStoreBean) {
                // Caching the store globally lets later getChargeData calls skip the network and
                // go straight to handleRechargeData.
                Constants.sCoinsStoreBean = coinsStoreBean;
                handleRechargeData(mSkipNewUserPurchase, coinsStoreBean);
            }
        });

        mViewModel.getGiftLiveData().observe(getViewLifecycleOwner(), new Observer<GiftDataWrapBean>() {
            @Override
            public void onChanged(GiftDataWrapBean giftDataWrapBean) {
                // Closes the loading dialog opened by getGiftData, caches the gifts, and calls
                // showGiftDialog again, which now finds the cache and opens the dialog.
                dismssLoading();
                Constants.sGiftDatas = giftDataWrapBean;
                showGiftDialog(mFromSource);
            }
        });

        // The reasons fetched for a first report open their sheet, as in BaseActivity.
        mViewModel.getReportReasonLiveData().observe(getViewLifecycleOwner(), reasons -> showReportListDialog());

        // Report and block results are only shown as toasts.
        mViewModel.getSubmitReportLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                toast(msg);
            }
        });

        mViewModel.getSubmitBlackLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                toast(msg);
            }
        });
    }

    private void genericViewModel() {
        // Reads the runtime class's generic superclass. For example, HomeFragment extends
        // BaseFragment<HomeViewModel> gives HomeViewModel.class. A subclass of a subclass without
        // its own type argument fails this cast.
        Class<T> viewModelClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Checks at runtime that the type argument really is a BaseViewModel subclass.
        Class<? extends BaseViewModel> subClass = viewModelClass.asSubclass(BaseViewModel.class);
        // Scoped to this fragment, so the same view model is returned while the fragment's
        // ViewModelStore survives, such as across configuration changes.
        mViewModel = (T) new ViewModelProvider(this).get(subClass);
    }

    protected void toast(String msg) {
        ToastManager.getInstance().show(msg);
    }

    protected void log(String msg) {
        LoggerManager.getInstance().d(msg);
    }

    protected Dialog getLoadingDialog() {
        // Created once and reused for every show and dismiss.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogLoadingUtils.createLoadingDialog(getContext());
        }
        return mLoadingDialog;
    }

    protected void showLoading() {
        mLoadingShow = true;
        getLoadingDialog().show();
    }

    protected void dismssLoading() {
        mLoadingShow = false;
        getLoadingDialog().dismiss();
    }

    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        //保证onFirstLoad()肯定在onResume()之后执行
        if (mFirstLoad) {
            // The flag is cleared before the hook is called, so onFirstLoad runs only once per
            // instance, even if it triggers another resume.
            mFirstLoad = false;
            onFirstLoad();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes a visible loading dialog when the fragment stops, so it is not left on screen
        // while the fragment is in the background.
        if (mLoadingShow) {
            dismssLoading();
        }
    }


    protected void initData() {

    }

    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void onFirstLoad() {

    }

    protected boolean hasPermission(String... permissions) {
        return XXPermissions.hasPermission(getContext(), permissions);
    }

    protected boolean hasAppAllPermission() {
        // Checks the five permissions that requestAppAllPermission asks for.
        return hasPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE");
    }

    protected boolean hasCameraAndSDCardPermission() {
        return hasPermission("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    protected void requestCameraAndSDCardPermission() {
        XXPermissions.with(getActivity())
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Only a full grant calls the hook; a partial grant does nothing here, and
                        // a denial shows a toast.
                        if (all) {
                            doCameraSDCardPermission();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        toast(getString(R.string.camera_and_permission_denied_tip));
                    }
                });
    }

    protected void doCameraSDCardPermission() {

    }

    protected boolean hasLocationPermission() {
        return hasPermission("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION");
    }

    protected void requestLocationPermission() {
        XXPermissions.with(getActivity())
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // A partial grant does nothing, while a denial goes to
                        // doLocationPermissionFailed.
                        if (all) {
                            doLocationPermissionSuccess();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        doLocationPermissionFailed();
                    }
                });
    }

    protected void doLocationPermissionSuccess() {

    }

    protected void doLocationPermissionFailed() {

    }

    protected void requestAppAllPermission() {
        XXPermissions.with(getActivity())
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .permission("android.permission.RECORD_AUDIO")
                .permission("android.permission.READ_PHONE_STATE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // A partial grant only shows a toast. A denial shows the same toast and
                        // also passes the denied list and the never flag to
                        // deniedAppAllPermission.
                        if (all) {
                            doAppAllPermission();
                        } else {
                            toast(getString(R.string.app_all_permission_denied_tip));
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        toast(getString(R.string.app_all_permission_denied_tip));
                        deniedAppAllPermission(denied, never);
                    }
                });
    }

    protected void doAppAllPermission() {
        
    }


    protected void deniedAppAllPermission(List<String> denied, boolean never) {

    }

    protected void getGiftData() {
        // The dialog shown here is dismissed by the gift observer when the list arrives.
        showLoading();
        mViewModel.getGiftList();
    }


    /**
     * Request code 1002 and the source go to the gift dialog. Without cached gifts, the fetch
     * result comes back through the gift observer, which calls this method again using the source
     * saved here.
     */
    protected void showGiftDialog(String from) {
        mFromSource = from;
        //如果有礼物数据，直接显示礼物列表
        if (Constants.sGiftDatas != null) {
            GiftListDialog.showDialogInFragment(getFragmentManager(), this, 1002, "gift_dialog", Constants.sGiftDatas, mFromSource);
        } else {
            //先去获取一下，成功后再显示
            getGiftData();
        }
    }


    protected void inviteUser(String userId, String roomId, UserDetailsBean toUserInfo) {
        // Cleared first so that a failed invite never leaves an older id behind. The value
        // returned by videoCallUser then becomes the id that onSuccess checks.
        mInviteID = "";
        mInviteID = TUIKitUtils.videoCallUser(userId, roomId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                dismssLoading();
                toast(desc);
            }

            @Override
            public void onSuccess() {
                dismssLoading();
                // An empty id counts as a failed invite, in which case startVideo is not called.
                if (TextUtils.isEmpty(mInviteID)) {
                    toast("邀请用户失败");
                    return;
                }
                startVideo(getActivity(), mInviteID, roomId, toUserInfo);
            }
        });
    }

    /**
     * Hook that subclasses override to open the call screen once an invite succeeds; by default it
     * does nothing.
     */
    public void startVideo(Activity activity, String inviteID,String roomId,UserDetailsBean toUserInfo){

    }

    public  void  startMJCall(Activity activity, UserDetailsBean toUserInfo){
        // Opens the call screen as an incoming call, with the fixed "MJ" values for both ids and
        // an empty final argument.
        VideoCallActivity.startVideoCallActivity(activity, VideoCallActivity.CALL_TYPE_INCOMING, "MJ","MJ",toUserInfo,"");
    }



    protected void getReportList() {
        showLoading();
        // The report-reason observer calls showReportListDialog once this list arrives.
        mViewModel.getReportTypeList();
    }

    protected void submitReport(String reportId, String reportType) {
        showLoading();
        mViewModel.sumbmitReport(reportId, reportType);
    }

    protected void reportUser(String userID) {
    }

    protected void blockUser() {

    }

    /**
     * These request codes come back in actionSheetBottomDialogItemClick and tell apart the sheets
     * that produced the click; they are separate from the 1901–1903 values passed as the third
     * dialog argument.
     */
    protected static final int REPORT_DIALOG_ID = 20000;
    protected static final int REPORT_LIST_DIALOG_ID = 20001;

    protected static final int ADD_BLOCK_LIST_DIALOG_ID = 20002;

    protected void submitBlack(String reportId) {
        showLoading();
        // Sends "0", the local user's id converted to a string, and the report id. This requires a
        // saved local user whose base info is non-null.
        mViewModel.submitBlack("0", UserManager.getUserFormLocal().userBaseInfoVo.id + "", reportId);
    }

    protected void showReportDialog() {
        NormalActionSheetBottomDialog.showDialogInFragment(
                this,
                getFragmentManager(),
                1901,
                "normal_action_sheet_bottom_report_dialog",
                "",
                new String[]{getString(R.string.report_dialog_item_report),
                        getString(R.string.report_dialog_item_block)},
                getString(R.string.app_cancel),
                REPORT_DIALOG_ID
        );
    }

    /**
     * Parsed once per fragment and reused on later opens of the reason sheet.
     */
    private List<ReportReasonBean> mReportReasonLists;

    protected void showReportListDialog() {
        if (mReportReasonLists == null) {
            String json = MMKVManager.getInstance().getString("report_type_list");
            // An empty value or an empty JSON array starts a network fetch instead, and the reason
            // observer then calls this method again.
            if (TextUtils.isEmpty(json) || "[]".equals(json)) {
                getReportList();
                return;
            }
            Gson gson = new Gson();
            mReportReasonLists = gson.fromJson(json, new TypeToken<List<ReportReasonBean>>() {
            }.getType());
        }
        // Labels keep the list's order, so a position in the sheet matches the same index in
        // mReportReasonLists.
        String[] reasonString = new String[mReportReasonLists.size()];
        for (int i = 0; i < mReportReasonLists.size(); i++) {
            reasonString[i] = mReportReasonLists.get(i).reason;
        }
        NormalActionSheetBottomDialog.showDialogInFragment(
                this,
                getFragmentManager(),
                1902,
                "normal_action_sheet_bottom_report_reason_dialog",
                getString(R.string.report_reason_list_dialog_title),
                reasonString,
                getString(R.string.app_cancel),
                REPORT_LIST_DIALOG_ID
        );
    }

    protected void showAddToBlackListDialog() {
        NormalActionSheetBottomDialog.showDialogInFragment(
                this,
                getFragmentManager(),
                1903,
                "normal_action_sheet_bottom_add_black_dialog",
                getString(R.string.block_dialog_title),
                new String[]{getString(R.string.block_dialog_item)},
                getString(R.string.app_cancel),
                ADD_BLOCK_LIST_DIALOG_ID
        );
    }

    @Override
    public void actionSheetBottomDialogItemClick(int requestCode, int position, String itemText) {
        // From the first sheet, position 0 leads to the reason list and position 1 leads to the
        // block confirmation. A reason choice passes its label text to reportUser, and any
        // block-sheet choice calls blockUser.
        if (requestCode == REPORT_DIALOG_ID) {
            if (position == 0) {
                showReportListDialog();
            } else if (position == 1) {

                showAddToBlackListDialog();

            }
        } else if (requestCode == REPORT_LIST_DIALOG_ID) {
            reportUser(itemText);
        } else if (requestCode == ADD_BLOCK_LIST_DIALOG_ID) {
            blockUser();
        }
    }

    @Override
    public void actionSheetBottomDialogCancelClick(int requestCode) {
    }

    protected void getChargeData(boolean skipNewUserPurchase) {
        // Uses an empty source when the caller gives none.
        getChargeData(skipNewUserPurchase, "");
    }

    protected void getChargeData(boolean skipNewUserPurchase, String from) {
        // The source is stored before branching, so both the cached path and the fetched path use
        // it. The skip flag is stored only when a fetch is needed, because the cached path passes
        // it directly.
        mFromSource = from;
        if (Constants.sCoinsStoreBean == null) {
            mSkipNewUserPurchase = skipNewUserPurchase;
            showLoading();
            mViewModel.getChargePageInfoV3();
        } else {
            handleRechargeData(skipNewUserPurchase, Constants.sCoinsStoreBean);
        }
    }


    /**
     * By default both arguments except the stored source are ignored, and the coin-store dialog
     * activity opens; subclasses may override this to use the flag and the data.
     */
    protected void handleRechargeData(boolean skipNewUserPurchase, CoinsStoreBean bean) {
        WalletDialogActivity.startCoinsStoreActivity(getActivity(), mFromSource);
    }


    /**
     * Returns false unless a subclass overrides it.
     */
    protected boolean showkNewUserPurchaseDialog(CoinsStoreBean bean) {
        return false;
    }

    protected void showCoinsNotEnoughDialog(String from) {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        // Users whose role is not 1 and who are marked isNewOne == 1 get the new-user purchase
        // screen with source "chat". Everyone else goes to the store with no skip. A saved local
        // user with non-null base and extra info is required.
        if (userDetailsBean.userBaseInfoVo.userRole != 1 && userDetailsBean.userExtraInfo.isNewOne == 1) {
            NewUserPurchaseDialogActivity.startNewUserPurchaseDialogActivity(getActivity(), "chat");
        } else {
            getChargeData(false);
        }
    }

    @Override
    public void coinsNotEnoughSheetBottomDialogTaskClick() {
        // The task choice only logs an event; unlike the wallet choice, it opens no screen.
        trackEvent("Intercept.task");
    }

    @Override
    public void coinsNotEnoughSheetBottomDialogWalletClick() {
        trackEvent("Intercept.store");
        startTargetActivity(WalletActivity.class);
    }

    protected void trackEvent(String tag) {
        AppUploadEventUtils.trackEvent(tag);
    }

    protected void trackEvent(String tag, String action, String target) {
        Map<String, Object> JSON = new HashMap<>();
        JSON.put(action, target);
        AppUploadEventUtils.trackEvent(tag, JSON);
    }

    protected void startTargetActivity(Class activity) {
        // Uses the fragment's context, so the fragment must be attached when this is called.
        Intent intent = new Intent(getContext(), activity);
        getContext().startActivity(intent);
    }
    protected void startTargetActivity(Class activity,Bundle bundle) {
        Intent intent = new Intent(getContext(), activity);
        // The bundle's entries are added to the intent as extras; a null bundle is not checked
        // here.
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

}
