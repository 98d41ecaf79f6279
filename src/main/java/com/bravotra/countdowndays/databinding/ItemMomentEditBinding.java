/*
 * Binds one moment item in its edit form: a LinearLayout root holding a CheckBox for selection and
 * three TextViews for content, date and mood. inflate creates the layout and defers to bind, which
 * looks up the four children by id in order and returns a holder only when all are present. The
 * fields are final and assigned once in the private constructor, so each holder stays tied to the
 * single root it was bound to.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class ItemMomentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkMomentSelected;

  @NonNull
  public final TextView textMomentEditContent;

  @NonNull
  public final TextView textMomentEditDate;

  @NonNull
  public final TextView textMomentEditMood;

  private ItemMomentEditBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkMomentSelected, @NonNull TextView textMomentEditContent,
      @NonNull TextView textMomentEditDate, @NonNull TextView textMomentEditMood) {
    this.rootView = rootView;
    this.checkMomentSelected = checkMomentSelected;
    this.textMomentEditContent = textMomentEditContent;
    this.textMomentEditDate = textMomentEditDate;
    this.textMomentEditMood = textMomentEditMood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; adding to it is a separate step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_moment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check_moment_selected;
      // The checkbox is looked up first, so a layout lacking it reports check_moment_selected even
      // if the text views are also missing.
      CheckBox checkMomentSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkMomentSelected == null) {
        break missingId;
      }

      id = R.id.text_moment_edit_content;
      TextView textMomentEditContent = ViewBindings.findChildViewById(rootView, id);
      if (textMomentEditContent == null) {
        break missingId;
      }

      id = R.id.text_moment_edit_date;
      TextView textMomentEditDate = ViewBindings.findChildViewById(rootView, id);
      if (textMomentEditDate == null) {
        break missingId;
      }

      id = R.id.text_moment_edit_mood;
      TextView textMomentEditMood = ViewBindings.findChildViewById(rootView, id);
      if (textMomentEditMood == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemMomentEditBinding((LinearLayout) rootView, checkMomentSelected,
          textMomentEditContent, textMomentEditDate, textMomentEditMood);
    }
    // Example: checkbox, content and date found but mood absent leaves id at
    // R.id.text_moment_edit_mood, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
