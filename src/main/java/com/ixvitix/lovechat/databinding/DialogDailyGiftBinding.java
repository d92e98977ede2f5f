/*
 * Gives typed access to the dialog_daily_gift layout: a RelativeLayout root and four text views.
 * The one-argument inflate delegates to the three-argument one with no parent, which inflates,
 * optionally attaches, and calls bind; bind resolves each child and returns a binding only when
 * none is missing.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class DialogDailyGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dailyCoinsTv;

  @NonNull
  public final TextView dailyFreecallTv;

  @NonNull
  public final TextView dailySayhiTv;

  @NonNull
  public final TextView gotItTv;

  /**
   * Private; instances come only from bind, so none of the four text fields is ever null.
   */
  private DialogDailyGiftBinding(@NonNull RelativeLayout rootView, @NonNull TextView dailyCoinsTv,
      @NonNull TextView dailyFreecallTv, @NonNull TextView dailySayhiTv,
      @NonNull TextView gotItTv) {
    this.rootView = rootView;
    this.dailyCoinsTv = dailyCoinsTv;
    this.dailyFreecallTv = dailyFreecallTv;
    this.dailySayhiTv = dailySayhiTv;
    this.gotItTv = gotItTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, leaving the root without a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_daily_gift, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation rather than in the inflater, so attachToParent true with
      // a null parent throws here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run daily_coins_tv, daily_freecall_tv, daily_sayhi_tv, got_it_tv; the first that
    // returns null ends the block and is the one named in the exception.
    missingId: {
      id = R.id.daily_coins_tv;
      TextView dailyCoinsTv = rootView.findViewById(id);
      if (dailyCoinsTv == null) {
        break missingId;
      }

      id = R.id.daily_freecall_tv;
      TextView dailyFreecallTv = rootView.findViewById(id);
      if (dailyFreecallTv == null) {
        break missingId;
      }

      id = R.id.daily_sayhi_tv;
      TextView dailySayhiTv = rootView.findViewById(id);
      if (dailySayhiTv == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      TextView gotItTv = rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      return new DialogDailyGiftBinding((RelativeLayout) rootView, dailyCoinsTv, dailyFreecallTv,
          dailySayhiTv, gotItTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
