/*
 * Supplies a SingleItemRowHolder with three collaborators: an RxEventBus, an IdentifiersRepository
 * and a UserAccountRepository. It pulls one value from each provider held since construction and
 * writes it to the matching field of the holder. The holder's view fields are set separately, by
 * SingleItemRowHolder_ViewBinding.
 */
package co.tallato.use_tickets.passview;

import co.tallato.helpers.RxEventBus;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleItemRowHolder_MembersInjector implements MembersInjector<SingleItemRowHolder> {
  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<IdentifiersRepository> identifiersRepositoryProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  public SingleItemRowHolder_MembersInjector(Provider<RxEventBus> eventBusProvider, Provider<IdentifiersRepository> identifiersRepositoryProvider, Provider<UserAccountRepository> userAccountRepositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.identifiersRepositoryProvider = identifiersRepositoryProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
  }

  @Override
  public void injectMembers(SingleItemRowHolder instance) {
    // The three assignments run in this fixed order. A provider that throws leaves its field, and
    // the ones after it, unset on the holder.
    injectEventBus(instance, eventBusProvider.get());
    injectIdentifiersRepository(instance, identifiersRepositoryProvider.get());
    injectUserAccountRepository(instance, userAccountRepositoryProvider.get());
  }

  /**
   * Each static setter writes one field with a value the caller already has, bypassing the
   * providers.
   */
  public static void injectEventBus(SingleItemRowHolder instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectIdentifiersRepository(SingleItemRowHolder instance, IdentifiersRepository identifiersRepository) {
    instance.identifiersRepository = identifiersRepository;
  }

  public static void injectUserAccountRepository(SingleItemRowHolder instance, UserAccountRepository userAccountRepository) {
    instance.userAccountRepository = userAccountRepository;
  }
}
