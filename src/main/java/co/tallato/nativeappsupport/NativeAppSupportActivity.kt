/*
 * Hosts the native app support form: the toolbar title comes from the "title" intent extra, and a
 * fresh NativeAppSupportFragment that enters with a slide is placed into the container.
 */
package co.tallato.nativeappsupport

import android.os.Bundle
import android.transition.Slide
import co.tallato.base.ToolbarActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class NativeAppSupportActivity: ToolbarActivity() {
    override fun getLayoutRes(): Int
        = R.layout.activity_native_app_support

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(intent.getStringExtra("title"))
        val fragment = NativeAppSupportFragment.newInstance().apply {
            enterTransition = Slide()
        }
        replaceFragment(fragment, R.id.container)
    }

}
