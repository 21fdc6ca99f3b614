/*
 * Declares what a payment screen must provide so its presenter can drive it. That covers loading
 * and placing-order indicators and error dialogs for session expiry, device time, lost or stolen
 * devices, app updates, payment method loading and promo codes. It also covers the hand-offs into
 * payment flows (Braintree initialisation, Stripe, issuer selection, a web view flow) and the
 * success display. Being package-private, it can be implemented or referenced only from this
 * package.
 */
package co.tallato.shopping_cart;

import co.tallato.domain.interactor.product.order.PurchaseRequestValues;
import co.tallato.domain.model.discount.DiscountData;
import co.tallato.domain.model.incomm.IncommBarcodeDetail;
import co.tallato.domain.model.order.OfferServe;
import co.tallato.mvp.MvpView;
import co.tallato.sdk.model.common.Data;
import co.tallato.sdk.model.payment_methods.Card;
import co.tallato.sdk.model.payment_methods.Issuer;
import co.tallato.sdk.model.product_search.entity.EntityResult;
import co.tallato.sdk.post_body.PaymentTypes;

import java.util.ArrayList;
import java.util.List;

interface AcceptPaymentView extends MvpView {
    /**
     * One overload takes no arguments and the other takes title and message text from the caller.
     */
    void showPlacingOrderWithError();

    void showPlacingOrderWithError(String title, String message);

    void showPlacingOrderWithDeviceTimeError();

    void showPlacingOrderView();

    void hidePlacingOrderView();

    void initializeBrainTree(String clientToken);

    void showOrderSuccessful(List<EntityResult> entityResults, PaymentTypes paymentTypes, IncommBarcodeDetail incommBarcodeDetail, String purchaseMessage);

    void showCvvRequiredEditTextDialog(Card card);

    void showLoading();

    void hideLoading();

    void showSessionExpiredError(String errorResId);

    void showLoadingPaymentMethods();

    void showLoadingPaymentMethodsErrorDialog();

    /**
     * This overload receives the message text directly instead of leaving the wording to the view.
     */
    void showLoadingPaymentMethodsErrorDialog(String hardcodedMessage);

    void setPaymentMethods(Data paymentMethods);

    void showPromoCodeError(String errorMessage);

    void showPromoCodeSuccess(OfferServe offer);

    void showStripView(List<Integer> acceptedCardTypes, List<String> acceptedCardTypesString);

    void showStripePayment(List<EntityResult> entityResults, PaymentTypes paymentTypes, String purchaseMessage, String responseType);

    /**
     * Takes the pending PurchaseRequestValues along with the issuer list, so the view has the
     * request data when the pop-up is shown.
     */
    void showIssuerPopUp(String applePaymentName, List<Issuer> issuers, PurchaseRequestValues purchaseRequestValues);

    void showDeviceLostOrStolenError();

    void setPromoCodeProgressViewVisibility(int visibility);

    void showDeviceTimeErrorDialog();

    void showReloadValueFetchError();

    /**
     * Declared with ArrayList rather than List, so callers must pass that concrete type.
     */
    void setAcceptedPaymentMethods(ArrayList<String> acceptedPaymentMethods);

    void setAddPaymentMethodsScreenPresent(boolean addPaymentMethodsScreenPresent);

    void setGooglePayReady(boolean isGooglePayReady);

    void showDeviceLostOrStolenErrorDialog();

    void launchWebViewPaymentsFlow(PaymentTypes paymentType, String purchaseMessage, String orderId);

    void showAppUpdateDialog(String message);

    void handleErrorOnDiscountCalculation(String errorMessage);

    void showUpdatedSummaryWithDiscount(DiscountData discountData);

    void showPromoCodeViewForLoadMoney();
}
