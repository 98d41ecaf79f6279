/*
 * Holds typed references to the views of the activity_event_share_style layout, so callers reach
 * them as fields instead of looking each one up by id. Both inflate overloads inflate that layout
 * and pass the new root to bind. bind searches the root for every required view in a fixed order
 * and calls the private constructor only after all twenty-seven were found. The first lookup that
 * returns null ends the search with a NullPointerException that names the missing id, and a root
 * that is not a ConstraintLayout fails at the cast in bind.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.ui.share.RoundedImageView;

/**
 * Implements ViewBinding, so code that only knows that interface can still get the root view
 * through getRoot; an instance holds only final references fixed at construction.
 */
public final class ActivityEventShareStyleBinding implements ViewBinding {
    /**
     * The same object bind received, kept under its ConstraintLayout type; it is private and
     * reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once by the constructor, and the NonNull marks hold
     * because bind builds an instance only after every lookup returned a view, so callers need no
     * null checks.
     */
    @NonNull
    public final TextView buttonEventShareClose;

    @NonNull
    public final TextView buttonEventShareColorBlack;

    @NonNull
    public final TextView buttonEventShareColorWhite;

    @NonNull
    public final TextView buttonEventShareComplete;

    /**
     * Typed as Button, unlike the TextView fields before it; bind assigns the lookup result to a
     * Button variable, so a view of an incompatible class under this id fails with
     * ClassCastException at that assignment rather than with the missing-view error.
     */
    @NonNull
    public final Button buttonEventSharePickImage;

    @NonNull
    public final LinearLayout eventShareCalendarBody;

    @NonNull
    public final FrameLayout eventShareCalendarCard;

    @NonNull
    public final LinearLayout eventShareCalendarContent;

    @NonNull
    public final FrameLayout eventShareCalendarFrame;

    @NonNull
    public final FrameLayout eventShareCalendarHeader;

    @NonNull
    public final LinearLayout eventShareCaptureArea;

    @NonNull
    public final LinearLayout eventShareContent;

    @NonNull
    public final LinearLayout eventShareFontColorRow;

    @NonNull
    public final LinearLayout eventShareFooter;

    @NonNull
    public final LinearLayout eventShareHeader;

    @NonNull
    public final ScrollView eventShareScroll;

    @NonNull
    public final TextView eventShareTitle;

    @NonNull
    public final ImageView imageEventShareAppIcon;

    /**
     * Declared as the app's RoundedImageView, so the element under this id must be that class or a
     * subclass, or bind fails with ClassCastException when it assigns the lookup result.
     */
    @NonNull
    public final RoundedImageView imageEventShareBackground;

    @NonNull
    public final SeekBar seekEventShareBlur;

    @NonNull
    public final TextView textEventShareAppLabel;

    @NonNull
    public final TextView textEventShareBrand;

    @NonNull
    public final TextView textEventShareDayLabel;

    @NonNull
    public final TextView textEventShareDays;

    @NonNull
    public final TextView textEventShareStartDate;

    @NonNull
    public final TextView textEventShareTitle;

    @NonNull
    public final TextView textEventShareUnit;

    /**
     * Private, so instances come only from bind, which passes the views in the same order as the
     * fields; many parameters share the TextView type, so two swapped arguments would still
     * compile and wire the wrong views to the fields.
     */
    private ActivityEventShareStyleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonEventShareClose,
            @NonNull TextView buttonEventShareColorBlack, @NonNull TextView buttonEventShareColorWhite,
            @NonNull TextView buttonEventShareComplete, @NonNull Button buttonEventSharePickImage,
            @NonNull LinearLayout eventShareCalendarBody, @NonNull FrameLayout eventShareCalendarCard,
            @NonNull LinearLayout eventShareCalendarContent, @NonNull FrameLayout eventShareCalendarFrame,
            @NonNull FrameLayout eventShareCalendarHeader, @NonNull LinearLayout eventShareCaptureArea,
            @NonNull LinearLayout eventShareContent, @NonNull LinearLayout eventShareFontColorRow,
            @NonNull LinearLayout eventShareFooter, @NonNull LinearLayout eventShareHeader,
            @NonNull ScrollView eventShareScroll, @NonNull TextView eventShareTitle,
            @NonNull ImageView imageEventShareAppIcon, @NonNull RoundedImageView imageEventShareBackground,
            @NonNull SeekBar seekEventShareBlur, @NonNull TextView textEventShareAppLabel,
            @NonNull TextView textEventShareBrand, @NonNull TextView textEventShareDayLabel,
            @NonNull TextView textEventShareDays, @NonNull TextView textEventShareStartDate,
            @NonNull TextView textEventShareTitle, @NonNull TextView textEventShareUnit) {
        this.rootView = rootView;
        this.buttonEventShareClose = buttonEventShareClose;
        this.buttonEventShareColorBlack = buttonEventShareColorBlack;
        this.buttonEventShareColorWhite = buttonEventShareColorWhite;
        this.buttonEventShareComplete = buttonEventShareComplete;
        this.buttonEventSharePickImage = buttonEventSharePickImage;
        this.eventShareCalendarBody = eventShareCalendarBody;
        this.eventShareCalendarCard = eventShareCalendarCard;
        this.eventShareCalendarContent = eventShareCalendarContent;
        this.eventShareCalendarFrame = eventShareCalendarFrame;
        this.eventShareCalendarHeader = eventShareCalendarHeader;
        this.eventShareCaptureArea = eventShareCaptureArea;
        this.eventShareContent = eventShareContent;
        this.eventShareFontColorRow = eventShareFontColorRow;
        this.eventShareFooter = eventShareFooter;
        this.eventShareHeader = eventShareHeader;
        this.eventShareScroll = eventShareScroll;
        this.eventShareTitle = eventShareTitle;
        this.imageEventShareAppIcon = imageEventShareAppIcon;
        this.imageEventShareBackground = imageEventShareBackground;
        this.seekEventShareBlur = seekEventShareBlur;
        this.textEventShareAppLabel = textEventShareAppLabel;
        this.textEventShareBrand = textEventShareBrand;
        this.textEventShareDayLabel = textEventShareDayLabel;
        this.textEventShareDays = textEventShareDays;
        this.textEventShareStartDate = textEventShareStartDate;
        this.textEventShareTitle = textEventShareTitle;
        this.textEventShareUnit = textEventShareUnit;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout through a covariant return, so
     * callers get ConstraintLayout methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the inflated root gets no parent-derived layout params and is not
     * attached anywhere, so the caller must place the returned root.
     */
    @NonNull
    public static ActivityEventShareStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, even when attachToParent is true. The parent is
     * still given to LayoutInflater so it can build layout params for the root, and then inflate
     * returns the layout's own root rather than the parent, which bind needs. parent must be
     * non-null whenever attachToParent is true, or addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityEventShareStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_event_share_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a lookup fails the root has already been added to
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Expects rootView to be the top of this layout and a ConstraintLayout; it only finds each id
     * under that view and does not otherwise check the views' contents or state.
     */
    @NonNull
    public static ActivityEventShareStyleBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after it can still read the id of the
        // lookup that failed; each step overwrites it just before its search.
        int id;
        // Any break here skips the return and lands on the throw. Lookups run in the class's field
        // order, so only the first absent view in that order is reported. If
        // eventShareCalendarCard and textEventShareUnit were both absent, the first six lookups
        // succeed, the seventh breaks with id set to R.id.eventShareCalendarCard, and
        // textEventShareUnit is never searched.
        missingId: {
            id = R.id.buttonEventShareClose;
            // findChildViewById returns null instead of throwing when no view under rootView has
            // the id, and its generic result is cast to the variable's declared type at this
            // assignment.
            TextView buttonEventShareClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonEventShareClose == null) {
                break missingId;
            }

            id = R.id.buttonEventShareColorBlack;
            TextView buttonEventShareColorBlack = ViewBindings.findChildViewById(rootView, id);
            if (buttonEventShareColorBlack == null) {
                break missingId;
            }

            id = R.id.buttonEventShareColorWhite;
            TextView buttonEventShareColorWhite = ViewBindings.findChildViewById(rootView, id);
            if (buttonEventShareColorWhite == null) {
                break missingId;
            }

            id = R.id.buttonEventShareComplete;
            TextView buttonEventShareComplete = ViewBindings.findChildViewById(rootView, id);
            if (buttonEventShareComplete == null) {
                break missingId;
            }

            id = R.id.buttonEventSharePickImage;
            // The Button variable makes the cast here a Button check; an element under this id
            // that is only a TextView would throw ClassCastException on this line.
            Button buttonEventSharePickImage = ViewBindings.findChildViewById(rootView, id);
            if (buttonEventSharePickImage == null) {
                break missingId;
            }

            id = R.id.eventShareCalendarBody;
            LinearLayout eventShareCalendarBody = ViewBindings.findChildViewById(rootView, id);
            if (eventShareCalendarBody == null) {
                break missingId;
            }

            id = R.id.eventShareCalendarCard;
            FrameLayout eventShareCalendarCard = ViewBindings.findChildViewById(rootView, id);
            if (eventShareCalendarCard == null) {
                break missingId;
            }

            id = R.id.eventShareCalendarContent;
            LinearLayout eventShareCalendarContent = ViewBindings.findChildViewById(rootView, id);
            if (eventShareCalendarContent == null) {
                break missingId;
            }

            id = R.id.eventShareCalendarFrame;
            FrameLayout eventShareCalendarFrame = ViewBindings.findChildViewById(rootView, id);
            if (eventShareCalendarFrame == null) {
                break missingId;
            }

            id = R.id.eventShareCalendarHeader;
            FrameLayout eventShareCalendarHeader = ViewBindings.findChildViewById(rootView, id);
            if (eventShareCalendarHeader == null) {
                break missingId;
            }

            id = R.id.eventShareCaptureArea;
            LinearLayout eventShareCaptureArea = ViewBindings.findChildViewById(rootView, id);
            if (eventShareCaptureArea == null) {
                break missingId;
            }

            id = R.id.eventShareContent;
            LinearLayout eventShareContent = ViewBindings.findChildViewById(rootView, id);
            if (eventShareContent == null) {
                break missingId;
            }

            id = R.id.eventShareFontColorRow;
            LinearLayout eventShareFontColorRow = ViewBindings.findChildViewById(rootView, id);
            if (eventShareFontColorRow == null) {
                break missingId;
            }

            id = R.id.eventShareFooter;
            LinearLayout eventShareFooter = ViewBindings.findChildViewById(rootView, id);
            if (eventShareFooter == null) {
                break missingId;
            }

            id = R.id.eventShareHeader;
            LinearLayout eventShareHeader = ViewBindings.findChildViewById(rootView, id);
            if (eventShareHeader == null) {
                break missingId;
            }

            id = R.id.eventShareScroll;
            ScrollView eventShareScroll = ViewBindings.findChildViewById(rootView, id);
            if (eventShareScroll == null) {
                break missingId;
            }

            id = R.id.eventShareTitle;
            TextView eventShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (eventShareTitle == null) {
                break missingId;
            }

            id = R.id.imageEventShareAppIcon;
            ImageView imageEventShareAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageEventShareAppIcon == null) {
                break missingId;
            }

            id = R.id.imageEventShareBackground;
            // The first lookup typed with a class from this app rather than the framework; the
            // check applies to the layout element's class, not to its styling.
            RoundedImageView imageEventShareBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageEventShareBackground == null) {
                break missingId;
            }

            id = R.id.seekEventShareBlur;
            // Typed as SeekBar, so a different widget under this id fails the assignment here
            // instead of surfacing later where the field is used.
            SeekBar seekEventShareBlur = ViewBindings.findChildViewById(rootView, id);
            if (seekEventShareBlur == null) {
                break missingId;
            }

            id = R.id.textEventShareAppLabel;
            TextView textEventShareAppLabel = ViewBindings.findChildViewById(rootView, id);
            if (textEventShareAppLabel == null) {
                break missingId;
            }

            id = R.id.textEventShareBrand;
            TextView textEventShareBrand = ViewBindings.findChildViewById(rootView, id);
            if (textEventShareBrand == null) {
                break missingId;
            }

            id = R.id.textEventShareDayLabel;
            TextView textEventShareDayLabel = ViewBindings.findChildViewById(rootView, id);
            if (textEventShareDayLabel == null) {
                break missingId;
            }

            id = R.id.textEventShareDays;
            TextView textEventShareDays = ViewBindings.findChildViewById(rootView, id);
            if (textEventShareDays == null) {
                break missingId;
            }

            id = R.id.textEventShareStartDate;
            TextView textEventShareStartDate = ViewBindings.findChildViewById(rootView, id);
            if (textEventShareStartDate == null) {
                break missingId;
            }

            id = R.id.textEventShareTitle;
            TextView textEventShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (textEventShareTitle == null) {
                break missingId;
            }

            id = R.id.textEventShareUnit;
            TextView textEventShareUnit = ViewBindings.findChildViewById(rootView, id);
            if (textEventShareUnit == null) {
                break missingId;
            }

            // Reached only when all twenty-seven lookups succeeded. The cast of rootView happens
            // only here, after every search, so a root that contains every child but is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view exception.
            return new ActivityEventShareStyleBinding((ConstraintLayout) rootView, buttonEventShareClose,
                    buttonEventShareColorBlack, buttonEventShareColorWhite, buttonEventShareComplete,
                    buttonEventSharePickImage, eventShareCalendarBody, eventShareCalendarCard,
                    eventShareCalendarContent, eventShareCalendarFrame, eventShareCalendarHeader,
                    eventShareCaptureArea, eventShareContent, eventShareFontColorRow, eventShareFooter,
                    eventShareHeader, eventShareScroll, eventShareTitle, imageEventShareAppIcon,
                    imageEventShareBackground, seekEventShareBlur, textEventShareAppLabel, textEventShareBrand,
                    textEventShareDayLabel, textEventShareDays, textEventShareStartDate, textEventShareTitle,
                    textEventShareUnit);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so in the example
        // above the message ends in id/eventShareCalendarCard rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
