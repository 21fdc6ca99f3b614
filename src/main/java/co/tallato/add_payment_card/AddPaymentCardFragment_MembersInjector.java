/*
 * Fills the card fragment's analyticsPlatformAdapter and assetParser fields. injectMembers fetches
 * each value from its provider at call time, the adapter first and then the parser, and hands it
 * to the matching static setter. A caller may also use either setter directly to set one field.
 */
package co.tallato.add_payment_card;

import co.tallato.AssetParser;
import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPaymentCardFragment_MembersInjector implements MembersInjector<AddPaymentCardFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<AssetParser> assetParserProvider;

  public AddPaymentCardFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<AssetParser> assetParserProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.assetParserProvider = assetParserProvider;
  }

  @Override
  public void injectMembers(AddPaymentCardFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    // If this provider is an AssetParser_Factory, each injection gets a newly built parser.
    injectAssetParser(instance, assetParserProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(AddPaymentCardFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectAssetParser(AddPaymentCardFragment instance, AssetParser assetParser) {
    instance.assetParser = assetParser;
  }
}
