/*
 * Dagger members injector for ToolbarActivity: on each injectMembers call it takes a conf helper
 * from its provider and assigns it to the activity's field. The static injectConfHelper sets that
 * field from an instance the caller supplies.
 */
package co.tallato.base;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolbarActivity_MembersInjector implements MembersInjector<ToolbarActivity> {
  private final Provider<ConfHelper> confHelperProvider;

  public ToolbarActivity_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(ToolbarActivity instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(ToolbarActivity instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
