/*
 * Screen that hosts the payment methods layout, without the hamburger menu. onCreate calls super
 * first, then runs injection before confHelper is read for the toolbar title, and marks the
 * settings item as checked in the navigation view.
 */
package co.tallato.payment_methods;

import android.os.Bundle;

import co.tallato.CustomerMobileApp;
import co.tallato.base.MasterActivity;
import co.tallato.nywaterway.R;

public class PaymentMethodsActivity extends MasterActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_payment_methods;
    }

    @Override
    protected boolean useHamburgerMenu() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomerMobileApp.Companion.getComponent().inject(this);
        setToolbarTitle(confHelper.getSettingsMenuScreenTitleFromTheConfig(true, true, "payment_methods"));
        setNavigationViewCheckedItem("settings");
    }
}
