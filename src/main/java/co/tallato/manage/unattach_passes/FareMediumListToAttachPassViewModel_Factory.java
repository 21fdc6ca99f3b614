/*
 * Dagger factory that builds FareMediumListToAttachPassViewModel from a GetFareMedia and an
 * AttachPassesUseCase. get() takes one instance from each provider, in constructor order, and
 * hands them to the static helper, which calls the constructor. The helper also lets a caller
 * build the view model from use cases it already holds.
 */
package co.tallato.manage.unattach_passes;

import co.tallato.domain.interactor.fare_medium.GetFareMedia;
import co.tallato.domain.interactor.unattach_pass.AttachPassesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FareMediumListToAttachPassViewModel_Factory implements Factory<FareMediumListToAttachPassViewModel> {
  private final Provider<GetFareMedia> getFareMediaProvider;

  private final Provider<AttachPassesUseCase> attachPassesUseCaseProvider;

  public FareMediumListToAttachPassViewModel_Factory(Provider<GetFareMedia> getFareMediaProvider, Provider<AttachPassesUseCase> attachPassesUseCaseProvider) {
    this.getFareMediaProvider = getFareMediaProvider;
    this.attachPassesUseCaseProvider = attachPassesUseCaseProvider;
  }

  @Override
  public FareMediumListToAttachPassViewModel get() {
    // Each call builds a new view model; whether the use cases are shared depends on the
    // providers.
    return newFareMediumListToAttachPassViewModel(getFareMediaProvider.get(), attachPassesUseCaseProvider.get());
  }

  public static FareMediumListToAttachPassViewModel newFareMediumListToAttachPassViewModel(GetFareMedia getFareMedia, AttachPassesUseCase attachPassesUseCase) {
    return new FareMediumListToAttachPassViewModel(getFareMedia, attachPassesUseCase);
  }
}
