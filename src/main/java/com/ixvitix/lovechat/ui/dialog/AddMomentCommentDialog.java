/*
 * Shows a bottom-anchored, non-cancelable text-input dialog that collects a comment, prefills it,
 * opens the keyboard and reports the trimmed text to a host. The dialog type and initial text
 * travel through fragment arguments, are read in onCreate and are applied once the view exists.
 * onViewCreated wires listeners before loading data, so the text watcher sees the prefilled text,
 * and the keyboard is raised after a short delay. A send tap dismisses the dialog and passes the
 * type and text to the target fragment when one is set, otherwise to the activity, if that host
 * implements the callback.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.DialogAddMomentCommentBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

/**
 * Dialog（添加评论）
 *
 */
public class AddMomentCommentDialog extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String DIALOG_PARAM_DIALOG_TYPE = "dialog_param_dialog_type";
    private static final String DIALOG_PARAM_DIALOG_CONTENT = "dialog_param_dialog_content";

    private DialogAddMomentCommentBinding mBinding;
    private int mDialogType;
    private String mContent;
    /**
     * Host resolved in initCallbackListener; stays null when the resolved host lacks the
     * interface, and then a send tap only dismisses.
     */
    private AddMomentCommentDialogCallback mCallback;

    /**
     * Registers no target fragment, so the callback is looked up on the hosting activity; the
     * dialog itself is not cancelable, so closing comes from the input's back-key listener or a
     * send tap.
     */
    public static void showDialogInActivity(FragmentManager fragmentManager, String tag, int dialogType, String content) {
        AddMomentCommentDialog dialog = AddMomentCommentDialog.newInstance(dialogType, content);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /**
     * Like showDialogInActivity but registers a target fragment, which initCallbackListener checks
     * before the activity; requestCode is stored with it and is not read in this class.
     */
    public static void showDialogInFragment(String tag, int dialogType, String content, FragmentManager fragmentManager, Fragment targetFragment, int requestCode) {
        AddMomentCommentDialog dialog = AddMomentCommentDialog.newInstance(dialogType, content);
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /**
     * Packs type and content into arguments so onCreate can read them, including after the
     * fragment is re-created.
     */
    public static AddMomentCommentDialog newInstance(int dialogType, String content) {
        Bundle args = new Bundle();
        args.putInt(DIALOG_PARAM_DIALOG_TYPE, dialogType);
        args.putString(DIALOG_PARAM_DIALOG_CONTENT, content);
        AddMomentCommentDialog dialog = new AddMomentCommentDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults apply when arguments lack the keys: type 0, and an empty string for missing
            // or null content, so setText later never receives null.
            mDialogType = getArguments().getInt(DIALOG_PARAM_DIALOG_TYPE, 0);
            mContent = getArguments().getString(DIALOG_PARAM_DIALOG_CONTENT, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置 DialogFragment
        //去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setWindowAnimations(0);//去掉系统默认的dailog进出动画
        window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full-width, content-height window pinned to the bottom of the screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0x0));//设置透明背景色
        mBinding = DialogAddMomentCommentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the text watcher is installed before initData sets the prefilled text, so
        // the send button's enabled state is computed from that text.
        initListenter();
        initData();
    }

    /**
     * 当点击物理按键"后退"时间让其消失
     */
    private void dismissWhenPressBack() {
        mBinding.inputView.setOnBackKeyEventListener(() -> {
            // Dismissal is posted 200 ms later on the input view rather than run inside the key
            // event.
            mBinding.inputView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 200);
            return true;
        });
    }

    private void showSoftInputMethod() {
        // For example, a prefilled "hello" gives selection index 5.
        mBinding.inputView.setSelection(mBinding.inputView.getText().toString().length()); // 置于文字末尾
        // The view is made focusable and focused first because showSoftInput acts on the view
        // holding input focus.
        mBinding.inputView.setFocusable(true);
        mBinding.inputView.setFocusableInTouchMode(true);
        mBinding.inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mBinding.inputView, 0);
    }

    private void initListenter() {
        dismissWhenPressBack();
        mBinding.inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty, so "  " disables send while " hi " enables
                // it.
                String trim = editable.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    mBinding.sendTv.setEnabled(false);
                } else {
                    mBinding.sendTv.setEnabled(true);
                }
            }
        });
        mBinding.sendTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // 类型 12 只允许输入数字
        if (mDialogType == 12) {
            // Only this one type changes the input type; every other type keeps whatever the
            // layout defines.
            mBinding.inputView.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        mBinding.inputView.setText(mContent);
        // The keyboard is raised 200 ms after the view is set up rather than immediately.
        mBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInputMethod();
            }
        }, 200);
    }

    /**
     * Prefers the target fragment; if one is set but does not implement the callback, the activity
     * is not consulted and mCallback stays null.
     */
    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof AddMomentCommentDialogCallback) {
                mCallback = (AddMomentCommentDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof AddMomentCommentDialogCallback) {
                mCallback = (AddMomentCommentDialogCallback) getActivity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses first; only the send view then reports, trimming the text the same
        // way the watcher does.
        dismiss();
        if (v.getId() == R.id.send_tv) {
            String trim = mBinding.inputView.getText().toString().trim();
            if (mCallback != null) {
                mCallback.onSendClick(mDialogType, trim);
            }
        }
    }

    /**
     * Receives the type from the arguments and the trimmed input; since send is disabled for blank
     * input, content is normally non-empty.
     */
    public interface AddMomentCommentDialogCallback {
        void onSendClick(int dialogType, String content);
    }
}
