/*
 * Wraps the home feed ad item layout, whose root FrameLayout also serves as homeFeedAdContainer,
 * so the two fields hold the same view. Both inflate overloads funnel into bind, which does no id
 * lookups and only checks for null and casts the root.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravotra.countdowndays.R;

public final class ItemHomeFeedAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeFeedAdContainer;

  private ItemHomeFeedAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeFeedAdContainer) {
    this.rootView = rootView;
    this.homeFeedAdContainer = homeFeedAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFeedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_feed_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFeedAdBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and store null in both fields, so this explicit check is
    // what rejects a null root despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout homeFeedAdContainer = (FrameLayout) rootView;

    return new ItemHomeFeedAdBinding((FrameLayout) rootView, homeFeedAdContainer);
  }
}
