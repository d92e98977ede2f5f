/*
 * Hosts a vertical ViewPager2 feed of VideoBean pages, loaded page by page through
 * VideoListViewModel for one query type and an optional target user. One observer handles both
 * refresh and load-more replies, and mRefreshing and mLoadMoreing decide which one a reply
 * answers. Query type 3 first needs location permission and a device location. The location is
 * then sent to the ViewModel instead of refreshing directly, and the feed refreshes when the
 * update-user-info LiveData emits. If no location can be found, or permission is denied, the feed
 * loads without it. Selecting the last page triggers the next page load.
 */
package com.ixvitix.lovechat.ui.fragment.video;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.VideoListAdapter;
import com.ixvitix.lovechat.bean.VideoBean;
import com.ixvitix.lovechat.databinding.FragmentVideoListNewBinding;
import com.ixvitix.lovechat.ui.base.BaseFragment;
import com.ixvitix.lovechat.viewmodel.VideoListViewModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.List;

public class VideoListFragment2 extends BaseFragment<VideoListViewModel> {

    private static final String PARAM_QUERY_TYPE = "param_query_type";
    private static final String PARAM_TARGET_POSITION = "param_target_position";
    private static final String PARAM_TARGET_USER_ID = "param_target_user_id";

    private FragmentVideoListNewBinding mBinding;

    private VideoListAdapter mVideoListAdapter;
    private boolean mRefreshing;

    /**
     * Used when no arguments are given; newInstance always supplies a value that overrides it.
     */
    private int mQueryType = 2;

    private boolean mLoadMoreing;

    /**
     * A target user id above 0 filters the feed by that user; 0 means no target. The first refresh
     * jumps to mTargetPosition.
     */
    private int mTargetPosition;
    private int mTargetUserId;
    /**
     * Cleared by the first refresh when a target position is set, even if that refresh returns no
     * items. Later refreshes never jump, so the jump is tried only once.
     */
    private boolean mFirstLoad = true;

    private String mLatitude;
    private String mLongitude;
    private CancellationTokenSource mCancelTokenSource;

    public static VideoListFragment2 newInstance(int queryType) {
        return newInstance(queryType, 0, 0);
    }

    public static VideoListFragment2 newInstance(int queryType, int targetPosition, int targetUserId) {
        Bundle args = new Bundle();
        args.putInt(PARAM_QUERY_TYPE, queryType);
        args.putInt(PARAM_TARGET_POSITION, targetPosition);
        args.putInt(PARAM_TARGET_USER_ID, targetUserId);

        VideoListFragment2 videoListFragment = new VideoListFragment2();
        videoListFragment.setArguments(args);
        return videoListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mQueryType = getArguments().getInt(PARAM_QUERY_TYPE);
            mTargetPosition = getArguments().getInt(PARAM_TARGET_POSITION);
            mTargetUserId = getArguments().getInt(PARAM_TARGET_USER_ID);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentVideoListNewBinding.inflate(inflater, container, false);

        return mBinding.getRoot();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initObserver() {
        super.initObserver();
        mViewModel.getVideoListLiveData().observe(getViewLifecycleOwner(), new Observer<List<VideoBean>>() {
            @Override
            public void onChanged(List<VideoBean> videoBeans) {
                dismssLoading();

                // Replies are matched by flag, not by content: while mRefreshing is set the list
                // is replaced, otherwise it is appended to. For example, with mTargetPosition 5
                // and a first refresh of 10 items, the pager jumps to page 5.
                if (mRefreshing) {
                    mRefreshing = false;
                    mVideoListAdapter.refreshListData(videoBeans);
                    if (mFirstLoad && mTargetPosition > 0) {
                        mFirstLoad = false;
                        if (videoBeans != null && videoBeans.size() > 0) {
                            mBinding.viewPager2.setCurrentItem(mTargetPosition);
                        }
                    }
                } else {
                    mLoadMoreing = false;
                    mVideoListAdapter.addListData(videoBeans);
                    // An empty or null load-more reply ends the loading state and only shows a "no
                    // more data" toast.
                    if (videoBeans == null || videoBeans.size() == 0) {
                        toast(getString(R.string.no_more_data));
                    }
                }
            }
        });

        mViewModel.getUpdateUserInfoLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any emission refreshes the whole feed; this is how the type 3 path loads after
                // updateUserLocation.
                showLoading();
                refreshData();
            }
        });
    }

    @Override
    protected void onFirstLoad() {
        trackEvent("Home");
        initViewPager();
        // Only query type 3 waits on location; every other type loads at once.
        if (mQueryType == 3) {
            if (hasLocationPermission()) {
                getLocation();
            } else {
                requestLocationPermission();
            }
        } else {
            showLoading();
            refreshData();
        }
    }

    private void updateUserLocation() {
        mViewModel.updateUserLocation(mLatitude, mLongitude);
    }

    private void getLocation() {
        // Without usable Play services, a resolution dialog is shown if one exists, and the method
        // returns without loading the feed.
        int index = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        if (index != ConnectionResult.SUCCESS) {
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, index, 1001);
            if (errorDialog != null) {
                errorDialog.show();
            }
            return;
        }
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                LoggerManager.getInstance().e(" getLastLocation location = " + location);
                if (location != null) {
                    mLatitude = "" + location.getLatitude();
                    mLongitude = "" + location.getLongitude();
                    updateUserLocation();
                } else {
                    // No cached fix, so a fresh one is requested at balanced power accuracy; the
                    // token source is kept in a field. A null result here falls back to loading
                    // the feed without location.
                    mCancelTokenSource = new CancellationTokenSource();
                    LocationServices.getFusedLocationProviderClient(getContext())
                            .getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, mCancelTokenSource.getToken())
                            .addOnSuccessListener(new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(Location location) {
                                    LoggerManager.getInstance().e(" getCurrentLocation location = " + location);
                                    if (location != null) {
                                        mLatitude = "" + location.getLatitude();
                                        mLongitude = "" + location.getLongitude();
                                        updateUserLocation();
                                    } else {
                                        showLoading();
                                        refreshData();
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
        showLoading();
        refreshData();
    }

    private void initViewPager() {
        mVideoListAdapter = new VideoListAdapter(this);
        // Child 0 is the pager's internal scrolling view; disabling its over-scroll removes the
        // edge glow at the first and last video.
        mBinding.viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBinding.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Keeps two pages built on each side of the current one.
        mBinding.viewPager2.setOffscreenPageLimit(2);
        mBinding.viewPager2.setAdapter(mVideoListAdapter);

        mBinding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                trackEvent("Home.Switch");
                // Fires when the last loaded page is selected. For example, with 10 items,
                // selecting position 9 loads more, and the mLoadMoreing check stops repeat
                // requests.
                if (mVideoListAdapter.getItemCount() == (position + 1) && !mLoadMoreing) {
                    loadMoreData();
                }
            }
        });
    }

    public int getVideoQueryType() {
        return mQueryType;
    }

    private void refreshData() {
        mRefreshing = true;
        // The target user id is sent as a decimal string only when it is above 0.
        mViewModel.refreshData(getVideoQueryType(), mTargetUserId > 0 ? (mTargetUserId + "") : "");
    }

    /**
     * The same guard as in onPageSelected, so a second call while a request is running does
     * nothing.
     */
    private void loadMoreData() {
        if (mLoadMoreing) {
            return;
        }
        mLoadMoreing = true;
        mViewModel.loadMoreData(getVideoQueryType(), mTargetUserId > 0 ? (mTargetUserId + "") : "");
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the adapter holds items, it is asked to rebind them after returning to this screen.
        if (mVideoListAdapter != null && mVideoListAdapter.getItemCount() > 0) {
            mVideoListAdapter.notifyDataSetChanged();
        }
    }
}
