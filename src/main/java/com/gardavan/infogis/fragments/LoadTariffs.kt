/*
 * Fetches tariffs with the fragment's token and shows them in a dialog whose choices go to
 * TariffListener; failures store an error text in the view model and open ErrorFragment.
 */
package com.gardavan.infogis.fragments

import android.util.Log
import com.example.infogis.R
import com.google.gson.JsonSyntaxException
import com.gardavan.infogis.utils.DialogManager
import com.gardavan.infogis.utils.openFragment

suspend fun MainFragment.loadTariffs() {
    try {
        val response = mainAPI.getTariffList(token)
        // A detached fragment has no activity, so the UI work is skipped.
        activity?.runOnUiThread {
            enableButtons(true)
            // A null body re-enables buttons but shows no dialog.
            response.body()?.let {
                Log.d("http", "JSON: ${response.body()}")
                DialogManager.showTariffsList(
                    requireContext(),
                    it,
                    TariffListener(this)
                )

            }
        }
    } catch (e: JsonSyntaxException) {
        // Malformed JSON gets the unexpected-error text.
        activity?.runOnUiThread {
            viewModel.error.value = getString(R.string.error_unexpected)
            Log.e("http", "Error JSON: $e")
            openFragment(ErrorFragment())
        }
    } catch (e: Exception) {
        // Other failures, such as a dropped connection, open the error screen as not available.
        activity?.runOnUiThread {
            Log.e("http", "Error happening for client PO: $e")
            viewModel.error.value = getString(R.string.error_not_available)
            openFragment(ErrorFragment())
        }
    }
}
