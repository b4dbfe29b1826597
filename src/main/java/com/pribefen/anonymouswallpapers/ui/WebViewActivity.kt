/*
 * Shows one web page inside the app. The URL comes from EXTRA_WEB_PAGE and loads into the layout's
 * WebView with a plain WebViewClient, which keeps followed links inside the view instead of
 * handing them to a browser.
 */
package com.pribefen.anonymouswallpapers.ui

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.pribefen.anonymouswallpapers.databinding.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewBinding
    lateinit var webPage: String

    companion object {
        const val EXTRA_WEB_PAGE = "extra web page"
        const val WEB_PAGE_PRIVACY_POLICY =
            "https://legal.example/privacy-policy"
        const val WEB_PAGE_TERMS_OF_SERVICE =
            "https://legal.example/terms-and-conditions"
        const val WEB_PAGE_DMCA_POLICY = "https://legal.example/dmca-policy"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both !! throw if the intent has no extras or no string under EXTRA_WEB_PAGE. Every
        // caller shown puts one there.
        webPage = intent.extras!!.getString(EXTRA_WEB_PAGE)!!
        // The title comes from an exact match against the constants. Any other URL, the DMCA one
        // included, is titled "DMCA Policy".
        binding.activityWebViewToolbar.title = when (webPage) {
            WEB_PAGE_PRIVACY_POLICY -> "Privacy Policy"
            WEB_PAGE_TERMS_OF_SERVICE -> "Terms of Service"
            else -> "DMCA Policy"
        }
        setSupportActionBar(binding.activityWebViewToolbar)
        /* use the Toolbar as the ActionBar. This gives access to the action-bar specific methods,
         * like setting the title and action-buttons. */
        binding.activityWebViewToolbar.setNavigationOnClickListener { onBackPressed() }

        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(webPage)
    }
}
