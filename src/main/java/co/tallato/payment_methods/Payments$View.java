package co.tallato.payment_methods;

import co.tallato.mvp.MvpView;
import co.tallato.sdk.Helpers.PaymentMethod;
import co.tallato.sdk.model.common.Data;
import co.tallato.sdk.model.payment_methods.OtherPaymentsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * View contract
 */
public interface Payments$View extends MvpView {

    /**
     * A null header comes with position 0. An empty-titled header comes at position 1 below a
     * default, or at 0 when no default exists.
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

    /**
     * Takes a string resource id.
     */
    void setChangePaymentMethodButtonLabel(int changeLabel);

    void setSelectDefaultPaymentMode();

    void setNormalModePaymentMode();

    void logPaymentMethodRemovedAnalyticsEvent(String value, String status, String message);

    void showDefaultPaymentMethodNotAvailable();

    /**
     * Receives the caller's list with the default flags already moved.
     */
    void refreshPaymentList(List<PaymentMethod> paymentData);
}
