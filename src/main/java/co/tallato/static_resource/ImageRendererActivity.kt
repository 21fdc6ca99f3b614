package co.tallato.static_resource

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

/**
 * Shows an image bundled with the app, opened from a static-resource menu item. The "filename"
 * extra is the drawable's name (for example "map_en_us"); "title" is the toolbar title.
 */
class ImageRendererActivity : MasterActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_image_renderer

    override fun useHamburgerMenu(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(intent.getStringExtra("title"))
        if (savedInstanceState == null) {
            replaceFragment(ImageRendererFragment.newInstance(intent.getStringExtra("filename")), R.id.container)
        }
    }
}
