package co.tallato.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.tallato.domain.model.common.BMError;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxUtils;
import co.tallato.mvp.MvpFragment;
import co.tallato.mvp.MvpPresenter;
import co.tallato.mvp.MvpView;
import co.tallato.nywaterway.R;
import co.tallato.sdk.TallatoSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;

import icepick.Icepick;

import rx.Subscription;

import timber.log.Timber;
import javax.inject.Inject;

/**
 * Base MVP fragment: it inflates getLayoutRes, binds views, tracks connectivity, applies theme
 * colors and tints, and maps BMError codes to dialogs.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {
    @Inject
    protected ConfHelper confHelper;
    public AlertDialog alertDialog;
    @Inject
    RxUtils rxUtils;
    private Subscription subscription;
    /**
     * Starts false, so isOnline reports offline until the first connectivity event arrives.
     */
    private boolean networkConnected = false;

    /**
     * Tints the views whose ids are returned by {@link #getTintableViewIdsForAccentColor()}
     */
    private void applyTints() {
        // getView is null before onCreateView returns and after the view is destroyed.
        View view = getView();
        if (view == null) {
            Timber.e("Tinting ignored, root view null");
            return;
        }
        for (int id : getTintableViewIdsForAccentColor()) {
            View viewToBeTinted = view.findViewById(id);
            performTint(viewToBeTinted);
        }
        // This pass runs over the same ids after the accent pass, so a TextView ends up with the
        // data-theme colors. A ViewGroup keeps its accent background.
        for (int id : getTintableViewIdsForAccentColor()) {
            View viewToBeTinted = view.findViewById(id);
            performDataTint(viewToBeTinted);
        }
    }

    /**
     * Initializes network scanning
     */
    private void initNetworkScanning() {
        // Drops any earlier subscription so a recreated view never leaves two observers.
        unSubscribe();
        // Uses the application context, which outlives the hosting activity.
        subscription = ReactiveNetwork
                .observeNetworkConnectivity(getContext().getApplicationContext())
                .compose(rxUtils.applySchedulers())
                .distinctUntilChanged()
                .subscribe(connectivity -> {
                    // CONNECTING and DISCONNECTING match neither branch, so networkConnected and
                    // the callbacks stay unchanged.
                    if (connectivity.getState().equals(NetworkInfo.State.DISCONNECTED) ||
                            connectivity.getState().equals(NetworkInfo.State.UNKNOWN) ||
                            connectivity.getState().equals(NetworkInfo.State.SUSPENDED)) {
                        networkConnected = false;
                        onOffline();
                    } else if (connectivity.getState().equals(NetworkInfo.State.CONNECTED)) {
                        networkConnected = true;
                        onOnline();
                    }
                });
    }

    private void performDataTint(View viewFromRoot) {
        if (viewFromRoot == null) {
            return;
        }
        if (viewFromRoot instanceof TextView) {
            TextView textViewToBeTinted = (TextView) viewFromRoot;

            textViewToBeTinted.setTextColor(confHelper.getDataThemePrimaryTextColor());
            textViewToBeTinted.setBackgroundTintList(ColorStateList.valueOf(confHelper.getDataThemeBackgroundColor()));
        }
    }

    private void performTint(View viewFromRoot) {
        // findViewById returns null when the id is not in this layout.
        if (viewFromRoot == null) {
            return;
        }
        if (viewFromRoot instanceof TextView) {
            TextView textViewToBeTinted = (TextView) viewFromRoot;
            textViewToBeTinted.setTextColor(confHelper.getAccentThemePrimaryTextColor());
            textViewToBeTinted.setBackgroundTintList(ColorStateList.valueOf(confHelper.getAccentThemeBacgroundColor()));
        } else if (viewFromRoot instanceof ViewGroup) {
            ViewGroup viewGroupToBeTinted = (ViewGroup) viewFromRoot;
            viewGroupToBeTinted.setBackgroundColor(confHelper.getAccentThemeBacgroundColor());
        } else {
            // Only TextView and ViewGroup are tinted; other view types are logged and left
            // unchanged.
            Timber.e("Could not tint a view of class type : %s", viewFromRoot.getClass().getSimpleName());
        }
    }

    /**
     * Unsubscribes a network subscription
     */
    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Default connection error dialog
     */
    public void connectionErrorDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.change_password_popup_conErrorTitle)
                .content(R.string.change_password_Popup_con_error_body)
                .positiveText(R.string.popup_dismiss)
                .show();
    }

    /**
     * Returns the {@link MvpPresenter}
     *
     * @return presenter
     */
    @Override
    public P getPresenter() {
        return presenter;
    }

    /**
     * Showing error dialog of a page
     *
     * @param error BMError instance containing code and message
     */
    protected void handleError(BMError error) {
        // Code 122 maps to the device time dialog, 50020 to session expired and 50011 to device
        // lost or stolen.
        switch (error.getCode()) {
            case 122: {
                showDeviceTimeErrorDialog();
                break;
            }

            case 50020: {
                showSessionExpiredError(error.getMessage());
                break;
            }

            case 50011: {
                showDeviceLostOrStolenErrorDialog();
                break;
            }

            default: {
                // Being offline takes precedence over the error's own message. A null or empty
                // message falls back to the generic string.
                if (!networkConnected) {
                    connectionErrorDialog();
                } else if (!TextUtils.isEmpty(error.getMessage())) {
                    showDefaultErrorDialog(error.getMessage());
                } else {
                    showDefaultErrorDialog(getString(co.tallato.sdk.R.string.something_went_wrong));
                }
                break;
            }
        }
    }

    protected void hideKeyboard() {
        // getActivity must be non-null here. The call is skipped when the view is already gone.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getView() != null) {
            IBinder windowToken = getView().getWindowToken();
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Getter method for isOnline boolean
     *
     * @return boolean of isOnline
     */
    protected boolean isOnline() {
        return networkConnected;
    }

    /**
     * Invoked when the network connection is lost or unavailable
     */
    protected abstract void onOffline();

    /**
     * Invoked when the network connection is available
     */
    protected abstract void onOnline();

    /**
     * Fragment onCreate method
     * This method restores the state with {@link icepick.Icepick}, injects dependencies and creates the {@link AlertDialog}
     *
     * @param savedInstanceState contains the fragment's previous state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
        // onViewCreated uses rxUtils and confHelper without a null check, so injection must assign
        // them before the view is created.
        onInject();
        // Created once and reused by showAppUpdateDialog.
        alertDialog = new AlertDialog.Builder(getContext()).create();
    }

    /**
     * Inflates the layout returned by {@link #getLayoutRes()}
     *
     * @param inflater the inflater for inflating the fragment
     * @param container the view group this fragment will be added into
     * @param savedInstanceState the state of this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription lives until here, not onDestroyView. A recreated view replaces it
        // through initNetworkScanning.
        unSubscribe();
    }

    /**
     * Invoked at the time of on destroy view lifecycle method being called
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Once the view is created, this method binds the views, starts network scanning and applies the theme colors and tints
     * @param view instance of the view
     * @param savedInstanceState instance of the saved state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before scanning and theming, so those steps can use the bound fields.
        ButterKnife.bind(this, view);
        initNetworkScanning();
        setAccentThemeColors();
        setBackgroundThemeColors();
        setDataThemeColors();
        // Runs last, so its colors win on the listed views over those set by the theme methods.
        applyTints();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Refresh current network activity
     */
    public void refreshNetworkActivity() {
        // Replays the last known state without waiting for a new event. Before any event it
        // reports offline.
        if (isOnline()) {
            onOnline();
        } else {
            onOffline();
        }
    }

    /**
     * This method set the presenter to it's mvpPresenter
     *
     * @param presenter updated presenter object
     */
    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Showing app update dialog
     *
     * @param message app update message
     */
    public void showAppUpdateDialog(String message) {
        // Logout happens even when a dialog is already showing and this message is not shown.
        TallatoSDK.logout(getContext());
        if (message == null || TextUtils.isEmpty(message)) {
            message = getString(R.string.popup_update_required_message);
        }
        // The single shared dialog is reused, so while it is showing a new message is dropped.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.setTitle(R.string.popup_update_required_title);
            alertDialog.setMessage(message);
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.update), (dialog, which) -> {
                // Opens this app's store listing through the market scheme, built from the package
                // name at click time.
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app can open the store link
                }
            });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.exit), (dialog, which) -> {
                dialog.cancel();
            });
            alertDialog.show();
        }
    }

    /**
     * Shows default error dialog
     *
     * @param message error message
     */
    public void showDefaultErrorDialog(String message) {
        // When offline, the connection dialog is shown instead of the message.
        if (!isOnline()) {
            connectionErrorDialog();
            return;
        }
        new MaterialDialog.Builder(getContext())
                .title(R.string.popup_error)
                .content(message)
                .cancelable(false)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .show();
    }

    /**
     * Shows device lost or stolen error dialog
     */
    public void showDeviceLostOrStolenErrorDialog() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.device_lost_stolen_title)
                .content(co.tallato.sdk.R.string.device_lost_stolen_body)
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive((dialog, which) -> {
                    onDeviceLostOrStolenButtonClick();
                    dialog.dismiss();
                }).show();
    }

    /**
     * Shows device time error dialog
     */
    public void showDeviceTimeErrorDialog() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.popup_error)
                .content(R.string.device_clock_off_message)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .onPositive((dialog, which) -> {
                    onDeviceTimeErrorButtonClick();
                    dialog.dismiss();
                }).show();
    }

    /**
     * Showing info dialog
     *
     * @param titleRes id of title
     * @param contentRes   id of content
     * @param positiveRes  id of positive text
     */
    public void showInfoDialog(int titleRes, int contentRes, int positiveRes) {
        // The resource ids are resolved to strings, then passed to the String overload.
        showInfoDialog(getString(titleRes), getString(contentRes), getString(positiveRes));
    }

    /**
     * Shows session expired error dialog
     *
     * @param message error message
     */
    public void showSessionExpiredError(String message) {
        // Not cancelable, so leaving it needs the positive button, which calls
        // onSessionExpiredButtonClick.
        new MaterialDialog.Builder(getContext())
                .title(R.string.v3_popup_error)
                .content(message)
                .cancelable(false)
                .positiveText(R.string.v3_popup_ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .onPositive((dialog, which) -> {
                    onSessionExpiredButtonClick();
                }).show();
    }

    /**
     * Showing info dialog
     *
     * @param title    dialog title
     * @param content  dialog content
     * @param positive dialog positive text
     */
    public void showInfoDialog(String title, String content, String positive) {
        new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(content)
                .positiveText(positive)
                .show();
    }

    /**
     * Returns layout to be inflated
     *
     * @return inflated layout
     */
    protected abstract int getLayoutRes();

    /**
     * The default is empty, so applyTints tints nothing.
     */
    protected int[] getTintableViewIdsForAccentColor() {
        return new int[0];
    }

    /**
     * No-op hook. Subclasses override it to react after the lost or stolen dialog is confirmed.
     */
    public void onDeviceLostOrStolenButtonClick() {
    }

    protected abstract void onInject();

    /**
     * No-op hook, called when the device time dialog is confirmed.
     */
    public void onDeviceTimeErrorButtonClick() {
    }

    /**
     * No-op hook, called when the session expired dialog is confirmed.
     */
    public void onSessionExpiredButtonClick() {
    }

    protected abstract void setAccentThemeColors();

    protected abstract void setBackgroundThemeColors();

    protected abstract void setDataThemeColors();
}
