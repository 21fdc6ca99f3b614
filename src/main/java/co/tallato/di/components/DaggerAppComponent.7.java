package co.tallato.di.components;

import android.app.Application;
import android.content.SharedPreferences;
import co.tallato.MainActivity;
import co.tallato.MainActivity_MembersInjector;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.authentication.delete_account.InitDeleteAccountFragment;
import co.tallato.authentication.delete_account.InitDeleteAccountFragment_MembersInjector;
import co.tallato.authentication.forgot_password.ForgotPasswordFragment;
import co.tallato.authentication.forgot_password.ForgotPasswordFragment_MembersInjector;
import co.tallato.authentication.forgot_password.ForgotPasswordViewModel;
import co.tallato.authentication.manage_pin.ManagePinFragment;
import co.tallato.authentication.manage_pin.ManagePinViewModel;
import co.tallato.authentication.mfa.MFAEnrollmentFragment;
import co.tallato.authentication.mfa.MFAEnrollmentFragment_MembersInjector;
import co.tallato.authentication.mfa.MFAStatusFragment;
import co.tallato.authentication.mfa.MFAStatusFragment_MembersInjector;
import co.tallato.authentication.mfa.MFATypeSelectionFragment;
import co.tallato.authentication.mfa.MFATypeSelectionFragment_MembersInjector;
import co.tallato.authentication.mfa.MFAVerificationFragment;
import co.tallato.authentication.mfa.MFAVerificationFragment_MembersInjector;
import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity;
import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity_MembersInjector;
import co.tallato.base.BaseActivity_MembersInjector;
import co.tallato.base.BaseMvpFragment_MembersInjector;
import co.tallato.base.BaseMvvmFragment_MembersInjector;
import co.tallato.base.BaseViewModel_MembersInjector;
import co.tallato.base.InfoMenuBaseFragment_MembersInjector;
import co.tallato.base.MasterActivity;
import co.tallato.base.MasterActivity_MembersInjector;
import co.tallato.di.modules.UiModule;
import co.tallato.di.modules.UiModule_CoroutineIoScopeFactory;
import co.tallato.di.modules.UiModule_CoroutineUiScopeFactory;
import co.tallato.fare_capping.FareCappingViewModel;
import co.tallato.fare_capping.FareCappingViewModel_MembersInjector;
import co.tallato.formly.adapter.FormlyAdapter;
import co.tallato.formly.adapter.FormlyAdapter_MembersInjector;
import co.tallato.formly.adapterdelegates.FormlyDelegatesValidator;
import co.tallato.helpers.RxEventBus;
import co.tallato.helpers.RxUtils;
import co.tallato.init_fare_capping.InitFareCappingFragment;
import co.tallato.init_fare_capping.InitFareCappingFragment_MembersInjector;
import co.tallato.init_fare_capping.InitFareCappingViewModel;
import co.tallato.manage.FaresAdapter;
import co.tallato.manage.FaresAdapter_FareViewHolder_MembersInjector;
import co.tallato.manage.ManageCardActionFragment;
import co.tallato.manage.ManageCardsFragment;
import co.tallato.manage.ManageCardsFragment_MembersInjector;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardFragment;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardFragment_MembersInjector;
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardViewModel;
import co.tallato.manage.unattach_passes.FareMediumListToAttachPassFragment;
import co.tallato.manage.unattach_passes.FareMediumListToAttachPassFragment_MembersInjector;
import co.tallato.manage.unattach_passes.FareMediumListToAttachPassViewModel;
import co.tallato.menu.MenuAdapter;
import co.tallato.menu.MenuAdapter_MembersInjector;
import co.tallato.menu.MenuFragment;
import co.tallato.menu.MenuFragment_MembersInjector;
import co.tallato.menu.MenuViewModel;
import co.tallato.menu.MenuViewModel_MembersInjector;
import co.tallato.nativeappsupport.NativeAppSupportFragment;
import co.tallato.nativeappsupport.NativeAppSupportFragment_MembersInjector;
import co.tallato.nativeappsupport.NativeAppSupportViewModel;
import co.tallato.nativeappsupport.NativeAppSupportViewModel_MembersInjector;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepository;
import co.tallato.shopping_cart_new.NewShoppingCartActivityFragment;
import co.tallato.shopping_cart_new.NewShoppingCartActivityFragment_MembersInjector;
import co.tallato.static_resource.ImageRendererFragment;
import co.tallato.static_resource.ImageRendererFragment_MembersInjector;
import co.tallato.subscriptions.ListSubscriptionsFragment;
import co.tallato.tutorial.TutorialManager;
import co.tallato.use_tickets.FareMediumFragment;
import co.tallato.use_tickets.FareMediumFragment_MembersInjector;
import co.tallato.use_tickets.MultiSelectFragment;
import co.tallato.use_tickets.MultiSelectFragment_MembersInjector;
import co.tallato.use_tickets.MultiSelectPassAdapter;
import co.tallato.use_tickets.MultiSelectPassAdapter_MembersInjector;
import co.tallato.use_tickets.passview.PassViewFactory;
import co.tallato.use_tickets.viewholder.FareMediumViewHolder;
import co.tallato.use_tickets.viewholder.FareMediumViewHolder_MembersInjector;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Every Provider field must be assigned before any inject method runs. A null provider throws
     * NullPointerException at its first get(), inside whichever inject method touches it first.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<IdentifiersRepository> identifiersRepository;

    private Provider<UserAccountRepository> userAccountRepository;

    private Provider<FormlyDelegatesValidator> formlyDelegatesValidator;

    private Provider<RxEventBus> rxEventBus;

    /**
     * Used directly rather than through a Provider. A null module makes every view model injection
     * throw.
     */
    private UiModule uiModule;

    private Provider<RxUtils> rxUtilsProvider;

    private Provider<Application> applicationProvider;

    private Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapter;

    private Provider<Gson> gson;

    private Provider<TutorialManager> tutorialManager;

    private Provider<PassViewFactory> passViewFactory;

    /**
     * Writes the BaseActivity field first, then the activity's own view model.
     */
    private MultiFactorAuthenticationActivity injectMultiFactorAuthenticationActivity(
            MultiFactorAuthenticationActivity instance) {
        BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        // The four MFA fragments below take their view model from this same method. The activity
        // and its fragments share state only if getMultiFactorAuthenticationViewModel returns one
        // instance. Nothing here caches it.
        MultiFactorAuthenticationActivity_MembersInjector.injectViewModel(
                instance, getMultiFactorAuthenticationViewModel());
        return instance;
    }

    /**
     * BaseMvvmFragment fields come first (conf helper, then RxUtils), then the fragment's view
     * model. This pattern repeats for every BaseMvvmFragment subclass below.
     */
    private MFAVerificationFragment injectMFAVerificationFragment(MFAVerificationFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        MFAVerificationFragment_MembersInjector.injectViewModel(
                instance, getMultiFactorAuthenticationViewModel());
        return instance;
    }

    private MFAStatusFragment injectMFAStatusFragment(MFAStatusFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        MFAStatusFragment_MembersInjector.injectMultiFactorAuthenticationViewModel(
                instance, getMultiFactorAuthenticationViewModel());
        return instance;
    }

    private MFAEnrollmentFragment injectMFAEnrollmentFragment(MFAEnrollmentFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        MFAEnrollmentFragment_MembersInjector.injectViewModel(
                instance, getMultiFactorAuthenticationViewModel());
        return instance;
    }

    private MFATypeSelectionFragment injectMFATypeSelectionFragment(MFATypeSelectionFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        MFATypeSelectionFragment_MembersInjector.injectViewModel(
                instance, getMultiFactorAuthenticationViewModel());
        return instance;
    }

    /**
     * BaseMvpFragment subclasses take RxUtils before the conf helper. This is the reverse of the
     * BaseMvvmFragment order.
     */
    private FareMediumFragment injectFareMediumFragment(FareMediumFragment instance) {
        BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        // Separate from the base-class conf helper injected just above. getConfHelper() is called
        // again, so both fields hold whatever two calls return.
        FareMediumFragment_MembersInjector.injectConfigHelper(instance, getConfHelper());
        // getPresenter, getPresenter2 and getPresenter5 feed different fragments. Swapping one for
        // another puts the wrong presenter type on the fragment.
        FareMediumFragment_MembersInjector.injectUseTicketsPresenter(instance, getPresenter());
        FareMediumFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        FareMediumFragment_MembersInjector.injectEventBus(instance, rxEventBus.get());
        FareMediumFragment_MembersInjector.injectTutorialManager(instance, tutorialManager.get());
        FareMediumFragment_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider.get());
        return instance;
    }

    private ImageRendererFragment injectImageRendererFragment(ImageRendererFragment instance) {
        ImageRendererFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        return instance;
    }

    private MultiSelectFragment injectMultiSelectFragment(MultiSelectFragment instance) {
        BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        MultiSelectFragment_MembersInjector.injectPresenter(instance, getPresenter2());
        return instance;
    }

    /**
     * Base MVP fields first, then the fragment's presenter, its own conf helper and the analytics
     * adapter.
     */
    private ManageCardsFragment injectManageCardsFragment(ManageCardsFragment instance) {
        BaseMvpFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        BaseMvpFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        ManageCardsFragment_MembersInjector.injectPresenter(instance, getPresenter5());
        // Second conf helper for this fragment, distinct from the BaseMvpFragment field set above.
        ManageCardsFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        ManageCardsFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        return instance;
    }

    private FormlyAdapter injectFormlyAdapter(FormlyAdapter instance) {
        FormlyAdapter_MembersInjector.injectConfHelper(instance, getConfHelper());
        FormlyAdapter_MembersInjector.injectFormlyDelegatesValidator(
                instance, formlyDelegatesValidator.get());
        return instance;
    }

    private NativeAppSupportFragment injectNativeAppSupportFragment(NativeAppSupportFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        NativeAppSupportFragment_MembersInjector.injectNativeAppSupportViewModel(
                instance, getNativeAppSupportViewModel());
        return instance;
    }

    private NewShoppingCartActivityFragment injectNewShoppingCartActivityFragment(
            NewShoppingCartActivityFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        NewShoppingCartActivityFragment_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider.get());
        NewShoppingCartActivityFragment_MembersInjector.injectGson(instance, gson.get());
        NewShoppingCartActivityFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        return instance;
    }

    private MenuAdapter injectMenuAdapter(MenuAdapter instance) {
        MenuAdapter_MembersInjector.injectConfHelper(instance, getConfHelper());
        MenuAdapter_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
        return instance;
    }

    /**
     * Only the BaseMvvmFragment fields are set. ManageCardActionFragment and ManagePinFragment get
     * the same treatment below.
     */
    private ListSubscriptionsFragment injectListSubscriptionsFragment(ListSubscriptionsFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        return instance;
    }

    /**
     * A view holder, not a fragment. It receives only the identifiers repository and no base-class
     * fields.
     */
    private FaresAdapter.FareViewHolder injectFareViewHolder(FaresAdapter.FareViewHolder instance) {
        FaresAdapter_FareViewHolder_MembersInjector.injectIdentifiersRepository(instance, identifiersRepository.get());
        return instance;
    }

    private MenuFragment injectMenuFragment(MenuFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        MenuFragment_MembersInjector.injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapter.get());
        return instance;
    }

    /**
     * View models are injected by field, not built by constructor. Application and both coroutine
     * scopes must be set before the view model launches any work.
     */
    private MenuViewModel injectMenuViewModel(MenuViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        // The module method is called on every injection, so each view model gets whatever that
        // call returns. No scope is cached in this component.
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        MenuViewModel_MembersInjector.injectConfigHelper(instance, getConfHelper());
        return instance;
    }

    /**
     * BaseActivity field first, then MasterActivity's conf helper.
     */
    private MasterActivity injectMasterActivity(MasterActivity instance) {
        BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
        return instance;
    }

    private NativeAppSupportViewModel injectNativeAppSupportViewModel(
            NativeAppSupportViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        NativeAppSupportViewModel_MembersInjector.injectConfHelper(instance, getConfHelper());
        NativeAppSupportViewModel_MembersInjector.injectNativeAppSupportUseCase(
                instance, getNativeAppSupportUseCase());
        return instance;
    }

    /**
     * Walks three levels: BaseActivity, MasterActivity, then MainActivity. Keep that order so the
     * subclass writes come last.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        MasterActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
        // MainActivity has its own conf helper and analytics fields beside the ones inherited from
        // MasterActivity and BaseActivity. Each is filled from a fresh call.
        MainActivity_MembersInjector.injectConfHelper(instance, getConfHelper());
        MainActivity_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        // Receives the identifiers repository, the same provider FaresAdapter.FareViewHolder draws
        // from.
        MainActivity_MembersInjector.injectRepository(
                instance, identifiersRepository.get());
        MainActivity_MembersInjector.injectUserAccountRepository(
                instance, userAccountRepository.get());
        return instance;
    }

    /**
     * Base MVVM fields first, then the delete-account view model and the adapter from
     * getTransferFundAdapter().
     */
    private InitDeleteAccountFragment injectInitDeleteAccountFragment(
            InitDeleteAccountFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        InitDeleteAccountFragment_MembersInjector.injectViewModel(
                instance, getDeleteAccountViewModel());
        InitDeleteAccountFragment_MembersInjector.injectAdapter(instance, getTransferFundAdapter());
        return instance;
    }

    private ManageCardActionFragment injectManageCardActionFragment(ManageCardActionFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        return instance;
    }

    /**
     * Only BaseViewModel fields. The same three writes appear for the pass-attach, link-card,
     * fare-capping-init and PIN view models.
     */
    private ForgotPasswordViewModel injectForgotPasswordViewModel(ForgotPasswordViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        return instance;
    }

    private FareMediumViewHolder injectFareMediumViewHolder(FareMediumViewHolder instance) {
        FareMediumViewHolder_MembersInjector.injectConfHelper(instance, getConfHelper());
        return instance;
    }

    private MultiSelectPassAdapter injectMultiSelectPassAdapter(MultiSelectPassAdapter instance) {
        MultiSelectPassAdapter_MembersInjector.injectPassViewFactory(
                instance, passViewFactory.get());
        return instance;
    }

    private FareMediumListToAttachPassViewModel injectFareMediumListToAttachPassViewModel(
            FareMediumListToAttachPassViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        return instance;
    }

    private FareMediumListToAttachPassFragment injectFareMediumListToAttachPassFragment(
            FareMediumListToAttachPassFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        FareMediumListToAttachPassFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        return instance;
    }

    private LinkExistingCardViewModel injectLinkExistingCardViewModel(
            LinkExistingCardViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        return instance;
    }

    private InitFareCappingViewModel injectInitFareCappingViewModel(
            InitFareCappingViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        return instance;
    }

    /**
     * Three levels here: BaseMvvmFragment, then InfoMenuBaseFragment's shared preferences, then
     * the fragment's analytics adapter.
     */
    private LinkExistingCardFragment injectLinkExistingCardFragment(LinkExistingCardFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        // The InfoMenuBaseFragment injector sits between the base and subclass injectors, matching
        // the class hierarchy. InitFareCappingFragment follows the same order.
        InfoMenuBaseFragment_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider.get());
        LinkExistingCardFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        return instance;
    }

    private InitFareCappingFragment injectInitFareCappingFragment(InitFareCappingFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        InfoMenuBaseFragment_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider.get());
        InitFareCappingFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        return instance;
    }

    private ManagePinViewModel injectManagePinViewModel(ManagePinViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        return instance;
    }

    private ManagePinFragment injectManagePinFragment(ManagePinFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        return instance;
    }

    /**
     * The view model comes from getForgotPasswordViewModel(), not from
     * injectForgotPasswordViewModel. Whether that path sets its BaseViewModel fields depends on
     * that method.
     */
    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
        BaseMvvmFragment_MembersInjector.injectConfHelper(instance, getConfHelper());
        BaseMvvmFragment_MembersInjector.injectRxUtils(instance, rxUtilsProvider.get());
        ForgotPasswordFragment_MembersInjector.injectAnalyticsPlatformAdapter(
                instance, analyticsPlatformAdapter.get());
        ForgotPasswordFragment_MembersInjector.injectViewModel(instance, getForgotPasswordViewModel());
        return instance;
    }

    /**
     * BaseViewModel fields first, then the fare-capping use case from getGetFareCappingUseCase().
     */
    private FareCappingViewModel injectFareCappingViewModel(FareCappingViewModel instance) {
        BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
        BaseViewModel_MembersInjector.injectIoScope(
                instance, UiModule_CoroutineIoScopeFactory.proxyCoroutineIoScope(uiModule));
        BaseViewModel_MembersInjector.injectUiScope(
                instance, UiModule_CoroutineUiScopeFactory.proxyCoroutineUiScope(uiModule));
        FareCappingViewModel_MembersInjector.injectFareCappingUseCase(
                instance, getGetFareCappingUseCase());
        return instance;
    }
}
