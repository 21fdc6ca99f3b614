package co.tallato.sdk.network_impl;

import android.content.Context;

import co.tallato.sdk.Api.ApiUtility;
import co.tallato.sdk.BMError;
import co.tallato.sdk.model.common.Data;
import co.tallato.sdk.model.common.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * One platform call: the subclass names the call (getObservable) and reads its payload
 * (parseResponseData); this class runs it off the main thread and reports to the callback on the
 * main thread. Subclasses answer from the device while offline, so execute does nothing then.
 */
public abstract class BaseNetworkRequest {
    private static final int DEVICE_TIME_TOLERANCE_MINUTES = 5;

    protected final Context context;
    protected final ArrayList<String> params;
    protected final Map<String, String> paramsMap;
    protected final BaseNetworkRequestCallback callback;
    private Subscription subscription;

    public BaseNetworkRequest(Context context, ArrayList<String> params, Map<String, String> paramsMap,
                              BaseNetworkRequestCallback callback) {
        this.context = context.getApplicationContext();
        this.params = params;
        this.paramsMap = paramsMap;
        this.callback = callback;
    }

    protected abstract Observable<Response> getObservable(API api, Map<String, String> paramsMap);

    protected abstract void parseResponseData(Data data);

    public void execute(API api) {
        if (!ApiUtility.internetIsAvailable(context)) {
            return;
        }
        subscription = getObservable(api, paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponse, throwable -> {
                    Timber.e(throwable, "%s failed", getClass().getSimpleName());
                    callback.onNetworkRequestSuccessWithUnexpectedError();
                });
    }

    private void handleResponse(Response response) {
        List<BMError> errors = response.getErrors();
        if (errors != null && !errors.isEmpty()) {
            callback.onNetworkRequestSuccessWithError(errors.get(0));
            return;
        }
        if (isDeviceTimeOff(response.getServerTime())) {
            callback.onNetworkRequestSuccessWithDeviceTimeError();
            return;
        }
        if (response.getData() == null) {
            callback.onNetworkRequestSuccessWithUnexpectedError();
            return;
        }
        parseResponseData(response.getData());
        callback.onNetworkRequestSuccessfullyCompleted();
    }

    /**
     * True when the server stated its time and the device clock is off by five minutes or more.
     */
    private static boolean isDeviceTimeOff(String serverTime) {
        if (serverTime == null || serverTime.isEmpty()) {
            return false;
        }
        Calendar server = ApiUtility.getCalendarFromS(serverTime);
        if (server == null) {
            return false;
        }
        long offMillis = Math.abs(new GregorianCalendar().getTimeInMillis() - server.getTimeInMillis());
        return offMillis >= DEVICE_TIME_TOLERANCE_MINUTES * 60 * 1000L;
    }

    /**
     * Drops the running call; its result is no longer reported.
     */
    public void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
