/*
 * Drives the payment flow through AppTestBase: the sum dialog on the account screen, the signature
 * request to the server, the payment form loaded into the WebView, and the links that the payment
 * page opens. payPage is the shared setup for the form and link tests, because PayFragment and its
 * WebView exist only after the dialog's send button is pressed. The failure test installs
 * TestServer.answer only after the account has loaded, so only the later request breaks.
 */
package com.gardavan.infogis

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import com.example.infogis.R
import com.example.infogis.databinding.FragmentPayBinding
import com.gardavan.infogis.fragments.MainFragment
import com.gardavan.infogis.fragments.PayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PayTest : AppTestBase() {
    private fun payPage(sum: String): FragmentPayBinding {
        startAccount("0-12345").btnPay.performClick()
        val ask = dialog()
        // The dialog comes prefilled. The seeded 0-12345 account has both repeat_pay and tariff
        // price at 450, so this check cannot tell which of the two fills it.
        assertEquals("450", ask.text(R.id.etSum))
        ask.findViewById<EditText>(R.id.etSum).setText(sum)
        ask.click(R.id.btnSendPay)
        return FragmentPayBinding.bind(waitForScreen<PayFragment>().requireView())
    }

    /**
     * A hand-built request for shouldOverrideUrlLoading: a main-frame GET with a user gesture and
     * no redirect, the shape of a tap on a link inside the page.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun payLoadsTheFormForThePaymentService() {
        val page = payPage("500")
        // The form is loaded as Base64 data, so the last loaded data must be decoded before the
        // HTML can be matched.
        val form = String(Base64.decode(shadowOf(page.wvPay).lastLoadData.data, Base64.DEFAULT))
        val account = api.account("0-12345")
        // 32 lowercase hex characters is the length of an MD5 digest written in hex, which is what
        // ProviderApi's signature route returns.
        assertTrue(form, Regex("name=\"SignatureValue\" value=\"[0-9a-f]{32}\"").containsMatchIn(form))
        assertTrue(form.contains("name=\"OutSum\" value=\"500\""))
        // The receipt is JSON placed inside an HTML attribute, so its quotes arrive escaped as
        // &quot;.
        assertTrue(form.contains("name=\"Receipt\" value=\"{&quot;items&quot;"))
        assertTrue(form.contains("name=\"shpAccount\" value=\"${account.contract}\""))
        assertTrue(form.contains("name=\"Email\" value=\"${account.email}\""))
        assertTrue(sent("info/signature&sum=500"))
        page.btnBack.performClick()
        waitForScreen<MainFragment>()
    }

    @Test
    fun failedSignatureRequestOpensTheErrorScreen() {
        startAccount("0-12345").btnPay.performClick()
        // This is set after the account has loaded, so only the signature request is answered by
        // closing it, and that request fails as unreachable.
        TestServer.answer = { it.close() }
        dialog().click(R.id.btnSendPay)
        assertEquals(string(R.string.error_not_available), errorText())
    }

    @Test
    fun sumDialogIgnoresEmptyZeroAndNegativeSums() {
        startAccount("0-12345").btnPay.performClick()
        val ask = dialog()
        // Each value is tried on the same dialog. settle lets queued work run, so a dialog that
        // closed late would still be caught.
        for (sum in listOf("", "0", "-5")) {
            ask.findViewById<EditText>(R.id.etSum).setText(sum)
            ask.click(R.id.btnSendPay)
            settle()
            assertTrue(ask.isShowing)
        }
        assertFalse(sent("info/signature"))
    }

    @Test
    fun paymentPageSendsBankLinksToAppsAndReturnsOnTheBillingPage() {
        val view: WebView = payPage("450").wvPay
        val client = shadowOf(view).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(view, link("intent://pay/start?order=7#Intent;scheme=bankapp;end")))
        val bank = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, bank.action)
        assertEquals("bankapp://pay/start?order=7", bank.dataString)
        // An ordinary https link returns false and stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(view, link("https://pay.example/next")))
        // A page start on the billing address with a paid flag is what sends the user back to the
        // main screen.
        client.onPageStarted(view, LK_URL + "?paid=1", null)
        waitForScreen<MainFragment>()
    }
}
