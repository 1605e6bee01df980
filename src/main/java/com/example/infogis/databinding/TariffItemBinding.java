/*
 * Wraps one tariff list row in typed fields: the card root and three text views for name, price
 * and speed. inflate builds the row and passes it to bind. bind takes the card from the root
 * itself, then finds the text views by id and throws on the first one absent. A list adapter can
 * call inflate once per row and read the returned fields to fill it.
 */
package com.example.infogis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infogis.R;

/**
 * Holds the views of one row of the tariff list, whose CardView root is crdTariff.
 */
public final class TariffItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This holds the same object as rootView, because bind uses the root for both fields.
   */
  @NonNull
  public final CardView crdTariff;

  @NonNull
  public final TextView tvListTariffName;

  @NonNull
  public final TextView tvListTariffPrice;

  @NonNull
  public final TextView tvListTariffSpeed;

  private TariffItemBinding(@NonNull CardView rootView, @NonNull CardView crdTariff,
      @NonNull TextView tvListTariffName, @NonNull TextView tvListTariffPrice,
      @NonNull TextView tvListTariffSpeed) {
    this.rootView = rootView;
    this.crdTariff = crdTariff;
    this.tvListTariffName = tvListTariffName;
    this.tvListTariffPrice = tvListTariffPrice;
    this.tvListTariffSpeed = tvListTariffSpeed;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no layout params from a list container, so a list should use
    // the overload that takes the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; adding stays under attachToParent, because a list
    // container usually adds rows itself.
    View root = inflater.inflate(R.layout.tariff_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a row layout whose root is not a CardView fails with
      // ClassCastException, not the missing-view message.
      CardView crdTariff = (CardView) rootView;

      // The text views are checked as name, price, speed, and the first absent one is the one
      // reported.
      id = R.id.tvListTariffName;
      TextView tvListTariffName = ViewBindings.findChildViewById(rootView, id);
      if (tvListTariffName == null) {
        break missingId;
      }

      id = R.id.tvListTariffPrice;
      TextView tvListTariffPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvListTariffPrice == null) {
        break missingId;
      }

      id = R.id.tvListTariffSpeed;
      TextView tvListTariffSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvListTariffSpeed == null) {
        break missingId;
      }

      // The root is passed twice on purpose, once as the binding's root and once as crdTariff.
      return new TariffItemBinding((CardView) rootView, crdTariff, tvListTariffName,
          tvListTariffPrice, tvListTariffSpeed);
    }
    // id holds the last lookup that failed, and getResourceName turns it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
