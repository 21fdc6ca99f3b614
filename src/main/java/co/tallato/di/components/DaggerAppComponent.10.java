package co.tallato.di.components;

import android.app.Application;
import android.content.SharedPreferences;
import co.tallato.addPaymentMethods.AddPaymentMethodsViewModel;
import co.tallato.add_payment_card.AddPaymentCardViewModel;
import co.tallato.add_wallet.AddWalletViewModel;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.appnotification.NotificationViewModel;
import co.tallato.authentication.forgot_password.ForgotPasswordViewModel;
import co.tallato.authentication.forgot_password.ForgotPasswordViewModel_Factory;
import co.tallato.authentication.manage_pin.ManagePinViewModel;
import co.tallato.authentication.manage_pin.ManagePinViewModel_Factory;
import co.tallato.authentication.mfa.MultiFactorAuthenticationViewModel;
import co.tallato.authentication.sign_up.SignUpViewModel;
import co.tallato.authentication.sign_up.SignUpViewModel_Factory;
import co.tallato.authentication.signin.SignInViewModel;
import co.tallato.authentication.signin.SignInViewModel_Factory;
import co.tallato.autoload.AutoloadViewModel;
import co.tallato.autoload.AutoloadViewModel_Factory;
import co.tallato.base.MasterActivity;
import co.tallato.base.ToolbarActivity;
import co.tallato.buy_tickets.BuyTicketFragment;
import co.tallato.buy_tickets.BuyTicketsActivity;
import co.tallato.buy_tickets.BuyTicketsViewModel;
import co.tallato.buy_tickets.filters.StoreFiltersViewModel;
import co.tallato.card_history.CardHistoryViewModel;
import co.tallato.card_history.CardHistoryViewModel_Factory;
import co.tallato.fare_capping.FareCappingViewModel;
import co.tallato.fare_capping.FareCappingViewModel_Factory;
import co.tallato.incomm.SelectRetailerViewModel;
import co.tallato.incomm.SelectRetailerViewModel_Factory;
import co.tallato.init_fare_capping.InitFareCappingViewModel;
import co.tallato.init_fare_capping.InitFareCappingViewModel_Factory;
import co.tallato.manage.available_passes.AvailablePassesViewModel;
import co.tallato.manage.available_passes.AvailablePassesViewModel_Factory;
import co.tallato.manage.block_unblock_card.BlockUnblockCardViewModel;
import co.tallato.manage.block_unblock_card.BlockUnblockCardViewModel_Factory;
import co.tallato.manage.createOrLinkVirtualCard.CreateOrLinkCardActivity;
import co.tallato.manage.createOrLinkVirtualCard.createVirtualCard.CreateVirtualCardViewModel;
import co.tallato.manage.createOrLinkVirtualCard.createVirtualCard.CreateVirtualCardViewModel_Factory;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardViewModel;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardViewModel_Factory;
import co.tallato.manage.remove_card.physical.RemovePhysicalFareMediumViewModel;
import co.tallato.manage.remove_card.physical.RemovePhysicalFareMediumViewModel_Factory;
import co.tallato.manage.remove_card.virtual.RemoveVirtualFareMediumViewModel;
import co.tallato.manage.remove_card.virtual.RemoveVirtualFareMediumViewModel_Factory;
import co.tallato.manage.transfer_pass.TransferPassViewModel;
import co.tallato.manage.unattach_passes.FareMediumListToAttachPassViewModel;
import co.tallato.manage.unattach_passes.FareMediumListToAttachPassViewModel_Factory;
import co.tallato.manage.unattach_passes.UnAttachedPassListViewModel;
import co.tallato.manage.unattach_passes.UnAttachedPassListViewModel_Factory;
import co.tallato.manage.upass.UPassValidationViewModel;
import co.tallato.menu.MenuViewModel;
import co.tallato.menu.MenuViewModel_Factory;
import co.tallato.nativeappsupport.NativeAppSupportViewModel;
import co.tallato.nativeappsupport.NativeAppSupportViewModel_Factory;
import co.tallato.notification_settings.NotificationSettingsViewModel;
import co.tallato.notification_settings.NotificationSettingsViewModel_Factory;
import co.tallato.payment_methods.PaymentMethodsActivity;
import co.tallato.payment_methods.PaymentMethodsPresenter;
import co.tallato.product_details.ProductDetailsActivity;
import co.tallato.product_details.ProductDetailsActivityFragment;
import co.tallato.purchase_history.OrderHistoryViewModel;
import co.tallato.receipt.ReceiptFragment;
import co.tallato.receipt.ReceiptViewModel;
import co.tallato.receipt.ReceiptViewModel_Factory;
import co.tallato.rewards.velocia.VelociaRewardsViewModel;
import co.tallato.schedules.SchedulesViewModel;
import co.tallato.schedules.SchedulesViewModel_Factory;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepository;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.securityquestion.settings.SecurityQuestionSettingViewModel;
import co.tallato.securityquestion.settings.SecurityQuestionSettingViewModel_Factory;
import co.tallato.securityquestion.signup.SecurityQuestionSignUpViewModel;
import co.tallato.securityquestion.signup.SecurityQuestionSignUpViewModel_Factory;
import co.tallato.select_agency.SelectAgencyViewModel;
import co.tallato.select_agency.SelectAgencyViewModel_Factory;
import co.tallato.settings.SettingsViewModel;
import co.tallato.settings.SettingsViewModel_Factory;
import co.tallato.shopping_cart.AcceptPaymentActivity;
import co.tallato.shopping_cart.AcceptPaymentFragment;
import co.tallato.shopping_cart.GooglePayUtil;
import co.tallato.splash.SplashScreenActivity;
import co.tallato.subscriptions.SubscriptionsViewModel;
import co.tallato.ticket_storage.TicketStorageFragment;
import co.tallato.ticket_storage.TicketStorageViewModel;
import co.tallato.ticket_storage.TicketStorageViewModel_Factory;
import co.tallato.transfer_balance.TransferBalanceViewModel;
import co.tallato.transfer_virtual_card.TransferVirtualCardViewModel;
import co.tallato.use_tickets.FareMediumFragment;
import co.tallato.use_tickets.TicketHistoryViewModel;
import co.tallato.use_tickets.UseTickets;
import co.tallato.use_tickets.UseTicketsActiveFragment;
import co.tallato.use_tickets.UseTicketsActivity;
import co.tallato.use_tickets.UseTicketsAvailableFragment;
import co.tallato.use_tickets.adapter.UseTicketsAdapterFareMedium;
import co.tallato.use_tickets.adapter.UseTicketsAdapterNew;
import co.tallato.use_tickets.passview.BaseItemRowHolder;
import co.tallato.use_tickets.passview.PassViewFactory;
import co.tallato.use_tickets.passview.RowViewHolder;
import co.tallato.use_tickets.passview.SingleItemRowHolder;
import co.tallato.voucher_redeem.VoucherRedeemViewModel;
import co.tallato.voucher_redeem.VoucherRedeemViewModel_Factory;
import co.tallato.webview.WebViewActivity;
import co.tallato.webview.WebViewFragment;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Holds one Provider per shared dependency and builds the app's view models and field injections
 * from them. The constructor is private, so instances can only be made from inside this class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The Provider fields below are read with get() inside the getters and injection helpers. A
   * field left unassigned would fail on first use there, not at construction.
   */
  private Provider<BMNetwork> bmNetwork;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<IdentifiersRepository> identifiersRepositoryProvider;

  private Provider<UserAccountRepository> userAccountRepositoryProvider;

  private Provider<Application> applicationProvider;

  /**
   * Shared by NotificationViewModel and TicketStorageViewModel.
   */
  private Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapter;

  /**
   * Gson is handed to both the sign-in and sign-up view models.
   */
  private Provider<Gson> gsonProvider;

  private Provider<GooglePayUtil> googlePayUtil;

  /**
   * Each view model getter is called again for every request. The ones written with `new` always
   * return a fresh object, so callers must not expect the same instance twice.
   */
  @Override
  public AddPaymentCardViewModel getAddPaymentCardViewModel() {
    // bmNetwork.get() is asked again on every call. Whether that gives back a shared BMNetwork
    // depends on how the Provider was bound, not on this method.
    return new AddPaymentCardViewModel(getConfHelper(), getAddPaymentMethodV2UseCase(), bmNetwork.get());
  }

  @Override
  public AddPaymentMethodsViewModel getAddPaymentMethodsViewModel() {
    return new AddPaymentMethodsViewModel(getConfHelper(), getGetPayPalTokenUseCase(), getAddPayPalAccountUseCase(), getAddPaymentMethodV2UseCase());
  }

  @Override
  public AddWalletViewModel getAddWalletViewModel() {
    return new AddWalletViewModel(getCreateWalletUseCase());
  }

  /**
   * Arguments are positional and must follow the AutoloadViewModel constructor order, fifteen in
   * all. Several use cases here have close names: fare-medium autoload and wallet autoload each
   * come as a get, save, update and delete group. Swapping two of the same type would still
   * compile.
   */
  @Override
  public AutoloadViewModel getAutoloadViewModel() {
    // The object is made by the factory first and then passed through injectAutoloadViewModel.
    // Fields filled by that second step are not set yet while the constructor runs.
    return injectAutoloadViewModel(AutoloadViewModel_Factory.newAutoloadViewModel(getGetPaymentMethodsUseCase(),
        getGetAutoloadForFareMediumUseCase(), getSaveFareMediumAutoloadUseCase(),
        getUpdateFareMediumAutoloadUseCase(), getDeleteFareMediumAutoloadUseCase(),
        getGetAutoLoadForWalletUseCase(), getSaveAutoLoadForWalletUseCase(),
        getUpdateAutoLoadForWalletUseCase(), getDeleteAutoLoadForWalletUseCase(),
        getAutoLoadConfigurationUseCase(), bmNetwork.get(), sharedPreferencesProvider.get(), getConfHelper(),
        getGetAcceptedPaymentMethodsUseCase(), getTicketStorageHelper()));
  }

  @Override
  public AvailablePassesViewModel getAvailablePassViewModel() {
    // Built through the factory and then member-injected. Only getConfHelper() goes through the
    // constructor; anything else it needs arrives through injection after construction.
    return injectAvailablePassesViewModel(AvailablePassesViewModel_Factory.newAvailablePassesViewModel(getConfHelper()));
  }

  @Override
  public BlockUnblockCardViewModel getBlockUnblockCardViewModel() {
    // The factory takes no arguments, so every dependency of this view model arrives through
    // member injection after construction. The same holds for the other no-argument factory calls
    // below.
    return injectBlockUnblockCardViewModel(BlockUnblockCardViewModel_Factory.newBlockUnblockCardViewModel());
  }

  /**
   * Constructor-only injection, with nothing injected afterwards. It takes the V2 accepted payment
   * methods use case, while AutoloadViewModel takes the non-V2 one.
   */
  @Override
  public BuyTicketsViewModel getBuyTicketsViewModel() {
    return new BuyTicketsViewModel(getSearchProductsUseCase(), getGetAcceptedPaymentMethodsUseCaseV2(), googlePayUtil.get(), sharedPreferencesProvider.get(), getGetCartItemsUseCase(), getUpdateCartItemsUseCase(), getGetObservableCartItem(), getConfHelper());
  }

  @Override
  public CardHistoryViewModel getCardHistoryViewModel() {
    return injectCardHistoryViewModel(CardHistoryViewModel_Factory.newCardHistoryViewModel(getTransactionsUseCase()));
  }

  @Override
  public CreateVirtualCardViewModel getCreateVirtualCardViewModel() {
    return injectCreateVirtualCardViewModel(CreateVirtualCardViewModel_Factory.newCreateVirtualCardViewModel(getFareMediaCategoriesUseCase(),
        getCreateVirtualCardUseCase()));
  }

  @Override
  public FareCappingViewModel getFareCappingViewModel() {
    return injectFareCappingViewModel(FareCappingViewModel_Factory.newFareCappingViewModel());
  }

  @Override
  public FareMediumListToAttachPassViewModel getFareMediumListToAttachPassViewModel() {
    return injectFareMediumListToAttachPassViewModel(FareMediumListToAttachPassViewModel_Factory.newFareMediumListToAttachPassViewModel(getGetFareMedia(),
        getAttachPassesUseCase()));
  }

  @Override
  public ForgotPasswordViewModel getForgotPasswordViewModel() {
    return injectForgotPasswordViewModel(ForgotPasswordViewModel_Factory.newForgotPasswordViewModel(getResetPasswordUseCase(),
        getConfHelper()));
  }

  @Override
  public InitFareCappingViewModel getInitFareCappingViewModel() {
    return injectInitFareCappingViewModel(InitFareCappingViewModel_Factory.newInitFareCappingViewModel(getGetInitFareCappingUseCase()));
  }

  @Override
  public LinkExistingCardViewModel getLinkExistingCardViewModel() {
    return injectLinkExistingCardViewModel(LinkExistingCardViewModel_Factory.newLinkExistingCardViewModel(getLinkExistingCardUseCase()));
  }

  @Override
  public ManagePinViewModel getManagePinViewModel() {
    return injectManagePinViewModel(ManagePinViewModel_Factory.newManagePinViewModel(getChangePinUseCase()));
  }

  @Override
  public MenuViewModel getMenuViewModel() {
    return injectMenuViewModel(MenuViewModel_Factory.newMenuViewModel());
  }

  /**
   * The six MFA use cases go in this order: get config, update config, setup, validate PIN, resend
   * code, sign in. The order must match the MultiFactorAuthenticationViewModel constructor.
   */
  @Override
  public MultiFactorAuthenticationViewModel getMultiFactorAuthenticationViewModel() {
    return new MultiFactorAuthenticationViewModel(getMFAGetConfigUseCase(), getMFAUpdateConfigUseCase(),
    getMFASetupUseCase(), getMFAValidatePINUseCase(), getMFAResendCodeUseCase(), getMFASignInUseCase());
  }

  @Override
  public NativeAppSupportViewModel getNativeAppSupportViewModel() {
    return injectNativeAppSupportViewModel(NativeAppSupportViewModel_Factory.newNativeAppSupportViewModel());
  }

  @Override
  public NotificationSettingsViewModel getNotificationSettingsViewModel() {
    return injectNotificationSettingsViewModel(NotificationSettingsViewModel_Factory.newNotificationSettingsViewModel());
  }

  /**
   * Needs the Application from applicationProvider and the analytics adapter, besides the two
   * notification use cases.
   */
  @Override
  public NotificationViewModel getNotificationViewModel() {
    return new NotificationViewModel(getConfHelper(), applicationProvider.get(), getGetNotificationsUseCase(), getMarkNotificationAsReadUseCase(), analyticsPlatformAdapter.get());
  }

  @Override
  public OrderHistoryViewModel getOrderHistoryViewModel() {
    return new OrderHistoryViewModel(getOrderHistoryUseCase());
  }

  @Override
  public ReceiptViewModel getReceiptViewModel() {
    return injectReceiptViewModel(ReceiptViewModel_Factory.newReceiptViewModel());
  }

  @Override
  public RemovePhysicalFareMediumViewModel getRemovePhysicalFareMediumViewModel() {
    return injectRemovePhysicalFareMediumViewModel(RemovePhysicalFareMediumViewModel_Factory.newRemovePhysicalFareMediumViewModel(getRemoveFareMediumUseCase(),
        getConfHelper()));
  }

  @Override
  public RemoveVirtualFareMediumViewModel getRemoveVirtualFareMediumViewModel() {
    return injectRemoveVirtualFareMediumViewModel(RemoveVirtualFareMediumViewModel_Factory.newRemoveVirtualFareMediumViewModel(getGetFareMediumContents(),
        getRemoveFareMediumUseCase()));
  }

  @Override
  public SchedulesViewModel getSchedulesViewModel() {
    return injectSchedulesViewModel(SchedulesViewModel_Factory.newSchedulesViewModel(getGetOriginStops(),
        getGetDestinationStops(), getGetSchedules(), getGetAgenciesUseCase()));
  }

  @Override
  public SecurityQuestionSettingViewModel getSecurityQuestionSettingViewModel() {
    return injectSecurityQuestionSettingViewModel(SecurityQuestionSettingViewModel_Factory.newSecurityQuestionSettingViewModel(getUserSecurityQuestionUseCase(),
        getGetAllSecurityQuestionUseCase(), getUpdateSecurityQuestionUseCase(), getConfHelper()));
  }

  @Override
  public SecurityQuestionSignUpViewModel getSecurityQuestionSignUpViewModel() {
    return injectSecurityQuestionSignUpViewModel(SecurityQuestionSignUpViewModel_Factory.newSecurityQuestionSignUpViewModel(getGetAllSecurityQuestionUseCase(),
        getConfHelper()));
  }

  @Override
  public SelectAgencyViewModel getSelectAgencyViewModel() {
    return injectSelectAgencyViewModel(SelectAgencyViewModel_Factory.newSelectAgencyViewModel(getGetAgencyListUseCase()));
  }

  @Override
  public SelectRetailerViewModel getSelectRetailerViewModel() {
    return injectSelectRetailerViewModel(SelectRetailerViewModel_Factory.newSelectRetailerViewModel());
  }

  @Override
  public SettingsViewModel getSettingsViewModel() {
    return injectSettingsViewModel(SettingsViewModel_Factory.newSettingsViewModel());
  }

  /**
   * The argument order differs from getSignUpViewModel. Here the identifiers repository comes
   * before the user account repository and Gson is last. Check each factory signature rather than
   * copying one call into the other.
   */
  @Override
  public SignInViewModel getSignInViewModel() {
    return injectSignInViewModel(SignInViewModel_Factory.newSignInViewModel(getGetNotificationsUseCase(),
        getResendVerificationEmailUseCase(), getGetOAuthTokenUseCase(), identifiersRepositoryProvider.get(),
        userAccountRepositoryProvider.get(), getConfHelper(), gsonProvider.get()));
  }

  /**
   * Here Gson is passed before the identifiers repository, the reverse of the sign-in call.
   */
  @Override
  public SignUpViewModel getSignUpViewModel() {
    return injectSignUpViewModel(SignUpViewModel_Factory.newSignUpViewModel(getResendVerificationEmailUseCase(),
        getRegisterNewUserUseCase(), getGetOAuthTokenUseCase(), getConfHelper(), userAccountRepositoryProvider.get(),
        gsonProvider.get(), identifiersRepositoryProvider.get()));
  }

  @Override
  public StoreFiltersViewModel getStoreFiltersViewModel() {
    return new StoreFiltersViewModel(getStoreFilterUseCase());
  }

  @Override
  public SubscriptionsViewModel getSubscriptionsViewModel() {
    return new SubscriptionsViewModel(getSubscriptionsUseCase(), getCancelSubscriptionsUseCase());
  }

  @Override
  public TicketHistoryViewModel getTicketHistoryViewModel() {
    return new TicketHistoryViewModel(getTicketHistoryUseCase(), getResendReceiptUseCase());
  }

  /**
   * Uses getTransferPassUseCase, while getTransferPassViewModel uses getTransferPassUseCase2. The
   * two are separate bindings and are not interchangeable here.
   */
  @Override
  public TicketStorageViewModel getTicketStorageViewModel() {
    return injectTicketStorageViewModel(TicketStorageViewModel_Factory.newTicketStorageViewModel(getTransferPassUseCase(),
        bmNetwork.get(), analyticsPlatformAdapter.get()));
  }

  /**
   * Takes getGetAutoLoadConfigUseCase. This is a different getter from
   * getAutoLoadConfigurationUseCase, which getAutoloadViewModel uses.
   */
  @Override
  public TransferBalanceViewModel getTransferBalanceViewModel() {
    return new TransferBalanceViewModel(getGetFareMedia(), getGetAutoLoadConfigUseCase(), getTransferBalanceUseCase());
  }

  /**
   * Shares getGetFareMedia and getGetFareMediumContents with other view models but takes
   * getTransferPassUseCase2.
   */
  @Override
  public TransferPassViewModel getTransferPassViewModel() {
    return new TransferPassViewModel(getGetFareMedia(), getGetFareMediumContents(), getTransferPassUseCase2());
  }

  @Override
  public TransferVirtualCardViewModel getTransferVirtualCardViewModel() {
    return new TransferVirtualCardViewModel(getGetAllVirtualCardsUseCase(), getTransferVirtualCardUseCase());
  }

  @Override
  public UPassValidationViewModel getUPassValidationViewModel() {
    return new UPassValidationViewModel(getGetInstitutionListUseCase(), getVerifyUPassEligibilityUseCase());
  }

  @Override
  public UnAttachedPassListViewModel getUnAttachedPassListViewModel() {
    return injectUnAttachedPassListViewModel(UnAttachedPassListViewModel_Factory.newUnAttachedPassListViewModel(getGetUnattachedPassesUseCase()));
  }

  @Override
  public VelociaRewardsViewModel getVelociaRewardsViewModel() {
    return new VelociaRewardsViewModel(getVelociaLoginUseCase());
  }

  @Override
  public VoucherRedeemViewModel getVoucherRedeemViewModel() {
    return injectVoucherRedeemViewModel(VoucherRedeemViewModel_Factory.newVoucherRedeemViewModel(getVoucherRedeemUseCase()));
  }

  /**
   * The inject overloads fill the fields of an object that already exists. They do not create it,
   * and the fields are set only once the call returns. The target must not read them before this
   * call.
   */
  @Override
  public void inject(RowViewHolder rowViewHolder) {
    injectRowViewHolder(rowViewHolder);
  }

  /**
   * Both setup steps run here, before the object is returned, so every Provider field is assigned
   * before any getter can read it. initialize runs before initialize2; keep that order when moving
   * assignments between them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  @Override
  public void inject(UseTicketsAvailableFragment fragment) {
    injectUseTicketsAvailableFragment(fragment);
  }

  @Override
  public void inject(UseTicketsActiveFragment fragment) {
    injectUseTicketsActiveFragment(fragment);
  }

  @Override
  public void inject(UseTicketsAdapterNew utan) {
    injectUseTicketsAdapterNew(utan);
  }

  @Override
  public void inject(UseTicketsAdapterFareMedium medium) {
    injectUseTicketsAdapterFareMedium(medium);
  }

  @Override
  public void inject(PaymentMethodsPresenter presenter) {
    injectPaymentMethodsPresenter(presenter);
  }

  /**
   * Java picks among these overloads by the declared type of the argument at the call site. A
   * reference typed as MasterActivity gets MasterActivity's injection even if the object's runtime
   * class has its own overload, such as ToolbarActivity.
   */
  @Override
  public void inject(MasterActivity activity) {
    injectMasterActivity(activity);
  }

  @Override
  public void inject(ToolbarActivity activity) {
    injectToolbarActivity(activity);
  }

  @Override
  public void inject(CreateOrLinkCardActivity activity) {
    injectCreateOrLinkCardActivity(activity);
  }

  @Override
  public void inject(WebViewActivity activity) {
    injectWebViewActivity(activity);
  }

  @Override
  public void inject(SplashScreenActivity activity) {
    injectSplashScreenActivity(activity);
  }

  @Override
  public void inject(PaymentMethodsActivity activity) {
    injectPaymentMethodsActivity(activity);
  }

  @Override
  public void inject(UseTicketsActivity activity) {
    injectUseTicketsActivity(activity);
  }

  @Override
  public void inject(BuyTicketsActivity activity) {
    injectBuyTicketsActivity(activity);
  }

  @Override
  public void inject(BuyTicketFragment fragment) {
    injectBuyTicketFragment(fragment);
  }

  /**
   * Delegates to injectPresenter, which takes a UseTickets.Presenter here; it does not refer to
   * PaymentMethodsPresenter.
   */
  @Override
  public void inject(UseTickets.Presenter presenter) {
    injectPresenter(presenter);
  }

  @Override
  public void inject(FareMediumFragment fragment) {
    injectFareMediumFragment(fragment);
  }

  @Override
  public void inject(AcceptPaymentActivity activity) {
    injectAcceptPaymentActivity(activity);
  }

  @Override
  public void inject(AcceptPaymentFragment fragment) {
    injectAcceptPaymentFragment(fragment);
  }

  @Override
  public void inject(TicketStorageFragment fragment) {
    injectTicketStorageFragment(fragment);
  }

  @Override
  public void inject(WebViewFragment fragment) {
    injectWebViewFragment(fragment);
  }

  @Override
  public void inject(ReceiptFragment fragment) {
    injectReceiptFragment(fragment);
  }

  @Override
  public void inject(ProductDetailsActivity activity) {
    injectProductDetailsActivity(activity);
  }

  @Override
  public void inject(ProductDetailsActivityFragment fragment) {
    injectProductDetailsActivityFragment(fragment);
  }

  /**
   * PassViewFactory is itself injected rather than provided, so its fields are set only after this
   * call.
   */
  @Override
  public void inject(PassViewFactory factory) {
    injectPassViewFactory(factory);
  }

  /**
   * The same overload rule applies to the row holders. A SingleItemRowHolder passed through a
   * variable typed as BaseItemRowHolder gets only the BaseItemRowHolder injection.
   */
  @Override
  public void inject(BaseItemRowHolder holder) {
    injectBaseItemRowHolder(holder);
  }

  @Override
  public void inject(SingleItemRowHolder holder) {
    injectSingleItemRowHolder(holder);
  }
}
