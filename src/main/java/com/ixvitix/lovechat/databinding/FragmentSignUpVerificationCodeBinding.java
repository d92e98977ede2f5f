/*
 * Wraps the views of R.layout.fragment_sign_up_verification_code: a LinearLayout root, a TextView
 * and a SplitEditTextView from the app's ui.view package. bind is the shared end point of both
 * inflate overloads and the only caller of the private constructor, so each instance has both
 * fields filled.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.SplitEditTextView;

public final class FragmentSignUpVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final SplitEditTextView verifyCodeEt;

  private FragmentSignUpVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView submitTv, @NonNull SplitEditTextView verifyCodeEt) {
    this.rootView = rootView;
    this.submitTv = submitTv;
    this.verifyCodeEt = verifyCodeEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpVerificationCodeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.verify_code_et;
      // The result is assigned to a SplitEditTextView, so the element with this id must be of that
      // class or a subclass. Otherwise ClassCastException is thrown instead of the missing-view
      // error.
      SplitEditTextView verifyCodeEt = rootView.findViewById(id);
      if (verifyCodeEt == null) {
        break missingId;
      }

      return new FragmentSignUpVerificationCodeBinding((LinearLayout) rootView, submitTv,
          verifyCodeEt);
    }
    // Reachable only through a break, with id left at the failed lookup. For example, id is
    // R.id.verify_code_et when submit_tv was found but the code field was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
