/*
 * Runs SaveEmailRequest for the email entered in the dialog on a background coroutine, mapping its
 * exceptions to an error message and ErrorFragment.
 */
package com.gardavan.infogis.fragments

import com.example.infogis.R
import com.google.gson.JsonSyntaxException
import com.gardavan.infogis.utils.DialogManager
import com.gardavan.infogis.utils.openFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveEmailListenerImpl(private val fragment: MainFragment) : DialogManager.SaveEmailListener {
    override fun onClick(email: String) {
        // Each click creates its own unbound IO scope, so the network call stays off the main
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                SaveEmailRequest(fragment, email).run()
            } catch (e: JsonSyntaxException) {
                fragment.activity?.runOnUiThread {
                    fragment.viewModel.error.value = fragment.getString(R.string.error_unexpected)
                    openFragment(fragment, ErrorFragment())
                }
            } catch (e: Exception) {
                // View-model and fragment changes go through the UI thread, not the IO thread.
                fragment.activity?.runOnUiThread {
                    fragment.viewModel.error.value = fragment.getString(R.string.error_not_available)
                    openFragment(fragment, ErrorFragment())
                }
            }
        }
    }
}
