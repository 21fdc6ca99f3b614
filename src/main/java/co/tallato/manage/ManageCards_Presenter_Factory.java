/*
 * Builds ManageCards.Presenter for Dagger from five providers. get takes one value from each
 * provider on every call and passes them to newPresenter, which returns a new presenter. The
 * arguments must follow the order of the presenter's constructor: RxUtils, conf helper, fare media
 * use case, fare medium contents use case, then the security question checker. That constructor is
 * package-private, so this factory has to stay in co.tallato.manage.
 */
package co.tallato.manage;

import co.tallato.domain.interactor.fare_medium.GetFareMedia;
import co.tallato.domain.interactor.fare_medium.GetFareMediumContents;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxUtils;
import co.tallato.securityquestion.UserSecurityQuestionChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageCards_Presenter_Factory implements Factory<ManageCards.Presenter> {
  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<GetFareMedia> getFareMediaProvider;

  private final Provider<GetFareMediumContents> getFareMediumContentsProvider;

  private final Provider<UserSecurityQuestionChecker> userSecurityQuestionCheckerProvider;

  public ManageCards_Presenter_Factory(Provider<RxUtils> rxUtilsProvider, Provider<ConfHelper> confHelperProvider, Provider<GetFareMedia> getFareMediaProvider, Provider<GetFareMediumContents> getFareMediumContentsProvider, Provider<UserSecurityQuestionChecker> userSecurityQuestionCheckerProvider) {
    this.rxUtilsProvider = rxUtilsProvider;
    this.confHelperProvider = confHelperProvider;
    this.getFareMediaProvider = getFareMediaProvider;
    this.getFareMediumContentsProvider = getFareMediumContentsProvider;
    this.userSecurityQuestionCheckerProvider = userSecurityQuestionCheckerProvider;
  }

  @Override
  public ManageCards.Presenter get() {
    return newPresenter(rxUtilsProvider.get(), confHelperProvider.get(), getFareMediaProvider.get(), getFareMediumContentsProvider.get(), userSecurityQuestionCheckerProvider.get());
  }

  /**
   * Builds a presenter from values the caller already holds, without going through the providers.
   */
  public static ManageCards.Presenter newPresenter(RxUtils rxUtils, ConfHelper confHelper, GetFareMedia getFareMedia, GetFareMediumContents getFareMediumContents, UserSecurityQuestionChecker userSecurityQuestionChecker) {
    return new ManageCards.Presenter(rxUtils, confHelper, getFareMedia, getFareMediumContents, userSecurityQuestionChecker);
  }
}
