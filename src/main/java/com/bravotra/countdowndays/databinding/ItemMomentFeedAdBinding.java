/*
 * Wraps the moment feed ad item layout, a lone FrameLayout that is both the root and
 * momentFeedAdContainer, so both fields reference one view. inflate builds the layout and passes
 * it to bind, which skips id lookups and just rejects null and casts.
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

public final class ItemMomentFeedAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout momentFeedAdContainer;

  private ItemMomentFeedAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout momentFeedAdContainer) {
    this.rootView = rootView;
    this.momentFeedAdContainer = momentFeedAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentFeedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moment_feed_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentFeedAdBinding bind(@NonNull View rootView) {
    // Without this, a null root would pass the cast and be stored in both fields, since casting
    // null never throws; the annotation alone does not prevent that.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout momentFeedAdContainer = (FrameLayout) rootView;

    return new ItemMomentFeedAdBinding((FrameLayout) rootView, momentFeedAdContainer);
  }
}
