/*
 * Builds AutoloadViewModel instances for Dagger through its Factory interface. The constructor
 * stores fifteen providers. They cover use cases that fetch, save, update and delete an autoload
 * for a fare medium and for a wallet, one for the autoload configuration, and two for payment
 * method lookups. The rest are the network, preferences, configuration and ticket storage helpers.
 * get asks each provider once and passes the results to newAutoloadViewModel, which calls the view
 * model's constructor in the same order. Nothing is cached here, so every get call creates a new
 * view model.
 */
package co.tallato.autoload;

import android.content.SharedPreferences;

import co.tallato.domain.interactor.autoload.AutoLoadConfigurationUseCase;
import co.tallato.domain.interactor.autoload.DeleteAutoLoadForWalletUseCase;
import co.tallato.domain.interactor.autoload.DeleteFareMediumAutoloadUseCase;
import co.tallato.domain.interactor.autoload.GetAutoLoadForWalletUseCase;
import co.tallato.domain.interactor.autoload.GetAutoloadForFareMediumUseCase;
import co.tallato.domain.interactor.autoload.SaveAutoLoadForWalletUseCase;
import co.tallato.domain.interactor.autoload.SaveFareMediumAutoloadUseCase;
import co.tallato.domain.interactor.autoload.UpdateAutoLoadForWalletUseCase;
import co.tallato.domain.interactor.autoload.UpdateFareMediumAutoloadUseCase;
import co.tallato.domain.interactor.payments.GetPaymentMethodsUseCase;
import co.tallato.domain.interactor.product.GetAcceptedPaymentMethodsUseCase;
import co.tallato.helpers.ConfHelper;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.ticket_storage.TicketStorageHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so each dependency is resolved only when a view model is
 * requested.
 */
public final class AutoloadViewModel_Factory implements Factory<AutoloadViewModel> {
  /**
   * First in the argument order used by both get and newAutoloadViewModel.
   */
  private final Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider;

  /**
   * The four fare medium providers, covering read, save, update and delete of one fare medium's
   * autoload, come first.
   */
  private final Provider<GetAutoloadForFareMediumUseCase> getAutoloadForFareMediumUseCaseProvider;

  private final Provider<SaveFareMediumAutoloadUseCase> saveFareMediumAutoloadUseCaseProvider;

  private final Provider<UpdateFareMediumAutoloadUseCase> updateFareMediumAutoloadUseCaseProvider;

  private final Provider<DeleteFareMediumAutoloadUseCase> deleteFareMediumAutoloadUseCaseProvider;

  /**
   * The matching four for a wallet follow in the same order: read, save, update, delete.
   */
  private final Provider<GetAutoLoadForWalletUseCase> getAutoLoadForWalletUseCaseProvider;

  private final Provider<SaveAutoLoadForWalletUseCase> saveAutoLoadForWalletUseCaseProvider;

  private final Provider<UpdateAutoLoadForWalletUseCase> updateAutoLoadForWalletUseCaseProvider;

  private final Provider<DeleteAutoLoadForWalletUseCase> deleteAutoLoadForWalletUseCaseProvider;

  private final Provider<AutoLoadConfigurationUseCase> autoLoadConfigurationUseCaseProvider;

  /**
   * The network layer, shared preferences and the configuration helper are passed through to the
   * view model unchanged.
   */
  private final Provider<BMNetwork> bMNetworkProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<GetAcceptedPaymentMethodsUseCase> getAcceptedPaymentMethodsUseCaseProvider;

  private final Provider<TicketStorageHelper> ticketStorageHelperProvider;

  /**
   * Only stores the providers; nothing is fetched until get is called.
   */
  public AutoloadViewModel_Factory(Provider<GetPaymentMethodsUseCase> getPaymentMethodsUseCaseProvider, Provider<GetAutoloadForFareMediumUseCase> getAutoloadForFareMediumUseCaseProvider, Provider<SaveFareMediumAutoloadUseCase> saveFareMediumAutoloadUseCaseProvider, Provider<UpdateFareMediumAutoloadUseCase> updateFareMediumAutoloadUseCaseProvider, Provider<DeleteFareMediumAutoloadUseCase> deleteFareMediumAutoloadUseCaseProvider, Provider<GetAutoLoadForWalletUseCase> getAutoLoadForWalletUseCaseProvider, Provider<SaveAutoLoadForWalletUseCase> saveAutoLoadForWalletUseCaseProvider, Provider<UpdateAutoLoadForWalletUseCase> updateAutoLoadForWalletUseCaseProvider, Provider<DeleteAutoLoadForWalletUseCase> deleteAutoLoadForWalletUseCaseProvider, Provider<AutoLoadConfigurationUseCase> autoLoadConfigurationUseCaseProvider, Provider<BMNetwork> bMNetworkProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ConfHelper> confHelperProvider, Provider<GetAcceptedPaymentMethodsUseCase> getAcceptedPaymentMethodsUseCaseProvider, Provider<TicketStorageHelper> ticketStorageHelperProvider) {
    this.getPaymentMethodsUseCaseProvider = getPaymentMethodsUseCaseProvider;
    this.getAutoloadForFareMediumUseCaseProvider = getAutoloadForFareMediumUseCaseProvider;
    this.saveFareMediumAutoloadUseCaseProvider = saveFareMediumAutoloadUseCaseProvider;
    this.updateFareMediumAutoloadUseCaseProvider = updateFareMediumAutoloadUseCaseProvider;
    this.deleteFareMediumAutoloadUseCaseProvider = deleteFareMediumAutoloadUseCaseProvider;
    this.getAutoLoadForWalletUseCaseProvider = getAutoLoadForWalletUseCaseProvider;
    this.saveAutoLoadForWalletUseCaseProvider = saveAutoLoadForWalletUseCaseProvider;
    this.updateAutoLoadForWalletUseCaseProvider = updateAutoLoadForWalletUseCaseProvider;
    this.deleteAutoLoadForWalletUseCaseProvider = deleteAutoLoadForWalletUseCaseProvider;
    this.autoLoadConfigurationUseCaseProvider = autoLoadConfigurationUseCaseProvider;
    this.bMNetworkProvider = bMNetworkProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.confHelperProvider = confHelperProvider;
    this.getAcceptedPaymentMethodsUseCaseProvider = getAcceptedPaymentMethodsUseCaseProvider;
    this.ticketStorageHelperProvider = ticketStorageHelperProvider;
  }

  /**
   * Each call takes a value from every provider. Whether those are shared instances or new ones
   * depends on how each provider is bound.
   */
  @Override
  public AutoloadViewModel get() {
    // Arguments follow the field order, which is also the constructor order of AutoloadViewModel.
    return newAutoloadViewModel(getPaymentMethodsUseCaseProvider.get(), getAutoloadForFareMediumUseCaseProvider.get(), saveFareMediumAutoloadUseCaseProvider.get(), updateFareMediumAutoloadUseCaseProvider.get(), deleteFareMediumAutoloadUseCaseProvider.get(), getAutoLoadForWalletUseCaseProvider.get(), saveAutoLoadForWalletUseCaseProvider.get(), updateAutoLoadForWalletUseCaseProvider.get(), deleteAutoLoadForWalletUseCaseProvider.get(), autoLoadConfigurationUseCaseProvider.get(), bMNetworkProvider.get(), sharedPreferencesProvider.get(), confHelperProvider.get(), getAcceptedPaymentMethodsUseCaseProvider.get(), ticketStorageHelperProvider.get());
  }

  /**
   * Static entry for building the view model from ready instances, without any providers.
   */
  public static AutoloadViewModel newAutoloadViewModel(GetPaymentMethodsUseCase getPaymentMethodsUseCase, GetAutoloadForFareMediumUseCase getAutoloadForFareMediumUseCase, SaveFareMediumAutoloadUseCase saveFareMediumAutoloadUseCase, UpdateFareMediumAutoloadUseCase updateFareMediumAutoloadUseCase, DeleteFareMediumAutoloadUseCase deleteFareMediumAutoloadUseCase, GetAutoLoadForWalletUseCase getAutoLoadForWalletUseCase, SaveAutoLoadForWalletUseCase saveAutoLoadForWalletUseCase, UpdateAutoLoadForWalletUseCase updateAutoLoadForWalletUseCase, DeleteAutoLoadForWalletUseCase deleteAutoLoadForWalletUseCase, AutoLoadConfigurationUseCase autoLoadConfigurationUseCase, BMNetwork bMNetwork, SharedPreferences sharedPreferences, ConfHelper confHelper, GetAcceptedPaymentMethodsUseCase getAcceptedPaymentMethodsUseCase, TicketStorageHelper ticketStorageHelper) {
    // Creates a new view model on every call and passes the arguments through unchanged.
    return new AutoloadViewModel(getPaymentMethodsUseCase, getAutoloadForFareMediumUseCase, saveFareMediumAutoloadUseCase, updateFareMediumAutoloadUseCase, deleteFareMediumAutoloadUseCase, getAutoLoadForWalletUseCase, saveAutoLoadForWalletUseCase, updateAutoLoadForWalletUseCase, deleteAutoLoadForWalletUseCase, autoLoadConfigurationUseCase, bMNetwork, sharedPreferences, confHelper, getAcceptedPaymentMethodsUseCase, ticketStorageHelper);
  }
}
