/*
 * Returns a SendPassRepository on each get(). It passes the SendPassRepositoryImpl from the held
 * provider to the module's providesSendPassRepository and returns the result after confirming it
 * is not null.
 */
package co.tallato.di.modules;

import co.tallato.data.send_ticket.SendPassRepositoryImpl;
import co.tallato.domain.repository.SendPassRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSendPassRepositoryFactory implements Factory<SendPassRepository> {
  private final RepositoryModule module;

  private final Provider<SendPassRepositoryImpl> sendPassRepositoryProvider;

  public RepositoryModule_ProvidesSendPassRepositoryFactory(RepositoryModule module, Provider<SendPassRepositoryImpl> sendPassRepositoryProvider) {
    this.module = module;
    this.sendPassRepositoryProvider = sendPassRepositoryProvider;
  }

  /**
   * The provider runs first, then the module, on every call, with nothing cached. A null from the
   * module throws NullPointerException instead of being returned.
   */
  @Override
  public SendPassRepository get() {
    return Preconditions.checkNotNull(module.providesSendPassRepository(sendPassRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesSendPassRepositoryFactory create(RepositoryModule module, Provider<SendPassRepositoryImpl> sendPassRepositoryProvider) {
    return new RepositoryModule_ProvidesSendPassRepositoryFactory(module, sendPassRepositoryProvider);
  }
}
