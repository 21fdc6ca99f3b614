/*
 * Sets the passViewFactory field of a MultiSelectPassAdapter. injectMembers resolves the provider
 * once per call and writes the value through the static setter, which assigns the field without
 * any check.
 */
package co.tallato.use_tickets;

import co.tallato.use_tickets.passview.PassViewFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiSelectPassAdapter_MembersInjector implements MembersInjector<MultiSelectPassAdapter> {
  private final Provider<PassViewFactory> passViewFactoryProvider;

  public MultiSelectPassAdapter_MembersInjector(Provider<PassViewFactory> passViewFactoryProvider) {
    this.passViewFactoryProvider = passViewFactoryProvider;
  }

  @Override
  public void injectMembers(MultiSelectPassAdapter instance) {
    injectPassViewFactory(instance, passViewFactoryProvider.get());
  }

  public static void injectPassViewFactory(MultiSelectPassAdapter instance, PassViewFactory passViewFactory) {
    instance.passViewFactory = passViewFactory;
  }
}
