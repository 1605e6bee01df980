/*
 * Drives the account screen against the local test server. The tests check the shown fields and
 * the colours, the error screen and its retry, whether a refresh reloads or reuses recent data,
 * how an unauthorized token is handled, and several kinds of failed answer. Each test starts a
 * real activity through AppTestBase and waits on the main looper for the answer to show.
 */
package com.gardavan.infogis

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.infogis.R
import com.example.infogis.databinding.FragmentErrorBinding
import com.gardavan.infogis.fragments.ErrorFragment
import com.gardavan.infogis.fragments.LoginFragment
import com.gardavan.infogis.fragments.MainFragment
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AccountTest : AppTestBase() {
    private fun pullToRefresh() {
        // The refresh listener is a private field of SwipeRefreshLayout. Reading it by reflection
        // lets the test fire onRefresh directly, without faking a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(main.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun accountScreenShowsTheContract() {
        val view = startAccount("0-12345")
        assertEquals("Иван Петров", view.tvName.text.toString())
        assertEquals("820.5", view.tvBalance.text.toString())
        // Status 2 must show the status_title entry at index 2, in the gis_success colour.
        assertEquals(statusTitle(2), view.tvStatus.text.toString())
        assertEquals(activity.getColor(R.color.gis_success), view.tvStatus.currentTextColor)
        assertEquals("Домашний", view.tvTariffName.text.toString())
        assertEquals("450 " + string(R.string.rubMonth), view.tvPrice.text.toString())
        assertEquals("100 " + string(R.string.mbps), view.tvSpeed.text.toString())
        // 820.5 at 450 / 30 = 15 a day lasts 55 days.
        val until = GregorianCalendar().apply { add(GregorianCalendar.DAY_OF_MONTH, 55) }
        // Calendar months start at 0, so MONTH indexes the months array directly.
        val month = activity.resources.getStringArray(R.array.months)[until.get(GregorianCalendar.MONTH)]
        assertEquals("(${string(R.string.until)} ${until.get(GregorianCalendar.DAY_OF_MONTH)} $month)", view.tvUntil.text.toString())
        assertEquals("150", view.tvBonus.text.toString())
        assertEquals(string(R.string.to_pause), view.btnStatus.text.toString())
        assertFalse(view.crdCredit.shown())
        assertFalse(view.crdNewTariff.shown())
    }

    @Test
    fun errorScreenShowsTheMessageAndRefreshTriesAgain() {
        // Closing the exchange without an answer makes the load fail as if the server were down.
        TestServer.answer = { it.close() }
        start("0-12345")
        assertEquals(string(R.string.error_not_available), errorText())
        // The normal handler is restored before the click, so the retry gets a real answer.
        TestServer.answer = null
        FragmentErrorBinding.bind(screen!!.requireView()).btnRefresh.performClick()
        waitForScreen<MainFragment>()
        waitUntil("the account") { main.tvContract.text.toString() == "0-12345" }
    }

    @Test
    fun recentDataIsReusedAndRefreshReloadsOlderData() {
        startAccount("0-12345")
        // Only the server copy changes, so the balance on screen shows whether a refresh really
        // fetched again.
        api.account("0-12345").balance = 1000.0
        pullToRefresh()
        settle()
        assertEquals("820.5", main.tvBalance.text.toString())
        (screen as MainFragment).viewModel.lastRefresh.value = System.currentTimeMillis() - 30_000
        pullToRefresh()
        waitUntil("the new balance") { main.tvBalance.text.toString() == "1000.0" }
        assertFalse(main.swipeRefresh.isRefreshing)
    }

    @Test
    fun unauthorizedAnswerClearsTheLogin() {
        // No contract is given, so no account stands behind the token "ended". The app must return
        // to the login screen and remove the saved token.
        start(token = "ended")
        waitForScreen<LoginFragment>()
        assertFalse(prefs().contains("token"))
    }

    @Test
    fun failedLoadsOpenTheErrorScreen() {
        // An error code in the body, a JSON string where an object is expected, and an HTTP 500
        // must each end on the error screen.
        TestServer.answer = { answer(it, """{"error":500}""") }
        start("0-12345")
        waitForScreen<ErrorFragment>()
        TestServer.answer = { answer(it, "\"maintenance\"") }
        start("0-12345")
        assertEquals(string(R.string.error_unexpected), errorText())
        // An HTTP error has no body.
        TestServer.answer = { it.sendResponseHeaders(500, -1); it.close() }
        start("0-12345")
        waitForScreen<ErrorFragment>()
    }

    @Test
    fun closingDuringTheLoadCrashesNothing() = closeBeforeTheAnswer { start("0-12345") }
}
