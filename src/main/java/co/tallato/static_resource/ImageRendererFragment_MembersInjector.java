/*
 * Sets the confHelper field of an existing ImageRendererFragment from a Dagger Provider:
 * injectMembers calls get() once per injection and passes the result to the static
 * injectConfHelper.
 */
package co.tallato.static_resource;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageRendererFragment_MembersInjector implements MembersInjector<ImageRendererFragment> {
  private final Provider<ConfHelper> confHelperProvider;

  public ImageRendererFragment_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(ImageRendererFragment instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(ImageRendererFragment instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
