/*
 * Lists an inject method for each type that takes dependencies from the app component: activities,
 * fragments, adapters, view holders, helpers, a presenter and view models. getInjector returns
 * that component typed as this interface, so callers see only the injection methods. Each method
 * takes an instance that already exists and returns nothing, and the caller goes on using the same
 * object. Java overload resolution picks the method from the argument's compile-time type.
 */
package co.tallato.di;

import co.tallato.MainActivity;
import co.tallato.add_payment_card.AddPaymentCardFragment;
import co.tallato.add_wallet.AddWalletFragment;
import co.tallato.appnotification.NotificationDetailFragmentNew;
import co.tallato.appnotification.NotificationFragment;
import co.tallato.appnotification.NotificationsAdapter;
import co.tallato.authentication.account_management.AccountManagementFragment;
import co.tallato.authentication.delete_account.DeleteAccountFragment;
import co.tallato.authentication.delete_account.InitDeleteAccountFragment;
import co.tallato.authentication.sign_up.SignUpFragment;
import co.tallato.authentication.signin.SignInFragment;
import co.tallato.authentication.voucher_code.VoucherCodeFragment;
import co.tallato.base.BaseFeatureToggleFragment;
import co.tallato.base.BaseViewModel;
import co.tallato.base.ToolbarActivity;
import co.tallato.buy_tickets.BuyTicketFragment;
import co.tallato.buy_tickets.BuyTicketsActivity;
import co.tallato.buy_tickets.filters.NewStoreFiltersFragment;
import co.tallato.buy_tickets.filters.StoreFiltersFragment;
import co.tallato.card_history.CardHistoryFragment;
import co.tallato.di.components.AppComponent;
import co.tallato.fare_capping.FareCappingFragment;
import co.tallato.formly.adapter.FormlyAdapter;
import co.tallato.formly.adapterdelegates.ButtonAdapterDelegate;
import co.tallato.formly.adapterdelegates.DatePickerFragment;
import co.tallato.helpers.EmailIntentBuilder;
import co.tallato.helpers.RatingAndFeedBackHelper;
import co.tallato.incomm.SelectRetailerFragment;
import co.tallato.incomm.retailer_details.RetailerDetailsFragment;
import co.tallato.init_fare_capping.InitFareCappingFragment;
import co.tallato.manage.FaresAdapter;
import co.tallato.manage.ManageCardsFragment;
import co.tallato.manage.block_unblock_card.BlockUnblockCardFragment;
import co.tallato.manage.block_unblock_card.BlockUnblockCardViewModel;
import co.tallato.manage.createOrLinkVirtualCard.CreateOrLinkCardActivity;
import co.tallato.manage.createOrLinkVirtualCard.createVirtualCard.CreateVirtualCardFragment;
import co.tallato.manage.unattach_passes.UnattachedPassListFragment;
import co.tallato.menu.MenuAdapter;
import co.tallato.menu.MenuFragment;
import co.tallato.nativeappsupport.NativeAppSupportFragment;
import co.tallato.notification_settings.NotificationSettingsFragment;
import co.tallato.notification_settings.NotificationSettingsItemAdapter;
import co.tallato.payment_methods.PaymentMethodsActivity;
import co.tallato.payment_methods.PaymentsFragment;
import co.tallato.purchase_history.OrderHistoryFragment;
import co.tallato.receipt.ReceiptFragment;
import co.tallato.schedules.OriginDestinationSpinnerAdapter;
import co.tallato.schedules.SchedulesActivityFragment;
import co.tallato.securityquestion.base.SecurityQuestionBaseFragment;
import co.tallato.select_agency.SelectAgencyFragment;
import co.tallato.settings.SettingsFragment;
import co.tallato.settings.menu.SettingsMenuAdapter;
import co.tallato.shopping_cart.AcceptPaymentActivity;
import co.tallato.shopping_cart_new.NewShoppingCartActivityFragment;
import co.tallato.splash.SplashScreenActivity;
import co.tallato.subscriptions.ListSubscriptionsFragment;
import co.tallato.ticket_storage.TicketStorageFragment;
import co.tallato.use_tickets.FareMediumFragment;
import co.tallato.use_tickets.MultiSelectFragment;
import co.tallato.use_tickets.TicketDetailsFragment;
import co.tallato.use_tickets.TicketHistoryFragment;
import co.tallato.use_tickets.UseTickets;
import co.tallato.use_tickets.UseTicketsActiveFragment;
import co.tallato.use_tickets.UseTicketsActivity;
import co.tallato.use_tickets.UseTicketsAvailableFragment;
import co.tallato.use_tickets.adapter.UseTicketsAdapterFareMedium;
import co.tallato.use_tickets.adapter.UseTicketsAdapterNew;
import co.tallato.use_tickets.passview.SingleItemRowHolder;
import co.tallato.use_tickets.send_ticket_dialog.SendTicketToUserDialog;
import co.tallato.use_tickets.viewholder.FareMediumViewHolder;
import co.tallato.use_tickets.viewholder.SingleItemViewHolder;
import co.tallato.userphoto.AccountPhotoFragment;
import co.tallato.userphoto.AccountPhotoUploadFragment;
import co.tallato.voucher_redeem.VoucherRedeemFragment;
import co.tallato.webview.WebViewActivity;

/**
 * The injection entry points that screens, adapters and view models reach through
 * CustomerMobileApp.component. The app component is itself the injector; getInjector only hands it
 * out under this narrower type.
 */
public interface Injector {

  /**
   * The return compiles only because AppComponent is a subtype of Injector. No wrapper is made, so
   * the result is the same object that was passed in.
   */
  static Injector getInjector(AppComponent appComponent) {
    return appComponent;
  }

  /**
   * Order here has no effect; each overload is picked by its parameter type alone.
   */
  void inject(UseTicketsAvailableFragment fragment);

  void inject(UseTicketsActiveFragment fragment);

  void inject(UseTicketsAdapterNew utan);

  void inject(UseTicketsAdapterFareMedium medium);

  /**
   * ToolbarActivity is a base type. An activity with no overload of its own whose static type
   * inherits from it resolves to this method.
   */
  void inject(ToolbarActivity activity);

  void inject(CreateOrLinkCardActivity activity);

  void inject(WebViewActivity activity);

  void inject(SplashScreenActivity activity);

  void inject(PaymentMethodsActivity activity);

  void inject(UseTicketsActivity activity);

  void inject(BuyTicketsActivity activity);

  void inject(BuyTicketFragment fragment);

  /**
   * Besides screens, the list takes plain objects such as this presenter and the helpers below. A
   * caller needs only an existing instance, not a view.
   */
  void inject(UseTickets.Presenter presenter);

  void inject(FareMediumFragment fragment);

  void inject(AcceptPaymentActivity activity);

  void inject(TicketStorageFragment fragment);

  void inject(ReceiptFragment fragment);

  void inject(SingleItemRowHolder holder);

  /**
   * MainActivity has its own method, so it never falls back to a base type such as
   * ToolbarActivity, even if it extends one.
   */
  void inject(MainActivity target);

  void inject(EmailIntentBuilder builder);

  void inject(RatingAndFeedBackHelper helper);

  void inject(SettingsFragment fragment);

  void inject(SettingsMenuAdapter adapter);

  void inject(MenuAdapter adapter);

  void inject(MenuFragment fragment);

  void inject(NotificationFragment fragment);

  void inject(NotificationsAdapter adapter);

  void inject(NotificationDetailFragmentNew fragment);

  void inject(StoreFiltersFragment fragment);

  void inject(AccountPhotoUploadFragment fragment);

  void inject(MultiSelectFragment fragment);

  void inject(AccountPhotoFragment fragment);

  void inject(FormlyAdapter adapter);

  void inject(SignUpFragment fragment);

  /**
   * Nested holders such as this one and FaresAdapter.FareViewHolder are matched by their full
   * nested type, so a different holder class with the same simple name resolves to no method here.
   */
  void inject(ButtonAdapterDelegate.ButtonViewHolder holder);

  void inject(AccountManagementFragment fragment);

  void inject(VoucherCodeFragment fragment);

  void inject(PaymentsFragment fragment);

  void inject(NewShoppingCartActivityFragment fragment);

  void inject(CreateVirtualCardFragment fragment);

  void inject(ManageCardsFragment fragment);

  void inject(NotificationSettingsFragment fragment);

  void inject(NotificationSettingsItemAdapter adapter);

  void inject(SchedulesActivityFragment fragment);

  void inject(OriginDestinationSpinnerAdapter adapter);

  void inject(DatePickerFragment fragment);

  void inject(SingleItemViewHolder holder);

  void inject(FareMediumViewHolder holder);

  void inject(CardHistoryFragment fragment);

  void inject(InitFareCappingFragment fragment);

  void inject(OrderHistoryFragment fragment);

  void inject(ListSubscriptionsFragment fragment);

  void inject(DeleteAccountFragment fragment);

  void inject(InitDeleteAccountFragment fragment);

  /**
   * SecurityQuestionBaseFragment and BaseFeatureToggleFragment below are base types; a subclass
   * without its own overload lands on them.
   */
  void inject(SecurityQuestionBaseFragment fragment);

  void inject(BaseFeatureToggleFragment fragment);

  void inject(AddWalletFragment fragment);

  void inject(VoucherRedeemFragment fragment);

  void inject(NewStoreFiltersFragment fragment);

  void inject(SendTicketToUserDialog dialog);

  void inject(AddPaymentCardFragment fragment);

  /**
   * If BlockUnblockCardViewModel also extends BaseViewModel, this more specific overload wins for
   * arguments of that static type.
   */
  void inject(BlockUnblockCardViewModel model);

  void inject(TicketHistoryFragment fragment);

  void inject(TicketDetailsFragment fragment);

  void inject(NativeAppSupportFragment fragment);

  void inject(BlockUnblockCardFragment fragment);

  /**
   * Adding an overload whose type shares subclasses with an existing, unrelated one, such as an
   * interface, makes calls with those arguments ambiguous, and they stop compiling.
   */
  void inject(BaseViewModel model);

  void inject(SelectRetailerFragment fragment);

  void inject(RetailerDetailsFragment fragment);

  void inject(FareCappingFragment fragment);

  void inject(SignInFragment fragment);

  void inject(UnattachedPassListFragment fragment);

  void inject(FaresAdapter.FareViewHolder holder);

  /**
   * A type with no overload here and no listed supertype has no method to call, so passing it does
   * not compile.
   */
  void inject(SelectAgencyFragment fragment);
}
