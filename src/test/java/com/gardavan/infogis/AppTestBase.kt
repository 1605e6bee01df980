/*
 * Shared test setup for running the app under Robolectric against one local HTTP server.
 * TestServer starts on first use and sends each request to the current ProviderApi, or to a test's
 * own answer. AppTestBase gives each test a fresh ProviderApi and clears the recorded requests. It
 * then starts MainActivity with a token already saved and steps the main looper in 16 ms frames
 * until a condition holds. Other helpers find the current screen, dialog or toast, and check that
 * answers arriving after the activity closes crash nothing.
 */
package com.gardavan.infogis

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.infogis.R
import com.example.infogis.databinding.FragmentErrorBinding
import com.example.infogis.databinding.FragmentMainBinding
import com.gardavan.infogis.fragments.ErrorFragment
import com.gardavan.infogis.fragments.MainFragment
import com.sun.net.httpserver.HttpExchange
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.ProviderApi

/** One server on 127.0.0.1 for the whole run, since SERVER_URL is read once. */
object TestServer {
    /**
     * This property is replaced by freshServer before every test. The handler reads it on each
     * request, so every test talks to its own ProviderApi.
     */
    var api = ProviderApi()
    /** Set by a test that needs an answer the replacement never gives. */
    var answer: ((HttpExchange) -> Unit)? = null
    /** The query of each request received, in order. */
    val received = CopyOnWriteArrayList<String>()
    /**
     * Kotlin runs property initializers and init blocks in order, so the server exists before its
     * address is published below.
     */
    private val server = ProviderApi.serve(0) {
        received.add(it.requestURI.query)
        (answer ?: api::handle)(it)
    }

    init {
        // freshServer touches TestServer before any activity starts, so this property is set
        // before the app first reads it.
        System.setProperty("infogis.server", ProviderApi.baseUrl(server))
    }
}

@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var api: ProviderApi
    lateinit var activity: MainActivity
    lateinit var host: ActivityController<MainActivity>

    @Before
    fun freshServer() {
        // A new ProviderApi per test keeps accounts, tokens and balances from leaking between
        // tests.
        api = ProviderApi()
        TestServer.api = api
        TestServer.answer = null
        TestServer.received.clear()
        ShadowDialog.reset()
        ShadowToast.reset()
    }

    /**
     * Tells whether any request so far carried the given route as the first query parameter.
     */
    fun sent(route: String) = TestServer.received.any { it.startsWith("route=$route") }

    fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE)

    /** Starts the app as Android does, logged in as contract when one is given. */
    fun start(contract: String? = null, token: String? = contract?.let { api.newToken(api.account(it)) }): MainActivity {
        // commit writes the token before the activity is built, so the app finds it on its first
        // read.
        if (token != null) prefs().edit().putString("token", token).commit()
        // setup takes the activity through create, start and resume, so its first screen is chosen
        // before start returns.
        host = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = host.get()
        return activity
    }

    /**
     * Holds the server's answer to what request sends until the app is closed, as a user leaving
     * it does, then lets it go: its arrival must crash nothing.
     */
    fun closeBeforeTheAnswer(request: () -> Unit) {
        val crashes = CopyOnWriteArrayList<Throwable>()
        val held = CountDownLatch(1)
        val answered = CountDownLatch(1)
        // The server thread blocks on held, so no answer can arrive before the activity is
        // destroyed.
        TestServer.answer = { held.await(); api.handle(it); answered.countDown() }
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Errors thrown on other threads are collected rather than killing the run, and the final
        // check reports all of them.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            request()
            host.pause().stop().destroy()
            held.countDown()
            assertTrue("the answer", answered.await(5, TimeUnit.SECONDS))
            settle()
        } finally {
            // Counting down again is harmless if the latch is already open. It also frees the
            // server thread when an earlier step failed.
            held.countDown()
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Runs the main looper, a frame at a time, while the server answers on its own threads. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        // At most 500 frames of 16 ms, which is 8 s of looper time plus at least 5 s of real
        // sleep, leave the server threads time to answer.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Twenty frames, 320 ms of looper time, let callbacks that are already queued run when there
     * is nothing specific to wait for.
     */
    fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); Thread.sleep(5) }

    /**
     * The screen is the fragment added last, which is the one showing when screens replace each
     * other.
     */
    val screen: Fragment? get() = activity.supportFragmentManager.fragments.lastOrNull()

    inline fun <reified F : Fragment> waitForScreen(): F {
        // The check waits for the view as well as the type, because bind and the binding fields
        // need a created view.
        waitUntil("screen ${F::class.simpleName}") { (screen as? F)?.view != null }
        return screen as F
    }

    /**
     * This throws ClassCastException when the current screen is not MainFragment.
     */
    val main: FragmentMainBinding get() = (screen as MainFragment).binding

    /** Waits for the error screen and returns its message. */
    fun errorText() = FragmentErrorBinding.bind(waitForScreen<ErrorFragment>().requireView()).tvErrorText.text.toString()

    /** Starts the app logged in and waits for the account screen to show the contract. */
    fun startAccount(contract: String): FragmentMainBinding {
        start(contract)
        waitForScreen<MainFragment>()
        waitUntil("account $contract") { main.tvContract.text.toString() == contract }
        return main
    }

    fun dialog(): Dialog {
        waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    fun Dialog.click(id: Int) = findViewById<Button>(id).performClick()

    fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun string(id: Int, vararg args: Any): String = activity.getString(id, *args)

    /**
     * The status code is used as an index into status_title, so a code past the array's end
     * throws.
     */
    fun statusTitle(status: Int): String = activity.resources.getStringArray(R.array.status_title)[status]

    fun View.shown() = visibility == View.VISIBLE
}

/** Answers the exchange with body as it is. */
fun answer(exchange: HttpExchange, body: String) {
    val bytes = body.toByteArray()
    // The exact byte length is sent as a fixed Content-Length, so the length must be counted in
    // bytes, not characters.
    exchange.sendResponseHeaders(200, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}
