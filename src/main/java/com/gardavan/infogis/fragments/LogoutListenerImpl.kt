/*
 * Passes the logout dialog's click straight to MainFragment.logout.
 */
package com.gardavan.infogis.fragments

import com.gardavan.infogis.utils.DialogManager

class LogoutListenerImpl(private val fragment: MainFragment) : DialogManager.LogoutListener {
    override fun onClick() {
        fragment.logout()
    }
}
