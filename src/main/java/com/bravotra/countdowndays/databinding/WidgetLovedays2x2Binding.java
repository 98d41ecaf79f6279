/*
 * Gives typed access to the 2x2 widget layout: a FrameLayout root, an ImageView and two TextViews
 * for the day count and title. inflate creates the layout and passes it to bind. bind looks up the
 * image and both texts by id and then reuses the root itself as widgetRoot. Any missing child
 * makes bind throw a NullPointerException naming the first id not found.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class WidgetLovedays2x2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageWidget2x2Hourglass;

  @NonNull
  public final TextView textWidget2x2Days;

  @NonNull
  public final TextView textWidget2x2Title;

  /**
   * Holds the same FrameLayout as rootView, exposed publicly under this name.
   */
  @NonNull
  public final FrameLayout widgetRoot;

  private WidgetLovedays2x2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageWidget2x2Hourglass, @NonNull TextView textWidget2x2Days,
      @NonNull TextView textWidget2x2Title, @NonNull FrameLayout widgetRoot) {
    this.rootView = rootView;
    this.imageWidget2x2Hourglass = imageWidget2x2Hourglass;
    this.textWidget2x2Days = textWidget2x2Days;
    this.textWidget2x2Title = textWidget2x2Title;
    this.widgetRoot = widgetRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLovedays2x2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLovedays2x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_lovedays_2x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLovedays2x2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_widget_2x2_hourglass;
      ImageView imageWidget2x2Hourglass = ViewBindings.findChildViewById(rootView, id);
      if (imageWidget2x2Hourglass == null) {
        break missingId;
      }

      id = R.id.text_widget_2x2_days;
      TextView textWidget2x2Days = ViewBindings.findChildViewById(rootView, id);
      if (textWidget2x2Days == null) {
        break missingId;
      }

      id = R.id.text_widget_2x2_title;
      TextView textWidget2x2Title = ViewBindings.findChildViewById(rootView, id);
      if (textWidget2x2Title == null) {
        break missingId;
      }

      // widgetRoot is not looked up by id: the root itself is cast, so it can never be the missing
      // view, and a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout widgetRoot = (FrameLayout) rootView;

      return new WidgetLovedays2x2Binding((FrameLayout) rootView, imageWidget2x2Hourglass,
          textWidget2x2Days, textWidget2x2Title, widgetRoot);
    }
    // Example: hourglass found but days absent leaves id at R.id.text_widget_2x2_days, and the
    // title lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
