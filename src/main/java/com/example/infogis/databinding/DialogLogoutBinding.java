/*
 * Binds the dialog_logout layout to typed fields: two buttons and a text view under a LinearLayout
 * root. Both inflate overloads end in bind, which looks up each child by id in a fixed order and
 * builds the binding only when all three are found. If any is absent, the first missing one is
 * named in a NullPointerException, so a layout that loses one of these ids fails at once when
 * inflated.
 */
package com.example.infogis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infogis.R;

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogoutNo;

  @NonNull
  public final Button btnLogoutYes;

  @NonNull
  public final TextView textView3;

  private DialogLogoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogoutNo,
      @NonNull Button btnLogoutYes, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnLogoutNo = btnLogoutNo;
    this.btnLogoutYes = btnLogoutYes;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true inflate would return the parent and
    // bind would search the wrong view; addView attaches it afterwards.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The check order decides which id is reported when several are missing: btnLogoutNo is
      // tested first, then btnLogoutYes, then textView3.
      id = R.id.btnLogoutNo;
      Button btnLogoutNo = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutNo == null) {
        break missingId;
      }

      id = R.id.btnLogoutYes;
      Button btnLogoutYes = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutYes == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind must receive this layout's root view.
      return new DialogLogoutBinding((LinearLayout) rootView, btnLogoutNo, btnLogoutYes, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
