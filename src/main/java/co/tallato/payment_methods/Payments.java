/*
 * Presenter for the payment-methods screen. It lists stored payment methods, deletes cards and
 * PayPal accounts, checks Google Pay readiness, loads the methods a product accepts, and lets the
 * user choose a new default method. A conf flag selects between the v2 use cases and the older
 * BMNetwork callbacks for loading and deleting, and both paths map server status codes to the same
 * view errors. When the default-payment feature applies, handleDefaultPaymentMethod rebuilds the
 * list and records the default. A three-state button (CHANGE, CANCEL, SAVE) then walks through
 * selection mode, with paymentData, defaultPaymentMethod, currentDefaultPaymentMethod and
 * pendingDefaultPaymentMethod shared across those calls.
 */
package co.tallato.payment_methods;

import android.content.Context;

import co.tallato.domain.error.TallatoException;
import co.tallato.domain.interactor.payments.DeletePayPalAccountUseCase;
import co.tallato.domain.interactor.payments.DeletePayPalAccountUseCaseValue;
import co.tallato.domain.interactor.payments.DeletePaymentMethodUseCase;
import co.tallato.domain.interactor.payments.GetPaymentMethodsUseCase;
import co.tallato.domain.interactor.payments.GetPaymentMethodsUseCaseValue;
import co.tallato.domain.interactor.payments.SaveDefaultPaymentMethodUseCase;
import co.tallato.domain.interactor.product.GetAcceptedPaymentMethodsUseCase;
import co.tallato.domain.interactor.product.GetAcceptedPaymentMethodsUseCaseValue;
import co.tallato.domain.model.common.BMResponse;
import co.tallato.helpers.ConfHelper;
import co.tallato.mvp.MvpBasePresenter;
import co.tallato.mvp.MvpView;
import co.tallato.nywaterway.R;
import co.tallato.sdk.BMError;
import co.tallato.sdk.GetPaymentMethods;
import co.tallato.sdk.Helpers.PaymentMethod;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.model.common.Data;
import co.tallato.sdk.model.payment_methods.AbstractPaymentMethod;
import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod;
import co.tallato.sdk.model.payment_methods.Card;
import co.tallato.sdk.model.payment_methods.DotPay;
import co.tallato.sdk.model.payment_methods.GooglePay;
import co.tallato.sdk.model.payment_methods.Incomm;
import co.tallato.sdk.model.payment_methods.OtherPaymentsHeader;
import co.tallato.sdk.model.payment_methods.PaymentMethods;
import co.tallato.sdk.model.payment_methods.Stripe;
import co.tallato.sdk.model.payment_methods.Wallet;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.sdk.network_impl.BaseNetworkRequestCallback;
import co.tallato.sdk.post_body.Ideal;
import co.tallato.sdk.post_body.PayNearMe;
import co.tallato.sdk.post_body.PaymentTypes;
import co.tallato.sdk.post_body.PutDefaultPaymentMethod;
import co.tallato.shopping_cart.GooglePayUtil;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.SingleSubscriber;

/**
 * Payments screen contract: the view it drives and its presenter.
 */
public interface Payments {
/**
 * View contract
 */
public interface View extends MvpView {

    /**
     * headerPosition is where the "other payments" header goes. handleDefaultPaymentMethod passes
     * a null header at 0 for a lone method, position 1 below an existing default, and 0 when there
     * is no default.
     */
    void
    setCards(Data cardData, OtherPaymentsHeader header, int headerPosition);

    void setAcceptedPaymentMethods(ArrayList<String> acceptedPaymentMethods);

    void setGooglePayReady(boolean value);

    void showDeviceTimeError();

    void closeSession();

    void showAppUpdateDialog(String message);

    void showSessionExpiredError(String message);

    void showDeviceLostOrStolenError();

    void showLoadingPaymentMethodsErrorDialog(String message);

    void showLoadingPaymentMethodsErrorDialog();

    void showDeletingPaymentMethodsErrorDialog();

    void showDefaultError(String message);

    void requestRestart();

    void showFloatingActionButton();

    void showDefaultPaymentViews(boolean showDefaultPayment, boolean showOtherPayments);

    void setChangePaymentMethodButtonLabel(int changeLabel);

    void setSelectDefaultPaymentMode();

    void setNormalModePaymentMode();

    void logPaymentMethodRemovedAnalyticsEvent(String value, String status, String message);

    void showDefaultPaymentMethodNotAvailable();

    void refreshPaymentList(List<PaymentMethod> paymentData);
}

/**
 * Payments presenter
 */
public class Presenter extends MvpBasePresenter<View> {

    private final DeletePayPalAccountUseCase deletePayPalAccountUseCase;
    /**
     * Handle returned by the older network call in loadPayments. It is replaced on each load.
     */
    private GetPaymentMethods paymentMethodsRequest;
    private DeletePaymentMethodUseCase deletePaymentMethodUseCase;
    private BMNetwork bmNetwork;
    private GooglePayUtil googlePayUtil;
    private GetPaymentMethodsUseCase getPaymentMethodsUseCase;
    private GetAcceptedPaymentMethodsUseCase getAcceptedPaymentMethodsUseCase;
    /**
     * The last Data given to handleDefaultPaymentMethod. The button's CHANGE and CANCEL cases
     * rebuild the list from it, so a load through that method must finish before the button is
     * used, or the rebuild dereferences null.
     */
    private Data paymentData;
    /**
     * While true, the single-instance methods (Google Pay, Stripe, Incomm, iDEAL, DotPay,
     * PayNearMe) are listed only when they carry a uuid. Wallets, cards and PayPal accounts are
     * listed in either mode.
     */
    private boolean defaultSelectionMode;
    /**
     * The first method flagged default in the latest rebuild. It is reset to null at the start of
     * each rebuild and compared by reference when the button state is chosen.
     */
    private PaymentMethod defaultPaymentMethod;
    private ButtonState buttonState = ButtonState.CHANGE;
    /**
     * The last method passed to onDefaultPaymentSelectionChange; saveDefaultPaymentMethod sends
     * this one to the server.
     */
    private PaymentMethod pendingDefaultPaymentMethod;
    private SaveDefaultPaymentMethodUseCase saveDefaultPaymentMethodUseCase;
    private ConfHelper confHelper;
    /**
     * The method currently marked default in the shown list. The rebuild sets it only when a
     * default is found, and selection changes move it.
     */
    private PaymentMethod currentDefaultPaymentMethod;

    /**
     * Payments presenter constructor
     *
     * @param bmNetwork
     * @param deletePayPalAccountUseCase
     * @param googlePayUtil
     * @param getPaymentMethodsUseCase
     * @param getAcceptedPaymentMethodsUseCase
     * @param deletePaymentMethodUseCase
     * @param saveDefaultPaymentMethodUseCase
     * @param confHelper
     */
    public Presenter(BMNetwork bmNetwork,
                              DeletePayPalAccountUseCase deletePayPalAccountUseCase,
                              GooglePayUtil googlePayUtil,
                              GetPaymentMethodsUseCase getPaymentMethodsUseCase,
                              GetAcceptedPaymentMethodsUseCase getAcceptedPaymentMethodsUseCase,
                              DeletePaymentMethodUseCase deletePaymentMethodUseCase,
                              SaveDefaultPaymentMethodUseCase saveDefaultPaymentMethodUseCase,
                              ConfHelper confHelper) {
        this.deletePayPalAccountUseCase = deletePayPalAccountUseCase;
        this.deletePaymentMethodUseCase = deletePaymentMethodUseCase;
        this.bmNetwork = bmNetwork;
        this.googlePayUtil = googlePayUtil;
        this.getPaymentMethodsUseCase = getPaymentMethodsUseCase;
        this.getAcceptedPaymentMethodsUseCase = getAcceptedPaymentMethodsUseCase;
        this.saveDefaultPaymentMethodUseCase = saveDefaultPaymentMethodUseCase;
        this.confHelper = confHelper;
    }

    /**
     * Calls getView() without checking, so it needs an attached view when it runs.
     */
    private void changeDefaultPaymentButtonLabel() {
        switch (buttonState) {
            case CHANGE:
                getView().setChangePaymentMethodButtonLabel(R.string.payment_default_payment_method_change);
                break;
            case CANCEL:

                getView().setChangePaymentMethodButtonLabel(R.string.payment_default_payment_method_cancel);

                break;
            case SAVE:
                getView().setChangePaymentMethodButtonLabel(R.string.payment_default_payment_method_save);

                break;

        }
    }

    /**
     * Builds one flat list in a fixed order: wallets, cards, PayPal accounts, then the
     * single-instance methods. Each single-instance method is added when it is present and either
     * selection mode is off or it has a uuid. Example: a GooglePay entry with a null uuid is
     * listed in normal mode but left out in selection mode. The raw List lets these different
     * types share one list, which the loop then casts to AbstractPaymentMethod.
     */
    private void handleDefaultPaymentMethod(Data data) {

        defaultPaymentMethod = null;

        paymentData = data;

        List paymentMethods = new ArrayList<>();

        if (data.storedWallets != null && !data.storedWallets.getWallets().isEmpty()) {
            paymentMethods.addAll(data.storedWallets.getWallets());
        }

        if (data.cards != null && !data.cards.isEmpty()) {
            paymentMethods.addAll(data.cards);
        }

        if (data.paypalList != null && !data.paypalList.isEmpty()) {
            paymentMethods.addAll(data.paypalList);
        }

        if (data.googlePay != null && !defaultSelectionMode || data.googlePay != null && data.googlePay.getUuid() != null)
            paymentMethods.add(data.googlePay);

        if (data.stripe != null && !defaultSelectionMode || data.stripe != null && data.stripe.getUuid() != null)
            paymentMethods.add(data.stripe);

        if (data.incomm != null && !defaultSelectionMode || data.incomm != null && data.incomm.getUuid() != null)
            paymentMethods.add(data.incomm);

        if (data.ideal != null && !defaultSelectionMode || data.ideal != null && data.ideal.getUuid() != null)
            paymentMethods.add(data.ideal);

        if (data.dotPay != null && !defaultSelectionMode || data.dotPay != null && data.dotPay.getUuid() != null)
            paymentMethods.add(data.dotPay);

        if (data.payNearMe != null && !defaultSelectionMode || data.payNearMe != null && data.payNearMe.getUuid() != null)
            paymentMethods.add(data.payNearMe);

        // Keeps only the first method flagged default and clears the flag on all the others,
        // changing the objects inside data itself. Example: card A and PayPal B both flagged means
        // A stays default, B is cleared, and setCards receives the corrected Data.
        for (AbstractPaymentMethod paymentMethod : (List<AbstractPaymentMethod>) paymentMethods) {
            if (defaultPaymentMethod == null && paymentMethod.getDefault()) {
                defaultPaymentMethod = paymentMethod;
            } else {
                paymentMethod.setDefault(false);
            }
        }

        // Layout choice: with a default and only one method, the list gets no header and the
        // "other payments" section is hidden. With a default and more methods, the header goes at
        // position 1, after the default row. With no default, the header goes at 0 and the
        // not-available message is shown.
        if (defaultPaymentMethod != null) {

            if (isViewAttached()) {
                if (paymentMethods.size() == 1) {
                    getView().setCards(data, null, 0);

                    getView().showDefaultPaymentViews(true, false);
                } else {
                    getView().setCards(data, new OtherPaymentsHeader(""), 1);

                    getView().showDefaultPaymentViews(true, true);
                }
            }

            // Only the branch with a default updates this field. Without a default, the previous
            // value stays.
            currentDefaultPaymentMethod = defaultPaymentMethod;
        } else {
            if (isViewAttached()) {
                getView().showDefaultPaymentViews(true, true);
                getView().showDefaultPaymentMethodNotAvailable();
                getView().setCards(data, new OtherPaymentsHeader(""), 0);
            }
        }
    }

    /**
     * Maps the runtime type of the pending method to its uuid and a PaymentTypes name, checking
     * the types in order. If the pending method is null or matches none of them, both strings stay
     * empty.
     */
    private void saveDefaultPaymentMethod() {
        String paymentId = "";
        String paymentType = "";
        if (pendingDefaultPaymentMethod instanceof Wallet) {
            paymentId = ((Wallet) pendingDefaultPaymentMethod).getUuid();
            paymentType = PaymentTypes.STORED_VALUE.name();
        } else if (pendingDefaultPaymentMethod instanceof Card) {
            paymentId = ((Card) pendingDefaultPaymentMethod).getUuid();
            paymentType = PaymentTypes.STORED_CARD.name();
        } else if (pendingDefaultPaymentMethod instanceof GooglePay) {
            paymentId = ((GooglePay) pendingDefaultPaymentMethod).getUuid();
            paymentType = PaymentTypes.GOOGLE_PAY.name();
        } else if (pendingDefaultPaymentMethod instanceof Stripe) {
            paymentId = ((Stripe) pendingDefaultPaymentMethod).getUuid();
            paymentType = PaymentTypes.STRIPE.name();
        } else if (pendingDefaultPaymentMethod instanceof DotPay) {
            paymentId = ((DotPay) pendingDefaultPaymentMethod).getUuid();
            paymentType = PaymentTypes.DOTPAY.name();
        } else if (pendingDefaultPaymentMethod instanceof Incomm) {
            paymentId = ((Incomm) pendingDefaultPaymentMethod).getUuid();
            paymentType = PaymentTypes.INCOMM.name();
        } else if (pendingDefaultPaymentMethod instanceof BraintreePaypalPaymentMethod) {
            paymentId = ((BraintreePaypalPaymentMethod) pendingDefaultPaymentMethod).getUuid();
            paymentType = PaymentTypes.PAYPAL.name();
        } else if (pendingDefaultPaymentMethod instanceof PayNearMe) {
            paymentId = ((PayNearMe) pendingDefaultPaymentMethod).getUuid();
            paymentType = PaymentTypes.PAY_NEAR_ME.name();
        } else if (pendingDefaultPaymentMethod instanceof Ideal) {
            paymentId = ((Ideal) pendingDefaultPaymentMethod).getUuid();
            paymentType = PaymentTypes.IDEAL.name();
        }

        // The PUT body sets the flag to true, making the chosen method the default for its payment
        // type.
        SaveDefaultPaymentMethodUseCase.SaveDefaultPaymentMethodUseCaseValue useCaseValue = new
                SaveDefaultPaymentMethodUseCase.SaveDefaultPaymentMethodUseCaseValue(
                paymentId,
                new PutDefaultPaymentMethod(true, paymentType));

        saveDefaultPaymentMethodUseCase.singleExecute(useCaseValue, new SingleSubscriber<BMResponse>() {
            @Override
            public void onError(Throwable error) {
                // Any TallatoException opens the update dialog whatever its status code. Other
                // errors show the default message.
                if (isViewAttached()) {
                    if (error instanceof TallatoException) {
                        getView().showAppUpdateDialog(error.getMessage());
                        return;
                    }
                    getView().showDefaultError(error.getMessage());
                }
            }

            @Override
            public void onSuccess(BMResponse bmResponse) {
                // After a save the screen leaves selection mode, asks the view to restart so the
                // list reloads, and resets the button to CHANGE with its label.
                if (isViewAttached()) {
                    getView().setNormalModePaymentMode();
                    getView().requestRestart();
                    buttonState = ButtonState.CHANGE;
                    changeDefaultPaymentButtonLabel();
                }
            }
        });
    }

    /**
     * isEdit forces CHANGE. Otherwise && binds before ||, so the state is CANCEL when nothing is
     * chosen while a default exists, or when the choice is the very same object as the default
     * (both null counts too). Every other choice gives SAVE. Example: with default card A, tapping
     * A gives CANCEL and tapping B gives SAVE.
     */
    private void updateDefaultPaymentButtonState(PaymentMethod paymentMethod, boolean isEdit) {

        if (isEdit) {
            buttonState = ButtonState.CHANGE;
            return;
        }

        if (defaultPaymentMethod != null && paymentMethod == null ||
                defaultPaymentMethod == paymentMethod)
            buttonState = ButtonState.CANCEL;
        else {
            buttonState = ButtonState.SAVE;
        }
    }

    /**
     * Create a google pay client
     * @param context
     */
    public void createGoolglePayClient(Context context){
        googlePayUtil.makePaymentClient(context);
    }

    /**
     * Delete a PayPal Account
     * @param braintreePaypalPaymentMethod
     */
    public void deletePayPalAccount(BraintreePaypalPaymentMethod braintreePaypalPaymentMethod) {
        // v2 deletes by the account's uuid through the generic delete use case; the older path
        // deletes by its Braintree token. Both log a "paypal" analytics event and restart the view
        // on success, and on failure both show the raw message without checking the status code.
        if (confHelper.isV2PaymentMethodsEnabled()) {
            DeletePaymentMethodUseCase.DeletePaymentMethodUseCaseValue deletePaymentMethodUseCaseValue =
                    new DeletePaymentMethodUseCase.DeletePaymentMethodUseCaseValue(braintreePaypalPaymentMethod.getUuid());
            deletePaymentMethodUseCase.singleExecute(deletePaymentMethodUseCaseValue,
                    new SingleSubscriber<BMResponse>() {

                        @Override
                        public void onError(Throwable error) {
                            if (isViewAttached()) {
                                getView().showDefaultError(error.getMessage());
                                getView().logPaymentMethodRemovedAnalyticsEvent("paypal", "failure", error.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(BMResponse bmResponse) {
                            if (isViewAttached()) {
                                getView().requestRestart();
                                getView().logPaymentMethodRemovedAnalyticsEvent("paypal", "success", "");
                            }
                        }
                    });
        } else {
            DeletePayPalAccountUseCaseValue deletePayPalAccountUseCaseValue = new DeletePayPalAccountUseCaseValue(braintreePaypalPaymentMethod.getToken());
            deletePayPalAccountUseCase.singleExecute(deletePayPalAccountUseCaseValue, new SingleSubscriber<co.tallato.domain.model.common.Data>() {
                @Override
                public void onError(Throwable error) {
                    if (isViewAttached()) {
                        getView().showDefaultError(error.getMessage());
                        getView().logPaymentMethodRemovedAnalyticsEvent("paypal", "failure", error.getMessage());
                    }
                }

                @Override
                public void onSuccess(co.tallato.domain.model.common.Data data) {
                    if (isViewAttached()) {
                        getView().requestRestart();
                        getView().logPaymentMethodRemovedAnalyticsEvent("paypal", "success", "");
                    }
                }
            });
        }
    }

    /**
     * Initiate the google pay availability check
     */
    public void isGoolePayReady() {
        // getResult(ApiException.class) throws when the task failed with an ApiException.
        // setGooglePayReady is therefore called only with a real result.
        Task<Boolean> task = googlePayUtil.getGooglePayReadyTask();

        task.addOnCompleteListener(task1 -> {
            boolean result;

            try {
                result = task1.getResult(ApiException.class);

                if (isViewAttached()) {
                    getView().setGooglePayReady(result);
                }

            } catch (ApiException exception) {
                // Availability unknown: leave the view unchanged
            }
        });
    }

    /**
     * Load accepted Payment Methods
     * @param productUuid UUID of the product for which payment methods are to be retrieved
     */
    public void loadAcceptedPaymentMethod(String productUuid) {

        // Lower-cases each accepted method name, for example "CARD" becomes "card". The floating
        // action button is shown on error and on a non-null result. It stays hidden when the
        // result is null or the view is detached.
        GetAcceptedPaymentMethodsUseCaseValue getAcceptedPaymentMethodsUseCaseValue = new GetAcceptedPaymentMethodsUseCaseValue(productUuid);

        getAcceptedPaymentMethodsUseCase.singleExecute(getAcceptedPaymentMethodsUseCaseValue, new SingleSubscriber<List<String>>() {

            @Override
            public void onError(Throwable e) {
                if (isViewAttached())
                    getView().showFloatingActionButton();
            }

            @Override
            public void onSuccess(List<String> acceptedPaymentMethods) {

                if (!isViewAttached())
                    return;

                final ArrayList<String> paymentMethods = new ArrayList<>();

                if (acceptedPaymentMethods == null)
                    return;

                for (String method : acceptedPaymentMethods) {

                    // Lower-cased with Locale.ROOT so the result does not depend on the device locale.
                    final String acceptedMethodName = method.toLowerCase(Locale.ROOT);

                    paymentMethods.add(acceptedMethodName);
                }

                getView().setAcceptedPaymentMethods(paymentMethods);

                getView().showFloatingActionButton();
            }
        });
    }

    /**
     * Load payment methods data
     */
    void loadPayments(String productUuid, boolean hasList, boolean onlyCards) {
        // v2 loads only for a logged-in user; otherwise this call does nothing at all. The older
        // path makes the request without that check.
        if (confHelper.isV2PaymentMethodsEnabled()) {
            if (TallatoSDK.isLoggedIn()) {
                GetPaymentMethodsUseCaseValue getPaymentMethodsUseCaseValue = new GetPaymentMethodsUseCaseValue(productUuid);
                getPaymentMethodsUseCase.singleExecute(getPaymentMethodsUseCaseValue, new SingleSubscriber<PaymentMethods>() {

                    @Override
                    public void onError(Throwable e) {
                        // Status codes map to: 10000 update dialog, 50020 session expired, 401
                        // close session, 50011 device lost or stolen, anything else the
                        // loading-error dialog with the message. An error that is not a
                        // TallatoException gets the default error instead.
                        if (e instanceof TallatoException) {
                            switch (((TallatoException) e).getStatusCode()) {
                                case 10000:
                                    if (isViewAttached())
                                        getView().showAppUpdateDialog(e.getMessage());
                                    break;
                                case 50020:
                                    if (isViewAttached()) {
                                        getView().showSessionExpiredError(e.getMessage());
                                    }
                                    break;
                                case 401:
                                    if (isViewAttached()) {
                                        getView().closeSession();
                                    }
                                    break;
                                case 50011:
                                    if (isViewAttached()) {
                                        getView().showDeviceLostOrStolenError();
                                    }
                                    break;
                                default:
                                    if (isViewAttached())
                                        getView().showLoadingPaymentMethodsErrorDialog(e.getMessage());
                                    break;
                            }
                        } else {
                            if (isViewAttached())
                                getView().showDefaultError(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(PaymentMethods paymentMethods) {
                        // Copies the v2 result into the Data shape the older path returns, so the
                        // default handling and setCards take one type. paypalList stays null when
                        // there are no PayPal accounts.
                        Data data = new Data();
                        data.cards = paymentMethods.getCards();

                        if (paymentMethods.getPayPalAccounts() != null)
                            data.paypalList = paymentMethods.getPayPalAccounts().getBraintreePaypalPaymentMethods();

                        data.ideal = paymentMethods.getIdeal();
                        data.dotPay = paymentMethods.getDotPay();
                        data.googlePay = paymentMethods.getGooglePay();
                        data.payNearMe = paymentMethods.getPayNearMe();
                        data.incomm = paymentMethods.getIncomm();
                        data.storedWallets = paymentMethods.getStoredWallets();
                        data.stripe = paymentMethods.getStripe();
                        // The default-method layout is used only when the conf enables it and the
                        // caller asks for neither a given list nor cards only. That rebuild runs
                        // even with no view attached, since it stores state and checks the view
                        // itself.
                        if (confHelper.isDefaultPaymentMethodEnabled() && !hasList && !onlyCards) {
                            handleDefaultPaymentMethod(data);
                        } else if (isViewAttached()) {
                            getView().setCards(data, null, 0);
                        }
                    }
                });
            }
        } else {
            // Same status mapping as v2, plus a device-time error and a message-less loading
            // error. Only the single-object response callback is used, and it expects the response
            // to be a Data.
            paymentMethodsRequest = bmNetwork.getPaymentMethods(productUuid, new BaseNetworkRequestCallback() {
                @Override
                public void onNetworkRequestSuccessWithError(BMError error) {

                    switch (error.getCode()) {
                        case 50020:
                            if (isViewAttached()) {
                                getView().showSessionExpiredError(error.getMessage());
                            }
                            break;
                        case 401:
                            if (isViewAttached()) {
                                getView().closeSession();
                            }
                            break;
                        case 50011:
                            if (isViewAttached()) {
                                getView().showDeviceLostOrStolenError();
                            }
                            break;
                        case 10000:
                            if (isViewAttached()) {
                                getView().showAppUpdateDialog(error.getMessage());
                            }
                            break;
                        default:
                            if (isViewAttached()) {
                                getView().showLoadingPaymentMethodsErrorDialog(error.getMessage());
                            }
                            break;
                    }
                }

                @Override
                public void onNetworkRequestSuccessWithDeviceTimeError() {
                    if (isViewAttached()) {
                        getView().showDeviceTimeError();
                    }
                }

                @Override
                public void onNetworkRequestSuccessWithUnexpectedError() {
                    if (isViewAttached()) {
                        getView().showLoadingPaymentMethodsErrorDialog();
                    }
                }

                @Override
                public void onNetworkRequestSuccessfullyCompleted() {

                }

                @Override
                public <T> void onNetworkRequestSuccessWithResponse(ArrayList<T> responses) {
                }

                @Override
                public void onNetworkRequestSuccessWithResponse(Object response) {

                    if (isViewAttached()) {

                        // Unlike v2, the default-method state is rebuilt here only while a view is
                        // attached.
                        if (confHelper.isDefaultPaymentMethodEnabled() && !hasList && !onlyCards) {
                            handleDefaultPaymentMethod((Data) response);
                        } else {
                            getView().setCards((Data) response, null, 0);
                        }
                    }
                }
            });

        }
    }

    /**
     * Delete a payment using its UUID
     * @param card Card object to be deleted
     */
    void deletePayments(Card card) {
        // In v2, any TallatoException opens the update dialog and returns before the failure
        // analytics event is logged. Other errors log it. The older path handles 50020, 50011 and
        // 10000, shows the default error for every other code, and logs failure after each of
        // them. Success there arrives through onNetworkRequestSuccessfullyCompleted, not the
        // response callbacks.
        if (confHelper.isV2PaymentMethodsEnabled()) {
            DeletePaymentMethodUseCase.DeletePaymentMethodUseCaseValue deletePaymentMethodUseCaseValue =
                    new DeletePaymentMethodUseCase.DeletePaymentMethodUseCaseValue(card.getUuid());
            deletePaymentMethodUseCase.singleExecute(deletePaymentMethodUseCaseValue, new SingleSubscriber<BMResponse>() {
                @Override
                public void onError(Throwable error) {
                    if (isViewAttached()) {
                        if (error instanceof TallatoException) {
                            getView().showAppUpdateDialog(error.getMessage());
                            return;
                        }
                        getView().showDefaultError(error.getMessage());
                        getView().logPaymentMethodRemovedAnalyticsEvent("card", "failure", error.getMessage());
                    }
                }

                @Override
                public void onSuccess(BMResponse bmResponse) {
                    if (isViewAttached()) {
                        getView().requestRestart();
                        getView().logPaymentMethodRemovedAnalyticsEvent("card", "success", "");
                    }
                }
            });
        } else {
            bmNetwork.deletePaymentMethod(card.getUuid(), new BaseNetworkRequestCallback() {
                @Override
                public void onNetworkRequestSuccessWithError(BMError error) {
                    if (isViewAttached()) {

                        switch (error.getCode()) {
                            case 50020:
                                getView().showSessionExpiredError(error.getMessage());
                                break;
                            case 50011:
                                getView().showDeviceLostOrStolenError();
                                break;
                            case 10000:
                                getView().showAppUpdateDialog(error.getMessage());
                                break;
                            default:
                                getView().showDefaultError(error.getMessage());
                                break;
                        }

                        getView().logPaymentMethodRemovedAnalyticsEvent("card", "failure", error.getMessage());
                    }
                }

                @Override
                public void onNetworkRequestSuccessWithDeviceTimeError() {

                    if (isViewAttached()) {
                        getView().showDeviceTimeError();
                    }
                }

                @Override
                public void onNetworkRequestSuccessWithUnexpectedError() {

                    if (isViewAttached()) {
                        getView().showDeletingPaymentMethodsErrorDialog();
                    }
                }

                @Override
                public void onNetworkRequestSuccessfullyCompleted() {

                    if (isViewAttached()) {
                        getView().requestRestart();
                        getView().logPaymentMethodRemovedAnalyticsEvent("card", "success", "");
                    }
                }

                @Override
                public <T> void onNetworkRequestSuccessWithResponse(ArrayList<T> responses) {

                    isViewAttached();
                }

                @Override
                public void onNetworkRequestSuccessWithResponse(Object response) {

                }
            });

        }
    }


    /**
     * CHANGE enters selection mode and CANCEL leaves it, each rebuilding the list from
     * paymentData. SAVE starts the asynchronous save. The state update that follows gets isEdit
     * true only from CANCEL, which gives CHANGE. From CHANGE or SAVE it gets a null choice, which
     * always gives CANCEL, until a successful save sets CHANGE.
     */
    public void onChangeDefaultPaymentButtonClick() {

        switch (buttonState) {

            case CANCEL:
                if (isViewAttached()) {
                    getView().setNormalModePaymentMode();
                    defaultSelectionMode = false;
                    handleDefaultPaymentMethod(paymentData);
                }
                break;
            case SAVE:
                saveDefaultPaymentMethod();
                break;
            case CHANGE:
                if (isViewAttached()) {
                    getView().setSelectDefaultPaymentMode();
                    defaultSelectionMode = true;
                    handleDefaultPaymentMethod(paymentData);
                }
        }

        updateDefaultPaymentButtonState(null, buttonState == ButtonState.CANCEL);

        changeDefaultPaymentButtonLabel();
    }

    /**
     * Selection is compared by reference, but indexOf finds list positions with equals. The old
     * default's flag is cleared and the new one's set in the caller's list, whose items must be
     * AbstractPaymentMethod. Example: current default A at 0 and choice B at 2 means A is cleared,
     * B is flagged, B becomes current, and the state is SAVE unless B is the loaded default.
     * pendingDefaultPaymentMethod is updated even when the choice did not change.
     */
    public void onDefaultPaymentSelectionChange(PaymentMethod paymentMethod, List<PaymentMethod> paymentData) {

        if (currentDefaultPaymentMethod != paymentMethod) {

            int currDefaultPosition = paymentData.indexOf(currentDefaultPaymentMethod);

            if (currDefaultPosition != -1) {
                PaymentMethod p = paymentData.get(currDefaultPosition);
                ((AbstractPaymentMethod) p).setDefault(false);
                paymentData.set(currDefaultPosition, p);
            }

            int selected = paymentData.indexOf(paymentMethod);

            if (selected != -1) {
                PaymentMethod p = paymentData.get(selected);
                ((AbstractPaymentMethod) p).setDefault(true);
                paymentData.set(selected, p);
            }

            currentDefaultPaymentMethod = paymentMethod;

            if (isViewAttached()) {
                getView().refreshPaymentList(paymentData);
                updateDefaultPaymentButtonState(paymentMethod, false);
                changeDefaultPaymentButtonLabel();
            }
        }
        pendingDefaultPaymentMethod = paymentMethod;
    }

    /**
     * Label states of the default-payment button: CHANGE enters selection mode, CANCEL leaves it,
     * and SAVE stores the chosen default.
     */
    enum ButtonState {
        CHANGE,
        CANCEL,
        SAVE
    }
}
}
