/*
 * Dagger members injector for MasterActivity: it assigns the conf helper from its provider.
 * MasterActivity reads this field while setting up its toolbar and drawer in onCreate, so
 * injection has to run before that.
 */
package co.tallato.base;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MasterActivity_MembersInjector implements MembersInjector<MasterActivity> {
  private final Provider<ConfHelper> confHelperProvider;

  public MasterActivity_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(MasterActivity instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(MasterActivity instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
