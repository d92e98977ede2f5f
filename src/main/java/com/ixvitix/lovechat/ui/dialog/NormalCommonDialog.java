/*
 * Shows a full-width confirmation dialog with an optional title and message and one or two
 * buttons, and reports which button was tapped. The static show helpers build the fragment through
 * newInstance, which puts every setting into the arguments Bundle, and onCreate reads them back
 * into fields, so the settings survive the framework recreating the fragment. Once the view
 * exists, onViewCreated wires the clicks, resolves the callback receiver and then fills the views
 * from those fields. The receiver is the target fragment when one is set, otherwise the host
 * activity, and only if it implements NormalCommonDialogCallback; a click dismisses the dialog
 * before calling it.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.DialogNormalCommonBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

public class NormalCommonDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Assigned in onCreateView; the listener, data and click code all read it, so they may only
     * run after inflation.
     */
    private DialogNormalCommonBinding mBinding;

    private static final String DIALOG_TITLE = "dialog_title";
    private static final String DIALOG_MESSAGE = "dialog_message";
    private static final String DIALOG_YES_TEXT = "dialog_yes_text";
    private static final String DIALOG_CANCEL_TEXT = "dialog_cancel_text";
    private static final String DIALOG_SINGLE_BUTTON = "dialog_single_button";
    private static final String DIALOG_ID_KEY = "dialog_id";

    private String mDialogTitle;
    private String mDialogMessage;
    /**
     * These field defaults survive only when onCreate finds no arguments Bundle; otherwise
     * onCreate overwrites them from the Bundle.
     */
    private String mDialogYesText = "Yes";
    private String mDialogCancelText = "Cancel";
    private boolean mDialogSingleButton = false;
    /**
     * Handed back unchanged through onYesClick; the cancel callback carries no id.
     */
    private int mDialogId;
    private NormalCommonDialogCallback mCallback;

    /**
     * No target fragment is set here, so the callback can only come from the host activity.
     */
    public static void showDialogInActivity(
            String dialogTitle,
            String dialogMessage,
            String dialogYesText,
            String dialogCancelText,
            boolean dialogSingleButton,
            int dialogId,
            FragmentManager manager,
            String tag) {
        NormalCommonDialog dialogFragment = NormalCommonDialog.newInstance(
                dialogTitle,
                dialogMessage,
                dialogYesText,
                dialogCancelText,
                dialogSingleButton,
                dialogId);

        // With cancelable off, back presses and outside taps do not close the dialog; only a
        // button does, so a callback always has a chance to fire.
        dialogFragment.setCancelable(false);
        dialogFragment.show(manager, tag);
    }

    /**
     * If targetFragment is non-null it takes priority over the activity, even when it does not
     * implement the callback, in which case no callback fires at all.
     */
    public static void showDialogInFragment(
            String tag,
            String dialogTitle,
            String dialogMessage,
            String dialogYesText,
            String dialogCancelText,
            boolean dialogSingleButton,
            int dialogId,
            FragmentManager manager,
            Fragment targetFragment,
            int targetCode) {
        NormalCommonDialog dialogFragment = NormalCommonDialog.newInstance(
                dialogTitle,
                dialogMessage,
                dialogYesText,
                dialogCancelText,
                dialogSingleButton,
                dialogId);
        dialogFragment.setTargetFragment(targetFragment, targetCode);
        dialogFragment.setCancelable(false);
        dialogFragment.show(manager, tag);
    }

    public static void showDialogInFragmentAllowingStateLoss(
            String tag,
            String dialogTitle,
            String dialogMessage,
            String dialogYesText,
            String dialogCancelText,
            boolean dialogSingleButton,
            int dialogId,
            FragmentManager manager,
            Fragment targetFragment,
            int targetCode) {
        NormalCommonDialog dialogFragment = NormalCommonDialog.newInstance(
                dialogTitle,
                dialogMessage,
                dialogYesText,
                dialogCancelText,
                dialogSingleButton,
                dialogId);
        dialogFragment.setTargetFragment(targetFragment, targetCode);

        dialogFragment.setCancelable(false);
        // commitAllowingStateLoss avoids the exception show would throw after the host's state has
        // been saved, at the cost that the dialog may not be restored.
        manager.beginTransaction().add(dialogFragment, tag).commitAllowingStateLoss();
    }

    /**
     * All settings go into the arguments rather than fields because the framework keeps arguments
     * across recreation while plain fields come back with their initial values.
     */
    public static NormalCommonDialog newInstance(String dialogTitle,
                                                 String dialogMessage,
                                                 String dialogYesText,
                                                 String dialogCancelText,
                                                 boolean dialogSingleButton,
                                                 int dialogId) {
        Bundle args = new Bundle();
        args.putString(DIALOG_TITLE, dialogTitle);
        args.putString(DIALOG_MESSAGE, dialogMessage);
        args.putString(DIALOG_YES_TEXT, dialogYesText);
        args.putString(DIALOG_CANCEL_TEXT, dialogCancelText);
        args.putBoolean(DIALOG_SINGLE_BUTTON, dialogSingleButton);
        args.putInt(DIALOG_ID_KEY, dialogId);

        NormalCommonDialog fragment = new NormalCommonDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mDialogTitle = args.getString(DIALOG_TITLE);
            mDialogMessage = args.getString(DIALOG_MESSAGE);
            // The two-argument getString also returns the fallback when the stored value is null,
            // so passing null for dialogYesText shows "Yes" on the button.
            mDialogYesText = args.getString(DIALOG_YES_TEXT, "Yes");
            mDialogCancelText = args.getString(DIALOG_CANCEL_TEXT, "Cancel");
            mDialogSingleButton = args.getBoolean(DIALOG_SINGLE_BUTTON, false);
            mDialogId = args.getInt(DIALOG_ID_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must be called before content is set, which is why it happens
        // before inflating. Then the window is made full width with wrapped height, zero decor
        // padding and a transparent background so only the layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogNormalCommonBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Listeners and the callback are set up before initData; both depend on mBinding, which
        // onCreateView has just assigned.
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.cancelTv.setOnClickListener(this);
        mBinding.yesTv.setOnClickListener(this);

        // Resolved on each view creation, so after the fragment is recreated the receiver is
        // looked up again from the restored target or activity.
        initCallbackListener();
    }

    private void initData() {
        boolean isSingle = mDialogSingleButton;
        // In single-button mode the cancel button and placeholderView are both hidden, leaving
        // only the yes button.
        if (isSingle) {
            mBinding.cancelTv.setVisibility(View.GONE);
            mBinding.placeholderView.setVisibility(View.GONE);
        } else {
            mBinding.cancelTv.setVisibility(View.VISIBLE);
            mBinding.placeholderView.setVisibility(View.VISIBLE);
        }

        // TextUtils.isEmpty treats null and empty alike, so a missing title hides its view instead
        // of leaving a blank row.
        if (!TextUtils.isEmpty(this.mDialogTitle)) {
            mBinding.dialogTitleTv.setVisibility(View.VISIBLE);
            mBinding.dialogTitleTv.setText(this.mDialogTitle);
        } else {
            mBinding.dialogTitleTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.mDialogMessage)) {
            mBinding.dialogMessageTv.setVisibility(View.VISIBLE);
            mBinding.dialogMessageTv.setText(mDialogMessage);
        } else {
            mBinding.dialogMessageTv.setVisibility(View.GONE);
        }

        // Both button texts are always set, even when the cancel button is hidden.
        mBinding.yesTv.setText(mDialogYesText);
        mBinding.cancelTv.setText(mDialogCancelText);
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());

        // A set target fragment decides alone; the activity is only checked when no target
        // fragment exists.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof NormalCommonDialogCallback) {
                mCallback = (NormalCommonDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof NormalCommonDialogCallback) {
            mCallback = (NormalCommonDialogCallback) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissal is requested before the callback runs, so a callback that shows another dialog
        // does so after this one has started closing.
        dismiss();
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            if (mCallback != null) {
                mCallback.onCancelClick();
            }
        } else if (id == R.id.yes_tv) {
            if (mCallback != null) {
                mCallback.onYesClick(mDialogId);
            }
        }
    }

    /**
     * Implemented by the receiving fragment or activity; onCancelClick gets no id, so a receiver
     * showing several of these dialogs cannot tell which one was cancelled.
     */
    public interface NormalCommonDialogCallback {
        void onCancelClick();
        void onYesClick(int id);
    }
}
