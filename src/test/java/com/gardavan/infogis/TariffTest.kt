/*
 * Tests the tariff change flow. A dialog lists the server's tariffs, a tapped row becomes the
 * pending change shown in its own card, and the card's cancel clears it; a failure of either
 * request ends on the error screen. tariffDialog waits until every tariff has a bound row, because
 * the list fills after the dialog shows. pick relies on that wait and on the rows following the
 * server's order, so row 0 is the current tariff of 0-12345 and row 2 is the 900-rouble one.
 */
package com.gardavan.infogis

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import com.example.infogis.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TariffTest : AppTestBase() {
    private fun tariffDialog(): Dialog {
        main.btnChange.performClick()
        val list = dialog()
        val rows = list.findViewById<RecyclerView>(R.id.rcTariffs)
        waitUntil("the tariff rows") { rows.childCount == api.tariffs.size }
        return list
    }

    private fun pick(row: Int) = tariffDialog().findViewById<RecyclerView>(R.id.rcTariffs).getChildAt(row).performClick()

    @Test
    fun pickedTariffBecomesThePendingChange() {
        val view = startAccount("0-12345")
        // Row 2 is tariff 3 (900 per month, 1000 Mbps). It differs from the current tariff 1, so
        // the server stores it as newTariff.
        pick(2)
        waitUntil("the pending card") { view.crdNewTariff.shown() }
        assertEquals("Максимальный", view.tvNewTariff.text.toString())
        assertEquals("1000 " + string(R.string.mbps), view.tvNewTariffSpeed.text.toString())
        assertEquals("900 " + string(R.string.rubMonth), view.tvNewTariffPrice.text.toString())
        assertEquals(3, api.account("0-12345").newTariff?.tariff_id)
        // Row 0 is the current tariff, and the server treats choosing it as clearing the pending
        // change.
        pick(0)
        waitUntil("the hidden card") { !view.crdNewTariff.shown() }
        assertNull(api.account("0-12345").newTariff)
    }

    @Test
    fun cancelledChangeHidesTheCard() {
        val view = startAccount("0-22222")
        // 0-22222 is seeded with a pending change to tariff 3.
        assertTrue(view.crdNewTariff.shown())
        assertEquals("Максимальный", view.tvNewTariff.text.toString())
        view.btnCancelTariff.performClick()
        waitUntil("the hidden card") { !view.crdNewTariff.shown() }
        waitUntil("the buttons") { view.btnChange.isEnabled && view.btnStatus.isEnabled }
        assertNull(api.account("0-22222").newTariff)
    }

    @Test
    fun dialogCancelSendsNothing() {
        val view = startAccount("0-22222")
        val list = tariffDialog()
        // Cancel closes the list without a setTariff request and leaves the seeded pending change
        // and the buttons as they were.
        list.click(R.id.btnCancel)
        settle()
        assertFalse(list.isShowing)
        assertFalse(sent("account/setTariff"))
        assertTrue(view.crdNewTariff.shown())
        assertTrue(view.btnChange.isEnabled)
    }

    @Test
    fun failedTariffListOpensTheErrorScreen() {
        val view = startAccount("0-12345")
        // A JSON array holding one string is a valid reply that cannot be read as tariffs, and the
        // app reports it as error_unexpected rather than unavailable.
        TestServer.answer = { answer(it, """["maintenance"]""") }
        view.btnChange.performClick()
        assertEquals(string(R.string.error_unexpected), errorText())
        // The error screen has replaced the account, so the hook is cleared and the account is
        // opened again before the second case.
        TestServer.answer = null
        val again = startAccount("0-12345")
        TestServer.answer = { it.close() }
        again.btnChange.performClick()
        assertEquals(string(R.string.error_not_available), errorText())
    }

    @Test
    fun failedTariffChangeOpensTheErrorScreen() {
        startAccount("0-12345")
        // The rows are taken before the hook is set, so the list loads normally and only the
        // change request fails.
        val rows = tariffDialog().findViewById<RecyclerView>(R.id.rcTariffs)
        TestServer.answer = { it.close() }
        rows.getChildAt(2).performClick()
        assertEquals(string(R.string.error_not_available), errorText())
    }
}
