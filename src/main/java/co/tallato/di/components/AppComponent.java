/*
 * Declares the root Dagger graph from eight modules, and Dagger checks at build time that every
 * type reachable from the methods below has a binding in them. The get...ViewModel methods are
 * provision methods: each returns a view model built with its dependencies from those modules. The
 * inject overloads are members-injection methods: each writes into the @Inject fields and methods
 * of an instance the caller already holds. The @Singleton scope makes bindings marked @Singleton
 * exist once per component instance, shared by all getters and inject calls on it. Java picks
 * which inject overload runs from the argument's static type at the call site.
 */
package co.tallato.di.components;

import co.tallato.CustomerMobileApp;
import co.tallato.MainActivity;
import co.tallato.addPaymentMethods.AddPaymentMethodsFragment;
import co.tallato.addPaymentMethods.AddPaymentMethodsViewModel;
import co.tallato.add_payment_card.AddPaymentCardFragment;
import co.tallato.add_payment_card.AddPaymentCardViewModel;
import co.tallato.add_wallet.AddWalletFragment;
import co.tallato.add_wallet.AddWalletViewModel;
import co.tallato.appnotification.NotificationDetailFragmentNew;
import co.tallato.appnotification.NotificationFragment;
import co.tallato.appnotification.NotificationViewModel;
import co.tallato.appnotification.NotificationsAdapter;
import co.tallato.authentication.account_management.AccountManagementFragment;
import co.tallato.authentication.change_password.ChangePasswordFragment;
import co.tallato.authentication.delete_account.DeleteAccountFragment;
import co.tallato.authentication.delete_account.InitDeleteAccountFragment;
import co.tallato.authentication.forgot_password.ForgotPasswordFragment;
import co.tallato.authentication.forgot_password.ForgotPasswordViewModel;
import co.tallato.authentication.manage_pin.ManagePinFragment;
import co.tallato.authentication.manage_pin.ManagePinViewModel;
import co.tallato.authentication.mfa.MFAEnrollmentFragment;
import co.tallato.authentication.mfa.MFAStatusFragment;
import co.tallato.authentication.mfa.MFATypeSelectionFragment;
import co.tallato.authentication.mfa.MFAVerificationFragment;
import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity;
import co.tallato.authentication.mfa.MultiFactorAuthenticationViewModel;
import co.tallato.authentication.sign_up.SignUpFragment;
import co.tallato.authentication.sign_up.SignUpViewModel;
import co.tallato.authentication.signin.SignInFragment;
import co.tallato.authentication.signin.SignInViewModel;
import co.tallato.authentication.voucher_code.VoucherCodeFragment;
import co.tallato.autoload.AutoloadFragment;
import co.tallato.autoload.AutoloadViewModel;
import co.tallato.base.BaseFeatureToggleFragment;
import co.tallato.base.BaseViewModel;
import co.tallato.base.MasterActivity;
import co.tallato.base.ToolbarActivity;
import co.tallato.buy_tickets.BuyTicketFragment;
import co.tallato.buy_tickets.BuyTicketsActivity;
import co.tallato.buy_tickets.BuyTicketsViewModel;
import co.tallato.buy_tickets.filters.NewStoreFiltersFragment;
import co.tallato.buy_tickets.filters.StoreFiltersFragment;
import co.tallato.buy_tickets.filters.StoreFiltersViewModel;
import co.tallato.card_history.CardHistoryFragment;
import co.tallato.card_history.CardHistoryViewModel;
import co.tallato.di.Injector;
import co.tallato.di.modules.ApiModule;
import co.tallato.di.modules.AppModule;
import co.tallato.di.modules.ConfigModule;
import co.tallato.di.modules.LocalEntityStoreModule;
import co.tallato.di.modules.NetworkModule;
import co.tallato.di.modules.RemoteEntityStoreModule;
import co.tallato.di.modules.RepositoryModule;
import co.tallato.di.modules.UiModule;
import co.tallato.fare_capping.FareCappingFragment;
import co.tallato.fare_capping.FareCappingViewModel;
import co.tallato.formly.adapter.FormlyAdapter;
import co.tallato.formly.adapterdelegates.ButtonAdapterDelegate;
import co.tallato.formly.adapterdelegates.DatePickerFragment;
import co.tallato.helpers.EmailIntentBuilder;
import co.tallato.helpers.RatingAndFeedBackHelper;
import co.tallato.incomm.SelectRetailerFragment;
import co.tallato.incomm.SelectRetailerViewModel;
import co.tallato.incomm.retailer_details.RetailerDetailsFragment;
import co.tallato.init_fare_capping.InitFareCappingFragment;
import co.tallato.init_fare_capping.InitFareCappingViewModel;
import co.tallato.manage.FaresAdapter;
import co.tallato.manage.ManageCardActionFragment;
import co.tallato.manage.ManageCardsFragment;
import co.tallato.manage.available_passes.AvailablePassesFragment;
import co.tallato.manage.available_passes.AvailablePassesViewModel;
import co.tallato.manage.block_unblock_card.BlockUnblockCardFragment;
import co.tallato.manage.block_unblock_card.BlockUnblockCardViewModel;
import co.tallato.manage.createOrLinkVirtualCard.CreateOrLinkCardActivity;
import co.tallato.manage.createOrLinkVirtualCard.createVirtualCard.CreateVirtualCardFragment;
import co.tallato.manage.createOrLinkVirtualCard.createVirtualCard.CreateVirtualCardViewModel;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardFragment;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardViewModel;
import co.tallato.manage.remove_card.physical.RemovePhysicalFareMediumViewModel;
import co.tallato.manage.remove_card.virtual.RemoveVirtualFareMediumFragment;
import co.tallato.manage.remove_card.virtual.RemoveVirtualFareMediumViewModel;
import co.tallato.manage.transfer_pass.TransferPassFragment;
import co.tallato.manage.transfer_pass.TransferPassViewModel;
import co.tallato.manage.unattach_passes.FareMediumListToAttachPassFragment;
import co.tallato.manage.unattach_passes.FareMediumListToAttachPassViewModel;
import co.tallato.manage.unattach_passes.UnAttachedPassListViewModel;
import co.tallato.manage.unattach_passes.UnattachedPassListFragment;
import co.tallato.manage.upass.UPassValidationFragment;
import co.tallato.manage.upass.UPassValidationViewModel;
import co.tallato.menu.MenuAdapter;
import co.tallato.menu.MenuFragment;
import co.tallato.menu.MenuViewModel;
import co.tallato.nativeappsupport.NativeAppSupportFragment;
import co.tallato.nativeappsupport.NativeAppSupportViewModel;
import co.tallato.notification_settings.NotificationSettingsFragment;
import co.tallato.notification_settings.NotificationSettingsItemAdapter;
import co.tallato.notification_settings.NotificationSettingsViewModel;
import co.tallato.payment_methods.PaymentMethodOrderComparator;
import co.tallato.payment_methods.PaymentMethodsActivity;
import co.tallato.payment_methods.PaymentMethodsFragment;
import co.tallato.payment_methods.PaymentMethodsPresenter;
import co.tallato.payment_methods.PaymentsFragment;
import co.tallato.product_details.ProductDetailsActivity;
import co.tallato.product_details.ProductDetailsActivityFragment;
import co.tallato.purchase_history.OrderHistoryFragment;
import co.tallato.purchase_history.OrderHistoryViewModel;
import co.tallato.receipt.ReceiptFragment;
import co.tallato.receipt.ReceiptViewModel;
import co.tallato.rewards.velocia.VelociaRewardsFragment;
import co.tallato.rewards.velocia.VelociaRewardsViewModel;
import co.tallato.schedules.OriginDestinationSpinnerAdapter;
import co.tallato.schedules.SchedulesActivityFragment;
import co.tallato.schedules.SchedulesViewModel;
import co.tallato.securityquestion.base.SecurityQuestionBaseFragment;
import co.tallato.securityquestion.settings.SecurityQuestionSettingViewModel;
import co.tallato.securityquestion.signup.SecurityQuestionSignUpViewModel;
import co.tallato.select_agency.SelectAgencyFragment;
import co.tallato.select_agency.SelectAgencyViewModel;
import co.tallato.settings.SettingsFragment;
import co.tallato.settings.SettingsViewModel;
import co.tallato.settings.menu.SettingsMenuAdapter;
import co.tallato.shopping_cart.AcceptPaymentActivity;
import co.tallato.shopping_cart.AcceptPaymentFragment;
import co.tallato.shopping_cart_new.NewShoppingCartActivityFragment;
import co.tallato.splash.SplashScreenActivity;
import co.tallato.static_resource.ImageRendererFragment;
import co.tallato.subscriptions.ListSubscriptionsFragment;
import co.tallato.subscriptions.SubscriptionsViewModel;
import co.tallato.ticket_storage.TicketStorageFragment;
import co.tallato.ticket_storage.TicketStorageViewModel;
import co.tallato.transfer_balance.TransferBalanceFragment;
import co.tallato.transfer_balance.TransferBalanceViewModel;
import co.tallato.transfer_virtual_card.TransferVirtualCardFragment;
import co.tallato.transfer_virtual_card.TransferVirtualCardViewModel;
import co.tallato.use_tickets.FareMediumFragment;
import co.tallato.use_tickets.MultiSelectFragment;
import co.tallato.use_tickets.MultiSelectPassAdapter;
import co.tallato.use_tickets.TicketDetailsFragment;
import co.tallato.use_tickets.TicketHistoryFragment;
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
import co.tallato.use_tickets.send_ticket_dialog.SendTicketToUserDialog;
import co.tallato.use_tickets.viewholder.FareMediumViewHolder;
import co.tallato.use_tickets.viewholder.SingleItemViewHolder;
import co.tallato.userphoto.AccountPhotoFragment;
import co.tallato.userphoto.AccountPhotoStandardsFragment;
import co.tallato.userphoto.AccountPhotoUploadFragment;
import co.tallato.userphoto.AccountPhotoViewModel;
import co.tallato.voucher_redeem.VoucherRedeemFragment;
import co.tallato.voucher_redeem.VoucherRedeemViewModel;
import co.tallato.webview.WebViewActivity;
import co.tallato.webview.WebViewFragment;
import co.tallato.widgets.stackview.ViewHolder;
import co.tallato.widgets.swiperefreshlayout.BmSwipeRefreshLayout;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The app-wide object graph. It hands out the view models the screens ask for and fills the
 * injected fields of the objects Android (or the screens) construct themselves. Built once in
 * CustomerMobileApp with DaggerAppComponent.builder(); screens reach it through
 * CustomerMobileApp.appComponent or the Injector.
 */
@Singleton
@Component(modules = {
    AppModule.class,
    ConfigModule.class,
    NetworkModule.class,
    ApiModule.class,
    RemoteEntityStoreModule.class,
    LocalEntityStoreModule.class,
    RepositoryModule.class,
    UiModule.class
})
public interface AppComponent extends Injector {
  // The scope on the view model's own binding or class decides whether two calls return the same
  // view model or two separate ones; this method does not. An unscoped binding yields a new
  // instance on each call.
  AccountPhotoViewModel getAccountPhotoViewModel();

  // Provided types are looked up across all eight modules together; if two modules bound the same
  // view model type without a qualifier, Dagger would reject the graph as a duplicate binding.
  AddPaymentCardViewModel getAddPaymentCardViewModel();

  AddPaymentMethodsViewModel getAddPaymentMethodsViewModel();

  AddWalletViewModel getAddWalletViewModel();

  AutoloadViewModel getAutoloadViewModel();

  AvailablePassesViewModel getAvailablePassViewModel();

  // BlockUnblockCardViewModel appears twice in this interface: this getter builds one from the
  // graph, and inject(BlockUnblockCardViewModel) further down fills the fields of an instance made
  // elsewhere.
  BlockUnblockCardViewModel getBlockUnblockCardViewModel();

  // BuyTicketsViewModel comes from here, while BuyTicketsActivity and BuyTicketFragment have their
  // own inject overloads, so the screen and its view model are wired by separate calls.
  BuyTicketsViewModel getBuyTicketsViewModel();

  CardHistoryViewModel getCardHistoryViewModel();

  CreateVirtualCardViewModel getCreateVirtualCardViewModel();

  FareCappingViewModel getFareCappingViewModel();

  FareMediumListToAttachPassViewModel getFareMediumListToAttachPassViewModel();

  ForgotPasswordViewModel getForgotPasswordViewModel();

  InitFareCappingViewModel getInitFareCappingViewModel();

  LinkExistingCardViewModel getLinkExistingCardViewModel();

  ManagePinViewModel getManagePinViewModel();

  MenuViewModel getMenuViewModel();

  // This is the only MFA-related getter; the MFA activity and the four MFA fragments are injected
  // through separate overloads below.
  MultiFactorAuthenticationViewModel getMultiFactorAuthenticationViewModel();

  NativeAppSupportViewModel getNativeAppSupportViewModel();

  NotificationSettingsViewModel getNotificationSettingsViewModel();

  NotificationViewModel getNotificationViewModel();

  OrderHistoryViewModel getOrderHistoryViewModel();

  ReceiptViewModel getReceiptViewModel();

  // Physical and virtual card removal use two view model types, and only the virtual one has a
  // matching fragment overload here.
  RemovePhysicalFareMediumViewModel getRemovePhysicalFareMediumViewModel();

  RemoveVirtualFareMediumViewModel getRemoveVirtualFareMediumViewModel();

  SchedulesViewModel getSchedulesViewModel();

  // Settings and sign-up each have their own security-question view model, while
  // SecurityQuestionBaseFragment is the only security-question fragment with an inject overload.
  SecurityQuestionSettingViewModel getSecurityQuestionSettingViewModel();

  SecurityQuestionSignUpViewModel getSecurityQuestionSignUpViewModel();

  SelectAgencyViewModel getSelectAgencyViewModel();

  SelectRetailerViewModel getSelectRetailerViewModel();

  SettingsViewModel getSettingsViewModel();

  SignInViewModel getSignInViewModel();

  SignUpViewModel getSignUpViewModel();

  // StoreFiltersFragment and NewStoreFiltersFragment both have inject overloads, but this is the
  // only store-filter view model getter.
  StoreFiltersViewModel getStoreFiltersViewModel();

  SubscriptionsViewModel getSubscriptionsViewModel();

  TicketHistoryViewModel getTicketHistoryViewModel();

  TicketStorageViewModel getTicketStorageViewModel();

  TransferBalanceViewModel getTransferBalanceViewModel();

  TransferPassViewModel getTransferPassViewModel();

  TransferVirtualCardViewModel getTransferVirtualCardViewModel();

  UPassValidationViewModel getUPassValidationViewModel();

  UnAttachedPassListViewModel getUnAttachedPassListViewModel();

  VelociaRewardsViewModel getVelociaRewardsViewModel();

  VoucherRedeemViewModel getVoucherRedeemViewModel();

  // Members injection for RowViewHolder: Dagger sets the holder's @Inject fields and calls its
  // @Inject methods with values from the graph. Until this runs, those object fields keep their
  // default null.
  void inject(RowViewHolder rowViewHolder);

  // The available and active ticket fragments each need an overload, because Dagger injects only
  // the members visible from the parameter's declared type.
  void inject(UseTicketsAvailableFragment fragment);

  void inject(UseTicketsActiveFragment fragment);

  void inject(UseTicketsAdapterNew utan);

  void inject(UseTicketsAdapterFareMedium medium);

  // Presenters are targets as well as screens: PaymentMethodsPresenter gets its @Inject members
  // here, so it has to be handed to the component before it uses them.
  void inject(PaymentMethodsPresenter presenter);

  // A subclass instance passed here gets only the @Inject members declared in MasterActivity and
  // its supertypes. Fields the subclass declares stay unset unless that subclass has its own
  // overload and the call's static type selects it.
  void inject(MasterActivity activity);

  // A call to inject(this) inside ToolbarActivity's own code binds to this overload even when the
  // running object is a subclass, because Java resolves overloads from the static type of this at
  // that point.
  void inject(ToolbarActivity activity);

  void inject(CreateOrLinkCardActivity activity);

  void inject(WebViewActivity activity);

  void inject(SplashScreenActivity activity);

  void inject(PaymentMethodsActivity activity);

  void inject(UseTicketsActivity activity);

  void inject(BuyTicketsActivity activity);

  void inject(BuyTicketFragment fragment);

  // Takes the Presenter nested in UseTickets; because the parameter is that nested class, this
  // overload is distinct from the PaymentMethodsPresenter one above.
  void inject(UseTickets.Presenter presenter);

  void inject(FareMediumFragment fragment);

  void inject(AcceptPaymentActivity activity);

  void inject(AcceptPaymentFragment fragment);

  void inject(TicketStorageFragment fragment);

  void inject(WebViewFragment fragment);

  void inject(ReceiptFragment fragment);

  void inject(ProductDetailsActivity activity);

  void inject(ProductDetailsActivityFragment fragment);

  // PassViewFactory receives its dependencies by members injection, so its injected fields can be
  // used only after the factory has been passed to this method.
  void inject(PassViewFactory factory);

  void inject(BaseItemRowHolder holder);

  void inject(SingleItemRowHolder holder);

  void inject(MainActivity target);

  // The application object is itself an injection target: its @Inject fields are filled only once
  // the component exists and this overload has been called on it. Reads before that see null.
  void inject(CustomerMobileApp app);

  void inject(ImageRendererFragment fragment);

  // Helpers such as EmailIntentBuilder can be built with a plain constructor and wired afterwards
  // by this call; their injected fields are empty in between.
  void inject(EmailIntentBuilder builder);

  void inject(RatingAndFeedBackHelper helper);

  void inject(MFATypeSelectionFragment fragment);

  void inject(MFAVerificationFragment fragment);

  void inject(MFAStatusFragment fragment);

  void inject(MFAEnrollmentFragment fragment);

  void inject(MultiFactorAuthenticationActivity target);

  // The ViewHolder here is the class imported from the stackview widget package, so a holder of an
  // unrelated ViewHolder class does not match this overload.
  void inject(ViewHolder holder);

  void inject(PaymentMethodsFragment fragment);

  void inject(SettingsFragment fragment);

  void inject(SettingsMenuAdapter adapter);

  void inject(MenuAdapter adapter);

  void inject(MenuFragment fragment);

  void inject(NotificationFragment fragment);

  void inject(NotificationsAdapter adapter);

  void inject(NotificationDetailFragmentNew fragment);

  void inject(MultiSelectPassAdapter adapter);

  void inject(StoreFiltersFragment fragment);

  void inject(AccountPhotoUploadFragment fragment);

  void inject(MultiSelectFragment fragment);

  void inject(AccountPhotoStandardsFragment fragment);

  void inject(AccountPhotoFragment fragment);

  void inject(ForgotPasswordFragment fragment);

  void inject(FormlyAdapter adapter);

  void inject(SignUpFragment fragment);

  // Targets the nested ButtonViewHolder of ButtonAdapterDelegate, not the delegate itself, which
  // has no overload here.
  void inject(ButtonAdapterDelegate.ButtonViewHolder holder);

  void inject(ChangePasswordFragment fragment);

  void inject(AccountManagementFragment fragment);

  void inject(VoucherCodeFragment fragment);

  // A custom layout class can carry @Inject fields too; Dagger writes them only through this call,
  // after the view object already exists.
  void inject(BmSwipeRefreshLayout layout);

  void inject(PaymentsFragment fragment);

  void inject(NewShoppingCartActivityFragment fragment);

  void inject(LinkExistingCardFragment fragment);

  void inject(CreateVirtualCardFragment fragment);

  void inject(ManageCardsFragment fragment);

  void inject(NotificationSettingsFragment fragment);

  // The notification settings fragment and its item adapter are injected separately; the adapter's
  // fields come only from this call, not from the fragment's.
  void inject(NotificationSettingsItemAdapter adapter);

  void inject(AvailablePassesFragment fragment);

  void inject(SchedulesActivityFragment fragment);

  void inject(OriginDestinationSpinnerAdapter adapter);

  void inject(DatePickerFragment fragment);

  void inject(SingleItemViewHolder holder);

  void inject(FareMediumViewHolder holder);

  void inject(CardHistoryFragment fragment);

  void inject(AutoloadFragment fragment);

  void inject(InitFareCappingFragment fragment);

  // Even this Comparator takes graph values by members injection, so compare cannot rely on those
  // fields until this call has run on the instance.
  void inject(PaymentMethodOrderComparator comparator);

  void inject(AddPaymentMethodsFragment fragment);

  void inject(OrderHistoryFragment fragment);

  void inject(ListSubscriptionsFragment fragment);

  void inject(DeleteAccountFragment fragment);

  void inject(InitDeleteAccountFragment fragment);

  void inject(SecurityQuestionBaseFragment fragment);

  // Code inside BaseFeatureToggleFragment that calls inject(this) lands here whatever the runtime
  // subclass is, so that call fills only the members this base class and its supertypes declare.
  void inject(BaseFeatureToggleFragment fragment);

  void inject(AddWalletFragment fragment);

  void inject(VoucherRedeemFragment fragment);

  void inject(NewStoreFiltersFragment fragment);

  void inject(SendTicketToUserDialog dialog);

  void inject(AddPaymentCardFragment fragment);

  // Writes graph values over the @Inject members of a view model instance that already exists,
  // such as one made outside the getter above.
  void inject(BlockUnblockCardViewModel model);

  void inject(TicketHistoryFragment fragment);

  void inject(TicketDetailsFragment fragment);

  void inject(TransferVirtualCardFragment fragment);

  void inject(NativeAppSupportFragment fragment);

  void inject(BlockUnblockCardFragment fragment);

  // BaseViewModel is the declared type, so a subclass instance passed here gets only the @Inject
  // members of BaseViewModel and its supertypes. Any members a subclass adds are not set by this
  // call.
  void inject(BaseViewModel model);

  void inject(SelectRetailerFragment fragment);

  void inject(ManagePinFragment fragment);

  void inject(ManageCardActionFragment fragment);

  // RetailerDetailsFragment has no view model getter here, unlike SelectRetailerFragment, whose
  // view model type has a getter above.
  void inject(RetailerDetailsFragment fragment);

  void inject(FareCappingFragment fragment);

  void inject(SignInFragment fragment);

  void inject(TransferBalanceFragment fragment);

  void inject(UPassValidationFragment fragment);

  void inject(VelociaRewardsFragment fragment);

  void inject(TransferPassFragment fragment);

  void inject(UnattachedPassListFragment fragment);

  void inject(FareMediumListToAttachPassFragment fragment);

  void inject(RemoveVirtualFareMediumFragment fragment);

  // The nested FareViewHolder of FaresAdapter is the target; FaresAdapter itself has no overload.
  void inject(FaresAdapter.FareViewHolder holder);

  // A new screen with @Inject fields needs its own overload added to this interface. Without one,
  // a call either resolves to a supertype overload and leaves the new fields unset, or fails to
  // compile.
  void inject(SelectAgencyFragment fragment);
}
