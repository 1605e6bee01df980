/*
 * Resets the fragment's status to 0 when DialogManager's pause listener fires.
 */
package com.gardavan.infogis.fragments

import com.gardavan.infogis.utils.DialogManager

class PauseResetListener(private val fragment: MainFragment) : DialogManager.PauseListener {
    override fun onClick() {
        fragment.setStatus(0)
    }
}
