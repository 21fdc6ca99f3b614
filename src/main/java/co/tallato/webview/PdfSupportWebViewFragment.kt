/*
 * Shows a web page in the base WebViewFragment and sends links to `.pdf` files to the Google Drive
 * embedded viewer. The client returned by getWebViewClient swaps such links for a viewer URL. It
 * then reloads the viewer in onPageFinished while the page title still equals the one stored in
 * onPageStarted, up to a capped count. The start, finish and error callbacks drive showLoading and
 * hideLoading. HTTP auth is answered only for the host of the "url" argument, and SSL errors
 * cancel the load and show a dialog, with newInstance filling the "url" and "title" arguments
 * these callbacks read.
 */
package co.tallato.webview

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import co.tallato.nywaterway.R

import timber.log.Timber

class PdfSupportWebViewFragment : WebViewFragment() {

    private var redirectedToPdfViewer = false
    /**
     * Counts viewer reloads in a row made by onPageFinished, and goes back to 0 on the first
     * finished page that fails the reload condition.
     */
    private var redirectCount: Int = 0
    /**
     * Title the WebView had when the current load started; onPageFinished compares the finished
     * title with it to judge whether the viewer rendered anything.
     */
    private var lastTitle: String = ""

    override fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // PDFs are shown through the Google Drive viewer unless they already come from Google
                if (url.endsWith(".pdf") && !url.contains("drive.google.com") && !url.contains("docs.google.com")) {
                    // The source URL is percent-encoded so that its own query stays inside the
                    // viewer's url parameter, e.g. `a.pdf?x=1&y=2` becomes
                    // `a.pdf%3Fx%3D1%26y%3D2`. The endsWith test is case-sensitive, and a query
                    // after `.pdf` means the URL does not match.
                    val overrideUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=${Uri.encode(url)}"

                    // The running load is stopped before the viewer is loaded, and returning true
                    // tells the WebView that this method has handled the navigation itself.
                    view.stopLoading()
                    view.clearCache(false)
                    view.loadUrl(overrideUrl)
                    redirectedToPdfViewer = true
                    return true
                }
                // False lets the WebView load every other URL itself.
                return false
            }

            override fun onReceivedError(webView: WebView?, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(webView, errorCode, description, failingUrl)
                hideLoading()
                Timber.i("onReceivedError() called with: errorCode = [$errorCode], description = [$description], failingUrl = [$failingUrl]")
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                hideLoading()

                // The embedded viewer sometimes finishes without rendering; reload it a limited number of times
                if (view.title == lastTitle && url.contains("https://drive.google.com/viewerng/viewer?embedded=true&url=")
                        && redirectCount <= 7) {
                    // The check allows a reload while the count is 0 through 7, so there are at
                    // most eight reloads in a row. The next matching finish, with the count at 8,
                    // takes the else branch and resets it.
                    redirectCount++
                    view.loadUrl(url)
                } else {
                    redirectCount = 0
                }
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                Timber.e("onReceivedHttpError() called with: view = [%s], request = [%s], errorResponse = [%s]", view, request, errorResponse)
                hideLoading()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                Timber.e("onReceivedError() called with: view = [ %s ], request = [%s], error = [%s]", view, request, error)
                hideLoading()
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                redirectedToPdfViewer = false
                // A null title is stored as an empty string, so the comparison in onPageFinished
                // always has a non-null value.
                lastTitle = view.title ?: ""
                showLoading()
            }

            override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler, host: String?, realm: String?) {
                // The credentials go only to the host of the page this fragment was opened on.
                if (host != null && host == arguments?.getString("url")?.let { Uri.parse(it).host }) {
                    // Answers the challenge with a fixed user name and password.
                    handler.proceed("srvc_upuat_access", "YOUR_HTTP_AUTH_PASSWORD")
                } else {
                    // A null host, any other host, or a fragment without a "url" argument all
                    // cancel the request.
                    handler.cancel()
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The load is cancelled in every case, but the dialog appears only while the
                // fragment is attached to an activity.
                handler?.cancel()
                activity?.let {
                    hideLoading()
                    val builder = AlertDialog.Builder(it)
                    builder.setMessage(R.string.login_popup_notification_error_ssl_cert_invalid)
                    builder.setNegativeButton(R.string.popup_cancel, null)

                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, title: String) = PdfSupportWebViewFragment().apply {
            // onReceivedHttpAuthRequest reads "url" back from these arguments to find the one host
            // that gets credentials.
            val args = Bundle()
            args.putString("url", url)
            args.putString("title", title)
            arguments = args
        }
    }
}
