/*
 * Hosts the app's navigation: the drawer list and toolbar pick a NavigationItem, and navigateTo
 * either shows it at once or, for items that need a login, sends it through the login screen and
 * then the PIN checks before the content frame is replaced. onActivityResult does not act on
 * results from other activities; it stores them in the pending-result fields. They are handled in
 * the overridden a() (logged as onResumeFragments), and the current item is routed again
 * afterwards. The canCommit flag is changed by PIN outcomes, tab intents, settings results and
 * onPause, and it decides whether a resumed item asks for the PIN again. PIN dialogs report back
 * through onDialogResult, with pendingItem as the destination.
 */
package co.tallato.nywaterway2.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.a.bf;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import co.tallato.android.network.NetworkUtil;
import co.tallato.android.sdk.TallatoSDK;
import co.tallato.android.sdk.ErrorList;
import co.tallato.android.sdk.ResponseError;
import co.tallato.android.util.display.DisplayUtil;
import co.tallato.nywaterway.AppSettings;
import co.tallato.nywaterway.FontFaces;
import co.tallato.nywaterway.LoginActivity;
import co.tallato.nywaterway.NavigationFragment;
import co.tallato.nywaterway.NotificationCenter;
import co.tallato.nywaterway.R;
import co.tallato.nywaterway2.data.DataRefreshManager;
import co.tallato.nywaterway2.screens.notifications.NotificationsFragment;
import co.tallato.nywaterway2.security.pin.PinCancelHandler;
import co.tallato.white_view_lib.android.opentools.pin.PinStorage;
import co.tallato.white_view_lib.ui.dialogs.AlertType;
import co.tallato.white_view_lib.ui.dialogs.ConfirmDialog;
import co.tallato.white_view_lib.ui.dialogs.DialogResultListener;
import co.tallato.white_view_lib.ui.dialogs.MessageDialog;
import co.tallato.white_view_lib.ui.dialogs.PinDialog;
import co.tallato.white_view_lib.ui.dialogs.PinDialogMode;

import java.util.Calendar;

/**
 * Also receives dialog results as a DialogResultListener; both PIN dialogs register this activity
 * with request code 996.
 */
public class MainActivity extends android.support.v7.app.e implements DialogResultListener {
    private static final String logTag = MainActivity.class.getSimpleName();

    /**
     * Instance variables
     */

    DrawerLayout drawerLayout;
    ListView drawerList;

    private DrawerAdapter drawerAdapter;
    private SideMenuHelper sideMenuHelper;
    private android.support.v7.app.f drawerToggle;

    CharSequence title;
    CharSequence initialTitle;

    /**
     * Item last shown by showItem; it stays null until the first navigation, so showNotifications,
     * onBackPressed and the resume path check it before use.
     */
    private NavigationItem currentItem;
    /**
     * Destination parked while a PIN dialog is open; onPinExited navigates to it after a correct
     * PIN, or to HOME when it is null.
     */
    private NavigationItem pendingItem;

    /**
     * Destination that sent the user to the login screen; handleLoginResult navigates there on
     * RESULT_OK and falls back to HOME when it is null.
     */
    private NavigationItem pendingLoginItem;

    /**
     * When false, routeWithPin shows items without asking for the PIN and resumeCurrentItem skips
     * routing again. It is cleared after a correct PIN, a tab intent or a settings result, and set
     * again in onPause unless skipCommitOnPause is true.
     */
    private boolean canCommit = true;

    /**
     * Static, so other classes can reach the holder created in onCreate; each new activity
     * instance replaces it.
     */
    public static FragmentManagerHolder fragmentManagerHolder;

    // Listener passed to the side menu helper
    FlowListener flowListener = new MainFlowListener(this);

    /**
     * Replaces the content before recording the item and updating the drawer selection and title,
     * so the drawer and title always match the fragment just shown.
     */
    private void showItem(NavigationItem item) {
        // navigate to the item
        replaceContent(item);

        // keep a reference to the navigation item
        this.currentItem = item;

        // update the drawer menu
        drawerAdapter.setSelectedItem(item);

        // cause the drawer menu to reload the children (if the item is a folder)
        drawerAdapter.notifyDataSetChanged();

        // change the title
        setTitle(item.getTitleRes());
    }

    /**
     * Updates only the drawer highlight; content and title stay as they are.
     */
    public void refreshItem(NavigationItem item) {
        drawerAdapter.setSelectedItem(item);

        // cause the drawer menu to reload the children (if the item is a folder)
        drawerAdapter.notifyDataSetChanged();
    }

    public void disableCommit() {this.canCommit = false;}
    public void enableCommit() {this.canCommit = true;}
    private boolean canCommit() {return this.canCommit;}

    /**
     * Lets canCommit stay false across one pause; handleStoredResult resets this to false every
     * time it processes a stored result.
     */
    private boolean skipCommitOnPause = false;

    public void setSkipCommitOnPause(boolean skip) {
        skipCommitOnPause = skip;
    }

    /**
     * Activity results are stored here and handled once the fragments are resumed
     */
    private boolean hasPendingResult = false;
    /**
     * -100 means no stored code; hasPendingResult is the flag that is actually checked.
     */
    private int pendingResultCode = -100;
    private int pendingRequestCode = -100;
    private Intent resultData;

    /**
     * Called after each stored result is dispatched, so the same result is not handled again on
     * the next resume.
     */
    private void resetPendingResult() {
        hasPendingResult = false;
        pendingResultCode = -100;
        pendingRequestCode = -100;
        resultData = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Must exist before selectTab(0) below, which clears it when HOME is selected.
        fragmentManagerHolder = new FragmentManagerHolder(this);
        fragmentManagerHolder.setLimit(5);

        // configure all SDKs
        initSdks();


        // Get the titles from the resources
        initialTitle = getTitle();
        title = initialTitle;

        // set up the drawer
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);

        // Set the drawer shadow
        drawerLayout.a(R.drawable.drawer_shadow, Gravity.START);

        // Set the adapter for the list view
        drawerAdapter = new DrawerAdapter();
        drawerList.setAdapter(drawerAdapter);

        // Set the list's click listener
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

        // set the color of the burger menu button
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(0xFF000000);

        toolbar.setNavigationIcon(R.drawable.ic_drawer);

        a(toolbar);
        drawerToggle = new MainDrawerToggle(
                this,
                this,
                drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close
        );

        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);


        // A fresh start selects the first tab; when savedInstanceState is non-null, no tab is
        // selected here.
        if (savedInstanceState == null) {
            selectTab(0);
        }

        final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        // Created last; onPause, onResume and the fragment-resume path call into it, so they rely
        // on onCreate having finished.
        this.sideMenuHelper = new SideMenuHelper(this, flowListener);
    }

    public void syncNavigation() {
        this.sideMenuHelper.sync();
    }

    /**
     * AppSettings is initialised before NotificationCenter because NotificationCenter's config is
     * read from AppSettings.get(0).
     */
    private void initSdks() {
        // initialize the sdk tools
        AppSettings.init(this);
        DisplayUtil.init(this);
        NotificationCenter.init(this);
        NotificationCenter.setConfig(AppSettings.get(0));

        FontFaces.load(this);
    }

    /**
     * Precondition: an item has already been shown, because currentItem is dereferenced without a
     * null check.
     */
    public NavigationFragment getCurrentFragment() {
        return this.currentItem.getFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d(logTag, "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Log.d(logTag, "onPrepareOptionsMenu");

        // update the notifications menu item with the unread notifications count
        int unreadNotifications = NotificationCenter.getUnreadCount();
        // The unread count becomes the icon's drawable level; for example, 3 unread notifications
        // set level 3, so a level-aware drawable can show the count.
        menu.findItem(R.id.action_notifications).getIcon().setLevel(unreadNotifications);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The drawer toggle handles the item first; if it consumes the click, nothing else runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Make clicking the drawer toggle open the drawer
        if (drawerToggle.a(item)) {
            return true;
        }

        boolean didNavigate = false;

        switch (item.getItemId()) {
            case R.id.action_notifications:
                didNavigate = showNotifications();
                break;

            default:
                didNavigate = super.onOptionsItemSelected(item);
                break;
        }

        return didNavigate;
    }

    /**
     * Returns true in every case so the menu click counts as handled, even when nothing is pushed
     * because no fragment is showing or notifications is already on top.
     */
    private boolean showNotifications() {
        NotificationsFragment fragment = new NotificationsFragment();

        if (currentItem != null && currentItem.getFragment() != null ) {
            // make sure we don't push a second notifications fragment on
            if (!(currentItem.getFragment().getTopFragment() instanceof NotificationsFragment)) {
                currentItem.getFragment().pushFragment(fragment);
            }
        }

        return true;
    }

    /**
     * Converts the id to an item, clears the fragment holder only for HOME, shows the tab title
     * and routes through navigateTo; DelayedTabAction then runs 10 ms later on this thread's
     * Handler.
     */
    private void selectTab(long tabId) {
        NavigationItem item = NavigationItem.fromId(tabId);
        if (item.equals(NavigationItem.HOME)) {
            fragmentManagerHolder.clear();
        }
        TabTitleHelper.showTitle(this, getString(item.getTitleRes()));
        navigateTo(item);

        new Handler().postDelayed(new DelayedTabAction(this), 10);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Entry point for all navigation: only items that require a login go through the login and PIN
     * checks in routeItem.
     */
    public void navigateTo(NavigationItem item) {
        if (item.requiresLogin()) {
            routeItem(item);
        } else {
            showItemNoPin(item);
        }
    }

    // -- Navigation logic
    private void routeItem(NavigationItem item) {

        // A logged-out user goes to the login screen first; the item is remembered and reached
        // later from handleLoginResult.
        if (TallatoSDK.isLoggedIn()) {
            routeWithPin(item);
        } else {
            requireLogin(item);
        }

    }

    private boolean hasPinSet() {
        return PinStorage.getPin(this) != null;
    }

    private boolean isPinEnabled() {
        return PinStorage.isPinEnabled(this);
    }

    /**
     * Example: PIN enabled, PIN stored, canCommit true and PinStorage reporting that a check is
     * due gives the confirm dialog; the same case with canCommit false shows the item directly. If
     * the PIN is enabled but none is stored, the user is asked to set one. If the PIN is disabled,
     * the item is shown.
     */
    private void routeWithPin(NavigationItem item) {
        if (isPinEnabled()) {
            if (hasPinSet()) {
                if (canCommit() && PinStorage.isPinCheckRequired(this)) {
                    showConfirmPin(item);
                } else {
                    showItem(item);
                }
            } else {
                // if pin not set then show
                showSetPin(item);
            }
        } else {
            showItem(item);
        }
    }

    private void showItemNoPin(NavigationItem item) {
        showItem(item);
    }


    /**
     * Shows the confirm dialog and parks the item; the answer arrives through onDialogResult with
     * request code 996.
     */
    private void showConfirmPin(NavigationItem item) {
        PinDialog dialog = PinDialog.newInstance(PinDialogMode.CONFIRM_PIN);
        dialog.setResultListener(MainActivity.this, 996);
        dialog.a(e(), "");

        this.pendingItem = item;
    }

    /**
     * Same flow as showConfirmPin, but the dialog asks for a new PIN; its result is handled by the
     * same onPinExited logic.
     */
    private void showSetPin(NavigationItem item) {
        PinDialog dialog = PinDialog.newInstance(PinDialogMode.SET_PIN);
        dialog.setResultListener(MainActivity.this, 996);
        dialog.a(e(), "");

        this.pendingItem = item;
    }

    private void replaceContent(NavigationItem item) {
        bf transaction = e().a();

        // beforeShow and afterShow bracket the transaction, so the item's hooks run on each side
        // of the content swap.
        item.beforeShow();

        transaction.a(R.id.content_frame, item.getContentFragment());

        // set the transit (fragment open)
        transaction.a(4097);


        // Only non-top-level items get a back-stack entry, so a top-level item replaces the
        // content without one.
        if (!item.isTopLevel()) {
            // add the transaction to the back stack
            transaction.a((String) null);
        }

        transaction.a();

        e().b();

        item.afterShow();
    }


    /**
     * Handling for logging in
     */


    public void requireLogin(NavigationItem item) {
        // The item is stored even when offline; in that case only the no-internet alert appears,
        // and no login result will arrive for it.
        this.pendingLoginItem = item;

        // navigate to the login page
        if (NetworkUtil.isConnected(this)) {
            // Request code 255 makes handleStoredResult send the result to handleLoginResult.
            startActivityForResult(new Intent(this, LoginActivity.class), 255);
        } else {
            MessageDialog dialog = new MessageDialog();
            dialog.setAlert(this, AlertType.NO_INTERNET);
            dialog.a(e(), "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing navigates here; the result is stored and acted on after fragments resume.
        Log.d(logTag + "onActivityResult()", "requestCode: " + requestCode + " result code: " + resultCode);

        if (resultCode == 101) {
            String err = "";
            // For result code 101 this needs data with extras; here the errors are only logged,
            // and handleStoredResult later shows them in a dialog.
            ErrorList errorList = data.getExtras().getParcelable("errors");
            if (errorList != null && errorList.getErrors().size() > 0) {
                for (ResponseError error : errorList.getErrors()) {
                    Log.d(logTag, "Error from API: " + error.getCode() + ": " + error.getMessage());
                    err +=  error.getCode() + ": " + error.getMessage() + "\n";
                }
            }
        }

        storeResult(requestCode, resultCode, data);
    }

    /**
     * Overwrites any earlier result that has not been handled, so only the latest one is
     * processed.
     */
    private void storeResult(int requestCode, int resultCode, Intent data) {
        this.hasPendingResult = true;
        this.pendingRequestCode = requestCode;
        this.pendingResultCode = resultCode;
        this.resultData = data;
    }

    @Override
    protected void onResume() {
        // Compares the stored session time with now: a stored time in the future resets the
        // session, otherwise the stored time is set to now. onPause also writes the current time.
        Calendar passExpiry = TallatoSDK.getSessionTime(this);
        Calendar now = Calendar.getInstance();
        if (passExpiry.getTime().after(now.getTime())) {
            TallatoSDK.resetSession(this);
        } else {
            TallatoSDK.setSessionTime(this, Calendar.getInstance());
        }

        // trigger a data refresh when online
        if (NetworkUtil.isConnected(this)) {
            // The refresh runs only with a connection; an offline resume skips it.
            DataRefreshManager.getInstance(getApplicationContext()).refresh();
        }

        super.onResume();
    }

    @Override
    protected void a() {
        // notify the nav helper
        sideMenuHelper.onResume();

        Log.d(logTag, "onResumeFragments");
        super.a();

        handleStoredResult();

        // navigate to the current item (after any stored results from other activities/fragments)
        if (currentItem != null) {
            resumeCurrentItem();
        }
    }

    private void handleStoredResult() {
        // handle any activity or fragment (dialog) results
        if (hasPendingResult) {
            // show the errors returned with the result
            if (pendingResultCode == 101 || pendingResultCode == 123) {
                ErrorList errorList = resultData.getExtras().getParcelable("errors");
                MessageDialog dialog = new MessageDialog();
                dialog.setMessage("Error", errorList.toString());
                dialog.a(e(), "purchase complete dialog");
            }

            Log.d(logTag, "REQUEST CODE ON RESULT: " + pendingRequestCode);

            // Handling any result ends the skip, so the next onPause enables commits again.
            skipCommitOnPause = false;

            // Example: login returns RESULT_OK under request code 255; handleLoginResult navigates
            // to pendingLoginItem, and the fields are then reset.
            switch (pendingRequestCode) {
                case 255:
                    handleLoginResult(pendingResultCode);
                    break;
                case 300:
                    onSettingsResult(pendingResultCode, resultData);
                    break;
                case 523:
                    handleTabResult(pendingResultCode, resultData);
                    break;
                default:
                    Log.d(logTag, "Other unhandled request code: " + pendingRequestCode);
                    break;
            }

            resetPendingResult();
        }

    }


    /**
     * Routing again repeats the login and PIN checks, so coming back to the app can show the PIN
     * confirm dialog again; items that need no login are left as they are.
     */
    private void resumeCurrentItem() {
        // don't reload this item if canCommit is false
        if (canCommit() && currentItem.requiresLogin()) {
            routeItem(currentItem);
        }
    }


    private void handleLoginResult(int resultCode) {
        // Any result other than RESULT_OK, such as leaving the login screen, leaves the current
        // screen and pendingLoginItem unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Log.d(logTag, "Login Success");
                if (pendingLoginItem != null) {
                    navigateTo(pendingLoginItem);
                } else {
                    // go to the home page
                    navigateTo(NavigationItem.HOME);
                }
                break;
        }
    }



    private void handleTabIntent(Intent data) {
        // get the tab item id
        disableCommit();
        Bundle tabBundle = data.getExtras();

        navigateTo(NavigationItem.fromId(tabBundle.getInt("targetTabId")));
    }

    /**
     * HANDLING PIN ACTIVITY RESULTS
     */

    private void onPinExited(int resultCode) {
        Log.d("FLOW", "onPinUnlockScreenExited");
        // A correct PIN disables commits, so navigateTo shows the parked item without asking
        // again; the item is looked up again by id, with HOME used when pendingItem is null.
        if (resultCode == Activity.RESULT_OK) {
            disableCommit();
            Log.d("FLOW", "onPinUnlockScreenExited: RESULT_OK");
            navigateTo(NavigationItem.fromId(pendingItem == null ? NavigationItem.HOME.getId() : pendingItem.getId()));
        } else {
            // pin confirm exited from pin set
            enableCommit();
            PinCancelHandler.handle(this);
            navigateTo(NavigationItem.HOME);
        }
    }


    private void onSettingsResult(int resultCode, Intent data) {
        // Returning from settings only disables commits, so the routing that follows in the resume
        // path does not prompt for the PIN.
        disableCommit();
    }


    private void handleTabResult(int resultCode, Intent data) {
        handleTabIntent(data);
    }

    @Override
    public void onBackPressed() {
        // if there is a single nested fragment, confirm the exit
        // otherwise let the fragment handle the back action
        if (this.currentItem != null) {
            final NavigationFragment fragment = this.currentItem.getFragment();
            // When the current fragment's child fragment manager reports exactly 1 (see
            // matchesType), the exit confirmation opens; any other value hands the back press to
            // the fragment. With no current item, nothing happens.
            if (matchesType(fragment.getChildFragmentManager().d())) {
                // confirmExit
                ConfirmDialog confirmExitDialog = new ConfirmDialog();
                confirmExitDialog.setup(this, getString(R.string.app_name));
                confirmExitDialog.setConfirmListener(new ExitConfirmListener(this), 0);
                confirmExitDialog.a(e(), "exit dialog");
            } else {
                fragment.handleBack();
            }

            fragment.getChildFragmentManager().d();
        }
    }

    @Override
    public void onPause() {
        // Commits are enabled again unless a caller set skipCommitOnPause; the session time
        // written below is what onResume compares against.
        if (!skipCommitOnPause) {
            enableCommit();
        }
        sideMenuHelper.onPause();

        TallatoSDK.setSessionTime(this, Calendar.getInstance());
        super.onPause();
    }

    private boolean matchesType(int stackCount) { return stackCount == 1; }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        g().a(this.title);
    }

    /**
     * When using the ActionBarDrawerToggle, you must call it during
     * onPostCreate() and onConfigurationChanged()...
     */

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.a();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.a(newConfig);
    }


    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        // determine which dialog this was
        if (requestCode == 996) {
            switch (resultCode) {
                case 998:
                    onPinExited(Activity.RESULT_CANCELED);
                    break;
                case 999:
                    onPinExited(Activity.RESULT_OK);
                    break;
            }
        }
    }
}
