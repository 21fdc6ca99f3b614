/*
 * Dagger members injector for UseTicketsActivity. It stores one provider per injected field, and
 * injectMembers asks each provider for a value and writes it straight into the package-private
 * field, confHelper first and then analyticsPlatformAdapter. The static inject methods do the
 * single assignment and can also be called on their own; onCreate triggers injection through the
 * app component before reading confHelper.
 */
package co.tallato.use_tickets;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseTicketsActivity_MembersInjector implements MembersInjector<UseTicketsActivity> {
  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public UseTicketsActivity_MembersInjector(Provider<ConfHelper> confHelperProvider,
      Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.confHelperProvider = confHelperProvider;
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(UseTicketsActivity instance) {
    // Each injectMembers call asks the providers again rather than reusing earlier values.
    injectConfHelper(instance, confHelperProvider.get());
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectConfHelper(UseTicketsActivity instance, ConfHelper confHelper){
    instance.confHelper = confHelper;
  }

  public static void injectAnalyticsPlatformAdapter(UseTicketsActivity instance, AnalyticsPlatformAdapter analyticsPlatformAdapter){
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
