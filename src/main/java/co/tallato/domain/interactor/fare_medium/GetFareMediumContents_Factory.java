/*
 * Dagger factory for GetFareMediumContents. It holds four providers and, on each get(), asks every
 * one for a value and passes them in order to the static builder, which calls the use case's
 * constructor.
 */
package co.tallato.domain.interactor.fare_medium;

import android.app.Application;

import co.tallato.domain.repository.FareMediumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * No instance is cached, so every get() yields a new GetFareMediumContents.
 */
public final class GetFareMediumContents_Factory implements Factory<GetFareMediumContents> {
  private final Provider<FareMediumRepository> fareMediumRepositoryProvider;

  /**
   * The two scheduler providers have the same type and differ only by position: the thread
   * scheduler comes second and the post-execution scheduler third. Mixing them up would compile
   * but swap where work and results run.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postExecutionSchedulerProvider;

  private final Provider<Application> applicationProvider;

  public GetFareMediumContents_Factory(Provider<FareMediumRepository> fareMediumRepositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postExecutionSchedulerProvider, Provider<Application> applicationProvider) {
    this.fareMediumRepositoryProvider = fareMediumRepositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postExecutionSchedulerProvider = postExecutionSchedulerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GetFareMediumContents get() {
    // Each provider is queried on every call. Sharing of the repository or schedulers therefore
    // depends on the providers' own scoping, not on this factory.
    return newGetFareMediumContents(fareMediumRepositoryProvider.get(), threadSchedulerProvider.get(), postExecutionSchedulerProvider.get(), applicationProvider.get());
  }

  /**
   * Static, so callers holding the four values can build the use case without any providers.
   */
  public static GetFareMediumContents newGetFareMediumContents(FareMediumRepository fareMediumRepository, Scheduler threadScheduler, Scheduler postExecutionScheduler, Application application) {
    return new GetFareMediumContents(fareMediumRepository, threadScheduler, postExecutionScheduler, application);
  }
}
