/*
 * Binds the dialog_loading layout, a RelativeLayout root with one ImageView, so bind has a single
 * lookup to pass before it returns a binding.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingIv;

  /**
   * Only bind calls this, with loadingIv already checked non-null.
   */
  private DialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView loadingIv) {
    this.rootView = rootView;
    this.loadingIv = loadingIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // If loading_iv is missing, the break skips the return and the throw names that id.
    missingId: {
      id = R.id.loading_iv;
      ImageView loadingIv = rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new DialogLoadingBinding((RelativeLayout) rootView, loadingIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
