/*
 * Wraps the account screen layout in typed fields. Those are the action buttons, the two optional
 * cards, and the text views for the contract, balance, tariff, status and bonus. inflate builds
 * the tree and passes it to bind. bind looks up each view by id in a fixed order and throws on the
 * first that is absent, so a returned object never holds a null field. The tests reach these
 * fields through AppTestBase.main, which reads them straight off the live MainFragment.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.example.infogis.R;

/**
 * Holds the views of fragment_main, whose SwipeRefreshLayout root is swipeRefresh. The account
 * fields are LoaderTextViews, so that a reload can show their placeholders.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * This is the same object as swipeRefresh, because bind passes the root for both fields.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnBonus;

  @NonNull
  public final Button btnBonusHelp;

  @NonNull
  public final Button btnCancelTariff;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnPaySettings;

  @NonNull
  public final Button btnStatus;

  /**
   * The account test reads this card's visibility to check that no credit is shown for a plain
   * contract, so its visibility is part of the screen's observable state.
   */
  @NonNull
  public final CardView crdCredit;

  /**
   * Like crdCredit, this card stays hidden for an account with no pending tariff change.
   */
  @NonNull
  public final CardView crdNewTariff;

  /**
   * AccountTest's pullToRefresh reaches this view's refresh listener by reflection. The listener
   * therefore has to be set on this same root object, not on a nested layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Tests compare this text as a plain number, for example 820.5 before and 970.5 after 150 points
   * are turned into balance.
   */
  @NonNull
  public final LoaderTextView tvBalance;

  @NonNull
  public final LoaderTextView tvBonus;

  @NonNull
  public final LoaderTextView tvContract;

  /**
   * tvCredit is a plain TextView, unlike the account fields around it, so it has no placeholder
   * state while data loads.
   */
  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final LoaderTextView tvName;

  /**
   * The three new-tariff views are plain TextViews that sit inside crdNewTariff.
   */
  @NonNull
  public final TextView tvNewTariff;

  @NonNull
  public final TextView tvNewTariffPrice;

  @NonNull
  public final TextView tvNewTariffSpeed;

  @NonNull
  public final LoaderTextView tvPrice;

  @NonNull
  public final LoaderTextView tvSpeed;

  @NonNull
  public final LoaderTextView tvStatus;

  @NonNull
  public final LoaderTextView tvTariffName;

  /**
   * AccountTest expects this text in the form "(until <day> <month name>)", with the date counted
   * from today.
   */
  @NonNull
  public final LoaderTextView tvUntil;

  /**
   * The constructor is private, so every instance comes from bind and has passed its lookups.
   */
  private FragmentMainBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button btnBonus,
      @NonNull Button btnBonusHelp, @NonNull Button btnCancelTariff, @NonNull Button btnChange,
      @NonNull Button btnLogout, @NonNull Button btnPay, @NonNull Button btnPaySettings,
      @NonNull Button btnStatus, @NonNull CardView crdCredit, @NonNull CardView crdNewTariff,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LoaderTextView tvBalance,
      @NonNull LoaderTextView tvBonus, @NonNull LoaderTextView tvContract,
      @NonNull TextView tvCredit, @NonNull LoaderTextView tvName, @NonNull TextView tvNewTariff,
      @NonNull TextView tvNewTariffPrice, @NonNull TextView tvNewTariffSpeed,
      @NonNull LoaderTextView tvPrice, @NonNull LoaderTextView tvSpeed,
      @NonNull LoaderTextView tvStatus, @NonNull LoaderTextView tvTariffName,
      @NonNull LoaderTextView tvUntil) {
    this.rootView = rootView;
    this.btnBonus = btnBonus;
    this.btnBonusHelp = btnBonusHelp;
    this.btnCancelTariff = btnCancelTariff;
    this.btnChange = btnChange;
    this.btnLogout = btnLogout;
    this.btnPay = btnPay;
    this.btnPaySettings = btnPaySettings;
    this.btnStatus = btnStatus;
    this.crdCredit = crdCredit;
    this.crdNewTariff = crdNewTariff;
    this.swipeRefresh = swipeRefresh;
    this.tvBalance = tvBalance;
    this.tvBonus = tvBonus;
    this.tvContract = tvContract;
    this.tvCredit = tvCredit;
    this.tvName = tvName;
    this.tvNewTariff = tvNewTariff;
    this.tvNewTariffPrice = tvNewTariffPrice;
    this.tvNewTariffSpeed = tvNewTariffSpeed;
    this.tvPrice = tvPrice;
    this.tvSpeed = tvSpeed;
    this.tvStatus = tvStatus;
    this.tvTariffName = tvTariffName;
    this.tvUntil = tvUntil;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next step so that it
    // depends on attachToParent alone.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any layout change that drops or renames one of these ids makes every screen that uses this
   * binding throw at creation.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is checked in declaration order, so the exception names the first absent view in
      // this sequence.
      id = R.id.btnBonus;
      Button btnBonus = ViewBindings.findChildViewById(rootView, id);
      if (btnBonus == null) {
        break missingId;
      }

      id = R.id.btnBonusHelp;
      Button btnBonusHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnBonusHelp == null) {
        break missingId;
      }

      id = R.id.btnCancelTariff;
      Button btnCancelTariff = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTariff == null) {
        break missingId;
      }

      id = R.id.btnChange;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnPaySettings;
      Button btnPaySettings = ViewBindings.findChildViewById(rootView, id);
      if (btnPaySettings == null) {
        break missingId;
      }

      id = R.id.btnStatus;
      Button btnStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.crdCredit;
      CardView crdCredit = ViewBindings.findChildViewById(rootView, id);
      if (crdCredit == null) {
        break missingId;
      }

      id = R.id.crdNewTariff;
      CardView crdNewTariff = ViewBindings.findChildViewById(rootView, id);
      if (crdNewTariff == null) {
        break missingId;
      }

      // swipeRefresh is not looked up, because it is the root itself. This step can never take the
      // missing-view exit, but the cast throws ClassCastException if the root changes type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvBalance;
      LoaderTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      LoaderTextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvContract;
      LoaderTextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvName;
      LoaderTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNewTariff;
      TextView tvNewTariff = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTariff == null) {
        break missingId;
      }

      id = R.id.tvNewTariffPrice;
      TextView tvNewTariffPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTariffPrice == null) {
        break missingId;
      }

      id = R.id.tvNewTariffSpeed;
      TextView tvNewTariffSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTariffSpeed == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      LoaderTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      LoaderTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      LoaderTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTariffName;
      LoaderTextView tvTariffName = ViewBindings.findChildViewById(rootView, id);
      if (tvTariffName == null) {
        break missingId;
      }

      id = R.id.tvUntil;
      LoaderTextView tvUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvUntil == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Both fields end up holding one
      // object.
      return new FragmentMainBinding((SwipeRefreshLayout) rootView, btnBonus, btnBonusHelp,
          btnCancelTariff, btnChange, btnLogout, btnPay, btnPaySettings, btnStatus, crdCredit,
          crdNewTariff, swipeRefresh, tvBalance, tvBonus, tvContract, tvCredit, tvName, tvNewTariff,
          tvNewTariffPrice, tvNewTariffSpeed, tvPrice, tvSpeed, tvStatus, tvTariffName, tvUntil);
    }
    // This is reached only through a break, and id then holds the lookup that failed.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
