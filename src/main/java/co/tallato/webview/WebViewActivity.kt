/*
 * Shows a single web page in a fragment placed in R.id.container, with the URL and title taken
 * from intent extras. onCreate reads the extras, injects dependencies, sets the titles, adds the
 * fragment on first creation only and logs the page view. It finishes at once if the URL or title
 * is missing. The pdfSupport extra chooses PdfSupportWebViewFragment over the plain
 * WebViewFragment. Back moves through the web history before leaving the screen, and Up always
 * finishes.
 */
package co.tallato.webview

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.Fragment

import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.MasterActivity
import co.tallato.domain.model.notification.Notification
import co.tallato.nywaterway.R

import javax.inject.Inject

import timber.log.Timber

class WebViewActivity : MasterActivity() {

    private var title: String? = null
    private var pdfSupport = false
    private var hamburgerMenu = false

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_URL = "url"
        const val KEY_NOTIFICATION = "notification"
        const val KEY_PDF_SUPPORT = "pdfsupport"
        const val KEY_TOGGLE_HAMBURGER = "toggle"
    }

    private fun replaceContainerWithWebViewFragment(url: String) {
        supportFragmentManager.
                beginTransaction().
                replace(R.id.container, getWebViewFragment(url)).
                commit()
    }

    protected fun getWebViewFragment(url: String?): Fragment {
        // The PDF variant needs a non-null URL and title; onCreate only reaches this point after
        // checking both.
        return if (pdfSupport) PdfSupportWebViewFragment.newInstance(url!!, title!!) else WebViewFragment.newInstance(url, title)
    }

    override fun getLayoutRes() = R.layout.activity_webview

    override fun onBackPressed() {
        // The cast is nullable, so an empty container falls through to leaving the screen.
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as WebViewFragment?
        if (fragment != null && fragment.canGoBack()) {
            fragment.goBack()
        } else {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // If this activity is the only one in the top running task, the default back handling
            // runs; otherwise the activity simply finishes.
            val taskInfo = am.getRunningTasks(10)
            if (taskInfo[0].numActivities == 1 && taskInfo[0].topActivity!!.className == WebViewActivity::class.java.name) {
                super.onBackPressed()
            } else {
                finish()
            }
        }

    }

    override fun useHamburgerMenu() = hamburgerMenu

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so useHamburgerMenu already returns the intent's value while
        // the base class's onCreate runs.
        hamburgerMenu = intent.getBooleanExtra(KEY_TOGGLE_HAMBURGER, false)
        super.onCreate(savedInstanceState)
        CustomerMobileApp.component.inject(this)

        title = intent.getStringExtra(KEY_TITLE)

        val url = intent.getStringExtra(KEY_URL)
        val notification = intent.getParcelableExtra<Notification>(KEY_NOTIFICATION)
        pdfSupport = intent.getBooleanExtra(KEY_PDF_SUPPORT, false)

        if (title != null && url != null) {
            Timber.d("Title: %s \nUrl: %s", title, url)
            setToolbarTitle(title)
            setTitle(title)
            // A restored activity gets its fragment back from the fragment manager, so a new one
            // is added only on first creation.
            if (savedInstanceState == null) replaceContainerWithWebViewFragment(url)
            analyticsPlatformAdapter.webViewPageDisplayed(title!!)
            // Marks the navigation item matching this URL as checked.
            if (hamburgerMenu) setNavigationViewCheckedItem(url)

        } else {
            Timber.e("Webview closed since no url or tite ")
            finish()
        }
    }
}
