/*
 * Holds references to the views of R.layout.fragment_sign_up_nickname: a LinearLayout root, a
 * TextView and an EditText. Callers get an instance from either inflate overload, or from bind on
 * an existing view. bind checks both ids before it calls the private constructor, so the public
 * fields are never null.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class FragmentSignUpNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final EditText nicknameEt;

  private FragmentSignUpNicknameBinding(@NonNull LinearLayout rootView, @NonNull TextView nextTv,
      @NonNull EditText nicknameEt) {
    this.rootView = rootView;
    this.nextTv = nextTv;
    this.nicknameEt = nicknameEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpNicknameBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.nickname_et;
      EditText nicknameEt = rootView.findViewById(id);
      if (nicknameEt == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type makes
      // this line throw ClassCastException rather than the missing-view error.
      return new FragmentSignUpNicknameBinding((LinearLayout) rootView, nextTv, nicknameEt);
    }
    // Reached only through a break, so id holds the id of the lookup that failed. For example,
    // when the TextView was found but the EditText was not, id is R.id.nickname_et.
    // getResourceName turns that id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
