/*
 * A Dagger Factory for TicketHistoryLocalEntityStoreImpl. get() builds a new store on each call
 * and needs no dependencies; create() returns a new factory.
 */
package co.tallato.data.ticket_history.local;

import dagger.internal.Factory;

public final class TicketHistoryLocalEntityStoreImpl_Factory implements Factory<TicketHistoryLocalEntityStoreImpl> {
  public TicketHistoryLocalEntityStoreImpl_Factory() {
  }

  @Override
  public TicketHistoryLocalEntityStoreImpl get() {
    return new TicketHistoryLocalEntityStoreImpl();
  }

  public static TicketHistoryLocalEntityStoreImpl_Factory create() {
    return new TicketHistoryLocalEntityStoreImpl_Factory();
  }
}
