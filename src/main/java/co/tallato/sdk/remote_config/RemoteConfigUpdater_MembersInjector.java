/*
 * Supplies a RemoteConfigUpdater with its two dependencies by writing its fields directly. A
 * caller builds the injector with two providers, through the constructor or create, and then calls
 * injectMembers on an existing updater. Each injectMembers call asks each provider for an
 * instance, so whether updaters share a service or database depends on the provider's scope. The
 * static inject methods set a single field without any provider.
 */
package co.tallato.sdk.remote_config;

import co.tallato.sdk.remote_config.db.RemoteConfigDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the remote config updater's service and database.
 */
public final class RemoteConfigUpdater_MembersInjector implements MembersInjector<RemoteConfigUpdater> {
  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private final Provider<RemoteConfigDatabase> remoteConfigDatabaseProvider;

  public RemoteConfigUpdater_MembersInjector(Provider<RemoteConfigService> remoteConfigServiceProvider, Provider<RemoteConfigDatabase> remoteConfigDatabaseProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.remoteConfigDatabaseProvider = remoteConfigDatabaseProvider;
  }

  public static MembersInjector<RemoteConfigUpdater> create(Provider<RemoteConfigService> remoteConfigServiceProvider, Provider<RemoteConfigDatabase> remoteConfigDatabaseProvider) {
    return new RemoteConfigUpdater_MembersInjector(remoteConfigServiceProvider, remoteConfigDatabaseProvider);
  }

  @Override
  public void injectMembers(RemoteConfigUpdater instance) {
    injectRemoteConfigService(instance, remoteConfigServiceProvider.get());
    injectRemoteConfigDatabase(instance, remoteConfigDatabaseProvider.get());
  }

  public static void injectRemoteConfigService(RemoteConfigUpdater instance, RemoteConfigService remoteConfigService) {
    // The updater's field must be reachable from this class, since it is assigned from outside the
    // updater.
    instance.remoteConfigService = remoteConfigService;
  }

  public static void injectRemoteConfigDatabase(RemoteConfigUpdater instance, RemoteConfigDatabase remoteConfigDatabase) {
    instance.remoteConfigDatabase = remoteConfigDatabase;
  }
}
