/*
 * Binds the dialog_settings layout to typed fields: a save button, an email EditText and two text
 * views for the title and an error, all under a CardView root. Both inflate overloads end in bind,
 * which finds each child by id in a fixed order and creates the binding only when all four are
 * present. A missing child stops the lookups and raises a NullPointerException with that child's
 * resource name, so any layout that drops one of these ids fails as soon as it is inflated.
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

public final class DialogSettingsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnEmailSave;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvEmailTitle;

  private DialogSettingsBinding(@NonNull CardView rootView, @NonNull Button btnEmailSave,
      @NonNull EditText etEmail, @NonNull TextView tvEmailError, @NonNull TextView tvEmailTitle) {
    this.rootView = rootView;
    this.btnEmailSave = btnEmailSave;
    this.etEmail = etEmail;
    this.tvEmailError = tvEmailError;
    this.tvEmailTitle = tvEmailTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller places the returned root, for
    // example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated card as the returned view so bind searches it; attaching, if asked,
    // is a separate addView.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for reporting: btnEmailSave is checked first, tvEmailTitle last.
      id = R.id.btnEmailSave;
      Button btnEmailSave = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailSave == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // tvEmailError is required even though it shows an error, so the layout must always contain
      // it.
      id = R.id.tvEmailError;
      TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      // The cast to CardView holds only when rootView is this layout's root card.
      return new DialogSettingsBinding((CardView) rootView, btnEmailSave, etEmail, tvEmailError,
          tvEmailTitle);
    }
    // Example: with every view found except etEmail, id holds R.id.etEmail and the message ends in
    // "id/etEmail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
