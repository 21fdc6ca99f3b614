package co.tallato.authentication;

import android.text.TextUtils;
import android.util.Pair;

import co.tallato.domain.error.TallatoException;
import co.tallato.domain.model.authentication.Formly;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxUtils;
import co.tallato.mvp.MvpBasePresenter;
import co.tallato.mvp.MvpView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Base of the presenters behind a Formly form: keeps the values typed so far by field key and maps
 * a failed submit onto the view's error calls.
 */
public abstract class BaseFormlyPresenter<V extends BaseFormlyPresenter.FormlyView> extends MvpBasePresenter<V> {

    /**
     * What a Formly screen shows: the form, the submit button's loading state and the error dialogs.
     */
    public interface FormlyView extends MvpView {
        void setForms(List<Formly> forms);

        void showLoading();

        void hideLoading();

        void showDefaultErrorDialog();

        void showErrorMessage(int errorCode, String message);

        void closeSession();

        void showAppUpdateDialog(String message);
    }

    protected final CompositeSubscription subscriptions = new CompositeSubscription();
    protected final ConfHelper confHelper;
    protected final RxUtils rxUtils;
    /** The form's values by field key, trimmed; a later change to a field replaces the earlier one. */
    protected final Map<String, String> formlyModel = new HashMap<>();

    protected BaseFormlyPresenter(ConfHelper confHelper, RxUtils rxUtils) {
        this.confHelper = confHelper;
        this.rxUtils = rxUtils;
    }

    /**
     * Takes a change emitted by the form adapter: the field and its new text.
     */
    public void updateFormlyModel(Pair<Formly, String> pair) {
        formlyModel.put(pair.first.getKey(), pair.second == null ? "" : pair.second.trim());
    }

    /**
     * Sends a failed request to the view: 401 closes the session, 10000 asks for an app update, a
     * server message is shown with its code, and anything else gets the screen's default error.
     */
    protected void handleError(Throwable throwable) {
        Timber.e(throwable);
        if (!isViewAttached()) {
            return;
        }
        V view = getView();
        view.hideLoading();
        if (throwable instanceof TallatoException) {
            TallatoException exception = (TallatoException) throwable;
            switch (exception.getStatusCode()) {
                case 401:
                    view.closeSession();
                    return;
                case 10000:
                    view.showAppUpdateDialog(exception.getMessage());
                    return;
                default:
                    if (!TextUtils.isEmpty(exception.getUserFacingMessage())) {
                        view.showErrorMessage(exception.getStatusCode(), exception.getUserFacingMessage());
                        return;
                    }
            }
        }
        view.showDefaultErrorDialog();
    }
}
