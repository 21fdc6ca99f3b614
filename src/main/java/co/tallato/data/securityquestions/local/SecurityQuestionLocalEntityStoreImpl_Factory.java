/*
 * Dagger factory with no dependencies: each get returns a new
 * SecurityQuestionLocalEntityStoreImpl, and create returns a new factory, since there are no
 * providers to hold.
 */
package co.tallato.data.securityquestions.local;

import dagger.internal.Factory;

public final class SecurityQuestionLocalEntityStoreImpl_Factory implements Factory<SecurityQuestionLocalEntityStoreImpl> {
  public SecurityQuestionLocalEntityStoreImpl_Factory() {
  }

  @Override
  public SecurityQuestionLocalEntityStoreImpl get() {
    return new SecurityQuestionLocalEntityStoreImpl();
  }

  public static SecurityQuestionLocalEntityStoreImpl_Factory create() {
    return new SecurityQuestionLocalEntityStoreImpl_Factory();
  }
}
