/*
 * Binds the splash layout, whose root is a ConstraintLayout, to a Guideline, a TextView, an
 * ImageView and a FrameLayout container. inflate builds the tree from R.layout.activity_splash and
 * passes it to bind. bind looks up the four children in order and throws on the first one it
 * cannot find, so a returned binding has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper view that is not drawn; it is bound like any other
   * child and must still exist in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline guideline80;

  /**
   * Bound as a TextView despite the iv_ prefix of its id; the lookup's result is cast to TextView,
   * so the element with that id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivAppName;

  @NonNull
  public final ImageView ivSmallLogo;

  @NonNull
  public final FrameLayout splashContainerHalfSize;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline80,
      @NonNull TextView ivAppName, @NonNull ImageView ivSmallLogo,
      @NonNull FrameLayout splashContainerHalfSize) {
    this.rootView = rootView;
    this.guideline80 = guideline80;
    this.ivAppName = ivAppName;
    this.ivSmallLogo = ivSmallLogo;
    this.splashContainerHalfSize = splashContainerHalfSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added to the
    // parent afterward, so a parent is required in that case.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run guideline, app name, logo, container; when several views are missing, the first
    // of these in that order is the one named.
    missingId: {
      id = R.id.guideline80;
      Guideline guideline80 = ViewBindings.findChildViewById(rootView, id);
      if (guideline80 == null) {
        break missingId;
      }

      id = R.id.iv_app_name;
      TextView ivAppName = ViewBindings.findChildViewById(rootView, id);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_small_logo;
      ImageView ivSmallLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallLogo == null) {
        break missingId;
      }

      id = R.id.splash_container_half_size;
      FrameLayout splashContainerHalfSize = ViewBindings.findChildViewById(rootView, id);
      if (splashContainerHalfSize == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, guideline80, ivAppName,
          ivSmallLogo, splashContainerHalfSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
