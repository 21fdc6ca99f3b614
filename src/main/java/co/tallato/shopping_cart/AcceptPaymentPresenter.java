/*
 * Presenter behind the checkout payment screen. It loads the user's stored payment methods through
 * one of two paths, and it loads the organization's accepted methods along with their icon strip.
 * It also applies promo codes, runs the discount calculation and prepares Google Pay requests.
 * createOrder picks one purchase flow from the configuration and from whichever payment object is
 * non-null; some flows end in makePayment, which either reports success or opens a web payment
 * page. State shared between calls: acceptedPaymentMethods is filled by getAcceptedPaymentMethods
 * and later read by getPaymentDataRequest, and paymentMethodsRequest is kept so that a new load or
 * unSubscribe can cancel it. Every callback checks that the view is attached before touching it,
 * and order failures all go through handleError.
 */
package co.tallato.shopping_cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import co.tallato.domain.error.TallatoException;
import co.tallato.domain.interactor.autoload.GetWalletLoadMoneyConfigUseCase;
import co.tallato.domain.interactor.autoload.GetWalletLoadMoneyConfigUseCaseValues;
import co.tallato.domain.interactor.discount.DiscountCalculationUseCase;
import co.tallato.domain.interactor.payments.GetPaymentMethodsUseCase;
import co.tallato.domain.interactor.payments.GetPaymentMethodsUseCaseValue;
import co.tallato.domain.interactor.product.GetAcceptedPaymentMethodsUseCase;
import co.tallato.domain.interactor.product.GetAcceptedPaymentMethodsUseCaseValue;
import co.tallato.domain.interactor.product.GetPayPalTokenRequestValue;
import co.tallato.domain.interactor.product.PurchaseOrderRequestValues;
import co.tallato.domain.interactor.product.PurchaseOrderUseCase;
import co.tallato.domain.interactor.product.order.ApplyPromoCodeRequestValues;
import co.tallato.domain.interactor.product.order.ApplyPromoCodeUseCase;
import co.tallato.domain.interactor.product.order.CreateOrderUseCase;
import co.tallato.domain.interactor.product.order.MakePaymentRequestValues;
import co.tallato.domain.interactor.product.order.PurchaseRequestValues;
import co.tallato.domain.interactor.product.order.card.CardPurchaseUseCase;
import co.tallato.domain.interactor.product.order.ideal.GetPaymentUrlUseCase;
import co.tallato.domain.interactor.product.order.paypal.GetPayPalTokenUseCase;
import co.tallato.domain.interactor.product.order.stripe.GetStripeSecretKeyUseCase;
import co.tallato.domain.model.common.BMError;
import co.tallato.domain.model.common.Data;
import co.tallato.domain.model.common.Result;
import co.tallato.domain.model.discount.DiscountCalculationRequest;
import co.tallato.domain.model.discount.DiscountData;
import co.tallato.domain.model.incomm.IncommBarcodeDetail;
import co.tallato.domain.model.order.ApplyPromoCode;
import co.tallato.domain.model.order.OfferServe;
import co.tallato.domain.model.order.PriceAdjustment;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxEventBus;
import co.tallato.mvp.MvpBasePresenter;
import co.tallato.nywaterway.R;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.GetPaymentMethods;
import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod;
import co.tallato.sdk.model.payment_methods.Card;
import co.tallato.sdk.model.payment_methods.DotPay;
import co.tallato.sdk.model.payment_methods.GooglePay;
import co.tallato.sdk.model.payment_methods.Incomm;
import co.tallato.sdk.model.payment_methods.Issuer;
import co.tallato.sdk.model.payment_methods.PaymentMethods;
import co.tallato.sdk.model.payment_methods.Stripe;
import co.tallato.sdk.model.payment_methods.Wallet;
import co.tallato.sdk.model.product_search.entity.EntityResult;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.sdk.network_impl.BaseNetworkRequestCallback;
import co.tallato.sdk.post_body.Ideal;
import co.tallato.sdk.post_body.Item;
import co.tallato.sdk.post_body.PayNearMe;
import co.tallato.sdk.post_body.Payment;
import co.tallato.sdk.post_body.PaymentTypes;
import co.tallato.ticket_storage.TicketStorageHelper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.internal.http2.StreamResetException;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Talks to the view only through AcceptPaymentView, which MvpBasePresenter exposes via getView and
 * isViewAttached. Results come back from the use cases asynchronously, so the view may already be
 * gone when they arrive.
 */
public class AcceptPaymentPresenter extends MvpBasePresenter<AcceptPaymentView> {
    private final ConfHelper confHelper;
    private final BMNetwork network;
    private final PurchaseOrderUseCase purchaseOrderUseCase;
    private final GetPayPalTokenUseCase payPalTokenUseCase;
    private final CardPurchaseUseCase cardPurchaseUseCase;
    private final CreateOrderUseCase createOrderUseCase;
    private final GetAcceptedPaymentMethodsUseCase acceptedPaymentMethodsUseCase;
    private final SharedPreferences sharedPreferences;
    private final GooglePayUtil googlePayUtil;
    private final GetPaymentUrlUseCase paymentUrlUseCase;
    private final DiscountCalculationUseCase discountCalculationUseCase;
    /**
     * Lower-cased method names from the last successful accepted-methods fetch. Stays null until
     * that fetch succeeds, and is passed unchanged to googlePayUtil when a Google Pay request is
     * built.
     */
    private List<String> acceptedPaymentMethods;
    /**
     * Handle of the legacy network request for payment methods. It is kept only so that
     * loadPaymentMethods and unSubscribe can cancel it.
     */
    private GetPaymentMethods paymentMethodsRequest;
    private GetWalletLoadMoneyConfigUseCase walletLoadMoneyConfigUseCase;
    private GetPaymentMethodsUseCase paymentMethodsUseCase;
    private ApplyPromoCodeUseCase applyPromoCodeUseCase;
    private RxEventBus eventBus;
    private TicketStorageHelper ticketStorageHelper;
    private GetStripeSecretKeyUseCase stripeSecretKeyUseCase;

    /**
     * Package-private constructor that only stores the collaborators. Nothing is fetched until the
     * view calls the load methods.
     */
    AcceptPaymentPresenter(final ConfHelper confHelper,
                           final BMNetwork network, SharedPreferences sharedPreferences, GooglePayUtil googlePayUtil,
                           final PurchaseOrderUseCase purchaseOrderUseCase, GetPaymentUrlUseCase paymentUrlUseCase,
                           final CardPurchaseUseCase cardPurchaseUseCase, CreateOrderUseCase createOrderUseCase,
                           final GetPayPalTokenUseCase payPalTokenUseCase, final GetAcceptedPaymentMethodsUseCase acceptedPaymentMethodsUseCase,
                           final ApplyPromoCodeUseCase applyPromoCodeUseCase, final GetPaymentMethodsUseCase paymentMethodsUseCase
            , final GetStripeSecretKeyUseCase stripeSecretKeyUseCase
            , final GetWalletLoadMoneyConfigUseCase walletLoadMoneyConfigUseCase, final RxEventBus eventBus, final DiscountCalculationUseCase discountCalculationUseCase, final TicketStorageHelper ticketStorageHelper) {
        this.confHelper = confHelper;
        this.network = network;
        this.sharedPreferences = sharedPreferences;
        this.googlePayUtil = googlePayUtil;
        this.purchaseOrderUseCase = purchaseOrderUseCase;
        this.payPalTokenUseCase = payPalTokenUseCase;
        this.paymentUrlUseCase = paymentUrlUseCase;
        this.cardPurchaseUseCase = cardPurchaseUseCase;
        this.createOrderUseCase = createOrderUseCase;
        this.acceptedPaymentMethodsUseCase = acceptedPaymentMethodsUseCase;
        this.applyPromoCodeUseCase = applyPromoCodeUseCase;
        this.paymentMethodsUseCase = paymentMethodsUseCase;
        this.stripeSecretKeyUseCase = stripeSecretKeyUseCase;
        this.walletLoadMoneyConfigUseCase = walletLoadMoneyConfigUseCase;
        this.eventBus = eventBus;
        this.discountCalculationUseCase = discountCalculationUseCase;
        this.ticketStorageHelper = ticketStorageHelper;
    }

    /**
     * Turns a failed order or payment call into a single view reaction, and does nothing if the
     * view has already detached. Flows that can ask for a CVV pass the stored card; all others
     * pass null, so status 24001 then shows nothing.
     */
    private void handleError(Throwable throwable, Card card) {
        if (!isViewAttached())
            return;
        if (throwable instanceof TallatoException) {
            TallatoException tallatoException = (TallatoException) throwable;
            switch (tallatoException.getStatusCode()) {
                // Status 107 uses the no-argument error screen, the same one used for connection
                // failures.
                case 107:
                    getView().showPlacingOrderWithError();
                    break;
                case 122:
                    getView().showPlacingOrderWithDeviceTimeError();
                    // falls through: a device time error also asks for the CVV again
                case 24001:
                    if (card != null)
                        getView().showCvvRequiredEditTextDialog(card);
                    break;
                case 10000:
                    if (isViewAttached()) {

                        // This passes getMessage rather than getUserFacingMessage, so the update
                        // dialog gets the exception's own message.
                        getView().showAppUpdateDialog(tallatoException.getMessage());
                    }
                    break;
                case 50011:
                    getView().showDeviceLostOrStolenErrorDialog();
                    break;
                case 50020:
                    // The session-expired text here is the user-facing message, unlike
                    // loadPaymentMethods, which passes getMessage for the same status.
                    getView().showSessionExpiredError(tallatoException.getUserFacingMessage());
                    break;
                default:
                    // For any other status, a non-empty user-facing message from the server is
                    // shown as is. Without one, the view gets an empty message and picks its own
                    // text.
                    if (!TextUtils.isEmpty(tallatoException.getUserFacingMessage())) {
                        getView().showPlacingOrderWithError(null, tallatoException.getUserFacingMessage());
                        return;
                    }
                    if (throwable instanceof UnknownHostException || throwable instanceof StreamResetException || throwable instanceof ConnectException) {
                        getView().showPlacingOrderWithError();
                        return;
                    }
                    getView().showPlacingOrderWithError(null, "");
                    break;
            }
        } else {
            // Failures that are not TallatoException are split in two: unknown host, stream reset
            // and refused connection count as connectivity problems, and everything else gets the
            // empty-message error.
            if (throwable instanceof UnknownHostException || throwable instanceof StreamResetException || throwable instanceof ConnectException) {
                getView().showPlacingOrderWithError();
                return;
            }
            getView().showPlacingOrderWithError(null, "");
        }
    }

    /**
     * Sends a promo code check and shows the offer or the error message. The request has one of
     * two shapes. For an allowed load-money promo, only amount goes as the total. Otherwise every
     * cart line goes as an item plus the cart total. For example, lines of 250×2 and 100×1 give a
     * total of 600. The progress view is hidden on both outcomes.
     */
    protected void applyPromoCode(String promoCode, List<EntityResult> catalogItems, boolean isLoadMoney, int amount) {
        if (isViewAttached()) {
            getView().setPromoCodeProgressViewVisibility(View.VISIBLE);
        }
        ApplyPromoCode promoCodeRequest = new ApplyPromoCode();
        if (isLoadMoneyPromoCodeAllowed(isLoadMoney)) {
            promoCodeRequest.setTotal(String.valueOf(amount));
        } else {
            List<Item> items = new ArrayList<>();
            // catalogItems must not be null on this path, because the loop reads it directly even
            // though getTotal accepts null.
            for (EntityResult entityResult : catalogItems) {
                Item item = new Item();
                item.setProductUuid(entityResult.getUuid());
                item.setPrice(entityResult.getSalePrice());
                item.setQty(entityResult.getQuantity());
                items.add(item);
            }
            promoCodeRequest.setTotal(String.valueOf(getTotal(catalogItems)));
            promoCodeRequest.setItems(items);
        }
        // The code text is set after either branch, so both request shapes carry it.
        promoCodeRequest.setOfferCodeText(promoCode);
        applyPromoCodeUseCase.singleExecute(new ApplyPromoCodeRequestValues(promoCodeRequest), new SingleSubscriber<OfferServe>() {
            @Override
            public void onSuccess(OfferServe value) {
                Timber.d("PromoCode Success");
                if (isViewAttached()) {
                    getView().setPromoCodeProgressViewVisibility(View.GONE);
                    getView().showPromoCodeSuccess(value);
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.tag("PromoCode Error").e(error);
                if (isViewAttached()) {
                    getView().setPromoCodeProgressViewVisibility(View.GONE);
                    getView().showPromoCodeError(error.getMessage());
                }
            }
        });
    }

    /**
     * Places the order. When the old orders endpoint is configured, a single purchase call carries
     * one payment method. Otherwise the first non-null method in the order ideal, dotPay,
     * payNearMe, incomm, stripe chooses its own flow, and card, PayPal, Google Pay, wallet or a
     * free order share the card purchase flow. The else-if order is a priority: if card and stripe
     * are both set, only stripe is used.
     */
    void createOrder(final List<EntityResult> catalogItems, String uuid, String zoneUuid, boolean isCustomPrice,
                     Card card, Card cvvCard, Card splitCard, Ideal ideal, DotPay dotPay, PayNearMe payNearMe,
                     Incomm incomm, GooglePay googlePay, Wallet walletPay, Stripe stripe, final int amount,
                     String selectedPromoOption, double subTotal, double processingFee,
                     BraintreePaypalPaymentMethod paypal, OfferServe offerServe, String stripePublicKey, boolean isSaveCard, String product_id) {
        // The ordinal of the storage-location enum goes into the request, so reordering that enum
        // changes the number sent.
        final int storageType = ticketStorageHelper.getTicketStorageLocation().ordinal();

        if (isViewAttached()) {
            // Shown before any request. It is hidden by hidePlacingOrderView in the Stripe and
            // URL-payment flows, or replaced by the success or error screens.
            getView().showPlacingOrderView();
        }
        // Built once for every new-endpoint branch. The iDEAL and Stripe flows also read and
        // mutate its order and purchaseData later.
        final PurchaseRequestValues purchaseRequestValue = new PurchaseRequestValues(catalogItems, card, cvvCard, splitCard, ideal, dotPay, payNearMe, incomm, amount, selectedPromoOption, storageType, subTotal, processingFee, paypal, googlePay, walletPay, stripe, offerServe, zoneUuid, stripePublicKey, isSaveCard, product_id, confHelper.isPaymentMandatory());

        // On the old endpoint, only one of the five method slots in PurchaseOrderRequestValues is
        // filled, chosen as card, then PayPal, Google Pay, Incomm, wallet, then Stripe.
        if (confHelper.isUsingOldOrdersEndPoint()) {
            PurchaseOrderRequestValues purchaseOrderRequestValues = null;
            // With no payment method chosen and payment optional, the request carries no payment method at all.
            if (card == null && paypal == null && googlePay == null && incomm == null && walletPay == null && stripe == null && !confHelper.isPaymentMandatory()) {
                purchaseOrderRequestValues = new PurchaseOrderRequestValues(catalogItems, uuid, isCustomPrice, card, cvvCard, amount, selectedPromoOption, storageType, subTotal, processingFee, null, null, null, null, null, offerServe, confHelper.isPaymentMandatory(), zoneUuid);
            } else {
                if (card != null) {
                    // Only the card path keeps cvvCard; every other method sends null in both card
                    // slots.
                    purchaseOrderRequestValues = new PurchaseOrderRequestValues(catalogItems, uuid, isCustomPrice, card, cvvCard, amount, selectedPromoOption, storageType, subTotal, processingFee, null, null, null, null, null, offerServe, confHelper.isPaymentMandatory(), zoneUuid);

                } else if (paypal != null) {
                    purchaseOrderRequestValues = new PurchaseOrderRequestValues(catalogItems, uuid, isCustomPrice, null, null, amount, selectedPromoOption, storageType, subTotal, processingFee, paypal, null, null, null, null, offerServe, confHelper.isPaymentMandatory(), zoneUuid);

                } else if (googlePay != null) {
                    purchaseOrderRequestValues = new PurchaseOrderRequestValues(catalogItems, uuid, isCustomPrice, null, null, amount, selectedPromoOption, storageType, subTotal, processingFee, null, googlePay, null, null, null, offerServe, confHelper.isPaymentMandatory(), zoneUuid);

                } else if (incomm != null) {
                    purchaseOrderRequestValues = new PurchaseOrderRequestValues(catalogItems, uuid, isCustomPrice, null, null, amount, selectedPromoOption, storageType, subTotal, processingFee, null, null, incomm, null, null, offerServe, confHelper.isPaymentMandatory(), zoneUuid);
                } else if (walletPay != null) {
                    purchaseOrderRequestValues = new PurchaseOrderRequestValues(catalogItems, uuid, isCustomPrice, null, null, amount, selectedPromoOption, storageType, subTotal, processingFee, null, null, null, walletPay, null, offerServe, confHelper.isPaymentMandatory(), zoneUuid);

                } else if (stripe != null) {
                    purchaseOrderRequestValues = new PurchaseOrderRequestValues(catalogItems, uuid, isCustomPrice, null, null, amount, selectedPromoOption, storageType, subTotal, processingFee, null, null, null, null, stripe, offerServe, confHelper.isPaymentMandatory(), zoneUuid);

                }
            }
            final PurchaseOrderRequestValues finalRequestValue = purchaseOrderRequestValues;
            SingleSubscriber<Data> singleSubscriber = new SingleSubscriber<Data>() {
                @Override
                public void onSuccess(Data value) {
                    if (!isViewAttached()) return;
                    // Incomm orders get their barcode fields from the response's payment map,
                    // under the keys account_number, icon_url and org_name, in that order. If the
                    // map is null or empty, all three values stay empty strings.
                    if (confHelper.isUsingOldOrdersEndPoint() && incomm != null) {
                        String orderUuid = "";
                        String brand_key = "";
                        String campaign_key = "";
                        Map<String, String> barcodeMap = value.getPayment();
                        if (barcodeMap != null && value.getPayment().size() > 0) {
                            orderUuid = value.getPayment().get("account_number");
                            brand_key = value.getPayment().get("icon_url");
                            campaign_key = value.getPayment().get("org_name");
                        }

                        IncommBarcodeDetail incommBarcodeDetail = new IncommBarcodeDetail(orderUuid, brand_key, campaign_key);
                        // An Incomm success passes an empty item list, the barcode detail and the
                        // order uuid returned by the server.
                        getView().showOrderSuccessful(new ArrayList<>(), PaymentTypes.INCOMM, incommBarcodeDetail, value.getOrderUuid());
                    } else {
                        // Every non-Incomm method on the old endpoint reports success as
                        // STORED_CARD, whatever method was actually used.
                        getView().showOrderSuccessful(catalogItems, PaymentTypes.STORED_CARD, null, null);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    Timber.e(error);
                    // The card goes along so that a 24001 status can reopen it in the CVV dialog.
                    handleError(error, card);
                }
            };

            purchaseOrderUseCase.singleExecute(
                    finalRequestValue, singleSubscriber);
        } else if (ideal != null) {

            // If ideal is selected, open up a modal.
            // iDEAL needs an issuer before payment, so the order is created first and its issuers
            // go to the view. The request values travel with them so the order can be continued
            // from the pop-up.
            createOrderUseCase.buildObservable(purchaseRequestValue)
                    .map(ret -> Pair.create(ret.getOrderUuid(), ret.getIdeal().getIssuers()))
                    .toSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<Pair<String, List<Issuer>>>() {
                        @Override
                        public void onSuccess(Pair<String, List<Issuer>> value) {
                            // value.first is the created order's uuid and value.second its iDEAL
                            // issuers. Together with the request values they are what makePayment
                            // takes for an IDEAL order.
                            if (isViewAttached())
                                getView().showIssuerPopUp(value.first, value.second, purchaseRequestValue);
                        }

                        @Override
                        public void onError(Throwable error) {
                            Timber.e(error);
                            handleError(error, null);
                        }
                    });

        } else if (dotPay != null) {
            // DotPay creates the order and then goes straight to makePayment with an empty issuer.
            // The issuer is only read for IDEAL orders. observeOn moves makePayment and the view
            // calls onto the main thread.
            createOrderUseCase.buildObservable(purchaseRequestValue)
                    .toSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            ret -> makePayment(ret.getOrderUuid(), "", purchaseRequestValue),
                            throwable -> {
                                Timber.e(throwable);
                                handleError(throwable, null);
                            });
        } else if (payNearMe != null) {

            // Same create-then-pay chain as DotPay. makePayment maps the PAY_NEAR_ME payment type
            // so the success screen or web flow knows the method.
            createOrderUseCase.buildObservable(purchaseRequestValue)
                    .toSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ret -> makePayment(ret.getOrderUuid(), "", purchaseRequestValue),
                            throwable -> {
                                Timber.e(throwable);
                                handleError(throwable, null);
                            });
        } else if (incomm != null) {
            // Incomm on the new endpoint follows the same chain. Its barcode detail comes back
            // from the payment-URL call rather than from the order response.
            createOrderUseCase.buildObservable(purchaseRequestValue)
                    .toSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ret -> makePayment(ret.getOrderUuid(), "", purchaseRequestValue),
                            throwable -> {
                                Timber.e(throwable);
                                handleError(throwable, null);
                            });
        } else if (stripe != null) {
            // The STRIPE type is set on the shared order before creation, so both the created
            // order and the secret-key request carry it.
            purchaseRequestValue.order.setPaymentType(PaymentTypes.STRIPE.name());
            createOrderUseCase.buildObservable(purchaseRequestValue)
                    .toSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ret -> {
                                // The secret-key request reuses the new order's uuid with the same
                                // order and purchase data that created it.
                                MakePaymentRequestValues makePaymentRequestValues = new MakePaymentRequestValues(ret.getOrderUuid(), purchaseRequestValue.order, purchaseRequestValue.purchaseData);
                                stripeSecretKeyUseCase.singleExecute(makePaymentRequestValues, new SingleSubscriber<GetStripeSecretKeyUseCase.ReturnValue>() {
                                    @Override
                                    public void onSuccess(GetStripeSecretKeyUseCase.ReturnValue value) {
                                        if (isViewAttached()) {
                                            // The view receives the secret and public keys from
                                            // this response, not the stripePublicKey argument of
                                            // createOrder. The placing-order view is then hidden
                                            // so the Stripe payment UI can take over.
                                            getView().showStripePayment(catalogItems, PaymentTypes.STRIPE, value.secretKey, value.publicKey);
                                            getView().hidePlacingOrderView();

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        Timber.e(error);
                                        handleError(error, null);
                                    }
                                });
                            },
                            throwable -> {
                                Timber.e(throwable);
                                handleError(throwable, null);
                            });
        } else if (card != null || paypal != null || googlePay != null || walletPay != null || (amount == 0 && !confHelper.isPaymentMandatory())) {
            SingleSubscriber singleSubscriber = new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    Timber.d(value.toString());
                    if (!isViewAttached()) return;
                    getView().showOrderSuccessful(catalogItems, PaymentTypes.STORED_CARD, null, null);
                }

                @Override
                public void onError(Throwable error) {
                    Timber.e(error);
                    // Card is forwarded so status 24001 can ask for the CVV of the card that was
                    // charged.
                    handleError(error, card);
                }
            };
            cardPurchaseUseCase.singleExecute(purchaseRequestValue, singleSubscriber);
        }
    }

    void createPaymentClientForGooglePay(Context context) {
        // Only delegates to googlePayUtil; getPaymentClient later returns the client that utility
        // holds.
        googlePayUtil.makePaymentClient(context);
    }

    /**
     * Observes the discount LiveData with the attached view as lifecycle owner. Loading shows the
     * spinner, success hides it and redraws the summary with the discount, and failure passes the
     * first error's message to the view.
     */
    void discountCalculation(DiscountCalculationRequest discountCalculationRequest, String organizationUuid) {
        LifecycleOwner lifecycleOwner = isViewAttached() ? (LifecycleOwner) getView() : null;
        discountCalculationUseCase.getLiveData(new DiscountCalculationUseCase.DiscountCalculationUseCaseValue(discountCalculationRequest, organizationUuid))
                .observe(lifecycleOwner, result -> {
                    if (result instanceof Result.Loading) {
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }
                    if (result instanceof Result.Success) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            DiscountData discountData = ((Result.Success<DiscountData>) result).getData();
                            getView().showUpdatedSummaryWithDiscount(discountData);
                        }

                    }
                    if (result instanceof Result.Failure) {
                        // Reads index 0, so a failure result must carry at least one BMError.
                        final BMError bmError = ((Result.Failure) result).getBmError().get(0);
                        if (isViewAttached()) {
                            getView().handleErrorOnDiscountCalculation(bmError.getMessage());
                        }
                    }
                });

    }

    /**
     * Fetches the methods the organization accepts, only when logged in. The organization comes
     * from the first cart item's legacy uuid, or from configuration if the cart is null or empty.
     * The same list also drives the icon strip. Logged out, the strip is built empty.
     */
    public void getAcceptedPaymentMethods(List<EntityResult> catalogItems, Wallet wallet) {
        if (TallatoSDK.isLoggedIn()) {
            String organizationUuid = catalogItems != null && catalogItems.size() > 0 ?
                    catalogItems.get(0).getOrganization().getLegacyUuid() : confHelper.getOrganization().getUuid();
            GetAcceptedPaymentMethodsUseCaseValue values = new GetAcceptedPaymentMethodsUseCaseValue(organizationUuid);

            acceptedPaymentMethodsUseCase.singleExecute(values, new SingleSubscriber<List<String>>() {
                @Override
                public void onSuccess(List<String> value) {
                    ArrayList<String> acceptedMethods = new ArrayList<>();
                    if (value != null) {
                        if (wallet != null) {
                            // The removal is an exact, case-sensitive match made before
                            // lower-casing, so "walletpay" would survive. It also mutates the list
                            // returned by the use case, which is what the icon strip receives
                            // next.
                            value.remove("WalletPay");
                        }
                        for (String s : value) {
                            acceptedMethods.add(s.toLowerCase());
                        }
                    }
                    // Example: ["Visa","WalletPay","PayPal"] with a wallet present stores
                    // ["visa","paypal"], while the strip receives ["Visa","PayPal"] in their
                    // original case.
                    acceptedPaymentMethods = acceptedMethods;
                    if (isViewAttached()) {
                        getView().setAcceptedPaymentMethods(acceptedMethods);
                    }
                    getImageResForSupportedPaymentTypes(value);
                }

                @Override
                public void onError(Throwable error) {
                    // An unknown-host failure leaves the strip untouched. Any other failure
                    // redraws it empty.
                    if (!(error instanceof UnknownHostException)) {
                        getImageResForSupportedPaymentTypes(null);
                    }
                }
            });
        } else {
            getImageResForSupportedPaymentTypes(null);
        }
    }

    /**
     * Adds up the fixed prices that the offer's price adjustments set for cart items, matching
     * them by product uuid. With MULTIPLE_PRODUCT_USAGE, each price counts once per unit of
     * quantity; otherwise it counts once per matching line. A null offer, config or adjustment
     * list gives 0.
     */
    int getDiscountPrice(OfferServe offerServe, List<EntityResult> cartList) {
        int fixedPrice = 0;
        if (offerServe != null && offerServe.getOfferConfig() != null && offerServe.getOfferConfig().getPriceAdjustments() != null) {
            List<PriceAdjustment> priceAdjustments = offerServe.getOfferConfig().getPriceAdjustments();
            for (PriceAdjustment priceAdjustment : priceAdjustments) {
                for (EntityResult cartItem : cartList) {
                    if (cartItem.getUuid().equals(priceAdjustment.getProductUuid())) {
                        if (offerServe.getOfferConfig().getUsageType().equals("MULTIPLE_PRODUCT_USAGE")) {
                            // The int cast drops any fraction of the adjusted price, so 149.9 counts
                            // as 149.
                            fixedPrice += ((int) priceAdjustment.getAdjustedPrice() * cartItem.getQuantity());
                        } else {
                            fixedPrice += (int) priceAdjustment.getAdjustedPrice();
                        }
                    }
                }
            }
        }
        return fixedPrice;
    }

    /**
     * Sums sale price times quantity over the cart in int arithmetic, so it relies on getSalePrice
     * and getQuantity being integer types. A null list gives 0.
     */
    private int getTotal(List<EntityResult> catalogItems) {
        final int[] total = {0};
        if (catalogItems != null) {
            for (int count = 0; count < catalogItems.size(); count++) {
                total[0] = total[0] + (catalogItems.get(count).getSalePrice() * catalogItems.get(count).getQuantity());
            }
        }
        return total[0];
    }

    /**
     * Builds the accepted-methods strip. Each name is lower-cased and stripped of all whitespace,
     * so "American Express" matches "americanexpress". A name without a matching case adds no icon
     * but stays in names, so the icon and name lists need not line up index by index. A null list
     * gives two empty lists.
     */
    public void getImageResForSupportedPaymentTypes(List<String> value) {
        List<Integer> iconsList = new ArrayList<>();
        List<String> names = new ArrayList<>();

        if (value != null) {
            names.addAll(value);
            for (String stringRes : value) {
                switch (stringRes.toLowerCase().replaceAll("\\s+", "")) {
                    case "cirrusdebit":
                        iconsList.add(R.drawable.cirrus_light);
                        break;
                    case "solodebit":
                        iconsList.add(R.drawable.solo_dark);
                        break;
                    case "maestro":
                        iconsList.add(R.drawable.ic_maestro);
                        break;
                    case "visa":
                        iconsList.add(R.drawable.visa_small);
                        break;
                    case "jcb":
                        iconsList.add(R.drawable.bt_ic_vaulted_jcb);
                        break;
                    case "mastercard":
                        iconsList.add(R.drawable.mastercard_small);
                        break;
                    case "dinersclub":
                        iconsList.add(R.drawable.dinersclub_light);
                        break;
                    case "discover":
                        iconsList.add(R.drawable.discover_small);
                        break;
                    case "unionpay":
                        iconsList.add(R.drawable.unionpay_light);
                        break;
                    case "incomm":
                        iconsList.add(R.drawable.ic_incomm);
                        break;
                    case "americanexpress":
                        iconsList.add(R.drawable.american_express_small);
                        break;
                    case "paypal":
                        iconsList.add(R.drawable.bt_ic_paypal);
                        break;
                    case "dotpay":
                        iconsList.add(R.drawable.ic_dot_pay);
                        break;
                    case "paynearme":
                        iconsList.add(R.drawable.pay_near_me_logo);
                        break;
                    case "ideal":
                        iconsList.add(R.drawable.ic_ideal);
                        break;
                    case "googlepay":
                        iconsList.add(R.drawable.ic_google_pay_mark);
                        break;
                    case "walletpay":
                        iconsList.add(R.drawable.ic_wallet);
                        break;
                    case "stripe":
                        iconsList.add(R.drawable.ic_stripe);
                        break;
                }
            }
        }
        // List.remove(Object) drops only the first element equal to "ApplePay", with exact case.
        names.remove("ApplePay");
        if (isViewAttached()) {
            getView().showStripView(iconsList, names);
        }
        // Any remaining name containing "paypal" in any case sets the add-payment-methods flag to
        // true. Nothing here ever sets it back to false.
        for (String name : names) {
            if (name.toLowerCase().contains("paypal")) {
                if (isViewAttached()) {
                    getView().setAddPaymentMethodsScreenPresent(true);
                }
            }
        }
    }

    public void getPayPalToken() {

        GetPayPalTokenRequestValue getPayPalTokenRequestValue = new GetPayPalTokenRequestValue();
        // The returned token is passed to initializeBrainTree when the view is attached.
        payPalTokenUseCase.singleExecute(getPayPalTokenRequestValue,
                new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        if (isViewAttached())
                            getView().initializeBrainTree(value);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
    }

    protected PaymentsClient getPaymentClient() {
        return googlePayUtil.getPaymentClient();
    }

    /**
     * Builds the Google Pay request. The merchant id and gateway are looked up for the order
     * first. The organization-level values are used only when both order-level ones are empty, and
     * then both must exist or null is returned. If only one order-level value is empty, the pair
     * is used as is.
     */
    protected PaymentDataRequest getPaymentDataRequest(String price, String orderUuid) {
        String googleGatewayMerchantId = confHelper.getGooglePayMerchantId(orderUuid);
        String googleGateway = confHelper.getGooglePayGateway(orderUuid);

        if (TextUtils.isEmpty(googleGatewayMerchantId) &&
                TextUtils.isEmpty(googleGateway)) {
            googleGatewayMerchantId = confHelper.getGooglePayMerchantId(confHelper.getOrganizationUuid());
            googleGateway = confHelper.getGooglePayGateway(confHelper.getOrganizationUuid());
            if (TextUtils.isEmpty(googleGatewayMerchantId) ||
                    TextUtils.isEmpty(googleGateway))
                return null;
        }

        // acceptedPaymentMethods is null unless getAcceptedPaymentMethods succeeded earlier.
        return googlePayUtil.getPaymentDataRequest(price, confHelper.getConfigurationPurchaseOptionsCurrencyCode(),
                acceptedPaymentMethods, googleGatewayMerchantId, googleGateway);
    }

    void getWalletLoadMoneyConfig() {
        // On success, the whole Data response is posted to the event bus for other subscribers.
        // This method checks getView() != null rather than isViewAttached.
        walletLoadMoneyConfigUseCase.singleExecute(new GetWalletLoadMoneyConfigUseCaseValues(), new SingleSubscriber<Data>() {
            @Override
            public void onSuccess(Data value) {
                Timber.d("WalletConfig" + value.getWalletLoadMoneyConfig());
                eventBus.postEvent(value);
                if (getView() != null && confHelper.isLoadMoneyPromotionalCodesAllowed()) {
                    // The load-money promo view appears only when configuration allows promo codes
                    // for loading money, the same flag isLoadMoneyPromoCodeAllowed reads.
                    getView().showPromoCodeViewForLoadMoney();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (getView() != null) {
                    getView().showReloadValueFetchError();
                }
            }
        });
    }

    protected void isGooglePayReady() {
        // The readiness task's result is passed to the view. An ApiException leaves the view's
        // Google Pay state untouched.
        googlePayUtil.getGooglePayReadyTask().addOnCompleteListener(
                task -> {
                    try {
                        boolean result = task.getResult(ApiException.class);
                        if (isViewAttached())
                            getView().setGooglePayReady(result);
                    } catch (ApiException exception) {
                    }
                });
    }

    boolean isLoadMoneyPromoCodeAllowed(boolean isLoadMoney) {
        // Both the caller's load-money context and the configuration flag must hold before promo
        // requests send only the amount.
        return isLoadMoney && confHelper.isLoadMoneyPromotionalCodesAllowed();
    }

    /**
     * Shows the loading state and cancels any pending legacy request. Then it fetches stored
     * payment methods either through the v2 use case or through the legacy network callback,
     * depending on configuration. Both paths hand the view the same sdk Data shape.
     */
    void loadPaymentMethods(String organizationUuid) {
        if (isViewAttached()) {
            getView().showLoadingPaymentMethods();
        }
        unSubscribe();
        if (confHelper.isV2PaymentMethodsEnabled()) {
            paymentMethodsUseCase.singleExecute(new GetPaymentMethodsUseCaseValue(organizationUuid), new SingleSubscriber<PaymentMethods>() {
                @Override
                public void onSuccess(PaymentMethods value) {
                    // Written out in full because the imported Data is the domain type. The view
                    // expects the sdk model, so the v2 result is copied field by field into it.
                    co.tallato.sdk.model.common.Data data = new co.tallato.sdk.model.common.Data();
                    data.cards = value.getCards();
                    if (value.getPayPalAccounts() != null) {
                        // The PayPal list is copied only when the accounts object exists;
                        // otherwise data.paypalList keeps whatever default the sdk Data type gives
                        // it.
                        data.paypalList = value.getPayPalAccounts().getBraintreePaypalPaymentMethods();
                    }
                    data.ideal = value.getIdeal();
                    data.googlePay = value.getGooglePay();
                    data.dotPay = value.getDotPay();
                    data.payNearMe = value.getPayNearMe();
                    data.incomm = value.getIncomm();
                    data.storedWallets = value.getStoredWallets();
                    if (isViewAttached()) {
                        getView().setPaymentMethods(data);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // Same status mapping as the legacy branch below: 10000 opens the update
                    // dialog, 50011 the lost-device error, 50020 session expiry, and anything else
                    // the generic load-error dialog with the error's message.
                    if (error instanceof TallatoException) {
                        TallatoException tallatoException = (TallatoException) error;
                        switch (tallatoException.getStatusCode()) {
                            case 10000:
                                if (isViewAttached()) {

                                    getView().showAppUpdateDialog(tallatoException.getMessage());
                                }
                                break;
                            case 50011:
                                if (isViewAttached()) {
                                    getView().showDeviceLostOrStolenError();
                                }
                                break;
                            case 50020:
                                if (isViewAttached()) {
                                    getView().showSessionExpiredError(tallatoException.getMessage());
                                }
                                break;
                            default:
                                if (isViewAttached()) {
                                    getView().showLoadingPaymentMethodsErrorDialog(error.getMessage());

                                }
                        }
                    } else {
                        if (isViewAttached()) {
                            getView().showLoadingPaymentMethodsErrorDialog(error.getMessage());
                        }
                    }
                }
            });

        } else {

            // The handle is kept so that the next loadPaymentMethods or unSubscribe call can
            // cancel this request before it reports back.
            paymentMethodsRequest = network.getPaymentMethods(organizationUuid, new BaseNetworkRequestCallback() {
                @Override
                public void onNetworkRequestSuccessWithUnexpectedError() {
                    if (isViewAttached())
                        getView().showLoadingPaymentMethodsErrorDialog();
                }

                @Override
                public <T> void onNetworkRequestSuccessWithResponse(ArrayList<T> value) {

                }

                @Override
                public void onNetworkRequestSuccessfullyCompleted() {

                }

                @Override
                public void onNetworkRequestSuccessWithResponse(Object value) {
                    // Only the single-object success callback delivers data. The list and
                    // completed callbacks above take no action.
                    if (isViewAttached())
                        getView().setPaymentMethods((co.tallato.sdk.model.common.Data) value);
                }

                @Override
                public void onNetworkRequestSuccessWithError(co.tallato.sdk.BMError bmError) {
                    switch (bmError.getCode()) {
                        case 10000:
                            if (isViewAttached()) {

                                getView().showAppUpdateDialog(bmError.getMessage());
                            }
                            break;
                        case 50011:
                            if (isViewAttached()) {
                                getView().showDeviceLostOrStolenError();
                            }
                            break;
                        case 50020:
                            if (isViewAttached()) {
                                getView().showSessionExpiredError(bmError.getMessage());
                            }
                            break;
                        default:
                            if (isViewAttached()) {
                                getView().showLoadingPaymentMethodsErrorDialog(bmError.getMessage());

                            }
                    }

                }

                @Override
                public void onNetworkRequestSuccessWithDeviceTimeError() {
                    if (isViewAttached())
                        getView().showDeviceTimeErrorDialog();
                }
            });
        }
    }

    /**
     * Cancels only the legacy payment-methods request; subscriptions made through the use cases
     * are not affected here.
     */
    public void unSubscribe() {
        if (paymentMethodsRequest != null) {
            paymentMethodsRequest.unSubscribe();
        }
    }

    /**
     * Asks for a payment URL for a created order. For IDEAL orders, the order's payment list is
     * first replaced by one payment built from the chosen issuer. The same order object that
     * createOrder built is mutated. An empty URL means the payment is complete and the success
     * screen is shown; otherwise the web payment flow opens.
     */
    void makePayment(String orderUuid, String issuer, PurchaseRequestValues requestValues) {
        Payment payment = new Payment();

        if (requestValues.order.getPaymentType().equals(PaymentTypes.IDEAL.name())) {
            List<Payment> listOfPayments = new ArrayList<>();
            Ideal ideal = new Ideal(issuer);
            payment.setIdeal(ideal);
            listOfPayments.add(payment);
            requestValues.order.setPayments(listOfPayments);
        }

        MakePaymentRequestValues makePaymentRequestValues = new MakePaymentRequestValues(orderUuid, requestValues.order, requestValues.purchaseData);

        paymentUrlUseCase.singleExecute(makePaymentRequestValues, new SingleSubscriber<GetPaymentUrlUseCase.ReturnValue>() {
            @Override
            public void onSuccess(GetPaymentUrlUseCase.ReturnValue value) {
                if (!isViewAttached()) return;

                // Only PAY_NEAR_ME and INCOMM get a type. Other orders, such as DotPay or iDEAL,
                // keep null.
                PaymentTypes paymentTypes = null;
                if (requestValues.order.getPaymentType().equals(PaymentTypes.PAY_NEAR_ME.name())) {
                    paymentTypes = PaymentTypes.PAY_NEAR_ME;
                }
                if (requestValues.order.getPaymentType().equals(PaymentTypes.INCOMM.name())) {
                    paymentTypes = PaymentTypes.INCOMM;
                }
                if (TextUtils.isEmpty(value.url)) {
                    // Example: an Incomm order with no URL shows success with type INCOMM, the
                    // returned barcode detail and the order uuid.
                    getView().showOrderSuccessful(new ArrayList<>(), paymentTypes, value.barcodeDetail, orderUuid);
                } else {
                    // Untyped flows hide the placing-order view before the web page opens, while
                    // PayNearMe and Incomm leave it shown. For example, a DotPay order with a URL
                    // hides it and launches with a null type.
                    if (paymentTypes == null) {
                        getView().hidePlacingOrderView();
                    }
                    getView().launchWebViewPaymentsFlow(paymentTypes, value.url, value.queryString);
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error);
                handleError(error, null);
            }
        });
    }
}
