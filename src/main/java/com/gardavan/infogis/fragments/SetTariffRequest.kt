/*
 * Asks the server to switch the contract to the given tariff and, on error 0, records it as
 * viewModel.newTariff and updates the pending-tariff card. Exceptions are not caught here.
 */
package com.gardavan.infogis.fragments

import android.util.Log
import android.view.View
import com.example.infogis.R
import com.gardavan.infogis.data.TariffData

class SetTariffRequest(private val fragment: MainFragment, private val tariff: TariffData) {

    suspend fun run () {
        val response = fragment.mainAPI.setTariff (fragment.token, tariff.tariff_id)
        fragment.activity?.runOnUiThread {
            if (response.body()?.error == 0) {
                fragment.viewModel.newTariff.value = tariff
                // Picking the contract's current tariff_id hides the card; any other tariff fills
                // it with name, monthly price and speed.
                if (tariff.tariff_id != fragment.contract.tariff_id) {
                    fragment.binding.apply {
                        tvNewTariff.text = tariff.name
                        // Each value is joined to its unit string with one space, so a price of
                        // 500 shows as 500, a space, then the rubMonth text.
                        tvNewTariffPrice.text = String.format("%s %s", tariff.price, fragment.getString(R.string.rubMonth))
                        tvNewTariffSpeed.text = String.format("%s %s", tariff.speed, fragment.getString(R.string.mbps))
                        crdNewTariff.visibility = View.VISIBLE
                    }
                } else fragment.binding.crdNewTariff.visibility = View.GONE
            }
            // Logged for every response; a null body prints its error as null.
            Log.d ("http", "error: " + response.body()?.error)
        }
    }

}
