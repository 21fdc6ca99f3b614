/*
 * Builds a TutorialManager on demand. Each get call pulls a ConfHelper and a SharedPreferences
 * from the two providers and passes them to the constructor, so whether instances are shared
 * depends only on how those providers are scoped. create is a static shortcut for the constructor.
 */
package co.tallato.tutorial;

import android.content.SharedPreferences;

import co.tallato.helpers.ConfHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialManager_Factory implements Factory<TutorialManager> {
  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TutorialManager_Factory(Provider<ConfHelper> confHelperProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.confHelperProvider = confHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TutorialManager get() {
    return new TutorialManager(confHelperProvider.get(), sharedPreferencesProvider.get());
  }

  public static TutorialManager_Factory create(Provider<ConfHelper> confHelperProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TutorialManager_Factory(confHelperProvider, sharedPreferencesProvider);
  }
}
