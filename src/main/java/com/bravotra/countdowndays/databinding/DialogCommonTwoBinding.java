/*
 * Binds the dialog_common_two layout, a LinearLayout root with one content TextView and a left and
 * a right Button. Callers either inflate the layout through inflate, which forwards the new tree
 * to bind, or bind an existing tree. bind checks the content view first, then the left and right
 * buttons, and either builds the binding or throws naming the first id it could not find.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class DialogCommonTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel-cased forms of the mixed-case ids dialog_content_twoStyle,
   * dialog_leftBtn_twoStyle and dialog_rightBtn_twoStyle.
   */
  @NonNull
  public final TextView dialogContentTwoStyle;

  @NonNull
  public final Button dialogLeftBtnTwoStyle;

  @NonNull
  public final Button dialogRightBtnTwoStyle;

  private DialogCommonTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogContentTwoStyle, @NonNull Button dialogLeftBtnTwoStyle,
      @NonNull Button dialogRightBtnTwoStyle) {
    this.rootView = rootView;
    this.dialogContentTwoStyle = dialogContentTwoStyle;
    this.dialogLeftBtnTwoStyle = dialogLeftBtnTwoStyle;
    this.dialogRightBtnTwoStyle = dialogRightBtnTwoStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and never attaches, so the root's layout_
    // attributes are dropped and adding it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its LayoutParams type be used for the root while the false flag
    // keeps the returned view the root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_common_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dialog_content_twoStyle;
      TextView dialogContentTwoStyle = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTwoStyle == null) {
        break missingId;
      }

      id = R.id.dialog_leftBtn_twoStyle;
      Button dialogLeftBtnTwoStyle = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtnTwoStyle == null) {
        break missingId;
      }

      id = R.id.dialog_rightBtn_twoStyle;
      Button dialogRightBtnTwoStyle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtnTwoStyle == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element.
      return new DialogCommonTwoBinding((LinearLayout) rootView, dialogContentTwoStyle,
          dialogLeftBtnTwoStyle, dialogRightBtnTwoStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
