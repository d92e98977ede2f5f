/*
 * Shows a non-cancelable grid of recommended anchors, all starting as selected, and reports either
 * a close or a send with the ids still checked. newInstance copies the given list into a
 * parcelable ArrayList in the arguments, and onCreate restores it. onViewCreated wires the close
 * and say-hi buttons, resolves the callback from the target fragment or activity, and builds a
 * three-column RecyclerView backed by FirstRecommendAdapter. On send, the adapter supplies the
 * checked anchor ids, which the callback receives after the dialog has been dismissed.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.FirstRecommendAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.DialogFirstRecommendBinding;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class FirstRecommendDialog extends DialogFragment implements View.OnClickListener {

    private DialogFirstRecommendBinding mBinding;
    private FirstRecommendDialogCallback mCallback;

    private static final String ANCHOR_DATA_KEY = "anchor_data_key";

    private List<UserDetailsBean> mAnchors;
    private FirstRecommendAdapter mRecommendAdapter;

    /**
     * No target fragment is set, so the send and close results go to the activity if it implements
     * FirstRecommendDialogCallback.
     */
    public static void showDialogInActivity(@NonNull List<UserDetailsBean> anchors, @NonNull FragmentManager fragmentManager, @Nullable String tag) {
        FirstRecommendDialog dialog = FirstRecommendDialog.newInstance(anchors);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /**
     * The fragment manager is taken from the target fragment's activity, so the target must be
     * attached to an activity when this is called.
     */
    public static void showDialogInFragment(@NonNull List<UserDetailsBean> anchors, @NonNull String tag, @NonNull Fragment targetFragment, int targetRequestCode) {
        FirstRecommendDialog dialog = FirstRecommendDialog.newInstance(anchors);
        dialog.setTargetFragment(targetFragment, targetRequestCode);
        dialog.setCancelable(false);
        dialog.show(targetFragment.getActivity().getSupportFragmentManager(), tag);
    }

    public static FirstRecommendDialog newInstance(@NonNull List<UserDetailsBean> anchors) {
        Bundle args = new Bundle();
        // Bundle stores parcelable lists only as ArrayList, so the input is copied into one sized
        // to the input.
        ArrayList<UserDetailsBean> data = new ArrayList<>(anchors.size());
        data.addAll(anchors);
        args.putParcelableArrayList(ANCHOR_DATA_KEY, data);
        FirstRecommendDialog dialog = new FirstRecommendDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // mAnchors stays null without arguments, and initRecycleView iterates it, so the
            // dialog depends on being created through newInstance.
            mAnchors = arguments.getParcelableArrayList(ANCHOR_DATA_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window setup comes before inflation because the title feature must be requested before
        // content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogFirstRecommendBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.closeIv.setOnClickListener(this);
        mBinding.sayhiTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        initRecycleView();
    }

    private void initRecycleView() {
        mRecommendAdapter = new FirstRecommendAdapter();
        // Setting isSelected to 1 on every bean before it reaches the adapter makes each anchor
        // start checked. The beans are the ones restored from the arguments, so the change applies
        // to that list.
        for (UserDetailsBean bean : mAnchors) {
            bean.isSelected = 1;
        }
        mRecommendAdapter.refreshListData(mAnchors);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three columns match the GridLayoutManager span, and the 10dp spacing is converted to
        // pixels for the current screen density.
        mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dip2px(getContext(), 10.0F), false));
        mBinding.recyclerView.setAdapter(mRecommendAdapter);
    }

    private void initCallbackListener() {
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof FirstRecommendDialogCallback) {
                mCallback = (FirstRecommendDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof FirstRecommendDialogCallback) {
                mCallback = (FirstRecommendDialogCallback) getActivity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed for both buttons before the id is examined.
        dismiss();
        int id = v.getId();
        if (id == R.id.close_iv) {
            if (mCallback != null) {
                mCallback.onFirstRecommendCloseClick();
            }
        } else if (id == R.id.sayhi_tv) {
            // The ids are read from the adapter at tap time, so anchors the user unchecked in the
            // grid are left out. The list is built even when there is no callback to receive it.
            List<String> anchorIds = mRecommendAdapter.getCheckedAnchorIds();
            if (mCallback != null) {
                mCallback.onFirstRecommendSendClick(anchorIds);
            }
        }
    }

    /**
     * Close and send are separate callbacks; only send carries the checked anchor ids.
     */
    public interface FirstRecommendDialogCallback {

        void onFirstRecommendCloseClick();

        void onFirstRecommendSendClick(List<String> anchorIds);
    }
}
