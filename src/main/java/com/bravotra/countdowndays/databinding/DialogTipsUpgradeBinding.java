/*
 * Binds the views of the dialog_tips_upgrade layout, whose root is a ConstraintLayout, to typed
 * fields for a dialog with a heading, version and content texts, a confirm view, a close button
 * and a background view. The inflate overloads create the hierarchy and hand it to bind. bind can
 * also be called directly on an already inflated root, and it finds each required child by id. A
 * binding exists only when every lookup succeeds; otherwise the first missing id is reported
 * through an exception.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class DialogTipsUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnUpgradeCertain;

  @NonNull
  public final Button closeUpdate;

  @NonNull
  public final TextView tvUpgradeAppVersion;

  @NonNull
  public final TextView tvUpgradeContent;

  @NonNull
  public final View updateDialogBg;

  @NonNull
  public final TextView updateHeadText;

  private DialogTipsUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnUpgradeCertain, @NonNull Button closeUpdate,
      @NonNull TextView tvUpgradeAppVersion, @NonNull TextView tvUpgradeContent,
      @NonNull View updateDialogBg, @NonNull TextView updateHeadText) {
    this.rootView = rootView;
    this.btnUpgradeCertain = btnUpgradeCertain;
    this.closeUpdate = closeUpdate;
    this.tvUpgradeAppVersion = tvUpgradeAppVersion;
    this.tvUpgradeContent = tvUpgradeContent;
    this.updateDialogBg = updateDialogBg;
    this.updateHeadText = updateHeadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tips_upgrade, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_upgrade_certain;
      // The generic lookup is cast to the declared type on assignment. A Button under
      // btn_upgrade_certain would pass because Button extends TextView, but an ImageView would
      // throw ClassCastException here.
      TextView btnUpgradeCertain = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeCertain == null) {
        break missingId;
      }

      id = R.id.close_update;
      Button closeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (closeUpdate == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_app_version;
      TextView tvUpgradeAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_content;
      TextView tvUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeContent == null) {
        break missingId;
      }

      id = R.id.update_dialog_bg;
      // Typed as plain View, so any widget class placed under update_dialog_bg is accepted.
      View updateDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogBg == null) {
        break missingId;
      }

      id = R.id.update_head_text;
      TextView updateHeadText = ViewBindings.findChildViewById(rootView, id);
      if (updateHeadText == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so bind must be given the ConstraintLayout at
      // the top of this layout; a different root type fails here even when all children were
      // found.
      return new DialogTipsUpgradeBinding((ConstraintLayout) rootView, btnUpgradeCertain,
          closeUpdate, tvUpgradeAppVersion, tvUpgradeContent, updateDialogBg, updateHeadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
