/*
 * Sets a fare view holder's identifiers repository. injectMembers asks the provider for a value on
 * every call and passes it to the static setter, which callers can also use directly with a
 * repository they already hold.
 */
package co.tallato.manage;

import co.tallato.sdk.data.identifiers.IdentifiersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaresAdapter_FareViewHolder_MembersInjector implements MembersInjector<FaresAdapter.FareViewHolder> {
    private final Provider<IdentifiersRepository> identifiersRepositoryProvider;

    public FaresAdapter_FareViewHolder_MembersInjector(Provider<IdentifiersRepository> identifiersRepositoryProvider) {
        this.identifiersRepositoryProvider = identifiersRepositoryProvider;
    }

    @Override
    public void injectMembers(FaresAdapter.FareViewHolder instance) {
        injectIdentifiersRepository(instance, identifiersRepositoryProvider.get());
    }

    public static void injectIdentifiersRepository(FaresAdapter.FareViewHolder instance, IdentifiersRepository identifiersRepository) {
        instance.identifiersRepository = identifiersRepository;
    }
}
