/*
 * Each get() returns a new UseTickets.Presenter from its no-argument constructor, leaving its
 * injected fields to a members injector.
 */
package co.tallato.use_tickets;

import dagger.internal.Factory;

public final class UseTickets_Presenter_Factory implements Factory<UseTickets.Presenter> {
  public UseTickets_Presenter_Factory() {
  }

  @Override
  public UseTickets.Presenter get() {
    return newPresenter();
  }

  public static UseTickets.Presenter newPresenter() {
    return new UseTickets.Presenter();
  }
}
