/*
 * Binds the dialog_vpn_exception layout, keeping its RelativeLayout root and a single text view,
 * got_it_tv, reachable as fields. Both inflate overloads end in bind, which also works on a root
 * inflated elsewhere.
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

public final class DialogVpnExceptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gotItTv;

  private DialogVpnExceptionBinding(@NonNull RelativeLayout rootView, @NonNull TextView gotItTv) {
    this.rootView = rootView;
    this.gotItTv = gotItTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVpnExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVpnExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vpn_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVpnExceptionBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    // With only one lookup, the break path can only report got_it_tv, as a resource name of the
    // form package:id/got_it_tv.
    missingId: {
      id = R.id.got_it_tv;
      TextView gotItTv = (TextView) rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      return new DialogVpnExceptionBinding((RelativeLayout) rootView, gotItTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
