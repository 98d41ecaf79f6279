/*
 * Holds typed references to every view of the profile screen, so callers reach them as fields
 * instead of repeating id lookups. Both inflate overloads build the tree from
 * R.layout.fragment_profile, optionally add it to a parent, and pass it to bind. bind finds each
 * id under the root in a fixed order. Only when all 38 views are found does bind cast the root to
 * ConstraintLayout and call the private constructor. The first missing id ends the search with a
 * NullPointerException that names it.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

/**
 * All fields are final, so a binding stays tied to the one tree bind received and cannot be
 * pointed at another.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView because bind assigns the lookup result to a TextView, so a view with this id
   * but another class fails there with ClassCastException rather than reaching this field.
   */
  @NonNull
  public final TextView aboutArrow;

  @NonNull
  public final TextView aboutIcon;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final TextView aboutVersion;

  /**
   * A RelativeLayout, while profileFeedAdContainer is a FrameLayout, so code adding children to
   * these two containers deals with two different layout types.
   */
  @NonNull
  public final RelativeLayout adBannerProfileFg;

  @NonNull
  public final TextView backupArrow;

  @NonNull
  public final TextView backupIcon;

  @NonNull
  public final TextView backupSubtitle;

  @NonNull
  public final TextView backupTitle;

  /**
   * The couple sync group has icon, subtitle and title fields but no arrow field, unlike the
   * theme, widget, reminder, backup and about groups.
   */
  @NonNull
  public final TextView coupleSyncIcon;

  @NonNull
  public final TextView coupleSyncSubtitle;

  @NonNull
  public final TextView coupleSyncTitle;

  @NonNull
  public final View dividerThemeWidget;

  @NonNull
  public final View dividerWidgetReminder;

  /**
   * Container views are checked in bind exactly like leaf views, so removing one from the layout
   * makes bind throw even if no code reads the field.
   */
  @NonNull
  public final ConstraintLayout featureGroup;

  @NonNull
  public final ConstraintLayout infoGroup;

  @NonNull
  public final ConstraintLayout profileContent;

  @NonNull
  public final FrameLayout profileFeedAdContainer;

  @NonNull
  public final ScrollView profileScroll;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final TextView reminderArrow;

  @NonNull
  public final TextView reminderIcon;

  @NonNull
  public final TextView reminderSubtitle;

  @NonNull
  public final TextView reminderTitle;

  /**
   * The six row containers are held apart from their icon, title and arrow views, so a whole row
   * and the text inside it can be addressed separately.
   */
  @NonNull
  public final ConstraintLayout rowAbout;

  @NonNull
  public final ConstraintLayout rowBackup;

  @NonNull
  public final ConstraintLayout rowCoupleSync;

  @NonNull
  public final ConstraintLayout rowReminder;

  @NonNull
  public final ConstraintLayout rowTheme;

  @NonNull
  public final ConstraintLayout rowWidget;

  @NonNull
  public final TextView themeArrow;

  @NonNull
  public final TextView themeIcon;

  @NonNull
  public final TextView themeSubtitle;

  @NonNull
  public final TextView themeTitle;

  @NonNull
  public final TextView widgetArrow;

  @NonNull
  public final TextView widgetIcon;

  @NonNull
  public final TextView widgetSubtitle;

  @NonNull
  public final TextView widgetTitle;

  /**
   * Private, so every instance comes from bind, which has already rejected any null; the
   * constructor itself only stores its arguments.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutArrow,
      @NonNull TextView aboutIcon, @NonNull TextView aboutTitle, @NonNull TextView aboutVersion,
      @NonNull RelativeLayout adBannerProfileFg, @NonNull TextView backupArrow,
      @NonNull TextView backupIcon, @NonNull TextView backupSubtitle, @NonNull TextView backupTitle,
      @NonNull TextView coupleSyncIcon, @NonNull TextView coupleSyncSubtitle,
      @NonNull TextView coupleSyncTitle, @NonNull View dividerThemeWidget,
      @NonNull View dividerWidgetReminder, @NonNull ConstraintLayout featureGroup,
      @NonNull ConstraintLayout infoGroup, @NonNull ConstraintLayout profileContent,
      @NonNull FrameLayout profileFeedAdContainer, @NonNull ScrollView profileScroll,
      @NonNull TextView profileTitle, @NonNull TextView reminderArrow,
      @NonNull TextView reminderIcon, @NonNull TextView reminderSubtitle,
      @NonNull TextView reminderTitle, @NonNull ConstraintLayout rowAbout,
      @NonNull ConstraintLayout rowBackup, @NonNull ConstraintLayout rowCoupleSync,
      @NonNull ConstraintLayout rowReminder, @NonNull ConstraintLayout rowTheme,
      @NonNull ConstraintLayout rowWidget, @NonNull TextView themeArrow,
      @NonNull TextView themeIcon, @NonNull TextView themeSubtitle, @NonNull TextView themeTitle,
      @NonNull TextView widgetArrow, @NonNull TextView widgetIcon,
      @NonNull TextView widgetSubtitle, @NonNull TextView widgetTitle) {
    this.rootView = rootView;
    this.aboutArrow = aboutArrow;
    this.aboutIcon = aboutIcon;
    this.aboutTitle = aboutTitle;
    this.aboutVersion = aboutVersion;
    this.adBannerProfileFg = adBannerProfileFg;
    this.backupArrow = backupArrow;
    this.backupIcon = backupIcon;
    this.backupSubtitle = backupSubtitle;
    this.backupTitle = backupTitle;
    this.coupleSyncIcon = coupleSyncIcon;
    this.coupleSyncSubtitle = coupleSyncSubtitle;
    this.coupleSyncTitle = coupleSyncTitle;
    this.dividerThemeWidget = dividerThemeWidget;
    this.dividerWidgetReminder = dividerWidgetReminder;
    this.featureGroup = featureGroup;
    this.infoGroup = infoGroup;
    this.profileContent = profileContent;
    this.profileFeedAdContainer = profileFeedAdContainer;
    this.profileScroll = profileScroll;
    this.profileTitle = profileTitle;
    this.reminderArrow = reminderArrow;
    this.reminderIcon = reminderIcon;
    this.reminderSubtitle = reminderSubtitle;
    this.reminderTitle = reminderTitle;
    this.rowAbout = rowAbout;
    this.rowBackup = rowBackup;
    this.rowCoupleSync = rowCoupleSync;
    this.rowReminder = rowReminder;
    this.rowTheme = rowTheme;
    this.rowWidget = rowWidget;
    this.themeArrow = themeArrow;
    this.themeIcon = themeIcon;
    this.themeSubtitle = themeSubtitle;
    this.themeTitle = themeTitle;
    this.widgetArrow = widgetArrow;
    this.widgetIcon = widgetIcon;
    this.widgetSubtitle = widgetSubtitle;
    this.widgetTitle = widgetTitle;
  }

  /**
   * Covariant override of ViewBinding.getRoot, returning the exact root bind received with its
   * ConstraintLayout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to build layout params for the root, and
   * the result comes back detached.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself and not the
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view still throws even when the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it holds every id below and its root is a
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A full match returns from inside this block, so the code after it runs only after a break,
    // with id holding the id that failed.
    missingId: {
      id = R.id.aboutArrow;
      TextView aboutArrow = ViewBindings.findChildViewById(rootView, id);
      if (aboutArrow == null) {
        break missingId;
      }

      // Example: if aboutArrow is found but this view is not, id was set to R.id.aboutIcon just
      // before the lookup, so the error names aboutIcon, and later ids such as widgetTitle are
      // never checked.
      id = R.id.aboutIcon;
      TextView aboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcon == null) {
        break missingId;
      }

      id = R.id.aboutTitle;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.aboutVersion;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.ad_banner_profile_fg;
      // The id is written ad_banner_profile_fg while the field is adBannerProfileFg; the other ids
      // here match their field names as written.
      RelativeLayout adBannerProfileFg = ViewBindings.findChildViewById(rootView, id);
      if (adBannerProfileFg == null) {
        break missingId;
      }

      id = R.id.backupArrow;
      TextView backupArrow = ViewBindings.findChildViewById(rootView, id);
      if (backupArrow == null) {
        break missingId;
      }

      id = R.id.backupIcon;
      TextView backupIcon = ViewBindings.findChildViewById(rootView, id);
      if (backupIcon == null) {
        break missingId;
      }

      id = R.id.backupSubtitle;
      TextView backupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (backupSubtitle == null) {
        break missingId;
      }

      id = R.id.backupTitle;
      TextView backupTitle = ViewBindings.findChildViewById(rootView, id);
      if (backupTitle == null) {
        break missingId;
      }

      id = R.id.coupleSyncIcon;
      TextView coupleSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (coupleSyncIcon == null) {
        break missingId;
      }

      id = R.id.coupleSyncSubtitle;
      TextView coupleSyncSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (coupleSyncSubtitle == null) {
        break missingId;
      }

      id = R.id.coupleSyncTitle;
      TextView coupleSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (coupleSyncTitle == null) {
        break missingId;
      }

      id = R.id.dividerThemeWidget;
      // The target type is plain View, so this lookup can fail only by absence, never by class.
      View dividerThemeWidget = ViewBindings.findChildViewById(rootView, id);
      if (dividerThemeWidget == null) {
        break missingId;
      }

      id = R.id.dividerWidgetReminder;
      View dividerWidgetReminder = ViewBindings.findChildViewById(rootView, id);
      if (dividerWidgetReminder == null) {
        break missingId;
      }

      id = R.id.featureGroup;
      ConstraintLayout featureGroup = ViewBindings.findChildViewById(rootView, id);
      if (featureGroup == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      ConstraintLayout infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.profileContent;
      ConstraintLayout profileContent = ViewBindings.findChildViewById(rootView, id);
      if (profileContent == null) {
        break missingId;
      }

      id = R.id.profileFeedAdContainer;
      FrameLayout profileFeedAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFeedAdContainer == null) {
        break missingId;
      }

      id = R.id.profileScroll;
      ScrollView profileScroll = ViewBindings.findChildViewById(rootView, id);
      if (profileScroll == null) {
        break missingId;
      }

      id = R.id.profileTitle;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.reminderArrow;
      TextView reminderArrow = ViewBindings.findChildViewById(rootView, id);
      if (reminderArrow == null) {
        break missingId;
      }

      id = R.id.reminderIcon;
      TextView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      id = R.id.reminderSubtitle;
      TextView reminderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderSubtitle == null) {
        break missingId;
      }

      id = R.id.reminderTitle;
      TextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      id = R.id.rowAbout;
      ConstraintLayout rowAbout = ViewBindings.findChildViewById(rootView, id);
      if (rowAbout == null) {
        break missingId;
      }

      id = R.id.rowBackup;
      ConstraintLayout rowBackup = ViewBindings.findChildViewById(rootView, id);
      if (rowBackup == null) {
        break missingId;
      }

      id = R.id.rowCoupleSync;
      ConstraintLayout rowCoupleSync = ViewBindings.findChildViewById(rootView, id);
      if (rowCoupleSync == null) {
        break missingId;
      }

      id = R.id.rowReminder;
      ConstraintLayout rowReminder = ViewBindings.findChildViewById(rootView, id);
      if (rowReminder == null) {
        break missingId;
      }

      id = R.id.rowTheme;
      ConstraintLayout rowTheme = ViewBindings.findChildViewById(rootView, id);
      if (rowTheme == null) {
        break missingId;
      }

      id = R.id.rowWidget;
      ConstraintLayout rowWidget = ViewBindings.findChildViewById(rootView, id);
      if (rowWidget == null) {
        break missingId;
      }

      id = R.id.themeArrow;
      TextView themeArrow = ViewBindings.findChildViewById(rootView, id);
      if (themeArrow == null) {
        break missingId;
      }

      id = R.id.themeIcon;
      TextView themeIcon = ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = R.id.themeSubtitle;
      TextView themeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (themeSubtitle == null) {
        break missingId;
      }

      id = R.id.themeTitle;
      TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.id.widgetArrow;
      TextView widgetArrow = ViewBindings.findChildViewById(rootView, id);
      if (widgetArrow == null) {
        break missingId;
      }

      id = R.id.widgetIcon;
      TextView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widgetSubtitle;
      TextView widgetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetSubtitle == null) {
        break missingId;
      }

      id = R.id.widgetTitle;
      TextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The root cast still throws ClassCastException if
      // the layout root is not a ConstraintLayout. Arguments are positional and many share the
      // TextView type, so swapping two would compile yet wire the wrong views.
      return new FragmentProfileBinding((ConstraintLayout) rootView, aboutArrow, aboutIcon,
          aboutTitle, aboutVersion, adBannerProfileFg, backupArrow, backupIcon, backupSubtitle,
          backupTitle, coupleSyncIcon, coupleSyncSubtitle, coupleSyncTitle, dividerThemeWidget,
          dividerWidgetReminder, featureGroup, infoGroup, profileContent, profileFeedAdContainer,
          profileScroll, profileTitle, reminderArrow, reminderIcon, reminderSubtitle, reminderTitle,
          rowAbout, rowBackup, rowCoupleSync, rowReminder, rowTheme, rowWidget, themeArrow,
          themeIcon, themeSubtitle, themeTitle, widgetArrow, widgetIcon, widgetSubtitle,
          widgetTitle);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // com.bravotra.countdowndays:id/aboutArrow. This makes the error identify the exact view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means any caller gets either a fully populated binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
