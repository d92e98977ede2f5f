/*
 * Presents a non-cancelable edit sheet docked at the bottom with one text field. The field is
 * prefilled with the passed content, and the sheet returns the trimmed text with the dialog type
 * to a host callback. newInstance stores the type and content in the arguments and onCreate reads
 * them back. onViewCreated wires the listeners before filling the field, so the text watcher also
 * sees the prefilled value and sets the done button's initial state. The keyboard is raised 200 ms
 * after setup, and a back key in the field closes the sheet after a further 200 ms.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.content.Context;
import android.graphics.Color;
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
import com.ixvitix.lovechat.databinding.DialogUserProfileEditBinding;
import com.ixvitix.lovechat.ui.activity.EditProfileActivity;
import com.yeahlead.lib_logger.manager.LoggerManager;

public class UserProfileEditDialog extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * Argument keys. Keeping type and content in the arguments bundle lets them survive fragment
     * recreation by the framework, which calls the no-argument constructor.
     */
    private static final String DIALOG_PARAM_DIALOG_TYPE = "dialog_param_dialog_type";
    private static final String DIALOG_PARAM_DIALOG_CONTENT = "dialog_param_dialog_content";


    private DialogUserProfileEditBinding mBinding;
    private UserProfileProfileDialogCallback mCallback;
    private int mDialogType;
    private String mContent;


    public static void showDialogInActivity(FragmentManager fragmentManager, String tag,
                                            int dialogType, String content) {
        UserProfileEditDialog dialog = newInstance(dialogType, content);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }


    public static void showDialogInFragment(String dialogTag,
                                            int dialogType, String content,
                                            FragmentManager fragmentManager,
                                            Fragment target, int requestCode) {
        UserProfileEditDialog dialog = newInstance(dialogType, content);
        dialog.setTargetFragment(target, requestCode);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, dialogTag);
    }

    public static UserProfileEditDialog newInstance(int dialogType, String content) {
        Bundle args = new Bundle();
        args.putInt(DIALOG_PARAM_DIALOG_TYPE, dialogType);
        args.putString(DIALOG_PARAM_DIALOG_CONTENT, content);

        UserProfileEditDialog fragment = new UserProfileEditDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments bundle both fields keep their Java defaults, 0 and null. With a
            // bundle, getString's default also turns a stored null content into "".
            mDialogType = getArguments().getInt(DIALOG_PARAM_DIALOG_TYPE, 0);
            mContent = getArguments().getString(DIALOG_PARAM_DIALOG_CONTENT, "");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Zero turns off the window's enter and exit animations. Gravity BOTTOM with MATCH_PARENT
        // width docks the sheet across the bottom edge.
        window.setWindowAnimations(0);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBinding = DialogUserProfileEditBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void dismissWhenPressBack() {
        mBinding.inputView.setOnBackKeyEventListener(() -> {
            // The dismissal is posted 200 ms later instead of being run inside the key handler.
            // Returning true reports the back key as handled to the input view.
            mBinding.inputView.postDelayed(() -> dismiss(), 200);
            return true;
        });
    }

    private void showSoftInputMethod() {
        // Places the cursor after the last character so typing appends to the prefilled text.
        mBinding.inputView.setSelection(mBinding.inputView.getText().toString().length());
        mBinding.inputView.setFocusable(true);
        mBinding.inputView.setFocusableInTouchMode(true);
        mBinding.inputView.requestFocus();
        // showSoftInput only takes effect for a focused view, which is why focusability and
        // requestFocus are set up first.
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mBinding.inputView, 0);
    }

    private void initListenter() {
        dismissWhenPressBack();
        mBinding.inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Trimming makes whitespace-only input such as "   " count as empty, which keeps
                // the done button disabled.
                if (TextUtils.isEmpty(content.trim())) {
                    mBinding.doneTv.setEnabled(false);
                } else {
                    mBinding.doneTv.setEnabled(true);
                }
            }

        });
        mBinding.doneTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // Only the phone type switches to a phone keypad; every other type keeps the input type
        // defined by the layout.
        if (mDialogType == EditProfileActivity.mPhoneNumType) {
            mBinding.inputView.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        mBinding.inputView.setText(mContent);
        // The delay gives the dialog window time to attach and grant focus before the keyboard is
        // requested.
        mBinding.getRoot().postDelayed(() -> showSoftInputMethod(), 200);
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        // A target fragment, when set, takes precedence. If it does not implement the callback,
        // the activity is not consulted and mCallback stays null, so Done only closes the sheet.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof UserProfileProfileDialogCallback) {
                mCallback = (UserProfileProfileDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof UserProfileProfileDialogCallback) {
                mCallback = (UserProfileProfileDialogCallback) getActivity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any tap routed here closes the sheet first, and the field is then read through the
        // still-held binding. For example, "  Anna " is reported as "Anna" together with the
        // dialog type the sheet was opened with.
        dismiss();
        if (v.getId() == R.id.done_tv) {
            String content = mBinding.inputView.getText().toString().trim();
            if (mCallback != null) {
                mCallback.onDoneClick(mDialogType, content);
            }
        }
    }

    public interface UserProfileProfileDialogCallback {
        void onDoneClick(int dialogType, String content);
    }
}
