/*
 * Builds AcceptPaymentPresenter instances for Dagger from seventeen providers, one for each
 * presenter constructor argument. The constructor only stores the providers, and nothing is
 * resolved until get is called. At that point get asks each provider for a value in argument order
 * and passes the results to the static newAcceptPaymentPresenter, which calls the presenter
 * constructor. Nothing is cached here, so each call to get builds a new presenter; whether its
 * dependencies are shared instances depends on what each provider returns.
 */
package co.tallato.shopping_cart;

import android.content.SharedPreferences;

import co.tallato.domain.interactor.autoload.GetWalletLoadMoneyConfigUseCase;
import co.tallato.domain.interactor.discount.DiscountCalculationUseCase;
import co.tallato.domain.interactor.payments.GetPaymentMethodsUseCase;
import co.tallato.domain.interactor.product.GetAcceptedPaymentMethodsUseCase;
import co.tallato.domain.interactor.product.PurchaseOrderUseCase;
import co.tallato.domain.interactor.product.order.ApplyPromoCodeUseCase;
import co.tallato.domain.interactor.product.order.CreateOrderUseCase;
import co.tallato.domain.interactor.product.order.card.CardPurchaseUseCase;
import co.tallato.domain.interactor.product.order.ideal.GetPaymentUrlUseCase;
import co.tallato.domain.interactor.product.order.paypal.GetPayPalTokenUseCase;
import co.tallato.domain.interactor.product.order.stripe.GetStripeSecretKeyUseCase;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxEventBus;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.ticket_storage.TicketStorageHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptPaymentPresenter_Factory implements Factory<AcceptPaymentPresenter> {
  /**
   * Providers are stored rather than resolved values, so each dependency is fetched only when a
   * presenter is actually built.
   */
  private final Provider<ConfHelper> confHelperProvider;
  private final Provider<BMNetwork> bmNetworkProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<GooglePayUtil> googlePayUtilProvider;
  private final Provider<PurchaseOrderUseCase> purchaseOrderProvider;
  /**
   * Supplies the GetPaymentUrlUseCase that fills the presenter's idealPayment argument.
   */
  private final Provider<GetPaymentUrlUseCase> idealPaymentProvider;
  /**
   * Supplies the CardPurchaseUseCase that fills the presenter's iatsPayment argument.
   */
  private final Provider<CardPurchaseUseCase> iatsPaymentProvider;
  private final Provider<CreateOrderUseCase> createOrderUseCaseProvider;
  private final Provider<GetPayPalTokenUseCase> getPayPalTokenUseCaseProvider;
  private final Provider<GetAcceptedPaymentMethodsUseCase> getAcceptedPaymentMethodsUseCaseProvider;
  private final Provider<ApplyPromoCodeUseCase> applyPromoCodeUseCaseProvider;
  private final Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider;
  private final Provider<GetStripeSecretKeyUseCase> getStripeSecretKeyUseCaseProvider;
  private final Provider<GetWalletLoadMoneyConfigUseCase> getWalletLoadMoneyConfigUseCaseProvider;
  private final Provider<RxEventBus> rxEventBusProvider;
  private final Provider<DiscountCalculationUseCase> discountCalculationUseCaseProvider;
  private final Provider<TicketStorageHelper> ticketStorageHelperProvider;

  /**
   * Each dependency type appears exactly once in this list, so passing providers in the wrong
   * position is a compile error rather than a silent mix-up.
   */
  public AcceptPaymentPresenter_Factory(Provider<ConfHelper> confHelperProvider, Provider<BMNetwork> bmNetworkProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<GooglePayUtil> googlePayUtilProvider, Provider<PurchaseOrderUseCase> purchaseOrderProvider, Provider<GetPaymentUrlUseCase> idealPaymentProvider, Provider<CardPurchaseUseCase> iatsPaymentProvider, Provider<CreateOrderUseCase> createOrderUseCaseProvider, Provider<GetPayPalTokenUseCase> getPayPalTokenUseCaseProvider, Provider<GetAcceptedPaymentMethodsUseCase> getAcceptedPaymentMethodsUseCaseProvider, Provider<ApplyPromoCodeUseCase> applyPromoCodeUseCaseProvider, Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider, Provider<GetStripeSecretKeyUseCase> getStripeSecretKeyUseCaseProvider, Provider<GetWalletLoadMoneyConfigUseCase> getWalletLoadMoneyConfigUseCaseProvider, Provider<RxEventBus> rxEventBusProvider, Provider<DiscountCalculationUseCase> discountCalculationUseCaseProvider, Provider<TicketStorageHelper> ticketStorageHelperProvider) {
    this.confHelperProvider = confHelperProvider;
    this.bmNetworkProvider = bmNetworkProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.googlePayUtilProvider = googlePayUtilProvider;
    this.purchaseOrderProvider = purchaseOrderProvider;
    this.idealPaymentProvider = idealPaymentProvider;
    this.iatsPaymentProvider = iatsPaymentProvider;
    this.createOrderUseCaseProvider = createOrderUseCaseProvider;
    this.getPayPalTokenUseCaseProvider = getPayPalTokenUseCaseProvider;
    this.getAcceptedPaymentMethodsUseCaseProvider = getAcceptedPaymentMethodsUseCaseProvider;
    this.applyPromoCodeUseCaseProvider = applyPromoCodeUseCaseProvider;
    this.getPaymentMethodsUseCaseProvider = getPaymentMethodsUseCaseProvider;
    this.getStripeSecretKeyUseCaseProvider = getStripeSecretKeyUseCaseProvider;
    this.getWalletLoadMoneyConfigUseCaseProvider = getWalletLoadMoneyConfigUseCaseProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.discountCalculationUseCaseProvider = discountCalculationUseCaseProvider;
    this.ticketStorageHelperProvider = ticketStorageHelperProvider;
  }

  /**
   * Static entry point for callers that already hold resolved values. The parameter named
   * BMNetwork shadows the class name inside this method. The argument order here must match the
   * presenter constructor one for one.
   */
  public static AcceptPaymentPresenter newAcceptPaymentPresenter(ConfHelper confHelper, BMNetwork BMNetwork, SharedPreferences sharedPreferences, GooglePayUtil googlePayUtil, PurchaseOrderUseCase purchaseOrder, GetPaymentUrlUseCase idealPayment, CardPurchaseUseCase iatsPayment, CreateOrderUseCase createOrderUseCase, GetPayPalTokenUseCase getPayPalTokenUseCase, GetAcceptedPaymentMethodsUseCase getAcceptedPaymentMethodsUseCase, ApplyPromoCodeUseCase applyPromoCodeUseCase, GetPaymentMethodsUseCase getPaymentMethodsUseCase, GetStripeSecretKeyUseCase getStripeSecretKeyUseCase, GetWalletLoadMoneyConfigUseCase getWalletLoadMoneyConfigUseCase, RxEventBus rxEventBus, DiscountCalculationUseCase discountCalculationUseCase, TicketStorageHelper ticketStorageHelper) {
    return new AcceptPaymentPresenter(confHelper, BMNetwork, sharedPreferences, googlePayUtil, purchaseOrder, idealPayment, iatsPayment, createOrderUseCase, getPayPalTokenUseCase, getAcceptedPaymentMethodsUseCase, applyPromoCodeUseCase, getPaymentMethodsUseCase, getStripeSecretKeyUseCase, getWalletLoadMoneyConfigUseCase, rxEventBus, discountCalculationUseCase, ticketStorageHelper);
  }

  @Override
  public AcceptPaymentPresenter get() {
    // Java evaluates these get calls left to right. If any provider throws, the providers after it
    // are not called and no presenter is created.
    return newAcceptPaymentPresenter(confHelperProvider.get(), bmNetworkProvider.get(), sharedPreferencesProvider.get(), googlePayUtilProvider.get(), purchaseOrderProvider.get(), idealPaymentProvider.get(), iatsPaymentProvider.get(), createOrderUseCaseProvider.get(), getPayPalTokenUseCaseProvider.get(), getAcceptedPaymentMethodsUseCaseProvider.get(), applyPromoCodeUseCaseProvider.get(), getPaymentMethodsUseCaseProvider.get(), getStripeSecretKeyUseCaseProvider.get(), getWalletLoadMoneyConfigUseCaseProvider.get(), rxEventBusProvider.get(), discountCalculationUseCaseProvider.get(), ticketStorageHelperProvider.get());
  }
}
