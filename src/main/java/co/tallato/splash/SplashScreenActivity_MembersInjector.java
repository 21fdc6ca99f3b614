/*
 * Fills the asset parser, RxUtils and tutorial manager fields of a SplashScreenActivity that
 * already exists, as a Dagger MembersInjector. injectMembers asks each stored Provider for one
 * value per call and hands it to the matching static method, which writes the activity's field
 * directly.
 */
package co.tallato.splash;

import co.tallato.AssetParser;
import co.tallato.helpers.RxUtils;
import co.tallato.tutorial.TutorialManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<AssetParser> assetParserProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<TutorialManager> tutorialManagerProvider;

  public SplashScreenActivity_MembersInjector(Provider<AssetParser> assetParserProvider, Provider<RxUtils> rxUtilsProvider, Provider<TutorialManager> tutorialManagerProvider) {
    this.assetParserProvider = assetParserProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Fields are set in this order; if a provider throws, the fields after it are left as they
    // were.
    injectAssetParser(instance, assetParserProvider.get());
    injectRxUtils(instance, rxUtilsProvider.get());
    injectTutorialManager(instance, tutorialManagerProvider.get());
  }

  public static void injectAssetParser(SplashScreenActivity instance, AssetParser assetParser) {
    instance.assetParser = assetParser;
  }

  public static void injectRxUtils(SplashScreenActivity instance, RxUtils rxUtils) {
    instance.rxUtils = rxUtils;
  }

  public static void injectTutorialManager(SplashScreenActivity instance, TutorialManager tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }
}
