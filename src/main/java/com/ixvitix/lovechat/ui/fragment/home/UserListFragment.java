/*
 * Shows a pull-to-refresh list of users for one query type, either suggested or location-based,
 * and handles the say-hi, profile and chat actions on each row. Swipes call refreshData or
 * loadMoreData, which set mRefreshing and ask the view model for a page. The list observer reads
 * that flag to choose between replacing and appending rows. Say-hi marks the row at once, and the
 * sayHi observer undoes the mark if the request fails. Location permission callbacks fetch a
 * location through Play services and send it to the view model. When no location can be had, they
 * just trigger a refresh.
 */
package com.ixvitix.lovechat.ui.fragment.home;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.UserListAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.FragmentUserListBinding;
import com.ixvitix.lovechat.manager.UserCacheManger;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.viewmodel.UserListViewModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yeahlead.lib_logger.manager.LoggerManager;
import com.yeahlead.lib_mmkv.manager.MMKVManager;
import com.yeahlead.lib_network.response.BaseResponse;

import java.util.List;

public class UserListFragment extends BaseFragment<UserListViewModel> {

    /**
     * Query types passed through the arguments bundle; the value picks the adapter mode, the view
     * model query and the tracked event name.
     */
    public static final int QUERY_TYPE_SUGGEST = 0;
    public static final int QUERY_TYPE_LOCATION = 1;

    private static final String PARAM_QUERY_TYPE = "param_query_type";

    private UserListAdapter mUserListAdapter;
    private FragmentUserListBinding mBinding;

    /**
     * Read once in onCreate and falls back to QUERY_TYPE_SUGGEST when the bundle has no value.
     */
    private int mQueryType;

    /**
     * Set true only by refreshData and false by loadMoreData or by the observer once a refresh
     * result has been applied, so the next list delivery knows whether to replace or append.
     */
    private boolean mRefreshing = false;
    /**
     * Coordinates are kept as decimal strings, built by concatenating "" with the doubles, because
     * updateUserLocation passes them on as text.
     */
    private String mLatitude;
    private String mLongitude;
    /**
     * The row whose say-hi request is in flight; the sayHi observer resets its sayHi flag to 0
     * when the request fails or returns null.
     */
    private UserDetailsBean mCurUser;
    private int mCurPosition;
    /**
     * Created only when no cached location exists, to supply the token for the one-off
     * getCurrentLocation request.
     */
    private CancellationTokenSource mCancelTokenSource;
    private int mUserFlag;

    public UserListFragment() {
    }

    /**
     * The query type must go through arguments rather than a constructor so that onCreate can read
     * it back when the fragment is recreated.
     */
    public static UserListFragment newInstance(int queryType) {
        Bundle args = new Bundle();
        args.putInt(PARAM_QUERY_TYPE, queryType);
        UserListFragment userListFragment = new UserListFragment();
        userListFragment.setArguments(args);
        return userListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mQueryType = bundle.getInt(PARAM_QUERY_TYPE, QUERY_TYPE_SUGGEST);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentUserListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        // Each delivery is one page; only a non-empty page is tracked, with the view model's
        // current page appended, e.g. page 2 of the nearby list logs event_mian_nearby_page_2.
        mViewModel.getUserListLiveData().observe(getViewLifecycleOwner(), new Observer<List<UserDetailsBean>>() {
            @Override
            public void onChanged(List<UserDetailsBean> list) {
                // 记录事件
                if (list != null && list.size() > 0) {
                    if (mQueryType == QUERY_TYPE_SUGGEST) {
                        trackEvent("event_mian_recommend_page_" + mViewModel.getPage());
                    } else {
                        trackEvent("event_mian_nearby_page_" + mViewModel.getPage());
                    }
                }
                // A refresh replaces the adapter contents and ends the refresh header; any other
                // delivery is appended as the next page and ends the load-more footer. Both finish
                // after a 250 ms delay.
                if (mRefreshing) {
                    mRefreshing = false;
                    mUserListAdapter.refreshListData(list);
                    mBinding.refreshLayout.finishRefresh(250);
                } else {
                    mUserListAdapter.addListData(list);
                    mBinding.refreshLayout.finishLoadMore(250);
                }
                // Runs after every delivery, so an empty first page or a refresh that returns
                // nothing shows the empty view.
                showEmptyView();
            }
        });
        mViewModel.getSayHiLiveData().observe(getViewLifecycleOwner(), new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> response) {
                // Closes the loading indicator opened in sayHi, whatever the outcome.
                dismssLoading();
                if (response != null) {
                    if (response.isSuccess()) {
                        toast(getString(R.string.app_success));
                        checkUserSayHiCount();
                    } else {
                        // Undoes the mark that onSayHiClick set before the request, and shows the
                        // server message.
                        mCurUser.userBaseInfoVo.sayHi = 0;
                        mUserListAdapter.notifyDataSetChanged();
                        toast(response.getMsg());
                        // A 503 code additionally opens the coins dialog, tagged with the same
                        // event name used for the say-hi click.
                        if (response.getCode() == 503) {
                            showCoinsNotEnoughDialog("Matching.SayHi");
                        }
                    }
                } else {
                    mCurUser.userBaseInfoVo.sayHi = 0;
                    mUserListAdapter.notifyDataSetChanged();
                }
            }
        });
        mViewModel.getUpdateUserInfoLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // autoRefresh fires the OnRefreshListener, so any update-user-info signal reloads
                // the list from its first page through refreshData.
                mBinding.refreshLayout.autoRefresh(50);
            }
        });

        mViewModel.getFakeGirlLiveData().observe(getViewLifecycleOwner(), new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean userDetailsBean) {
                // The call starts only when the returned user has a non-empty videoUrl; otherwise
                // the result is ignored.
                if (userDetailsBean != null && !TextUtils.isEmpty(userDetailsBean.userBaseInfoVo.videoUrl)) {
                    startMJCall(getActivity(), userDetailsBean);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    @Override
    protected void onFirstLoad() {
        initRecyclerView();
        // The adapter must exist before autoRefresh, because the refresh result goes straight into
        // mUserListAdapter.
        mBinding.refreshLayout.autoRefresh(200);
    }

    private void updateUserLocation() {
        mViewModel.updateUserLocation(mLatitude, mLongitude);
    }

    private void getLocation() {

        // Without usable Play services, the list is refreshed after 100 ms with no location sent.
        int availableCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        if (availableCode != ConnectionResult.SUCCESS) {
            mBinding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.refreshLayout.autoRefresh(120);
                }
            }, 100);
            return;
        }
        FusedLocationProviderClient mClient = LocationServices.getFusedLocationProviderClient(getContext());
        // A cached location is tried first; the fresh request below runs only when that cache
        // returns null.
        Task<Location> task = mClient.getLastLocation();
        task.addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                LoggerManager.getInstance().e("userLocation getLastLocation location = " + location);
                if (location != null) {
                    // A location found here goes to the view model; these success paths do not
                    // call autoRefresh themselves.
                    mLatitude = "" + location.getLatitude();
                    mLongitude = "" + location.getLongitude();
                    updateUserLocation();
                } else {
                    // No cached location, request a fresh one
                    mCancelTokenSource = new CancellationTokenSource();
                    // The balanced-power priority asks for one current fix, which can be cancelled
                    // through mCancelTokenSource.
                    LocationServices.getFusedLocationProviderClient(getContext())
                            .getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
                                    mCancelTokenSource.getToken()).addOnSuccessListener(new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(Location location) {
                                    LoggerManager.getInstance().e("userLocation getCurrentLocation location = "+location);
                                    if (location != null) {
                                        mLatitude = "" + location.getLatitude();
                                        mLongitude = "" + location.getLongitude();
                                        updateUserLocation();
                                    } else {
                                        LoggerManager.getInstance().e("userLocation getCurrentLocation 自动刷新");
                                        // With no location from either source, the list still
                                        // loads after a short delay, the same as in the no Play
                                        // services case.
                                        mBinding.getRoot().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mBinding.refreshLayout.autoRefresh(120);
                                            }
                                        }, 100);
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void doLocationPermissionSuccess() {
        getLocation();
    }

    @Override
    protected void doLocationPermissionFailed() {
        // A denied permission still loads the list, just without coordinates.
        mBinding.refreshLayout.autoRefresh(50);
    }

    private void initRecyclerView() {

        // Built here rather than in initView, so the adapter gets mQueryType, which onCreate has
        // already read.
        mUserListAdapter = new UserListAdapter(mQueryType);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mUserListAdapter);
        mUserListAdapter.setItemClickCallback(new UserListAdapter.OnUserListItemClickCallback() {
            @Override
            public void onItemAvatarClick(UserDetailsBean user, int position) {
                trackEvent("Matching.Profile");
                UserCacheManger.startUserProfileActivity(getContext(), user, "Matching.Profile");
            }

            @Override
            public void onSayHiClick(UserDetailsBean user, int position) {
                trackEvent("Matching.SayHi");
                mCurUser = user;
                mCurPosition = position;
                // The row shows as greeted before the request finishes; the sayHi observer reverts
                // this on failure.
                user.userBaseInfoVo.sayHi = 1;
                mUserListAdapter.notifyItemChanged(position);
                sayHi(user.userBaseInfoVo.id + "");
            }

            @Override
            public void onChatClick(UserDetailsBean user, int position) {
                UserCacheManger.startChatActivity(getContext(), user);
            }
        });
    }

    /**
     * The flag is set before the request so that the observer treats the coming result as a
     * replacement.
     */
    private void refreshData() {
        mRefreshing = true;
        mViewModel.refreshData(mQueryType);
    }

    private void loadMoreData() {
        mRefreshing = false;
        mViewModel.loadMoreData(mQueryType);
    }

    protected void showEmptyView() {
        // The check uses the adapter's item count, so it is correct only after the new data has
        // been applied.
        mBinding.normalEmptyView.setVisibility(mUserListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void sayHi(String loversID) {
        showLoading();
        mViewModel.sayHi(loversID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on return, so changes made while the fragment was paused show up; a
        // list that was never loaded is skipped.
        if (mUserListAdapter != null && mUserListAdapter.getItemCount() > 0) {
            mUserListAdapter.notifyDataSetChanged();
        }
    }

    // New non-anchor users get a fake anchor call after their third say-hi
    private void checkUserSayHiCount() {
        UserDetailsBean user = UserManager.getUserFormLocal();
        if (user.userBaseInfoVo.userRole != 1 && user.userExtraInfo.isNewOne == 1) {
            // The count is stored under a persistent key, so it survives restarts; it grows once
            // per successful say-hi from a qualifying user.
            int count = MMKVManager.getInstance().getInt("user_say_hi_count_key");
            count++;
            MMKVManager.getInstance().putInt("user_say_hi_count_key", count);
            // Uses an exact match, so the request fires only on the third success, e.g. counts 1,
            // 2, 3 trigger once at 3, and 4 and above never do.
            if (count == 3) {
                getMJAnchor();
            }
        }
    }

    private void getMJAnchor() {
        // The result arrives through getFakeGirlLiveData, which starts the call in initObserver.
        mViewModel.getFakeGirl();
    }
}
