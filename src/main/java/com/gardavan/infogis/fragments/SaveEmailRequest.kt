/*
 * Sends a new email for the contract; on error 0 it stores the email in viewModel.email and
 * fragment.contract, where PaySignatureRequest reads it. Exceptions reach the caller.
 */
package com.gardavan.infogis.fragments

import android.util.Log
import android.widget.Toast
import com.example.infogis.R

class SaveEmailRequest(private val fragment: MainFragment, private val email: String) {

    suspend fun run () {
        val response = fragment.mainAPI.setEmail (fragment.token, email)
        fragment.activity?.runOnUiThread {
            response.body()?.let {
                if (it.error == 0) {
                    fragment.viewModel.email.value = email
                    fragment.contract.email = email
                    Log.d("my", "ctr: " + fragment.contract)
                } else {
                    // A nonzero code changes nothing and only shows a short toast: 14 gets the
                    // blank-field text, any other code the unknown-error text.
                    Log.d ("my", "error: " + it.error)
                    Toast.makeText(
                        fragment.activity,
                        if (it.error == 14) fragment.getString(R.string.error_blank) else fragment.getString(R.string.error_unknown),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

}
