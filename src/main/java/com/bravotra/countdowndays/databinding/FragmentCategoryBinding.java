/*
 * Binds the views of the fragment_category layout to typed fields, including a scroll view,
 * several text views, a relative layout and a WrapContentRecyclerView list. inflate creates the
 * hierarchy from the layout resource and passes its root to bind. bind resolves each required
 * child by id in a fixed sequence and constructs the binding only if none is missing. The binding
 * stores references and nothing else: it sets no text, adapter or listener. That work stays with
 * whoever holds the binding.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.widget.WrapContentRecyclerView;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adBannerCategoryFg;

  @NonNull
  public final TextView buttonAddCategory;

  @NonNull
  public final TextView categoryDescriptionBody;

  @NonNull
  public final TextView categoryDescriptionTitle;

  @NonNull
  public final ScrollView categoryScroll;

  @NonNull
  public final TextView categorySubtitle;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final WrapContentRecyclerView recyclerCategories;

  /**
   * Only bind calls this, and only after all eight lookups succeed, so no field is ever null.
   */
  private FragmentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adBannerCategoryFg, @NonNull TextView buttonAddCategory,
      @NonNull TextView categoryDescriptionBody, @NonNull TextView categoryDescriptionTitle,
      @NonNull ScrollView categoryScroll, @NonNull TextView categorySubtitle,
      @NonNull TextView categoryTitle,
      @NonNull WrapContentRecyclerView recyclerCategories) {
    this.rootView = rootView;
    this.adBannerCategoryFg = adBannerCategoryFg;
    this.buttonAddCategory = buttonAddCategory;
    this.categoryDescriptionBody = categoryDescriptionBody;
    this.categoryDescriptionTitle = categoryDescriptionTitle;
    this.categoryScroll = categoryScroll;
    this.categorySubtitle = categorySubtitle;
    this.categoryTitle = categoryTitle;
    this.recyclerCategories = recyclerCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and then added manually when asked. This keeps
    // root equal to the layout's own ConstraintLayout, which bind casts below.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ad_banner_category_fg;
      // Lookups stop at the first missing view. If categoryScroll were absent, the four views
      // before it would be found and the block would exit with id still set to
      // R.id.categoryScroll, so views after it are never checked.
      RelativeLayout adBannerCategoryFg = ViewBindings.findChildViewById(rootView, id);
      if (adBannerCategoryFg == null) {
        break missingId;
      }

      id = R.id.button_add_category;
      TextView buttonAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCategory == null) {
        break missingId;
      }

      id = R.id.categoryDescriptionBody;
      TextView categoryDescriptionBody = ViewBindings.findChildViewById(rootView, id);
      if (categoryDescriptionBody == null) {
        break missingId;
      }

      id = R.id.categoryDescriptionTitle;
      TextView categoryDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.categoryScroll;
      ScrollView categoryScroll = ViewBindings.findChildViewById(rootView, id);
      if (categoryScroll == null) {
        break missingId;
      }

      id = R.id.categorySubtitle;
      TextView categorySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (categorySubtitle == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.recycler_categories;
      // The assignment casts to WrapContentRecyclerView. The layout must therefore declare that
      // class or a subclass under recycler_categories; a plain RecyclerView there would throw
      // ClassCastException.
      WrapContentRecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategories == null) {
        break missingId;
      }

      return new FragmentCategoryBinding((ConstraintLayout) rootView, adBannerCategoryFg,
          buttonAddCategory, categoryDescriptionBody, categoryDescriptionTitle, categoryScroll,
          categorySubtitle, categoryTitle, recyclerCategories);
    }
    // The numeric id is converted to its resource name so the message names the view, for example
    // ending in id/categoryScroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
