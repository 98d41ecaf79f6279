/*
 * Gives typed access to the 4x2 widget layout: a FrameLayout root with four TextViews for date,
 * day count, title and unit. inflate creates the layout, optionally adds it to a parent, and hands
 * the root to bind. bind resolves the four TextViews by id in order, reuses the root as
 * widgetRoot, and only then builds the holder. A layout lacking any of the four ids makes bind
 * throw a NullPointerException that names the first one absent.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class WidgetLovedays4x2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textWidget4x2Date;

  @NonNull
  public final TextView textWidget4x2Days;

  @NonNull
  public final TextView textWidget4x2Title;

  @NonNull
  public final TextView textWidget4x2Unit;

  /**
   * Same object as rootView; only the four TextViews come from id lookups.
   */
  @NonNull
  public final FrameLayout widgetRoot;

  private WidgetLovedays4x2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView textWidget4x2Date, @NonNull TextView textWidget4x2Days,
      @NonNull TextView textWidget4x2Title, @NonNull TextView textWidget4x2Unit,
      @NonNull FrameLayout widgetRoot) {
    this.rootView = rootView;
    this.textWidget4x2Date = textWidget4x2Date;
    this.textWidget4x2Days = textWidget4x2Days;
    this.textWidget4x2Title = textWidget4x2Title;
    this.textWidget4x2Unit = textWidget4x2Unit;
    this.widgetRoot = widgetRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLovedays4x2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLovedays4x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_lovedays_4x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLovedays4x2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_widget_4x2_date;
      // The date view is checked first, so it is the one reported when it and any later view are
      // both missing.
      TextView textWidget4x2Date = ViewBindings.findChildViewById(rootView, id);
      if (textWidget4x2Date == null) {
        break missingId;
      }

      id = R.id.text_widget_4x2_days;
      TextView textWidget4x2Days = ViewBindings.findChildViewById(rootView, id);
      if (textWidget4x2Days == null) {
        break missingId;
      }

      id = R.id.text_widget_4x2_title;
      TextView textWidget4x2Title = ViewBindings.findChildViewById(rootView, id);
      if (textWidget4x2Title == null) {
        break missingId;
      }

      id = R.id.text_widget_4x2_unit;
      TextView textWidget4x2Unit = ViewBindings.findChildViewById(rootView, id);
      if (textWidget4x2Unit == null) {
        break missingId;
      }

      // Because widgetRoot is the cast root, not a lookup, it cannot cause a missing-view error; a
      // root that is not a FrameLayout throws ClassCastException instead.
      FrameLayout widgetRoot = (FrameLayout) rootView;

      return new WidgetLovedays4x2Binding((FrameLayout) rootView, textWidget4x2Date,
          textWidget4x2Days, textWidget4x2Title, textWidget4x2Unit, widgetRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
