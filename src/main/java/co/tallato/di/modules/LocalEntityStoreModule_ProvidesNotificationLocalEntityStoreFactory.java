/*
 * Produces a NotificationLocalEntityStore on demand. It asks the module's
 * providesNotificationLocalEntityStore method to turn a NotificationLocalEntityStoreImpl from the
 * injected provider into the exposed type. Each get() call runs this afresh, since the factory
 * stores only the module and the provider.
 */
package co.tallato.di.modules;

import co.tallato.data.notification.local.NotificationLocalEntityStore;
import co.tallato.data.notification.local.NotificationLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesNotificationLocalEntityStoreFactory implements Factory<NotificationLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<NotificationLocalEntityStoreImpl> notificationLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesNotificationLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<NotificationLocalEntityStoreImpl> notificationLocalEntityStoreImplProvider) {
    this.module = module;
    this.notificationLocalEntityStoreImplProvider = notificationLocalEntityStoreImplProvider;
  }

  @Override
  public NotificationLocalEntityStore get() {
    // The implementation is fetched before the module method runs. A null from that method is
    // rejected with a NullPointerException.
    return Preconditions.checkNotNull(module.providesNotificationLocalEntityStore(notificationLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesNotificationLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<NotificationLocalEntityStoreImpl> notificationLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesNotificationLocalEntityStoreFactory(module, notificationLocalEntityStoreImplProvider);
  }
}
