/*
 * Dagger members injector for InfoMenuBaseFragment: when injectMembers runs, it takes a
 * SharedPreferences instance from its provider and assigns it to the fragment's field.
 */
package co.tallato.base;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoMenuBaseFragment_MembersInjector implements MembersInjector<InfoMenuBaseFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public InfoMenuBaseFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(InfoMenuBaseFragment instance) {
    // The provider is read once for each injectMembers call, and the result is not kept here.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(InfoMenuBaseFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
