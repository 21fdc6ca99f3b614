/*
 * Dagger factory for SchedulesViewModel. It holds one provider per use case and, on get, resolves
 * all four and passes them to the static newSchedulesViewModel, which calls the constructor. The
 * constructor parameters come in the same order: origin stops, destination stops, schedules,
 * agencies.
 */
package co.tallato.schedules;

import co.tallato.domain.interactor.schedules.GetAgenciesUseCase;
import co.tallato.domain.interactor.schedules.GetDestinationStops;
import co.tallato.domain.interactor.schedules.GetOriginStops;
import co.tallato.domain.interactor.schedules.GetSchedules;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchedulesViewModel_Factory implements Factory<SchedulesViewModel> {
  private final Provider<GetOriginStops> getOriginStopsProvider;

  private final Provider<GetDestinationStops> getDestinationStopsProvider;

  private final Provider<GetSchedules> getSchedulesProvider;

  private final Provider<GetAgenciesUseCase> getAgenciesUseCaseProvider;

  public SchedulesViewModel_Factory(Provider<GetOriginStops> getOriginStopsProvider, Provider<GetDestinationStops> getDestinationStopsProvider, Provider<GetSchedules> getSchedulesProvider, Provider<GetAgenciesUseCase> getAgenciesUseCaseProvider) {
    this.getOriginStopsProvider = getOriginStopsProvider;
    this.getDestinationStopsProvider = getDestinationStopsProvider;
    this.getSchedulesProvider = getSchedulesProvider;
    this.getAgenciesUseCaseProvider = getAgenciesUseCaseProvider;
  }

  @Override
  public SchedulesViewModel get() {
    // Every get builds a new view model and asks each provider again, so no instance is shared
    // between calls.
    return newSchedulesViewModel(getOriginStopsProvider.get(), getDestinationStopsProvider.get(), getSchedulesProvider.get(), getAgenciesUseCaseProvider.get());
  }

  public static SchedulesViewModel newSchedulesViewModel(GetOriginStops getOriginStops, GetDestinationStops getDestinationStops, GetSchedules getSchedules, GetAgenciesUseCase getAgenciesUseCase) {
    // Argument order must match the SchedulesViewModel constructor. Reordering the use cases here
    // would not compile, because their types differ.
    return new SchedulesViewModel(getOriginStops, getDestinationStops, getSchedules, getAgenciesUseCase);
  }
}
