/*
 * Fills three SettingsViewModel fields: bmNetwork, configHelper and userSecurityQuestionChecker.
 * injectMembers takes one value from each provider and writes each through its own static setter,
 * in that order. SettingsViewModel_Factory builds the view model with no arguments, so these
 * fields are set only when this injector runs on it.
 */
package co.tallato.settings;

import co.tallato.helpers.ConfHelper;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.securityquestion.UserSecurityQuestionChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  private final Provider<BMNetwork> bmNetworkProvider;

  private final Provider<ConfHelper> configHelperProvider;

  private final Provider<UserSecurityQuestionChecker> userSecurityQuestionCheckerProvider;

  public SettingsViewModel_MembersInjector(Provider<BMNetwork> bmNetworkProvider, Provider<ConfHelper> configHelperProvider, Provider<UserSecurityQuestionChecker> userSecurityQuestionCheckerProvider) {
    this.bmNetworkProvider = bmNetworkProvider;
    this.configHelperProvider = configHelperProvider;
    this.userSecurityQuestionCheckerProvider = userSecurityQuestionCheckerProvider;
  }

  /**
   * The setters run one after another. If a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(SettingsViewModel instance) {
    injectBmNetwork(instance, bmNetworkProvider.get());
    injectConfigHelper(instance, configHelperProvider.get());
    injectUserSecurityQuestionChecker(instance, userSecurityQuestionCheckerProvider.get());
  }

  public static void injectBmNetwork(SettingsViewModel instance, BMNetwork bmNetwork) {
    instance.bmNetwork = bmNetwork;
  }

  public static void injectConfigHelper(SettingsViewModel instance, ConfHelper configHelper) {
    instance.configHelper = configHelper;
  }

  /**
   * The checker's checkIfEmpty returns at once unless the organization blocks access without
   * security questions and the user is signed in.
   */
  public static void injectUserSecurityQuestionChecker(SettingsViewModel instance, UserSecurityQuestionChecker userSecurityQuestionChecker) {
    instance.userSecurityQuestionChecker = userSecurityQuestionChecker;
  }
}
