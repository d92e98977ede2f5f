/*
 * Binds one item_task_section row: a LinearLayout root with the section_title_tv TextView and
 * section_top_line, which is typed as a plain View. inflate loads the layout and hands the row to
 * bind, which looks both children up and builds the holder or throws naming the missing ID.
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

public final class ItemTaskSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionTitleTv;

  @NonNull
  public final View sectionTopLine;

  private ItemTaskSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sectionTitleTv, @NonNull View sectionTopLine) {
    this.rootView = rootView;
    this.sectionTitleTv = sectionTitleTv;
    this.sectionTopLine = sectionTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only provides layout params during inflation; with attachToRoot false
    // the row itself comes back, and attaching is left to the following step.
    View root = inflater.inflate(R.layout.item_task_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.section_title_tv;
      TextView sectionTitleTv = rootView.findViewById(id);
      if (sectionTitleTv == null) {
        break missingId;
      }

      id = R.id.section_top_line;
      // As a plain View, section_top_line may be any view class in the layout; no cast can fail
      // for it.
      View sectionTopLine = rootView.findViewById(id);
      if (sectionTopLine == null) {
        break missingId;
      }

      return new ItemTaskSectionBinding((LinearLayout) rootView, sectionTitleTv, sectionTopLine);
    }
    // The message carries the full resource name, ending in id/section_title_tv when that view is
    // the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
