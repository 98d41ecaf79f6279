/*
 * Binds the views of the fragment_moment layout to typed fields: a content container with a header
 * row, title and subtitle, an edit text view, a RecyclerView, a floating action button and a
 * relative layout. Both inflate overloads funnel into bind. bind can also wrap an already inflated
 * root. It checks each required id in a fixed order and throws on the first one it cannot find, so
 * a returned binding always has every field set.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adBannerMomentFg;

  @NonNull
  public final TextView buttonEditMoments;

  @NonNull
  public final FloatingActionButton fabAddMoment;

  @NonNull
  public final LinearLayout momentContent;

  @NonNull
  public final LinearLayout momentHeaderRow;

  @NonNull
  public final TextView momentSubtitle;

  @NonNull
  public final TextView momentTitle;

  @NonNull
  public final RecyclerView recyclerMoments;

  /**
   * Reachable only from bind, after each of the eight lookups has returned a view.
   */
  private FragmentMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adBannerMomentFg, @NonNull TextView buttonEditMoments,
      @NonNull FloatingActionButton fabAddMoment, @NonNull LinearLayout momentContent,
      @NonNull LinearLayout momentHeaderRow, @NonNull TextView momentSubtitle,
      @NonNull TextView momentTitle, @NonNull RecyclerView recyclerMoments) {
    this.rootView = rootView;
    this.adBannerMomentFg = adBannerMomentFg;
    this.buttonEditMoments = buttonEditMoments;
    this.fabAddMoment = fabAddMoment;
    this.momentContent = momentContent;
    this.momentHeaderRow = momentHeaderRow;
    this.momentSubtitle = momentSubtitle;
    this.momentTitle = momentTitle;
    this.recyclerMoments = recyclerMoments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is detached and carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent. The manual addView below attaches the
    // root while bind still receives the layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ad_banner_moment_fg;
      // The first lookup to return null ends the search. If momentContent were missing, the three
      // views before it would be found and id would remain R.id.momentContent.
      RelativeLayout adBannerMomentFg = ViewBindings.findChildViewById(rootView, id);
      if (adBannerMomentFg == null) {
        break missingId;
      }

      id = R.id.buttonEditMoments;
      TextView buttonEditMoments = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditMoments == null) {
        break missingId;
      }

      id = R.id.fabAddMoment;
      FloatingActionButton fabAddMoment = ViewBindings.findChildViewById(rootView, id);
      if (fabAddMoment == null) {
        break missingId;
      }

      id = R.id.momentContent;
      LinearLayout momentContent = ViewBindings.findChildViewById(rootView, id);
      if (momentContent == null) {
        break missingId;
      }

      id = R.id.momentHeaderRow;
      LinearLayout momentHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (momentHeaderRow == null) {
        break missingId;
      }

      id = R.id.momentSubtitle;
      TextView momentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (momentSubtitle == null) {
        break missingId;
      }

      id = R.id.momentTitle;
      TextView momentTitle = ViewBindings.findChildViewById(rootView, id);
      if (momentTitle == null) {
        break missingId;
      }

      id = R.id.recycler_moments;
      RecyclerView recyclerMoments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMoments == null) {
        break missingId;
      }

      // bind requires the root of this layout, because the root is cast to ConstraintLayout rather
      // than looked up; a different root type throws ClassCastException.
      return new FragmentMomentBinding((ConstraintLayout) rootView, adBannerMomentFg,
          buttonEditMoments, fabAddMoment, momentContent, momentHeaderRow, momentSubtitle,
          momentTitle, recyclerMoments);
    }
    // getResourceName gives the missing id's package:type/entry name, so for the example above the
    // message ends in id/momentContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
