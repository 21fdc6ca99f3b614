/*
 * Wraps subclass-built RxJava 1 observables so that each use case runs with the same scheduling,
 * repository bookkeeping and logout-on-auth-failure handling. Subclasses supply only
 * buildObservable; getObservable adds the rest, and execute or singleExecute subscribe and keep
 * each resulting Subscription in one shared CompositeSubscription. Calling unsubscribe on the use
 * case cancels every call it started, and because clear is used, the use case can still be
 * executed afterwards. Helper methods turn server responses and thrown exceptions into BMError
 * lists.
 */
package co.tallato.domain.interactor;

import android.app.Application;
import android.content.Context;

import co.tallato.domain.error.TallatoException;
import co.tallato.domain.model.common.BMError;
import co.tallato.domain.model.common.BMResponse;
import co.tallato.domain.repository.Repository;
import co.tallato.sdk.TallatoSDK;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

import rx.Observable;
import rx.Scheduler;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class UseCase<Q extends UseCase.RequestValues, ResponseData, RepositoryType extends Repository> implements Subscription {
    /**
     * Collects every subscription made by execute and singleExecute; clear, not unsubscribe, is
     * used on it, so it keeps accepting new subscriptions.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public final RepositoryType repository;
    public final Context applicationContext;

    protected final Scheduler subscribeScheduler;
    protected final Scheduler observeScheduler;

    protected abstract Observable<ResponseData> buildObservable(Q request);

    public UseCase(RepositoryType repository, Scheduler subscribeOnScheduler,
                   Scheduler observeOnScheduler, Application application) {
        this.repository = repository;
        this.subscribeScheduler = subscribeOnScheduler;
        this.observeScheduler = observeOnScheduler;
        // The application context is kept so that logout in getObservable's error hook does not
        // depend on an Activity.
        this.applicationContext = application.getApplicationContext();
    }

    public void execute(Subscriber<ResponseData> subscriber) {
        // Passes a null request, so it only suits subclasses whose buildObservable does not read
        // the request.
        execute(null, subscriber);
    }

    /**
     * Returns the list as the response holds it, which may be null, unlike hasErrors, which checks
     * for null.
     */
    public List<BMError> getErrorList(BMResponse bmResponse) {
        return bmResponse.getErrors();
    }

    /**
     * The HTTP entry is added in addition to the else branch, so a 404 HttpException yields two
     * entries, (404, message) then (0, localized message), while a ConnectException or
     * UnknownHostException yields the single code 107 entry.
     */
    protected List<BMError> getErrorsList(Throwable e) {
        List<BMError> bmErrorList = new ArrayList<>();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            bmErrorList.add(new BMError(httpException.code(), httpException.message()));
        }

        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            bmErrorList.add(new BMError(107));
        } else {
            bmErrorList.add(new BMError(0, e.getLocalizedMessage()));
        }
        return bmErrorList;
    }

    public Observable<ResponseData> getObservable(Q requestValues) {
        // subscribeOn sets where the built source runs, and observeOn moves delivery to
        // observeScheduler. The repository holds this use case from subscribe until unsubscribe.
        // doOnError logs out on a TallatoException with status 122 or an HTTP 401, and the error
        // still reaches the subscriber.
        return buildObservable(requestValues)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnSubscribe(() -> repository.register(UseCase.this))
                .doOnUnsubscribe(() -> repository.unregister(UseCase.this))
                .doOnError(throwable -> {
                    if (throwable instanceof TallatoException) {
                        TallatoException tallatoException = (TallatoException) throwable;
                        if (tallatoException.getStatusCode() == 122) {
                            TallatoSDK.logout(applicationContext);
                        }
                    } else if (throwable instanceof HttpException) {
                        HttpException httpException = (HttpException) throwable;
                        if (httpException.code() == 401) {
                            TallatoSDK.logout(applicationContext);
                        }
                    }
                });
    }

    public Observable<ResponseData> getObservable() {
        return getObservable(null);
    }

    public void execute(Q requestValues, Subscriber<ResponseData> subscriber) {
        // The subscription is stored so that unsubscribe() can cancel it later.
        subscriptions.add(getObservable(requestValues).subscribe(subscriber));
    }

    public void singleExecute(Q requestValues, SingleSubscriber<ResponseData> subscriber) {
        // toSingle signals an error if the source completes without an item or emits more than
        // one, so this suits builders that emit exactly once.
        subscriptions.add(getObservable(requestValues).toSingle().subscribe(subscriber));
    }

    @Override
    public void unsubscribe() {
        // Clearing only when something is held keeps isUnsubscribed consistent with the
        // composite's contents.
        if (!isUnsubscribed()) {
            subscriptions.clear();
        }
    }

    @Override
    public boolean isUnsubscribed() {
        // Also true before the first execute, since the composite then holds nothing.
        return !subscriptions.hasSubscriptions();
    }

    /**
     * Marker type with no methods that bounds the request parameter of every use case.
     */
    public interface RequestValues {

    }

    public boolean hasErrors(BMResponse bmResponse) {
        // A null list and an empty list both count as no errors.
        return !(bmResponse.getErrors() == null || bmResponse.getErrors().size() <= 0);

    }


    /**
     * Lets use cases that need no input receive an object instead of null.
     */
    public static class EmptyRequestValues implements RequestValues {

    }

}
