/*
 * Wraps the payment layout in typed fields: a back button and a WebView. inflate builds the tree
 * and passes it to bind, which finds both views by id and throws on the first one absent, so a
 * returned object never holds null fields.
 */
package com.example.infogis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infogis.R;

/**
 * Holds the views of fragment_pay: the back button and the payment page's WebView.
 */
public final class FragmentPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final WebView wvPay;

  /**
   * The constructor is private, so instances exist only after bind has found both views.
   */
  private FragmentPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull WebView wvPay) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.wvPay = wvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root has no parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; whether the root is added depends on
    // attachToParent alone.
    View root = inflater.inflate(R.layout.fragment_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btnBack is checked first, so if both views are absent the exception names btnBack.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.wvPay;
      WebView wvPay = ViewBindings.findChildViewById(rootView, id);
      if (wvPay == null) {
        break missingId;
      }

      // The unchecked cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragmentPayBinding((LinearLayout) rootView, btnBack, wvPay);
    }
    // id still holds the failed lookup; getResourceName turns it into a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
