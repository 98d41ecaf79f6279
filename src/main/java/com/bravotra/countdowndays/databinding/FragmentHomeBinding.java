/*
 * Binds the views of the fragment_home layout to typed fields: a header container with a title and
 * toggle button, an event RecyclerView, an empty-state container with an image, a floating action
 * button and a relative layout. inflate produces the hierarchy and forwards it to bind. bind
 * checks each required id in turn and creates the binding only when every view is found. bind only
 * looks views up and changes no visibility. Choosing between the empty-state container and the
 * list is left to the code that holds the binding.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adBannerMainFg;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageView homeEmptyIllustration;

  @NonNull
  public final LinearLayout homeEmptyState;

  @NonNull
  public final LinearLayout homeHeaderContainer;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final RecyclerView recyclerHomeEvents;

  @NonNull
  public final ImageButton viewToggleButton;

  /**
   * Private so that construction goes through bind, which has already rejected any missing view.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adBannerMainFg, @NonNull FloatingActionButton fabAdd,
      @NonNull ImageView homeEmptyIllustration, @NonNull LinearLayout homeEmptyState,
      @NonNull LinearLayout homeHeaderContainer, @NonNull TextView homeTitle,
      @NonNull RecyclerView recyclerHomeEvents, @NonNull ImageButton viewToggleButton) {
    this.rootView = rootView;
    this.adBannerMainFg = adBannerMainFg;
    this.fabAdd = fabAdd;
    this.homeEmptyIllustration = homeEmptyIllustration;
    this.homeEmptyState = homeEmptyState;
    this.homeHeaderContainer = homeHeaderContainer;
    this.homeTitle = homeTitle;
    this.recyclerHomeEvents = recyclerHomeEvents;
    this.viewToggleButton = viewToggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A non-null parent is needed whenever attachToParent is true, because the root is added to it
    // directly rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ad_banner_main_fg;
      // Order matters for the error message. If both homeTitle and viewToggleButton were missing,
      // the block would exit at homeTitle and the exception would name only that id.
      RelativeLayout adBannerMainFg = ViewBindings.findChildViewById(rootView, id);
      if (adBannerMainFg == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      // The lookup is cast to the Material FloatingActionButton type, so the view under fabAdd
      // must be that class or a subclass.
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.homeEmptyIllustration;
      ImageView homeEmptyIllustration = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyIllustration == null) {
        break missingId;
      }

      id = R.id.homeEmptyState;
      LinearLayout homeEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyState == null) {
        break missingId;
      }

      id = R.id.homeHeaderContainer;
      LinearLayout homeHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderContainer == null) {
        break missingId;
      }

      id = R.id.homeTitle;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.recycler_home_events;
      RecyclerView recyclerHomeEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHomeEvents == null) {
        break missingId;
      }

      id = R.id.viewToggleButton;
      ImageButton viewToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (viewToggleButton == null) {
        break missingId;
      }

      // Casts the root itself, which must be the layout's ConstraintLayout; a root of any other
      // type throws ClassCastException here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adBannerMainFg, fabAdd,
          homeEmptyIllustration, homeEmptyState, homeHeaderContainer, homeTitle,
          recyclerHomeEvents, viewToggleButton);
    }
    // Converts the id left by the break into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
