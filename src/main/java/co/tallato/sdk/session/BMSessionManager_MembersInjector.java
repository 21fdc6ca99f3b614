/*
 * Fills BMSessionManager's sdkService field. injectMembers takes one SessionService from the
 * provider on each call and passes it to the static setter.
 */
package co.tallato.sdk.session;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the session manager's session service.
 */
public final class BMSessionManager_MembersInjector implements MembersInjector<BMSessionManager> {
  private final Provider<SessionService> sdkServiceProvider;

  public BMSessionManager_MembersInjector(Provider<SessionService> sdkServiceProvider) {
    this.sdkServiceProvider = sdkServiceProvider;
  }

  public static MembersInjector<BMSessionManager> create(Provider<SessionService> sdkServiceProvider) {
    return new BMSessionManager_MembersInjector(sdkServiceProvider);
  }

  @Override
  public void injectMembers(BMSessionManager instance) {
    injectSdkService(instance, sdkServiceProvider.get());
  }

  /**
   * Assigns the field directly, with no null check. Being public and static, it can also be called
   * without an injector instance.
   */
  public static void injectSdkService(BMSessionManager instance, SessionService sdkService) {
    instance.sdkService = sdkService;
  }
}
