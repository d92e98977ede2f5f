/*
 * Runs the sign-up step where the user picks an avatar from a list supplied by the view model,
 * shown in a three-column grid. The avatar list is fetched on first load and refetched up to three
 * times when the result is null. Pressing next sends the chosen avatar with the gender, birthday,
 * nickname, invitation code and time held in RegisterUtil. The user-data flow then runs in order:
 * update result, then profile reload, then either the person-auth success screen or the daily gift
 * fetch. When the gift result arrives, its flags are stored in MMKV, a login-success bus event is
 * posted and the host is told to advance.
 */
package com.ixvitix.lovechat.ui.fragment.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.AvatarListAdapter;
import com.ixvitix.lovechat.bean.DailyGiftBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.FragmentSignUpSetPhotoBinding;
import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.ui.activity.AuthSuccessActivity;
import com.ixvitix.lovechat.ui.activity.SignUpActivity;
import com.ixvitix.lovechat.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.LiveDataBus;
import com.ixvitix.lovechat.utils.RegisterUtil;
import com.ixvitix.lovechat.viewmodel.SignUpInViewModel;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description: 注册设置头像界面 Fragment
 */
public class SignUpSetPhotoFragment extends SignUpBaseFragment<SignUpInViewModel> implements NormalActionSheetBottomDialog.NormalActionSheetBottomDialogCallback {

    /**
     * Argument key written by newInstance and read in onCreate; the verification-code fragment
     * uses the same string.
     */
    private static final String PARAM_SIGNUP_TYPE = "param_signup_type";

    private FragmentSignUpSetPhotoBinding mBinding;

    /**
     * Step handed to mCallback.onNextClick once the daily gift result has been handled, so the
     * host knows which step finished.
     */
    private final RegisterStep mStep = RegisterStep.SET_PHOTO_SETP;

    // 注册类型
    private int mSignUpType;

    private AvatarListAdapter mAvatarListAdapter;

    private String mAvatarPath;

    /**
     * Counts refetches after a null avatar list; nothing in this class resets it, so the limit of
     * three covers the fragment instance's whole life, not each load.
     */
    private int mRetryCount;

    public SignUpSetPhotoFragment() {
    }

    public static SignUpSetPhotoFragment newInstance(int signUpType) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_SIGNUP_TYPE, signUpType);
        SignUpSetPhotoFragment fragment = new SignUpSetPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to phone sign-up; with no arguments at all the field keeps
            // its default of 0.
            mSignUpType = getArguments().getInt(PARAM_SIGNUP_TYPE, SignUpActivity.SIGNUP_TYPE_PHONE);
        }
    }

    @NonNull
    @Override
    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentSignUpSetPhotoBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mBinding) {
            mBinding = null;
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // The emitted string is ignored; any emission means the update went through and triggers a
        // profile reload, whose result arrives in the user observer below.
        mViewModel.getUpdateUserLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // 查询用户信息
                getSelfInfo();
            }
        });

        mViewModel.getUserLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // Dismisses the loading shown by getSelfInfo; a null profile stays on this page
                // and is tracked as a failure only outside the person-auth flow.
                dismssLoading();
                if (null != userDetailsBean) {
                    if (mSignUpType == SignUpActivity.SIGNUP_TYPE_AUTH_PERSON) {
                        // The person-auth flow ends here with the auth success screen and never
                        // reaches the daily gift fetch or the step callback.
                        AuthSuccessActivity.startAuthSuccessActivity(getContext(), AuthSuccessActivity.AUTH_TYPE_PERSON, true);
                        getActivity().finish();
                    } else {
                        trackEvent("Picture.success");
                        MMKVManager.getInstance().putLong("user_last_login_time", new Date().getTime());
                        // Registration fields are cleared only after updateUserInfo has already
                        // read them from RegisterUtil.
                        RegisterUtil.clearInformation();
                        getDailyRightsInfo();
                    }
                } else if (mSignUpType != SignUpActivity.SIGNUP_TYPE_AUTH_PERSON) {
                    trackEvent("Picture.failed");
                }
            }
        });

        mViewModel.getAvatarListLiveData().observe(getViewLifecycleOwner(),
                avatarList -> {
                    // A null list counts as a failed fetch; e.g. after three null results
                    // mRetryCount is 3 and a fourth null result leaves the grid empty without
                    // another request.
                    if (null != avatarList) {
                        showAvatarList(avatarList);
                    } else {
                        // 失败重试3次
                        if (mRetryCount < 3) {
                            mRetryCount++;
                            getAvatarList();
                        }
                    }
                }
        );

        // 获取每日礼包奖励
        mViewModel.getDailyGiftLiveData().observe(getViewLifecycleOwner(), new Observer<DailyGiftBean>() {
            @Override
            public void onChanged(DailyGiftBean dailyGiftBean) {
                dismssLoading();
                if (null != dailyGiftBean) {
                    // isReceive of 0 sets the show flag to true; any other value, or a null
                    // result, sets it to false.
                    DailyGiftManager.saveDailyGift(dailyGiftBean);
                    MMKVManager.getInstance().putInt("user_free_call_key", dailyGiftBean.freeCallTimes);
                    // 当前用户未领取每日奖励
                    if (dailyGiftBean.isReceive == 0) {
                        MMKVManager.getInstance().putBoolean("user_daily_show_key", true);
                    } else {
                        MMKVManager.getInstance().putBoolean("user_daily_show_key", false);
                    }
                } else {
                    MMKVManager.getInstance().putBoolean("user_daily_show_key", false);
                }

                // 通知登录成功，关闭首个页面
                LiveDataBus.get().with("live_data_bus_login_success_first_page_close").setValue("success");

                if (null != mCallback) {
                    mCallback.onNextClick(mStep);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Ignores taps that FastDoubleClickUtils reports as too quick, so a double tap cannot send
        // two update requests.
        mBinding.nextTv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            if (mSignUpType == SignUpActivity.SIGNUP_TYPE_AUTH_PERSON) {
                trackEvent("PersonAuthentication.person");
            } else {
                trackEvent("Picture.next");
            }
            checkUserAvatar();
        });
    }

    @Override
    protected void onFirstLoad() {
        if (mSignUpType == SignUpActivity.SIGNUP_TYPE_AUTH_PERSON) {
            trackEvent("PersonAuthentication");
        } else {
            trackEvent("Picture");
        }
        // The grid and adapter must exist before the list request, because showAvatarList writes
        // straight into mAvatarListAdapter.
        initRecyclerView();
        getAvatarList();
    }

    private void initRecyclerView() {
        mAvatarListAdapter = new AvatarListAdapter();
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        // Three columns with qb_px_10 spacing between items and no spacing on the outer edges.
        mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                (int) getContext().getResources().getDimension(R.dimen.qb_px_10), false));
        mBinding.recyclerView.setAdapter(mAvatarListAdapter);
    }

    /**
     * 展示头像列表
     *
     * @param avatarList
     */
    private void showAvatarList(List<String> avatarList) {
        mAvatarListAdapter.refreshListData(avatarList);
    }

    /**
     * 显示拍照或者相册选择弹窗
     */
    private void showPhotoSelectDialog() {
        // Without permission it requests it; when the request is granted, doCameraSDCardPermission
        // calls back into this method, which then shows the dialog.
        if (hasCameraAndSDCardPermission()) {
            NormalActionSheetBottomDialog.showDialogInFragment(
                    this,
                    getFragmentManager(),
                    10020,
                    "photo_select_dialog",
                    "",
                    getResources().getStringArray(R.array.photo_select_arr),
                    getString(R.string.app_cancel),
                    10021);
        } else {
            requestCameraAndSDCardPermission();
        }
    }


    /**
     * 相机存储权限申请通过
     */
    @Override
    protected void doCameraSDCardPermission() {
        showPhotoSelectDialog();
    }

    /**
     * 检查是否选择头像
     */
    private void checkUserAvatar() {
        // An empty selection only shows a toast; no loading is shown and no request is made.
        String currentAvatar = mAvatarListAdapter.getCurrentAvatar();
        if (TextUtils.isEmpty(currentAvatar)) {
            toast(getString(R.string.sign_up_avatart_tip));
            return;
        }
        showLoading();
        // sTime is turned into a string by concatenation before it is passed on.
        updateUserInfo(currentAvatar, RegisterUtil.sGender, RegisterUtil.sBirthday,
                RegisterUtil.sNickname, RegisterUtil.sInvitationCode, RegisterUtil.sTime + "");
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        File file1 = new File(mAvatarPath);
        List<File> files = new ArrayList<>();
        files.add(file1);
        showLoading();
    }

    /**
     * 更新用户信息
     *
     * @param gender
     * @param birthday
     */
    private void updateUserInfo(@NonNull String imgPath, int gender, String birthday, String name, String invitationCode, String time) {
        mViewModel.updateUserInfo(imgPath, gender, birthday, name, invitationCode, time);
    }

    /**
     * 查询用户信息
     */
    private void getSelfInfo() {
        showLoading();
        mViewModel.getSelfUserInfo();
    }

    /**
     * 获取头像列表
     */
    private void getAvatarList() {
        showLoading();
        // The gender chosen in an earlier step decides which avatar list is requested.
        mViewModel.getAvatarList(RegisterUtil.sGender);
    }


    /**
     * 获取每日礼包或者奖励信息
     */
    private void getDailyRightsInfo() {
        showLoading();
        mViewModel.getDailyRightsInfo();
    }

}
