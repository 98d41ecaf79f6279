/*
 * Binds the single ImageView of the activity_first layout under a ConstraintLayout root. bind
 * returns an instance only if start_logo is found, and otherwise throws a NullPointerException
 * naming that id.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class ActivityFirstBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView startLogo;

    private ActivityFirstBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView startLogo) {
        this.rootView = rootView;
        this.startLogo = startLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is this layout's root; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFirstBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the throw below can only name R.id.start_logo.
        missingId: {
            id = R.id.start_logo;
            ImageView startLogo = ViewBindings.findChildViewById(rootView, id);
            if (startLogo == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after the lookup, so a root of another class fails
            // here with ClassCastException.
            return new ActivityFirstBinding((ConstraintLayout) rootView, startLogo);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
