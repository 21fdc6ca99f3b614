/*
 * Runs the ticket-use screen. onCreate reads an optional deep link, injects confHelper and
 * analyticsPlatformAdapter and may turn on NFC reader mode. A logged-out user is sent to login and
 * the activity finishes; a logged-in user gets the toolbar title and a one-time rating prompt. The
 * screen then shows either a single fare-medium fragment in a frame or a three-page pager whose
 * pages are found by the tag "android:switcher:" + pager id + ":" + position, with Active at 0,
 * Available at 1 and TicketHistoryFragment at 2, as the offsets below imply. Most public methods
 * start from the current page and reach Active or Available by adding to or subtracting from its
 * position, so they need setupViewPager to have assigned viewPager. The unread count from the
 * notifications listener drives the toolbar badge through invalidateOptionsMenu.
 */
package co.tallato.use_tickets;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import co.tallato.CustomerMobileApp;
import co.tallato.MainActivity;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.appnotification.NotificationsActivity;
import co.tallato.authentication.AuthenticationActivity;
import co.tallato.base.MasterActivity;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RatingAndFeedBackHelper;
import co.tallato.nywaterway.R;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.Pass;
import co.tallato.use_tickets.adapter.UseTicketsViewPagerAdapter;
import co.tallato.widgets.util.Util;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Implements the NavigateAwayReason callbacks of both fragments, both handled by
 * setNavigateAwayReason, and the notifications listener, handled by
 * onUnreadNotificationsCountChanged.
 */
public class UseTicketsActivity extends MasterActivity implements UseTicketsAvailableFragment.NavigateAwayReason,
    UseTicketsActiveFragment.NavigateAwayReason ,
    UseTicketsUIComponent.NotificationsListener{

    /***
     * View pager which holds different tabs
     */
    public ViewPager viewPager;

    /**
     * Package-private so UseTicketsActivity_MembersInjector can assign it; onCreate and both
     * options-menu methods read it, so injection must come before any of them use it.
     */
    @Inject
    ConfHelper confHelper;

    /**
     * Package-private for the same injector; used once per onCreate to log that the screen was
     * displayed.
     */
    @Inject
    AnalyticsPlatformAdapter analyticsPlatformAdapter;

  private String activitySimpleName = getClass().getSimpleName();

    /**
     * Looked up by the same id, R.id.tabs, as tabLayout, so both fields point at the same view
     * once setupViewPager runs.
     */
    private TabLayout pagerTabs;

    /**
     * Created only in setupViewPager, so it stays null when the fare-medium branch of onCreate is
     * taken.
     */
    private UseTicketsViewPagerAdapter adapter;

    /**
     * In this parameter the flag, which marks device stolen status should be stored. That means,
     * that some tab(Available or Active) detected Stolen device situation.
     * It will stay {@code true} till {@code false} is being set
     */
    private boolean deviceStolenFlag = true;

    /**
     * In this parameter the flag, which marks if we should show app update dialog on 'Use Tickets'
     * fragment should be stored.
     * It will stay {@code true} till {@code false} is being set
     */
    private boolean shouldShowAppUpdateDialog = true;

     /**
     * In this attribute the deep link Url should be stored
     */
    public Uri deepLinkUri = null;

    /**
     * Container that receives FareMediumFragment and that onBackPressed queries by R.id.fragment.
     */
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.elertsBottomSheet)
    ImageButton bottomSheetBtn;

    /**
     * Last count reported through onUnreadNotificationsCountChanged; it starts at 0, so the badge
     * stays hidden until a nonzero count arrives.
     */
    private int unreadNotificationsCount;


  @Override
    protected int getLayoutRes() {
        return R.layout.activity_use_tickets_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The deep link is read before the login check so that launchLoginScreen can pass it on to
        // the native login screen.
        if(getIntent().getStringExtra("deepLinkUrl")!=null) {
            deepLinkUri = Uri.parse(getIntent().getStringExtra("deepLinkUrl"));
        }
        // Injection must happen here, before the next line reads confHelper.
        CustomerMobileApp.Companion.getComponent().inject(this);
        // Reader mode is enabled only when the config asks for it and host card emulation is off;
        // with both flags true, nothing is enabled.
        if (confHelper.getEnableNFCReaderMode()&&!confHelper.isHostCardEmulationEnabled()) {
          enableNFCReaderMode();
        }


        // launchLoginScreen calls finish(), but onCreate keeps going, so the fare-medium or pager
        // setup and the analytics call below still run for a logged-out user.
        if (!TallatoSDK.isLoggedIn()) {

            launchLoginScreen();
        } else {
            // Setting Navigation Drawer Menu Item Checked
            setNavigationViewCheckedItem("use_tickets");
          setToolbarTitle(confHelper.getNavigationMenuScreenTitleFromTheConfig("use_tickets"));
         // The app-level flag is cleared right after the popup is shown, so it appears once until
         // something sets the flag to true again.
         if (CustomerMobileApp.Companion.getIsRatingPopUPRequired()){
                RatingAndFeedBackHelper helper =  new RatingAndFeedBackHelper(this);
                helper.showRatingPopUP();
                CustomerMobileApp.Companion.setRatingPopUpRequired(false);
            }

        }

        // A non-null, non-empty fare medium config list selects the frame with FareMediumFragment
        // and hides the tabs; null or empty selects the pager. In the frame branch setupViewPager
        // never runs and viewPager stays unassigned.
        if(!(confHelper.getOrganizationFareMediumConfigs()==null||confHelper.getOrganizationFareMediumConfigs().isEmpty())) {
          fragment.setVisibility(View.VISIBLE);
          tabLayout.setVisibility(View.GONE);

          FareMediumFragment fareMediumFragment= new FareMediumFragment();
          // The fragment is placed in R.id.fragment, the same container onBackPressed looks in.
          getSupportFragmentManager().beginTransaction().replace(R.id.fragment,fareMediumFragment).commit();
        }else {
            // The extra defaults to false when absent and is handed to the pager adapter
            // unchanged.
            setupViewPager(getIntent().getBooleanExtra("INTENT_INCOMM_USE_TICKET", false));
            /**
             * elert SDK integration for USE_TICKETS
             */
            if (confHelper.isElertSdkEnabled()){
                // Registration runs with the application object whenever the elert SDK is enabled,
                // even if the button below stays hidden.
                Util.regUserAndOrgForECUI(getApplication());
                // The button is made visible only when the tickets-screen flag is also on; tint
                // and click listener are set either way, and otherwise the visibility is left as
                // the layout defines it.
                if (confHelper.isElertSdkEnabledOnTicketsScreen())bottomSheetBtn.setVisibility(View.VISIBLE);
                DrawableCompat.setTint(DrawableCompat.wrap(bottomSheetBtn.getDrawable()), ContextCompat.getColor(this, R.color.orgBackgroundAccentColor));
                bottomSheetBtn.setOnClickListener(v -> {
                  showElertsBottomSheet();
                });
            }
        }

        // Logged on every onCreate, including the logged-out path that has already called
        // finish().
        analyticsPlatformAdapter.useTicketsScreenDisplayed();
    }

    /**
     * Native authentication opens AuthenticationActivity with origin "use_tickets" and forwards
     * the deep link if there is one. Otherwise MainActivity is started with request code 1. In
     * both cases this activity finishes right after.
     */
    private void launchLoginScreen() {
        if(confHelper.isAuthenticationNative()) {
            Intent intent = new Intent(this, AuthenticationActivity.class);
            intent.putExtra("origin","use_tickets");
            if(deepLinkUri!=null)
                intent.putExtra("deepLinkUrl",deepLinkUri.toString());
            startActivity(intent);
        }else {
            Intent loginIntent = new Intent(this, MainActivity.class);
            startActivityForResult(loginIntent, 1);
        }
        finish();
    }

    /**
     * A fragment in R.id.fragment that implements BackHandler decides the outcome: true gives the
     * default back behaviour, false pops the fragment back stack instead. With no such fragment,
     * the default back behaviour always applies.
     */
    @Override
    public void onBackPressed() {

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if(currentFragment instanceof BackHandler){
            if (((BackHandler)currentFragment).onBackPressed()) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }else {
            super.onBackPressed();
        }
    }


    /**
     * An offscreen limit of 2 keeps up to two pages on each side of the current one, so with three
     * pages all of them stay created from any position; the sibling lookups by tag below depend on
     * that. The pager opens on page 1, the Available page, and the tabs are linked after the
     * adapter is set.
     */
    private void setupViewPager(boolean isFromIncomm) {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setVisibility(View.VISIBLE);
        pagerTabs = (TabLayout) findViewById(R.id.tabs);
        adapter = new UseTicketsViewPagerAdapter(getSupportFragmentManager(), this, isFromIncomm);


        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1);
        pagerTabs.setupWithViewPager(viewPager);
    }

    private void showElertsBottomSheet() {
        // Finds the current page by position through the tag format; a null result means that page
        // has not been created and nothing is shown.
        Fragment registeredFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + viewPager.getCurrentItem());
        if (registeredFragment == null) return;
        // Any current page that is neither history nor Available is cast to
        // UseTicketsActiveFragment.
        if (registeredFragment instanceof TicketHistoryFragment) {
          ((TicketHistoryFragment)registeredFragment).showElertsBottomSheet();
        } else if (registeredFragment instanceof UseTicketsAvailableFragment){
          ((UseTicketsAvailableFragment)registeredFragment).showElertsBottomSheet();
        } else {
          ((UseTicketsActiveFragment)registeredFragment).showElertsBottomSheet();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
      // The menu is inflated only when notifications are enabled; otherwise onPrepareOptionsMenu
      // skips its work as well.
      if (confHelper.isNotificationEnabled()) {
        getMenuInflater().inflate(R.menu.menu_use_tickets, menu);
      }
      return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs again after each invalidateOptionsMenu call, so the action view, colours, badge and
     * click listener are rebuilt every time. The badge shows only for a nonzero count: for
     * example, 3 gives the text "3" and the plural content description for 3. Returning true keeps
     * the menu shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
      if (confHelper.isNotificationEnabled()) {
        MenuItem notifsMenuItem = menu.findItem(R.id.action_notifications);

        //set the layout for the item
        notifsMenuItem.setActionView(R.layout.menu_item_notifications_layout);

        TextView tvNotifCount = notifsMenuItem.getActionView().findViewById(R.id.tv_notifications_count);
        tvNotifCount.setBackgroundTintList(ColorStateList.valueOf(confHelper.getHeaderThemeAccentColor()));
        tvNotifCount.setTextColor(confHelper.getHeaderThemeSecondaryTextColor());
        if (unreadNotificationsCount != 0) {
          String unreadCountText = String.valueOf(unreadNotificationsCount);
          tvNotifCount.setVisibility(View.VISIBLE);
          tvNotifCount.setContentDescription(getResources().getQuantityString(R.plurals.notifications_count, unreadNotificationsCount, unreadNotificationsCount));
          tvNotifCount.setText(unreadCountText);
        } else {
          tvNotifCount.setVisibility(View.GONE);
        }

        ImageView ivNotifsIcon = notifsMenuItem.getActionView().findViewById(R.id.iv_notifications);
        ivNotifsIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bell_filled));
        ivNotifsIcon.setImageTintList(ColorStateList.valueOf(confHelper.getHeaderThemePrimaryTextColor()));

        ivNotifsIcon.setContentDescription(getResources().getString(R.string.screen_title_notification));

        // The click listener goes on the custom action view itself, since clicks on an action view
        // do not reach onOptionsItemSelected.
        notifsMenuItem.getActionView().setOnClickListener((View view) -> {
            startActivity(new Intent(this, NotificationsActivity.class));
        });
      }

      return true;
    }

    @Override
    public void onUnreadNotificationsCountChanged(int count) {
      // The count is stored first so that the menu rebuild triggered next reads the new value.
      unreadNotificationsCount = count;
      invalidateOptionsMenu();
    }

    /**
     * The body is empty and super is not called, so no permission result is acted on in this
     * activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Shows cloud swipe down error dialog
     */
    public void  showCloudPassErrorDialog() {

        // Works only when the current page is history or Active, and the dialog is always shown on
        // the Available page at position 1: history 2 minus 1, or Active 0 plus 1. When Available
        // is itself current, nothing happens.
        Fragment registeredFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + viewPager.getCurrentItem());
        if (registeredFragment==null) return;

        if (registeredFragment instanceof TicketHistoryFragment){
            UseTicketsAvailableFragment useTicketAvailableFragment =
                    (UseTicketsAvailableFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() - 1));

            if (useTicketAvailableFragment!=null) useTicketAvailableFragment.showCloudPassesErrorDialog();

        } else if (registeredFragment instanceof UseTicketsActiveFragment){
            UseTicketsAvailableFragment useTicketAvailableFragment =
                    (UseTicketsAvailableFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() + 1));


            if (useTicketAvailableFragment!=null) useTicketAvailableFragment.showCloudPassesErrorDialog();

        }
    }

    /**
     * Used to notify Active fragment that unlimited pass linear layout can be refreshed
     */
   public void notifyRefreshToActiveFragment(){

        // Each branch resolves to the Active page at position 0: history 2 minus 2, Available 1
        // minus 1, or Active directly. Clearing its unlimited-callback flag allows the unlimited
        // pass layout to refresh.
        Fragment registeredFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + viewPager.getCurrentItem());
        if (registeredFragment==null) return;

        if (registeredFragment instanceof TicketHistoryFragment){
            UseTicketsActiveFragment useTicketsActiveFragment =
                    (UseTicketsActiveFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() - 2));


            if (useTicketsActiveFragment!=null) useTicketsActiveFragment.setUnlimitedCallbackCalled(false);

        }else if (registeredFragment instanceof UseTicketsActiveFragment){
            ((UseTicketsActiveFragment)registeredFragment).setUnlimitedCallbackCalled(false);
        }else if (registeredFragment instanceof UseTicketsAvailableFragment){
              UseTicketsActiveFragment useTicketsActiveFragment =
                      (UseTicketsActiveFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() - 1));


              if (useTicketsActiveFragment!=null) useTicketsActiveFragment.setUnlimitedCallbackCalled(false);

          }
    }



    /**
     * Sets the active passes to the active pass fragment
     */
    public void setActivePasses(List<Pass> hashSet){

            // Same routing to position 0 as notifyRefreshToActiveFragment; the parameter is a List
            // despite its name and is passed through as is.
            Fragment registeredFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + viewPager.getCurrentItem());
            if (registeredFragment==null) return;

            if (registeredFragment instanceof TicketHistoryFragment){
                UseTicketsActiveFragment useTicketsActiveFragment =
                        (UseTicketsActiveFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() - 2));


                if (useTicketsActiveFragment!=null) useTicketsActiveFragment.setActivePasses(hashSet);

            }else if (registeredFragment instanceof UseTicketsActiveFragment){
                ((UseTicketsActiveFragment)registeredFragment).setActivePasses(hashSet);
            }else if (registeredFragment instanceof UseTicketsAvailableFragment){
                UseTicketsActiveFragment useTicketsActiveFragment =
                        (UseTicketsActiveFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() - 1));


                if (useTicketsActiveFragment!=null) useTicketsActiveFragment.setActivePasses(hashSet);

            }

    }

    /**
     * Is called to clear the enabler and selected list
     */
    public void clearEnablerAndSelectedTicketsList(){

            // Resolves to the Available page at position 1: directly, from Active as 0 plus 1, or
            // from any other current page, which is history at 2, as 2 minus 1.
            Fragment registeredFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + viewPager.getCurrentItem());
            if (registeredFragment==null) return;

            if (registeredFragment instanceof UseTicketsAvailableFragment){

                    ((UseTicketsAvailableFragment) registeredFragment).clearEnablerAndSelectedTicketsList();



            }else if (registeredFragment instanceof UseTicketsActiveFragment){
                UseTicketsAvailableFragment useTicketsAvailableFragment =
                        (UseTicketsAvailableFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() + 1));


                if (useTicketsAvailableFragment!=null)useTicketsAvailableFragment.clearEnablerAndSelectedTicketsList();

            }else {

                UseTicketsAvailableFragment useTicketsAvailableFragment =
                        (UseTicketsAvailableFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() - 1));

                if (useTicketsAvailableFragment!=null)useTicketsAvailableFragment.clearEnablerAndSelectedTicketsList();
              }

    }

    /**
     * Called when cloud passes are loaded; stops the swipe refresh of the active fragment
     */
    public void CloudPassesLoaded(){
            // Same routing to the Active page at position 0; stops its swipe-refresh indicator
            // once cloud passes have arrived.
            Fragment registeredFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + viewPager.getCurrentItem());
            if (registeredFragment==null) return;

            if (registeredFragment instanceof TicketHistoryFragment){
                UseTicketsActiveFragment useTicketsActiveFragment =
                        (UseTicketsActiveFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() - 2));


                if (useTicketsActiveFragment!=null)useTicketsActiveFragment.setSwipeRefreshingToFalse();

            }else if (registeredFragment instanceof UseTicketsActiveFragment){
                ((UseTicketsActiveFragment)registeredFragment).setSwipeRefreshingToFalse();
            }else if (registeredFragment instanceof UseTicketsAvailableFragment){
                UseTicketsActiveFragment useTicketsActiveFragment =
                        (UseTicketsActiveFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() - 1));


                if (useTicketsActiveFragment!=null)useTicketsActiveFragment.setSwipeRefreshingToFalse();

            }
    }

    /**
     * Set navigation away reason to the available and active fragment
     */

    @Override
    public void setNavigateAwayReason(int navigateAway, String tabName) {
        // tabName tells which page is current. Both Available (position 1) and Active (position 0)
        // receive the reason, whichever page is current; a null tabName changes nothing.
        try {
            if (tabName == null) {
                return;
            }
            UseTicketsAvailableFragment useTicketsAvailableFragment =
                    (UseTicketsAvailableFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + 1);
            if (useTicketsAvailableFragment != null) {
                useTicketsAvailableFragment.setNavigateAwayReason(navigateAway);
            }

            UseTicketsActiveFragment useTicketsActiveFragment =
                    (UseTicketsActiveFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + 0);
            if (useTicketsActiveFragment != null) {
                useTicketsActiveFragment.setNavigateAwayReason(navigateAway);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set unlimited passes
     */
    public void setUnlimitedPasses(Set<Pass> unlimitedPasses){
            // Same routing to the Active page at position 0 as the other pass setters.
            Fragment registeredFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + viewPager.getCurrentItem());
            if (registeredFragment==null) return;

            if (registeredFragment instanceof TicketHistoryFragment){
                UseTicketsActiveFragment useTicketsActiveFragment =
                        (UseTicketsActiveFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() - 2));


                if (useTicketsActiveFragment!=null)useTicketsActiveFragment.setUnlimitedPasses(unlimitedPasses);

            }else if (registeredFragment instanceof UseTicketsActiveFragment){
                ((UseTicketsActiveFragment)registeredFragment).setUnlimitedPasses(unlimitedPasses);
            }else if (registeredFragment instanceof UseTicketsAvailableFragment){
                UseTicketsActiveFragment useTicketsActiveFragment =
                        (UseTicketsActiveFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() - 1));


                if (useTicketsActiveFragment!=null)useTicketsActiveFragment.setUnlimitedPasses(unlimitedPasses);

            }



    }

    /**
     * Overriding parent activity result to get the elert error message and show it in a dialog
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 120 with RESULT_OK is handled here; everything else goes straight to
        // super.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK){

            if (data!=null){

                // The message defaults to null and the code defaults to 0 when absent; the first
                // argument of showElertsDialog below is true exactly when the message is null.
                String message =  data.getExtras().getString("elert_error_message",null);
                int code = data.getExtras().getInt("elert_error_code");

                    Fragment registeredFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + viewPager.getCurrentItem());
                    // Returning here also skips the super call at the end of the method.
                    if (registeredFragment==null) return;

                    // On history, that page shows the dialog and holds its own error dialog, and
                    // Available at 2 minus 1 holds its cloud error dialog. On Available, that page
                    // does both. Otherwise the current page is cast to Active and shows the
                    // dialog, and Available at 0 plus 1 holds its cloud error dialog.
                    if (registeredFragment instanceof TicketHistoryFragment){
                        ((TicketHistoryFragment) registeredFragment).showElertsDialog(message!=null?false:true,message,code);
                        ((TicketHistoryFragment) registeredFragment).putErrorDialogOnHold();

                        UseTicketsAvailableFragment useTicketAvailableFragment =
                                (UseTicketsAvailableFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() - 1));

                        if (useTicketAvailableFragment!=null) useTicketAvailableFragment.putHoldonCloudErrorDialog();

                    } else if (registeredFragment instanceof UseTicketsAvailableFragment){
                        ((UseTicketsAvailableFragment)registeredFragment).showElertsDialog(message!=null?false:true, message, code);
                        ((UseTicketsAvailableFragment)registeredFragment).putHoldonCloudErrorDialog();
                    }  else{
                        ((UseTicketsActiveFragment)registeredFragment).showElertsDialog(message!=null?false:true,message, code);

                        UseTicketsAvailableFragment useTicketAvailableFragment =
                                (UseTicketsAvailableFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (viewPager.getCurrentItem() + 1));

                        if (useTicketAvailableFragment!=null) useTicketAvailableFragment.putHoldonCloudErrorDialog();
                    }

            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Method to set  {@code deviceStolenFlag} value
     */
    public void setDeviceStolenFlag(boolean deviceStolenFlag){
        this.deviceStolenFlag = deviceStolenFlag;
    }

    /**
     * Method to set  {@code shouldShowAppUpdateDialog} value
     */
    public void setShouldShowAppUpdateDialog(boolean shouldShowAppUpdateDialog){
        this.shouldShowAppUpdateDialog = shouldShowAppUpdateDialog;
    }

    /**
     * Method to get {@code deviceStolenFlag} value
     */
    public boolean getDeviceStolenFlag(){
        return deviceStolenFlag;
    }

    /**
     * Method to get {@code shouldShowAppUpdateDialog} value
     */
    public boolean  isShouldShowAppUpdateDialog(){
        return shouldShowAppUpdateDialog;
    }
  /**
   * Moves to the Active tab if active passes are available, otherwise to the Available tab
   */
    public void  moveToActiveTabsIfActivePassesAreAvailable(boolean isActivePassesAvailable){

      // Active passes move to page 0 unless it is already current; without them the pager always
      // jumps to page 1, even from history at 2. Example: false while on page 2 gives page 1.
      if (isActivePassesAvailable && (viewPager.getCurrentItem() != 0))
            viewPager.setCurrentItem(0);
      else if (!isActivePassesAvailable)
            viewPager.setCurrentItem(1);
    }
}
