package co.tallato.domain.model.common

import android.content.Intent
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Where a screen goes next, posted by its view model. Not sealed: each screen handles only the
 * moves it makes.
 */
abstract class Navigate {

    class FinishActivity : Navigate()

    class StartActivity(val intent: Intent) : Navigate()

    class StartActivityForResult(val intent: Intent, val requestCode: Int) : Navigate()

    class AddFragment(val fragment: Fragment, @IdRes val containerId: Int) : Navigate()
}
