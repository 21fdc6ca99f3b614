/*
 * Dagger factory for FormlyDelegatesValidator. get builds a new validator on every call, and
 * create returns a new factory, which holds no state.
 */
package co.tallato.formly.adapterdelegates;

import dagger.internal.Factory;

public final class FormlyDelegatesValidator_Factory implements Factory<FormlyDelegatesValidator> {
  public FormlyDelegatesValidator_Factory() {
  }

  @Override
  public FormlyDelegatesValidator get() {
    return new FormlyDelegatesValidator();
  }

  public static FormlyDelegatesValidator_Factory create() {
    return new FormlyDelegatesValidator_Factory();
  }
}
