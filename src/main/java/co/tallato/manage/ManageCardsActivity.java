/*
 * Hosts the card-management screen by swapping a new ManageCardsFragment into the container each
 * time the screen is shown, built from an optional fare medium id and a physical-card-linked flag.
 * On first creation the id comes from the launching intent. Later it comes from the result of an
 * activity started with one of the manage-cards request codes. The floating button opens the
 * create-or-link flow with request code 112, and its visibility follows login state on every
 * resume.
 */
package co.tallato.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import co.tallato.base.MasterActivity;
import co.tallato.helpers.AppConstants;
import co.tallato.manage.createOrLinkVirtualCard.CreateOrLinkCardActivity;
import co.tallato.nywaterway.R;
import co.tallato.sdk.TallatoSDK;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ManageCardsActivity extends MasterActivity {

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results for other request codes, leave the current fragment as it
        // is.
        if (AppConstants.MANAGE_CARDS_REQUEST_CODES.contains(requestCode) && resultCode == Activity.RESULT_OK) {
            String fareMediaIdToUpdate = null;
            boolean isPhysicalCardLinked = false;
            // A null result intent still rebuilds the screen, with no id to focus and the flag
            // false.
            if(data != null) {
                fareMediaIdToUpdate = data.getStringExtra("fareMediumIdToFocus");
                isPhysicalCardLinked = data.getBooleanExtra("isPhysicalCardLinked", false);
            }
            showMangeCardsScreen(fareMediaIdToUpdate, isPhysicalCardLinked);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationViewCheckedItem("manage");
        setToolbarTitle(confHelper.getNavigationMenuScreenTitleFromTheConfig("manage"));
        fab.setOnClickListener(v -> startActivityForResult(new Intent(this, CreateOrLinkCardActivity.class), 112));
        if (getIntent().hasExtra("fareMediumIdToFocus")) {
            showMangeCardsScreen(getIntent().getStringExtra("fareMediumIdToFocus"), false);
        } else if (savedInstanceState == null) {
            showMangeCardsScreen(null, false);
        }
    }

    void showMangeCardsScreen(String fareMediaIdToUpdate, boolean isPhysicalCardLinked) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, ManageCardsFragment.newInstance(fareMediaIdToUpdate, isPhysicalCardLinked))
                .commit();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_manage_cards;
    }

    @Override
    protected boolean shouldReduceFontSizeToDefaultIfLarge() {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so the button matches the login state whenever the screen
        // returns to the foreground.
        if (!TallatoSDK.isLoggedIn()) {
            fab.hide();
        } else {
            fab.show();
        }
    }
}
