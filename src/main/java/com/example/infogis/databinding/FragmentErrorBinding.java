/*
 * Binds the fragment_error layout to typed fields: a refresh button, an image view and an error
 * text view under a FrameLayout root. Both inflate overloads end in bind, which looks up the three
 * children in order and returns a binding only when each is found. Otherwise it throws a
 * NullPointerException naming the first missing child, so a layout without one of these ids fails
 * at inflation.
 */
package com.example.infogis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infogis.R;

public final class FragmentErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvErrorText;

  private FragmentErrorBinding(@NonNull FrameLayout rootView, @NonNull Button btnRefresh,
      @NonNull ImageView imageView, @NonNull TextView tvErrorText) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.imageView = imageView;
    this.tvErrorText = tvErrorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the frame itself for bind; attaching is done afterwards by
    // addView, and only when requested.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in a fixed order, so with several views missing the earliest one,
      // btnRefresh first, is reported.
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's root FrameLayout.
      return new FragmentErrorBinding((FrameLayout) rootView, btnRefresh, imageView, tvErrorText);
    }
    // Example: btnRefresh and imageView found but tvErrorText absent gives a message ending in
    // "id/tvErrorText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
