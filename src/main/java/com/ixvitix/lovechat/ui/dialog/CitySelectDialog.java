/*
 * Full-height sheet for picking a country and then a city, with a shortcut that reuses the city in
 * the locally stored user profile. On open it shows the stored city name, sets up the country and
 * city lists, and asks RequestManager for countries. The first country returned is selected, and
 * its cities are loaded page by page through the refresh layout's pull-to-refresh and load-more.
 * mCurrentCnty and mCurrentCity hold the pending choice and are reported together through
 * CityDialogCallback. mRefreshing and mPage keep one first-page request in flight and drop replies
 * for a country no longer selected.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.CityDialogCityAdapter;
import com.ixvitix.lovechat.adapter.CityDialogCntyAdapter;
import com.ixvitix.lovechat.bean.CityBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.DialogCitySelectBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_network.exception.HttpManagerException;
import com.yeahlead.lib_toast.manager.ToastManager;

import java.util.ArrayList;
import java.util.List;

public class CitySelectDialog extends DialogFragment implements View.OnClickListener {

    private DialogCitySelectBinding mBinding;
    private CityDialogCallback mCallback;
    private CityDialogCntyAdapter mCntyAdapter;
    private CityDialogCityAdapter mCityAdapter;

    /**
     * Holds the empty string after "none" is picked in the country list, and the first server
     * country once countries arrive.
     */
    private String mCurrentCnty;
    /**
     * Stays null until a city row is tapped. It is reset to null whenever the country changes or
     * the city list is reloaded, so saving may report a country with no city.
     */
    private CityBean mCurrentCity;

    /**
     * Set while a first-page request is in flight. The next matching reply replaces the list
     * instead of appending to it.
     */
    private boolean mRefreshing;
    /**
     * mPage is the last page added to the list. Load-more asks for mPage + 1, and mPage advances
     * only when that page brings at least one city. With mRows at 20 and mPage at 1, load-more
     * asks for page 2: if 20 cities come back mPage becomes 2, and if none do it stays 1, so the
     * next load-more asks for page 2 again.
     */
    private int mPage = 1;
    private int mRows = 20;

    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        CitySelectDialog dialog = newInstance();
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static void showDialogInFragment(Fragment parentFragment, FragmentManager fragmentManager, int requestCode, String tag) {
        CitySelectDialog dialog = newInstance();
        dialog.setTargetFragment(parentFragment, requestCode);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static CitySelectDialog newInstance() {
        Bundle bundle = new Bundle();
        CitySelectDialog dialog = new CitySelectDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike a content-height sheet, this window fills the screen height as well as the width.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation; //添加动画
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogCitySelectBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.closeIv.setOnClickListener(view -> {
            dismiss();
        });
        mBinding.saveTv.setOnClickListener(this);
        // Builds the choice from the stored profile rather than from the lists, taking nation and
        // city and turning the numeric latitude and longitude into strings, then reports it at
        // once as save would.
        mBinding.currentCityLayout.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
            mCurrentCnty = userDetailsBean.userBaseInfoVo.nation;

            CityBean currentCityBean = new CityBean();
            currentCityBean.cnty = mCurrentCnty;
            currentCityBean.city = userDetailsBean.userBaseInfoVo.city;
            currentCityBean.lat = userDetailsBean.userBaseInfoVo.latitude + "";
            currentCityBean.lon = userDetailsBean.userBaseInfoVo.longitude + "";

            mCurrentCity = currentCityBean;

            dismiss();
            if (mCallback != null) {
                mCallback.onSaveCity(mCurrentCnty, mCurrentCity);
            }
        });
        // Pull-to-refresh reloads page 1 of the current country, and load-more appends the next
        // page.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData();
        });


        initCallbackListener();
    }


    private void initData() {
        UserDetailsBean userDetailsBean = UserManager.getUserFormLocal();
        mBinding.currentCityTv.setText(userDetailsBean.userBaseInfoVo.city);
        initCntyRecyclerView();
        initCityRecyclerView();
        getCountryData();
    }

    private void initCntyRecyclerView() {
        mCntyAdapter = new CityDialogCntyAdapter();
        mBinding.countryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.countryRecyclerView.setAdapter(mCntyAdapter);
        mCntyAdapter.setOnCntyItemClickListener(new CityDialogCntyAdapter.OnCntyItemClickListener() {
            @Override
            public void onCntyItemClick(String cntyName, int position) {
                // Row 0 is the "none" entry inserted by getCountryData: it empties the country and
                // the city list without any request. Any other row selects that country and
                // reloads its first page.
                if (position == 0) {
                    mCurrentCnty = "";
                    mCurrentCity = null;
                    mCityAdapter.setCheckIndex(0);
                    mCityAdapter.clearData();
                } else {
                    mCurrentCnty = cntyName;
                    mCurrentCity = null;
                    refreshData();
                }
            }
        });
    }

    private void initCityRecyclerView() {
        mCityAdapter = new CityDialogCityAdapter();
        mBinding.cityRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.cityRecyclerView.setAdapter(mCityAdapter);
        mCityAdapter.setOnCityItemClickListener(new CityDialogCityAdapter.OnCityItemClickListener() {
            @Override
            public void onCityItemClick(CityBean cityBean, int position) {
                // Only records the tapped city; nothing is reported until save or the current-city
                // shortcut.
                mCurrentCity = cityBean;
            }
        });
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof CityDialogCallback) {
                mCallback = (CityDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof CityDialogCallback) {
            mCallback = (CityDialogCallback) getActivity();
        }

    }

    @Override
    public void onClick(View v) {
        if (FastDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        dismiss();

        // Save reports mCurrentCnty and mCurrentCity as they stand, which may be an empty country
        // or a null city.
        if (v.getId() == R.id.save_tv) {
            if (mCallback != null) {
                mCallback.onSaveCity(mCurrentCnty, mCurrentCity);
            }
        }
    }

    private void getCountryData() {
        RequestManager.getCntyList("", new RequestManager.RequestManagerCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> successObject) {
                // A sheet closed before the reply has no context left for its strings.
                if (!isAdded()) {
                    return;
                }
                // The first server country becomes current before "none" is inserted at index 0,
                // which shifts that country to index 1; hence the check index of 1. For example, a
                // reply of [A, B] is shown as [none, A, B] with A checked, and A's cities are
                // requested.
                mCurrentCnty = successObject.get(0);
                successObject.add(0, getString(R.string.none));
                mCntyAdapter.setCheckIndex(1);
                mCntyAdapter.refreshListData(successObject);
                refreshData();
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                if (!isAdded()) {
                    return;
                }
                // On failure the list holds only "none", which is checked, and no city request is
                // made.
                List<String> nullList = new ArrayList<>();
                nullList.add(getString(R.string.none));

                mCurrentCity = null;
                mCntyAdapter.setCheckIndex(0);
                mCntyAdapter.refreshListData(nullList);
            }
        });
    }

    private void getCityDataWithCountry(int page) {
        // The country is captured at request time so that each reply can be compared with the
        // country selected when the reply arrives.
        String cnty = mCurrentCnty;
        RequestManager.getCityList(cnty, page, mRows, new RequestManager.RequestManagerCallback<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> successObject) {
                if (isForAnotherCountry(cnty, page)) {
                    return;
                }
                // A first-page reply replaces the list and clears the city choice, while a
                // load-more reply appends and may advance mPage.
                if (mRefreshing) {
                    mRefreshing = false;
                    mCurrentCity = null;
                    mCityAdapter.setCheckIndex(0);
                    mCityAdapter.refreshListData(successObject);
                    mBinding.refreshLayout.finishRefresh(120);
                } else {
                    if (successObject != null && successObject.size() > 0) {
                        mPage++;
                    }
                    mCityAdapter.addListData(successObject);
                    mBinding.refreshLayout.finishLoadMore(120);
                }
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                if (isForAnotherCountry(cnty, page)) {
                    return;
                }
                // A failed first page empties the list without a message, while a failed load-more
                // keeps the rows shown and toasts the error message.
                if (mRefreshing) {
                    mRefreshing = false;
                    mCurrentCity = null;
                    mCityAdapter.setCheckIndex(0);
                    mCityAdapter.clearData();
                    mBinding.refreshLayout.finishRefresh(120);
                } else {
                    ToastManager.getInstance().show(exception.getMessage());
                    mBinding.refreshLayout.finishLoadMore(120);
                }
            }
        });
    }

    /**
     * A reply for a country that is no longer picked is dropped. refreshData ignored a country
     * picked while a refresh was in flight, so that one is asked for now ("none" asks for nothing).
     */
    private boolean isForAnotherCountry(String cnty, int page) {
        if (TextUtils.equals(cnty, mCurrentCnty)) {
            return false;
        }
        // Even a dropped reply must finish its refresh or load-more indicator. For example, if B
        // is picked while A's first page is in flight, refreshData returns early; A's reply then
        // finds A differs from B, clears mRefreshing and requests B's page 1.
        if (page > 1) {
            mBinding.refreshLayout.finishLoadMore(120);
        } else {
            mRefreshing = false;
            mBinding.refreshLayout.finishRefresh(120);
            if (!TextUtils.isEmpty(mCurrentCnty)) {
                refreshData();
            }
        }
        return true;
    }

    private void refreshData() {
        // A refresh requested while one is in flight is ignored; isForAnotherCountry catches up
        // with a country picked meanwhile.
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mPage = 1;
        getCityDataWithCountry(mPage);
    }

    private void loadMoreData() {
        // mPage is left unchanged here and moves only when the reply brings cities.
        getCityDataWithCountry(mPage + 1);
    }

    public interface CityDialogCallback {
        void onSaveCity(String country, CityBean cityBean);
    }
}
