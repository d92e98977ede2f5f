/*
 * Bottom-sheet gift picker that shows two categories of gifts, each cut into pages of six, in a
 * horizontally swiped pager with a page indicator. The wrapped gift data and a source tag arrive
 * as fragment arguments, are read and paged in onCreate, and the pager is built once the view
 * exists. Tapping a gift makes it the single selected gift and enables the send button. Send and
 * the coins button each dismiss the dialog and then notify a host callback, which is the target
 * fragment when one is set, otherwise the activity, and is used only if it implements
 * GiftListDialogCallback.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.GiftAdapter;
import com.ixvitix.lovechat.adapter.GiftPagerAdapter;
import com.ixvitix.lovechat.bean.GiftDataBean;
import com.ixvitix.lovechat.bean.GiftDataWrapBean;
import com.ixvitix.lovechat.databinding.DialogGiftListBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.utils.AppUploadEventUtils;
import com.ixvitix.lovechat.utils.TextViewDrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftListDialog extends DialogFragment {
    private static final String PARAM_SOURCE = "param_source";
    private DialogGiftListBinding mBinding;

    private GiftListDialogCallback mGiftListDialogCallback;
    /**
     * Pages of at most six gifts for the first category (mGiftPageDatas1) and the second
     * (mGiftPageDatas2). Each is null when its source list was null or empty.
     */
    private List<List<GiftDataBean>> mGiftPageDatas1;
    private List<List<GiftDataBean>> mGiftPageDatas2;
    private GiftDataWrapBean mDataWrapBean;
    private GiftPagerAdapter mGiftPagerAdapter;
    /**
     * The one selected gift, shared by both categories. It keeps its checked flag when the tab
     * changes, so switching back still shows it selected.
     */
    private GiftDataBean mLastCheckedGift;
    /**
     * Selected category, 0 or 1. It starts at 0, which matches the first category's data that
     * initData loads.
     */
    private int mType;
    private String mFromSource;

    /**
     * Packs the source tag and the parcelable gift data into arguments so they survive fragment
     * recreation, which a plain constructor field would not.
     */
    public static GiftListDialog newInstance(GiftDataWrapBean data, String from_source) {
        Bundle args = new Bundle();
        args.putString(PARAM_SOURCE, from_source);
        args.putParcelable("gift_data", data);
        GiftListDialog fragment = new GiftListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static void showDialogInActivity(FragmentManager fragmentManager, String tag, GiftDataWrapBean data, String from_source) {
        GiftListDialog dialog = GiftListDialog.newInstance(data, from_source);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    /**
     * Setting the target fragment makes initCallbackListener pick that fragment as the host
     * instead of the activity.
     */
    public static void showDialogInFragment(FragmentManager fragmentManager, Fragment targetFragment, int requestCode, String tag, GiftDataWrapBean data, String from_source) {
        GiftListDialog dialog = GiftListDialog.newInstance(data, from_source);
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mFromSource = args.getString(PARAM_SOURCE);
            mDataWrapBean = args.getParcelable("gift_data");
            // Both categories are paged up front, so switching tabs only swaps the adapter's data.
            mGiftPageDatas1 = initGiftData(mDataWrapBean.gift1);
            mGiftPageDatas2 = initGiftData(mDataWrapBean.gift2);
        }
    }

    private List<List<GiftDataBean>> initGiftData(List<GiftDataBean> giftList) {
        if (giftList != null && giftList.size() > 0) {
            for (GiftDataBean gift : giftList) {
                // Clears any selection left on the gift objects, so the dialog opens with nothing
                // checked.
                gift.checked = false;
            }
            return splistList(giftList, 6);
        }
        return null;
    }

    /**
     * Cuts the list into consecutive pages of pageSize. For example, 14 gifts at size 6 give 14/6
     * = 2 full pages plus one page for the remainder of 2, so 3 pages: [0,6), [6,12) and [12,14).
     * A list shorter than one page is returned whole as the single page; otherwise each page is a
     * subList view backed by the original list.
     */
    public List<List<GiftDataBean>> splistList(List<GiftDataBean> list, int pageSize) {
        if (list == null) return null;//数据判空
        int listSize = list.size();//数据长度

        List<List<GiftDataBean>> listArray = new ArrayList<>();//新建一个集合，用于存放子集合
        if (listSize < pageSize) {//如果数据本身小于每页个数数据，返回数据
            listArray.add(list);
            return listArray;
        }
        int page = listSize / pageSize;//子集合个数
        if (listSize % pageSize != 0) {//如果有余数，那么加1个集合
            page = page + 1;
        }
        // Only the last page (index page - 1) ends at listSize instead of a full pageSize step.
        // For exactly 6 items this gives one page, [0,6).
        int boundary = page - 1;//最后需要处理的数据边界
        int count;
        for (int i = 0; i < page; i++) {
            count = i * pageSize;
            listArray.add(list.subList(count, i < boundary ? count + pageSize : listSize));//加入到每个子集合，通过角标截取原来的集合
        }
        return listArray;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets up the window before the returned view becomes the dialog content: no title, no
        // decor padding, full width at the bottom with the action-sheet animation style. The
        // ColorDrawable has no color, which makes the background transparent so only the layout
        // draws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//没有标题
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogGiftListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.coinsTv.setOnClickListener(v -> {
            // Dismisses before calling back, so the host acts after the dialog is gone.
            dismiss();
            if (mGiftListDialogCallback != null){
                mGiftListDialogCallback.onGetCoinsClick();
            }
        });
        mBinding.sendTv.setOnClickListener(v -> {
            trackEvent("Gift.send");
            dismiss();
            if (mGiftListDialogCallback != null){
                // mLastCheckedGift is set by this point, because send stays disabled until a gift
                // is tapped.
                mGiftListDialogCallback.onGiftItemClick(mLastCheckedGift);
            }
        });
        mBinding.typeList1.setOnClickListener(v -> {
            changeGiftType(0);
        });
        mBinding.typeList2.setOnClickListener(v -> {
            changeGiftType(1);
        });
        initCallbackListener();
    }

    private void changeGiftType(int type) {
        // Tapping the tab that is already active does nothing, which also skips resetting the
        // pager to page 0.
        if (mType == type) {
            return;
        }
        mType = type;
        // The active tab gets the indicator drawable, the main font color and bold text. The other
        // tab loses its drawable (-1) and shows normal text in the secondary color.
        switch (mType) {
            case 0:
                TextViewDrawableUtils.changeTextViewIcon(mBinding.typeList1, R.drawable.gift_type_indicator, TextViewDrawableUtils.TextViewDrawableDirection.DIRECTION_BOTTOM);
                TextViewDrawableUtils.changeTextViewIcon(mBinding.typeList2, -1, TextViewDrawableUtils.TextViewDrawableDirection.DIRECTION_BOTTOM);
                mBinding.typeList1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main_font));
                mBinding.typeList2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_waterloo));
                mBinding.typeList1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mBinding.typeList2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                TextViewDrawableUtils.changeTextViewIcon(mBinding.typeList2, R.drawable.gift_type_indicator, TextViewDrawableUtils.TextViewDrawableDirection.DIRECTION_BOTTOM);
                TextViewDrawableUtils.changeTextViewIcon(mBinding.typeList1, -1, TextViewDrawableUtils.TextViewDrawableDirection.DIRECTION_BOTTOM);
                mBinding.typeList2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main_font));
                mBinding.typeList1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_waterloo));
                mBinding.typeList2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mBinding.typeList1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
        changeGiftData();
    }

    private void changeGiftData() {
        switch (mType) {
            case 0:
                mGiftPagerAdapter.refreshListData(mGiftPageDatas1);
                break;
            case 1:
                mGiftPagerAdapter.refreshListData(mGiftPageDatas2);
                break;
        }
        // Returns to the first page, because the new category may have fewer pages than the
        // current position.
        mBinding.viewPager.setCurrentItem(0);
    }

    /**
     * Sends the event with a parameter map holding one entry.
     */
    protected void trackEvent(String eventName, String key, String value) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(key, value);
        AppUploadEventUtils.trackEvent(eventName, map);
    }

    protected void trackEvent(String eventName) {
        AppUploadEventUtils.trackEvent(eventName);
    }

    private void initData() {
        // The source is reported only when the caller gave a non-empty tag.
        if (!TextUtils.isEmpty(mFromSource)) {
            trackEvent("Gift", "Gift.Source", mFromSource);
        }
        mBinding.coinsTv.setText("" + UserManager.getUserCoins());
        mBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // ViewPager2's first child is its internal RecyclerView. Turning off overscroll removes
        // the edge glow when swiping past the first or last page.
        View childAt = mBinding.viewPager.getChildAt(0);
        childAt.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Starts with the first category, consistent with mType's initial value of 0.
        mGiftPagerAdapter = new GiftPagerAdapter(mGiftPageDatas1);
        mBinding.viewPager.setAdapter(mGiftPagerAdapter);
        mGiftPagerAdapter.setOnGiftItemCallback(new GiftAdapter.OnGiftItemCallback() {
            @Override
            public void onGiftItemClick(GiftDataBean gift) {
                // Unchecks the previous gift even if it belongs to the other category, so at most
                // one gift is checked across both categories.
                if (mLastCheckedGift != null) {
                    mLastCheckedGift.checked = false;
                }
                gift.checked = true;
                mLastCheckedGift = gift;
                // A full refresh redraws both the newly checked item and the previously checked
                // one.
                mGiftPagerAdapter.notifyDataSetChanged();
                mBinding.sendTv.setEnabled(true);
            }
        });
        mBinding.indicator.setViewPager2(mBinding.viewPager);
        // Send starts disabled, and only a gift tap enables it.
        mBinding.sendTv.setEnabled(false);
    }

    private void initCallbackListener() {
        // A target fragment takes precedence. If it is set but does not implement the callback,
        // the activity is not tried and the callback stays null, so button taps only dismiss.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof GiftListDialogCallback) {
                mGiftListDialogCallback = (GiftListDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof GiftListDialogCallback) {
                mGiftListDialogCallback = (GiftListDialogCallback) getActivity();
            }
        }
    }

    /**
     * Host hooks: onGetCoinsClick for the coins button, and onGiftItemClick with the chosen gift
     * for send.
     */
    public interface GiftListDialogCallback {
        void onGetCoinsClick();

        void onGiftItemClick(GiftDataBean giftDataBean);
    }
}
