/*
 * Wraps the login layout in typed fields. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up the button, the two text fields and the error label by id, and stops at
 * the first one that is absent. A caller therefore gets an object only when all four views exist,
 * so none of its fields is ever null. LoginTest calls bind on the live fragment's view so it can
 * type into the fields and read tvError.
 */
package com.example.infogis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.infogis.R;

/**
 * Holds the views of fragment_login; btnLogin is the view with the id btn_login.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The layout's root view; it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etContract;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvError;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etContract, @NonNull EditText etPassword, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etContract = etContract;
    this.etPassword = etPassword;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflater cannot take layout params from a parent
    // and the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told to attach false even when attachToParent is true: the parent is used
    // only to work out the root's layout params, and the add happens on the next line.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in field order, so when several views are absent the exception names
      // btn_login before the others.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etContract;
      EditText etContract = ViewBindings.findChildViewById(rootView, id);
      if (etContract == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException rather than the missing-view message.
      return new FragmentLoginBinding((LinearLayout) rootView, btnLogin, etContract, etPassword,
          tvError);
    }
    // getResourceName gives the full package:type/entry name of the id the block stopped at, so
    // the message points at the exact layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
