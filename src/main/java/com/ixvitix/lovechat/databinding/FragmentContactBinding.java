/*
 * Holds a LinearLayout root plus a FrameLayout, a RadioGroup and two RadioButtons from the
 * fragment_contact layout. Either inflate overload leads to bind. bind returns a binding only
 * after each of the four ids is found under the given root.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RadioButton greetMeRb;

  @NonNull
  public final RadioButton myGreetRb;

  @NonNull
  public final RadioGroup topRg;

  private FragmentContactBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull RadioButton greetMeRb, @NonNull RadioButton myGreetRb, @NonNull RadioGroup topRg) {
    this.rootView = rootView;
    this.container = container;
    this.greetMeRb = greetMeRb;
    this.myGreetRb = myGreetRb;
    this.topRg = topRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The root joins parent only through addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    // The lookup order is container, greet_me_rb, my_greet_rb, top_rg. When several views are
    // missing, the earliest in this order is named, for example container ahead of top_rg.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.greet_me_rb;
      RadioButton greetMeRb = (RadioButton) rootView.findViewById(id);
      if (greetMeRb == null) {
        break missingId;
      }

      id = R.id.my_greet_rb;
      RadioButton myGreetRb = (RadioButton) rootView.findViewById(id);
      if (myGreetRb == null) {
        break missingId;
      }

      id = R.id.top_rg;
      RadioGroup topRg = (RadioGroup) rootView.findViewById(id);
      if (topRg == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or the cast fails. The children found are passed in
      // the same order as the constructor parameters.
      return new FragmentContactBinding((LinearLayout) rootView, container, greetMeRb, myGreetRb,
          topRg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
