package co.tallato.di.components;

import android.app.Application;
import android.content.Context;

import co.tallato.AssetParser;
import co.tallato.CustomerMobileApp;
import co.tallato.MainActivity;
import co.tallato.addPaymentMethods.AddPaymentMethodsFragment;
import co.tallato.add_payment_card.AddPaymentCardFragment;
import co.tallato.add_wallet.AddWalletFragment;
import co.tallato.appnotification.NotificationDetailFragmentNew;
import co.tallato.appnotification.NotificationFragment;
import co.tallato.appnotification.NotificationsAdapter;
import co.tallato.authentication.account_management.AccountManagementFragment;
import co.tallato.authentication.change_password.ChangePasswordFragment;
import co.tallato.authentication.delete_account.DeleteAccountFragment;
import co.tallato.authentication.delete_account.InitDeleteAccountFragment;
import co.tallato.authentication.forgot_password.ForgotPasswordFragment;
import co.tallato.authentication.manage_pin.ManagePinFragment;
import co.tallato.authentication.mfa.MFAEnrollmentFragment;
import co.tallato.authentication.mfa.MFAStatusFragment;
import co.tallato.authentication.mfa.MFATypeSelectionFragment;
import co.tallato.authentication.mfa.MFAVerificationFragment;
import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity;
import co.tallato.authentication.sign_up.SignUpFragment;
import co.tallato.authentication.signin.SignInFragment;
import co.tallato.authentication.voucher_code.VoucherCodeFragment;
import co.tallato.autoload.AutoloadFragment;
import co.tallato.base.BaseFeatureToggleFragment;
import co.tallato.base.BaseViewModel;
import co.tallato.buy_tickets.filters.NewStoreFiltersFragment;
import co.tallato.buy_tickets.filters.StoreFiltersFragment;
import co.tallato.card_history.CardHistoryFragment;
import co.tallato.data.net.manager.NetworkManager;
import co.tallato.di.modules.ApiModule;
import co.tallato.di.modules.AppModule;
import co.tallato.di.modules.ConfigModule;
import co.tallato.di.modules.LocalEntityStoreModule;
import co.tallato.di.modules.NetworkModule;
import co.tallato.di.modules.RemoteEntityStoreModule;
import co.tallato.di.modules.RepositoryModule;
import co.tallato.di.modules.UiModule;
import co.tallato.fare_capping.FareCappingFragment;
import co.tallato.formly.adapter.FormlyAdapter;
import co.tallato.formly.adapterdelegates.ButtonAdapterDelegate;
import co.tallato.formly.adapterdelegates.DatePickerFragment;
import co.tallato.helpers.EmailIntentBuilder;
import co.tallato.helpers.RatingAndFeedBackHelper;
import co.tallato.helpers.RxUtils;
import co.tallato.incomm.SelectRetailerFragment;
import co.tallato.incomm.retailer_details.RetailerDetailsFragment;
import co.tallato.init_fare_capping.InitFareCappingFragment;
import co.tallato.manage.FaresAdapter;
import co.tallato.manage.ManageCardActionFragment;
import co.tallato.manage.ManageCardsFragment;
import co.tallato.manage.available_passes.AvailablePassesFragment;
import co.tallato.manage.block_unblock_card.BlockUnblockCardFragment;
import co.tallato.manage.block_unblock_card.BlockUnblockCardViewModel;
import co.tallato.manage.createOrLinkVirtualCard.createVirtualCard.CreateVirtualCardFragment;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardFragment;
import co.tallato.manage.remove_card.virtual.RemoveVirtualFareMediumFragment;
import co.tallato.manage.transfer_pass.TransferPassFragment;
import co.tallato.manage.unattach_passes.FareMediumListToAttachPassFragment;
import co.tallato.manage.unattach_passes.UnattachedPassListFragment;
import co.tallato.manage.upass.UPassValidationFragment;
import co.tallato.menu.MenuAdapter;
import co.tallato.menu.MenuFragment;
import co.tallato.nativeappsupport.NativeAppSupportFragment;
import co.tallato.notification_settings.NotificationSettingsFragment;
import co.tallato.notification_settings.NotificationSettingsItemAdapter;
import co.tallato.payment_methods.PaymentMethodOrderComparator;
import co.tallato.payment_methods.PaymentMethodsFragment;
import co.tallato.payment_methods.PaymentsFragment;
import co.tallato.purchase_history.OrderHistoryFragment;
import co.tallato.rewards.velocia.VelociaRewardsFragment;
import co.tallato.schedules.OriginDestinationSpinnerAdapter;
import co.tallato.schedules.SchedulesActivityFragment;
import co.tallato.securityquestion.base.SecurityQuestionBaseFragment;
import co.tallato.select_agency.SelectAgencyFragment;
import co.tallato.settings.SettingsFragment;
import co.tallato.settings.menu.SettingsMenuAdapter;
import co.tallato.shopping_cart_new.NewShoppingCartActivityFragment;
import co.tallato.static_resource.ImageRendererFragment;
import co.tallato.subscriptions.ListSubscriptionsFragment;
import co.tallato.transfer_balance.TransferBalanceFragment;
import co.tallato.transfer_virtual_card.TransferVirtualCardFragment;
import co.tallato.use_tickets.MultiSelectFragment;
import co.tallato.use_tickets.MultiSelectPassAdapter;
import co.tallato.use_tickets.TicketDetailsFragment;
import co.tallato.use_tickets.TicketHistoryFragment;
import co.tallato.use_tickets.send_ticket_dialog.SendTicketToUserDialog;
import co.tallato.use_tickets.viewholder.FareMediumViewHolder;
import co.tallato.use_tickets.viewholder.SingleItemViewHolder;
import co.tallato.userphoto.AccountPhotoFragment;
import co.tallato.userphoto.AccountPhotoStandardsFragment;
import co.tallato.userphoto.AccountPhotoUploadFragment;
import co.tallato.voucher_redeem.VoucherRedeemFragment;
import co.tallato.widgets.stackview.ViewHolder;
import co.tallato.widgets.swiperefreshlayout.BmSwipeRefreshLayout;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that fills the injectable fields of app objects from the configured modules. Each
 * inject overload passes its target to a matching member-injection method. Java picks the overload
 * from the argument's static type, so an object held through a supertype reference is routed to
 * the supertype's overload even when a narrower overload exists for its runtime class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Providers are stored rather than instances, so a value is obtained only when get() is called.
   * Whether repeated calls return the same object depends on how each binding is scoped.
   */
  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<RxUtils> rxUtilsProvider;

  private Provider<AssetParser> assetParserProvider;
  private Provider<NetworkManager> networkManagerProvider;

  private ConfigModule configModule;

  private AppModule appModule;

  private UiModule uiModule;

  @Override
  public void inject(MainActivity target) {
    injectMainActivity(target);
  }

  @Override
  public void inject(CustomerMobileApp app) {
    injectCustomerMobileApp(app);
  }

  @Override
  public void inject(ImageRendererFragment fragment) {
    injectImageRendererFragment(fragment);
  }

  @Override
  public void inject(EmailIntentBuilder builder) {
    injectEmailIntentBuilder(builder);
  }

  @Override
  public void inject(RatingAndFeedBackHelper helper) {
    injectRatingAndFeedBackHelper(helper);
  }

  @Override
  public void inject(MFATypeSelectionFragment fragment) {
    injectMFATypeSelectionFragment(fragment);
  }

  @Override
  public void inject(MFAVerificationFragment fragment) {
    injectMFAVerificationFragment(fragment);
  }

  @Override
  public void inject(MFAStatusFragment fragment) {
    injectMFAStatusFragment(fragment);
  }

  @Override
  public void inject(MFAEnrollmentFragment fragment) {
    injectMFAEnrollmentFragment(fragment);
  }

  @Override
  public void inject(MultiFactorAuthenticationActivity target) {
    injectMultiFactorAuthenticationActivity(target);
  }

  /**
   * ViewHolder is the class from co.tallato.widgets.stackview, as the import shows. A view holder
   * of any other ViewHolder type does not match this overload.
   */
  @Override
  public void inject(ViewHolder holder) {
    injectViewHolder(holder);
  }

  @Override
  public void inject(PaymentMethodsFragment fragment) {
    injectPaymentMethodsFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(SettingsMenuAdapter adapter) {
    injectSettingsMenuAdapter(adapter);
  }

  @Override
  public void inject(MenuAdapter adapter) {
    injectMenuAdapter(adapter);
  }

  @Override
  public void inject(MenuFragment fragment) {
    injectMenuFragment(fragment);
  }

  @Override
  public void inject(NotificationFragment fragment) {
    injectNotificationFragment(fragment);
  }

  @Override
  public void inject(NotificationsAdapter adapter) {
    injectNotificationsAdapter(adapter);
  }

  @Override
  public void inject(NotificationDetailFragmentNew fragment) {
    injectNotificationDetailFragmentNew(fragment);
  }

  @Override
  public void inject(MultiSelectPassAdapter adapter) {
    injectMultiSelectPassAdapter(adapter);
  }

  @Override
  public void inject(StoreFiltersFragment fragment) {
    injectStoreFiltersFragment(fragment);
  }

  @Override
  public void inject(AccountPhotoUploadFragment fragment) {
    injectAccountPhotoUploadFragment(fragment);
  }

  @Override
  public void inject(MultiSelectFragment fragment) {
    injectMultiSelectFragment(fragment);
  }

  @Override
  public void inject(AccountPhotoStandardsFragment fragment) {
    injectAccountPhotoStandardsFragment(fragment);
  }

  @Override
  public void inject(AccountPhotoFragment fragment) {
    injectAccountPhotoFragment(fragment);
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    injectForgotPasswordFragment(fragment);
  }

  @Override
  public void inject(FormlyAdapter adapter) {
    injectFormlyAdapter(adapter);
  }

  @Override
  public void inject(SignUpFragment fragment) {
    injectSignUpFragment(fragment);
  }

  /**
   * Takes the view holder nested in ButtonAdapterDelegate, so the holder needs a reference to this
   * component when it is created or bound.
   */
  @Override
  public void inject(ButtonAdapterDelegate.ButtonViewHolder holder) {
    injectButtonViewHolder(holder);
  }

  @Override
  public void inject(ChangePasswordFragment fragment) {
    injectChangePasswordFragment(fragment);
  }

  @Override
  public void inject(AccountManagementFragment fragment) {
    injectAccountManagementFragment(fragment);
  }

  @Override
  public void inject(VoucherCodeFragment fragment) {
    injectVoucherCodeFragment(fragment);
  }

  @Override
  public void inject(BmSwipeRefreshLayout layout) {
    injectBmSwipeRefreshLayout(layout);
  }

  @Override
  public void inject(PaymentsFragment fragment) {
    injectPaymentsFragment(fragment);
  }

  @Override
  public void inject(NewShoppingCartActivityFragment fragment) {
    injectNewShoppingCartActivityFragment(fragment);
  }

  @Override
  public void inject(LinkExistingCardFragment fragment) {
    injectLinkExistingCardFragment(fragment);
  }

  @Override
  public void inject(CreateVirtualCardFragment fragment) {
    injectCreateVirtualCardFragment(fragment);
  }

  @Override
  public void inject(ManageCardsFragment fragment) {
    injectManageCardsFragment(fragment);
  }

  @Override
  public void inject(NotificationSettingsFragment fragment) {
    injectNotificationSettingsFragment(fragment);
  }

  @Override
  public void inject(NotificationSettingsItemAdapter adapter) {
    injectNotificationSettingsItemAdapter(adapter);
  }

  @Override
  public void inject(AvailablePassesFragment fragment) {
    injectAvailablePassesFragment(fragment);
  }

  @Override
  public void inject(SchedulesActivityFragment fragment) {
    injectSchedulesActivityFragment(fragment);
  }

  @Override
  public void inject(OriginDestinationSpinnerAdapter adapter) {
    injectOriginDestinationSpinnerAdapter(adapter);
  }

  @Override
  public void inject(DatePickerFragment fragment) {
    injectDatePickerFragment(fragment);
  }

  @Override
  public void inject(SingleItemViewHolder holder) {
    injectSingleItemViewHolder(holder);
  }

  @Override
  public void inject(FareMediumViewHolder holder) {
    injectFareMediumViewHolder(holder);
  }

  @Override
  public void inject(CardHistoryFragment fragment) {
    injectCardHistoryFragment(fragment);
  }

  @Override
  public void inject(AutoloadFragment fragment) {
    injectAutoloadFragment(fragment);
  }

  @Override
  public void inject(InitFareCappingFragment fragment) {
    injectInitFareCappingFragment(fragment);
  }

  @Override
  public void inject(PaymentMethodOrderComparator comparator) {
    injectPaymentMethodOrderComparator(comparator);
  }

  @Override
  public void inject(AddPaymentMethodsFragment fragment) {
    injectAddPaymentMethodsFragment(fragment);
  }

  @Override
  public void inject(OrderHistoryFragment fragment) {
    injectOrderHistoryFragment(fragment);
  }

  @Override
  public void inject(ListSubscriptionsFragment fragment) {
    injectListSubscriptionsFragment(fragment);
  }

  @Override
  public void inject(DeleteAccountFragment fragment) {
    injectDeleteAccountFragment(fragment);
  }

  @Override
  public void inject(InitDeleteAccountFragment fragment) {
    injectInitDeleteAccountFragment(fragment);
  }

  @Override
  public void inject(SecurityQuestionBaseFragment fragment) {
    injectSecurityQuestionBaseFragment(fragment);
  }

  /**
   * Accepts any BaseFeatureToggleFragment. A fragment referenced through this base type is routed
   * here regardless of any narrower overload for its actual class.
   */
  @Override
  public void inject(BaseFeatureToggleFragment fragment) {
    injectBaseFeatureToggleFragment(fragment);
  }

  @Override
  public void inject(AddWalletFragment fragment) {
    injectAddWalletFragment(fragment);
  }

  @Override
  public void inject(VoucherRedeemFragment fragment) {
    injectVoucherRedeemFragment(fragment);
  }

  @Override
  public void inject(NewStoreFiltersFragment fragment) {
    injectNewStoreFiltersFragment(fragment);
  }

  @Override
  public void inject(SendTicketToUserDialog dialog) {
    injectSendTicketToUserDialog(dialog);
  }

  @Override
  public void inject(AddPaymentCardFragment fragment) {
    injectAddPaymentCardFragment(fragment);
  }

  @Override
  public void inject(BlockUnblockCardViewModel model) {
    injectBlockUnblockCardViewModel(model);
  }

  @Override
  public void inject(TicketHistoryFragment fragment) {
    injectTicketHistoryFragment(fragment);
  }

  @Override
  public void inject(TicketDetailsFragment fragment) {
    injectTicketDetailsFragment(fragment);
  }

  @Override
  public void inject(TransferVirtualCardFragment fragment) {
    injectTransferVirtualCardFragment(fragment);
  }

  @Override
  public void inject(NativeAppSupportFragment fragment) {
    injectNativeAppSupportFragment(fragment);
  }

  @Override
  public void inject(BlockUnblockCardFragment fragment) {
    injectBlockUnblockCardFragment(fragment);
  }

  /**
   * Accepts any BaseViewModel. A view model passed through a BaseViewModel reference ends up here,
   * not in a more specific overload such as the one for BlockUnblockCardViewModel.
   */
  @Override
  public void inject(BaseViewModel model) {
    injectBaseViewModel(model);
  }

  @Override
  public void inject(SelectRetailerFragment fragment) {
    injectSelectRetailerFragment(fragment);
  }

  @Override
  public void inject(ManagePinFragment fragment) {
    injectManagePinFragment(fragment);
  }

  @Override
  public void inject(ManageCardActionFragment fragment) {
    injectManageCardActionFragment(fragment);
  }

  @Override
  public void inject(RetailerDetailsFragment fragment) {
    injectRetailerDetailsFragment(fragment);
  }

  @Override
  public void inject(FareCappingFragment fragment) {
    injectFareCappingFragment(fragment);
  }

  @Override
  public void inject(SignInFragment fragment) {
    injectSignInFragment(fragment);
  }

  @Override
  public void inject(TransferBalanceFragment fragment) {
    injectTransferBalanceFragment(fragment);
  }

  @Override
  public void inject(UPassValidationFragment fragment) {
    injectUPassValidationFragment(fragment);
  }

  @Override
  public void inject(VelociaRewardsFragment fragment) {
    injectVelociaRewardsFragment(fragment);
  }

  @Override
  public void inject(TransferPassFragment fragment) {
    injectTransferPassFragment(fragment);
  }

  @Override
  public void inject(UnattachedPassListFragment fragment) {
    injectUnattachedPassListFragment(fragment);
  }

  @Override
  public void inject(FareMediumListToAttachPassFragment fragment) {
    injectFareMediumListToAttachPassFragment(fragment);
  }

  @Override
  public void inject(RemoveVirtualFareMediumFragment fragment) {
    injectRemoveVirtualFareMediumFragment(fragment);
  }

  /**
   * Takes the view holder nested in FaresAdapter, not the adapter itself.
   */
  @Override
  public void inject(FaresAdapter.FareViewHolder holder) {
    injectFareViewHolder(holder);
  }

  @Override
  public void inject(SelectAgencyFragment fragment) {
    injectSelectAgencyFragment(fragment);
  }

  public static final class Builder {
    private AppModule appModule;

    private ConfigModule configModule;

    private NetworkModule networkModule;

    private ApiModule apiModule;

    private RemoteEntityStoreModule remoteEntityStoreModule;

    private LocalEntityStoreModule localEntityStoreModule;

    private RepositoryModule repositoryModule;

    private UiModule uiModule;

    /**
     * Private constructor, so code outside this class cannot create a Builder with new.
     */
    private Builder() {}

    /**
     * Each setter rejects null at once through Preconditions.checkNotNull, which throws
     * NullPointerException, so null cannot be passed to fall back to a default. Setters return the
     * same builder for chaining, and calling one twice keeps only the last module given.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder uiModule(UiModule uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Fails fast on the three modules that have no default. AppModule, ConfigModule and
     * NetworkModule must each be set, checked in that order, and the first one found missing is
     * named in the IllegalStateException. After these checks the remaining modules are filled with
     * no-argument instances, so a component is never built with a null module.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (configModule == null) {
        throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      // ApiModule and UiModule are optional. When the caller supplied none, a fresh default
      // instance is used, and one passed through its setter replaces this default entirely.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // RemoteEntityStoreModule, LocalEntityStoreModule and RepositoryModule have no setter on
      // this builder, so these three are always the default no-argument instances.
      if (remoteEntityStoreModule == null) {
        this.remoteEntityStoreModule = new RemoteEntityStoreModule();
      }
      if (localEntityStoreModule == null) {
        this.localEntityStoreModule = new LocalEntityStoreModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      // Every module field on the builder is non-null at this point, either set by the caller or
      // defaulted above.
      return new DaggerAppComponent(this);
    }
  }
}
