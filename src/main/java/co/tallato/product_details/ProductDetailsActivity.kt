package co.tallato.product_details

import android.content.SharedPreferences
import android.os.Bundle
import co.tallato.CustomerMobileApp
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Host of the product details screen; the product comes in the "product" extra and its name is
 * the toolbar title.
 */
class ProductDetailsActivity : MasterActivity() {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun getLayoutRes(): Int = R.layout.activity_product_details

    override fun useHamburgerMenu(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CustomerMobileApp.appComponent.inject(this)
        setToolbarTitle(intent.getStringExtra("title"))
        if (savedInstanceState == null) {
            replaceFragment(ProductDetailsActivityFragment.newInstance(intent.extras), R.id.container)
        }
    }
}
