package co.tallato.use_tickets;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

/**
 * Dagger writes straight into the fields, so confHelper and analyticsPlatformAdapter cannot be
 * private.
 */
public final class UseTicketsActivity_MembersInjector implements MembersInjector<UseTicketsActivity> {

  public static void injectConfHelper(UseTicketsActivity instance, ConfHelper confHelper){
    instance.confHelper = confHelper;
  }

  public static void injectAnalyticsPlatformAdapter(UseTicketsActivity instance, AnalyticsPlatformAdapter analyticsPlatformAdapter){
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
