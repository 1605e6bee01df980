/*
 * Shows a payment screen that waits for payment data from the activity-scoped view model. It then
 * builds an HTML form that submits itself on load, loads that page into a WebView and watches
 * where the WebView navigates. Links whose scheme isn't http are handed to other apps as VIEW
 * intents, with the app scheme rebuilt from the link's fragment. Reaching the billing address, or
 * tapping back, replaces this screen with MainFragment.
 */
package com.gardavan.infogis.fragments

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.example.infogis.R
import com.example.infogis.databinding.FragmentPayBinding
import com.gardavan.infogis.LK_URL
import com.gardavan.infogis.ROBOT_MERCHANT
import com.gardavan.infogis.ROBOT_URL
import com.gardavan.infogis.utils.openFragment
import unnamed.MainViewModel

class PayFragment: Fragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: FragmentPayBinding
    /**
     * Scoped to the activity, so every fragment of that activity sees the same readyPayData.
     */
    private val viewModel: MainViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPayBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. Null values are
        // skipped, and each non-null value installs a new client and reloads the form.
        viewModel.readyPayData.observe(viewLifecycleOwner) { data-> if (data == null) return@observe
            binding.apply {
                // Set before loadData so that the form's own POST and the pages after it pass
                // through these callbacks.
                wvPay.webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        Log.d("http", "Loading page: $url ")
                        // Returning to the billing page means the payment flow is over
                        // The length check keeps substring from throwing on shorter URLs, which
                        // makes this a prefix match on the billing address.
                        if (url.length >= LK_URL.length) {
                            if (url.substring(0, LK_URL.length) == LK_URL) {
                                openFragment(this@PayFragment, MainFragment())
                            }
                        }
                    }

                    // Returning true means the link was handed to another app; false lets the
                    // WebView load it itself.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val url = request!!.url.toString()
                        Log.d("pay", "URL: $url")
                        // Only links whose scheme doesn't begin with "http" go to another app.
                        if (!url.startsWith("https") && !url.startsWith("http")) {
                            Log.d("pay", "Start intent")
                            try {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                // With component and selector cleared, the target is chosen only
                                // from the data and the BROWSABLE category.
                                intent.component = null
                                intent.selector = null
                                Log.d("pay", "Path: ${request.url.path}, host: ${request.url.host}, query: ${request.url.query}, fragment: ${request.url.fragment},  sd: ${request.url.scheme}")
                                // A link without a fragment falls through to return false, so the
                                // WebView tries to open it itself.
                                if (request.url.fragment!=null) {
                                    // Rebuild the link with the bank app scheme taken from the fragment
                                    val bankUrl = String.format("%s://%s%s?%s",getBank(request.url.fragment!!), request.url.host, request.url.path,request.url.query)
                                    Log.d("pay", "My URL $bankUrl")
                                    intent.data = Uri.parse(bankUrl)
                                    startActivity(intent)
                                    return true
                                }
                                Log.d("pay", "URLp: $url")
                            } catch (e: ActivityNotFoundException) {
                                Log.d("pay", "Not found handle: $url")
                            }
                        }
                        return false
                    }
                }
                // JavaScript is needed for the onload submit of the form.
                binding.wvPay.settings.javaScriptEnabled = true
                binding.wvPay.settings.domStorageEnabled = true
                // Page that posts the payment form to the payment service as soon as it loads
                val page =
                    ("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style type=\"text/css\">" +
                            "div{height:100%;display:flex;align-items:center;justify-content:center;color:#${"%06x".format(ContextCompat.getColor(requireContext(),R.color.gis_text) and 0xFFFFFF)};" +
                            "animation:pulsate 2s ease-out;animation-iteration-count:infinite;opacity:0.5}" +
                            "body,html{height:100%;margin:0;background-color:#${"%06x".format(ContextCompat.getColor(requireContext(),R.color.gis_bg_html) and 0xFFFFFF)};}" +
                            "@keyframes pulsate{0%{opacity:0.2}50%{opacity:1.0}100%{opacity:0.2}}</style></head>" +
                            "<body onload=\"document.forms['pay'].submit()\">" +
                            "<form method=\"POST\" name=\"pay\" action=\"$ROBOT_URL\">" +
                            "<input type=\"hidden\" name=\"SignatureValue\" value=\"${TextUtils.htmlEncode("${data.SignatureValue}")}\">" +
                            "<input type=\"hidden\" name=\"OutSum\" value=\"${TextUtils.htmlEncode("${data.OutSum}")}\">" +
                            "<input type=\"hidden\" name=\"Receipt\" value=\"${TextUtils.htmlEncode("${data.receipt}")}\">" +
                            "<input type=\"hidden\" name=\"shpAccount\" value=\"${TextUtils.htmlEncode("${data.shpAccount}")}\">" +
                            "<input type=\"hidden\" name=\"MerchantLogin\" value=\"$ROBOT_MERCHANT\"><input type=\"hidden\" name=\"InvId\" " +
                            "value=\"0\">" +
                            "<input type=\"hidden\" name=\"InvDesc\" value=\"Пополнение счёта Компания Пример\">\n" +
                            "<input type=\"hidden\" name=\"Culture\" value=\"ru\">\n" +
                            "<input type=\"hidden\" name=\"Email\" value=\"${TextUtils.htmlEncode("${data.email}")}\">\n" +
                            "<input type=\"hidden\" name=\"Encoding\" value=\"utf-8\">" +
                            "<div>${getString(R.string.loading)}" +
                            "</div>" +
                            "<body><html>").toByteArray()
                // The page colors keep only the RGB part of the resource color, so 0xFF112233
                // becomes "112233". NO_PADDING leaves off the trailing '=' characters.
                val base64 = Base64.encodeToString(page, Base64.NO_PADDING)
                // Passing the page as base64 keeps the '#' in its CSS colors from being read as a
                // URL fragment.
                binding.wvPay.loadData(base64, "text/html", "base64")
            }
        }
        // Registered outside the observer, so back works even before any payment data arrives.
        binding.btnBack.setOnClickListener {
            openFragment(this, MainFragment())
        }
    }

    private fun getBank(scheme: String):String{
        return scheme.substringAfter('=').substringBefore(";")
    }
}
