/*
 * Binds the dialog_tariffs layout to typed fields: a cancel button, a RecyclerView and a text view
 * under a CardView root. Both inflate overloads end in bind, which looks each child up by id in
 * order and builds the binding only if all three exist. bind only finds the RecyclerView and gives
 * it no adapter or layout manager. The first missing child is reported by resource name in a
 * NullPointerException.
 */
package com.example.infogis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infogis.R;

public final class DialogTariffsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RecyclerView rcTariffs;

  @NonNull
  public final TextView textView6;

  private DialogTariffsBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull RecyclerView rcTariffs, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rcTariffs = rcTariffs;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTariffsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTariffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the card itself, which bind must receive; addView then attaches
    // it only on request.
    View root = inflater.inflate(R.layout.dialog_tariffs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTariffsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The RecyclerView is required like the other views; if it is missing, bind stops here and
      // reports rcTariffs.
      id = R.id.rcTariffs;
      RecyclerView rcTariffs = ViewBindings.findChildViewById(rootView, id);
      if (rcTariffs == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // rootView must be this layout's root, since it is cast to CardView.
      return new DialogTariffsBinding((CardView) rootView, btnCancel, rcTariffs, textView6);
    }
    // Example: btnCancel found but rcTariffs missing leaves id as R.id.rcTariffs, and the message
    // ends in "id/rcTariffs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
