/*
 * Lets the user find other users either by a typed keyword or by a set of profile filters, and
 * shows the matches in a list whose rows can open a profile, start a chat or send a greeting.
 * Filter choices come back through four dialog callbacks. Each callback stores a request value in
 * a field and a display label in the matching text view, then calls updateFilterBtnStatus. Keyword
 * search and filter search both call searchUserInfo on the view model and land in the same result
 * observer, which swaps the filter panel for the result list. Greetings are marked in the row
 * before the request is sent and reverted by the say-hi observer on failure.
 */
package com.ixvitix.lovechat.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.UserListAdapter;
import com.ixvitix.lovechat.bean.CityBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.ActivitySearchBinding;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.AgeSheetBottomDialog;
import com.ixvitix.lovechat.ui.dialog.CitySelectDialog;
import com.ixvitix.lovechat.ui.dialog.GenderSheetBottomDialog;
import com.ixvitix.lovechat.ui.dialog.SimplePickerSheetBottomDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.KeyboardUtils;
import com.ixvitix.lovechat.viewmodel.SearchViewModel;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchViewModel> implements
        GenderSheetBottomDialog.GenderSheetBottomDialogCallback,
        AgeSheetBottomDialog.AgeSheetBottomDialogCallback,
        CitySelectDialog.CityDialogCallback, SimplePickerSheetBottomDialog.SimplePickerSheetBottomDialogCallback {

    /**
     * Created in initView; every other method reaches the views through it, so it has to exist
     * before listeners, observers or data setup run.
     */
    private ActivitySearchBinding mBinding;
    /**
     * Created in initRecyclerView; the observers, onBackPressed and showEmptyView all dereference
     * it.
     */
    private UserListAdapter mUserListAdapter;

    /**
     * Null means no gender filter; the gender callback sets "1" for filter type 1 and "0" for
     * filter type 2.
     */
    private String mGender;
    /**
     * Both bounds are null when no age is chosen, and equal when the dialog returns "99".
     */
    private String mAgeMin;
    private String mAgeMax;
    private String mCity;
    private String mCertification;

    /**
     * The three picker ids are handed to SimplePickerSheetBottomDialog and come back in its save
     * callback, which uses them to tell which picker produced the value.
     */
    private static final int DIALOG_HEIGHT_ID = 2002;
    /**
     * Null means no height filter; otherwise the picked value as text, e.g. "170".
     */
    private String mHeight;
    /**
     * -1 means no filter; otherwise the picker position minus one, so 0 to 3.
     */
    private int mEmptional = -1;
    private static final int DIALOG_EMOTIONAL_ID = 2004;
    /**
     * -1 means no filter; otherwise the picker position minus one, so 0 to 2.
     */
    private int mRelationShip = -1;
    private static final int DIALOG_RELATIONSHIP_ID = 2005;
    /**
     * Row position and item of the greeting just sent; the say-hi observer uses them to undo the
     * row's mark on failure, and a second greeting before the reply overwrites them.
     */
    private int mCurPosition;
    private UserDetailsBean mCurUser;

    @Override
    protected void initView() {
        mBinding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Receives results from both searchUser and filterUser, since both call the same view
        // model method.
        mViewModel.getSearchResultLiveData().observe(this, new Observer<BaseResponse<List<UserDetailsBean>>>() {
            @Override
            public void onChanged(BaseResponse<List<UserDetailsBean>> response) {
                dismssLoading();
                // A null response only records the failure; the panels and the list stay as they
                // were.
                if (response == null) {
                    trackEvent("Search.failed");
                    return;
                }
                if (response.isSuccess()) {
                    trackEvent("Search.success");
                    // Switches from filter panel to result panel, then refreshes the rows before
                    // showEmptyView, because that method reads the adapter's item count.
                    mBinding.filterLayout.setVisibility(View.GONE);
                    mBinding.searchResultLayout.setVisibility(View.VISIBLE);
                    mUserListAdapter.refreshListData(response.getData());
                    showEmptyView();
                } else {
                    dismssLoading();
                    trackEvent("Search.failed");
                    toast(response.getMsg());
                    // A 503 code additionally opens the coins dialog tagged with the paid-filter
                    // event.
                    if (response.getCode() == 503) {
                        showCoinsNotEnoughDialog("Search.Fliter.pay");
                    }
                }

            }
        });

        mViewModel.getSayHiLiveData().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                dismssLoading();
                if (response != null) {
                    if (response.isSuccess()) {
                        toast(getString(R.string.app_success));
                        checkUserSayHiCount();
                    } else {
                        // Undoes the optimistic sayHi = 1 set in onSayHiClick, so the row's
                        // greeting control shows as unsent again.
                        mCurUser.userBaseInfoVo.sayHi = 0;
                        mUserListAdapter.notifyItemChanged(mCurPosition);
                        toast(response.getMsg());
                        if (response.getCode() == 503) {
                            showCoinsNotEnoughDialog("");
                        }
                    }
                } else {
                    // A null reply is reverted the same way but shows no message.
                    mCurUser.userBaseInfoVo.sayHi = 0;
                    mUserListAdapter.notifyItemChanged(mCurPosition);
                }
            }
        });
        mViewModel.getFakeGirlLiveData().observe(this, userDetailsBean -> {
            // Proceeds only for a non-null bean whose videoUrl is non-empty; otherwise the result
            // of getFakeGirl is dropped.
            if (userDetailsBean != null && !TextUtils.isEmpty(userDetailsBean.userBaseInfoVo.videoUrl)) {
                startMJCallIncoming(this, userDetailsBean);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the result view: it clears the search text and list and shows the
        // filters again. This happens if the list has rows or the result panel is visible, which
        // it can be with zero rows. Only a second back, with both false, closes the screen.
        if (mUserListAdapter.getItemCount() > 0 || mBinding.searchResultLayout.getVisibility() == View.VISIBLE) {
            mBinding.searchEt.setText("");
            mBinding.searchTv.setEnabled(false);
            mBinding.searchResultLayout.setVisibility(View.GONE);
            mBinding.filterLayout.setVisibility(View.VISIBLE);
            mUserListAdapter.clearData();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void initListener() {
        mBinding.leftBack.setOnClickListener(view -> {
            trackEvent("Search.Close");
            // Routed through onBackPressed so the close button follows the same two-step
            // behaviour.
            onBackPressed();
        });
        mBinding.searchTv.setOnClickListener(v -> {
            // Guarded against rapid repeat taps; the keyboard is hidden before the request starts.
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            trackEvent("Search.Search");
            KeyboardUtils.hideSoftInput(v);
            searchUser();
        });
        mBinding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action runs the same search without the repeat-tap guard or
                // the tracking event; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchUser();
                    return true;
                }
                return false;
            }
        });
        mBinding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so whitespace-only text counts as empty and disables the search button.
                // Emptying the field also hides the result panel, but the adapter keeps its rows.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mBinding.searchTv.setEnabled(false);

                    mBinding.searchResultLayout.setVisibility(View.GONE);
                    mBinding.filterLayout.setVisibility(View.VISIBLE);
                } else {
                    mBinding.searchTv.setEnabled(true);
                }
            }
        });

        // Each filter row opens its chooser; the choice arrives later in the matching save
        // callback below.
        mBinding.filterGenderTv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            GenderSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(), "gender_sheet_bottom_dialog");
        });
        mBinding.filterAgeTv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            AgeSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(), "age_sheet_bottom_dialog");
        });
        mBinding.filterLocationTv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            CitySelectDialog.showDialogInActivity(getSupportFragmentManager(), "city_select_dialog");
        });
        mBinding.filterHeightTv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            // 显示height
            showHeightDialog();
        });
        mBinding.filterEmotionalTv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            showEmotionalDialog();
        });

        mBinding.filterRelationshipTv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            showRelationshipDialog();
        });

        // This button is enabled by updateFilterBtnStatus only when at least one filter field is
        // set.
        mBinding.filterBtn.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            filterUser();
        });
    }

    @Override
    protected void initData() {
        trackEvent("Search");
        mBinding.filterPriceTv.setText("" + Constants.USER_FILTER_PRICE);
        // initFilter must run before updateFilterBtnStatus. That method calls isFreeFilter, which
        // reads these labels, so with every label set to none the price label starts hidden.
        initFilter();
        updateFilterBtnStatus();
        initRecyclerView();
    }

    private void initFilter() {
        mBinding.filterGenderTv.setText(getString(R.string.none));
        mBinding.filterAgeTv.setText(getString(R.string.none));
        mBinding.filterLocationTv.setText(getString(R.string.none));
        mBinding.filterHeightTv.setText(getString(R.string.none));
        mBinding.filterEmotionalTv.setText(getString(R.string.none));
        mBinding.filterRelationshipTv.setText(getString(R.string.none));
        mBinding.filterBtn.setEnabled(false);
    }

    /**
     * Decides from the displayed labels, not the fields, and looks only at location, height,
     * emotional and relationship. Gender and age never make a search paid. For example, a height
     * label of "170 cm" differs from none, so the search is treated as paid.
     */
    private boolean isFreeFilter() {
        String location = mBinding.filterLocationTv.getText().toString();
        String height = mBinding.filterHeightTv.getText().toString();
        String emptional = mBinding.filterEmotionalTv.getText().toString();
        String relationship = mBinding.filterRelationshipTv.getText().toString();
        return this.getString(R.string.none).equals(location) && this.getString(R.string.none).equals(height) &&
                this.getString(R.string.none).equals(emptional) && this.getString(R.string.none).equals(relationship);
    }

    private void updateFilterBtnStatus() {
        // The price label is shown only for a paid filter, while the button's enabled state
        // depends on all eight request fields.
        mBinding.filterPriceTv.setVisibility(isFreeFilter() ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(mGender) && TextUtils.isEmpty(mAgeMax) && TextUtils.isEmpty(mAgeMin) && TextUtils.isEmpty(mCity) &&
                TextUtils.isEmpty(mCertification) && TextUtils.isEmpty(mHeight) && mEmptional == -1 && mRelationShip == -1) {
            mBinding.filterBtn.setEnabled(false);
        } else {
            mBinding.filterBtn.setEnabled(true);
        }
    }


    private void initRecyclerView() {
        mUserListAdapter = new UserListAdapter(0);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mUserListAdapter);
        mUserListAdapter.setItemClickCallback(new UserListAdapter.OnUserListItemClickCallback() {
            @Override
            public void onItemAvatarClick(UserDetailsBean item, int position) {
                trackEvent("Search.Profile");
                // Opens the profile with "Search.Profile" as its event tag.
                UserCacheManger.startUserProfileActivity(mContext, item, "Search.Profile");
            }

            @Override
            public void onSayHiClick(UserDetailsBean item, int position) {
                // Saves the row and item first so the say-hi observer can revert this exact row.
                // The row is then marked and redrawn before the request is sent.
                mCurUser = item;
                mCurPosition = position;
                item.userBaseInfoVo.sayHi = 1;
                mUserListAdapter.notifyItemChanged(position);
                // The numeric user id is sent as a string.
                sayHi("" + item.userBaseInfoVo.id);
            }

            @Override
            public void onChatClick(UserDetailsBean item, int position) {
                UserCacheManger.startChatActivity(mContext, item);
            }
        });
    }

    /**
     * An empty or whitespace-only keyword returns before the loading indicator appears.
     */
    private void searchUser() {
        String keyword = mBinding.searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        showLoading();
        // All filter criteria are passed as null or -1, so only the keyword drives this search.
        mViewModel.searchUserInfo(keyword, null, null, null, null, null, null, -1, -1);
    }

    private void filterUser() {
        // The tracking event depends on whether the four paid criteria are all unset.
        if (isFreeFilter()) {
            trackEvent("Search.Fliter");
        } else {
            trackEvent("Search.Fliter.pay");
        }
        showLoading();
        // The keyword is null here, so only the stored filter fields drive the request.
        mViewModel.searchUserInfo(null, mAgeMin, mAgeMax, mCertification, mGender, mCity, mHeight, mEmptional, mRelationShip);
    }

    protected void showEmptyView() {
        // The empty view is visible exactly when the adapter has no rows.
        mBinding.normalEmptyView.setVisibility(mUserListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void sayHi(String touid) {
        showLoading();
        mViewModel.sayHi(touid);
    }

    // GenderSheetBottomDialog.
    @Override
    public void onGenderSheetBottomDialogSaveClick(String genString, int filterType) {
        LoggerManager.getInstance().e("gender = " + genString);
        mBinding.filterGenderTv.setText(genString);
        // Filter type 0 clears the gender filter. Types other than 0, 1 or 2 leave mGender
        // unchanged, though the label still updates.
        switch (filterType) {
            case 0:
                mGender = null;
                break;
            case 1:
                mGender = "1";
                break;
            case 2:
                mGender = "0";
                break;
        }
        updateFilterBtnStatus();
    }

    // AgeSheetBottomDialog.
    @Override
    public void onAgeSheetBottomDialogSaveClick(String startAge, String endAge) {
        LoggerManager.getInstance().e("startAge = " + startAge + ", endAge = " + endAge);
        // Three cases. The none string clears both bounds. "99" sets both bounds to 99 and shows
        // just "99". Any other start age is a range, e.g. "18" and "25" give the label "18-25"
        // with min 18 and max 25.
        if (this.getString(R.string.none).equals(startAge)) {
            mBinding.filterAgeTv.setText(startAge);
            this.mAgeMin = null;
            this.mAgeMax = null;
        } else if (startAge.equals("99")) {
            mBinding.filterAgeTv.setText(startAge);
            this.mAgeMin = startAge;
            this.mAgeMax = startAge;
        } else {
            mBinding.filterAgeTv.setText(startAge + "-" + endAge);
            this.mAgeMin = startAge;
            this.mAgeMax = endAge;
        }
        updateFilterBtnStatus();
    }

    // CitySelectDialog.
    @Override
    public void onSaveCity(String locName, CityBean cityBean) {
        // Without a city bean, a non-empty location name is used as the city, and an empty one
        // clears the filter and shows none. With a bean, its city field is used for both the value
        // and the label.
        if (cityBean == null) {
            if (!TextUtils.isEmpty(locName)) {
                mBinding.filterLocationTv.setText(locName);
                this.mCity = locName;
            } else {
                this.mCity = null;
                mBinding.filterLocationTv.setText(getString(R.string.none));
            }
        } else {
            this.mCity = cityBean.city;
            mBinding.filterLocationTv.setText(cityBean.city);
        }
        updateFilterBtnStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row from the current item objects whenever the screen returns with a
        // non-empty list.
        if (mUserListAdapter != null && mUserListAdapter.getItemCount() > 0) {
            mUserListAdapter.notifyDataSetChanged();
        }
    }


    private void showHeightDialog() {
        ArrayList<String> heightList = new ArrayList<>();
        heightList.add(getString(R.string.none));
        // Adds 110 through 220 inclusive, which is 111 values after the none entry at index 0, so
        // list position 1 is "110".
        for (int i = 110; i < 221; i++) {
            heightList.add(i + "");
        }
        SimplePickerSheetBottomDialog.showDialogInActivity(getString(R.string.edit_profile_height),
                heightList, DIALOG_HEIGHT_ID, getSupportFragmentManager(), "user_height_bottom_sheet");
    }

    private void showEmotionalDialog() {
        ArrayList<String> data = new ArrayList<>();
        data.add(getString(R.string.none));
        data.add(getString(R.string.user_profile_emotional_single));
        data.add(getString(R.string.user_profile_emotional_in_love));
        data.add(getString(R.string.user_profile_emotional_married));
        data.add(getString(R.string.user_profile_emotional_divorced));
        SimplePickerSheetBottomDialog.showDialogInActivity(getString(R.string.edit_profile_emotional),
                data, DIALOG_EMOTIONAL_ID, getSupportFragmentManager(), "user_emotional_bottom_sheet");
    }

    private void showRelationshipDialog() {
        ArrayList<String> data = new ArrayList<>();
        data.add(getString(R.string.none));
        data.add(getString(R.string.user_profile_relationship_short_term));
        data.add(getString(R.string.user_profile_relationship_secular_stability));
        data.add(getString(R.string.user_profile_relationship_get_married));
        SimplePickerSheetBottomDialog.showDialogInActivity(getString(R.string.edit_profile_expected_relationship),
                data, DIALOG_RELATIONSHIP_ID, getSupportFragmentManager(), "user_relationship_bottom_sheet");
    }

    // SimplePickerSheetBottomDialogCallback.
    @Override
    public void onSimplePickertSheetBottomDialogSaveClick(int dialogId, String value, int position) {
        if (DIALOG_HEIGHT_ID == dialogId) {
            // Position 0 is the none entry: the filter is cleared and the label shows that text
            // unchanged. Other positions keep the raw number and add " cm" only to the label.
            if (position == 0) {
                mHeight = null;
                mBinding.filterHeightTv.setText(value);
            } else {
                mHeight = value;
                mBinding.filterHeightTv.setText(value + " cm");
            }

        } else if (DIALOG_EMOTIONAL_ID == dialogId) {
            mBinding.filterEmotionalTv.setText(value);
            if (position == 0) {
                mEmptional = -1;
            } else {
                // Skips the none entry, e.g. position 1 (single) gives 0 and position 4 (divorced)
                // gives 3.
                mEmptional = position - 1;
            }
        } else if (DIALOG_RELATIONSHIP_ID == dialogId) {
            mBinding.filterRelationshipTv.setText(value);
            if (position == 0) {
                mRelationShip = -1;
            } else {
                // Position 1 (short term) gives 0 and position 3 (get married) gives 2.
                mRelationShip = position - 1;
            }
        }

        // Recomputed after every picker save so the price label and filter button follow the new
        // choice.
        updateFilterBtnStatus();
    }

    private void checkUserSayHiCount() {
        UserDetailsBean user = UserManager.getUserFormLocal();
        // Counts greetings only for a user whose userRole is not 1 and whose isNewOne is 1. The
        // count is kept in MMKV under a fixed key, so it survives restarts. It triggers
        // getMJAnchor only when it reaches exactly 3, so later greetings do not trigger it again.
        if (user.userBaseInfoVo.userRole != 1 && user.userExtraInfo.isNewOne == 1) {
            int count = MMKVManager.getInstance().getInt("user_say_hi_count_key");
            count++;
            MMKVManager.getInstance().putInt("user_say_hi_count_key", count);
            if (count == 3) {
                getMJAnchor();
            }
        }
    }

    private void getMJAnchor() {
        // The result arrives at the getFakeGirlLiveData observer registered in initObserver.
        mViewModel.getFakeGirl();
    }
}
