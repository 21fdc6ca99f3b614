/*
 * Runs the ticket-use screen. The View interface lists the calls a screen receives, and Presenter
 * loads device passes, cloud passes, fare media and unread notification counts and pushes them to
 * that screen. loadContent starts key loading (which leads into fare media), pass loading and
 * notification loading one after another, and results return through onLocalPasses, onCloudPasses,
 * setRecentActivePasses and onError. Passes from both sources are grouped by
 * passCategoryTransformer into ACTIVE, NONACTIVE and LOCKED lists, and each locked pass gets a
 * lock reason. Shared state includes the device pass uuids that the cloud filter reads, the user
 * photo status that the photo check uses, and one expiration timer that both sources replace.
 * initialize must run with an attached view to register the VPT download receiver, and cleanUp
 * reverses it.
 */
package co.tallato.use_tickets;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArraySet;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Inject;

import co.tallato.CustomerMobileApp;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.domain.error.TallatoException;
import co.tallato.domain.interactor.UseCase;
import co.tallato.domain.interactor.credit_pass.CreditPassUseCase;
import co.tallato.domain.interactor.fare_medium.FareMediumRequestValues;
import co.tallato.domain.interactor.fare_medium.GetFareMedia;
import co.tallato.domain.interactor.fare_medium.GetFareMediumContents;
import co.tallato.domain.interactor.notification.GetUnreadNotificationsCount;
import co.tallato.domain.interactor.passes.TransferPassUseCaseV1;
import co.tallato.domain.interactor.passes.TransferPassUseCaseValue;
import co.tallato.domain.interactor.resend_receipt.ResendReceiptUseCase;
import co.tallato.domain.interactor.resend_receipt.ResendReceiptUseCaseValue;
import co.tallato.domain.interactor.userphoto.GetUserPhotoStatus;
import co.tallato.domain.model.common.BMError;
import co.tallato.domain.model.common.Data;
import co.tallato.domain.model.common.Result;
import co.tallato.domain.model.credit_pass.CreditPassRequest;
import co.tallato.domain.model.fare_medium.FareMedium;
import co.tallato.domain.model.fare_medium.fare_contents.FareMediumContents;
import co.tallato.gtfs.GtfsUpdater_new;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxEventBus;
import co.tallato.helpers.RxUtils;
import co.tallato.mvp.MvpBasePresenter;
import co.tallato.mvp.MvpView;
import co.tallato.sdk.BMErrors;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.Event;
import co.tallato.sdk.GetActivePasses;
import co.tallato.sdk.GetAvailablePasses;
import co.tallato.sdk.GetPasses;
import co.tallato.sdk.GetRecentActivePasses;
import co.tallato.sdk.Pass;
import co.tallato.sdk.PassCacheDatabaseManager;
import co.tallato.sdk.PassEvent;
import co.tallato.sdk.Passes;
import co.tallato.sdk.PassesActivationCalculator;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.sdk.network_impl.BaseNetworkRequestCallback;
import co.tallato.sdk.passcache.PassCacheManager;
import co.tallato.securityquestion.UserSecurityQuestionChecker;
import co.tallato.ticket_storage.TicketStorageHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Groups the screen contract and its presenter and holds no members of its own.
 */
public interface UseTickets {
    /**
     * Every call the presenter makes on the screen. getActivityContext and
     * getPassFromAdapterWithUuid are the only methods here that return a value to the presenter.
     */
    interface View extends MvpView {
        void onLoadingStarted();

        /**
         * statusCode receives the number of categorized device passes. It is 0 with a null list
         * when categorization fails, so implementations must accept a null list.
         */
        void localPassesLoaded(int statusCode, List<Pass> localAllPasses);

        void enforceSecurityQuestions();

        /**
         * Called when cloud categorization succeeds and also when it fails, so the screen stops
         * waiting on cloud data either way.
         */
        void cloudPassesLoaded();

        void onPassVPTDownloaded(Pass pass);

        void setUnreadNotificationsCount(int count);

        /**
         * Called only when at least one active cloud pass reports an activated unlimited pass, so
         * this method never receives an empty set.
         */
        void setUnlimitedPasses(Set<Pass> unlimitedPasses);

        void setFareMediums(List<FareMedium> fareMedia);

        void updateFareMedium(FareMedium fareMedium);

        void setAvailablePasses(List<Pass> availablePasses);

        void setActivePasses(List<Pass> activePasses);

        void setDeviceAvailablePasses(List<Pass> deviceAvailablePasses);

        /**
         * Used to rebuild a pass from a VPT download broadcast that carries a uuid but no
         * parcelable pass.
         */
        Pass getPassFromAdapterWithUuid(String uuid);

        void showLoading();

        void hideLoading();

        void setSwipeRefreshingState();

        void setSwipeRefreshingFalse();

        void hideRefreshIndicatorIfCloudLoaded();

        void setRecentActivePasses(List<Pass> recent);

        /**
         * Called from the expiration timer's own background thread after the pass cache has been
         * evicted, not from the main thread.
         */
        void loadPassesOnExpiration();

        void showNoVirtualFareMediumView();

        void showCloudPassesErrorDialog();

        void showDeviceTimeErrorDialog();

        void showDeviceLostOrStolenError();

        void showSessionExpiredErrorDialog(String message);

        void showAppUpdateDialog(String message);

        void defaultError(String message);

        void closeSession();

        Context getActivityContext();

        void showCreditPassDialog(boolean success, String message);

        void onRefresh();

    }

    /**
     * Passes itself to bmNetwork as the callback for the four SDK pass requests it implements.
     * Results can arrive after the screen detaches, so most view calls are guarded by
     * isViewAttached.
     */
    class Presenter extends MvpBasePresenter<View> implements
            GetPasses.GetPassesCallback,
            GetAvailablePasses.GetPassesCallback,
            GetRecentActivePasses.GetRecentActivePassesCallback,
            GetActivePasses.GetPassesCallback {

        /**
         * Uuids of the latest device pass batch. onLocalPasses replaces them, and
         * unlockedPassFilter reads them to keep cloud copies of device passes out of the cloud
         * lists.
         */
        private final List<String> localPassUuids = new ArrayList<>();
        @Inject RxUtils rxUtils;
        /**
         * Network entry point for private keys, passes and recent active passes. Pass results come
         * back through this presenter's callback methods.
         */
        @Inject BMNetwork bmNetwork;
        /**
         * Receives a VptDownloaded event after each VPT download broadcast that yields a pass.
         */
        @Inject RxEventBus eventBus;
        @Inject CreditPassUseCase creditPassUseCase;
        @Inject GetUnreadNotificationsCount getUnreadNotificationsCount;
        @Inject GetFareMedia getFareMedia;
        @Inject GetFareMediumContents getFareMediumContents;
        @Inject GetUserPhotoStatus getUserPhotoStatus;
        @Inject AnalyticsPlatformAdapter analyticsPlatformAdapter;
        @Inject SharedPreferences sharedPreferences;
        /**
         * Source of every organization setting read here: payload type, fare medium and pass row
         * configs, photo validation, notifications and the GTFS URL.
         */
        @Inject ConfHelper confHelper;
        @Inject UserSecurityQuestionChecker userSecurityQuestionChecker;
        @Inject TransferPassUseCaseV1 transferPassUseCaseV1;
        @Inject ResendReceiptUseCase resendReceiptUseCase;
        /**
         * Read only by setIncommConfigForAvailable, to capture the storage location ordinal.
         */
        @Inject TicketStorageHelper ticketStorageHelper;
        /**
         * Holds the categorization subscriptions so cleanUp can cancel them. clear, rather than
         * unsubscribe, keeps the composite usable after cleanUp.
         */
        private final CompositeSubscription subscriptions = new CompositeSubscription();
        /**
         * Runs on cloud passes before categorization. Returning false removes a pass from every
         * cloud list, and null passes and passes locked to this installation are removed here.
         */
        private final Func1<Pass, Boolean> unlockedPassFilter = pass -> {
            if (pass == null) {
                return false;
            }

            // skip passes locked to this device
            if (TallatoSDK.SDKUtility.getAppInstallationId().equals(pass.getLockedToDeviceAppInstallationId())) {
                return false;
            }

            // invalidate that which we've already loaded
            if (localPassUuids.contains(pass.getUuid())) {
                // A cloud pass that is already on the device is dropped and the screen is asked to
                // refresh. This runs once per matching pass, so three overlapping passes cause
                // three onRefresh calls.
                if (isViewAttached()) {
                    getView().onRefresh();
                }
                return false;
            }
            return true;
        };
        /**
         * One instance per presenter, so the unregister in cleanUp matches the register in
         * initialize.
         */
        private final VPTDownloadReceiver vptDownloadReceiver = new VPTDownloadReceiver();
        /**
         * Set once the security question prompt has been shown and never reset, so the prompt
         * appears at most once per presenter.
         */
        private boolean securityQuestionsEnforced;
        /**
         * Shared by device and cloud results. Each scheduleExpirationTimer call cancels the
         * previous timer, so only the tasks of the most recent batch remain.
         */
        private Timer expirationTimer;
        /**
         * Allows onCloudPasses to divert to the available-pass request only once. The
         * four-argument loadContent sets it back to true.
         */
        private boolean initialLoad = true;
        /**
         * When true, onCloudPasses checks ticketStorageLocationOrdinal before it handles cloud
         * passes. Set by setIncommConfigForAvailable and cleared after the one-time diversion.
         */
        private boolean incommAvailableConfig = false;
        /**
         * Captured when setIncommConfigForAvailable runs. onCloudPasses treats 0 and 1 differently
         * and does nothing for other values while the config is on.
         */
        private int ticketStorageLocationOrdinal = 0;

        Presenter() {
            CustomerMobileApp.Companion.getComponent().inject(this);
        }

        /**
         * Wraps one pass in a one-element list for the SDK display call. Does nothing without an
         * attached view, because the context comes from the view.
         */
        void activateTickets(Pass pass) {
            if (isViewAttached()) {
                ArrayList<Pass> passes = new ArrayList<Pass>() {
                    {
                        add(pass);
                    }
                };
                TallatoSDK.SDKUtility.displayTickets(getView().getActivityContext(), passes);

            }
        }

        /**
         * Copies the given passes into a new list before the SDK call, so later changes to
         * passList do not reach that call.
         */
        void activateTickets(List<Pass> passList) {
            if (isViewAttached()) {
                ArrayList<Pass> passes = new ArrayList<Pass>() {
                    {
                        addAll(passList);
                    }
                };
                TallatoSDK.SDKUtility.displayTickets(getView().getActivityContext(), passes);
            }
        }

        /**
         * Matched against each pass's allowed photo statuses. Stays MISSING until a photo status
         * request returns a non-empty value.
         */
        private String userPhotoStatus = "MISSING";
        /**
         * Set to true when an inactive virtual medium whose state is not 2 is seen. Nothing in
         * this class resets it.
         */
        boolean hasInactiveFareMedium;
        /**
         * When true, the next checkFlagAndLoadFaremedium does a single fetch without reload and
         * then clears the flag.
         */
        boolean fareMediumsReloadPending = false;

        /**
         * Registers the receiver only while a view is attached. If no view is attached, this call
         * registers nothing and VPT download broadcasts are not received.
         */
        void initialize() {
            if (isViewAttached()) {
                IntentFilter filter = new IntentFilter("ACTION_VPT_DOWNLOAD_COMPLETE");
                LocalBroadcastManager.getInstance(getView().getActivityContext()).registerReceiver(vptDownloadReceiver, filter);
            }
        }

        /**
         * Unregisters the receiver (only when an activity is given), cancels categorization
         * subscriptions, forgets the device uuids and cancels the timer. The timer reference stays
         * set, and cancelling a Timer a second time in scheduleExpirationTimer has no further
         * effect.
         */
        void cleanUp(Activity activity) {
            if (activity != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(vptDownloadReceiver);
            }
            subscriptions.clear();
            localPassUuids.clear();
            if (expirationTimer != null) {
                expirationTimer.cancel();
            }
        }

        /**
         * The uuid extra is required: without it the result is null even when a parcelable pass is
         * present. With a uuid, the parcelable pass is used; the view's adapter is searched only
         * when that pass is absent. For example, uuid "u1" and no parcelable returns
         * getPassFromAdapterWithUuid("u1"). The caller must check that a view is attached.
         */
        private Pass extractPassFromIntent(Intent intent) {
            Pass pass = intent.getParcelableExtra("EXTRA_KEY_PASS");
            String passUuid = intent.getStringExtra("EXTRA_KEY_PASS_UUID");
            boolean useUuidToRetrievePass = pass == null;

            return (passUuid == null) ? null :
                    (useUuidToRetrievePass) ? getView().getPassFromAdapterWithUuid(passUuid) : pass;
        }

        /**
         * Fetches private keys only for payload types that need them, then goes on to fare media;
         * when no keys are needed it goes straight to fare media. Any key error hides the
         * indicators and skips fare media entirely.
         */
        private void loadPrivateKeys() {
            if (isViewAttached()) {
                if (isRequiringPrivateKey()) {
                    if (isViewAttached()) {
                        getView().showLoading();
                    }
                    bmNetwork.getPrivateKeys(getView().getActivityContext(), new BaseNetworkRequestCallback() {
                        @Override
                        public void onNetworkRequestSuccessWithResponse(Object result) {
                            // Fare media loading depends on the keys, so on this path it starts
                            // only after the keys arrive.
                            checkFlagAndLoadFaremedium();
                        }

                        @Override
                        public void onNetworkRequestSuccessWithError(co.tallato.sdk.BMError bmError) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().setSwipeRefreshingFalse();
                            }
                            // Code 10000 shows the update dialog in place of the generic error
                            // message.
                            if (10000 == bmError.getCode()) {
                                if (isViewAttached()) {
                                    getView().showAppUpdateDialog(bmError.getMessage());
                                }
                            } else if (isViewAttached()) {
                                getView().defaultError(bmError.getMessage());
                            }
                        }

                        @Override
                        public void onNetworkRequestSuccessWithUnexpectedError() {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().setSwipeRefreshingFalse();
                            }
                        }

                        @Override
                        public void onNetworkRequestSuccessfullyCompleted() {
                        }

                        @Override
                        public void onNetworkRequestSuccessWithDeviceTimeError() {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().setSwipeRefreshingFalse();
                                getView().showDeviceTimeErrorDialog();
                            }
                        }

                        @Override
                        public <T> void onNetworkRequestSuccessWithResponse(ArrayList<T> list) {
                        }
                    });
                } else {


                    checkFlagAndLoadFaremedium();

                }
            }
        }

        /**
         * A pending flag asks for one fetch without reload. Otherwise reload=true is used, and
         * loadFareMediums follows that with its own reload=false fetch. The flag is cleared right
         * after the asynchronous request starts, not when it finishes.
         */
        void checkFlagAndLoadFaremedium() {

            if (fareMediumsReloadPending) {
                loadFareMediums(false);
                fareMediumsReloadPending = false;

            } else {

                loadFareMediums(true);
            }

        }

        /**
         * Any exception along the configuration chain, such as a missing organization or a null
         * payload type, gives false. The comparison ignores case.
         */
        boolean isPayloadTypeINIT() {
            try {
                String payloadType = confHelper.getOrganization().getPassConfiguration().getBarcodeValidation().getPayloadType();
                if (payloadType.equalsIgnoreCase("INIT Payload")) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            return false;
        }

        /**
         * Same lookup as isPayloadTypeINIT, checked against a different payload name.
         */
        boolean isPayloadTypeUIC() {
            try {
                String payloadType = confHelper.getOrganization().getPassConfiguration().getBarcodeValidation().getPayloadType();
                if (payloadType.equalsIgnoreCase("KAPSCH PAYLOAD")) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }

            return false;
        }

        /**
         * True when either payload check matches. Each check reads the configuration again.
         */
        public boolean isRequiringPrivateKey() {
            return isPayloadTypeINIT() || isPayloadTypeUIC();
        }

        /**
         * Starts key loading (and through it fare media), pass loading and notification loading
         * without waiting on any of them. Their results arrive on their own and in any order.
         */
        void loadContent() {
            if (isViewAttached()) {
                getView().onLoadingStarted();
                loadPrivateKeys();
                loadPasses();
                loadNotifications();
            } else {
                Timber.d("Skipped");
            }
        }

        /**
         * Resets initialLoad to true before requesting. onCloudPasses calls this method, so it
         * must clear initialLoad after this call returns.
         */
        void loadContent(Enum passType, String kind, String limit, String offset) {
            if (isViewAttached()) {
                initialLoad = true;
                getView().onLoadingStarted();
                loadPrivateKeys();
                loadPasses(passType, kind, limit, offset);
                loadNotifications();
            } else {
                Timber.d("Skipped");
            }
        }

        /**
         * Sends one request per medium. Each result updates its medium as it arrives, in any
         * order. Only TallatoException errors reach the user; other errors are ignored.
         */
        private void loadFareMediumContents(List<FareMedium> fareMedia, boolean reload) {
            for (FareMedium fareMedium : fareMedia) {
                getFareMediumContents.singleExecute(new FareMediumRequestValues(fareMedium.getUuid(), reload), new SingleSubscriber<FareMediumContents>() {
                    @Override
                    public void onSuccess(FareMediumContents fareMediumContents) {
                        // Fills in the same FareMedium object that was given to setFareMediums,
                        // then asks the view to refresh that entry.
                        fareMedium.setFareMediumContents(fareMediumContents);
                        if (isViewAttached()) {
                            getView().updateFareMedium(fareMedium);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (error instanceof TallatoException) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().defaultError(((TallatoException) error).getUserFacingMessage());
                            }
                        }
                    }
                });

            }
        }

        /**
         * Does nothing when no fare medium configs exist. A reload=true fetch is followed by a
         * reload=false fetch: from onError whether or not a view is attached, and from onSuccess
         * only while one is. The reload=false result hides the indicators and shows the empty
         * view.
         */
        void loadFareMediums(boolean reload) {
            if (confHelper.getOrganizationFareMediumConfigs() != null && !confHelper.getOrganizationFareMediumConfigs().isEmpty()) {
                getFareMedia.singleExecute(new FareMediumRequestValues("", reload, true), new SingleSubscriber<List<FareMedium>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof TallatoException) {
                            TallatoException exception = (TallatoException) e;

                            // Code 10000 shows only the update dialog and leaves the loading
                            // indicators as they are.
                            if (exception.getStatusCode() == 10000) {
                                if (isViewAttached()) {
                                    getView().showAppUpdateDialog(e.getMessage());
                                }
                            } else if (isViewAttached()) {
                                getView().hideLoading();
                                getView().setSwipeRefreshingFalse();
                                getView().defaultError(exception.getUserFacingMessage());
                                getView().showNoVirtualFareMediumView();
                            }
                        }
                        if (reload) {
                            loadFareMediums(false);
                        }
                    }

                    @Override
                    public void onSuccess(List<FareMedium> fareMedia) {
                        if (isViewAttached()) {
                            if (!fareMedia.isEmpty()) {
                                List<FareMedium> filteredFareMedia = new ArrayList<>();
                                for (FareMedium fareMedium : fareMedia) {
                                    // 220: virtual fare medium
                                    if (fareMedium.getType() == 220) {
                                        // Active virtual media are kept. Inactive ones only set
                                        // hasInactiveFareMedium, unless their state is 2, and
                                        // media of other types are skipped.
                                        if (fareMedium.getActiveFareMedium()) {
                                            filteredFareMedia.add(fareMedium);
                                        } else {
                                            if (fareMedium.getState() != 2) {
                                                hasInactiveFareMedium = true;
                                            }
                                        }
                                    }
                                }

                                if (!filteredFareMedia.isEmpty()) {
                                    // Sorts by ascending state; for example, states 3, 0 and 1
                                    // come out as 0, 1, 3.
                                    Collections.sort(filteredFareMedia, new Comparator<FareMedium>() {
                                        @Override
                                        public int compare(FareMedium lhs, FareMedium rhs) {
                                            return lhs.getState() - rhs.getState();
                                        }
                                    });

                                    getView().setFareMediums(filteredFareMedia);
                                    // Loads contents only for the media that passed the filter,
                                    // using the same reload flag.
                                    loadFareMediumContents(filteredFareMedia, reload);
                                } else {
                                    // With reload=true the empty view waits for the follow-up
                                    // reload=false result.
                                    if (!reload) {
                                        getView().showNoVirtualFareMediumView();
                                    }
                                }
                                if (!reload) {
                                    getView().hideLoading();
                                    getView().setSwipeRefreshingFalse();
                                }
                            } else if (!reload) {
                                getView().hideLoading();
                                getView().setSwipeRefreshingFalse();
                                getView().showNoVirtualFareMediumView();
                            } else {
                                // An empty reload=true result keeps the loading indicator up until
                                // the follow-up fetch answers.
                                if (isViewAttached()) {
                                    getView().showLoading();
                                }
                            }

                            if (reload) {
                                loadFareMediums(false);
                            }

                        }
                    }
                });
            }

        }


        /**
         * The checker's callback can run later. The flag means repeated calls show the prompt at
         * most once, and a null view skips it without setting the flag.
         */
        public void checkIfSecurityQuestionsAreAnswered() {
            userSecurityQuestionChecker.checkIfEmpty(() -> {
                if (getView() != null && !securityQuestionsEnforced) {
                    securityQuestionsEnforced = true;
                    getView().enforceSecurityQuestions();
                }
            });
        }

        /**
         * Uses the view as the lifecycle owner. Loading shows the spinner; success and failure
         * hide it and show the result dialog, and failure shows the message of the first error.
         */
        void creditPass(CreditPassRequest request, String passUuid) {
            LifecycleOwner viewOwner = isViewAttached() ? (LifecycleOwner) getView() : null;
            creditPassUseCase.getLiveData(new CreditPassUseCase.CreditPassUseCaseValue(request, passUuid))
                    .observe(viewOwner, creditPassResult -> {
                        if (creditPassResult instanceof Result.Loading && isViewAttached()) {
                            getView().showLoading();
                        }

                        if (creditPassResult instanceof Result.Success && isViewAttached()) {
                            getView().hideLoading();
                            getView().showCreditPassDialog(true, "");
                        }

                        if (creditPassResult instanceof Result.Failure) {
                            // Reads the first error before the attachment check, so a failure must
                            // carry at least one error.
                            BMError error = ((Result.Failure) creditPassResult).getBmError().get(0);
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showCreditPassDialog(false, error.getMessage());
                            }
                        }
                    });
        }

        /**
         * Sends no pass request unless pass row configs exist. With photo validation on, the photo
         * status is fetched first so categorization sees the current value. A failed status
         * request still requests passes through doOnError, and the error is then logged.
         */
        private void loadPasses() {
            if (confHelper.getOrganizationPassRowConfigs() != null && !confHelper.getOrganizationPassRowConfigs().isEmpty()) {
                if (confHelper.isPhotoValidationEnabled()) {
                    getUserPhotoStatus.getObservable(new UseCase.EmptyRequestValues())
                            .doOnError(e -> doGetPasses())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String userPhotoStatus) {
                                    Timber.d("User photo status: %s", userPhotoStatus);

                                    // An empty status keeps the previous value instead of
                                    // replacing it.
                                    if (!TextUtils.isEmpty(userPhotoStatus)) {
                                        Presenter.this.userPhotoStatus = userPhotoStatus;
                                    }

                                    doGetPasses();
                                }
                            }, Timber::e);
                } else {
                    doGetPasses();
                }
            }
        }

        /**
         * Same order of steps as loadPasses, ending in the filtered available or active request.
         */
        private void loadPasses(Enum passType, String kind, String limit, String offset) {
            if (confHelper.getOrganizationPassRowConfigs() != null && !confHelper.getOrganizationPassRowConfigs().isEmpty()) {
                if (confHelper.isPhotoValidationEnabled()) {
                    getUserPhotoStatus.getObservable(new UseCase.EmptyRequestValues())
                            .doOnError(e -> getPasses(passType, kind, limit, offset))
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String userPhotoStatus) {
                                    Timber.d("User photo status: %s", userPhotoStatus);

                                    if (!TextUtils.isEmpty(userPhotoStatus)) {
                                        Presenter.this.userPhotoStatus = userPhotoStatus;
                                    }

                                    getPasses(passType, kind, limit, offset);
                                }
                            }, Timber::e);
                } else {
                    getPasses(passType, kind, limit, offset);
                }
            }
        }

        /**
         * AVAILABLE goes to the available request. Any other type, including null, goes to the
         * active request, which does not take the offset.
         */
        private void getPasses(Enum passType, String kind, String limit, String offset) {
            if (passType == PassType.AVAILABLE) {
                doGetAvailablePasses(kind, limit, offset);
            } else {
                doGetActivePasses(kind, limit);
            }
        }

        /**
         * The response comes back through the callback methods this presenter implements.
         */
        private void doGetPasses() {
            if (isViewAttached()) {
                bmNetwork.getPasses(getView().getActivityContext(), this);
            }
        }

        private void doGetAvailablePasses(String kind, String limit, String offset) {
            if (isViewAttached()) {
                bmNetwork.getAvailablePasses(getView().getActivityContext(), this, kind, limit, offset);
            }
        }

        private void doGetActivePasses(String kind, String limit) {
            if (isViewAttached()) {
                bmNetwork.getActivePasses(getView().getActivityContext(), this, kind, limit);
            }
        }

        /**
         * Updates GTFS data only when the configured URL is non-null and non-empty. Any exception,
         * including from the updater, is printed and swallowed.
         */
        void downloadGTFS() {
            try {
                if ((confHelper.getGTFSURL() != null) && (!confHelper.getGTFSURL().equals(""))) {
                    GtfsUpdater_new.getInstance(getView().getActivityContext(), confHelper.getGTFSURL()).update();
                }
            } catch (Exception e) {
                // TODO: we need better error handling
                e.printStackTrace();
            }
        }

        /**
         * Drops every pass held by PassCacheManager. The VPT receiver calls it before rebuilding a
         * pass.
         */
        void clearPassCache() {
            PassCacheManager.get().evictAll();
        }

        /**
         * Handles cloud passes when incommAvailableConfig is off, or when it is on and the storage
         * ordinal is 1. With the config on, ordinal 0 and initialLoad true, the first call
         * requests available passes instead; the config is then off, so later calls take the first
         * branch. Other combinations do nothing.
         */
        @Override
        public void onCloudPasses(Passes passes) {
            if (!incommAvailableConfig ||
                    (incommAvailableConfig && ticketStorageLocationOrdinal == 1)) {
                Timber.d("onCloudPasses: passes: %s", passes.getPasses().size());
                scheduleExpirationTimer(passes.getPasses());
                handleCloudPasses(passes);
            } else if (incommAvailableConfig && initialLoad && ticketStorageLocationOrdinal == 0) {
                // load available passes once, then turn the config off
                loadContent(PassType.AVAILABLE, "usable", "10", "1");
                // Must come after loadContent, which sets initialLoad back to true.
                initialLoad = false;
                incommAvailableConfig = false;
            }
        }

        /**
         * Removes duplicates, applies unlockedPassFilter, groups the passes with
         * passCategoryTransformer and appends the server's locked passes to LOCKED. The result is
         * delivered once as a single map.
         */
        private void handleCloudPasses(Passes passes) {

            Subscription subscription =
                    Observable
                            .from(passes.getPasses())
                            .distinct()
                            .compose(rxUtils.applySchedulers())
                            .filter(unlockedPassFilter)
                            .toList()
                            .compose(passCategoryTransformer("CLOUD"))
                            .map(lockedPassMergeMapper(passes.getLockedPasses()))
                            .compose(rxUtils.applySchedulers())
                            .toSingle()
                            .doOnSuccess(cloudPassesHashmap -> {
                                if (isViewAttached()) {
                                    Set<Pass> unlimitedPasses = new ArraySet<>();

                                    List<Pass> nonLockedPasses = new ArrayList<>();
                                    List<Pass> activePasses = new ArrayList<>();
                                    activePasses.addAll(cloudPassesHashmap.get("ACTIVE"));
                                    nonLockedPasses.addAll(cloudPassesHashmap.get("NONACTIVE"));
                                    nonLockedPasses.addAll(cloudPassesHashmap.get("LOCKED"));
                                    // The available list is NONACTIVE followed by LOCKED, and
                                    // LOCKED here includes the server-reported locked passes.
                                    getView().setAvailablePasses(nonLockedPasses);

                                    // Unlimited passes are taken from ACTIVE only; NONACTIVE and
                                    // LOCKED passes are never checked.
                                    for (Pass pass : cloudPassesHashmap.get("ACTIVE")) {
                                        if (pass.isUnlimitedPassActivated()) {
                                            unlimitedPasses.add(pass);
                                        }
                                    }

                                    if (unlimitedPasses.size() > 0) {
                                        getView().setUnlimitedPasses(unlimitedPasses);
                                    }

                                    getView().cloudPassesLoaded();
                                    getView().setSwipeRefreshingState();
                                }
                            })
                            .doOnError(e -> {
                                Timber.e(e);

                                // On failure the screen is still told that cloud loading ended, so
                                // the refresh state does not stay waiting.
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().cloudPassesLoaded();
                                    getView().setSwipeRefreshingState();
                                }
                            })
                            .subscribe();

            // Stored so cleanUp can cancel a categorization still in progress.
            subscriptions.add(subscription);
        }

        /**
         * Reads the storage location now, not when cloud passes arrive, so onCloudPasses sees a
         * later change only after this method is called again.
         */
        void setIncommConfigForAvailable(boolean incommConfigForAvailable) {
            incommAvailableConfig = incommConfigForAvailable;
            this.ticketStorageLocationOrdinal = this.ticketStorageHelper.getTicketStorageLocation().ordinal();
        }

        /**
         * Replaces the expiration timer with one built from the device passes, which drops any
         * timer set from cloud passes. localPassUuids is then rebuilt from this batch, so cloud
         * passes with the same uuids are filtered out from then on.
         */
        @Override
        public void onLocalPasses(ArrayList<Pass> passes) {
            Timber.d("onLocalPasses: passes: %s", passes.size());
            scheduleExpirationTimer(passes);
            handleLocalPasses(passes);

            // Get Active recent passes
            if (isViewAttached()) {
                // Recent active passes are requested after every device batch, and the answer
                // arrives in setRecentActivePasses.
                bmNetwork.getRecentActivePasses(getView().getActivityContext(), this);
            }

            // remember the uuids of the local passes
            localPassUuids.clear();

            if (passes.size() > 0) {
                for (Pass pass : passes) {
                    localPassUuids.add(pass.getUuid());
                }
            }
        }

        /**
         * Callback for getRecentActivePasses. onError also sends the view an empty list for the
         * codes that log out or report a device time error.
         */
        @Override
        public void setRecentActivePasses(List<Pass> passes) {
            if (isViewAttached()) {
                getView().setRecentActivePasses(passes);
            }
        }

        /**
         * The result's lifecycle owner is the calling fragment when given, otherwise the view.
         * Only UseTicketsAvailableFragment and UseTicketsActiveFragment get dialogs. Success
         * counts only when the returned data reports success. Failure uses the first error's
         * message and is skipped when there is no fragment or the message is null. Analytics are
         * sent only in those handled cases.
         */
        @SuppressWarnings("StatementWithEmptyBody")
        public void resendReceipt(Activity activity, String passUUID, Fragment callingFragment) {

            if (activity == null) {
                return;
            }

            LifecycleOwner viewOwner = null;
            if (isViewAttached()) {
                viewOwner = (LifecycleOwner) getView();
            }

            LifecycleOwner fragmentOwner = null;
            if (callingFragment != null) {
                fragmentOwner = callingFragment;
            }

            resendReceiptUseCase.getLiveData(new ResendReceiptUseCaseValue(passUUID)).observe(fragmentOwner != null ? fragmentOwner : viewOwner, receiptResult -> {
                if (receiptResult instanceof Result.Loading) {
                    if (callingFragment != null) {
                        if (callingFragment instanceof UseTicketsAvailableFragment) {
                            ((UseTicketsAvailableFragment) callingFragment).showResendReceiptDialog();
                        } else if (callingFragment instanceof UseTicketsActiveFragment) {
                            ((UseTicketsActiveFragment) callingFragment).showResendReceiptDialog();
                        }
                    }
                }

                if (receiptResult instanceof Result.Success) {
                    if (callingFragment != null) {
                        Data data = (Data) ((Result.Success) receiptResult).getData();
                        String currentScreen = "available";
                        if (data.getSuccess()) {
                            if (callingFragment instanceof UseTicketsAvailableFragment) {
                                currentScreen = "available";
                                ((UseTicketsAvailableFragment) callingFragment).hideResendReceiptDialog();
                                ((UseTicketsAvailableFragment) callingFragment).showResendReceiptResultDialog();
                            } else {
                                if (callingFragment instanceof UseTicketsActiveFragment) {
                                    ((UseTicketsActiveFragment) callingFragment).hideResendReceiptDialog();
                                    ((UseTicketsActiveFragment) callingFragment).showResendReceiptResultDialog();
                                }
                                // Any fragment that is not UseTicketsAvailableFragment is reported
                                // as the active screen, even when it is neither of the two types.
                                currentScreen = "active";
                            }

                            analyticsPlatformAdapter.featureResendReceipt(
                                    currentScreen,
                                    passUUID,
                                    "success",
                                    ""
                            );
                        }
                    }

                }

                if (receiptResult instanceof Result.Failure) {
                    Result.Failure failureResult = (Result.Failure) receiptResult;
                    List<BMError> errorList = failureResult.getBmError();

                    // Reads the first error before any null check, so a failure must carry at
                    // least one error.
                    String errorMessage = errorList.get(0).getMessage();
                    String currentScreen = "available";
                    if (callingFragment != null && errorMessage != null) {
                        if (callingFragment instanceof UseTicketsAvailableFragment) {
                            currentScreen = "available";
                            ((UseTicketsAvailableFragment) callingFragment).hideResendReceiptDialog();
                            ((UseTicketsAvailableFragment) callingFragment).showDefaultErrorDialog(errorMessage);
                        } else {
                            if (callingFragment instanceof UseTicketsActiveFragment) {
                                ((UseTicketsActiveFragment) callingFragment).hideResendReceiptDialog();
                                ((UseTicketsActiveFragment) callingFragment).showDefaultErrorDialog(errorMessage);
                            }
                            currentScreen = "active";
                        }

                        analyticsPlatformAdapter.featureResendReceipt(
                                currentScreen,
                                passUUID,
                                "failure",
                                errorMessage);
                    }
                }
            });
        }


        /**
         * screen 0 marks the pass as coming from the device; any other value marks it as cloud.
         * The origin goes to the transfer request and to analytics. Unlike resendReceipt,
         * analytics are recorded for both success and failure even without a calling fragment.
         */
        public void transferPass(Activity activity, Pass pass, int screen, Fragment callingFragment) {

            if (activity == null) {
                return;
            }

            String passOrigin;
            if (screen == 0) { //local passes
                passOrigin = "device";
            } else {
                passOrigin = "cloud";
            }

            LifecycleOwner viewOwner = null;
            if (isViewAttached()) {
                viewOwner = (LifecycleOwner) getView();
            }

            LifecycleOwner fragmentOwner = null;
            if (callingFragment != null) {
                fragmentOwner = callingFragment;
            }

            String finalPassOrigin = passOrigin;
            transferPassUseCaseV1.getLiveData(new TransferPassUseCaseValue(pass.getUuid(), passOrigin)).observe(fragmentOwner != null ? fragmentOwner : viewOwner, transferPassResult -> {
                if (transferPassResult instanceof Result.Loading) {
                    if (callingFragment != null) {
                        if (callingFragment instanceof UseTicketsAvailableFragment) {
                            ((UseTicketsAvailableFragment) callingFragment).showTransferPassDialog();
                        } else if (callingFragment instanceof UseTicketsActiveFragment) {
                            ((UseTicketsActiveFragment) callingFragment).showTransferPassDialog();
                        }
                    }
                }

                if (transferPassResult instanceof Result.Success) {
                    if (callingFragment != null) {
                        if (callingFragment instanceof UseTicketsAvailableFragment) {
                            ((UseTicketsAvailableFragment) callingFragment).hideTransferPassDialog();
                        } else if (callingFragment instanceof UseTicketsActiveFragment) {
                            ((UseTicketsActiveFragment) callingFragment).hideTransferPassDialog();
                        }
                    }

                    analyticsPlatformAdapter.featureTransferPass(
                            "use_tickets",
                            finalPassOrigin,
                            pass.getProductLabelName(),
                            pass.getProductUuid(),
                            "success",
                            ""
                    );
                }

                if (transferPassResult instanceof Result.Failure) {
                    Result.Failure failureResult = (Result.Failure) transferPassResult;
                    List<BMError> errorList = failureResult.getBmError();

                    // Requires at least one error in the failure list.
                    String errorMessage = errorList.get(0).getMessage();

                    if (callingFragment != null) {
                        if (callingFragment instanceof UseTicketsAvailableFragment) {
                            ((UseTicketsAvailableFragment) callingFragment).hideTransferPassDialog();
                            ((UseTicketsAvailableFragment) callingFragment).showDefaultErrorDialog(errorMessage);
                        } else if (callingFragment instanceof UseTicketsActiveFragment) {
                            ((UseTicketsActiveFragment) callingFragment).hideTransferPassDialog();
                            ((UseTicketsActiveFragment) callingFragment).showDefaultErrorDialog(errorMessage);
                        }
                    }

                    analyticsPlatformAdapter.featureTransferPass(
                            "use_tickets",
                            finalPassOrigin,
                            pass.getProductLabelName(),
                            pass.getProductUuid(),
                            "failure",
                            errorMessage);
                }
            });
        }

        /**
         * Cancels and purges the previous timer before building a new one, so tasks from the older
         * batch do not run. Each pass with a non-null earliest use end adds one LoadPassesTask.
         * Two such passes add two tasks and can cause two reloads, and a batch with none leaves an
         * empty timer.
         */
        private void scheduleExpirationTimer(List<Pass> passes) {
            if (expirationTimer != null) {
                expirationTimer.cancel();
                expirationTimer.purge();
            }

            expirationTimer = new Timer();

            for (Pass p : passes) {
                if (p.getEarliestPassUseEnd() != null) {
                    expirationTimer.schedule(new LoadPassesTask(), p.getEarliestPassUseEnd().getTime());
                }
            }

        }

        /**
         * Removes duplicates and groups the passes into one map. Unlike the cloud path, there is
         * no unlocked filter and no server locked list. ACTIVE feeds setActivePasses, NONACTIVE
         * plus LOCKED feed the device available list, and all three feed localPassesLoaded.
         */
        private void handleLocalPasses(ArrayList<Pass> passes) {

            Subscription subscription =
                    Observable
                            .from(passes)
                            .distinct()
                            .toList()
                            .compose(passCategoryTransformer("DEVICE"))
                            .compose(rxUtils.applySchedulers())
                            .toSingle()
                            .doOnSuccess(localPassesHashmap -> {
                                if (isViewAttached()) {
                                    List<Pass> activePasses = localPassesHashmap.get("ACTIVE");
                                    List<Pass> nonactivePasses = localPassesHashmap.get("NONACTIVE");
                                    List<Pass> lockedPasses = localPassesHashmap.get("LOCKED");
                                    List<Pass> localNonactivePasses = new ArrayList<>();

                                    List<Pass> totalPassList = new ArrayList<>();

                                    localNonactivePasses.addAll(localPassesHashmap.get("NONACTIVE"));
                                    localNonactivePasses.addAll(localPassesHashmap.get("LOCKED"));

                                    getView().setDeviceAvailablePasses(localNonactivePasses);
                                    getView().setActivePasses(localPassesHashmap.get("ACTIVE"));

                                    totalPassList.addAll(activePasses);
                                    totalPassList.addAll(nonactivePasses);
                                    totalPassList.addAll(lockedPasses);

                                    // The count is the sum of the three lists; for example, 2
                                    // active, 1 nonactive and 3 locked give 6. The list follows
                                    // the same active, nonactive, locked order. Used-up or expired
                                    // passes are in no list and are not counted.
                                    getView().localPassesLoaded(
                                            activePasses.size() + nonactivePasses.size() + lockedPasses.size(),
                                            totalPassList
                                    );
                                }
                            })
                            .doOnError(e -> {
                                Timber.e(e);
                                if (isViewAttached()) {
                                    getView().hideLoading();
                                    getView().hideRefreshIndicatorIfCloudLoaded();
                                    // A failure reports zero passes and a null list.
                                    getView().localPassesLoaded(0, null);
                                }
                            })
                            .subscribe();

            subscriptions.add(subscription);
        }

        /**
         * Returns a mapper that sets reason 1 on every server-reported locked pass and appends
         * them to the LOCKED list in place. For example, LOCKED [A] with server list [B, C]
         * becomes [A, B, C], and A keeps its own reason. These passes skip the state checks in
         * passCategoryTransformer.
         */
        private Func1<HashMap<String, List<Pass>>, HashMap<String, List<Pass>>> lockedPassMergeMapper(ArrayList<Pass> lockedPasses) {

            return passHashMap -> {

                for (Pass pass : lockedPasses) {
                    // categorize under the "LOCKED" category
                    pass.setLockedReason(1);
                }
                List<Pass> updatedLockedPassList = passHashMap.get("LOCKED");
                updatedLockedPassList.addAll(lockedPasses);
                passHashMap.put("LOCKED", updatedLockedPassList);
                return passHashMap;
            };
        }

        /**
         * Turns a pass list into a map with the keys ACTIVE, NONACTIVE and LOCKED. All three keys
         * are always present and any of the lists may be empty.
         */
        private Observable.Transformer<List<Pass>, HashMap<String, List<Pass>>> passCategoryTransformer(String type) {
            return passObservableList -> {
                return passObservableList.map(new Func1<List<Pass>, HashMap<String, List<Pass>>>() {

                    // True when the pass needs no VPT. Otherwise the first pass event with V3
                    // templates decides: its cached V3 template is looked up by event uuid, and
                    // the pass counts as downloaded when a visual template is cached for it. No
                    // such event, or any exception such as a missing cached template, gives false.
                    private boolean vptDownloaded(Pass pass) {
                        if (!pass.hasV3Templates()) {
                            return true; // if pass does not need a VPT
                        }

                        try {
                            for (PassEvent pe : pass.getPassEvents()) {
                                Event event = pe.getEvent();

                                if (event.getV3Templates().isEmpty()) {
                                    continue;
                                }

                                Context context = getView().getActivityContext();
                                String v3TemplateUuid = PassCacheDatabaseManager.getInstance(context)
                                        .getV3template(event.getUuid()).get(0).getUuid();

                                return !PassCacheDatabaseManager.getInstance(context)
                                        .getVisualPassTemplate(v3TemplateUuid).isEmpty();
                            }
                        } catch (Exception e) {
                            Timber.e(e.toString());
                            return false;
                        }

                        return false;
                    }

                    @Override
                    public HashMap<String, List<Pass>> call(List<Pass> passesFromList) {
                        List<Pass> activePasses = new ArrayList<>();
                        List<Pass> m_unlockedNonActivePasses = new ArrayList<>();
                        List<Pass> m_lockedPasses = new ArrayList<>();
                        HashMap<String, List<Pass>> passCategoryMap = new HashMap<>();

                        for (Pass pass : passesFromList) {

                            // Every check is computed for every pass, including passes later
                            // dropped as used up or expired.
                            boolean isDataErrorPass = pass.isDataError();     // pass has no data available
                            boolean isVPTDownloaded = vptDownloaded(pass); // pass has its VPT downloaded, or needs none
                            boolean isPassRestricted = pass.isPassActivationRestricted();
                            boolean isV3NotUpdated = !PassesActivationCalculator.hasUpdatedV3(Calendar.getInstance(), pass);
                            boolean isLockedToOtherDevice = isPassLockedToOtherDevice(pass);

                            boolean missingPhoto = !isPhotoRequirementsMet(pass);

                            Timber.tag("TAG").d("PASS ACTIVATED STATUS: " + pass.isUnlimitedPassActivated());
                            String passState = PassesActivationCalculator.getCurrentPassStatus(Calendar.getInstance(), pass);

                            // A status outside the switch leaves state at -1, and like 2 and 3 the
                            // pass goes into no list.
                            int state = -1;
                            switch (passState) {
                                case "USABLE":
                                    state = 0;
                                    break;
                                case "USING":
                                    state = 1;
                                    break;
                                case "USES_GONE":
                                    state = 2;
                                    break;
                                case "EXPIRED":
                                    state = 3;
                                    break;
                            }

                            // locked reasons: 1 other device, 2 VPT missing, 3 data error,
                            // 4 activation restricted, 5 V3 not updated, 6 photo requirements not met
                            switch (state) {
                                // Lock reasons are tried in a fixed order and the first match
                                // wins: 5, 1, 3, 2, 4, then 6. For example, a usable pass locked
                                // to another device and missing a photo gets reason 1. A usable
                                // pass that passes every check is ACTIVE only when its unlimited
                                // pass is activated, otherwise NONACTIVE.
                                case 0:
                                    if (isV3NotUpdated) {
                                        pass.setLockedReason(5);
                                        m_lockedPasses.add(pass);
                                    } else if (isLockedToOtherDevice) {
                                        pass.setLockedReason(1);
                                        m_lockedPasses.add(pass);
                                    } else if (isDataErrorPass) {
                                        pass.setLockedReason(3);
                                        m_lockedPasses.add(pass);
                                    } else if (!isVPTDownloaded) {
                                        pass.setLockedReason(2);
                                        m_lockedPasses.add(pass);
                                    } else if (isPassRestricted) {
                                        pass.setLockedReason(4);
                                        m_lockedPasses.add(pass);
                                    } else if (missingPhoto) {
                                        pass.setLockedReason(6);
                                        m_lockedPasses.add(pass);
                                    } else if (pass.isUnlimitedPassActivated()) {
                                        activePasses.add(pass);
                                    } else {
                                        m_unlockedNonActivePasses.add(pass);
                                    }
                                    break;
                                case 1:

                                    // Same lock order as the usable case, but a pass in use that
                                    // passes every check always goes to ACTIVE.
                                    if (isV3NotUpdated) {
                                        pass.setLockedReason(5);
                                        m_lockedPasses.add(pass);
                                    } else if (isLockedToOtherDevice) {
                                        pass.setLockedReason(1);
                                        m_lockedPasses.add(pass);
                                    } else if (isDataErrorPass) {
                                        pass.setLockedReason(3);
                                        m_lockedPasses.add(pass);
                                    } else if (!isVPTDownloaded) {
                                        pass.setLockedReason(2);
                                        m_lockedPasses.add(pass);
                                    } else if (isPassRestricted) {
                                        pass.setLockedReason(4);
                                        m_lockedPasses.add(pass);
                                    } else if (missingPhoto) {
                                        pass.setLockedReason(6);
                                        m_lockedPasses.add(pass);
                                    } else {
                                        Timber.tag("TAG").d("ACTIVE PASSES added: " + pass.getLabelName());
                                        activePasses.add(pass);
                                    }
                                    break;
                                // Used-up and expired passes are dropped from every list.
                                case 2:
                                case 3:
                                    break;
                            }

                        }
                        passCategoryMap.put("ACTIVE", activePasses);
                        passCategoryMap.put("NONACTIVE", m_unlockedNonActivePasses);
                        passCategoryMap.put("LOCKED", m_lockedPasses);


                        return passCategoryMap;
                    }
                });
            };
        }

        /**
         * An empty lock id means the pass is not locked. A non-empty id that differs from this
         * installation's id counts as locked elsewhere; one that matches does not.
         */
        private boolean isPassLockedToOtherDevice(Pass pass) {
            if (pass.getLockedToDeviceAppInstallationId().length() > 0) {
                return !TallatoSDK.SDKUtility.getAppInstallationId().equals(pass.getLockedToDeviceAppInstallationId());
            }

            return false;
        }

        /**
         * The requirement is met when photo validation is off or the pass lists no allowed
         * statuses. Otherwise the current userPhotoStatus must be in the list; for example,
         * allowed ["X"] with the default MISSING fails, and the pass gets reason 6.
         */
        private boolean isPhotoRequirementsMet(Pass pass) {
            if (confHelper.isPhotoValidationEnabled() && !pass.getAllowedPhotoStatuses().isEmpty()) {
                List<String> allowedPhotoTypes = pass.getAllowedPhotoStatuses();

                if (allowedPhotoTypes.contains(this.userPhotoStatus)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        /**
         * A device pass is removed from both the database and the in-memory cache; a cloud pass
         * only from the cache. The device branch needs an attached view for its context.
         */
        public void removePass(String passUuid, boolean isLocal) {
            if (isLocal) {
                PassCacheDatabaseManager.getInstance(getView().getActivityContext()).deletePass(passUuid);
                PassCacheManager.get().removeLocalPass(passUuid);
            } else {
                PassCacheManager.get().removeCloudPass(passUuid);
            }
        }

        /**
         * Collects every offline pass from the database into one list, emitted once when the
         * source completes.
         */
        Observable<ArrayList<Pass>> getDiskPassObservable() {
            return getPassLocalManager()
                    .getOfflinePassObservable()
                    .toList()
                    .map(passes -> (ArrayList<Pass>) passes);
        }

        /**
         * Needs an attached view, because the database manager is obtained from its context.
         */
        PassCacheDatabaseManager getPassLocalManager() {
            return PassCacheDatabaseManager.getInstance(getView().getActivityContext());
        }

        /**
         * Runs only when notifications are enabled. Each count received is forwarded to the view,
         * and errors are only logged.
         */
        void loadNotifications() {
            if (confHelper.isNotificationEnabled()) {
                getUnreadNotificationsCount.execute(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Get Unread Notifications: " + e.getMessage());
                    }

                    @Override
                    public void onNext(Integer unreadCount) {
                        if (isViewAttached()) {
                            getView().setUnreadNotificationsCount(unreadCount);
                        }
                    }
                });
            }
        }

        /**
         * Null or empty error lists return before the UI is touched. Every error is handled in
         * turn, so several codes can show several dialogs. Codes 50011, 401 and 50020 log out and
         * clear recent active passes, and 401 closes the session without a dialog. Other codes
         * only get the indicator reset above.
         */
        @Override
        public void onError(BMErrors errors) {
            if (errors == null || errors.getErrors().isEmpty()) {
                return;
            }

            if (isViewAttached()) {
                getView().setSwipeRefreshingFalse();
                getView().hideLoading();
            }

            for (co.tallato.sdk.BMError error : errors.getErrors()) {
                switch (error.getCode()) {
                    case 107:
                        if (isViewAttached()) {
                            getView().showCloudPassesErrorDialog();
                        }
                        break;
                    case 122:
                        if (isViewAttached()) {
                            getView().showDeviceTimeErrorDialog();
                            getView().setRecentActivePasses(new ArrayList<>());
                        }
                        break;
                    case 50011:
                        if (isViewAttached()) {
                            getView().showDeviceLostOrStolenError();
                            TallatoSDK.logout(getView().getActivityContext());
                            getView().setRecentActivePasses(new ArrayList<>());
                        }
                        break;
                    case 10000:
                        if (isViewAttached()) {
                            getView().showAppUpdateDialog(error.getMessage());
                        }
                        break;

                    case 401:
                        if (isViewAttached()) {
                            TallatoSDK.logout(getView().getActivityContext());
                            getView().setRecentActivePasses(new ArrayList<>());
                            getView().closeSession();
                        }
                        break;

                    case 50020:
                        if (isViewAttached()) {
                            getView().showSessionExpiredErrorDialog(error.getMessage());
                            TallatoSDK.logout(getView().getActivityContext());
                            getView().setRecentActivePasses(new ArrayList<>());
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Reacts to VPT download broadcasts: evicts the pass cache, then after 700 ms rebuilds the
         * pass from the intent, reapplies its lock reasons and notifies the view and the event
         * bus.
         */
        private final class VPTDownloadReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, final Intent intent) {
                if (intent.getAction().equalsIgnoreCase("ACTION_VPT_DOWNLOAD_COMPLETE")) {
                    clearPassCache();
                    // Posting to the main looper makes the view updates run on the UI thread; the
                    // view is checked again when the task runs.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                Pass pass = extractPassFromIntent(intent);

                                if (pass != null) {
                                    // The photo check runs after the data and activation lock
                                    // reasons, so a failed photo check overwrites them with reason
                                    // 6.
                                    Pass.applyLockedReasonForDataAndActivationError(pass);

                                    // TODO: can we pass in the current value in a better way?
                                    boolean doesPhotoRequirementsMet = isPhotoRequirementsMet(pass);
                                    if (!doesPhotoRequirementsMet) {
                                        pass.setLockedReason(6);
                                    }

                                    getView().onPassVPTDownloaded(pass);
                                    eventBus.postEvent(new UseTicketsEvents.VptDownloaded(pass));
                                }
                            } else {
                                Timber.e("Skipped screen update due to error in retrieving pass");
                            }
                        }
                    }, 700);
                }
            }
        }

        /**
         * Runs on the Timer's own background thread: evicts all cached passes, then asks an
         * attached view to reload passes.
         */
        private final class LoadPassesTask extends TimerTask {
            @Override
            public void run() {
                PassCacheManager.get().evictAll();

                if (isViewAttached()) {
                    getView().loadPassesOnExpiration();
                }
            }
        }
    }
}
