/*
 * Sets the two injected fields of a VoucherCodeFragment, its analytics adapter and its presenter,
 * through Dagger's MembersInjector. The constructor keeps one provider for each. injectMembers
 * fetches from both and assigns them through the static injectors, which also accept ready
 * instances directly.
 */
package co.tallato.authentication.voucher_code;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherCodeFragment_MembersInjector implements MembersInjector<VoucherCodeFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<VoucherCode$Presenter> presenterProvider;

  public VoucherCodeFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<VoucherCode$Presenter> presenterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VoucherCodeFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    // Each call asks the provider again, so injecting twice may hand the fragment a different
    // presenter, depending on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(VoucherCodeFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectPresenter(VoucherCodeFragment instance, VoucherCode$Presenter presenter) {
    instance.presenter = presenter;
  }
}
