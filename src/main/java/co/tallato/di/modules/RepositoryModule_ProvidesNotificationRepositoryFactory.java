/*
 * Produces a NotificationRepository on demand. The module's providesNotificationRepository turns
 * the NotificationRepositoryImpl from its provider into the returned value, which must not be
 * null.
 */
package co.tallato.di.modules;

import co.tallato.data.notification.NotificationRepositoryImpl;
import co.tallato.domain.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final RepositoryModule module;

  /**
   * Consulted only during get(), so constructing or creating this object does not request a
   * NotificationRepositoryImpl.
   */
  private final Provider<NotificationRepositoryImpl> notificationRepositoryProvider;

  public RepositoryModule_ProvidesNotificationRepositoryFactory(RepositoryModule module, Provider<NotificationRepositoryImpl> notificationRepositoryProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationRepository get() {
    return Preconditions.checkNotNull(module.providesNotificationRepository(notificationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor. It supplies the module and impl provider used by every get().
   */
  public static RepositoryModule_ProvidesNotificationRepositoryFactory create(RepositoryModule module, Provider<NotificationRepositoryImpl> notificationRepositoryProvider) {
    return new RepositoryModule_ProvidesNotificationRepositoryFactory(module, notificationRepositoryProvider);
  }
}
