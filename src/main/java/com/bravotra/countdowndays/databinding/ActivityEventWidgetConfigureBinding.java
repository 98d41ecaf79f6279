/*
 * Binds the five views of the activity_event_widget_configure layout to typed fields under a
 * ConstraintLayout root. inflate creates the layout, and bind looks up each id in turn before
 * building the instance. The first id that cannot be found stops the lookups and throws a
 * NullPointerException carrying that id's resource name.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class ActivityEventWidgetConfigureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView buttonWidgetConfigureOpenApp;

    /**
     * Typed as the AndroidX RecyclerView, so the element under this id must be that class or a
     * subclass, or bind fails with ClassCastException when it assigns the lookup result.
     */
    @NonNull
    public final RecyclerView recyclerWidgetEvents;

    @NonNull
    public final TextView textWidgetConfigureTitle;

    @NonNull
    public final LinearLayout widgetConfigureEmpty;

    @NonNull
    public final LinearLayout widgetConfigureLoading;

    /**
     * Private: bind is the only caller, and it passes the views in field order after checking that
     * none is null.
     */
    private ActivityEventWidgetConfigureBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView buttonWidgetConfigureOpenApp, @NonNull RecyclerView recyclerWidgetEvents,
            @NonNull TextView textWidgetConfigureTitle, @NonNull LinearLayout widgetConfigureEmpty,
            @NonNull LinearLayout widgetConfigureLoading) {
        this.rootView = rootView;
        this.buttonWidgetConfigureOpenApp = buttonWidgetConfigureOpenApp;
        this.recyclerWidgetEvents = recyclerWidgetEvents;
        this.textWidgetConfigureTitle = textWidgetConfigureTitle;
        this.widgetConfigureEmpty = widgetConfigureEmpty;
        this.widgetConfigureLoading = widgetConfigureLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEventWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEventWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root; the parent only supplies
        // layout params, and attaching happens in the next step, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_event_widget_configure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEventWidgetConfigureBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and reaches the throw with id still holding the lookup that
        // failed. For example, if only widgetConfigureEmpty were absent, the first three lookups
        // pass and the message names id/widgetConfigureEmpty.
        missingId: {
            id = R.id.buttonWidgetConfigureOpenApp;
            TextView buttonWidgetConfigureOpenApp = ViewBindings.findChildViewById(rootView, id);
            if (buttonWidgetConfigureOpenApp == null) {
                break missingId;
            }

            id = R.id.recyclerWidgetEvents;
            RecyclerView recyclerWidgetEvents = ViewBindings.findChildViewById(rootView, id);
            if (recyclerWidgetEvents == null) {
                break missingId;
            }

            id = R.id.textWidgetConfigureTitle;
            TextView textWidgetConfigureTitle = ViewBindings.findChildViewById(rootView, id);
            if (textWidgetConfigureTitle == null) {
                break missingId;
            }

            id = R.id.widgetConfigureEmpty;
            LinearLayout widgetConfigureEmpty = ViewBindings.findChildViewById(rootView, id);
            if (widgetConfigureEmpty == null) {
                break missingId;
            }

            id = R.id.widgetConfigureLoading;
            LinearLayout widgetConfigureLoading = ViewBindings.findChildViewById(rootView, id);
            if (widgetConfigureLoading == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all five lookups, so a root of another
            // class throws ClassCastException even when every child exists.
            return new ActivityEventWidgetConfigureBinding((ConstraintLayout) rootView,
                    buttonWidgetConfigureOpenApp, recyclerWidgetEvents, textWidgetConfigureTitle,
                    widgetConfigureEmpty, widgetConfigureLoading);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
