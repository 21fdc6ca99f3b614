/*
 * Dagger factory that builds a new RxEventBus on each get call; create returns a new factory,
 * which holds no state.
 */
package co.tallato.helpers;

import dagger.internal.Factory;

public final class RxEventBus_Factory implements Factory<RxEventBus> {
  public RxEventBus_Factory() {
  }

  @Override
  public RxEventBus get() {
    return new RxEventBus();
  }

  public static RxEventBus_Factory create() {
    return new RxEventBus_Factory();
  }
}
