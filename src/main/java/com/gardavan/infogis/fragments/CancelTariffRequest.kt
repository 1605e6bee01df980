/*
 * Asks the server to cancel the pending tariff change for the fragment's token, then updates the
 * tariff card and cancel button. A JsonSyntaxException stores the unexpected-answer message in
 * viewModel.error, and any other exception stores the not-available message; both then open
 * ErrorFragment.
 */
package com.gardavan.infogis.fragments

import android.util.Log
import android.view.View
import com.example.infogis.R
import com.google.gson.JsonSyntaxException
import com.gardavan.infogis.utils.openFragment

class CancelTariffRequest(private val fragment: MainFragment) {

    suspend fun run () {
        try {
            val response = fragment.mainAPI.cancelTariff (fragment.token)
            // If the fragment is detached, activity is null and none of these view changes are
            // posted.
            fragment.activity?.runOnUiThread {
                // Only a non-null body hides the new-tariff card, but the cancel button is shown
                // whatever the body holds.
                response.body()?.let {
                    fragment.binding.crdNewTariff.visibility = View.GONE
                }
                fragment.binding.btnCancelTariff.visibility = View.VISIBLE
            }
        } catch (e: JsonSyntaxException) {
            fragment.activity?.runOnUiThread {
                fragment.viewModel.error.value = fragment.getString(R.string.error_unexpected)
                Log.d("http", "error: ANSWER")
                openFragment(fragment, ErrorFragment())
            }
        } catch (e: Exception) {
            fragment.activity?.runOnUiThread {
                fragment.viewModel.error.value = fragment.getString(R.string.error_not_available)
                openFragment(fragment, ErrorFragment())
            }
        }
        // Reached after success and after either caught exception, so the buttons are re-enabled
        // in every handled case, on the UI thread that owns the views.
        fragment.activity?.runOnUiThread { fragment.enableButtons(true) }
    }

}
