/*
 * Checks the login screen against the local server. Without a saved token the app opens the login
 * form, and with one it opens the account. A good login saves a token and opens the account. Each
 * kind of failure, from local checks, server error codes or a dead connection, shows its own
 * message and saves no token.
 */
package com.gardavan.infogis

import com.example.infogis.R
import com.example.infogis.databinding.FragmentLoginBinding
import com.gardavan.infogis.fragments.LoginFragment
import com.gardavan.infogis.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class LoginTest : AppTestBase() {
    private fun form() = FragmentLoginBinding.bind(waitForScreen<LoginFragment>().requireView())

    private fun FragmentLoginBinding.logIn(contract: String, password: String): String {
        etContract.setText(contract)
        etPassword.setText(password)
        btnLogin.performClick()
        // The login button being enabled again marks the end of the attempt, and the error label
        // is read only then.
        waitUntil("the login answer") { btnLogin.isEnabled }
        return tvError.text.toString()
    }

    @Test
    fun startOpensLoginWithoutTokenAndAccountWithOne() {
        start()
        waitForScreen<LoginFragment>()
        start("0-12345")
        waitForScreen<MainFragment>()
    }

    @Test
    fun logInSavesTokenAndOpensAccount() {
        start()
        val form = form()
        form.etContract.setText("12")
        // Typed digits gain the "0-" prefix, so "12" reads back as "0-12".
        assertEquals("0-12", form.etContract.text.toString())
        form.etContract.setText("0-12345")
        form.etPassword.setText("active")
        form.btnLogin.performClick()
        waitForScreen<MainFragment>()
        val token = prefs().getString("token", "")
        assertEquals("0-12345", api.tokens[token]?.contract)
        waitUntil("the account") { main.tvContract.text.toString() == "0-12345" }
    }

    @Test
    fun loginErrorsShowTheirMessages() {
        start()
        val form = form()
        // An empty password is refused with errorEmptyField before any contract check.
        assertEquals(string(R.string.errorEmptyField), form.logIn("0-12345", ""))
        assertEquals(string(R.string.errorContractFormat), form.logIn("0-12", "active"))
        // A longer number is refused by the app's own check.
        assertEquals(string(R.string.errorContractFormat), form.logIn("0-123456", "active"))
        assertEquals(string(R.string.errorLogin), form.logIn("0-12345", "wrong"))
        // Error code 11 with an empty token must show errorPasswordEmpty, not the general login
        // error.
        TestServer.answer = { answer(it, """{"error":11,"token":""}""") }
        assertEquals(string(R.string.errorPasswordEmpty), form.logIn("0-12345", "active"))
        TestServer.answer = { it.close() }
        assertEquals(string(R.string.error_not_available), form.logIn("0-12345", "active"))
        // No attempt above succeeded, so no token may have been stored.
        assertEquals("", prefs().getString("token", ""))
    }

    @Test
    fun closingDuringLoginCrashesNothing() {
        start()
        val form = form()
        form.etContract.setText("0-12345")
        form.etPassword.setText("active")
        // The login request is held until the activity is destroyed, and its late answer must
        // crash nothing.
        closeBeforeTheAnswer { form.btnLogin.performClick() }
    }
}
