/*
 * Shows a card-entry web page inside a WebViewFragment and turns the page's outcome into the
 * hosting activity's result. newInstance puts the page address, title and header flag into the
 * fragment arguments. The client from getWebViewClient hides the loading indicator after each load
 * error or finished page, and logs errors. It refuses pages with certificate errors behind a
 * dialog and watches finished URLs for a result key; a success result sets RESULT_OK and finishes
 * the activity. Connectivity changes switch the EmptyStateLayout between an error message and the
 * content, so onViewCreated must run first.
 */
package co.tallato.add_payment_card.nmi

import android.app.Activity
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import co.tallato.nywaterway.R
import co.tallato.webview.WebViewFragment
import co.tallato.widgets.emptystateview.EmptyStateLayout
import java.util.Locale
import timber.log.Timber

class NMIAddCardWebViewFragment : WebViewFragment() {

	/**
	 * Bound in onViewCreated; calling onOffline or onOnline before that throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var emptyStateLayout: EmptyStateLayout

	override fun getLayoutRes(): Int {
		return R.layout.fragment_nmi_add_card
	}

	override fun applyWebViewSettings(settings: WebSettings) {
		settings.run {
			cacheMode = WebSettings.LOAD_DEFAULT
			loadWithOverviewMode = true
			setAppCacheEnabled(true)
			databaseEnabled = true
			useWideViewPort = true
			domStorageEnabled = true
			javaScriptEnabled = true
			builtInZoomControls = true
			displayZoomControls = true
			setGeolocationEnabled(true)
			javaScriptCanOpenWindowsAutomatically = true
		}
	}

	override fun getWebViewClient(): WebViewClient? {
		return object : WebViewClient() {
			override fun onReceivedHttpError(
				view: WebView,
				request: WebResourceRequest,
				errorResponse: WebResourceResponse
			) {
				super.onReceivedHttpError(view, request, errorResponse)
				hideLoading()
				Timber.e(
					"onReceivedHttpError() called with: view = [%s], request = [%s], errorResponse = [%s]",
					view,
					request,
					errorResponse
				)
			}

			override fun onReceivedHttpAuthRequest(
				view: WebView,
				handler: HttpAuthHandler,
				host: String,
				realm: String
			) {
				// Answers every HTTP authentication challenge with the same fixed credentials,
				// whatever the host or realm.
				handler.proceed(
					"<HTTP_AUTH_USER>",
					"<HTTP_AUTH_PASSWORD>"
				)
			}

			override fun onReceivedSslError(
				view: WebView,
				handler: SslErrorHandler,
				error: SslError
			) {
				// Cancelling the handler stops the load instead of going past the certificate
				// error; activity!! throws if the fragment is detached when this callback arrives.
				hideLoading()
				handler.cancel()
				val builder = AlertDialog.Builder(activity!!)
				builder.setMessage(R.string.login_popup_notification_error_ssl_cert_invalid)
				builder.setNegativeButton(R.string.popup_cancel, null)
				val dialog = builder.create()
				dialog.show()
			}

			@Deprecated("Use {@link #onReceivedError(WebView, WebResourceRequest, WebResourceError)\n             * onReceivedError(WebView, WebResourceRequest, WebResourceError)} instead.")
			override fun onReceivedError(
				view: WebView,
				errorCode: Int,
				description: String,
				failingUrl: String
			) {
				hideLoading()
				super.onReceivedError(view, errorCode, description, failingUrl)
				Timber.i(
					"onReceivedError() called with: errorCode = [$errorCode], description = [$description], failingUrl = [$failingUrl]"
				)
			}

			override fun onReceivedError(
				view: WebView,
				request: WebResourceRequest,
				error: WebResourceError
			) {
				super.onReceivedError(view, request, error)
				hideLoading()
				Timber.e(
					"onReceivedError() called with: view = [ %s ], request = [%s], error = [%s]",
					view,
					request,
					error
				)
			}

			override fun onPageFinished(
				view: WebView,
				url: String
			) {

				Timber.i("URL: %s", url)
				hideLoading()

				// Any URL that contains "result" anywhere is handled here and never reaches
				// super.onPageFinished.
				if (url.contains("result")) {

					// Splitting on = # & ? turns "done?result=success&id=7" into ["done",
					// "result", "success", "id", "7"], so the token after "result" is the status.
					val reply = Regex("[=#&?]")
						.split(
							url,
							0
						).toTypedArray()
					// Stays "failure" when "result" is the last token; if the key repeats, the
					// last occurrence wins because the loop does not stop early.
					var status = "failure"

					// the value follows the "result" key
					for ((index, s) in reply.withIndex()) {
						if (s == "result" && index + 1 < reply.size) {
							status = reply[index + 1]
						}
					}

					// Only a case-insensitive "success" closes the screen; any other status leaves
					// the page showing and sets no result.
					if (status.toLowerCase(Locale.getDefault()) == "success") {
						activity?.setResult(
							Activity.RESULT_OK
						)
						activity?.finish()
					}

					return
				}

				super.onPageFinished(
					view,
					url
				)

			}
		}
	}

	override fun onOffline() {
		emptyStateLayout.showEmpty(
			emptyImageDrawable = R.drawable.error_material,
			emptyTextTitle = getString(R.string.network_connectivity_error),
			emptyTextContent = getString(R.string.network_connectivity_error_message)
		)
	}

	override fun onOnline() {
		emptyStateLayout.showContent()
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(
			view,
			savedInstanceState
		)
		emptyStateLayout = view.findViewById(R.id.emptyStateLayout)
	}

	companion object {
		@JvmStatic
		fun newInstance(): NMIAddCardWebViewFragment {
			return NMIAddCardWebViewFragment().apply {
				// The page address, title and addDefaultHeaders flag are stored as fragment
				// arguments under these keys.
				arguments = Bundle().apply {
					putString(
						"url",
						"https://cards.example/addcard"
					)
					putString(
						"title",
						"Add Card"
					)
					putBoolean(
						"addDefaultHeaders",
						true
					)
				}
			}
		}


	}


}
