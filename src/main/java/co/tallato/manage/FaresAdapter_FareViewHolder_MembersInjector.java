package co.tallato.manage;

import co.tallato.sdk.data.identifiers.IdentifiersRepository;

import dagger.MembersInjector;

public final class FaresAdapter_FareViewHolder_MembersInjector implements MembersInjector<FaresAdapter.FareViewHolder> {

    /**
     * Static setter that Dagger calls after construction, because holders are not built by the
     * injector.
     */
    public static void injectIdentifiersRepository(FaresAdapter.FareViewHolder instance, IdentifiersRepository identifiersRepository) {
        instance.identifiersRepository = identifiersRepository;
    }
}
