/*
 * Fills the fifteen injected fields of a UseTickets.Presenter that was already built, for instance
 * by UseTickets_Presenter_Factory, which only calls the no-argument constructor. The presenter's
 * dependencies are therefore available only after injectMembers has run on it. The constructor
 * only keeps the fifteen providers. injectMembers calls each provider's get() in a fixed order and
 * passes the result to a static setter that assigns the presenter's field directly. Those setters
 * are public and static, so one dependency can also be set on its own without the others.
 */
package co.tallato.use_tickets;

import android.content.SharedPreferences;

import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.domain.interactor.credit_pass.CreditPassUseCase;
import co.tallato.domain.interactor.fare_medium.GetFareMedia;
import co.tallato.domain.interactor.fare_medium.GetFareMediumContents;
import co.tallato.domain.interactor.notification.GetUnreadNotificationsCount;
import co.tallato.domain.interactor.passes.TransferPassUseCaseV1;
import co.tallato.domain.interactor.resend_receipt.ResendReceiptUseCase;
import co.tallato.domain.interactor.userphoto.GetUserPhotoStatus;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxEventBus;
import co.tallato.helpers.RxUtils;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.securityquestion.UserSecurityQuestionChecker;
import co.tallato.ticket_storage.TicketStorageHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseTickets_Presenter_MembersInjector implements MembersInjector<UseTickets.Presenter> {
  /**
   * Each provider is final and set once by the constructor. get() is called only inside
   * injectMembers, so a dependency is resolved when a presenter is injected, not when this object
   * is made.
   */
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  private final Provider<BMNetwork> bmNetworkProvider;

  private final Provider<ConfHelper> confHelperProvider;

  private final Provider<CreditPassUseCase> creditPassUseCaseProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<GetFareMedia> getFareMediaProvider;

  private final Provider<GetFareMediumContents> getFareMediumContentsProvider;

  private final Provider<GetUnreadNotificationsCount> getUnreadNotificationsCountProvider;

  private final Provider<GetUserPhotoStatus> getUserPhotoStatusProvider;

  private final Provider<ResendReceiptUseCase> resendReceiptUseCaseProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TicketStorageHelper> ticketStorageHelperProvider;

  private final Provider<TransferPassUseCaseV1> transferPassUseCaseV1Provider;

  private final Provider<UserSecurityQuestionChecker> userSecurityQuestionCheckerProvider;

  /**
   * Every parameter has a different Provider type, so passing arguments in the wrong order fails
   * to compile instead of wiring one dependency into another's field. No argument is checked for
   * null here, so a null provider shows up only when injectMembers calls get() on it.
   */
  public UseTickets_Presenter_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider, Provider<BMNetwork> bmNetworkProvider, Provider<ConfHelper> confHelperProvider, Provider<CreditPassUseCase> creditPassUseCaseProvider, Provider<RxEventBus> eventBusProvider, Provider<GetFareMedia> getFareMediaProvider, Provider<GetFareMediumContents> getFareMediumContentsProvider, Provider<GetUnreadNotificationsCount> getUnreadNotificationsCountProvider, Provider<GetUserPhotoStatus> getUserPhotoStatusProvider, Provider<ResendReceiptUseCase> resendReceiptUseCaseProvider, Provider<RxUtils> rxUtilsProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<TicketStorageHelper> ticketStorageHelperProvider, Provider<TransferPassUseCaseV1> transferPassUseCaseV1Provider, Provider<UserSecurityQuestionChecker> userSecurityQuestionCheckerProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
    this.bmNetworkProvider = bmNetworkProvider;
    this.confHelperProvider = confHelperProvider;
    this.creditPassUseCaseProvider = creditPassUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.getFareMediaProvider = getFareMediaProvider;
    this.getFareMediumContentsProvider = getFareMediumContentsProvider;
    this.getUnreadNotificationsCountProvider = getUnreadNotificationsCountProvider;
    this.getUserPhotoStatusProvider = getUserPhotoStatusProvider;
    this.resendReceiptUseCaseProvider = resendReceiptUseCaseProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.ticketStorageHelperProvider = ticketStorageHelperProvider;
    this.transferPassUseCaseV1Provider = transferPassUseCaseV1Provider;
    this.userSecurityQuestionCheckerProvider = userSecurityQuestionCheckerProvider;
  }

  @Override
  public void injectMembers(UseTickets.Presenter instance) {
    // The fifteen calls run one after another in this order. If a get() throws partway, the
    // presenter keeps the fields already written and the rest stay as they were. A presenter that
    // escaped such a failure may hold only part of its dependencies.
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
    injectBmNetwork(instance, bmNetworkProvider.get());
    injectConfHelper(instance, confHelperProvider.get());
    injectCreditPassUseCase(instance, creditPassUseCaseProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectGetFareMedia(instance, getFareMediaProvider.get());
    injectGetFareMediumContents(instance, getFareMediumContentsProvider.get());
    injectGetUnreadNotificationsCount(instance, getUnreadNotificationsCountProvider.get());
    injectGetUserPhotoStatus(instance, getUserPhotoStatusProvider.get());
    injectResendReceiptUseCase(instance, resendReceiptUseCaseProvider.get());
    injectRxUtils(instance, rxUtilsProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTicketStorageHelper(instance, ticketStorageHelperProvider.get());
    injectTransferPassUseCaseV1(instance, transferPassUseCaseV1Provider.get());
    injectUserSecurityQuestionChecker(instance, userSecurityQuestionCheckerProvider.get());
  }

  /**
   * Each static setter writes one field with no check, so a null argument is stored as given. The
   * presenter's fields must be reachable from this package for these assignments to compile.
   */
  public static void injectAnalyticsPlatformAdapter(UseTickets.Presenter instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }

  public static void injectBmNetwork(UseTickets.Presenter instance, BMNetwork bmNetwork) {
    instance.bmNetwork = bmNetwork;
  }

  public static void injectConfHelper(UseTickets.Presenter instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }

  public static void injectCreditPassUseCase(UseTickets.Presenter instance, CreditPassUseCase creditPassUseCase) {
    instance.creditPassUseCase = creditPassUseCase;
  }

  public static void injectEventBus(UseTickets.Presenter instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGetFareMedia(UseTickets.Presenter instance, GetFareMedia getFareMedia) {
    instance.getFareMedia = getFareMedia;
  }

  public static void injectGetFareMediumContents(UseTickets.Presenter instance, GetFareMediumContents getFareMediumContents) {
    instance.getFareMediumContents = getFareMediumContents;
  }

  public static void injectGetUnreadNotificationsCount(UseTickets.Presenter instance, GetUnreadNotificationsCount getUnreadNotificationsCount) {
    instance.getUnreadNotificationsCount = getUnreadNotificationsCount;
  }

  public static void injectGetUserPhotoStatus(UseTickets.Presenter instance, GetUserPhotoStatus getUserPhotoStatus) {
    instance.getUserPhotoStatus = getUserPhotoStatus;
  }

  public static void injectResendReceiptUseCase(UseTickets.Presenter instance, ResendReceiptUseCase resendReceiptUseCase) {
    instance.resendReceiptUseCase = resendReceiptUseCase;
  }

  public static void injectRxUtils(UseTickets.Presenter instance, RxUtils rxUtils) {
    instance.rxUtils = rxUtils;
  }

  /**
   * sharedPreferences is resolved from this injector's own Provider. Whether it is the same object
   * the available-tickets fragment receives depends on how that type is bound, not on this code.
   */
  public static void injectSharedPreferences(UseTickets.Presenter instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTicketStorageHelper(UseTickets.Presenter instance, TicketStorageHelper ticketStorageHelper) {
    instance.ticketStorageHelper = ticketStorageHelper;
  }

  public static void injectTransferPassUseCaseV1(UseTickets.Presenter instance, TransferPassUseCaseV1 transferPassUseCaseV1) {
    instance.transferPassUseCaseV1 = transferPassUseCaseV1;
  }

  /**
   * Last in the order, so it runs only if all fourteen earlier get() calls returned without
   * throwing.
   */
  public static void injectUserSecurityQuestionChecker(UseTickets.Presenter instance, UserSecurityQuestionChecker userSecurityQuestionChecker) {
    instance.userSecurityQuestionChecker = userSecurityQuestionChecker;
  }
}
