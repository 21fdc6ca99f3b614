/*
 * Shows UPassValidationFragment in the container with a slide transition and sets the toolbar
 * title from the "title" extra. Back runs the default handling only when the fragment is
 * initialized and reports it can go back; otherwise it only restores that title.
 */
package co.tallato.manage.upass

import android.os.Bundle
import android.transition.Slide
import co.tallato.base.ToolbarActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class UPassValidationActivity : ToolbarActivity() {

    lateinit var fragment: UPassValidationFragment

    override fun onBackPressed() {
        if (this::fragment.isInitialized && fragment.canGoBack()) {
            super.onBackPressed()
        } else
            updateTitle(intent?.extras?.getString("title"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateTitle(intent?.extras?.getString("title"))
        fragment = UPassValidationFragment.newInstance()
        fragment.enterTransition = Slide()
        replaceFragment(this, fragment, R.id.container)
    }

    fun updateTitle(title: String?) {
        setToolbarTitle(title)
    }

    override fun getLayoutRes() = R.layout.activity_upass_validation
}
