/*
 * Gives typed access to the views of one home event item: a LinearLayout root holding five
 * TextViews for the title, day count, unit, day label and meta text. Callers either inflate the
 * layout through one of the two inflate methods or pass an existing root to bind. Both paths end
 * in bind, which finds each TextView by id and only then builds the holder. A layout lacking any
 * of the five ids makes bind throw instead of returning a partial holder.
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

public final class ItemHomeEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textHomeEventDayLabel;

  @NonNull
  public final TextView textHomeEventDays;

  @NonNull
  public final TextView textHomeEventMeta;

  @NonNull
  public final TextView textHomeEventTitle;

  @NonNull
  public final TextView textHomeEventUnit;

  private ItemHomeEventBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textHomeEventDayLabel, @NonNull TextView textHomeEventDays,
      @NonNull TextView textHomeEventMeta, @NonNull TextView textHomeEventTitle,
      @NonNull TextView textHomeEventUnit) {
    this.rootView = rootView;
    this.textHomeEventDayLabel = textHomeEventDayLabel;
    this.textHomeEventDays = textHomeEventDays;
    this.textHomeEventMeta = textHomeEventMeta;
    this.textHomeEventTitle = textHomeEventTitle;
    this.textHomeEventUnit = textHomeEventUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the view is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_home_event_day_label;
      // Lookups run in a fixed order, day label first and unit last, and that order decides which
      // id a missing-view error reports when several are absent.
      TextView textHomeEventDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (textHomeEventDayLabel == null) {
        break missingId;
      }

      id = R.id.text_home_event_days;
      TextView textHomeEventDays = ViewBindings.findChildViewById(rootView, id);
      if (textHomeEventDays == null) {
        break missingId;
      }

      id = R.id.text_home_event_meta;
      TextView textHomeEventMeta = ViewBindings.findChildViewById(rootView, id);
      if (textHomeEventMeta == null) {
        break missingId;
      }

      id = R.id.text_home_event_title;
      TextView textHomeEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHomeEventTitle == null) {
        break missingId;
      }

      id = R.id.text_home_event_unit;
      TextView textHomeEventUnit = ViewBindings.findChildViewById(rootView, id);
      if (textHomeEventUnit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemHomeEventBinding((LinearLayout) rootView, textHomeEventDayLabel,
          textHomeEventDays, textHomeEventMeta, textHomeEventTitle, textHomeEventUnit);
    }
    // For example, with both meta and title missing, the checks stop at meta, so only
    // text_home_event_meta is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
