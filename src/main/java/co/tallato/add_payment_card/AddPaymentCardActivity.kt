/*
 * Hosts the card-entry screen. It blocks screenshots, picks the NMI web-view fragment or the
 * native card fragment by config flag, and presets a cancelled result that passes the caller's
 * shopping_cart_intent flag back.
 */
package co.tallato.add_payment_card

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import co.tallato.add_payment_card.nmi.NMIAddCardWebViewFragment
import co.tallato.base.ToolbarActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.addFragment

class AddPaymentCardActivity : ToolbarActivity() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_add_payment_card
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the card details out of screenshots and the recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Setting screen title
        setToolbarTitle(getString(R.string.screen_title_add_payment_card))

        if (confHelper.isNMIEnabled) {
            addFragment(NMIAddCardWebViewFragment.newInstance(), R.id.container)
        } else {
            addFragment(AddPaymentCardFragment.newInstance(), R.id.container)
        }

        val intent = Intent()
        intent.putExtra(
            "shopping_cart_intent",
            getIntent().getBooleanExtra("shopping_cart_intent", false)
        )
        // Leaving without any later setResult reports a cancel, still carrying the
        // shopping_cart_intent flag (false when the caller sent none).
        setResult(RESULT_CANCELED, intent)
    }
}
