package co.tallato.di.components;

import android.app.Application;
import android.content.SharedPreferences;

import co.tallato.AssetParser;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.authentication.sign_up.SignUpFragment;
import co.tallato.authentication.sign_up.SignUpFragment_MembersInjector;
import co.tallato.authentication.sign_up.SignUpViewModel;
import co.tallato.authentication.signin.SignInFragment;
import co.tallato.authentication.signin.SignInFragment_MembersInjector;
import co.tallato.authentication.signin.SignInViewModel;
import co.tallato.authentication.voucher_code.VoucherCodeFragment;
import co.tallato.authentication.voucher_code.VoucherCodeFragment_MembersInjector;
import co.tallato.base.BaseActivity_MembersInjector;
import co.tallato.base.BaseMvpFragment_MembersInjector;
import co.tallato.base.BaseMvvmFragment_MembersInjector;
import co.tallato.base.BaseViewModel_MembersInjector;
import co.tallato.base.MasterActivity_MembersInjector;
import co.tallato.base.ToolbarActivity;
import co.tallato.base.ToolbarActivity_MembersInjector;
import co.tallato.buy_tickets.filters.StoreFiltersFragment;
import co.tallato.buy_tickets.filters.StoreFiltersFragment_MembersInjector;
import co.tallato.di.modules.UiModule;
import co.tallato.di.modules.UiModule_CoroutineIoScopeFactory;
import co.tallato.di.modules.UiModule_CoroutineUiScopeFactory;
import co.tallato.domain.interactor.userphoto.GetUserPhoto;
import co.tallato.domain.interactor.userphoto.SetUserPhoto;
import co.tallato.helpers.RxEventBus;
import co.tallato.helpers.RxUtils;
import co.tallato.manage.transfer_pass.TransferPassFragment;
import co.tallato.manage.unattach_passes.UnAttachedPassListViewModel;
import co.tallato.manage.unattach_passes.UnattachedPassListFragment;
import co.tallato.manage.unattach_passes.UnattachedPassListFragment_MembersInjector;
import co.tallato.manage.upass.UPassValidationFragment;
import co.tallato.rewards.velocia.VelociaRewardsFragment;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepository;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.settings.SettingsFragment;
import co.tallato.settings.SettingsFragment_MembersInjector;
import co.tallato.settings.SettingsViewModel;
import co.tallato.settings.SettingsViewModel_MembersInjector;
import co.tallato.settings.menu.SettingsMenuAdapter;
import co.tallato.settings.menu.SettingsMenuAdapter_MembersInjector;
import co.tallato.splash.SplashScreenActivity;
import co.tallato.splash.SplashScreenActivity_MembersInjector;
import co.tallato.ticket_storage.TicketStorageFragment;
import co.tallato.ticket_storage.TicketStorageFragment_MembersInjector;
import co.tallato.ticket_storage.TicketStorageViewModel;
import co.tallato.transfer_balance.TransferBalanceFragment;
import co.tallato.transfer_virtual_card.TransferVirtualCardFragment;
import co.tallato.transfer_virtual_card.TransferVirtualCardFragment_MembersInjector;
import co.tallato.tutorial.TutorialManager;
import co.tallato.use_tickets.TicketDetailsFragment;
import co.tallato.use_tickets.TicketDetailsFragment_MembersInjector;
import co.tallato.use_tickets.TicketHistoryFragment;
import co.tallato.use_tickets.TicketHistoryFragment_MembersInjector;
import co.tallato.use_tickets.UseTicketsActiveFragment;
import co.tallato.use_tickets.UseTicketsActiveFragment_MembersInjector;
import co.tallato.use_tickets.UseTicketsActivity;
import co.tallato.use_tickets.UseTicketsActivity_MembersInjector;
import co.tallato.use_tickets.UseTicketsAvailableFragment;
import co.tallato.use_tickets.UseTicketsAvailableFragment_MembersInjector;
import co.tallato.use_tickets.adapter.UseTicketsAdapterFareMedium;
import co.tallato.use_tickets.adapter.UseTicketsAdapterFareMedium_MembersInjector;
import co.tallato.use_tickets.adapter.UseTicketsAdapterNew;
import co.tallato.use_tickets.adapter.UseTicketsAdapterNew_MembersInjector;
import co.tallato.use_tickets.passview.BaseItemRowHolder_MembersInjector;
import co.tallato.use_tickets.passview.PassViewFactory;
import co.tallato.use_tickets.passview.SingleItemRowHolder;
import co.tallato.use_tickets.passview.SingleItemRowHolder_MembersInjector;
import co.tallato.use_tickets.send_ticket_dialog.SendTicketToUserDialog;
import co.tallato.use_tickets.send_ticket_dialog.SendTicketToUserDialog_MembersInjector;
import co.tallato.use_tickets.viewholder.SingleItemViewHolder;
import co.tallato.use_tickets.viewholder.SingleItemViewHolder_MembersInjector;
import co.tallato.userphoto.AccountPhotoViewModel;
import co.tallato.userphoto.AccountPhotoViewModel_Factory;
import co.tallato.voucher_redeem.VoucherRedeemFragment;
import co.tallato.voucher_redeem.VoucherRedeemFragment_MembersInjector;
import co.tallato.voucher_redeem.VoucherRedeemViewModel;
import co.tallato.webview.WebViewActivity;
import co.tallato.webview.WebViewActivity_MembersInjector;
import co.tallato.webview.WebViewFragment;
import co.tallato.widgets.stackview.ViewHolder;
import co.tallato.widgets.stackview.ViewHolder_MembersInjector;

import javax.inject.Provider;

// Component that wires dependencies into fragments, activities, view models and adapters.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every inject method below calls get() on these provider fields without a null check, so each
   * one must be assigned before the first injection runs.
   */
  private Provider<Application> applicationProvider;

  /**
   * The coroutine scopes are taken from this module through a fresh call on every view model
   * injection, not through a cached provider, so uiModule must be set before any view model is
   * injected.
   */
  private UiModule uiModule;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<BMNetwork> bmNetwork;

  private Provider<IdentifiersRepository> identifiersRepository;

  private Provider<UserAccountRepository> userAccountRepository;

  private Provider<GetUserPhoto> getUserPhotoProvider;

  private Provider<SetUserPhoto> setUserPhotoProvider;

  private Provider<RxUtils> rxUtilsProvider;

  private Provider<RxEventBus> rxEventBus;

  private Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapter;

  private Provider<AssetParser> assetParserProvider;

  private Provider<TutorialManager> tutorialManager;

  private Provider<PassViewFactory> passViewFactoryProvider;

  /**
   * The BaseItemRowHolder conf helper is set before the row holder's own event bus and
   * repositories. Each dependency comes from its own provider request.
   */
  private SingleItemRowHolder injectSingleItemRowHolder(SingleItemRowHolder instance) {
    BaseItemRowHolder_MembersInjector.injectConfHelper(instance, getConfHelper());
    SingleItemRowHolder_MembersInjector.injectEventBus(instance, rxEventBus.get());
    SingleItemRowHolder_MembersInjector.injectIdentifiersRepository(instance, identifiersRepository.get());
    SingleItemRowHolder_MembersInjector.injectUserAccountRepository(instance, userAccountRepository.get());
    return instance;
  }

  /**
   * The view holder's only injected member is the conf helper.
   */
  private SingleItemViewHolder injectSingleItemViewHolder(SingleItemViewHolder instance) {
    SingleItemViewHolder_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The pass view factory and the conf helper are set for the fare-medium adapter. Each comes from
   * a separate request.
   */
  private UseTicketsAdapterFareMedium injectUseTicketsAdapterFareMedium(
      UseTicketsAdapterFareMedium instance) {
    UseTicketsAdapterFareMedium_MembersInjector.injectPassViewFactory(instance, passViewFactoryProvider.get());
    UseTicketsAdapterFareMedium_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * This has the same two fields as the fare-medium adapter, set in the same order.
   */
  private UseTicketsAdapterNew injectUseTicketsAdapterNew(UseTicketsAdapterNew instance) {
    UseTicketsAdapterNew_MembersInjector.injectPassViewFactory(instance, passViewFactoryProvider.get());
    UseTicketsAdapterNew_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The send-pass view model is obtained when the dialog is injected, so the dialog holds the
   * instance from that moment on.
   */
  private SendTicketToUserDialog injectSendTicketToUserDialog(SendTicketToUserDialog instance) {
    SendTicketToUserDialog_MembersInjector.injectSendPassViewModel(instance, getSendPassViewModel());
    SendTicketToUserDialog_MembersInjector.injectEventBus(instance, rxEventBus.get());
    SendTicketToUserDialog_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * The stack view holder gets only a conf helper.
   */
  private ViewHolder injectViewHolder(ViewHolder instance) {
    ViewHolder_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * Base-class fields are written before the fragment's own fields, so the fragment already sees
   * its BaseMvpFragment members when its own are set. The conf helper is written twice, once for
   * the base field and once for the fragment field. Each write comes from its own getConfHelper()
   * call, so whether the two fields share one object depends on that getter.
   */
  private UseTicketsActiveFragment injectUseTicketsActiveFragment(
      UseTicketsActiveFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    UseTicketsActiveFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    UseTicketsActiveFragment_MembersInjector.injectPresenter(instance, getPresenter());
    UseTicketsActiveFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    UseTicketsActiveFragment_MembersInjector.injectEventBus(instance, rxEventBus.get());
    UseTicketsActiveFragment_MembersInjector.injectTutorialManager(instance, tutorialManager.get());
    return instance;
  }

  /**
   * This has the same steps as the active-tickets fragment, plus shared preferences. Both
   * fragments get their presenter from separate getPresenter() calls, one per injection.
   */
  private UseTicketsAvailableFragment injectUseTicketsAvailableFragment(
      UseTicketsAvailableFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    UseTicketsAvailableFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    UseTicketsAvailableFragment_MembersInjector.injectPresenter(instance, getPresenter());
    UseTicketsAvailableFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    UseTicketsAvailableFragment_MembersInjector.injectEventBus(instance, rxEventBus.get());
    UseTicketsAvailableFragment_MembersInjector.injectTutorialManager(instance, tutorialManager.get());
    UseTicketsAvailableFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Injection follows the class chain BaseActivity, then MasterActivity, then UseTicketsActivity.
   * The analytics adapter and the conf helper are each requested twice, once for a base field and
   * once for the activity's own field.
   */
  private UseTicketsActivity injectUseTicketsActivity(UseTicketsActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    UseTicketsActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    UseTicketsActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The voucher code fragment takes its presenter from getPresenter3(), not from the
   * getPresenter() used by the ticket fragments.
   */
  private VoucherCodeFragment injectVoucherCodeFragment(VoucherCodeFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    VoucherCodeFragment_MembersInjector.injectPresenter(instance, getPresenter3());
    VoucherCodeFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * The BaseMvvmFragment injector sets the conf helper before RxUtils, the reverse of the
   * BaseMvpFragment order. The fragment's own preferences, analytics adapter and ticket storage
   * helper follow.
   */
  private VoucherRedeemFragment injectVoucherRedeemFragment(VoucherRedeemFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    VoucherRedeemFragment_MembersInjector.injectPreference(instance, sharedPreferencesProvider.get());
    VoucherRedeemFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    VoucherRedeemFragment_MembersInjector.injectTicketStorageHelper(instance, getTicketStorageHelper());
    return instance;
  }

  /**
   * Every view model here gets the same three base fields: the application, the IO scope and the
   * UI scope.
   */
  private VoucherRedeemViewModel injectVoucherRedeemViewModel(VoucherRedeemViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Only the BaseMvpFragment fields are set; the rewards fragment has no injected members of its
   * own.
   */
  private VelociaRewardsFragment injectVelociaRewardsFragment(VelociaRewardsFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * Besides the base fields, the web view activity injects only its own analytics adapter, not a
   * second conf helper.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    WebViewActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Only the BaseMvpFragment fields are set.
   */
  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * This sets the BaseMvvmFragment fields, then the details fragment's analytics adapter.
   */
  private TicketDetailsFragment injectTicketDetailsFragment(TicketDetailsFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    TicketDetailsFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * This sets the BaseMvvmFragment fields, then the history fragment's analytics adapter.
   */
  private TicketHistoryFragment injectTicketHistoryFragment(TicketHistoryFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    TicketHistoryFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * The ticket storage helper, preferences and analytics adapter are set after the
   * BaseMvvmFragment fields.
   */
  private TicketStorageFragment injectTicketStorageFragment(TicketStorageFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    TicketStorageFragment_MembersInjector.injectTicketStorageHelper(instance, getTicketStorageHelper());
    TicketStorageFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    TicketStorageFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Only the three BaseViewModel fields are set.
   */
  private TicketStorageViewModel injectTicketStorageViewModel(TicketStorageViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Only the BaseMvvmFragment fields are set.
   */
  private TransferBalanceFragment injectTransferBalanceFragment(TransferBalanceFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * Only the BaseMvvmFragment fields are set.
   */
  private TransferPassFragment injectTransferPassFragment(TransferPassFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * This sets the BaseMvvmFragment fields, then the fragment's analytics adapter.
   */
  private TransferVirtualCardFragment injectTransferVirtualCardFragment(
      TransferVirtualCardFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    TransferVirtualCardFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * This sets the BaseMvvmFragment fields, then the fragment's analytics adapter.
   */
  private UnattachedPassListFragment injectUnattachedPassListFragment(
      UnattachedPassListFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    UnattachedPassListFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Only the three BaseViewModel fields are set.
   */
  private UnAttachedPassListViewModel injectUnAttachedPassListViewModel(
      UnAttachedPassListViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * Only the BaseMvvmFragment fields are set.
   */
  private UPassValidationFragment injectUPassValidationFragment(UPassValidationFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    return instance;
  }

  /**
   * This sets the BaseMvvmFragment fields, then the sign-in analytics adapter.
   */
  private SignInFragment injectSignInFragment(SignInFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    SignInFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Only the three BaseViewModel fields are set.
   */
  private SignInViewModel injectSignInViewModel(SignInViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * This skips the MasterActivity injector, so the splash screen gets no conf helper here. It gets
   * only the BaseActivity analytics adapter and its own fields.
   */
  private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    SplashScreenActivity_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    SplashScreenActivity_MembersInjector.injectAssetParser(instance, assetParserProvider.get());
    SplashScreenActivity_MembersInjector.injectTutorialManager(instance, tutorialManager.get());
    return instance;
  }

  /**
   * This sets the BaseMvvmFragment fields, then the filter fragment's analytics adapter.
   */
  private StoreFiltersFragment injectStoreFiltersFragment(StoreFiltersFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    StoreFiltersFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * Only the BaseActivity injector runs before the toolbar activity's own conf helper. No
   * MasterActivity step is included.
   */
  private ToolbarActivity injectToolbarActivity(ToolbarActivity instance) {
    BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    ToolbarActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
    return instance;
  }

  /**
   * The sign-up view model is fetched once, at injection time. The fragment keeps that instance
   * instead of asking for a new one later.
   */
  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    SignUpFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    SignUpFragment_MembersInjector.injectViewModel(instance, getSignUpViewModel());
    return instance;
  }

  /**
   * Only the three BaseViewModel fields are set.
   */
  private SignUpViewModel injectSignUpViewModel(SignUpViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    return instance;
  }

  /**
   * This sets the BaseMvvmFragment fields, then the settings analytics adapter.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
    BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
    SettingsFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * The menu adapter gets a conf helper and an analytics adapter, with no base-class step.
   */
  private SettingsMenuAdapter injectSettingsMenuAdapter(SettingsMenuAdapter instance) {
    SettingsMenuAdapter_MembersInjector.injectConfHelper(instance, getConfHelper());
    SettingsMenuAdapter_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
    return instance;
  }

  /**
   * The three BaseViewModel fields come first, then the settings-specific conf helper, security
   * question checker and network client.
   */
  private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseViewModel_MembersInjector.injectIoScope(instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
    BaseViewModel_MembersInjector.injectUiScope(instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
    SettingsViewModel_MembersInjector.injectConfigHelper(instance, getConfHelper());
    SettingsViewModel_MembersInjector.injectUserSecurityQuestionChecker(instance, getUserSecurityQuestionChecker());
    SettingsViewModel_MembersInjector.injectBmNetwork(instance, bmNetwork.get());
    return instance;
  }

  /**
   * The view model is built through its factory with the get and set photo use cases, then passed
   * through member injection for its remaining fields. Each call to this method makes a new
   * request to both providers.
   */
  @Override
  public AccountPhotoViewModel getAccountPhotoViewModel() {
    return injectAccountPhotoViewModel(AccountPhotoViewModel_Factory.newAccountPhotoViewModel(getUserPhotoProvider.get(), setUserPhotoProvider.get()));
  }
}
