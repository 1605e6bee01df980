/*
 * Binds the dialog_pay layout to typed fields: a send button, an EditText for the sum and two text
 * views, under a CardView root. Both inflate overloads end in bind, which looks up the four
 * children in order and returns a binding only when each is present. On the first absent child it
 * throws a NullPointerException with that child's resource name, so a layout missing any of these
 * ids fails at inflation rather than on later use.
 */
package com.example.infogis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infogis.R;

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnSendPay;

  @NonNull
  public final EditText etSum;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  private DialogPayBinding(@NonNull CardView rootView, @NonNull Button btnSendPay,
      @NonNull EditText etSum, @NonNull TextView textView, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnSendPay = btnSendPay;
    this.etSum = etSum;
    this.textView = textView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the card keeps only the attributes it
    // declares itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the card itself, which bind needs; with true the
    // parent would be returned instead.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break from any step leaves id pointing at the view
      // that was not found.
      id = R.id.btnSendPay;
      Button btnSendPay = ViewBindings.findChildViewById(rootView, id);
      if (btnSendPay == null) {
        break missingId;
      }

      id = R.id.etSum;
      EditText etSum = ViewBindings.findChildViewById(rootView, id);
      if (etSum == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // rootView is cast to CardView, so bind must be given this layout's root.
      return new DialogPayBinding((CardView) rootView, btnSendPay, etSum, textView, textView4);
    }
    // Example: if btnSendPay and etSum exist but textView does not, id still holds R.id.textView
    // and the message ends in "id/textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
