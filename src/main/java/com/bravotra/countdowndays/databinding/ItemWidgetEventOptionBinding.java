/*
 * Gives typed access to one widget event option row: a LinearLayout root with five TextViews for
 * title, day count, unit, day label and meta text. Both inflate overloads create the layout from
 * its resource, add it to a parent only on request, and return whatever bind produces. bind
 * resolves the five TextViews by id in a fixed order and builds the holder only when every one is
 * found. Otherwise it throws a NullPointerException naming the first id it could not resolve.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class ItemWidgetEventOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textWidgetEventDayLabel;

  @NonNull
  public final TextView textWidgetEventDays;

  @NonNull
  public final TextView textWidgetEventMeta;

  @NonNull
  public final TextView textWidgetEventTitle;

  @NonNull
  public final TextView textWidgetEventUnit;

  private ItemWidgetEventOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textWidgetEventDayLabel, @NonNull TextView textWidgetEventDays,
      @NonNull TextView textWidgetEventMeta, @NonNull TextView textWidgetEventTitle,
      @NonNull TextView textWidgetEventUnit) {
    this.rootView = rootView;
    this.textWidgetEventDayLabel = textWidgetEventDayLabel;
    this.textWidgetEventDays = textWidgetEventDays;
    this.textWidgetEventMeta = textWidgetEventMeta;
    this.textWidgetEventTitle = textWidgetEventTitle;
    this.textWidgetEventUnit = textWidgetEventUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetEventOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root receives no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetEventOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a true attachToParent then adds the view explicitly,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_event_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetEventOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_widget_event_day_label;
      // The day label is checked first and the unit last; with two views missing, the earlier one
      // in this order is the one reported.
      TextView textWidgetEventDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetEventDayLabel == null) {
        break missingId;
      }

      id = R.id.text_widget_event_days;
      TextView textWidgetEventDays = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetEventDays == null) {
        break missingId;
      }

      id = R.id.text_widget_event_meta;
      TextView textWidgetEventMeta = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetEventMeta == null) {
        break missingId;
      }

      id = R.id.text_widget_event_title;
      TextView textWidgetEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetEventTitle == null) {
        break missingId;
      }

      id = R.id.text_widget_event_unit;
      TextView textWidgetEventUnit = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetEventUnit == null) {
        break missingId;
      }

      // Reached only with all five lookups non-null; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ItemWidgetEventOptionBinding((LinearLayout) rootView, textWidgetEventDayLabel,
          textWidgetEventDays, textWidgetEventMeta, textWidgetEventTitle, textWidgetEventUnit);
    }
    // The message reads "Missing required view with ID: " followed by the full name, e.g.
    // com.bravotra.countdowndays:id/text_widget_event_meta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
