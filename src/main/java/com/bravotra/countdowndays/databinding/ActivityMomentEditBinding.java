/*
 * Binds the nine views of the activity_moment_edit layout under a ConstraintLayout root. inflate
 * creates the layout and passes its root to bind, which finds each id in field order and builds
 * the instance only when all nine are present. The first missing view stops the search and throws
 * a NullPointerException with its resource name, and a root of another class fails at the final
 * cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class ActivityMomentEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView buttonCloseMomentEdit;

    /**
     * Typed as Button, unlike the other clickable-looking fields here, which are TextViews; a
     * TextView under this id would make the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final Button buttonDeleteMoments;

    @NonNull
    public final LinearLayout momentEditActions;

    @NonNull
    public final LinearLayout momentEditHeader;

    @NonNull
    public final TextView momentEditSubtitle;

    @NonNull
    public final TextView momentEditTitle;

    /**
     * Must be the AndroidX RecyclerView or a subclass, for the same reason: bind casts the lookup
     * result to this type.
     */
    @NonNull
    public final RecyclerView recyclerMomentEdit;

    @NonNull
    public final TextView textMomentEditEmpty;

    @NonNull
    public final TextView textSelectedMomentCount;

    /**
     * Private, so only bind creates instances; several parameters share the TextView and
     * LinearLayout types, so argument order must match the fields or views land in the wrong
     * fields without a compile error.
     */
    private ActivityMomentEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView buttonCloseMomentEdit, @NonNull Button buttonDeleteMoments,
            @NonNull LinearLayout momentEditActions, @NonNull LinearLayout momentEditHeader,
            @NonNull TextView momentEditSubtitle, @NonNull TextView momentEditTitle,
            @NonNull RecyclerView recyclerMomentEdit, @NonNull TextView textMomentEditEmpty,
            @NonNull TextView textSelectedMomentCount) {
        this.rootView = rootView;
        this.buttonCloseMomentEdit = buttonCloseMomentEdit;
        this.buttonDeleteMoments = buttonDeleteMoments;
        this.momentEditActions = momentEditActions;
        this.momentEditHeader = momentEditHeader;
        this.momentEditSubtitle = momentEditSubtitle;
        this.momentEditTitle = momentEditTitle;
        this.recyclerMomentEdit = recyclerMomentEdit;
        this.textMomentEditEmpty = textMomentEditEmpty;
        this.textSelectedMomentCount = textSelectedMomentCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMomentEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMomentEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's root while the
        // parent, if any, still sets its layout params; attachToParent true with a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_moment_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMomentEditBinding bind(@NonNull View rootView) {
        int id;
        // A break here skips the return and lands on the throw. With id assigned before every
        // search, the message names exactly the view that failed. For example, if momentEditTitle
        // and textMomentEditEmpty were both absent, five lookups pass, the sixth breaks on
        // momentEditTitle, and textMomentEditEmpty is never checked.
        missingId: {
            id = R.id.buttonCloseMomentEdit;
            TextView buttonCloseMomentEdit = ViewBindings.findChildViewById(rootView, id);
            if (buttonCloseMomentEdit == null) {
                break missingId;
            }

            id = R.id.buttonDeleteMoments;
            Button buttonDeleteMoments = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeleteMoments == null) {
                break missingId;
            }

            id = R.id.momentEditActions;
            LinearLayout momentEditActions = ViewBindings.findChildViewById(rootView, id);
            if (momentEditActions == null) {
                break missingId;
            }

            id = R.id.momentEditHeader;
            LinearLayout momentEditHeader = ViewBindings.findChildViewById(rootView, id);
            if (momentEditHeader == null) {
                break missingId;
            }

            id = R.id.momentEditSubtitle;
            TextView momentEditSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (momentEditSubtitle == null) {
                break missingId;
            }

            id = R.id.momentEditTitle;
            TextView momentEditTitle = ViewBindings.findChildViewById(rootView, id);
            if (momentEditTitle == null) {
                break missingId;
            }

            id = R.id.recyclerMomentEdit;
            // The result is cast to RecyclerView at this assignment, so a view of another class
            // under this id fails here rather than at the later null check.
            RecyclerView recyclerMomentEdit = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMomentEdit == null) {
                break missingId;
            }

            id = R.id.textMomentEditEmpty;
            TextView textMomentEditEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textMomentEditEmpty == null) {
                break missingId;
            }

            id = R.id.textSelectedMomentCount;
            TextView textSelectedMomentCount = ViewBindings.findChildViewById(rootView, id);
            if (textSelectedMomentCount == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned views; the ConstraintLayout cast is
            // checked here, so a root of another class that has every child still throws
            // ClassCastException.
            return new ActivityMomentEditBinding((ConstraintLayout) rootView, buttonCloseMomentEdit,
                    buttonDeleteMoments, momentEditActions, momentEditHeader, momentEditSubtitle,
                    momentEditTitle, recyclerMomentEdit, textMomentEditEmpty, textSelectedMomentCount);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // names the view, for example ending in id/momentEditTitle, instead of showing a bare
        // integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
