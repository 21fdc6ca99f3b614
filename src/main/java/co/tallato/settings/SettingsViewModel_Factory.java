/*
 * Builds SettingsViewModel with its no-argument constructor. Each get() returns a new instance
 * with none of its injected fields set.
 */
package co.tallato.settings;

import dagger.internal.Factory;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  public SettingsViewModel_Factory() {
  }

  @Override
  public SettingsViewModel get() {
    return newSettingsViewModel();
  }

  public static SettingsViewModel newSettingsViewModel() {
    return new SettingsViewModel();
  }
}
