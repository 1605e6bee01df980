/*
 * Checks the bonus buttons on the account screen. Activating points adds them to the balance and
 * clears them both on screen and on the server. An account with negative points joins the
 * programme instead, and the help button opens the bonus page in a viewing activity.
 */
package com.gardavan.infogis

import android.content.Intent
import com.example.infogis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BonusTest : AppTestBase() {
    @Test
    fun pointsBecomeBalanceAndHelpOpensTheBonusPage() {
        val view = startAccount("0-12345")
        view.btnBonus.performClick()
        // The points are added one to one: 820.5 plus 150 points gives 970.5.
        waitUntil("the new balance") { view.tvBalance.text.toString() == "970.5" }
        assertEquals("0", view.tvBonus.text.toString())
        assertFalse(view.btnBonus.shown())
        assertEquals(0, api.account("0-12345").points)
        view.btnBonusHelp.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://provider.example/bonus/", page.dataString)
    }

    @Test
    fun negativePointsJoinTheProgramme() {
        val view = startAccount("0-33333")
        // Negative points show bonus_no_active instead of a number.
        assertEquals(string(R.string.bonus_no_active), view.tvBonus.text.toString())
        // Joining sets the points to 0 and leaves the balance at 0.0.
        view.btnBonus.performClick()
        waitUntil("the joined programme") { view.tvBonus.text.toString() == "0" }
        assertFalse(view.btnBonus.shown())
        assertEquals(string(R.string.bonus_activate), view.btnBonus.text.toString())
        assertEquals(0, api.account("0-33333").points)
        assertEquals("0.0", view.tvBalance.text.toString())
    }
}
