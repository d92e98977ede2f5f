/*
 * Gives typed, ready-made access to the views of the meet-people layout so callers skip repeated
 * id lookups. An instance comes from one of the two inflate methods, which inflate
 * R.layout.fragment_meet_people and hand the new view to bind, or from calling bind on a view
 * already inflated from that layout. bind finds the 24 child views by id in a fixed order and
 * stops at the first absent one, throwing a NullPointerException that names its resource. Fields
 * are final and set once by the private constructor.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.youth.banner.Banner;

/**
 * Each public field holds a reference to a view inside the tree under rootView, so changes made
 * through a field show on screen without another lookup.
 */
public final class FragmentMeetPeopleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its NestedScrollView type
   * instead of plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View centerLine;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView emotionalLabelTv;

  @NonNull
  public final TextView emotionalTv;

  @NonNull
  public final TextView expectedRelationshipLabelTv;

  @NonNull
  public final TextView expectedRelationshipTv;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final TextView heightLabelTv;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final TextView locationLabelTv;

  @NonNull
  public final TextView momentLabelTv;

  @NonNull
  public final RecyclerView momentRecyclerView;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView professionalLabelTv;

  @NonNull
  public final TextView professionalTv;

  @NonNull
  public final RelativeLayout verifiedLayout;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final TextView voiceTimeTv;

  @NonNull
  public final TextView zodiacLabelTv;

  @NonNull
  public final TextView zodiacTv;

  private FragmentMeetPeopleBinding(@NonNull NestedScrollView rootView, @NonNull TextView ageTv,
      @NonNull Banner banner, @NonNull View centerLine, @NonNull TextView cityTv,
      @NonNull TextView distanceTv, @NonNull TextView emotionalLabelTv,
      @NonNull TextView emotionalTv, @NonNull TextView expectedRelationshipLabelTv,
      @NonNull TextView expectedRelationshipTv, @NonNull ImageView genderIv,
      @NonNull RelativeLayout genderLayout, @NonNull TextView heightLabelTv,
      @NonNull TextView heightTv, @NonNull TextView locationLabelTv, @NonNull TextView momentLabelTv,
      @NonNull RecyclerView momentRecyclerView, @NonNull TextView nicknameTv,
      @NonNull TextView professionalLabelTv, @NonNull TextView professionalTv,
      @NonNull RelativeLayout verifiedLayout, @NonNull LinearLayout voiceLayout,
      @NonNull TextView voiceTimeTv, @NonNull TextView zodiacLabelTv, @NonNull TextView zodiacTv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.banner = banner;
    this.centerLine = centerLine;
    this.cityTv = cityTv;
    this.distanceTv = distanceTv;
    this.emotionalLabelTv = emotionalLabelTv;
    this.emotionalTv = emotionalTv;
    this.expectedRelationshipLabelTv = expectedRelationshipLabelTv;
    this.expectedRelationshipTv = expectedRelationshipTv;
    this.genderIv = genderIv;
    this.genderLayout = genderLayout;
    this.heightLabelTv = heightLabelTv;
    this.heightTv = heightTv;
    this.locationLabelTv = locationLabelTv;
    this.momentLabelTv = momentLabelTv;
    this.momentRecyclerView = momentRecyclerView;
    this.nicknameTv = nicknameTv;
    this.professionalLabelTv = professionalLabelTv;
    this.professionalTv = professionalTv;
    this.verifiedLayout = verifiedLayout;
    this.voiceLayout = voiceLayout;
    this.voiceTimeTv = voiceTimeTv;
    this.zodiacLabelTv = zodiacLabelTv;
    this.zodiacTv = zodiacTv;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scroll-view
   * methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static FragmentMeetPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so a non-null parent only supplies layout params, then
   * attaches by addView when asked; a caller passing attachToParent true needs a non-null parent,
   * as addView is called on it.
   */
  @NonNull
  public static FragmentMeetPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_meet_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root that is the NestedScrollView inflated from this layout; any other root type fails
   * the cast with a ClassCastException before the constructor runs. For example, if the tree lacks
   * distance_tv, the lookups for age_tv through city_tv succeed, id becomes R.id.distance_tv,
   * findViewById returns null, and the thrown message names that resource.
   */
  @NonNull
  public static FragmentMeetPeopleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a break leaves it at the first missing view, skipping the return, and control
    // falls to the error lines after it.
    missingId: {
      id = R.id.age_tv;
      // findViewById searches rootView and its descendants, so the view may sit at any depth in
      // the layout.
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.banner;
      // findViewById is generic, so the assignment casts the found view to Banner; a view with
      // this id of another type throws ClassCastException here instead of breaking.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.center_line;
      View centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.city_tv;
      TextView cityTv = rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = rootView.findViewById(id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.emotional_label_tv;
      TextView emotionalLabelTv = rootView.findViewById(id);
      if (emotionalLabelTv == null) {
        break missingId;
      }

      id = R.id.emotional_tv;
      TextView emotionalTv = rootView.findViewById(id);
      if (emotionalTv == null) {
        break missingId;
      }

      id = R.id.expected_relationship_label_tv;
      TextView expectedRelationshipLabelTv = rootView.findViewById(id);
      if (expectedRelationshipLabelTv == null) {
        break missingId;
      }

      id = R.id.expected_relationship_tv;
      TextView expectedRelationshipTv = rootView.findViewById(id);
      if (expectedRelationshipTv == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      ImageView genderIv = rootView.findViewById(id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      RelativeLayout genderLayout = rootView.findViewById(id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.height_label_tv;
      TextView heightLabelTv = rootView.findViewById(id);
      if (heightLabelTv == null) {
        break missingId;
      }

      id = R.id.height_tv;
      TextView heightTv = rootView.findViewById(id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.location_label_tv;
      TextView locationLabelTv = rootView.findViewById(id);
      if (locationLabelTv == null) {
        break missingId;
      }

      id = R.id.moment_label_tv;
      TextView momentLabelTv = rootView.findViewById(id);
      if (momentLabelTv == null) {
        break missingId;
      }

      id = R.id.moment_recycler_view;
      RecyclerView momentRecyclerView = rootView.findViewById(id);
      if (momentRecyclerView == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.professional_label_tv;
      TextView professionalLabelTv = rootView.findViewById(id);
      if (professionalLabelTv == null) {
        break missingId;
      }

      id = R.id.professional_tv;
      TextView professionalTv = rootView.findViewById(id);
      if (professionalTv == null) {
        break missingId;
      }

      id = R.id.verified_layout;
      RelativeLayout verifiedLayout = rootView.findViewById(id);
      if (verifiedLayout == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      LinearLayout voiceLayout = rootView.findViewById(id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voice_time_tv;
      TextView voiceTimeTv = rootView.findViewById(id);
      if (voiceTimeTv == null) {
        break missingId;
      }

      id = R.id.zodiac_label_tv;
      TextView zodiacLabelTv = rootView.findViewById(id);
      if (zodiacLabelTv == null) {
        break missingId;
      }

      id = R.id.zodiac_tv;
      TextView zodiacTv = rootView.findViewById(id);
      if (zodiacTv == null) {
        break missingId;
      }

      // Reached only after all 24 lookups returned a view; arguments go in the constructor's
      // parameter order, which matches the field order.
      return new FragmentMeetPeopleBinding((NestedScrollView) rootView, ageTv, banner, centerLine,
          cityTv, distanceTv, emotionalLabelTv, emotionalTv, expectedRelationshipLabelTv,
          expectedRelationshipTv, genderIv, genderLayout, heightLabelTv, heightTv, locationLabelTv,
          momentLabelTv, momentRecyclerView, nicknameTv, professionalLabelTv, professionalTv,
          verifiedLayout, voiceLayout, voiceTimeTv, zodiacLabelTv, zodiacTv);
    }
    // getResourceName turns the id still held from the failed lookup into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without any required view fails here when bound, not later when the field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
