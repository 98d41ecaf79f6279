/*
 * Binds the activity_toast layout, a LinearLayout root with one TextView under the id
 * tv_notify_content. inflate builds the tree and passes it to bind, which returns a binding
 * holding both views or throws naming that id when the text view is absent.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class ActivityToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotifyContent;

  private ActivityToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNotifyContent) {
    this.rootView = rootView;
    this.tvNotifyContent = tvNotifyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only hold tv_notify_content when the block is left early, so
    // that is the only name the exception can report.
    missingId: {
      id = R.id.tv_notify_content;
      TextView tvNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyContent == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new ActivityToastBinding((LinearLayout) rootView, tvNotifyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
