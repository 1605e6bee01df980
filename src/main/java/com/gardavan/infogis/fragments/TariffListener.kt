/*
 * Handles a tariff picked from DialogManager's list by running SetTariffRequest in a background
 * coroutine; any exception it throws is routed to the UI thread, where the view model gets an
 * error text and ErrorFragment opens.
 */
package com.gardavan.infogis.fragments

import android.util.Log
import com.example.infogis.R
import com.google.gson.JsonSyntaxException
import com.gardavan.infogis.data.TariffData
import com.gardavan.infogis.utils.DialogManager
import com.gardavan.infogis.utils.openFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TariffListener(private val fragment: MainFragment)
    : DialogManager.TariffChangeListener {

    override fun onClick(tariff: TariffData) {
        // Tariff id 0 sends no request.
        if (tariff.tariff_id != 0) {
            // SetTariffRequest runs on the IO dispatcher, in a new scope that is not tied to the
            // fragment's lifecycle; its failures are caught inside the coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    SetTariffRequest(fragment, tariff).run()
                } catch (e: JsonSyntaxException) {
                    // The view model and screen change are touched on the main thread; a detached
                    // fragment skips this.
                    fragment.activity?.runOnUiThread {
                        fragment.viewModel.error.value =
                            fragment.getString(R.string.error_unexpected)
                        Log.d("http", "error: ANSWER")
                        fragment.openFragment(ErrorFragment())
                    }
                } catch (e: Exception) {
                    fragment.activity?.runOnUiThread {
                        fragment.viewModel.error.value =
                            fragment.getString(R.string.error_not_available)
                        fragment.openFragment(ErrorFragment())
                    }
                }
            }
        }
    }
}
