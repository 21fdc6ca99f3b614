/*
 * Gives an existing RatingAndFeedBackHelper its configuration helper. Each injectMembers call
 * takes one value from the provider, and the static setter stores it in the helper's field,
 * replacing any earlier value.
 */
package co.tallato.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingAndFeedBackHelper_MembersInjector implements MembersInjector<RatingAndFeedBackHelper> {
  private final Provider<ConfHelper> confHelperProvider;

  public RatingAndFeedBackHelper_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(RatingAndFeedBackHelper instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(RatingAndFeedBackHelper instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
