/*
 * Holds typed references to the views of the activity_about_us layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout, which then delegates to bind, or call bind
 * on a view inflated elsewhere. bind looks up all 22 required children by id and passes them to
 * the private constructor, so every field of a finished binding is non-null. When a child is
 * absent, bind throws a NullPointerException naming that view's resource instead of returning a
 * partial binding. Fields are final and set once, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its ConstraintLayout type comes from the cast bind
   * applies to the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adCommonBannerContainer;

  @NonNull
  public final Switch adPersonalSwitch;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guidelineLogoTop;

  @NonNull
  public final ImageView ivAboutLogo;

  /**
   * Declared as plain View, so callers see only View methods unless they cast.
   */
  @NonNull
  public final View llCommonTitleView;

  @NonNull
  public final RelativeLayout rlCheckUpdate;

  @NonNull
  public final RelativeLayout rlMineOfficialWebsite;

  @NonNull
  public final RelativeLayout rlUserLogout;

  @NonNull
  public final TextView tvCommonKefu;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvCompanyText;

  @NonNull
  public final TextView tvICPBa;

  @NonNull
  public final TextView tvMineAgreement;

  @NonNull
  public final TextView tvMineAppName;

  @NonNull
  public final TextView tvMineAppVersion;

  @NonNull
  public final TextView tvPersonalHead;

  @NonNull
  public final View vAboutUsLine1;

  @NonNull
  public final View vAboutUsLine2;

  @NonNull
  public final View vAboutUsLine3;

  @NonNull
  public final View vLineOut;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adCommonBannerContainer, @NonNull Switch adPersonalSwitch,
      @NonNull ImageView back, @NonNull Guideline guideline2, @NonNull Guideline guidelineLogoTop,
      @NonNull ImageView ivAboutLogo, @NonNull View llCommonTitleView,
      @NonNull RelativeLayout rlCheckUpdate, @NonNull RelativeLayout rlMineOfficialWebsite,
      @NonNull RelativeLayout rlUserLogout, @NonNull TextView tvCommonKefu,
      @NonNull TextView tvCommonTitle, @NonNull TextView tvCompanyText, @NonNull TextView tvICPBa,
      @NonNull TextView tvMineAgreement, @NonNull TextView tvMineAppName,
      @NonNull TextView tvMineAppVersion, @NonNull TextView tvPersonalHead,
      @NonNull View vAboutUsLine1, @NonNull View vAboutUsLine2, @NonNull View vAboutUsLine3,
      @NonNull View vLineOut) {
    this.rootView = rootView;
    this.adCommonBannerContainer = adCommonBannerContainer;
    this.adPersonalSwitch = adPersonalSwitch;
    this.back = back;
    this.guideline2 = guideline2;
    this.guidelineLogoTop = guidelineLogoTop;
    this.ivAboutLogo = ivAboutLogo;
    this.llCommonTitleView = llCommonTitleView;
    this.rlCheckUpdate = rlCheckUpdate;
    this.rlMineOfficialWebsite = rlMineOfficialWebsite;
    this.rlUserLogout = rlUserLogout;
    this.tvCommonKefu = tvCommonKefu;
    this.tvCommonTitle = tvCommonTitle;
    this.tvCompanyText = tvCompanyText;
    this.tvICPBa = tvICPBa;
    this.tvMineAgreement = tvMineAgreement;
    this.tvMineAppName = tvMineAppName;
    this.tvMineAppVersion = tvMineAppVersion;
    this.tvPersonalHead = tvPersonalHead;
    this.vAboutUsLine1 = vAboutUsLine1;
    this.vAboutUsLine2 = vAboutUsLine2;
    this.vAboutUsLine3 = vAboutUsLine3;
    this.vLineOut = vLineOut;
  }

  /**
   * Returns the same root that was given to bind, so repeated calls refer to one view tree.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand afterward; the
    // parent is still passed so the root's layout attributes get LayoutParams from it. Passing
    // attachToParent as true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below with id still
    // holding the view that failed; if back is absent, for example, the two lookups before it have
    // succeeded and the message names back.
    missingId: {
      id = R.id.ad_common_banner_container;
      // Lookups run in this fixed order, so when several children are missing only the first one
      // in this order is reported.
      RelativeLayout adCommonBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adCommonBannerContainer == null) {
        break missingId;
      }

      id = R.id.ad_personal_switch;
      Switch adPersonalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adPersonalSwitch == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_logo_top;
      Guideline guidelineLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLogoTop == null) {
        break missingId;
      }

      id = R.id.iv_about_logo;
      ImageView ivAboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutLogo == null) {
        break missingId;
      }

      id = R.id.ll_common_title_view;
      View llCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (llCommonTitleView == null) {
        break missingId;
      }

      id = R.id.rl_check_update;
      RelativeLayout rlCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckUpdate == null) {
        break missingId;
      }

      id = R.id.rl_mine_official_website;
      RelativeLayout rlMineOfficialWebsite = ViewBindings.findChildViewById(rootView, id);
      if (rlMineOfficialWebsite == null) {
        break missingId;
      }

      id = R.id.rl_user_logout;
      RelativeLayout rlUserLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlUserLogout == null) {
        break missingId;
      }

      id = R.id.tv_common_kefu;
      TextView tvCommonKefu = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonKefu == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_text;
      TextView tvCompanyText = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyText == null) {
        break missingId;
      }

      id = R.id.tv_ICP_ba;
      TextView tvICPBa = ViewBindings.findChildViewById(rootView, id);
      if (tvICPBa == null) {
        break missingId;
      }

      id = R.id.tv_mine_agreement;
      TextView tvMineAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAgreement == null) {
        break missingId;
      }

      id = R.id.tv_mine_app_name;
      TextView tvMineAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAppName == null) {
        break missingId;
      }

      id = R.id.tv_mine_app_version;
      TextView tvMineAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_personal_head;
      TextView tvPersonalHead = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalHead == null) {
        break missingId;
      }

      id = R.id.v_about_us_line1;
      View vAboutUsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vAboutUsLine1 == null) {
        break missingId;
      }

      id = R.id.v_about_us_line2;
      View vAboutUsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vAboutUsLine2 == null) {
        break missingId;
      }

      id = R.id.v_about_us_line3;
      View vAboutUsLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vAboutUsLine3 == null) {
        break missingId;
      }

      id = R.id.v_line_out;
      View vLineOut = ViewBindings.findChildViewById(rootView, id);
      if (vLineOut == null) {
        break missingId;
      }

      // The cast runs only after all 22 lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, adCommonBannerContainer,
          adPersonalSwitch, back, guideline2, guidelineLogoTop, ivAboutLogo, llCommonTitleView,
          rlCheckUpdate, rlMineOfficialWebsite, rlUserLogout, tvCommonKefu, tvCommonTitle,
          tvCompanyText, tvICPBa, tvMineAgreement, tvMineAppName, tvMineAppVersion, tvPersonalHead,
          vAboutUsLine1, vAboutUsLine2, vAboutUsLine3, vLineOut);
    }
    // getResourceName yields the full package:type/entry form of the id, which is appended to the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
