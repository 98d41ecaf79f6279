/*
 * Binds one moment list item: a LinearLayout root with three TextViews for content, date and mood.
 * The inflate methods create the layout, optionally add it to a parent, and then rely on bind.
 * bind resolves the three children by id and constructs the holder only when all are found. A
 * missing child ends in a NullPointerException naming the first unresolved id.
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

public final class ItemMomentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMomentContent;

  @NonNull
  public final TextView textMomentDate;

  @NonNull
  public final TextView textMomentMood;

  private ItemMomentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textMomentContent, @NonNull TextView textMomentDate,
      @NonNull TextView textMomentMood) {
    this.rootView = rootView;
    this.textMomentContent = textMomentContent;
    this.textMomentDate = textMomentDate;
    this.textMomentMood = textMomentMood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it for layout params even though attaching is
    // deferred; with attachToParent true and parent null, addView below throws.
    View root = inflater.inflate(R.layout.item_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_moment_content;
      TextView textMomentContent = ViewBindings.findChildViewById(rootView, id);
      if (textMomentContent == null) {
        break missingId;
      }

      id = R.id.text_moment_date;
      TextView textMomentDate = ViewBindings.findChildViewById(rootView, id);
      if (textMomentDate == null) {
        break missingId;
      }

      id = R.id.text_moment_mood;
      TextView textMomentMood = ViewBindings.findChildViewById(rootView, id);
      if (textMomentMood == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the root must be a LinearLayout for
      // this cast to hold.
      return new ItemMomentBinding((LinearLayout) rootView, textMomentContent, textMomentDate,
          textMomentMood);
    }
    // With content present but date absent, id holds R.id.text_moment_date here and mood is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
