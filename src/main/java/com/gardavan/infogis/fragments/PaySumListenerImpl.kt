/*
 * Runs PaySignatureRequest for the sum chosen in the dialog on an IO coroutine and turns any
 * exception it throws into an error screen.
 */
package com.gardavan.infogis.fragments

import com.example.infogis.R
import com.google.gson.JsonSyntaxException
import com.gardavan.infogis.utils.DialogManager
import com.gardavan.infogis.utils.openFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaySumListenerImpl(private val fragment: MainFragment) : DialogManager.PaySumListener {
    override fun onClick(sum: Int) {
        // A new scope is made for each click and is not bound to the fragment's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                PaySignatureRequest(fragment, sum).run()
            } catch (e: JsonSyntaxException) {
                // Posted to the UI thread because this coroutine runs on an IO thread.
                fragment.activity?.runOnUiThread {
                    fragment.viewModel.error.value = fragment.getString(R.string.error_unexpected)
                    openFragment(fragment, ErrorFragment())
                }
            } catch (e: Exception) {
                fragment.activity?.runOnUiThread {
                    fragment.viewModel.error.value = fragment.getString(R.string.error_not_available)
                    openFragment(fragment, ErrorFragment())
                }
            }
        }
    }
}
