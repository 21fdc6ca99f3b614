/*
 * Presenter for the manage-cards screen. It fetches the user's fare media and the card-details
 * menu groups and passes them to its attached View. Fare media come from the GetFareMedia use
 * case, and the outcome becomes a card list, an empty state or one of three error displays, chosen
 * by the failure's type. Menu groups are read from the configuration through rxUtils' schedulers
 * and picked by sign-in state. Each callback that touches the view first checks that one is
 * attached. cancelRequests reaches only the two use cases, not the menu-group subscription.
 */
package co.tallato.manage;

import co.tallato.domain.error.TallatoException;
import co.tallato.domain.interactor.fare_medium.GetFareMedia;
import co.tallato.domain.interactor.fare_medium.GetFareMediumContents;
import co.tallato.domain.model.fare_medium.FareMedium;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxUtils;
import co.tallato.mvp.MvpBasePresenter;
import co.tallato.mvp.MvpView;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.model.menu.MenuGroup;
import co.tallato.securityquestion.UserSecurityQuestionChecker;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * ManageCards screen contract: the view it drives and its presenter.
 */
public interface ManageCards {
/**
 * Screen contract for ManageCards.Presenter. The presenter calls these only after checking that a
 * view is present.
 */
public interface View extends MvpView {
    void setFareMedia(List<FareMedium> fareMedia);

    void enforceSecurityQuestions();

    void hideLoading();

    void showError(String message);

    void showLoadFareMediaNetworkError();

    void showNoFaresView();

    void showAppUpdateDialog(String message);

    void setMenuGroups(List<MenuGroup> menuGroups);
}

public class Presenter extends MvpBasePresenter<View> {
    private final GetFareMedia getFareMedia;
    private final GetFareMediumContents getFareMediumContents;
    private final ConfHelper confHelper;
    private final UserSecurityQuestionChecker securityQuestionChecker;
    /**
     * Set to true the first time the checker's callback runs while a view exists, so
     * enforceSecurityQuestions reaches the view at most once per presenter instance, however often
     * the check is repeated.
     */
    private boolean securityQuestionsEnforced;
    private final RxUtils rxUtils;


    Presenter(RxUtils rxUtils, ConfHelper confHelper, GetFareMedia getFareMedia, GetFareMediumContents getFareMediumContents, UserSecurityQuestionChecker securityQuestionChecker) {
        this.rxUtils = rxUtils;
        this.confHelper = confHelper;
        this.getFareMedia = getFareMedia;
        this.getFareMediumContents = getFareMediumContents;
        this.securityQuestionChecker = securityQuestionChecker;
    }

    /**
     * Unsubscribing keeps a pending fare-media result from arriving after the screen is gone. The
     * Observable started in loadFareMediumCardDetails is not tracked, so it is not cancelled here.
     */
    void cancelRequests() {
        getFareMedia.unsubscribe();
        getFareMediumContents.unsubscribe();
    }

    public void checkIfSecurityQuestionsAreAnswered() {
        securityQuestionChecker.checkIfEmpty(() -> {
            // The null check comes before setting the flag, so a callback that arrives with no
            // view leaves the flag false and a later check can still enforce.
            if (getView() != null && !securityQuestionsEnforced) {
                securityQuestionsEnforced = true;
                getView().enforceSecurityQuestions();
            }
        });
    }

    /**
     * The use case takes no parameter, hence null. hideLoading runs on every path that reaches the
     * view, and a detached view drops the result, so the next attach must load again.
     */
    void loadFareMedia() {
        getFareMedia.singleExecute(null, new SingleSubscriber<List<FareMedium>>() {
            @Override
            public void onSuccess(List<FareMedium> fareMedia) {
                if (isViewAttached()) {
                    if (!fareMedia.isEmpty()) {
                        getView().hideLoading();
                        getView().setFareMedia(fareMedia);
                    } else {
                        getView().hideLoading();
                        getView().showNoFaresView();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    getView().hideLoading();

                    // Errors are matched in order: a TallatoException by status code, then an
                    // IOException as a network failure, then anything else. The fallback builds a
                    // TallatoException from status 102 only to borrow its user-facing message.
                    if (throwable instanceof TallatoException) {
                        TallatoException e = (TallatoException) throwable;

                        // 10000: the app has to be updated
                        if (e.getStatusCode() == 10000) {
                            getView().showAppUpdateDialog(throwable.getMessage());
                        } else {
                            getView().showError(e.getUserFacingMessage());
                        }
                    } else if (throwable instanceof IOException) {
                        getView().showLoadFareMediaNetworkError();
                    } else {
                        getView().showError(TallatoException.fromStatusCode(102).getUserFacingMessage());
                    }
                }
            }
        });
    }

    /**
     * fromCallable emits exactly one item, so toSingle succeeds whenever the conf read and the map
     * succeed. The map picks the first non-empty list in this order: signed-in groups (only when
     * logged in), then signed-out groups, then the general menuGroups, which are returned
     * unchecked and may be null or empty. Example: logged in, signed-in list empty, signed-out
     * list with 2 groups gives those 2 signed-out groups.
     */
    void loadFareMediumCardDetails() {
        Observable.fromCallable(confHelper::getFareMediumCardDetails)
                .compose(rxUtils.applySchedulers())
                .map(fareMediumCardDetails -> {
                    if (TallatoSDK.isLoggedIn() &&
                            fareMediumCardDetails.getSignedInMenuGroups() != null &&
                            !fareMediumCardDetails.getSignedInMenuGroups().isEmpty()) {
                        return fareMediumCardDetails.getSignedInMenuGroups();
                    } else if (fareMediumCardDetails.getSignedOutMenuGroups() != null &&
                            !fareMediumCardDetails.getSignedOutMenuGroups().isEmpty()) {
                        return fareMediumCardDetails.getSignedOutMenuGroups();
                    } else {
                        return fareMediumCardDetails.getMenuGroups();
                    }
                })
                .toSingle()
                .subscribe(new SingleSubscriber<List<MenuGroup>>() {
                    @Override
                    public void onSuccess(List<MenuGroup> value) {
                        if (isViewAttached()) {
                            getView().setMenuGroups(value);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Failures are only logged. The view gets no call, so the menu area keeps
                        // whatever it showed before.
                        Timber.e(error.getMessage());
                    }
                });
    }

}
}
