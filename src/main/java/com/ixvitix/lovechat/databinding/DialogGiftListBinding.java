/*
 * Binds the dialog_gift_list layout: a LinearLayout root holding a top RelativeLayout, coin and
 * send text views, two text views named typeList1 and typeList2, a ViewPager2 and an
 * EasyPageIndicatorForViewPager2. inflate creates the tree and hands it to bind, which resolves
 * all seven children in field order and returns a binding only when each exists, else throws with
 * the first missing id's resource name.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.EasyPageIndicatorForViewPager2;

public final class DialogGiftListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsTv;

  /**
   * Found by bind but not linked to viewPager here.
   */
  @NonNull
  public final EasyPageIndicatorForViewPager2 indicator;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView typeList1;

  @NonNull
  public final TextView typeList2;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is its only caller and passes views it already checked for null.
   */
  private DialogGiftListBinding(@NonNull LinearLayout rootView, @NonNull TextView coinsTv,
      @NonNull EasyPageIndicatorForViewPager2 indicator, @NonNull TextView sendTv,
      @NonNull RelativeLayout topLayout, @NonNull TextView typeList1,
      @NonNull TextView typeList2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.coinsTv = coinsTv;
    this.indicator = indicator;
    this.sendTv = sendTv;
    this.topLayout = topLayout;
    this.typeList1 = typeList1;
    this.typeList2 = typeList2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs the root's layout params; attachment is left to the branch
    // below.
    View root = inflater.inflate(R.layout.dialog_gift_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the view is attached before bind,
      // which may still throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coins_tv;
      TextView coinsTv = rootView.findViewById(id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.indicator;
      EasyPageIndicatorForViewPager2 indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = rootView.findViewById(id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.type_list1;
      TextView typeList1 = rootView.findViewById(id);
      if (typeList1 == null) {
        break missingId;
      }

      id = R.id.type_list2;
      TextView typeList2 = rootView.findViewById(id);
      if (typeList2 == null) {
        break missingId;
      }

      // This id is spelled viewPager rather than in the snake case of the other ids, so the
      // layout's id must match R.id.viewPager exactly.
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogGiftListBinding((LinearLayout) rootView, coinsTv, indicator, sendTv,
          topLayout, typeList1, typeList2, viewPager);
    }
    // getResourceName yields a package:id/entry string, for example ending in id/type_list2 if
    // that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
