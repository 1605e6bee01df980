/*
 * Fetches a payment signature for the chosen sum and, on success, hands PayFragment the data it
 * needs. Exceptions from the call are not caught here.
 */
package com.gardavan.infogis.fragments

import android.util.Log
import com.gardavan.infogis.data.PayData
import com.gardavan.infogis.utils.openFragment

class PaySignatureRequest(private val fragment: MainFragment, private val sum: Int) {

    suspend fun run () {
        val response = fragment.mainAPI.getSignature (fragment.token, sum)
        fragment.activity?.runOnUiThread {
            val answer = response.body()
            if (answer != null) {
                Log.d("http", "error: " + answer.error + ", signature: " + answer.signature)
                // Error code 0 means success; PayData combines the server's signature and receipt
                // with the sum and the contract number and email.
                if (answer.error == 0) {
                    fragment.viewModel.readyPayData.value = PayData(answer.signature, answer.receipt, sum, fragment.contract.contract, fragment.contract.email)
                    openFragment(fragment, PayFragment())
                }
            }
        }
    }
}
