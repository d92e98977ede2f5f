/*
 * Generic bottom action sheet with an optional title, a vertical list of text items and a cancel
 * row, all passed in as fragment arguments. onCreate reads the arguments, onCreateView styles the
 * window as a full-width bottom sheet, and onViewCreated wires the list and the cancel row. Each
 * item tap or cancel tap dismisses the sheet and then reports to the host, passing back the
 * caller's dialogId so one host can tell several sheets apart. The host is the target fragment if
 * one is set, otherwise the activity, and only if it implements the callback interface.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.NormalActionSheetAdapter;
import com.ixvitix.lovechat.databinding.DialogNormalActionSheetBottomBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

/**
 * 底部选择
 */
public class NormalActionSheetBottomDialog extends DialogFragment implements View.OnClickListener {
    private static final String ITEM_TITLE_KEY = "item_title_key";
    private static final String ITEM_CANCEL_KEY = "item_cancel_key";
    private static final String ITEM_DATA_KEY = "item_data_key";
    private static final String DIALOG_ID_KEY = "dialog_id_key";
    private DialogNormalActionSheetBottomBinding mBinding;
    private String[] mItemDatas;
    private String mCancelText;
    private String mTitleText;
    /**
     * Caller-chosen id echoed in every callback; the dialog itself never interprets it.
     */
    private int mDialogId;

    private NormalActionSheetBottomDialogCallback mCallback;

    public static void showDialogInActivity(FragmentManager fragmentManager, String tag, String title, String[] items, String cancelText, int dialogId) {
        NormalActionSheetBottomDialog dialog = NormalActionSheetBottomDialog.newInstance(title, items, cancelText, dialogId);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    /**
     * Takes the target fragment before the FragmentManager. Setting it makes initCallbackListener
     * report to that fragment instead of the activity.
     */
    public static void showDialogInFragment(Fragment targetFragment, FragmentManager fragmentManager, int requestCode, String tag,
                                            String title, String[] items, String cancelText, int dialogId) {
        NormalActionSheetBottomDialog dialog = NormalActionSheetBottomDialog.newInstance(title, items, cancelText, dialogId);
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    /**
     * The arguments hold all the content, so a recreated fragment rebuilds the same sheet in
     * onCreate.
     */
    public static NormalActionSheetBottomDialog newInstance(String title, String[] items, String cancelText, int dialogId) {
        Bundle args = new Bundle();
        args.putStringArray(ITEM_DATA_KEY, items);
        args.putString(ITEM_CANCEL_KEY, cancelText);
        args.putString(ITEM_TITLE_KEY, title);
        args.putInt(DIALOG_ID_KEY, dialogId);
        NormalActionSheetBottomDialog fragment = new NormalActionSheetBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTitleText = args.getString(ITEM_TITLE_KEY);
            mCancelText = args.getString(ITEM_CANCEL_KEY);
            mItemDatas = args.getStringArray(ITEM_DATA_KEY);
            // getInt falls back to 0 if the key is missing.
            mDialogId = args.getInt(DIALOG_ID_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Configures the window before the view is used as dialog content: no title, no decor
        // padding, full width at the bottom with the action-sheet animation, and a transparent
        // background.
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
        mBinding = DialogNormalActionSheetBottomBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.cancelLayout.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // A null or empty title hides the whole title area instead of showing an empty row.
        if (TextUtils.isEmpty(mTitleText)) {
            mBinding.titleLayout.setVisibility(View.GONE);
        } else {
            mBinding.titleLayout.setVisibility(View.VISIBLE);
            mBinding.titleTv.setText(mTitleText);
        }
        mBinding.cancelTv.setText(mCancelText);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The divider between rows uses the bottom_sheet_item_divider drawable instead of the
        // default list divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bottom_sheet_item_divider));
        mBinding.recyclerView.addItemDecoration(dividerItemDecoration);
        NormalActionSheetAdapter normalActionAdapter = new NormalActionSheetAdapter(mItemDatas);
        mBinding.recyclerView.setAdapter(normalActionAdapter);
        // The adapter reports the tapped position and its string. The dialog dismisses first, then
        // passes both, along with mDialogId, to the host.
        normalActionAdapter.setOnItemClickListener((position, itemStr) -> {
            dismiss();
            if(mCallback != null){
                mCallback.actionSheetBottomDialogItemClick(mDialogId, position, itemStr);
            }
        });
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        // The target fragment takes precedence. If it is set but does not implement the callback,
        // the activity is ignored and taps only dismiss.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof NormalActionSheetBottomDialogCallback) {
                mCallback = (NormalActionSheetBottomDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof NormalActionSheetBottomDialogCallback) {
                mCallback = (NormalActionSheetBottomDialogCallback) getActivity();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the cancel row is registered with this listener, so this id check matches it. It
        // dismisses before the host is told.
        if (id == R.id.cancel_layout) {
            // 取消按钮
            dismiss();
            if (mCallback != null) {
                mCallback.actionSheetBottomDialogCancelClick(mDialogId);
            }
        }
    }

    /**
     * Item taps and cancel taps both carry the dialogId given to newInstance.
     */
    public interface NormalActionSheetBottomDialogCallback {
        void actionSheetBottomDialogItemClick(int dialogId, int position, String itemStr);
        void actionSheetBottomDialogCancelClick(int dialogId);
    }
}
