/*
 * Sets the analytics adapter field of a ButtonViewHolder, the view holder nested in
 * ButtonAdapterDelegate. The holder is built elsewhere. injectMembers takes one adapter from the
 * provider on each call and writes it into the field through the static setter. That setter can
 * also be called on its own with a ready value.
 */
package co.tallato.formly.adapterdelegates;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ButtonAdapterDelegate_ButtonViewHolder_MembersInjector implements MembersInjector<ButtonAdapterDelegate.ButtonViewHolder> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public ButtonAdapterDelegate_ButtonViewHolder_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(ButtonAdapterDelegate.ButtonViewHolder instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(ButtonAdapterDelegate.ButtonViewHolder instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
