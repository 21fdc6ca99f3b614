/*
 * A two-tab screen for adding money to a wallet. The first tab is an AcceptPaymentFragment titled
 * with the reload string. The second is an AutoloadFragment for the wallet taken from the
 * launching intent. onCreate reads that wallet and writes the title, reloading-wallet and reload
 * extras before calling super.onCreate, so anything the base class does during creation already
 * sees them. Activity results are passed on to every AcceptPaymentFragment attached to the screen.
 */
package co.tallato.payment_methods

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import co.tallato.autoload.AutoloadFragment
import co.tallato.base.TabsActivity
import co.tallato.nywaterway.R
import co.tallato.sdk.model.payment_methods.Wallet
import co.tallato.shopping_cart.AcceptPaymentFragment

class LoadMoneyWalletActivity : TabsActivity() {

    private var wallet: Wallet? = null

    override fun getFragmentsForTabs(): List<Fragment> {

        val fragments = arrayListOf<Fragment>()

        fragments.add(
            AcceptPaymentFragment.newInstance().apply {
                arguments = Bundle().apply {
                    putString("title", this@LoadMoneyWalletActivity.getString(R.string.shopping_cart_reload))
                }
            }
        )

        // wallet stays null until onCreate has read the "wallet" extra.
        fragments.add(AutoloadFragment.newInstance(null, reloadingWallet = wallet, customTitle = getString(R.string.autoload_title)))

        return fragments
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only AcceptPaymentFragment instances get the result; the safe cast skips every other
        // fragment.
        supportFragmentManager.fragments.forEach {
            val fragment = it as? AcceptPaymentFragment
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Overwrites any incoming title, and the toolbar title is later read back from this extra.
        intent.putExtra("title", getString(R.string.payment_load_money))
        wallet = intent.getParcelableExtra("wallet")
        intent.putExtra("reloading_wallet", wallet)
        intent.putExtra("reload", true)
        super.onCreate(savedInstanceState)
        setToolbarTitle(intent.getStringExtra("title"))
    }
}
