/*
 * Builds a GetUserPhotoStatus for Dagger from four providers: the photo repository, two schedulers
 * and the Application. It passes them to the constructor in that order.
 */
package co.tallato.domain.interactor.userphoto;

import android.app.Application;

import co.tallato.domain.repository.UserPhotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class GetUserPhotoStatus_Factory implements Factory<GetUserPhotoStatus> {
  private final Provider<UserPhotoRepository> userPhotoRepositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postExecutionSchedulerProvider;

  private final Provider<Application> applicationProvider;

  public GetUserPhotoStatus_Factory(Provider<UserPhotoRepository> userPhotoRepositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postExecutionSchedulerProvider, Provider<Application> applicationProvider) {
    this.userPhotoRepositoryProvider = userPhotoRepositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postExecutionSchedulerProvider = postExecutionSchedulerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Asks each provider again on every call, so whether instances are shared depends on each
   * provider's scope. The two Scheduler providers have the same type, so swapping the thread and
   * post-execution providers would compile but run work on the wrong schedulers.
   */
  @Override
  public GetUserPhotoStatus get() {
    return new GetUserPhotoStatus(userPhotoRepositoryProvider.get(), threadSchedulerProvider.get(), postExecutionSchedulerProvider.get(), applicationProvider.get());
  }

  /**
   * Static way to build the factory, taking the same providers in the same order as the
   * constructor.
   */
  public static GetUserPhotoStatus_Factory create(Provider<UserPhotoRepository> userPhotoRepositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postExecutionSchedulerProvider, Provider<Application> applicationProvider) {
    return new GetUserPhotoStatus_Factory(userPhotoRepositoryProvider, threadSchedulerProvider, postExecutionSchedulerProvider, applicationProvider);
  }
}
