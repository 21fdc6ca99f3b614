/*
 * Hosts the fare capping screen. It reads a FareMedium under "fare_media" and a toolbar title
 * under "title" from the launching intent, then places an InitFareCappingFragment for that medium
 * in the container. Missing extras leave both values null.
 */
package co.tallato.init_fare_capping

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.nywaterway.R

class InitFareCappingActivity : MasterActivity(){
    private var fareMedium: FareMedium? = null
    private var title: String? = null
    override fun getLayoutRes(): Int{
        return R.layout.activity_init_fare_capping
    }

    override fun useHamburgerMenu(): Boolean{
        return false
    }
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        fareMedium = if (intent != null && intent.extras != null)
            intent.extras?.getParcelable("fare_media")
        else null
        title = intent?.extras?.getString("title")
        setToolbarTitle(title)

        // This runs on every onCreate, including recreation, so replace swaps any restored
        // fragment in the container for a new one.
        supportFragmentManager.beginTransaction().replace(R.id.container, InitFareCappingFragment.newInstance(fareMedium)).commit()
    }
}
