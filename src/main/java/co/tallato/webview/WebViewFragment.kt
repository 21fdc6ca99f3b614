package co.tallato.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import co.tallato.CustomerMobileApp
import co.tallato.base.BaseMvpFragment
import co.tallato.nywaterway.R
import co.tallato.sdk.TallatoSDK

/**
 * Shows one web page in a WebView (id `webView` of [getLayoutRes]). Arguments: "url" (loaded when
 * the view is created, if not empty), "title", and "addDefaultHeaders" (send the signed-in user's
 * token as an Authorization header). Subclasses change the settings, the client, URL overriding
 * and the layout.
 */
open class WebViewFragment : BaseMvpFragment<WebViewMvpView, WebViewPresenter>(), WebViewMvpView {

    protected var webView: WebView? = null

    override fun getLayoutRes(): Int = R.layout.fragment_webview

    override fun createPresenter(): WebViewPresenter = WebViewPresenter()

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById<WebView>(R.id.webView)?.apply {
            applyWebViewSettings(settings)
            webViewClient = this@WebViewFragment.getWebViewClient() ?: defaultWebViewClient()
        }
        val url = arguments?.getString(KEY_URL)
        if (!url.isNullOrEmpty()) {
            loadPage(url)
        }
    }

    /**
     * JavaScript and DOM storage on; subclasses set what their pages need.
     */
    open fun applyWebViewSettings(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /**
     * The client of the page; null uses the default one, which shows loading while a page loads,
     * reports [onPageLoadCompleted] and asks [overrideUrlLoading] about each navigation.
     */
    open fun getWebViewClient(): WebViewClient? = defaultWebViewClient()

    private fun defaultWebViewClient(): WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            overrideUrlLoading(view, request)

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showLoading()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideLoading()
            onPageLoadCompleted()
        }
    }

    /**
     * True when the fragment handled the navigation itself; false lets the WebView load it.
     */
    open fun overrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false

    /**
     * Called each time a page has finished loading.
     */
    open fun onPageLoadCompleted() {}

    fun loadPage(url: String) {
        val token = TallatoSDK.SDKUtility.getAuthToken()
        if (arguments?.getBoolean(KEY_ADD_DEFAULT_HEADERS, false) == true && token != null) {
            webView?.loadUrl(url, mapOf("Authorization" to "Bearer $token"))
        } else {
            webView?.loadUrl(url)
        }
    }

    fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
    }

    fun canGoBack(): Boolean = webView?.canGoBack() == true

    fun goBack() {
        webView?.goBack()
    }

    override fun onOnline() {}

    override fun onOffline() {}

    override fun setAccentThemeColors() {}

    override fun setBackgroundThemeColors() {}

    override fun setDataThemeColors() {}

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_ADD_DEFAULT_HEADERS = "addDefaultHeaders"

        @JvmStatic
        fun newInstance(url: String?, title: String?): WebViewFragment = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_URL, url)
                putString(KEY_TITLE, title)
            }
        }
    }
}
