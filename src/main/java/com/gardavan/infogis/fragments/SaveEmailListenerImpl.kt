package com.gardavan.infogis.fragments

import com.gardavan.infogis.utils.DialogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveEmailListenerImpl(private val fragment: MainFragment) : DialogManager.SaveEmailListener {
    override fun onClick(email: String) {
        // Launched on the IO dispatcher so the network request stays off the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            SaveEmailRequest(fragment, email).run()
        }
    }
}
