/*
 * Fetches a signed-in user's passes in two streams, local passes from memory or the on-device
 * database and cloud passes from memory or the server, and reports them through GetPassesCallback.
 * execute checks that the SDK is initialised and that the clock has not been set back. It then
 * either waits for a pending batch upload of pass uses to finish, via sendBatchPassCallback, or
 * calls beginFetching at once. Every Rx subscription goes into subs so cancel can stop it.
 * offlinePassesDone links the two streams, and errors reach the caller on the main thread after a
 * two-second delay.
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
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class GetPasses {
    /**
     * Registered by doAfterSendBatchPasses while a batch upload runs. When the upload ends it
     * starts fetching unless this request was cancelled, then unregisters itself so a later upload
     * does not start another fetch.
     */
    private final SendBatchPassUsesRequest.SendBatchPassCallback sendBatchPassCallback =
            new SendBatchPassUsesRequest.SendBatchPassCallback()
            {
        @Override
        public void onFinish() {
            if(!isCancelled){
                Timber.tag(TAG).d("onFinish: Executing scheduled call");
                beginFetching();
            }
            TallatoSDK.SDKUtility.removeSendBatchPassCallback(this);
        }
    };

    private static final String TAG = "GetPasses";

    private final CompositeSubscription subs = new CompositeSubscription();
    /**
     * Set to true only when a non-empty local list was delivered. While it is false, a successful
     * cloud fetch reruns processOfflinePasses, so passes just saved to the database still reach
     * onLocalPasses.
     */
    private final AtomicBoolean offlinePassesDone = new AtomicBoolean(false);
    private final GetPassesCallback callback;
    private final API api; // api object to call methods
    private Context context;
    private boolean isCancelled = false;

    public GetPasses(
            final API api,
            final Context context,
            final GetPassesCallback callback
    ) {
        // Keeps the application context rather than the given one, so the stored reference lives
        // as long as the app and not as long as a passed-in Activity.
        this.context = context.getApplicationContext();
        this.api = api;
        // A null callback is replaced by a no-op implementation so the rest of the class can call
        // it without null checks.
        if (callback != null) {
            this.callback = callback;
        } else {
            this.callback = new GetPassesCallback() {
                @Override
                public void onCloudPasses(final Passes passes) {

                }

                @Override
                public void onError(final BMErrors errors) {

                }

                @Override
                public void onLocalPasses(final ArrayList<Pass> passes) {

                }
            };
        }
    }

    /**
     * Starts both streams. The local stream is always fired, even offline, while the cloud stream
     * needs connectivity or an in-memory copy.
     */
    private void beginFetching() {
        Timber.tag("GETPASSES").d("Inside begin fetching");
        // The caller still gets both callbacks, an empty Passes and an empty list, so UI that
        // waits for both can complete.
        if (TallatoSDK.SDKUtility.shouldDisablePasses()) {
            // Cleanly callback with nothing.
            Timber.tag("GETPASSES").d("Passes disabled, failing gracefully");
            Timber.tag(TAG).d("Passes disabled, failing gracefully");
            // Cloud passes
            callback.onCloudPasses(new Passes(null, null));
            // Local passes
            callback.onLocalPasses(new ArrayList<>());
            return;
        }
        // Fire offline passes
        processOfflinePasses();
        // Fire cloud passes
        if (isOnline()) {
            processCloudPasses();
        } else {
            // Offline, the last cloud result held in memory is reused. With nothing cached, error
            // 107 is posted and onCloudPasses is not called.
            Passes cloudPasses = PassCacheManager.get().cloudPasses();
            if (cloudPasses != null) {
                callback.onCloudPasses(cloudPasses);
            } else {
                postNetworkError();
            }
        }
    }

    /**
     * Logs out and posts an error when the device time is more than five minutes away from the
     * server time.
     *
     * @param response JSON response from the server
     */
    private void checkServerTimeFraud(final JsonResponse response) throws JSONException {
        // Accepts the device clock only when it lies strictly inside server time plus or minus
        // five minutes. Example: server 12:00 gives the window 11:55 to 12:05, so a device at
        // 12:07 fails the upper check and one at exactly 11:55 fails the lower one. Either case
        // logs out and posts error 122.
        if (response.getRawData().has("server_time")) {
            final Calendar serverCal = ApiUtility.getCalendarFromS(response.getRawData().getString("server_time"));
            Calendar serverCalMinRange = (Calendar) serverCal.clone();
            Calendar serverCalMaxRange = (Calendar) serverCal.clone();
            Calendar deviceCal = new GregorianCalendar();
            serverCalMinRange.getTimeInMillis();
            serverCalMaxRange.getTimeInMillis();
            deviceCal.getTimeInMillis();
            serverCalMinRange.add(Calendar.MINUTE, -5);
            serverCalMaxRange.add(Calendar.MINUTE, 5);
            serverCalMinRange.getTimeInMillis();
            serverCalMaxRange.getTimeInMillis();
            if (!serverCalMinRange.getTime().before(deviceCal.getTime())
                    || !serverCalMaxRange.getTime().after(deviceCal.getTime())) {
                TallatoSDK.logout(context);
                postErrors(122);
            }
        }
    }

    /**
     * If pass uses are queued and the device is online, fetching waits for the batch upload. A new
     * upload is started only when none is already running, and in both cases the callback is
     * registered. Otherwise fetching starts immediately.
     */
    private void doAfterSendBatchPasses() {
        Timber.tag("GETPASSES").d("inside doAfterSendBatchPasses method");
        PassUseDatabase passUseDatabase = PassUseDatabase.getInstance(context);
        if (!passUseDatabase.loadAll().isEmpty() && isOnline()) {
            Timber.tag("GETPASSES").d("inside queuedPasses.length > 0 && isOnline()");
            // instantiate and execute send batch pass uses only if it isn't already in progress
            if (!TallatoSDK.SDKUtility.isPassUseBatchSyncInProgress()) {
                Timber.tag("GETPASSES").d("passusebatchsync in progress");
                new SendBatchPassUsesRequest(context).execute();
            }
            Timber.tag("GETPASSES").d("passusebatchsync not in progress");

            TallatoSDK.SDKUtility.addSendBatchPassCallback(sendBatchPassCallback);
            Timber.tag(TAG).d("Scheduling fetch passes after batch pass finishes");
        } else {
            Timber.tag(TAG).d("Executing directly");
            beginFetching();
        }
    }

    /**
     * May emit null when nothing is cached. processCloudPasses skips a null with first(non-null)
     * and moves on to the network observable.
     */
    private Observable<Passes> getCachedCloudPassObservable() {
        return PassCacheManager.get()
                .cloudPassesObservable()
                .doOnNext(passes -> {
                    if (passes != null) {
                        Timber.tag(TAG).d("Cache hit for cloud passes");
                    }
                });
    }

    private Observable<ArrayList<Pass>> getCachedDiskPassObservable() {
        return PassCacheManager.get()
                .localPassesObservable()
                .doOnNext(passes -> {
                    if (passes != null) {
                        Timber.tag(TAG).d("Cache hit for local passes");
                    }
                });
    }

    /**
     * Collects the database's offline passes into one list and stores it in the memory cache, so
     * the next getCachedDiskPassObservable call is a hit.
     */
    private Observable<ArrayList<Pass>> getDiskPassObservable() {
        PassCacheDatabaseManager localManager = getPassLocalManager();
        return localManager.getOfflinePassObservable()
                .toList()
                .map(passes -> (ArrayList<Pass>) passes)
                .doOnNext(passes -> {
                    Timber.tag(TAG).d("Offline passes from disk "
                            + String.valueOf(passes.size()));
                    PassCacheManager.get().cacheLocalPasses(passes);
                });
    }

    /**
     * Reads the body and parses it as JSON on the io thread. It then hands the response to
     * handleSpecialErrors on the main thread and does the database work back on io. A response
     * that could not be read becomes null and is filtered out, leaving the stream empty.
     */
    private Observable<Passes> getNetworkPassObservable() {
        GetPasses outer = this;
        return api.getAllPasses()
                // Split out response to JSON so that DB work cancels on doOnNext if necessary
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
                .doOnNext(jsonResponse -> outer.handleSpecialErrors(jsonResponse))
                .observeOn(Schedulers.io())
                .flatMap(jsonResponse ->
                {
                    // Handle logout in a cancelable manner
                    if (!TallatoSDK.isLoggedIn()) {
                        // Returning empty rather than an error makes processCloudPasses' first()
                        // fail, which is reported as error 102.
                        return Observable.empty();
                    }

                    // Don't allow a fraud user to proceed with pulling down passes.
                    try {
                        // This call logs out and posts 122 itself but does not throw for a bad
                        // clock. Only a JSON failure reaches the catch below.
                        checkServerTimeFraud(jsonResponse);
                    } catch (Exception e) {
                        // Invalid time. fail gracefully
                        return Observable.empty();
                    }

                    try {
                        // The server response is saved, clearing the stored passes, only when no
                        // batch upload is running. During an upload the passes already in the
                        // database are returned and the response is not written.
                        if (!TallatoSDK.SDKUtility.isPassUseBatchSyncInProgress()) {
                            ArrayList<Pass> localPasses = getPassLocalManager().getAllCachedPasses(new GregorianCalendar());
                            return Observable.just(getPassLocalManager().parseJsonResponseAndSaveWithDBClear(jsonResponse, localPasses));
                        } else {
                            ArrayList<Pass> localPasses = getPassLocalManager().getAllCachedPasses(new GregorianCalendar());
                            return Observable.just(new Passes(localPasses, null));
                        }
                    } catch (Exception e) {
                        Timber.tag(TAG).d(e.getMessage());
                        return Observable.empty();
                    }
                })
                .doOnNext(passes -> {
                    Timber.tag(TAG).d("Fetched passes from server");
                    PassCacheManager.get().cacheCloudPasses(passes);
                    // DB write already handled on pass parser above
                    // Reload fresh set from DB
                    getDiskPassObservable().subscribeOn(Schedulers.newThread()).subscribe(
                            fresh -> { }, error -> Timber.tag(TAG).d(error.toString()));
                });
    }

    private PassCacheDatabaseManager getPassLocalManager() {
        return PassCacheDatabaseManager.getInstance(context);
    }

    /**
     * Runs for every network response. BMErrors is built from it, and a response without errors
     * produces an empty set, which postDelayedErrorCallback drops.
     */
    private void handleSpecialErrors(JsonResponse response) {
        try {
            BMErrors errors = new BMErrors(response);
            if (!isCancelled) {
                postDelayedErrorCallback(errors);
            }
        } catch (Exception e) {
            // Could not parse errors
            Timber.tag(TAG).d(e.toString());
        }
    }

    private boolean isOnline() {
        return ApiUtility.internetIsAvailable(context);
    }

    /**
     * Checks for time fraud.
     *
     * @return Boolean value indicating whether or not we're fraudulent..
     */
    private boolean isTimeFraud() {
        // Make sure the last known time is not after the current time.
        IdentifiersDaoImpl identifierDao = new IdentifiersDaoImpl(new IdentifiersDbHelper(context.getApplicationContext()),context.getApplicationContext());
        // Builds the identifier and user-account repositories from scratch on each call, only to
        // read and update the stored last access time.
        IdentifiersRepositoryImpl identifierRepository = new IdentifiersRepositoryImpl(new IdentifiersLocalEntityStoreImpl(identifierDao,context.getApplicationContext()));
        UserAccountDaoImpl userAccountDao = new UserAccountDaoImpl(new UserAccountDbHelper(context.getApplicationContext()),context.getApplicationContext(),identifierRepository);
        UserAccountRepository userAccountRepository = new UserAccountRepositoryImpl(new UserAccountLocalEntityStoreImpl(userAccountDao,context.getApplicationContext()));
        // Example: a stored 10:00 with a current time of 09:30 means the clock went back, so the
        // user is logged out and error 122 is posted. Equal times pass, and the stored time is
        // moved forward.
        final Calendar timeWeLastHad = userAccountRepository.getLastAccessTime();
        // figure out what time we have now.
        final Calendar timeWeHaveNow = new GregorianCalendar();
        // We have a time stored from before that is after our current time which indicates fraud
        if (timeWeLastHad.getTime().after(timeWeHaveNow.getTime())) {
            TallatoSDK.logout(context);
            postErrors(122);
            return true;
        } else {
            // Update the last known time.
            userAccountRepository.insertOrUpdateLastAccessTime(new GregorianCalendar());
        }
        return false;
    }

    /**
     * Does nothing for null or empty errors. Otherwise onError runs on the main looper 2000 ms
     * later. Callers check isCancelled when they post, and the runnable does not check it again.
     */
    private void postDelayedErrorCallback(final BMErrors errors) {
        if ((errors == null) || (errors.getErrors() == null) || (errors.getErrors().isEmpty())) {
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onError(errors);
            }
        }, 2 * 1000);
    }

    /**
     * Wraps one code and its message from TallatoSDK.ResponseCode in a BMErrors and posts it on
     * the delayed error path.
     */
    private void postErrors(final int code) {
        final BMErrors errors = new BMErrors();
        final BMError error = new BMError(code,
                TallatoSDK.ResponseCode.getResultMessage(code));
        errors.add(error);
        if (!isCancelled) {
            postDelayedErrorCallback(errors);
        }
    }

    private void postNetworkError() {
        final BMErrors errors = new BMErrors();
        // Code 107 in Android stands for no network connectivity
        final BMError error = new BMError(107,
                "Network connectivity error. Cloud passes are currently unavailable. ");
        errors.add(error);
        if (!isCancelled) {
            postDelayedErrorCallback(errors);
        }
    }

    private void printUUID(Passes passes) {
    }

    /**
     * Process the latest cloud passes, based on the instance cloud cache and network fetch.
     */
    private void processCloudPasses() {
        // Fetch cloud passes
        Subscription sub = Observable.concat(getCachedCloudPassObservable(), getNetworkPassObservable())
                .first(passes -> passes != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passes -> {
                    // If our offline passes go out and get them
                    if (!offlinePassesDone.get()) {
                        Timber.tag(TAG).d("Retrying offline passes after cloud passes");
                        processOfflinePasses();
                    }
                    if (!isCancelled) {
                        callback.onCloudPasses(passes);
                    }
                    Timber.tag(TAG).d("Cloud passes done");
                }, error -> {
                    Timber.tag(TAG + " Online passes").d(error.toString());
                    // Maps failures to codes: an unknown host gives 107, HTTP 401 gives 401, and
                    // any other error, including first() finding no passes, gives 102.
                    if (error instanceof UnknownHostException) {
                        // No connectivity, means we can't fetch cloud passes
                        postNetworkError();
                    } else if (error instanceof HttpException
                            && ((HttpException) error).code() == 401) {
                        postErrors(401);
                    } else {
                        postErrors(102);
                    }
                });
        subs.add(sub);
    }

    /**
     * Process the offline passes from the cache or database.
     */
    private void processOfflinePasses() {
        // Follows the same cache-then-database order as the cloud stream. The empty error handler
        // in subscribe only absorbs the error after doOnError has posted 102.
        Subscription sub = Observable.concat(getCachedDiskPassObservable(), getDiskPassObservable())
                .first(passes -> passes != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(passes -> {
                    // Emit to callback
                    offlinePassesDone.set(!passes.isEmpty());
                    if (!isCancelled) {
                        callback.onLocalPasses(passes);
                    }
                })
                .doOnError(error -> {
                    Timber.tag(TAG + "Offline passes").e(error.toString());
                    postErrors(102);
                })
                .subscribe(passes -> { }, error -> { });
        subs.add(sub);
    }

    /**
     * clear unsubscribes every pending stream while keeping subs reusable. Errors already posted
     * to the Handler are still delivered.
     */
    public void cancel() {
        isCancelled = true;
        subs.clear();
        context = null;
    }

    /**
     * The order matters: an uninitialised SDK posts error 100, and a clock found moved back stops
     * here after isTimeFraud has logged out and posted 122. Only then can queued uses be uploaded
     * and fetching start.
     */
    public void execute() {
        Timber.tag("GETPASSES").d("inside get passes execute");
        if (!TallatoSDK.isInitialized()) {
            postErrors(100);
            return;
        }

        if (isTimeFraud()) {
            Timber.tag("GETPASSES").d("Time fraud detected");
            // Quit out if we've detected time fraud
            return;
        }
        Timber.tag("GETPASSES").d("calling doaftersendbatchpasses method");
        doAfterSendBatchPasses();
    }

    /**
     * Default passes interface
     */
    public interface GetPassesCallback{
        public void onCloudPasses(final Passes passes);

        public void onLocalPasses(final ArrayList<Pass> passes);

        public void onError(final BMErrors errors);
    }
}
