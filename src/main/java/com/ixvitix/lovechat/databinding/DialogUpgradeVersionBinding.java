/*
 * Binds the dialog_upgrade_version layout, a RelativeLayout root with a description text and an
 * upgrade text. inflate builds the view and passes it to bind, which needs both children present
 * and throws naming the first one it misses.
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

public final class DialogUpgradeVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView upgradeDescTv;

  @NonNull
  public final TextView upgradeTv;

  private DialogUpgradeVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView upgradeDescTv, @NonNull TextView upgradeTv) {
    this.rootView = rootView;
    this.upgradeDescTv = upgradeDescTv;
    this.upgradeTv = upgradeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below, not the inflater, attaches the root. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_upgrade_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeVersionBinding bind(@NonNull View rootView) {
    int id;
    // upgrade_desc_tv is checked first, so if both views are missing the error names
    // upgrade_desc_tv.
    missingId: {
      id = R.id.upgrade_desc_tv;
      TextView upgradeDescTv = rootView.findViewById(id);
      if (upgradeDescTv == null) {
        break missingId;
      }

      id = R.id.upgrade_tv;
      TextView upgradeTv = rootView.findViewById(id);
      if (upgradeTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new DialogUpgradeVersionBinding((RelativeLayout) rootView, upgradeDescTv, upgradeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
