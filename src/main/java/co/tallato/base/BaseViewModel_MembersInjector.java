/*
 * Dagger members injector for BaseViewModel: it sets the application and two coroutine scopes, one
 * for IO work and one for UI work, from three providers. Both scopes have the type CoroutineScope,
 * so only the order of the constructor arguments decides which provider fills which field.
 */
package co.tallato.base;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  private final Provider<CoroutineScope> uiScopeProvider;

  /**
   * Argument order matters: the second provider becomes ioScope and the third becomes uiScope.
   * Passing them the other way round would still compile but would swap the two scopes.
   */
  public BaseViewModel_MembersInjector(Provider<Application> applicationProvider, Provider<CoroutineScope> ioScopeProvider, Provider<CoroutineScope> uiScopeProvider) {
    this.applicationProvider = applicationProvider;
    this.ioScopeProvider = ioScopeProvider;
    this.uiScopeProvider = uiScopeProvider;
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    injectApplication(instance, applicationProvider.get());
    injectIoScope(instance, ioScopeProvider.get());
    injectUiScope(instance, uiScopeProvider.get());
  }

  public static void injectApplication(BaseViewModel instance, Application application) {
    instance.application = application;
  }

  public static void injectIoScope(BaseViewModel instance, CoroutineScope ioScope) {
    instance.ioScope = ioScope;
  }

  public static void injectUiScope(BaseViewModel instance, CoroutineScope uiScope) {
    instance.uiScope = uiScope;
  }
}
