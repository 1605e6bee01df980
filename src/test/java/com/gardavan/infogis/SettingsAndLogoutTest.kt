/*
 * Covers the e-mail settings dialog opened from the main screen and the logout confirmation. Each
 * test checks the screen and also the server's stored state through api, because a save or a
 * logout only counts once the server's account or token map has changed. The email dialog is
 * fetched anew each time, so reopening it shows what the app holds after a save.
 */
package com.gardavan.infogis

import android.widget.Button
import android.widget.EditText
import com.example.infogis.R
import com.gardavan.infogis.fragments.LoginFragment
import com.gardavan.infogis.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsAndLogoutTest : AppTestBase() {
    /**
     * The click's Boolean result is dropped; the value returned is the dialog that the click
     * opens.
     */
    private fun emailDialog() = main.btnPaySettings.performClick().let { dialog() }

    /** Edits the field's text in place, as the keyboard does. */
    private fun EditText.type(address: String) = text.replace(0, text.length, address)

    @Test
    fun savedEmailIsSentAndKept() {
        startAccount("0-12345")
        val settings = emailDialog()
        assertEquals("ivan@example.com", settings.text(R.id.etEmail))
        settings.findViewById<EditText>(R.id.etEmail).type("receipts@example.com")
        settings.click(R.id.btnEmailSave)
        // The server copy is awaited first. The reopened dialog is checked only after settle lets
        // the app finish its own update.
        waitUntil("the saved address") { api.account("0-12345").email == "receipts@example.com" }
        settle()
        assertEquals("receipts@example.com", emailDialog().text(R.id.etEmail))
    }

    @Test
    fun invalidAddressDisablesSaveAndBlankIsRefused() {
        startAccount("0-12345")
        val settings = emailDialog()
        val field = settings.findViewById<EditText>(R.id.etEmail)
        // An address with no domain shows the format error and disables saving.
        field.type("ivan@")
        assertEquals(string(R.string.error_email), settings.text(R.id.tvEmailError))
        assertFalse(settings.findViewById<Button>(R.id.btnEmailSave).isEnabled)
        // An empty field clears the format error and enables Save again, so the blank check
        // happens on the server: setEmail answers error 14, the app shows error_blank, and the
        // stored address stays unchanged.
        field.type("")
        assertTrue(settings.findViewById<Button>(R.id.btnEmailSave).isEnabled)
        settings.click(R.id.btnEmailSave)
        waitUntil("the refusal") { toast() == string(R.string.error_blank) }
        assertEquals("ivan@example.com", api.account("0-12345").email)
    }

    @Test
    fun failedSaveOpensTheErrorScreen() {
        startAccount("0-12345")
        val settings = emailDialog()
        // This is installed after the dialog is open, so only the save request gets closed without
        // an answer.
        TestServer.answer = { it.close() }
        settings.click(R.id.btnEmailSave)
        assertEquals(string(R.string.error_not_available), errorText())
    }

    @Test
    fun logoutAsksThenEndsTheSession() {
        startAccount("0-12345")
        main.btnLogout.performClick()
        // No must close the dialog without sending a request and leave MainFragment on screen.
        dialog().click(R.id.btnLogoutNo)
        settle()
        assertTrue(screen is MainFragment)
        assertFalse(sent("account/logout"))
        main.btnLogout.performClick()
        dialog().click(R.id.btnLogoutYes)
        waitForScreen<LoginFragment>()
        assertFalse(prefs().contains("token"))
        // An empty token map shows that the only session was removed by the server's
        // account/logout.
        assertTrue(api.tokens.isEmpty())
    }
}
