package com.gardavan.infogis.fragments

import com.gardavan.infogis.utils.DialogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaySumListenerImpl(private val fragment: MainFragment) : DialogManager.PaySumListener {
    override fun onClick(sum: Int) {
        // Launched on the IO dispatcher so the network request stays off the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            PaySignatureRequest(fragment, sum).run()
        }
    }
}
