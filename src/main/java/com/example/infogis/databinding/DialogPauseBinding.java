/*
 * Binds the dialog_pause layout to typed fields: two buttons and a conditions text view under a
 * LinearLayout root. Both inflate overloads end in bind, which finds each child by id and builds
 * the binding only when all three exist. The id variable tracks the lookup in progress, so a
 * failed lookup leaves it holding exactly the view to report in the NullPointerException.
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

public final class DialogPauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreditCancel;

  @NonNull
  public final Button btnCreditOk;

  @NonNull
  public final TextView tvCreditConditions;

  private DialogPauseBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreditCancel,
      @NonNull Button btnCreditOk, @NonNull TextView tvCreditConditions) {
    this.rootView = rootView;
    this.btnCreditCancel = btnCreditCancel;
    this.btnCreditOk = btnCreditOk;
    this.tvCreditConditions = tvCreditConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this dialog's root; attaching,
    // when asked, is done below by addView.
    View root = inflater.inflate(R.layout.dialog_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPauseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order, so the first missing view wins the error message.
      id = R.id.btnCreditCancel;
      Button btnCreditCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditCancel == null) {
        break missingId;
      }

      id = R.id.btnCreditOk;
      Button btnCreditOk = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditOk == null) {
        break missingId;
      }

      id = R.id.tvCreditConditions;
      TextView tvCreditConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditConditions == null) {
        break missingId;
      }

      // The cast to LinearLayout holds only when rootView is this layout's root.
      return new DialogPauseBinding((LinearLayout) rootView, btnCreditCancel, btnCreditOk,
          tvCreditConditions);
    }
    // Example: both buttons found but tvCreditConditions absent leaves id set to
    // R.id.tvCreditConditions, so the message ends in "id/tvCreditConditions".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
