package com.gardavan.infogis.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the hosting activity's ViewModelStore for activity-scoped view models.
class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // This is evaluated on each call. requireActivity throws if the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
