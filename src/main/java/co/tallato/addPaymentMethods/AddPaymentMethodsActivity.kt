package co.tallato.addPaymentMethods

import android.os.Bundle
import co.tallato.base.ToolbarActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.addFragment

/**
 * Lets the user pick which kind of payment method to add (card, commuter benefits card or PayPal).
 * Started from the payment methods list with the accepted payment types; the fragment passes its
 * results back through this activity.
 */
class AddPaymentMethodsActivity : ToolbarActivity() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_add_payment_methods
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.screen_title_add_payment_card))
        // The fragment survives recreation, so it is added only on a fresh start.
        if (savedInstanceState == null) {
            addFragment(AddPaymentMethodsFragment(), R.id.container)
        }
    }
}
