/*
 * Exercises the status button on the main screen against the seeded server accounts: starting a
 * paused service, pausing an active one behind a confirmation dialog, taking credit on a contract
 * with no funds, and refusals. The button's text and the cards shown depend on the status loaded
 * at start. Tests that need a refusal therefore change the server's status after the screen has
 * loaded, so the app acts on stale data. Expected numbers come from the seeds: 0-22222 has 300.0
 * and a 600 tariff, while 0-12345 and 0-33333 have a 450 tariff.
 */
package com.gardavan.infogis

import com.example.infogis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class StatusTest : AppTestBase() {
    @Test
    fun startingThePausedServiceShowsItActive() {
        val view = startAccount("0-22222")
        assertEquals(string(R.string.to_start), view.btnStatus.text.toString())
        // The seeded balance of 300.0 less the integer day fee of 20 leaves 280.0.
        view.btnStatus.performClick()
        // Starting charges the first day: 600 / 30.
        waitUntil("the new balance") { view.tvBalance.text.toString() == "280.0" }
        assertEquals(statusTitle(2), view.tvStatus.text.toString())
        assertEquals(string(R.string.to_pause), view.btnStatus.text.toString())
        assertTrue(view.tvUntil.shown())
        // Status 2 is the active state on the server.
        assertEquals(2, api.account("0-22222").status)
    }

    @Test
    fun pauseAsksWithTheDailyPriceAndCancelSendsNothing() {
        val view = startAccount("0-12345")
        view.btnStatus.performClick()
        val ask = dialog()
        // The dialog quotes the daily price: 450 / 30 = 15.
        assertEquals(string(R.string.credit_police, "15"), ask.text(R.id.tvCreditConditions))
        ask.click(R.id.btnCreditCancel)
        settle()
        assertFalse(ask.isShowing)
        // Cancel closes the dialog without sending any status request.
        assertFalse(sent("account/setStatus"))
        view.btnStatus.performClick()
        dialog().click(R.id.btnCreditOk)
        waitUntil("the paused status") { view.tvStatus.text.toString() == statusTitle(0) }
        assertEquals(string(R.string.to_start), view.btnStatus.text.toString())
        assertEquals(0, api.account("0-12345").status)
    }

    @Test
    fun creditMakesTheServiceActiveAndHidesTheButtonWhileOutstanding() {
        val view = startAccount("0-33333")
        assertEquals(string(R.string.to_credit), view.btnStatus.text.toString())
        // The credit is 450 / 30 = 15 by integer division, times 5 = 75. The balance goes from 0.0
        // to 75.0, and the app shows the credit as a negative figure.
        view.btnStatus.performClick()
        // Five days of 450 / 30.
        waitUntil("the credit") { view.tvCredit.text.toString() == "-75.0" }
        assertEquals("75.0 " + string(R.string.rub), view.tvBalance.text.toString())
        assertEquals(statusTitle(2), view.tvStatus.text.toString())
        assertTrue(view.crdCredit.shown())
        // The credit stays recorded and the server status is set back to 1, so a fresh load hides
        // the button instead of offering credit again.
        api.account("0-33333").status = 1
        assertFalse(startAccount("0-33333").btnStatus.shown())
    }

    @Test
    fun refusedStatusAndCreditShowIllegal() {
        val active = startAccount("0-12345")
        // The screen still shows an active account, but the server now has it closed, so the pause
        // the app asks for is refused with error 18.
        api.account("0-12345").status = 3
        active.btnStatus.performClick()
        dialog().click(R.id.btnCreditOk)
        waitUntil("the refusal") { toast() == string(R.string.error_illegal) }
        assertEquals(statusTitle(2), active.tvStatus.text.toString())
        // A refusal leaves the shown status as it was and the button usable again.
        assertTrue(active.btnStatus.isEnabled)

        // Clears the toasts shown so far, so the earlier illegal toast cannot satisfy the second
        // wait.
        ShadowToast.reset()
        val noFunds = startAccount("0-33333")
        // The server no longer sees a lack of funds, so setCredit refuses with error 18 and no
        // credit card appears.
        api.account("0-33333").status = 2
        noFunds.btnStatus.performClick()
        waitUntil("the refusal") { toast() == string(R.string.error_illegal) }
        assertFalse(noFunds.crdCredit.shown())
    }
}
