/*
 * Dagger factory with no inputs that returns a new SendPassLocalEntityStoreImpl on each get;
 * create just calls the empty constructor.
 */
package co.tallato.data.send_ticket.local;

import dagger.internal.Factory;

public final class SendPassLocalEntityStoreImpl_Factory implements Factory<SendPassLocalEntityStoreImpl> {
  public SendPassLocalEntityStoreImpl_Factory() {
  }

  @Override
  public SendPassLocalEntityStoreImpl get() {
    return new SendPassLocalEntityStoreImpl();
  }

  public static SendPassLocalEntityStoreImpl_Factory create() {
    return new SendPassLocalEntityStoreImpl_Factory();
  }
}
