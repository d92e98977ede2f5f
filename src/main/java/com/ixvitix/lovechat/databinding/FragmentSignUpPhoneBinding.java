/*
 * Gives typed access to the views of R.layout.fragment_sign_up_phone: a RelativeLayout root plus
 * ten child views, which are four TextViews, three ImageViews, two RelativeLayouts and one
 * EditText. inflate builds the view tree from the layout and hands its root to bind. bind looks up
 * the ten ids in a fixed order and builds an instance only if all of them resolve; otherwise it
 * throws. The fields are final and set once in the constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class FragmentSignUpPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final TextView continueTipTv;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final ImageView loginFacebookIv;

  @NonNull
  public final ImageView loginGoogleIv;

  @NonNull
  public final TextView phoneNumberLabel;

  /**
   * phoneNumberLayout and thirdLayout are containers bound the same way as the leaf views.
   * findViewById searches the whole tree under rootView, so the views bound here need not be
   * direct children of the root.
   */
  @NonNull
  public final RelativeLayout phoneNumberLayout;

  @NonNull
  public final EditText phoneNunberEt;

  @NonNull
  public final TextView requestOtpTv;

  @NonNull
  public final RelativeLayout thirdLayout;

  private FragmentSignUpPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearTextIv, @NonNull TextView continueTipTv,
      @NonNull TextView countryCodeTv, @NonNull ImageView loginFacebookIv,
      @NonNull ImageView loginGoogleIv, @NonNull TextView phoneNumberLabel,
      @NonNull RelativeLayout phoneNumberLayout, @NonNull EditText phoneNunberEt,
      @NonNull TextView requestOtpTv, @NonNull RelativeLayout thirdLayout) {
    this.rootView = rootView;
    this.clearTextIv = clearTextIv;
    this.continueTipTv = continueTipTv;
    this.countryCodeTv = countryCodeTv;
    this.loginFacebookIv = loginFacebookIv;
    this.loginGoogleIv = loginGoogleIv;
    this.phoneNumberLabel = phoneNumberLabel;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneNunberEt = phoneNunberEt;
    this.requestOtpTv = requestOtpTv;
    this.thirdLayout = thirdLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent, so bind receives
    // the view it expects. A requested attach happens through addView afterwards and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpPhoneBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // The ten lookups run in field order, and when several views are missing only the one checked
    // first is named. For example, if both country_code_tv and request_otp_tv are absent, id stops
    // at R.id.country_code_tv.
    missingId: {
      id = R.id.clear_text_iv;
      ImageView clearTextIv = rootView.findViewById(id);
      if (clearTextIv == null) {
        break missingId;
      }

      id = R.id.continue_tip_tv;
      TextView continueTipTv = rootView.findViewById(id);
      if (continueTipTv == null) {
        break missingId;
      }

      id = R.id.country_code_tv;
      TextView countryCodeTv = rootView.findViewById(id);
      if (countryCodeTv == null) {
        break missingId;
      }

      id = R.id.login_facebook_iv;
      ImageView loginFacebookIv = rootView.findViewById(id);
      if (loginFacebookIv == null) {
        break missingId;
      }

      id = R.id.login_google_iv;
      ImageView loginGoogleIv = rootView.findViewById(id);
      if (loginGoogleIv == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = rootView.findViewById(id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      RelativeLayout phoneNumberLayout = rootView.findViewById(id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.phone_nunber_et;
      EditText phoneNunberEt = rootView.findViewById(id);
      if (phoneNunberEt == null) {
        break missingId;
      }

      id = R.id.request_otp_tv;
      TextView requestOtpTv = rootView.findViewById(id);
      if (requestOtpTv == null) {
        break missingId;
      }

      id = R.id.third_layout;
      RelativeLayout thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, which matches the return type of
      // getRoot.
      return new FragmentSignUpPhoneBinding((RelativeLayout) rootView, clearTextIv, continueTipTv,
          countryCodeTv, loginFacebookIv, loginGoogleIv, phoneNumberLabel, phoneNumberLayout,
          phoneNunberEt, requestOtpTv, thirdLayout);
    }
    // id still holds the failed lookup's value, because each break leaves the block before id is
    // reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
