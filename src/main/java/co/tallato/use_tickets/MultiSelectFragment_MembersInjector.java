/*
 * Sets the presenter field of a MultiSelectFragment from its provider. injectMembers resolves the
 * provider once per call and assigns the value through the static injectPresenter, which is a
 * plain field write with no null check.
 */
package co.tallato.use_tickets;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiSelectFragment_MembersInjector implements MembersInjector<MultiSelectFragment> {
  private final Provider<MultiSelect.Presenter> presenterProvider;

  public MultiSelectFragment_MembersInjector(Provider<MultiSelect.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MultiSelectFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MultiSelectFragment instance, MultiSelect.Presenter presenter) {
    instance.presenter = presenter;
  }
}
