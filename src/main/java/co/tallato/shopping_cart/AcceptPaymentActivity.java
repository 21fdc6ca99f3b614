/*
 * Hosts the payment checkout screen inside the shared MasterActivity shell, using the shopping
 * cart layout with no hamburger menu. On creation it fills its injected fields from the
 * application component, takes the toolbar title from the "title" intent extra or a fallback
 * string resource, and reports the screen to analytics when an "origin" extra is present. Activity
 * results are passed on to each AcceptPaymentFragment held by the fragment manager. Back presses
 * go first to the fragment in R.id.fragment when it implements BackHandler.
 */
package co.tallato.shopping_cart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import co.tallato.CustomerMobileApp;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.base.MasterActivity;
import co.tallato.helpers.RxUtils;
import co.tallato.nywaterway.R;
import co.tallato.use_tickets.BackHandler;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

public class AcceptPaymentActivity extends MasterActivity {

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Gson gson;

    @Inject
    RxUtils rxUtils;

    @Inject
    AnalyticsPlatformAdapter analyticsPlatformAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected boolean useHamburgerMenu() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields; this must stay ahead of the analytics call below, which reads
        // analyticsPlatformAdapter and would find it null if injection ran later.
        CustomerMobileApp.Companion.getComponent().inject(this);
        // A missing key or an empty title both fall through to the default payment title resource.
        if (getIntent().hasExtra("title")
                && !getIntent().getStringExtra("title").isEmpty()) {
            setToolbarTitle(getIntent().getStringExtra("title"));
        } else {
            setToolbarTitle(R.string.screen_title_payment);
        }

        // No analytics event is sent when the caller did not supply an origin.
        if (getIntent().hasExtra("origin")) {
            String origin = getIntent().getStringExtra("origin");
            analyticsPlatformAdapter.checkoutScreenDisplayed(origin);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every AcceptPaymentFragment currently added gets the same request code, result code and
        // data; fragments of other types are not called here.
        List<Fragment> myFragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : myFragments) {
            if (fragment instanceof AcceptPaymentFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment instanceof BackHandler) {
            BackHandler backHandlerFragment = (BackHandler) fragment;
            // A BackHandler returns true when it consumed the press, and the default back
            // behaviour then runs only on false.
            if (!backHandlerFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
