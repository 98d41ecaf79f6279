/*
 * Binds the dialog_first_start_layout view tree: a LinearLayout root holding a ScrollView, a
 * cancel and a confirm Button, a contentHead TextView, six head TextViews and eight content
 * TextViews. inflate builds the tree from the layout resource and passes it to bind, or callers
 * pass an existing tree to bind directly. bind resolves all eighteen children by id in a fixed
 * order and constructs the binding only if every one is found; otherwise it throws naming the
 * first id that was absent. The private constructor only stores what bind found, so a binding
 * never holds a partial set of views.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class DialogFirstStartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartCancel;

  @NonNull
  public final Button btnStartCertain;

  /**
   * Bound from R.id.content1, without underscore; the similar content11 comes from R.id.content_1,
   * so the two fields refer to distinct views.
   */
  @NonNull
  public final TextView content1;

  /**
   * Holds the view with id content_1; the extra 1 in the field name keeps it apart from content1.
   */
  @NonNull
  public final TextView content11;

  /**
   * Found under R.id.content_2; content4 to content6 and head1 to head6 likewise drop the
   * underscore from their ids.
   */
  @NonNull
  public final TextView content2;

  /**
   * content3 is found under R.id.content3 while content31 is found under R.id.content_3; bind
   * requires both ids to be present.
   */
  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView content31;

  @NonNull
  public final TextView content4;

  @NonNull
  public final TextView content5;

  @NonNull
  public final TextView content6;

  @NonNull
  public final TextView contentHead;

  @NonNull
  public final TextView head1;

  @NonNull
  public final TextView head2;

  @NonNull
  public final TextView head3;

  @NonNull
  public final TextView head4;

  @NonNull
  public final TextView head5;

  @NonNull
  public final TextView head6;

  /**
   * Found under R.id.sc_content and checked last, so it is named in the exception only when all
   * seventeen earlier views were found.
   */
  @NonNull
  public final ScrollView scContent;

  /**
   * Takes the eighteen views in the same order bind finds them; adjacent parameters share the
   * TextView type, so a swap in the argument list would still compile while binding the wrong
   * views.
   */
  private DialogFirstStartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartCancel, @NonNull Button btnStartCertain, @NonNull TextView content1,
      @NonNull TextView content11, @NonNull TextView content2, @NonNull TextView content3,
      @NonNull TextView content31, @NonNull TextView content4, @NonNull TextView content5,
      @NonNull TextView content6, @NonNull TextView contentHead, @NonNull TextView head1,
      @NonNull TextView head2, @NonNull TextView head3, @NonNull TextView head4,
      @NonNull TextView head5, @NonNull TextView head6, @NonNull ScrollView scContent) {
    this.rootView = rootView;
    this.btnStartCancel = btnStartCancel;
    this.btnStartCertain = btnStartCertain;
    this.content1 = content1;
    this.content11 = content11;
    this.content2 = content2;
    this.content3 = content3;
    this.content31 = content31;
    this.content4 = content4;
    this.content5 = content5;
    this.content6 = content6;
    this.contentHead = contentHead;
    this.head1 = head1;
    this.head2 = head2;
    this.head3 = head3;
    this.head4 = head4;
    this.head5 = head5;
    this.head6 = head6;
    this.scContent = scContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstStartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment is done afterward by addView
    // when requested.
    View root = inflater.inflate(R.layout.dialog_first_start_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstStartLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check reassigns id before its lookup, so breaking out of this block leaves id on the
    // view that was not found. For example, if head_3 is missing, the thirteen lookups before it
    // succeed, head_3 returns null, and the message names head_3.
    missingId: {
      id = R.id.btn_start_cancel;
      Button btnStartCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnStartCancel == null) {
        break missingId;
      }

      id = R.id.btn_start_certain;
      Button btnStartCertain = ViewBindings.findChildViewById(rootView, id);
      if (btnStartCertain == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content_1;
      TextView content11 = ViewBindings.findChildViewById(rootView, id);
      if (content11 == null) {
        break missingId;
      }

      id = R.id.content_2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content_3;
      TextView content31 = ViewBindings.findChildViewById(rootView, id);
      if (content31 == null) {
        break missingId;
      }

      id = R.id.content_4;
      TextView content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.content_5;
      TextView content5 = ViewBindings.findChildViewById(rootView, id);
      if (content5 == null) {
        break missingId;
      }

      id = R.id.content_6;
      TextView content6 = ViewBindings.findChildViewById(rootView, id);
      if (content6 == null) {
        break missingId;
      }

      id = R.id.contentHead;
      TextView contentHead = ViewBindings.findChildViewById(rootView, id);
      if (contentHead == null) {
        break missingId;
      }

      id = R.id.head_1;
      TextView head1 = ViewBindings.findChildViewById(rootView, id);
      if (head1 == null) {
        break missingId;
      }

      id = R.id.head_2;
      TextView head2 = ViewBindings.findChildViewById(rootView, id);
      if (head2 == null) {
        break missingId;
      }

      id = R.id.head_3;
      TextView head3 = ViewBindings.findChildViewById(rootView, id);
      if (head3 == null) {
        break missingId;
      }

      id = R.id.head_4;
      TextView head4 = ViewBindings.findChildViewById(rootView, id);
      if (head4 == null) {
        break missingId;
      }

      id = R.id.head_5;
      TextView head5 = ViewBindings.findChildViewById(rootView, id);
      if (head5 == null) {
        break missingId;
      }

      id = R.id.head_6;
      TextView head6 = ViewBindings.findChildViewById(rootView, id);
      if (head6 == null) {
        break missingId;
      }

      id = R.id.sc_content;
      ScrollView scContent = ViewBindings.findChildViewById(rootView, id);
      if (scContent == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null; the root cast requires a
      // LinearLayout top element.
      return new DialogFirstStartLayoutBinding((LinearLayout) rootView, btnStartCancel,
          btnStartCertain, content1, content11, content2, content3, content31, content4, content5,
          content6, contentHead, head1, head2, head3, head4, head5, head6, scContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
