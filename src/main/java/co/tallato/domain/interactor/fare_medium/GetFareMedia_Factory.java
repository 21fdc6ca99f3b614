/*
 * Dagger factory that builds GetFareMedia from four injected providers: the repository, two
 * schedulers and the Application. get() pulls a value from every provider and hands them to the
 * static builder, which calls the use case's constructor.
 */
package co.tallato.domain.interactor.fare_medium;

import android.app.Application;

import co.tallato.domain.repository.FareMediumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Only providers are kept, so nothing is cached here. Each get() builds a fresh GetFareMedia.
 */
public final class GetFareMedia_Factory implements Factory<GetFareMedia> {
  private final Provider<FareMediumRepository> fareMediumRepositoryProvider;

  /**
   * Both scheduler providers share the type Provider<Scheduler>, so only their position tells them
   * apart. Swapping the second and third arguments would silently swap the worker and result
   * schedulers.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postExecutionSchedulerProvider;

  private final Provider<Application> applicationProvider;

  public GetFareMedia_Factory(Provider<FareMediumRepository> fareMediumRepositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postExecutionSchedulerProvider, Provider<Application> applicationProvider) {
    this.fareMediumRepositoryProvider = fareMediumRepositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postExecutionSchedulerProvider = postExecutionSchedulerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GetFareMedia get() {
    // Every provider is asked for a value on each call, in constructor order. Whether those values
    // are shared between use cases depends on how each provider is scoped.
    return newGetFareMedia(fareMediumRepositoryProvider.get(), threadSchedulerProvider.get(), postExecutionSchedulerProvider.get(), applicationProvider.get());
  }

  /**
   * Lets code that already holds the four values build the use case directly, without going
   * through providers.
   */
  public static GetFareMedia newGetFareMedia(FareMediumRepository fareMediumRepository, Scheduler threadScheduler, Scheduler postExecutionScheduler, Application application) {
    return new GetFareMedia(fareMediumRepository, threadScheduler, postExecutionScheduler, application);
  }
}
