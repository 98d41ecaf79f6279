/*
 * Binds the three TextViews of a category list item from R.layout.item_category to one object.
 * inflate builds the tree and calls bind. bind finds the count, icon and name views in that order,
 * then casts the root to LinearLayout. The first missing id aborts with a NullPointerException
 * naming it.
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

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCategoryCount;

  @NonNull
  public final TextView textCategoryIcon;

  @NonNull
  public final TextView textCategoryName;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView textCategoryCount,
      @NonNull TextView textCategoryIcon, @NonNull TextView textCategoryName) {
    this.rootView = rootView;
    this.textCategoryCount = textCategoryCount;
    this.textCategoryIcon = textCategoryIcon;
    this.textCategoryName = textCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: a layout lacking text_category_icon passes this lookup, then sets id to
      // text_category_icon and breaks, so the exception names that id and text_category_name is
      // never looked up.
      id = R.id.text_category_count;
      TextView textCategoryCount = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryCount == null) {
        break missingId;
      }

      id = R.id.text_category_icon;
      TextView textCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryIcon == null) {
        break missingId;
      }

      id = R.id.text_category_name;
      TextView textCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryName == null) {
        break missingId;
      }

      return new ItemCategoryBinding((LinearLayout) rootView, textCategoryCount, textCategoryIcon,
          textCategoryName);
    }
    // Only a break reaches this line, since a full match returns inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
