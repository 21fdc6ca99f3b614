/*
 * Supplies a new BmErrorHandler on each get. The handler has no dependencies, so create takes no
 * arguments.
 */
package co.tallato.domain.model.common;

import dagger.internal.Factory;

public final class BmErrorHandler_Factory implements Factory<BmErrorHandler> {
  public BmErrorHandler_Factory() {
  }

  @Override
  public BmErrorHandler get() {
    return new BmErrorHandler();
  }

  public static BmErrorHandler_Factory create() {
    return new BmErrorHandler_Factory();
  }
}
