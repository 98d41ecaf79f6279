/*
 * Holds typed references to the views of the event-detail layout, so callers reach them without
 * doing their own id lookups. A caller either inflates the layout through inflate, which always
 * goes on to bind, or passes an already inflated root straight to bind. bind resolves fifteen
 * child views by id in a fixed order and stops at the first one it cannot find, so any binding it
 * returns has every field set. Nothing changes after construction: every field is final and points
 * into the one view tree whose root getRoot returns.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

/**
 * Instances exist only through bind, which runs each lookup before calling the private
 * constructor.
 */
public final class ActivityEventDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives; kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and never null in a returned binding, because bind throws rather than
   * construct while any lookup has failed.
   */
  @NonNull
  public final RelativeLayout adEventDetailBanner;

  @NonNull
  public final TextView buttonEventDetailAddWidget;

  @NonNull
  public final TextView buttonEventDetailBack;

  @NonNull
  public final TextView buttonEventDetailEdit;

  @NonNull
  public final TextView buttonEventDetailShare;

  @NonNull
  public final LinearLayout eventDetailCalendarBody;

  @NonNull
  public final LinearLayout eventDetailCalendarCard;

  @NonNull
  public final FrameLayout eventDetailCalendarFrame;

  @NonNull
  public final FrameLayout eventDetailCalendarHeader;

  @NonNull
  public final LinearLayout eventDetailHeader;

  @NonNull
  public final TextView textEventDetailDayLabel;

  @NonNull
  public final TextView textEventDetailDays;

  @NonNull
  public final TextView textEventDetailStartDate;

  @NonNull
  public final TextView textEventDetailTitle;

  @NonNull
  public final TextView textEventDetailUnit;

  /**
   * Stores each argument as given without checking it; the null checks all happen in bind before
   * this is called.
   */
  private ActivityEventDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adEventDetailBanner, @NonNull TextView buttonEventDetailAddWidget,
      @NonNull TextView buttonEventDetailBack, @NonNull TextView buttonEventDetailEdit,
      @NonNull TextView buttonEventDetailShare, @NonNull LinearLayout eventDetailCalendarBody,
      @NonNull LinearLayout eventDetailCalendarCard,
      @NonNull FrameLayout eventDetailCalendarFrame,
      @NonNull FrameLayout eventDetailCalendarHeader, @NonNull LinearLayout eventDetailHeader,
      @NonNull TextView textEventDetailDayLabel, @NonNull TextView textEventDetailDays,
      @NonNull TextView textEventDetailStartDate, @NonNull TextView textEventDetailTitle,
      @NonNull TextView textEventDetailUnit) {
    this.rootView = rootView;
    this.adEventDetailBanner = adEventDetailBanner;
    this.buttonEventDetailAddWidget = buttonEventDetailAddWidget;
    this.buttonEventDetailBack = buttonEventDetailBack;
    this.buttonEventDetailEdit = buttonEventDetailEdit;
    this.buttonEventDetailShare = buttonEventDetailShare;
    this.eventDetailCalendarBody = eventDetailCalendarBody;
    this.eventDetailCalendarCard = eventDetailCalendarCard;
    this.eventDetailCalendarFrame = eventDetailCalendarFrame;
    this.eventDetailCalendarHeader = eventDetailCalendarHeader;
    this.eventDetailHeader = eventDetailHeader;
    this.textEventDetailDayLabel = textEventDetailDayLabel;
    this.textEventDetailDays = textEventDetailDays;
    this.textEventDetailStartDate = textEventDetailStartDate;
    this.textEventDetailTitle = textEventDetailTitle;
    this.textEventDetailUnit = textEventDetailUnit;
  }

  /**
   * Hands back the same view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout parameters from a container and is
   * not attached to anything.
   */
  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root rather than the
    // parent. A non-null parent is still used to build the root's layout parameters, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step writes its id into id before searching, so on a break id names exactly the view
    // that was not found; getting through every lookup returns from inside the block and skips the
    // throw below.
    missingId: {
      id = R.id.ad_event_detail_banner;
      // findChildViewById searches the views beneath the root, not the root itself. For example,
      // if the first four lookups succeed and buttonEventDetailShare is absent, the break leaves
      // id equal to R.id.buttonEventDetailShare.
      RelativeLayout adEventDetailBanner = ViewBindings.findChildViewById(rootView, id);
      if (adEventDetailBanner == null) {
        break missingId;
      }

      id = R.id.buttonEventDetailAddWidget;
      TextView buttonEventDetailAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (buttonEventDetailAddWidget == null) {
        break missingId;
      }

      id = R.id.buttonEventDetailBack;
      TextView buttonEventDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonEventDetailBack == null) {
        break missingId;
      }

      id = R.id.buttonEventDetailEdit;
      TextView buttonEventDetailEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEventDetailEdit == null) {
        break missingId;
      }

      id = R.id.buttonEventDetailShare;
      TextView buttonEventDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonEventDetailShare == null) {
        break missingId;
      }

      id = R.id.eventDetailCalendarBody;
      LinearLayout eventDetailCalendarBody = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailCalendarBody == null) {
        break missingId;
      }

      id = R.id.eventDetailCalendarCard;
      LinearLayout eventDetailCalendarCard = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailCalendarCard == null) {
        break missingId;
      }

      id = R.id.eventDetailCalendarFrame;
      FrameLayout eventDetailCalendarFrame = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailCalendarFrame == null) {
        break missingId;
      }

      id = R.id.eventDetailCalendarHeader;
      FrameLayout eventDetailCalendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailCalendarHeader == null) {
        break missingId;
      }

      id = R.id.eventDetailHeader;
      LinearLayout eventDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailHeader == null) {
        break missingId;
      }

      id = R.id.textEventDetailDayLabel;
      TextView textEventDetailDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (textEventDetailDayLabel == null) {
        break missingId;
      }

      id = R.id.textEventDetailDays;
      TextView textEventDetailDays = ViewBindings.findChildViewById(rootView, id);
      if (textEventDetailDays == null) {
        break missingId;
      }

      id = R.id.textEventDetailStartDate;
      TextView textEventDetailStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textEventDetailStartDate == null) {
        break missingId;
      }

      id = R.id.textEventDetailTitle;
      TextView textEventDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEventDetailTitle == null) {
        break missingId;
      }

      id = R.id.textEventDetailUnit;
      TextView textEventDetailUnit = ViewBindings.findChildViewById(rootView, id);
      if (textEventDetailUnit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout, even after
      // every child lookup has succeeded.
      return new ActivityEventDetailBinding((ConstraintLayout) rootView, adEventDetailBanner,
          buttonEventDetailAddWidget, buttonEventDetailBack, buttonEventDetailEdit,
          buttonEventDetailShare, eventDetailCalendarBody, eventDetailCalendarCard,
          eventDetailCalendarFrame, eventDetailCalendarHeader, eventDetailHeader,
          textEventDetailDayLabel, textEventDetailDays, textEventDetailStartDate,
          textEventDetailTitle, textEventDetailUnit);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
