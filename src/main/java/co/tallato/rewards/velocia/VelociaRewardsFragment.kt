/*
 * Shows a rewards web page in a WebView once the user is signed in and a login call yields a
 * redirect URL. When online, it requests fine location, passes the coordinates to loginToVelocia,
 * and the view model's LiveData switch the EmptyStateLayout between loading, content and error
 * states. The pageLoaded flag decides whether reconnecting reruns the login and whether links open
 * externally. Sign-in uses request code 1, and its success restarts the login.
 */
package co.tallato.rewards.velocia

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.MainActivity
import co.tallato.authentication.AuthenticationActivity
import co.tallato.nywaterway.R
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.GPSTracker
import co.tallato.webview.WebViewFragment
import co.tallato.widgets.emptystateview.EmptyStateLayout
import com.google.android.material.snackbar.Snackbar
import com.tbruyelle.rxpermissions.RxPermissions

class VelociaRewardsFragment : WebViewFragment() {

    private lateinit var viewModel: VelociaRewardsViewModel

    private lateinit var rxPermissions: RxPermissions
    private lateinit var emptyStateLayout: EmptyStateLayout
    /**
     * Set only in onPageLoadCompleted and never cleared, so once true the fragment stops rerunning
     * the login on reconnect and sends clicked links outside the app.
     */
    private var pageLoaded = false

    override fun getLayoutRes(): Int
        = R.layout.fragment_velocia_rewards

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be an Activity, or this cast fails.
        rxPermissions = RxPermissions(context as Activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyStateLayout = view.findViewById(R.id.emptyStateLayout)
        // Needs viewModel, which onCreate assigns before the fragment reaches onViewCreated.
        initObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val velociaRewardsViewModel =
            CustomerMobileApp.appComponent.getVelociaRewardsViewModel()
        // The factory returns the app component's instance only for VelociaRewardsViewModel.
        // ViewModelProvider calls it only when no model is stored yet, so after a configuration
        // change the stored model is reused.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass == VelociaRewardsViewModel::class.java) {
                    return velociaRewardsViewModel as T
                }
                throw IllegalArgumentException("Unexpected argument: $modelClass")
            }
        }).get(VelociaRewardsViewModel::class.java)
    }

    override fun onInject() {
        super.onInject()
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onOnline() {
        // If signed in with a page already shown, only the content is revealed. If signed in
        // without one, the login runs. If signed out, the sign-in prompt replaces the content.
        if (TallatoSDK.isLoggedIn()) {
            if (pageLoaded) {
                emptyStateLayout.showContent()
            } else {
                getRedirectUrl()
            }
        } else {
            showTallatoSignInScreen()
        }
    }

    override fun onOffline() {
        // Once a page has loaded, going offline leaves it visible instead of covering it with the
        // error layout.
        if (!pageLoaded) connectionErrorDialog()
    }

    override fun connectionErrorDialog() {
        emptyStateLayout.showEmpty(
            R.drawable.error_material,
            getString(R.string.network_connectivity_error),
            getString(R.string.network_connectivity_error_message),
            getString(R.string.popup_retry)
        ) {
            getRedirectUrl()
        }
    }

    override fun showDeviceTimeErrorDialog() {
        emptyStateLayout.showError(
            R.drawable.error_material,
            R.string.popup_error,
            getString(R.string.device_time_error_message)
        )
    }

    override fun showDefaultErrorDialog(message: String) {
        emptyStateLayout.showError(R.drawable.error_material, R.string.popup_error, message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the sign-in activities started in showTallatoSignInScreen. A
        // cancelled sign-in leaves the signed-out prompt as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getRedirectUrl()
        }
    }

    override fun overrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Open webview links on native browser
        if (pageLoaded && request != null) {
            val uri = request.url
            if (uri != null && activity != null) {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                return true
            }
        }
        return false
    }

    override fun onPageLoadCompleted() {
        pageLoaded = true
    }

    override fun applyWebViewSettings(settings: WebSettings) {
        settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            setLoadWithOverviewMode(true)
            databaseEnabled = true
            useWideViewPort = true
            domStorageEnabled = true
        }
    }

    private fun initObservers() {
        viewModel.displayLoading.observe(viewLifecycleOwner) {
            when (it) {
                // VELOCIA_LOGIN covers the login call with a loading view, and NONE reveals the
                // content again. Any other value changes nothing.
                VelociaRewardsViewModel.DisplayState.VELOCIA_LOGIN -> emptyStateLayout.showLoading(
                    R.drawable.tickets_material,
                    R.string.loading
                )
                VelociaRewardsViewModel.DisplayState.NONE -> emptyStateLayout.showContent()
                else -> Unit
            }
        }

        viewModel.velociaResponseData.observe(viewLifecycleOwner) {
            it?.let { velociaData ->
                emptyStateLayout.showContent()
                loadPage(velociaData.redirectUrl)
            }
        }

        viewModel.errorData.observe(viewLifecycleOwner) {
            handleError(it)
        }
    }

    private fun showTallatoSignInScreen() {
        emptyStateLayout.showError(
            R.drawable.ic_enter_filled,
            R.string.you_are_signed_out,
            R.string.velocia_tallato_sign_in_message,
            R.string.settings_sign_in
        ) {
            if (activity == null) return@showError
            // With native authentication, AuthenticationActivity opens with an origin extra.
            // Otherwise MainActivity is started, but only when online; offline, a snackbar shows
            // the connectivity message.
            if (confHelper.isAuthenticationNative) {
                val intent = Intent(activity, AuthenticationActivity::class.java)
                intent.putExtra("origin", "fare_medium_manage")
                startActivityForResult(intent, 1)
            } else run {
                if (isOnline) {
                    startActivityForResult(
                        Intent(activity, MainActivity::class.java),
                        1
                    )
                } else {
                    Snackbar.make(
                        emptyStateLayout,
                        R.string.network_connectivity_error_message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun getRedirectUrl() {
        if (isOnline) {
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .doOnError {
                    // If the permission request fails, the login still runs with 0.0, 0.0 as
                    // coordinates.
                    viewModel.loginToVelocia(0.0, 0.0)
                }
                .subscribe {
                    val location = GPSTracker.getLocation(requireActivity())
                    // Both values fall back to 0.0 when permission is denied or no location is
                    // known. For example, granted with no fix sends (0.0, 0.0), while granted with
                    // a fix sends its latitude and longitude.
                    val lat = if (it && location != null) location.latitude else 0.0
                    val lon = if (it && location != null) location.longitude else 0.0
                    viewModel.loginToVelocia(lat, lon)
                }
        } else {
            connectionErrorDialog()
        }
    }

    companion object {
        fun newInstance(): VelociaRewardsFragment {
            val fragment = VelociaRewardsFragment()
            val argumentsBundle = Bundle()

            // The page shown comes from loadPage in initObservers once the view model supplies a
            // redirect URL.
            argumentsBundle.putString("url", "")
            argumentsBundle.putString("title", "")
            argumentsBundle.putBoolean("addDefaultHeaders", false)
            fragment.arguments = argumentsBundle
            return fragment
        }
    }
}
