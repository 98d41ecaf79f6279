/*
 * Wraps the event option chip layout, whose root is itself the only bound view, a TextView, so the
 * root and textOptionChip refer to the same object. The inflate overloads create the layout and
 * pass it to bind, which does no id lookup and only casts.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravotra.countdowndays.R;

public final class ItemEventOptionChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textOptionChip;

  private ItemEventOptionChipBinding(@NonNull TextView rootView,
      @NonNull TextView textOptionChip) {
    this.rootView = rootView;
    this.textOptionChip = textOptionChip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventOptionChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventOptionChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_option_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventOptionChipBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null root fail
    // with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textOptionChip = (TextView) rootView;

    return new ItemEventOptionChipBinding((TextView) rootView, textOptionChip);
  }
}
