package com.gardavan.infogis.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras if available, otherwise the activity's default creation extras.
class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer, or a producer that returns null, falls back to the activity's extras.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }

        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
