/*
 * Returns NotificationSettingsRepository values by asking the NotificationSettingsRepositoryImpl
 * provider for an instance on every get() call. That instance is passed through the module's
 * providesNotificationSettingsRepository method. The module and provider are fixed once in final
 * fields, and the returned value is checked to be non-null.
 */
package co.tallato.di.modules;

import co.tallato.data.notification_settings.NotificationSettingsRepositoryImpl;
import co.tallato.domain.repository.NotificationSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesNotificationSettingsRepositoryFactory implements Factory<NotificationSettingsRepository> {
  private final RepositoryModule module;

  private final Provider<NotificationSettingsRepositoryImpl> notificationSettingsRepositoryProvider;

  public RepositoryModule_ProvidesNotificationSettingsRepositoryFactory(RepositoryModule module, Provider<NotificationSettingsRepositoryImpl> notificationSettingsRepositoryProvider) {
    this.module = module;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
  }

  /**
   * The provider's output is evaluated first, as the argument. If the provider throws, the module
   * method never runs; if the module returns null, NullPointerException follows.
   */
  @Override
  public NotificationSettingsRepository get() {
    return Preconditions.checkNotNull(module.providesNotificationSettingsRepository(notificationSettingsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesNotificationSettingsRepositoryFactory create(RepositoryModule module, Provider<NotificationSettingsRepositoryImpl> notificationSettingsRepositoryProvider) {
    return new RepositoryModule_ProvidesNotificationSettingsRepositoryFactory(module, notificationSettingsRepositoryProvider);
  }
}
