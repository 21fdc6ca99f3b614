/*
 * Implements Dagger's MembersInjector for AcceptPaymentFragment: it holds six providers and, when
 * asked, writes one value from each into a matching field of the fragment. The constructor only
 * stores the providers. injectMembers fetches a value from each provider and passes it to a static
 * setter. Those setters can also be called alone to set one field with a supplied object.
 */
package co.tallato.shopping_cart;

import android.content.SharedPreferences;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxEventBus;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcceptPaymentFragment_MembersInjector implements MembersInjector<AcceptPaymentFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AcceptPaymentPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only the providers are stored here; no provider is asked for a value until injectMembers runs.
   */
  public AcceptPaymentFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<ConfHelper> confHelperProvider, Provider<RxEventBus> eventBusProvider, Provider<Gson> gsonProvider, Provider<AcceptPaymentPresenter> presenterProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.confHelperProvider = confHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(AcceptPaymentFragment instance) {
    // Each get() is called once per injectMembers call, so whether two fragments share an object
    // depends on how the provider is bound, not on this class.
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectConfHelper(instance, confHelperProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectGson(instance, gsonProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Each setter assigns the fragment field directly, so those fields must be visible within this
   * package; the setters do no null check and overwrite any earlier value.
   */
  public static void injectAnalyticsPlatformAdapter(AcceptPaymentFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectConfHelper(AcceptPaymentFragment instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectEventBus(AcceptPaymentFragment instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGson(AcceptPaymentFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPresenter(AcceptPaymentFragment instance, AcceptPaymentPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Last of the six assignments; nothing here checks that all fields end up non-null.
   */
  public static void injectSharedPreferences(AcceptPaymentFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
