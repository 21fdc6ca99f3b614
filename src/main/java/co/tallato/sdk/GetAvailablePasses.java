/*
 * Fetches the user's passes and reports locally stored passes and server passes through a
 * GetPassesCallback. execute() first checks that the SDK is initialized and that the device clock
 * has not moved back. If pass uses are queued and the device is online, it waits for a batch
 * upload of those uses before fetching. Local passes come from an in-memory cache or the pass
 * database. Cloud passes come from an in-memory cache or the API, whose response is checked
 * against server time and saved to the database. Every subscription goes into one
 * CompositeSubscription, and a shared isCancelled flag lets cancel() stop pending work and
 * suppress callbacks whose checks run after it.
 */
package co.tallato.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import co.tallato.sdk.Api.ApiUtility;
import co.tallato.sdk.Api.JsonResponse;
import co.tallato.sdk.data.identifiers.IdentifiersRepositoryImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDaoImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDbHelper;
import co.tallato.sdk.data.identifiers.local.IdentifiersLocalEntityStoreImpl;
import co.tallato.sdk.data.userAccount.UserAccountRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepositoryImpl;
import co.tallato.sdk.data.userAccount.local.UserAccountDaoImpl;
import co.tallato.sdk.data.userAccount.local.UserAccountDbHelper;
import co.tallato.sdk.data.userAccount.local.UserAccountLocalEntityStoreImpl;
import co.tallato.sdk.network_impl.API;
import co.tallato.sdk.passcache.PassCacheManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * The status, perPage and pageNo values are fixed at construction and sent with every cloud fetch
 * this instance makes.
 */
public class GetAvailablePasses {

    private final CompositeSubscription subs = new CompositeSubscription();
    /**
     * Set to true only after a non-empty local list has been delivered, so a successful cloud
     * fetch can retry the local read.
     */
    private final AtomicBoolean offlinePassesDone = new AtomicBoolean(false);
    private final GetPassesCallback callback;
    private final API api;
    private final String status, perPage, pageNo;
    private Context context;
    /**
     * Plain flag set only by cancel(), checked before each callback or error is posted.
     */
    private boolean isCancelled = false;
    /**
     * Registered with SDKUtility when queued pass uses must be uploaded before fetching, so the
     * fetch sees the server state after the upload.
     */
    private final SendBatchPassUsesRequest.SendBatchPassCallback sendBatchPassCallback = new SendBatchPassUsesRequest.SendBatchPassCallback() {
        @Override
        public void onFinish() {
            // After cancel() this callback does nothing. It fetches first when not cancelled and
            // unregisters itself either way.
            if (!isCancelled) {
                Timber.tag(TAG).d("onFinish: Executing scheduled call");
                GetAvailablePasses.this.beginFetching();
            }
            TallatoSDK.SDKUtility.removeSendBatchPassCallback(this);
        }
    };

    private static final String TAG = "GetAvailablePasses";

    /**
     * Null status, perPage or pageNo values are later left out of the request parameters rather
     * than sent empty.
     */
    public GetAvailablePasses(API api, Context context, GetPassesCallback callback, String status, String perPage, String pageNo) {
        // Keeps the application context, so this object does not hold on to the caller's activity.
        this.context = context.getApplicationContext();
        this.api = api;
        this.status = status;
        this.perPage = perPage;
        this.pageNo = pageNo;

        // A null callback is replaced by a no-op, so the rest of the class calls callback methods
        // without null checks.
        if (callback == null) {
            this.callback = new GetPassesCallback() {
                @Override
                public void onCloudPasses(Passes passes) {

                }

                @Override
                public void onError(BMErrors errors) {

                }

                @Override
                public void onLocalPasses(ArrayList<Pass> passes) {

                }
            };
        } else {
            this.callback = callback;
        }
    }

    /**
     * Runs once the pass-use upload is done or not needed, and reads local passes first, then
     * cloud passes or their fallback.
     */
    private void beginFetching() {
        Timber.tag("GETPASSES").d("Inside begin fetching");
        if (TallatoSDK.SDKUtility.shouldDisablePasses()) {
            Timber.tag("GETPASSES").d("Passes disabled, failing gracefully");
            Timber.tag(TAG).d("Passes disabled, failing gracefully");
            // When passes are disabled the caller gets one empty cloud result and one empty local
            // list, and no error.
            callback.onCloudPasses(new Passes(null, null));
            callback.onLocalPasses(new ArrayList<>());
            return;
        }

        // Local passes are requested regardless of connectivity.
        processOfflinePasses();

        if (isOnline()) {
            processCloudPasses();
        } else {
            // Offline, the last in-memory cloud result is served, and error 107 is posted only
            // when nothing is cached.
            Passes cachedCloudPasses = PassCacheManager.get().cloudPasses();
            if (cachedCloudPasses != null) {
                callback.onCloudPasses(cachedCloudPasses);
            } else {
                postNetworkError();
            }
        }
    }

    /**
     * Accepts the response only if device time lies strictly inside server_time plus or minus five
     * minutes; with server time 12:00 the window is 11:55 to 12:05, so a device at 12:07 is logged
     * out and gets error 122. Responses without server_time are not checked.
     */
    private void checkServerTimeFraud(JsonResponse res) throws JSONException {
        if (res.getRawData().has("server_time")) {
            String server_time = res.getRawData().getString("server_time");
            Calendar serverCalendarTime = ApiUtility.getCalendarFromS(server_time);
            Calendar sCalBefore5Minutes = (Calendar) serverCalendarTime.clone();
            Calendar sCalAfter5Mins = (Calendar) serverCalendarTime.clone();
            Calendar mCalCurrentTime = new GregorianCalendar();
            sCalBefore5Minutes.getTimeInMillis();
            sCalAfter5Mins.getTimeInMillis();
            mCalCurrentTime.getTimeInMillis();
            sCalBefore5Minutes.add(Calendar.MINUTE, -5);
            sCalAfter5Mins.add(Calendar.MINUTE, 5);
            sCalBefore5Minutes.getTimeInMillis();
            sCalAfter5Mins.getTimeInMillis();

            // Any time difference in range of plus/minus 5min is valid
            if (!(sCalBefore5Minutes.getTime().before(mCalCurrentTime.getTime()) &&
                    sCalAfter5Mins.getTime().after(mCalCurrentTime.getTime()))
            ) {
                // Logout happens first, so the flatMap in getAvailablePassObservable sees
                // isLoggedIn false on any later response.
                TallatoSDK.logout(context);
                postErrors(122);
            }
        }
    }

    /**
     * If no pass uses are queued, or the device is offline, fetching starts at once; otherwise it
     * starts from sendBatchPassCallback once a batch upload ends.
     */
    private void doAfterSendBatchPasses() {
        Timber.tag("GETPASSES").d("inside doAfterSendBatchPasses method");
        if (PassUseDatabase.getInstance(context).loadAll().isEmpty() || !isOnline()) {
            Timber.tag(TAG).d("Executing directly");
            beginFetching();
        } else {
            Timber.tag("GETPASSES").d("inside queuedPasses.length > 0 && isOnline()");

            // At most one batch upload is started from here; if one is already running this
            // instance only waits for it.
            if (!TallatoSDK.SDKUtility.isPassUseBatchSyncInProgress()) {
                Timber.tag("GETPASSES").d("passusebatchsync in progress");
                new SendBatchPassUsesRequest(context).execute();
            }

            Timber.tag("GETPASSES").d("passusebatchsync not in progress");
            // The callback is registered in both branches, so waiting on an upload started
            // elsewhere works the same way.
            TallatoSDK.SDKUtility.addSendBatchPassCallback(sendBatchPassCallback);
            Timber.tag("GETPASSES").d("Scheduling fetch passes after batch pass finishes");
        }
    }


    /**
     * Builds the cloud fetch: the body is parsed into JsonResponse on an io thread, error fields
     * are handled on the main thread, then login, server time and saving run back on io.
     */
    private Observable<Passes> getAvailablePassObservable(String status, String perPage, String pageNo) {
        Map<String, String> params = new HashMap<>();
        if (status != null) params.put("status", status);
        if (perPage != null) params.put("per_page", perPage);
        if (pageNo != null) params.put("page", pageNo);
        return api
                .getAllPasses(params)
                .map(responseBody -> {
                    // A body that fails to read or parse yields null, which the filter below
                    // drops, so that response produces no item at all.
                    JsonResponse jsonResponse = null;
                    try {
                        String responseString = responseBody.string();
                        jsonResponse = new JsonResponse(responseString);
                    } catch (Exception e) {
                        Timber.tag(TAG).d(e.getMessage());
                    }
                    return jsonResponse;
                })
                .subscribeOn(Schedulers.io())
                .filter(res -> res != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(jsonResponse -> handleSpecialErrors(jsonResponse))
                .observeOn(Schedulers.io())
                .flatMap(res -> {
                    boolean isLoggedIn = TallatoSDK.isLoggedIn();
                    // When logged out, for example by checkServerTimeFraud on an earlier response,
                    // nothing is emitted or saved.
                    if (!isLoggedIn) {
                        return Observable.empty();
                    }
                    try {
                        checkServerTimeFraud(res);
                    } catch (Exception e) {
                        //Not possible to action
                        return Observable.empty();
                    }
                    try {
                        // While a pass-use batch sync runs, the database is not rewritten; the
                        // currently cached passes are returned as the cloud result instead.
                        if (!TallatoSDK.SDKUtility.isPassUseBatchSyncInProgress()) {
                            ArrayList<Pass> currentCachedPasses = getPassLocalManager().getAllCachedPasses(new GregorianCalendar());
                            // Clears and refills the pass database from the response, passing in
                            // the passes cached before the clear.
                            return Observable.just(getPassLocalManager().parseJsonResponseAndSaveWithDBClear(res, currentCachedPasses));
                        } else {
                            ArrayList<Pass> currentCachedPasses = getPassLocalManager().getAllCachedPasses(new GregorianCalendar());
                            return Observable.just(new Passes(currentCachedPasses, null));
                        }
                    } catch (Exception e) {
                        Timber.tag(TAG).d(e.getMessage());
                        return Observable.empty();
                    }
                }).doOnNext(passes -> {
                    ArrayList<Pass> finalPass = passes.getPasses();
                    for (Pass pass : finalPass) {
                        Timber.tag("PASS").d("PASS: " + pass.getLabelName());
                    }
                    Timber.tag(TAG).d("Fetched passes from server");
                    // Stores the cloud result in memory and refreshes the local pass cache from
                    // disk on a new thread; this inner subscription is not added to subs.
                    PassCacheManager.get().cacheCloudPasses(passes);
                    getDiskPassObservable().subscribeOn(Schedulers.newThread()).subscribe(
                            list -> { },
                            error -> Timber.tag(TAG).e(error.toString()));
                });
    }

    private Observable<Passes> getCachedCloudPassObservable() {
        // Emissions come from PassCacheManager's in-memory cloud cache; a null value lets the
        // concat in processCloudPasses fall through to the network.
        return PassCacheManager.get().cloudPassesObservable().doOnNext(passes -> {
            if (passes != null) {
                Timber.tag(TAG).d("Cache hit for cloud passes");
            }
        });
    }

    private Observable<ArrayList<Pass>> getCachedDiskPassObservable() {
        return PassCacheManager.get().localPassesObservable().doOnNext(passes -> {
            if (passes != null) {
                Timber.tag(TAG).d("Cache hit for local passes");
            }
        });
    }

    private Observable<ArrayList<Pass>> getDiskPassObservable() {
        // toList gathers the whole offline pass stream into one list, which is cast to ArrayList
        // and stored as the in-memory local cache.
        return getPassLocalManager().getOfflinePassObservable().toList().map(list -> (ArrayList<Pass>) list).doOnNext(list -> {
            Timber.tag(TAG).d("Offline passes from disk " + list.size());
            PassCacheManager.get().cacheLocalPasses(list);
        });
    }

    private PassCacheDatabaseManager getPassLocalManager() {
        return PassCacheDatabaseManager.getInstance(context);
    }

    /**
     * Any failure to build or post the errors is only logged.
     */
    private void handleSpecialErrors(JsonResponse jsonResponse) {
        try {
            BMErrors bmErrors = new BMErrors(jsonResponse);
            if (!isCancelled) {
                postDelayedErrorCallback(bmErrors);
            }
        } catch (Exception e) {
            Timber.tag(TAG).d(e.toString());
        }
    }

    private boolean isOnline() {
        return ApiUtility.internetIsAvailable(context);
    }

    /**
     * Detects a clock moved back: if the stored last access time is later than now it logs out and
     * posts error 122. For example, last access 10:00 and device time 09:30 gives true. Otherwise
     * it stores now as the new last access time.
     */
    private boolean isTimeFraud() {
        UserAccountRepository userAccountRepository;
        IdentifiersRepositoryImpl identifiersRepositoryImpl = new IdentifiersRepositoryImpl(new IdentifiersLocalEntityStoreImpl(
                new IdentifiersDaoImpl(new IdentifiersDbHelper(context.getApplicationContext()), context.getApplicationContext()),
                context.getApplicationContext()
        ));
        userAccountRepository = new UserAccountRepositoryImpl(
                new UserAccountLocalEntityStoreImpl(
                        new UserAccountDaoImpl(
                                new UserAccountDbHelper(context.getApplicationContext()),
                                context.getApplicationContext(),
                                identifiersRepositoryImpl
                        ), context.getApplicationContext()
                )
        );
        Calendar lastLoggedInTime = userAccountRepository.getLastAccessTime();
        Calendar currentTime = new GregorianCalendar();
        if (lastLoggedInTime.getTime().after(currentTime.getTime())) {
            TallatoSDK.logout(context);
            postErrors(122);
            return true;
        } else {
            userAccountRepository.insertOrUpdateLastAccessTime(new GregorianCalendar());
        }
        return false;
    }

    private void postDelayedErrorCallback(final BMErrors bmErrors) {
        if (bmErrors != null && bmErrors.getErrors() != null && !bmErrors.getErrors().isEmpty()) {
            // Errors are delivered on the main looper 2000 ms later; a null or empty error list
            // posts nothing.
            new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onError(bmErrors), 2000);
        }
    }

    private void postErrors(int code) {
        final BMErrors bmErrors = new BMErrors();
        int errorCode = code;
        // The message comes from the SDK's response code table, so the code passed in must be one
        // that table knows.
        String errorMessage = TallatoSDK.ResponseCode.getResultMessage(code);
        bmErrors.add(new BMError(errorCode, errorMessage));
        if (!isCancelled) {
            postDelayedErrorCallback(bmErrors);
        }
    }

    private void postNetworkError() {
        BMErrors bmErrors = new BMErrors();
        int errorCode = 107;
        String errorMessage = "Network connectivity error. Cloud passes are currently unavailable. ";
        bmErrors.add(new BMError(errorCode, errorMessage));
        if (!isCancelled) {
            postDelayedErrorCallback(bmErrors);
        }
    }

    /**
     * Concat subscribes to the network source only if the cache source completes without a
     * non-null value. first() then takes one result, and if neither source emits, it fails with
     * NoSuchElementException, which is reported as error 102.
     */
    private void processCloudPasses() {
        Timber.tag("GETPASSES").d("Inside cloud passes");
        Subscription passSub = Observable
                .concat(
                        getCachedCloudPassObservable(),
                        getAvailablePassObservable(status, perPage, pageNo)
                )
                .first(passes -> passes != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passes -> {
                    // If the local read gave an empty list, it runs again here, because the cloud
                    // fetch has just refreshed the local cache from disk.
                    if (!offlinePassesDone.get()) {
                        Timber.tag(TAG).d("Retrying offline passes after cloud passes");
                        processOfflinePasses();
                    }
                    if (!isCancelled) {
                        callback.onCloudPasses(passes);
                    }
                    Timber.tag(TAG).d("Cloud passes done");
                }, e -> {
                    Timber.tag(TAG + " Online passes").e(e.toString());
                    // An unresolved host is reported as the network error 107; every other failure
                    // is reported as 102.
                    if (e instanceof UnknownHostException) {
                        postNetworkError();
                    } else {
                        postErrors(102);
                    }
                });
        subs.add(passSub);
    }

    /**
     * Reads local passes from the in-memory cache, or from disk when the cache gives nothing
     * non-null, and delivers them on the main thread.
     */
    private void processOfflinePasses() {
        Timber.tag("GETPASSES").d("Inside offline passes");
        Subscription offlinePassSub = Observable
                .concat(
                        getCachedDiskPassObservable(),
                        getDiskPassObservable()
                )
                .first(passes -> passes != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(passes -> {
                    // An empty list leaves the flag false, so processCloudPasses retries the local
                    // read after a cloud success.
                    offlinePassesDone.set(!passes.isEmpty());
                    if (!isCancelled) {
                        callback.onLocalPasses(passes);
                    }
                })
                .doOnError(error -> {
                    Timber.tag(TAG + "Offline passes").e(error.toString());
                    postErrors(102);
                }).subscribe(passes -> { }, error -> { });
        subs.add(offlinePassSub);
    }

    /**
     * clear() unsubscribes every tracked subscription but leaves the composite usable.
     */
    public void cancel() {
        isCancelled = true;
        subs.clear();
        context = null;
    }

    /**
     * Order matters: initialization check, then clock-rollback check, then the pass-use upload
     * before any fetch.
     */
    public void execute() {
        Timber.tag("GETPASSES").d("inside get passes execute");
        if (!TallatoSDK.isInitialized()) {
            postErrors(100);
            return;
        }

        if (isTimeFraud()) {
            Timber.tag("GETPASSES").d("Time fraud detected");
            return;
        }
        Timber.tag("GETPASSES").d("calling doaftersendbatchpasses method");
        doAfterSendBatchPasses();
    }


    /**
     * onLocalPasses can be called twice per fetch, once first and again after a cloud success that
     * followed an empty local list.
     */
    public interface GetPassesCallback {
        void onCloudPasses(Passes passes);
        void onLocalPasses(ArrayList<Pass> passes);
        void onError(BMErrors bmErrors);
    }
}
