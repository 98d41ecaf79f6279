/*
 * Binds the views of one background option item to typed fields. inflate builds the tree from
 * R.layout.item_category_background_option and hands it to bind. bind looks up seven ids under the
 * root in a fixed order and stops at the first missing one with a NullPointerException naming it.
 * Only when all seven are found does it cast the root to FrameLayout and create the binding
 * through the private constructor.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

/**
 * Fields are public and final, so each binding stays tied to the single item tree it was built
 * from.
 */
public final class ItemCategoryBackgroundOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout backgroundUploadPlaceholder;

  @NonNull
  public final ImageView imageBackgroundPreview;

  /**
   * Typed as the androidx CardView, so a plain FrameLayout under this id would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final CardView imageRadiusCard;

  @NonNull
  public final TextView textBackgroundAction;

  @NonNull
  public final TextView textBackgroundSelectedCheck;

  @NonNull
  public final TextView textBackgroundUploadIcon;

  /**
   * A plain View, so this lookup can fail only when the id is absent.
   */
  @NonNull
  public final View viewBackgroundSelectedBorder;

  private ItemCategoryBackgroundOptionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout backgroundUploadPlaceholder,
      @NonNull ImageView imageBackgroundPreview, @NonNull CardView imageRadiusCard,
      @NonNull TextView textBackgroundAction, @NonNull TextView textBackgroundSelectedCheck,
      @NonNull TextView textBackgroundUploadIcon, @NonNull View viewBackgroundSelectedBorder) {
    this.rootView = rootView;
    this.backgroundUploadPlaceholder = backgroundUploadPlaceholder;
    this.imageBackgroundPreview = imageBackgroundPreview;
    this.imageRadiusCard = imageRadiusCard;
    this.textBackgroundAction = textBackgroundAction;
    this.textBackgroundSelectedCheck = textBackgroundSelectedCheck;
    this.textBackgroundUploadIcon = textBackgroundUploadIcon;
    this.viewBackgroundSelectedBorder = viewBackgroundSelectedBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBackgroundOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBackgroundOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_background_option, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBackgroundOptionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are snake_case while fields are camelCase, so renaming an id in the layout means
      // changing the R constant named here too.
      id = R.id.background_upload_placeholder;
      LinearLayout backgroundUploadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (backgroundUploadPlaceholder == null) {
        break missingId;
      }

      id = R.id.image_background_preview;
      ImageView imageBackgroundPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundPreview == null) {
        break missingId;
      }

      id = R.id.image_radius_card;
      CardView imageRadiusCard = ViewBindings.findChildViewById(rootView, id);
      if (imageRadiusCard == null) {
        break missingId;
      }

      id = R.id.text_background_action;
      TextView textBackgroundAction = ViewBindings.findChildViewById(rootView, id);
      if (textBackgroundAction == null) {
        break missingId;
      }

      id = R.id.text_background_selected_check;
      TextView textBackgroundSelectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (textBackgroundSelectedCheck == null) {
        break missingId;
      }

      id = R.id.text_background_upload_icon;
      TextView textBackgroundUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (textBackgroundUploadIcon == null) {
        break missingId;
      }

      id = R.id.view_background_selected_border;
      View viewBackgroundSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundSelectedBorder == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups pass, so a wrong root type shows as
      // ClassCastException and not as the missing-view message.
      return new ItemCategoryBackgroundOptionBinding((FrameLayout) rootView,
          backgroundUploadPlaceholder, imageBackgroundPreview, imageRadiusCard,
          textBackgroundAction, textBackgroundSelectedCheck, textBackgroundUploadIcon,
          viewBackgroundSelectedBorder);
    }
    // Names the missing view in "package:id/entry" form, for example
    // com.bravotra.countdowndays:id/image_radius_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
