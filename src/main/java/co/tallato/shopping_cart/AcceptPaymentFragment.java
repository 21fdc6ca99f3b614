/*
 * Runs checkout through a presenter. onViewCreated reads the launch extras, then either waits for
 * the reload configuration or loads the cart from SharedPreferences. loadContent then asks the
 * presenter for accepted methods, saved payment methods and any deep-link discount. Answers come
 * back through the AcceptPaymentView callbacks, which store the selected methods, promo offer or
 * discount and redraw the totals and the place order button. selectedPaymentMethods is the state
 * most paths share: the intent seeds it, setPaymentMethods prunes it, the payment methods screen
 * replaces it, and onPlaceOrderButtonClick sorts it by type for createOrder.
 */
package co.tallato.shopping_cart;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.tallato.CustomerMobileApp;
import co.tallato.add_payment_card.PaymentCard;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.base.BaseMvpFragment;
import co.tallato.buy_tickets.BuyTicketsActivity;
import co.tallato.buy_tickets.view_holders.CartProductViewHolder;
import co.tallato.domain.interactor.product.order.PurchaseRequestValues;
import co.tallato.domain.model.discount.DiscountCalculationRequest;
import co.tallato.domain.model.discount.DiscountData;
import co.tallato.domain.model.incomm.IncommBarcodeDetail;
import co.tallato.domain.model.order.OfferServe;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxEventBus;
import co.tallato.incomm.SelectRetailerActivity;
import co.tallato.nywaterway.R;
import co.tallato.payment_methods.PaymentMethodsActivity;
import co.tallato.sdk.Helpers.PaymentMethod;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.model.common.Data;
import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod;
import co.tallato.sdk.model.payment_methods.Card;
import co.tallato.sdk.model.payment_methods.DotPay;
import co.tallato.sdk.model.payment_methods.GooglePay;
import co.tallato.sdk.model.payment_methods.Incomm;
import co.tallato.sdk.model.payment_methods.Issuer;
import co.tallato.sdk.model.payment_methods.Stripe;
import co.tallato.sdk.model.payment_methods.Wallet;
import co.tallato.sdk.model.payment_methods.WalletLoadMoneyConfig;
import co.tallato.sdk.model.product_search.entity.EntityResult;
import co.tallato.sdk.post_body.Ideal;
import co.tallato.sdk.post_body.PayNearMe;
import co.tallato.sdk.post_body.PaymentTypes;
import co.tallato.use_tickets.BackHandler;
import co.tallato.use_tickets.UseTicketsActivity;
import co.tallato.widgets.CircleBorderImageView;
import co.tallato.widgets.ImageViewStrip;
import co.tallato.widgets.ProgressViewLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Checkout: pays for the shopping cart, or, when started with the "reload" extra, loads money on
 * a fare medium or wallet. The user picks one or two payment methods (with CVV where the card
 * needs it), may apply a promo code, and places the order; the presenter does the server work and
 * answers through {@link AcceptPaymentView}. The views and click handlers are bound by
 * AcceptPaymentFragment_ViewBinding.
 */
public class AcceptPaymentFragment extends BaseMvpFragment<AcceptPaymentView, AcceptPaymentPresenter>
        implements AcceptPaymentView, BackHandler {

    /**
     * Request codes matched in onActivityResult. A result for 103 replaces the selected methods;
     * results for 102 and 108 only reload the saved methods.
     */
    private static final int REQUEST_CODE_PAYMENT_METHODS = 103;
    private static final int REQUEST_CODE_ADD_CARD = 102;
    private static final int REQUEST_CODE_ADD_PAYMENT_METHODS = 108;
    /**
     * Key under which the cart is stored as a JSON list of EntityResult. It is read by
     * loadCartItems and removed after a successful cart order or when a web payment opens; reload
     * mode never touches it.
     */
    private static final String CART_PREFS_KEY = "entity_result_list";

    @Inject
    Gson gson;
    @Inject
    ConfHelper confHelper;
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * createPresenter returns this injected instance, so it is null if asked for before onInject
     * has run.
     */
    @Inject
    AcceptPaymentPresenter presenter;
    /**
     * setUpReload listens on this bus for the Data event that carries the wallet load
     * configuration.
     */
    @Inject
    RxEventBus eventBus;
    @Inject
    AnalyticsPlatformAdapter analyticsPlatformAdapter;

    // Reload amount
    ConstraintLayout constraintLayoutReload;
    ConstraintLayout constraintLayoutReloadOptions;
    RadioGroup radioGroup;
    Button buttonOtherAmount;
    Button buttonRetryAutoLoad;
    ConstraintLayout constraintLayoutReloadAmount;
    EditText editTextReloadAmount;
    TextView textViewReloadError;
    TextView textViewErrorLoadingReloadValue;
    TextView textViewReloadAmount;
    TextView textViewDiscountTitile;
    Button buttonDoneAmount;
    ImageView imageViewCloseAmount;
    TextView textViewReload;
    TextView tvReloadMessage;
    ProgressBar progressBarLoadReloadAmount;

    // Payment methods
    LinearLayout rootLayout;
    TextView textViewNoPaymentMethods;
    LinearLayout linearLayoutPaymentMethodsLoading;
    LinearLayout linearLayoutPaymentMethods;
    LinearLayout linearLayoutSecondPaymentMethods;
    ImageView imageViewCardType;
    ImageView imageViewSecondCardType;
    TextView textViewCardLabel;
    TextView textViewSecondCardLabel;
    TextView textViewCardNumber;
    TextView textViewSecondCardNumber;
    TextView textViewCardExpiration;
    TextView textViewSecondCardExpiration;
    TextView textViewPaymentMethods;
    Switch splitPaymentSwitch;
    TextView switchLabel;
    TextView textViewSelectTwoPaymentMethods;
    TextView textViewErrorLoadingPaymentMethod;
    Button changePayment;
    TextView textViewRetrievingPaymentMethod;
    LinearLayout linearLayoutPaymentCVV;
    LinearLayout linearLayoutSecondPaymentCVV;
    EditText editTextPaymentCVV;
    EditText editTextSecondPaymentCVV;
    LinearLayout linearLayoutPaymentMethod;
    LinearLayout linearLayoutPayment;
    ImageView imageViewType;
    TextView textViewLabel;
    TextView textViewLabel2;
    ImageViewStrip imageViewStrip;
    LinearLayout linearLayoutFirstCardAmount;
    LinearLayout linearLayoutSecondCardAmount;
    EditText editTextFirstCardAmount;
    EditText editTextSecondCardAmount;
    Button buttonUpdateOrder;
    LinearLayout updatePaymentLinearLayout;
    List<TextView> textViewNoPaymentMethodsMessage;

    // Network error, empty cart
    LinearLayout linearLayoutNetworkConnectivityError;
    CircleBorderImageView circleBorderImageViewNetwork;
    List<TextView> textViewNetworkError;
    List<Button> buttonsNetwork;
    LinearLayout linearLayoutEmptyShoppingCart;
    LinearLayout linearLayoutEmptyCartText;
    CircleBorderImageView circleBorderImageView;
    Button buttonBuyTickets;
    List<TextView> textViews;

    // Cart summary and totals
    NestedScrollView scrollViewShoppingCart;
    LinearLayout linearLayoutShoppingCartTotalDetails;
    TextView textViewTotal;
    TextView textViewTotalTitle;
    LinearLayout linearLayoutTotalShoppingCart;
    TextView textViewSummary;
    LinearLayout linearLayoutSummary;
    LinearLayout linearLayoutSubTotalShoppingCart;
    LinearLayout llDiscountShoppingCart;
    TextView tvDiscountTotal;
    TextView textViewSubTotal;
    ImageView infoIcon;
    LinearLayout linearLayoutInfoBar;
    TextView textViewInfoBar;
    TextView textViewSignInMessage;
    List<View> viewList;
    SwipeRefreshLayout swipeRefreshLayout;

    // Promo code
    LinearLayout linearLayoutPromoCode;
    LinearLayout linearLayoutPromoApplied;
    TextView tvPromoCode;
    ImageView imageViewCross;
    TextView textPromoCode;
    EditText editTextPromoCode;
    Button buttonApply;
    ProgressViewLayout progressViewLayoutLoading;

    // Placing the order, loading, success
    Button buttonPlaceOrder;
    LinearLayout linearLayoutLoadingScreen;
    LinearLayout linearLayoutLoading;
    ProgressViewLayout progressViewLayoutPlacingYourOrder;
    ProgressViewLayout loadingImageView;
    ImageView imageViewPlacingYourOrder;
    ImageView imageViewLoading;
    TextView textViewLoding;
    List<TextView> textViewPlacingYourOrder;
    LinearLayout linearLayoutOrderSuccessful;
    LinearLayout linearLayoutOrderSuccessfulText;
    ImageView imageViewOrderSuccessful;
    Button buttonMyTickets;
    TextView textViewSuccessTitle;
    TextView textViewSuccessMessage;
    List<TextView> textViewOrderSuccessful;

    // iDEAL issuer sheet
    View bottomSheet;
    RecyclerView issuerList;

    /**
     * Cart lines read from SharedPreferences. They stay empty in reload mode. getOrganizationUuid,
     * the subtotal and the summary rows are all derived from this list.
     */
    private final List<EntityResult> catalogItems = new ArrayList<>();
    /**
     * Chosen methods in slot order: index 0 fills the first card views and CVV box, index 1 the
     * second. Two or more entries mean a split payment.
     */
    private final ArrayList<PaymentMethod> selectedPaymentMethods = new ArrayList<>();
    /**
     * Method names the presenter reports as accepted. They are passed unchanged to the payment
     * methods screen.
     */
    private ArrayList<String> acceptedPaymentMethods = new ArrayList<>();
    private Data paymentMethodsData;
    private boolean reload;
    private String fareMediumId;
    private Wallet reloadingWallet;
    /**
     * The chosen reload amount in the same integer units the currency formatter receives. It stays
     * 0 until an amount is picked, which keeps place order disabled in reload mode.
     */
    private int reloadAmount;
    private int minReloadAmount;
    /**
     * No upper limit applies until a configuration with a positive maximum arrives in
     * setReloadValues.
     */
    private int maxReloadAmount = Integer.MAX_VALUE;
    /**
     * Non-null once the server accepts a promo code. getTotal then prices the cart through it, and
     * the code text is sent with the order.
     */
    private OfferServe offerServe;
    /**
     * Discount calculated by the server for a deep link. Once set, it overrides every other total
     * in getTotal.
     */
    private DiscountData discountData;
    /**
     * Discount request taken from the launch intent and sent to the server each time loadContent
     * runs.
     */
    private DiscountCalculationRequest deeplinkDiscount;
    private boolean googlePayReady;
    private boolean addPaymentMethodsScreenPresent;
    /**
     * Set when an order succeeds. It changes what back does and whether onOffline hides the
     * payment method error.
     */
    private boolean orderPlaced;
    /**
     * Held so onDestroyView can unsubscribe from the event bus.
     */
    private Subscription walletConfigSubscription;

    public static AcceptPaymentFragment newInstance() {
        return new AcceptPaymentFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void onInject() {
        CustomerMobileApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public AcceptPaymentPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Everything that shapes the screen comes from the hosting activity's intent, not from
        // fragment arguments.
        Intent intent = requireActivity().getIntent();
        reload = intent.getBooleanExtra("reload", false);
        fareMediumId = intent.getStringExtra("fareMediumId");
        // Read as Object and type-checked, so an extra of another type leaves reloadingWallet null
        // instead of failing a cast.
        Object wallet = intent.getParcelableExtra("reloading_wallet");
        reloadingWallet = wallet instanceof Wallet ? (Wallet) wallet : null;
        deeplinkDiscount = intent.getParcelableExtra("deeplinkDiscount");
        // A method passed in becomes the first pick. setPaymentMethods later drops it only if it
        // is a card missing from the loaded cards.
        PaymentMethod preselected = intent.getParcelableExtra("paymentMethod");
        if (preselected != null) {
            selectedPaymentMethods.add(preselected);
        }

        // Every optional panel starts hidden; later callbacks reveal only the ones that apply.
        swipeRefreshLayout.setEnabled(false);
        linearLayoutOrderSuccessful.setVisibility(View.GONE);
        linearLayoutLoadingScreen.setVisibility(View.GONE);
        linearLayoutNetworkConnectivityError.setVisibility(View.GONE);
        linearLayoutSecondPaymentMethods.setVisibility(View.GONE);
        linearLayoutFirstCardAmount.setVisibility(View.GONE);
        linearLayoutSecondCardAmount.setVisibility(View.GONE);
        updatePaymentLinearLayout.setVisibility(View.GONE);
        linearLayoutPromoApplied.setVisibility(View.GONE);
        llDiscountShoppingCart.setVisibility(View.GONE);
        constraintLayoutReloadAmount.setVisibility(View.GONE);
        // The split switch shows only when configuration allows more than one payment, and its
        // label copies that visibility. For example, a maximum of 1 hides both, so selections stay
        // at one method.
        splitPaymentSwitch.setVisibility(confHelper.getMaxSplitPayments() > 1 ? View.VISIBLE : View.GONE);
        switchLabel.setVisibility(splitPaymentSwitch.getVisibility());
        // The iDEAL issuer sheet starts hidden; showIssuerPopUp expands it.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_HIDDEN);
        issuerList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Reload mode skips the cart entirely. Otherwise the cart is read now so the empty check
        // below sees it.
        if (reload) {
            setUpReload();
        } else {
            constraintLayoutReload.setVisibility(View.GONE);
            loadCartItems();
        }
        // A code from the intent is only prefilled; nothing is applied until the user taps apply.
        String code = intent.getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            editTextPromoCode.setText(code);
        }
        // Reload mode hides promo entry here; the presenter can reveal it later through
        // showPromoCodeViewForLoadMoney.
        linearLayoutPromoCode.setVisibility(!reload && confHelper.isPromotionalCodesAllowed() ? View.VISIBLE : View.GONE);
        // An empty cart stops here, before any presenter request. Reload mode always continues,
        // because its cart is always empty.
        if (!reload && catalogItems.isEmpty()) {
            showEmptyCart();
            return;
        }
        loadContent();
    }

    /**
     * Starts the presenter requests; the retry button runs it again. Saved methods load only for a
     * signed-in user, while a guest sees the sign-in message and no spinner.
     */
    private void loadContent() {
        presenter.createPaymentClientForGooglePay(getActivity());
        presenter.getAcceptedPaymentMethods(catalogItems, reloadingWallet);
        if (TallatoSDK.isLoggedIn()) {
            textViewSignInMessage.setVisibility(View.GONE);
            presenter.loadPaymentMethods(getOrganizationUuid());
        } else {
            textViewSignInMessage.setVisibility(View.VISIBLE);
            linearLayoutPaymentMethodsLoading.setVisibility(View.GONE);
        }
        if (deeplinkDiscount != null) {
            presenter.discountCalculation(deeplinkDiscount, getOrganizationUuid());
        }
        // Totals are drawn at once from local values; presenter answers redraw them later.
        updateTotals();
    }

    /**
     * The first cart item's organization wins, using its legacy uuid. With an empty cart, as in
     * reload mode, or no organization on that item, the configured organization's uuid is used,
     * and null when none is configured.
     */
    private String getOrganizationUuid() {
        if (!catalogItems.isEmpty() && catalogItems.get(0).getOrganization() != null) {
            return catalogItems.get(0).getOrganization().getLegacyUuid();
        }
        // getOrganizationUuid() has underscores for resource names; the server takes the uuid itself.
        return confHelper.getOrganization() != null ? confHelper.getOrganization().getUuid() : null;
    }

    /**
     * Rebuilds catalogItems from the stored JSON and draws one summary row per item. Missing JSON,
     * or JSON that parses to null, leaves the cart empty. Each row's price is sale price times
     * quantity: 250 with quantity 2 is formatted from 500, and the quantity shows as "2x".
     */
    private void loadCartItems() {
        catalogItems.clear();
        String json = sharedPreferences.getString(CART_PREFS_KEY, null);
        if (json != null) {
            // The anonymous TypeToken subclass keeps the List<EntityResult> element type at
            // runtime, so Gson builds EntityResult objects and not generic maps.
            List<EntityResult> stored = gson.fromJson(json, new TypeToken<List<EntityResult>>() {
            }.getType());
            if (stored != null) {
                catalogItems.addAll(stored);
            }
        }
        // Old rows are removed first, so a second call does not duplicate them.
        linearLayoutShoppingCartTotalDetails.removeAllViews();
        for (EntityResult item : catalogItems) {
            linearLayoutShoppingCartTotalDetails.addView(new TotalDetailsItemView(getContext(), new TotalDetails.Builder()
                    .setTitle(item.getName())
                    .setQuantity(item.getQuantity() + "x")
                    .setPrice(confHelper.getConfigurationPurchaseOptionsCurrencySymbol(item.getSalePrice() * item.getQuantity()))
                    .setTextColor(confHelper.getCollectionThemePrimaryTextColor())
                    .setLicenceSpot(CartProductViewHolder.getLicenseSpotText(item))
                    .build()));
        }
    }

    /**
     * Hides the cart totals and waits for the wallet load configuration. The subscription is made
     * before the presenter request, so an event published in reply finds the subscriber in place.
     * Events without a configuration are ignored.
     */
    private void setUpReload() {
        constraintLayoutReload.setVisibility(View.VISIBLE);
        linearLayoutTotalShoppingCart.setVisibility(View.GONE);
        linearLayoutSummary.setVisibility(View.GONE);
        showReloadValuesLoading();
        // Fully qualified because the imported Data is the SDK type used for payment methods; the
        // bus carries the domain type.
        walletConfigSubscription = eventBus.observeEvents(co.tallato.domain.model.common.Data.class)
                .subscribe(data -> {
                    if (data.getWalletLoadMoneyConfig() != null) {
                        setReloadValues(data.getWalletLoadMoneyConfig());
                    }
                });
        presenter.getWalletLoadMoneyConfig();
    }

    /**
     * Shows only the spinner. The error, retry button and options stay hidden until a
     * configuration or an error arrives.
     */
    private void showReloadValuesLoading() {
        progressBarLoadReloadAmount.setVisibility(View.VISIBLE);
        textViewErrorLoadingReloadValue.setVisibility(View.GONE);
        buttonRetryAutoLoad.setVisibility(View.GONE);
        constraintLayoutReloadOptions.setVisibility(View.GONE);
    }

    /**
     * One radio button per configured load value, plus the "other amount" entry limited to the
     * configured minimum and maximum.
     */
    private void setReloadValues(WalletLoadMoneyConfig config) {
        progressBarLoadReloadAmount.setVisibility(View.GONE);
        constraintLayoutReloadOptions.setVisibility(View.VISIBLE);
        minReloadAmount = config.getMinWalletLoadValue();
        // A maximum of 0 or less means no cap. For example, minimum 500 and maximum 0 allow 500 up
        // to Integer.MAX_VALUE.
        maxReloadAmount = config.getMaxWalletLoadValue() > 0 ? config.getMaxWalletLoadValue() : Integer.MAX_VALUE;
        // Cleared so a retry or a repeated event does not stack duplicate buttons.
        radioGroup.removeAllViews();
        for (Integer value : config.getLoadValues()) {
            RadioButton radioButton = new RadioButton(getContext());
            // Ids generated at runtime let the RadioGroup keep a single selection among buttons
            // created in code.
            radioButton.setId(View.generateViewId());
            radioButton.setText(confHelper.getConfigurationPurchaseOptionsCurrencySymbol(value));
            // The lambda captures this button's own value, so a tap sets exactly that amount.
            radioButton.setOnClickListener(v -> setReloadAmount(value));
            radioGroup.addView(radioButton);
        }
        // The filter receives 0 and the maximum. The minimum is checked separately in
        // onDoneAmountClickListener.
        editTextReloadAmount.setFilters(new InputFilter[]{new AmountValidator(0, maxReloadAmount)});
    }

    /**
     * Stores the amount and redraws the totals, which also re-evaluates the place order button.
     */
    private void setReloadAmount(int amount) {
        reloadAmount = amount;
        textViewReloadAmount.setText(confHelper.getConfigurationPurchaseOptionsCurrencySymbol(amount));
        updateTotals();
    }

    /**
     * Reload mode returns the chosen amount. Otherwise it sums sale price times quantity; for
     * example, 300 × 1 plus 150 × 2 gives 600.
     */
    private int getSubTotal() {
        if (reload) {
            return reloadAmount;
        }
        int total = 0;
        for (EntityResult item : catalogItems) {
            total += item.getSalePrice() * item.getQuantity();
        }
        return total;
    }

    /**
     * The amount to pay: a discount calculated by the server wins, then a promo code's adjusted
     * prices, then the plain sum of the cart (or the reload amount).
     */
    private int getTotal() {
        if (discountData != null) {
            return discountData.getDiscountPrice();
        }
        // Promo prices apply only to cart orders. In reload mode an accepted offer alone leaves
        // the total at the reload amount, unless discountData is set.
        if (offerServe != null && !reload) {
            return presenter.getDiscountPrice(offerServe, catalogItems);
        }
        return getSubTotal();
    }

    private void updateTotals() {
        int subTotal = getSubTotal();
        int total = getTotal();
        textViewSubTotal.setText(confHelper.getConfigurationPurchaseOptionsCurrencySymbol(subTotal));
        textViewTotal.setText(confHelper.getConfigurationPurchaseOptionsCurrencySymbol(total));
        // Discount and subtotal rows show only when the total differs from the subtotal. Subtotal
        // 600 and total 450 show a discount of 150; equal values hide both rows.
        boolean discounted = total != subTotal;
        llDiscountShoppingCart.setVisibility(discounted ? View.VISIBLE : View.GONE);
        linearLayoutSubTotalShoppingCart.setVisibility(discounted ? View.VISIBLE : View.GONE);
        tvDiscountTotal.setText(confHelper.getConfigurationPurchaseOptionsCurrencySymbol(subTotal - total));
        updatePlaceOrderButton();
    }

    /**
     * Enabled only for a signed-in user who has an amount (always true for a cart) and either a
     * selected method or a free order where payment is optional. With total 0 and payment not
     * mandatory, no method is needed; with total 0 and payment mandatory, one still is.
     */
    private void updatePlaceOrderButton() {
        boolean hasAmount = !reload || reloadAmount > 0;
        boolean hasPayment = !selectedPaymentMethods.isEmpty() || (getTotal() == 0 && !confHelper.isPaymentMandatory());
        buttonPlaceOrder.setEnabled(hasAmount && hasPayment && TallatoSDK.isLoggedIn());
    }

    private void showEmptyCart() {
        scrollViewShoppingCart.setVisibility(View.GONE);
        buttonPlaceOrder.setVisibility(View.GONE);
        linearLayoutEmptyShoppingCart.setVisibility(View.VISIBLE);
    }

    // Payment methods

    @Override
    public void showLoadingPaymentMethods() {
        linearLayoutPaymentMethodsLoading.setVisibility(View.VISIBLE);
        textViewErrorLoadingPaymentMethod.setVisibility(View.GONE);
        textViewNoPaymentMethods.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingPaymentMethodsErrorDialog() {
        showLoadingPaymentMethodsErrorDialog(getString(R.string.payment_popup_could_not_load));
    }

    @Override
    public void showLoadingPaymentMethodsErrorDialog(String hardcodedMessage) {
        // An empty message leaves the error view's current text in place.
        linearLayoutPaymentMethodsLoading.setVisibility(View.GONE);
        textViewErrorLoadingPaymentMethod.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(hardcodedMessage)) {
            textViewErrorLoadingPaymentMethod.setText(hardcodedMessage);
        }
    }

    /**
     * Keeps the methods already chosen (passed in or picked on the payment methods screen) when
     * they are still there (a chosen card must still be in the loaded cards, the only kind that
     * screen deletes); otherwise the first card, PayPal account or wallet is used.
     */
    @Override
    public void setPaymentMethods(Data paymentMethods) {
        paymentMethodsData = paymentMethods;
        linearLayoutPaymentMethodsLoading.setVisibility(View.GONE);
        // Walks backward so removing an entry does not shift the ones still to check. Only cards
        // are dropped, and only when the loaded card list lacks them; other kinds always stay. A
        // null result skips pruning, and contains relies on Card equality.
        for (int index = selectedPaymentMethods.size() - 1; index >= 0 && paymentMethods != null; index--) {
            if (selectedPaymentMethods.get(index) instanceof Card && (paymentMethods.getCards() == null
                    || !paymentMethods.getCards().contains(selectedPaymentMethods.get(index)))) {
                selectedPaymentMethods.remove(index);
            }
        }
        // Falls back only when nothing survived, so a surviving pick is never replaced.
        if (selectedPaymentMethods.isEmpty()) {
            PaymentMethod first = getFirstPaymentMethod(paymentMethods);
            if (first != null) {
                selectedPaymentMethods.add(first);
            }
        }
        showSelectedPaymentMethods();
    }

    /**
     * Preference order: the first card, then the first PayPal account, then the first stored
     * wallet. Wallets are skipped in reload mode. Returns null for null data or when nothing
     * qualifies.
     */
    private PaymentMethod getFirstPaymentMethod(Data data) {
        if (data == null) {
            return null;
        }
        if (data.getCards() != null && !data.getCards().isEmpty()) {
            return data.getCards().get(0);
        }
        if (data.getPaypalList() != null && !data.getPaypalList().isEmpty()) {
            return data.getPaypalList().get(0);
        }
        if (!reload && data.getStoredWallets() != null && !data.getStoredWallets().getWallets().isEmpty()) {
            return data.getStoredWallets().getWallets().get(0);
        }
        return null;
    }

    /**
     * Redraws both slots from selectedPaymentMethods. With no method, the change button reads as
     * add card. The second slot, the amount fields and the update button show only with two or
     * more picks. The pick-two hint shows when the switch is on but fewer than two are chosen.
     */
    private void showSelectedPaymentMethods() {
        boolean none = selectedPaymentMethods.isEmpty();
        textViewNoPaymentMethods.setVisibility(none ? View.VISIBLE : View.GONE);
        linearLayoutPaymentMethods.setVisibility(none ? View.GONE : View.VISIBLE);
        changePayment.setText(none ? R.string.payment_add_credit_card_voonly : R.string.payment_default_payment_method_change);
        if (!none) {
            bindPaymentMethod(selectedPaymentMethods.get(0), imageViewCardType, textViewCardLabel, textViewCardNumber,
                    textViewCardExpiration, linearLayoutPaymentCVV);
        }
        boolean split = selectedPaymentMethods.size() > 1;
        linearLayoutSecondPaymentMethods.setVisibility(split ? View.VISIBLE : View.GONE);
        linearLayoutFirstCardAmount.setVisibility(split ? View.VISIBLE : View.GONE);
        linearLayoutSecondCardAmount.setVisibility(split ? View.VISIBLE : View.GONE);
        updatePaymentLinearLayout.setVisibility(split ? View.VISIBLE : View.GONE);
        if (split) {
            bindPaymentMethod(selectedPaymentMethods.get(1), imageViewSecondCardType, textViewSecondCardLabel,
                    textViewSecondCardNumber, textViewSecondCardExpiration, linearLayoutSecondPaymentCVV);
        }
        textViewSelectTwoPaymentMethods.setVisibility(splitPaymentSwitch.isChecked() && !split ? View.VISIBLE : View.GONE);
        updatePlaceOrderButton();
    }

    /**
     * Fills one slot by runtime type. CVV and expiry are hidden first and shown again only for
     * cards, so a slot reused for another kind drops them. A type with no branch keeps the icon
     * and texts it had before.
     */
    private void bindPaymentMethod(PaymentMethod method, ImageView icon, TextView label, TextView number,
                                   TextView expiration, LinearLayout cvvLayout) {
        cvvLayout.setVisibility(View.GONE);
        expiration.setVisibility(View.GONE);
        if (method instanceof Card) {
            Card card = (Card) method;
            PaymentCard paymentCard = PaymentCard.Companion.fromPaymentCardType(card.getTypeName());
            // A card type name that maps to no known PaymentCard falls back to the generic card
            // icon.
            icon.setImageResource(paymentCard != null ? paymentCard.getTypeImage() : R.drawable.ic_payment_card_filled);
            label.setText(card.getNickname());
            number.setText(getString(R.string.payment_ending_with, card.getTypeName(), card.getLastFour()));
            expiration.setText(card.getExpirationDate());
            expiration.setVisibility(View.VISIBLE);
            // Shows the CVV box only for cards that demand it, and onPlaceOrderButtonClick reads
            // that same box.
            cvvLayout.setVisibility(card.getCvvRequired() ? View.VISIBLE : View.GONE);
        } else if (method instanceof BraintreePaypalPaymentMethod) {
            icon.setImageResource(R.drawable.bt_ic_paypal);
            label.setText("PayPal");
            number.setText("");
        } else if (method instanceof Wallet) {
            Wallet wallet = (Wallet) method;
            icon.setImageResource(R.drawable.ic_wallet);
            // Prefers the wallet-specific nickname and falls back to the general one.
            label.setText(wallet.getWalletNickName() != null ? wallet.getWalletNickName() : wallet.getNickName());
            // For a wallet, the second line shows its available balance.
            number.setText(confHelper.getConfigurationPurchaseOptionsCurrencySymbol(wallet.getAvailableAmount()));
        } else if (method instanceof GooglePay) {
            icon.setImageResource(R.drawable.ic_google_pay_mark);
            label.setText("");
            number.setText("");
        } else if (method instanceof Incomm) {
            icon.setImageResource(R.drawable.ic_incomm);
            label.setText(getString(R.string.payment_pay_cash_at_store,
                    confHelper.getConfigurationPurchaseOptionsCurrencySymbol(confHelper.getIncommMinValue(), true),
                    confHelper.getConfigurationPurchaseOptionsCurrencySymbol(confHelper.getIncommMaxValue(), true)));
            number.setText("");
        } else if (method instanceof Ideal) {
            icon.setImageResource(R.drawable.ic_ideal);
            label.setText("");
            number.setText("");
        } else if (method instanceof DotPay) {
            icon.setImageResource(R.drawable.ic_dot_pay);
            label.setText("");
            number.setText("");
        } else if (method instanceof PayNearMe) {
            icon.setImageResource(R.drawable.pay_near_me_logo);
            label.setText("");
            number.setText("");
        } else if (method instanceof Stripe) {
            icon.setImageResource(R.drawable.ic_stripe);
            label.setText("");
            number.setText("");
        }
    }

    @Override
    public void setAcceptedPaymentMethods(ArrayList<String> acceptedPaymentMethods) {
        this.acceptedPaymentMethods = acceptedPaymentMethods;
    }

    @Override
    public void setAddPaymentMethodsScreenPresent(boolean addPaymentMethodsScreenPresent) {
        this.addPaymentMethodsScreenPresent = addPaymentMethodsScreenPresent;
    }

    @Override
    public void setGooglePayReady(boolean isGooglePayReady) {
        googlePayReady = isGooglePayReady;
    }

    @Override
    public void showStripView(List<Integer> acceptedCardTypes, List<String> acceptedCardTypesString) {
        imageViewStrip.setImageResources(acceptedCardTypes);
        // An empty list of accepted card types hides the strip.
        imageViewStrip.setVisibility(acceptedCardTypes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the payment methods screen in pick mode; the choice comes back with result 103.
     */
    void onButtonClick() {
        Intent intent = new Intent(getActivity(), PaymentMethodsActivity.class);
        intent.putExtra("shopping_cart_intent", true);
        intent.putExtra("organization_UUID", getOrganizationUuid());
        intent.putExtra("split_payment", splitPaymentSwitch.isChecked());
        // Sends only whether a wallet is being reloaded, not the wallet itself.
        intent.putExtra("reloading_wallet", reloadingWallet != null);
        intent.putStringArrayListExtra("accepted_payments", acceptedPaymentMethods);
        // The current picks go along, and the result comes back under the same key, which
        // onActivityResult reads.
        intent.putParcelableArrayListExtra("selected_card", selectedPaymentMethods);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT_METHODS);
    }

    /**
     * Turning split off keeps only the first method. Turning it on changes nothing until a second
     * method is chosen, but the pick-two hint appears.
     */
    void onClickSplitPayments() {
        if (!splitPaymentSwitch.isChecked() && selectedPaymentMethods.size() > 1) {
            PaymentMethod first = selectedPaymentMethods.get(0);
            selectedPaymentMethods.clear();
            selectedPaymentMethods.add(first);
        }
        showSelectedPaymentMethods();
    }

    /**
     * Lets a tap on the label flip the switch, then runs the same handling as the switch.
     */
    void onClickSplitPaymentsLable() {
        splitPaymentSwitch.setChecked(!splitPaymentSwitch.isChecked());
        onClickSplitPayments();
    }

    /**
     * Checks that the two split amounts add up to the total.
     */
    void onUpdateButtonClick() {
        hideKeyboard();
        int first = parseAmount(editTextFirstCardAmount);
        int second = parseAmount(editTextSecondCardAmount);
        // Total 1000 with 600 and 400 clears the error; 600 and 300 set it on the second field.
        // Only the error changes, and the amounts are read again when the order is placed.
        if (first + second != getTotal()) {
            editTextSecondCardAmount.setError(getString(R.string.payment_popup_something_happened));
        } else {
            editTextSecondCardAmount.setError(null);
        }
    }

    /**
     * Keeps only digits, so "$12.50" becomes 1250 and any letters are dropped. Empty input, or
     * digits too long for an int, give 0.
     */
    private int parseAmount(EditText editText) {
        String digits = editText.getText().toString().replaceAll("[^\\d]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying data is handled, so closing that screen without data keeps the
        // current picks. A null list inside the data also keeps them, but the saved methods still
        // reload.
        if (requestCode == REQUEST_CODE_PAYMENT_METHODS && data != null) {
            ArrayList<PaymentMethod> selected = data.getParcelableArrayListExtra("selected_card");
            if (selected != null) {
                selectedPaymentMethods.clear();
                selectedPaymentMethods.addAll(selected);
            }
            showSelectedPaymentMethods();
            // Methods deleted on that screen are gone from the server, so the list is loaded again.
            if (TallatoSDK.isLoggedIn()) {
                // The reload goes through setPaymentMethods, which keeps the new picks unless a
                // chosen card is gone.
                presenter.loadPaymentMethods(getOrganizationUuid());
            }
        } else if (requestCode == REQUEST_CODE_ADD_CARD || requestCode == REQUEST_CODE_ADD_PAYMENT_METHODS) {
            // After adding a card or method, the saved list is fetched again; setPaymentMethods
            // then keeps the current picks.
            if (TallatoSDK.isLoggedIn()) {
                presenter.loadPaymentMethods(getOrganizationUuid());
            }
        }
    }

    // Reload amount

    void onOtherClickListener() {
        constraintLayoutReloadAmount.setVisibility(View.VISIBLE);
        constraintLayoutReloadOptions.setVisibility(View.GONE);
        textViewReloadError.setVisibility(View.GONE);
        // Numeric input type brings up a number keyboard for the typed amount.
        editTextReloadAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        editTextReloadAmount.requestFocus();
    }

    void onDoneAmountClickListener() {
        int amount = parseAmount(editTextReloadAmount);
        // Zero is refused even when the minimum is 0. With minimum 500 and maximum 5000, 499 and
        // 5001 show the error and 500 is accepted.
        if (amount < minReloadAmount || amount > maxReloadAmount || amount == 0) {
            textViewReloadError.setVisibility(View.VISIBLE);
            return;
        }
        hideKeyboard();
        // Clears the presets so no radio button looks selected beside a typed amount.
        radioGroup.clearCheck();
        textViewReloadError.setVisibility(View.GONE);
        constraintLayoutReloadAmount.setVisibility(View.GONE);
        constraintLayoutReloadOptions.setVisibility(View.VISIBLE);
        setReloadAmount(amount);
    }

    /**
     * Cancels typing without changing the current reload amount.
     */
    void onCloseAmountClickListener() {
        hideKeyboard();
        constraintLayoutReloadAmount.setVisibility(View.GONE);
        constraintLayoutReloadOptions.setVisibility(View.VISIBLE);
    }

    /**
     * The subscription made in setUpReload receives the configuration from this new request.
     */
    void retryAutoload() {
        showReloadValuesLoading();
        presenter.getWalletLoadMoneyConfig();
    }

    @Override
    public void showReloadValueFetchError() {
        // Turns the spinner off and offers retry, which calls retryAutoload.
        progressBarLoadReloadAmount.setVisibility(View.GONE);
        textViewErrorLoadingReloadValue.setVisibility(View.VISIBLE);
        buttonRetryAutoLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPromoCodeViewForLoadMoney() {
        linearLayoutPromoCode.setVisibility(View.VISIBLE);
    }

    // Promo code and discount

    void onPromoCodeApplyButtonClick() {
        String code = editTextPromoCode.getText().toString().trim();
        // A blank code is ignored without any message.
        if (code.isEmpty()) {
            return;
        }
        hideKeyboard();
        // Reload mode passes its amount, and cart mode the cart lines, so the server can price the
        // code against them.
        presenter.applyPromoCode(code, catalogItems, reload, reloadAmount);
    }

    void onPromoCodeRemoveClick() {
        // Only the promo offer is dropped; a server discount in discountData still decides
        // getTotal.
        offerServe = null;
        editTextPromoCode.setText("");
        linearLayoutPromoApplied.setVisibility(View.GONE);
        linearLayoutPromoCode.setVisibility(View.VISIBLE);
        updateTotals();
    }

    @Override
    public void setPromoCodeProgressViewVisibility(int visibility) {
        progressViewLayoutLoading.setVisibility(visibility);
        // Apply is disabled while the spinner shows, so a second tap cannot send the same code
        // again.
        buttonApply.setEnabled(visibility != View.VISIBLE);
    }

    @Override
    public void showPromoCodeSuccess(OfferServe offer) {
        offerServe = offer;
        editTextPromoCode.setError(null);
        // The code shown is read again from the field; onPlaceOrderButtonClick sends the same
        // trimmed text.
        tvPromoCode.setText(editTextPromoCode.getText().toString().trim());
        textPromoCode.setText(offer.getTitle());
        linearLayoutPromoApplied.setVisibility(View.VISIBLE);
        linearLayoutPromoCode.setVisibility(View.GONE);
        analyticsPlatformAdapter.voucherCodeApplied("success", "");
        updateTotals();
    }

    @Override
    public void showPromoCodeError(String errorMessage) {
        editTextPromoCode.setError(errorMessage);
        // Analytics gets an empty string in place of a null message.
        analyticsPlatformAdapter.voucherCodeApplied("failure", errorMessage != null ? errorMessage : "");
    }

    @Override
    public void showLoading() {
        linearLayoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        linearLayoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void showUpdatedSummaryWithDiscount(DiscountData discountData) {
        // The stored discount overrides every total from now on, including promo prices.
        this.discountData = discountData;
        updateTotals();
    }

    @Override
    public void handleErrorOnDiscountCalculation(String errorMessage) {
        hideLoading();
        showDefaultErrorDialog(errorMessage);
    }

    // Placing the order

    /**
     * Places the order with the selected methods. A card that needs its CVV must have one typed;
     * with a split payment each method carries its own amount.
     */
    void onPlaceOrderButtonClick() {
        hideKeyboard();
        // Offline stops the order before any field is checked.
        if (!isOnline()) {
            connectionErrorDialog();
            return;
        }
        // The total is taken before the methods are processed, and this value is what createOrder
        // receives.
        int total = getTotal();
        // A reload without an amount returns silently. The button is normally disabled in that
        // case already.
        if (reload && reloadAmount <= 0) {
            return;
        }
        Card card = null;
        Card cvvCard = null;
        Card splitCard = null;
        BraintreePaypalPaymentMethod paypal = null;
        GooglePay googlePay = null;
        Wallet walletPay = null;
        Ideal ideal = null;
        DotPay dotPay = null;
        PayNearMe payNearMe = null;
        Incomm incomm = null;
        Stripe stripe = null;
        // Walks the picks in slot order: index 0 reads the first CVV and amount fields, index 1
        // the second. For each non-card kind the last one seen is kept. For cards, the first
        // becomes card and a later one becomes splitCard.
        for (int index = 0; index < selectedPaymentMethods.size(); index++) {
            PaymentMethod method = selectedPaymentMethods.get(index);
            EditText cvvText = index == 0 ? editTextPaymentCVV : editTextSecondPaymentCVV;
            if (method instanceof Card) {
                Card selected = (Card) method;
                if (selected.getCvvRequired()) {
                    String cvv = cvvText.getText().toString().trim();
                    // Fewer than 3 characters after trimming stops the order with an error on that
                    // field. "12 " fails and "123" passes; only the length is checked.
                    if (cvv.length() < 3) {
                        cvvText.setError(getString(R.string.payment_card_cvv_is_invalid));
                        return;
                    }
                    selected.setCvv(cvv);
                }
                // Amounts are set per method only with two or more picks; a single method pays the
                // total.
                if (selectedPaymentMethods.size() > 1) {
                    selected.setAmount(parseAmount(index == 0 ? editTextFirstCardAmount : editTextSecondCardAmount));
                }
                if (card == null) {
                    card = selected;
                    // The card whose CVV was typed goes along so the CVV is sent with it.
                    if (selected.getCvvRequired()) {
                        cvvCard = selected;
                    }
                } else {
                    splitCard = selected;
                }
            } else if (method instanceof BraintreePaypalPaymentMethod) {
                paypal = (BraintreePaypalPaymentMethod) method;
            } else if (method instanceof GooglePay) {
                googlePay = (GooglePay) method;
            } else if (method instanceof Wallet) {
                walletPay = (Wallet) method;
            } else if (method instanceof Ideal) {
                ideal = (Ideal) method;
            } else if (method instanceof DotPay) {
                dotPay = (DotPay) method;
            } else if (method instanceof PayNearMe) {
                payNearMe = (PayNearMe) method;
            } else if (method instanceof Incomm) {
                incomm = (Incomm) method;
            } else if (method instanceof Stripe) {
                stripe = (Stripe) method;
            }
        }
        // The reload target is the wallet's uuid when a wallet is reloaded, else the fare medium
        // id, which is null for a plain cart order.
        String uuid = reloadingWallet != null ? reloadingWallet.getUuid() : fareMediumId;
        // The code is sent only when an offer was accepted, so a typed but unapplied code is not
        // sent.
        String promoCode = offerServe != null ? editTextPromoCode.getText().toString().trim() : null;
        // Arguments follow createOrder's parameter order. The last one repeats the target uuid for
        // reloads and is null for cart orders.
        presenter.createOrder(catalogItems, uuid, null, reload, card, cvvCard, splitCard, ideal, dotPay, payNearMe, incomm,
                googlePay, walletPay, stripe, total, promoCode, getSubTotal(), 0, paypal, offerServe, null, false, reload ? uuid : null);
    }

    @Override
    public void showPlacingOrderView() {
        linearLayoutLoadingScreen.setVisibility(View.VISIBLE);
        progressViewLayoutPlacingYourOrder.setVisibility(View.VISIBLE);
        // Disabling place order blocks a second submit while this one runs; hidePlacingOrderView
        // re-evaluates it.
        buttonPlaceOrder.setEnabled(false);
    }

    @Override
    public void hidePlacingOrderView() {
        linearLayoutLoadingScreen.setVisibility(View.GONE);
        updatePlaceOrderButton();
    }

    @Override
    public void showPlacingOrderWithError() {
        showPlacingOrderWithError(getString(R.string.popup_error), getString(co.tallato.sdk.R.string.something_went_wrong));
    }

    @Override
    public void showPlacingOrderWithError(String title, String message) {
        // Clears the placing overlay first so the dialog is not hidden behind it. An empty title
        // or message falls back to the generic error texts.
        hidePlacingOrderView();
        new MaterialDialog.Builder(requireContext())
                .title(TextUtils.isEmpty(title) ? getString(R.string.popup_error) : title)
                .content(TextUtils.isEmpty(message) ? getString(co.tallato.sdk.R.string.something_went_wrong) : message)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .show();
    }

    @Override
    public void showPlacingOrderWithDeviceTimeError() {
        hidePlacingOrderView();
        showDeviceTimeErrorDialog();
    }

    /**
     * Asks for the CVV of a card the server wants it for, then places the order again.
     */
    @Override
    public void showCvvRequiredEditTextDialog(Card card) {
        hidePlacingOrderView();
        new MaterialDialog.Builder(requireContext())
                .title(R.string.popup_error)
                .content(R.string.payment_card_cvv_is_invalid)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("", "", (dialog, input) -> {
                    card.setCvv(input.toString());
                    // The typed CVV also goes into the matching slot's field, because
                    // onPlaceOrderButtonClick re-reads and checks CVVs from those fields when the
                    // card demands one. indexOf relies on equality; a card outside the selection
                    // keeps the CVV only on the object.
                    int index = selectedPaymentMethods.indexOf(card);
                    if (index >= 0) {
                        (index == 0 ? editTextPaymentCVV : editTextSecondPaymentCVV).setText(input);
                    }
                    // Runs the whole order again with every check, including the online check.
                    onPlaceOrderButtonClick();
                })
                .positiveText(R.string.ok)
                .negativeText(R.string.popup_cancel)
                .show();
    }

    /**
     * The order went through: the cart is emptied and the success panel is shown. A cash payment
     * at a retailer continues on the retailer search with the barcode to show there.
     */
    @Override
    public void showOrderSuccessful(List<EntityResult> entityResults, PaymentTypes paymentTypes,
                                    IncommBarcodeDetail incommBarcodeDetail, String purchaseMessage) {
        // Set first, so back and offline handling switch to post-order behaviour even on the
        // retailer path.
        orderPlaced = true;
        linearLayoutLoadingScreen.setVisibility(View.GONE);
        // Reload mode never used the stored cart, so only cart orders clear it.
        if (!reload) {
            sharedPreferences.edit().remove(CART_PREFS_KEY).apply();
        }
        // A cash payment needs a barcode; without one, the normal success panel shows.
        if (paymentTypes == PaymentTypes.INCOMM && incommBarcodeDetail != null) {
            Intent intent = new Intent(getActivity(), SelectRetailerActivity.class);
            intent.putExtra("INCOMM_BARCODE_DETAIL", incommBarcodeDetail);
            // The amount is the total computed now, and the purchase message is passed as the
            // order uuid.
            intent.putExtra("ORDER_INCOMM_AMOUNT", getTotal());
            intent.putExtra("INTENT_INCOMM_ORDER_UUID", purchaseMessage);
            intent.putExtra("INCOMM_WALLET_LOAD", reloadingWallet != null);
            intent.putExtra("INCOMM_FAREMEDIUM_LOAD", reload && fareMediumId != null);
            startActivity(intent);
            // The checkout activity closes so back cannot return to a finished order.
            requireActivity().finish();
            return;
        }
        scrollViewShoppingCart.setVisibility(View.GONE);
        buttonPlaceOrder.setVisibility(View.GONE);
        linearLayoutOrderSuccessful.setVisibility(View.VISIBLE);
        textViewSuccessTitle.setText(getString(R.string.popup_success) + getString(R.string.receipt_exclamation));
        linearLayoutOrderSuccessfulText.announceForAccessibility(textViewSuccessTitle.getText());
        // Reload mode reports RESULT_OK to whoever started the hosting activity.
        if (reload) {
            requireActivity().setResult(Activity.RESULT_OK);
        }
    }

    void onMyTicketsButtonClick() {
        // Reload mode only closes. Otherwise the tickets screen starts a new task that clears this
        // one.
        if (reload) {
            requireActivity().finish();
            return;
        }
        Intent intent = new Intent(getActivity(), UseTicketsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    void onBuyTicketsButtonClick() {
        startActivity(new Intent(getActivity(), BuyTicketsActivity.class).putExtra("origin", "shopping_cart"));
        requireActivity().finish();
    }

    void onRetryButtonClick() {
        linearLayoutNetworkConnectivityError.setVisibility(View.GONE);
        scrollViewShoppingCart.setVisibility(View.VISIBLE);
        // The cart is not read again; loadContent reuses catalogItems.
        loadContent();
    }

    /**
     * iDEAL: the user picks a bank; the order made for it is then paid through that bank.
     */
    @Override
    public void showIssuerPopUp(String orderUuid, List<Issuer> issuers, PurchaseRequestValues purchaseRequestValues) {
        hidePlacingOrderView();
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        // The callback captures orderUuid and purchaseRequestValues, so the chosen bank pays that
        // same order.
        issuerList.setAdapter(new IssuerAdapter(issuers, issuerId -> {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            showPlacingOrderView();
            presenter.makePayment(orderUuid, issuerId, purchaseRequestValues);
        }));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The payment continues on the provider's page, opened with the order's query string.
     */
    @Override
    public void launchWebViewPaymentsFlow(PaymentTypes paymentType, String purchaseMessage, String orderId) {
        // "pay?a=1" with order "id=5" gives "pay?a=1&id=5", and "pay" gives "pay?id=5". An empty
        // orderId opens the message as is.
        String url = TextUtils.isEmpty(orderId) ? purchaseMessage : purchaseMessage + (purchaseMessage.contains("?") ? "&" : "?") + orderId;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // The cart is cleared as soon as payment leaves the app; orderPlaced stays false.
        if (!reload) {
            sharedPreferences.edit().remove(CART_PREFS_KEY).apply();
        }
    }

    /**
     * No Stripe payment sheet is available in this app, so a Stripe order cannot be finished.
     */
    @Override
    public void showStripePayment(List<EntityResult> entityResults, PaymentTypes paymentTypes, String purchaseMessage, String responseType) {
        showPlacingOrderWithError();
    }

    /**
     * A new PayPal account is added on the add payment methods screen; checkout pays with the
     * accounts already saved, so the client token is not needed here.
     */
    @Override
    public void initializeBrainTree(String clientToken) {
    }

    @Override
    public void showDeviceLostOrStolenError() {
        showDeviceLostOrStolenErrorDialog();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when handled. An open issuer sheet closes first. After a cart order, back
        // goes to the tickets screen. Otherwise false lets the host handle back.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        }
        if (orderPlaced && !reload) {
            onMyTicketsButtonClick();
            return true;
        }
        return false;
    }

    // Network state and theme

    @Override
    protected void onOffline() {
        // Before an order, going offline hides the payment method load error.
        if (!orderPlaced) {
            textViewErrorLoadingPaymentMethod.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onOnline() {
        linearLayoutNetworkConnectivityError.setVisibility(View.GONE);
    }

    @Override
    protected void setAccentThemeColors() {
        buttonPlaceOrder.setBackgroundColor(confHelper.getAccentThemeBacgroundColor());
        buttonPlaceOrder.setTextColor(confHelper.getAccentThemePrimaryTextColor());
    }

    @Override
    protected void setBackgroundThemeColors() {
        rootLayout.setBackgroundColor(confHelper.getBackgroundThemeBackgroundColor());
    }

    @Override
    protected void setDataThemeColors() {
        textViewTotal.setTextColor(confHelper.getDataThemePrimaryTextColor());
        textViewTotalTitle.setTextColor(confHelper.getDataThemePrimaryTextColor());
    }

    @Override
    public void onDestroyView() {
        // Stops the wallet configuration subscription and the presenter's work before the views go
        // away, so no later callback touches destroyed views.
        if (walletConfigSubscription != null) {
            walletConfigSubscription.unsubscribe();
        }
        presenter.unSubscribe();
        super.onDestroyView();
    }
}
