/*
 * Fetches the user's passes from two sources, the local pass database and the cloud API, and
 * reports each through GetPassesCallback. execute first checks SDK initialization and a
 * clock-rollback check. It then either fetches at once or, when queued pass uses must be uploaded
 * first, registers sendBatchPassCallback so fetching starts after SendBatchPassUsesRequest
 * finishes. Both fetch paths try the in-memory PassCacheManager first and fall back to disk or
 * network; a network result is saved to the database and cached, and disk passes are reloaded into
 * the cache. All subscriptions share subs and the isCancelled flag, and errors reach onError on
 * the main thread after a two-second delay.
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class GetActivePasses {
    private final static String TAG = "GetActivePasses";
    private final API api;
    private final GetPassesCallback callback;
    /**
     * Holds every subscription made by processCloudPasses and processOfflinePasses, so cancel can
     * unsubscribe them together.
     */
    private final CompositeSubscription subs = new CompositeSubscription();
    /**
     * Becomes true only when a local load yields a non-empty list; while it is false, a cloud
     * result triggers another local load, because the cloud path may just have rewritten the
     * database.
     */
    private final AtomicBoolean offlinePassesDone = new AtomicBoolean(false);
    /**
     * status and perPage are sent as the "status" and "per_page" query parameters; a null value
     * leaves that parameter out.
     */
    private String status;
    private String perPage;
    private Context context;
    /**
     * Set by cancel and checked before each callback and error post, so a cancelled request stops
     * reporting results.
     */
    private boolean isCancelled = false;



    /**
     * Keeps the application context rather than the caller's, and swaps a null callback for a
     * no-op one so later code can call it without null checks.
     */
    public GetActivePasses(API api, Context context, GetPassesCallback callback, String status, String perPage) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.status = status;
        this.perPage = perPage;
        if (callback != null) {
            this.callback = callback;
        } else {
            this.callback = new GetPassesCallback() {
                @Override
                public void onCloudPasses(Passes passes) {

                }

                @Override
                public void onLocalPasses(ArrayList<Pass> passes) {

                }

                @Override
                public void onError(BMErrors errors) {

                }
            };
        }
    }

    /**
     * With passes disabled, both callbacks get empty results at once. Otherwise the local load
     * always starts. Cloud passes come from the network when online; offline, they come from the
     * in-memory cache, and the network error is posted only when that cache is empty.
     */
    private void beginFetching() {

        Timber.tag("GETPASSES").d("Inside begin fetching");
        if (TallatoSDK.SDKUtility.shouldDisablePasses()) {
            Timber.tag( "GETPASSES").d("Passes disabled, failing gracefully");
            Timber.tag(TAG).d("Passes disabled, failing gracefully");
            callback.onCloudPasses(new Passes(null, null));
            callback.onLocalPasses(new ArrayList<>());
        } else {
            processOfflinePasses();
            if (isOnline()) {
                processCloudPasses();
            } else {
                Passes cache = PassCacheManager.get().cloudPasses();
                if (cache != null) {
                    callback.onCloudPasses(cache);
                } else {
                    postNetworkError();
                }
            }
        }
    }

    /**
     * Builds a window from five minutes before to five minutes after the response's server_time,
     * with both bounds exclusive. Example: server time 12:00 gives 11:55–12:05, so a device clock
     * of 12:07 logs out and posts 122. A response without server_time passes, and a JSONException
     * reaches the caller.
     */
    private void checkServerTimeFraud(JsonResponse jsonResponse) throws JSONException {
        if (jsonResponse.getRawData().has("server_time")) {
            Calendar serverTimeStart = ApiUtility.getCalendarFromS(jsonResponse.getRawData().getString("server_time"));
            Calendar serverTimeEnd = (Calendar) serverTimeStart.clone();
            Calendar myTime = new GregorianCalendar();
            long mMilis = serverTimeStart.getTimeInMillis();
            long myTimeMilis = serverTimeEnd.getTimeInMillis();
            long serverTimeMilis = myTime.getTimeInMillis();
            serverTimeStart.add(Calendar.MINUTE, -5);
            serverTimeEnd.add(Calendar.MINUTE, 5);
            long serverStartTimeMilis = serverTimeStart.getTimeInMillis();
            long serverEndTimeMilis = serverTimeEnd.getTimeInMillis();

            // Device time must lie within five minutes of the server time
            if (!(serverTimeStart.getTime().before(myTime.getTime()) && serverTimeEnd.getTime().after(myTime.getTime()))) {
                TallatoSDK.logout(context);
                postErrors(122);
                return;
            }
        }
    }

    /**
     * Registered with SDKUtility while a batch upload runs; on finish it starts fetching unless
     * cancelled, then unregisters itself either way.
     */
    private final SendBatchPassUsesRequest.SendBatchPassCallback sendBatchPassCallback = new SendBatchPassUsesRequest.SendBatchPassCallback() {
        @Override
        public void onFinish() {
            if (!isCancelled) {
                Timber.tag( TAG).d("onFinish: Executing scheduled call");
                beginFetching();
            }
            TallatoSDK.SDKUtility.removeSendBatchPassCallback(this);
        }
    };

    /**
     * Fetches immediately when nothing is queued in PassUseDatabase or the device is offline;
     * otherwise fetching waits until the queued pass uses are uploaded.
     */
    private void doAfterSendBatchPasses() {

        Timber.tag("GETPASSES").d("inside doAfterSendBatchPasses method");
        PassUseDatabase dbHelper = PassUseDatabase.getInstance(context);
        final List<PassUseDatabase.PassUse> queuedPasses = dbHelper.loadAll();
        if (queuedPasses.isEmpty() || !isOnline()) {
            Timber.tag( TAG).d("Executing directly");
            beginFetching();
        }
        else {
            Timber.tag( "GETPASSES").d("inside queuedPasses.length > 0 && isOnline()");
            // Starts a new upload only if none is running; the callback is registered in both
            // cases, so the fetch follows whichever upload completes.
            if (!TallatoSDK.SDKUtility.isPassUseBatchSyncInProgress()) {
                Timber.tag( "GETPASSES").d("passusebatchsync in progress");
                new SendBatchPassUsesRequest(context).execute();

            }
            Timber.tag( "GETPASSES").d("passusebatchsync not in progress");
            TallatoSDK.SDKUtility.addSendBatchPassCallback(sendBatchPassCallback);
            Timber.tag(TAG).d("Scheduling fetch passes after batch pass finishes");
        }
    }


    /**
     * Parsing runs on an io thread, and bodies that fail to parse are dropped. The error check
     * runs on the main thread, then database work moves back to io.
     */
    private Observable<Passes> getAvailablePassObservable(String status, String perPage) {

        Map<String, String> params = new HashMap<>();
        if (status != null) params.put("status", status);
        if (perPage != null) params.put("per_page", perPage);
        return api.getAllPasses(params)
                // Unparseable responses become null and are filtered out below.
                .map(responseBody -> {
                    try {
                        return new JsonResponse(responseBody.string());
                    } catch (Exception e) {
                        Timber.tag(TAG).d(e.getMessage());
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .filter(jsonResponse -> jsonResponse != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleSpecialErrors)
                .observeOn(Schedulers.io())
                .flatMap(jsonResponse -> {

                    // If logged out, the database is not updated.
                    if (!TallatoSDK.isLoggedIn()) {
                        return Observable.empty();
                    }

                    try {
                        checkServerTimeFraud(jsonResponse);
                    } catch (Exception e) {
                        return Observable.empty();
                    }

                    try {

                        // With no batch sync running, the database is cleared and refilled from
                        // the response, given the passes cached as of now. During a sync the
                        // database is left alone and the cached passes are returned instead.
                        if (!TallatoSDK.SDKUtility.isPassUseBatchSyncInProgress()) {
                            ArrayList<Pass> oldPasses = getPassLocalManager().getAllCachedPasses(new GregorianCalendar());
                            return Observable.just(getPassLocalManager().parseJsonResponseAndSaveWithDBClear(jsonResponse, oldPasses));
                        } else {
                            // While a batch sync runs, serve the cached passes
                            ArrayList<Pass> oldPasses = getPassLocalManager().getAllCachedPasses(new GregorianCalendar());
                            return Observable.just(new Passes(oldPasses, null));
                        }
                    } catch (Exception e) {
                        Timber.tag(TAG).d(e.getMessage());
                    }
                    return Observable.empty();
                })
                .doOnNext(cloudPasses -> {
                    Timber.tag( TAG).d("Fetched passes from server");
                    PassCacheManager.get().cacheCloudPasses(cloudPasses);
                    getDiskPassObservable()
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(localPasses -> { }, error -> Timber.tag(TAG).e(error.toString()));
                });
    }

    /**
     * May emit null when nothing is cached; first(passes != null) in the caller skips it.
     */
    private Observable<Passes> getCachedCloudPassObservable() {
        return PassCacheManager.get().cloudPassesObservable()
                .doOnNext(passes -> {
                    if (passes != null) {
                        Timber.tag( TAG).d("Cache hit for cloud passes");
                    }
                });
    }

    private Observable<ArrayList<Pass>> getCachedDiskPassObservable() {
        return PassCacheManager.get().localPassesObservable()
                .doOnNext(passes -> {
                    if (passes != null) {
                        Timber.tag( TAG).d("Cache hit for local passes");
                    }
                });
    }

    /**
     * Collects all offline passes into one list and stores it in PassCacheManager, so the next
     * getCachedDiskPassObservable call can hit the cache.
     */
    private Observable<ArrayList<Pass>> getDiskPassObservable() {
        return getPassLocalManager().getOfflinePassObservable()
                .toList()
                .map(passes -> (ArrayList<Pass>) passes)
                .doOnNext(localPasses -> {
                    Timber.tag( TAG).d("Offline passes from disk " + localPasses.size());
                    PassCacheManager.get().cacheLocalPasses(localPasses);
                });
    }

    private PassCacheDatabaseManager getPassLocalManager() {
        return PassCacheDatabaseManager.getInstance(context);
    }

    /**
     * A response that cannot be turned into BMErrors is only logged, and the pipeline continues.
     */
    private void handleSpecialErrors(JsonResponse jr) {
        try {
            BMErrors errors = new BMErrors(jr);
            if (!isCancelled) {
                postDelayedErrorCallback(errors);
            }
        } catch (Exception ex) {
            Timber.tag(TAG).d(ex.toString());
        }
    }

    private boolean isOnline() {
        return ApiUtility.internetIsAvailable(context);
    }

    /**
     * Opens the account repository on each call and compares the stored last access time with now.
     * Example: stored 10:00 and device now 09:30 logs out, posts 122 and returns true. Otherwise
     * the current time is saved as the new last access time.
     */
    private boolean isTimeFraud() {
        IdentifiersRepositoryImpl repository = new IdentifiersRepositoryImpl(
                new IdentifiersLocalEntityStoreImpl(
                        new IdentifiersDaoImpl(new IdentifiersDbHelper(context.getApplicationContext()), context.getApplicationContext()),
                        context.getApplicationContext()));
        UserAccountRepository accountRepository = new UserAccountRepositoryImpl(
                new UserAccountLocalEntityStoreImpl(new UserAccountDaoImpl(new UserAccountDbHelper(context.getApplicationContext()), context.getApplicationContext(), repository),
                        context.getApplicationContext()));
        Calendar lastAccessTimeFromDb = accountRepository.getLastAccessTime();
        Calendar currentDateTime = new GregorianCalendar();
        // A last access time in the future means the device clock was turned back
        if (lastAccessTimeFromDb.getTime().after(currentDateTime.getTime())) {
            TallatoSDK.logout(context);
            postErrors(122);
            return true;
        } else {
            accountRepository.insertOrUpdateLastAccessTime(new GregorianCalendar());
        }
        return false;
    }

    /**
     * Only non-empty error sets are delivered, posted to the main looper and run 2000 ms later.
     */
    private void postDelayedErrorCallback(final BMErrors error) {
        if (error != null && error.getErrors() != null && !error.getErrors().isEmpty()) {
            Handler postHandler = new Handler(Looper.getMainLooper());
            postHandler.postDelayed(() -> callback.onError(error), 2000);
        }
    }

    private void postErrors(int errorCode) {
        BMErrors errors = new BMErrors();
        errors.add(new BMError(errorCode, TallatoSDK.ResponseCode.getResultMessage(errorCode)));
        if (!isCancelled) {
            postDelayedErrorCallback(errors);
        }
    }

    private void postNetworkError() {
        BMErrors errors = new BMErrors();
        errors.add(new BMError(107, "Network connectivity error. Cloud passes are currently unavailable. "));
        if (!isCancelled) {
            postDelayedErrorCallback(errors);
        }
    }

    private void processCloudPasses() {

        Timber.tag("GETPASSES").d("Inside cloud passes");
        // concat subscribes lazily, so the network request runs only if the cache emits no
        // non-null passes. An UnknownHostException becomes the network error; any other failure,
        // including an empty result, becomes error 102.
        Subscription s = Observable
                .concat(getCachedCloudPassObservable(), getAvailablePassObservable(status, perPage))
                .first(passes -> passes != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cloudPasses -> {
                    // Reloads local passes when the earlier local load failed or was empty.
                    if (!offlinePassesDone.get()) {
                        Timber.tag(TAG).d("Retrying offline passes after cloud passes");
                        processOfflinePasses();
                    }
                    if (!isCancelled) {
                        callback.onCloudPasses(cloudPasses);
                    }
                    Timber.tag(TAG).d("Cloud passes done");
                }, error -> {
                    Timber.tag( TAG + " Online passes").d(error.toString());
                    if (error instanceof UnknownHostException) {
                        postNetworkError();
                    } else {
                        postErrors(102);
                    }
                });

        subs.add(s);
    }

    private void processOfflinePasses() {

        Timber.tag("GETPASSES").d("Inside offline passes");
        // Same cache-then-source pattern as the cloud path, reading from disk instead. An empty
        // list is still delivered but leaves offlinePassesDone false.
        Subscription s = Observable
                .concat(getCachedDiskPassObservable(), getDiskPassObservable())
                .first(passes -> passes != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(localPasses -> {
                    offlinePassesDone.set(!localPasses.isEmpty());

                    if (!isCancelled) {
                        callback.onLocalPasses(localPasses);
                    }
                })
                .doOnError(error -> {
                    Timber.tag( TAG+ "Offline passes").e(error.toString());
                    postErrors(102);
                })
                .subscribe(localPasses -> { }, error -> { });
        subs.add(s);
    }

    /**
     * clear unsubscribes everything but leaves subs usable. Because context becomes null, methods
     * that read it must not run on this instance after cancel.
     */
    public void cancel() {
        isCancelled = true;
        subs.clear();
        context = null;
    }

    /**
     * Order matters: the initialization check, then the clock-rollback check, then the
     * upload-or-fetch decision. Each early return reports through onError.
     */
    public void execute() {

        Timber.tag( "GETPASSES").d("inside get passes execute");
        if (!TallatoSDK.isInitialized()) {
            postErrors(100);
            return;
        }

        if (isTimeFraud()) {
            Timber.tag( "GETPASSES").d("Time fraud detected");
            return;
        }

        Timber.tag( "GETPASSES").d("calling doaftersendbatchpasses method");
        doAfterSendBatchPasses();
    }

    /**
     * Within one request, onLocalPasses may be called twice (again after the cloud result), and
     * onError may arrive alongside passes.
     */
    public interface GetPassesCallback {
        void onCloudPasses(Passes cloudPasses);

        void onLocalPasses(ArrayList<Pass> localPasses);

        void onError(BMErrors errors);
    }
}
