/*
 * Supplies PurchaseOrderUseCase instances to dagger. It keeps one Provider for each constructor
 * argument, and each get() asks every provider for a value and passes the values to the
 * constructor. The static newPurchaseOrderUseCase builds an instance from values already in hand,
 * without providers.
 */
package co.tallato.domain.interactor.product;

import android.app.Application;

import co.tallato.domain.repository.ProductRepository;
import co.tallato.sdk.network_impl.BMNetwork;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class PurchaseOrderUseCase_Factory implements Factory<PurchaseOrderUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postExecutionSchedulerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<BMNetwork> bMNetworkProvider;

  /**
   * The providers are only stored here, so no dependency is resolved until get() is called.
   */
  public PurchaseOrderUseCase_Factory(Provider<ProductRepository> productRepositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postExecutionSchedulerProvider, Provider<Application> applicationProvider, Provider<BMNetwork> bMNetworkProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postExecutionSchedulerProvider = postExecutionSchedulerProvider;
    this.applicationProvider = applicationProvider;
    this.bMNetworkProvider = bMNetworkProvider;
  }

  @Override
  public PurchaseOrderUseCase get() {
    // Each call creates a new PurchaseOrderUseCase. The two Scheduler providers share a type, so
    // swapping their order would still compile but would pass the schedulers to the wrong
    // parameters.
    return newPurchaseOrderUseCase(productRepositoryProvider.get(), threadSchedulerProvider.get(), postExecutionSchedulerProvider.get(), applicationProvider.get(), bMNetworkProvider.get());
  }

  public static PurchaseOrderUseCase newPurchaseOrderUseCase(ProductRepository productRepository, Scheduler threadScheduler, Scheduler postExecutionScheduler, Application application, BMNetwork bMNetwork) {
    return new PurchaseOrderUseCase(productRepository, threadScheduler, postExecutionScheduler, application, bMNetwork);
  }
}
