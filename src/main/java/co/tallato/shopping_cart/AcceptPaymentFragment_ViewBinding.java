/*
 * Binds an AcceptPaymentFragment to the views of an already inflated layout. The constructor looks
 * up each view by resource id under the given root and stores it in a fragment field. For
 * clickable views it also attaches a debouncing click listener that forwards to a fragment method.
 * The binding keeps its own reference to every view it gave a listener, because unbind clears the
 * fragment fields first and still has to detach those listeners afterwards. Grouped fields receive
 * lists built from several ids, some of which are also bound singly. Unbind may run only once; a
 * second call throws.
 */
package co.tallato.shopping_cart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.tallato.nywaterway.R;
import co.tallato.widgets.CircleBorderImageView;
import co.tallato.widgets.ImageViewStrip;
import co.tallato.widgets.ProgressViewLayout;

/**
 * Implements Unbinder, whose single unbind method undoes everything the constructor sets up: every
 * fragment field it assigned and every click listener it attached.
 */
public class AcceptPaymentFragment_ViewBinding implements Unbinder {
    /**
     * Target of the binding. It is non-null from construction until unbind, and unbind uses its
     * null state to detect that it was already called.
     */
    private AcceptPaymentFragment fragment;

    /**
     * Each of these fields holds a view that got a click listener, so unbind can remove that
     * listener after the fragment's matching field has been cleared. Every listener set in the
     * constructor has exactly one of these fields.
     */
    private View buttonOtherAmountView;
    private View buttonRetryReloadView;
    private View buttonDoneAmountView;
    private View imageViewCloseAmountView;
    private View splitPaymentSwitchView;
    private View switchLabelView;
    private View changePaymentView;
    private View buyTicketsEmptyCartButtonView;
    private View placeOrderButtonView;
    private View buttonApplyView;
    private View buttonMyTicketsView;
    private View imageViewCrossView;
    private View buttonUpdateOrderView;
    /**
     * This field and viewTicketsButtonView below hold views bound by method only, with no single
     * fragment field. They are the only handles the binding keeps for detaching those two
     * listeners.
     */
    private View retryButtonView;
    private View viewTicketsButtonView;

    /**
     * Source is the root under which every id is searched. A required lookup throws an
     * IllegalStateException built from the description string if the id is missing, so a layout
     * lacking any of these ids fails here rather than later with a null. Bindings run top to
     * bottom. A failure partway leaves the earlier fields assigned and listeners attached, and
     * because this constructor never completes, there is no binding whose unbind could undo them.
     */
    public AcceptPaymentFragment_ViewBinding(final AcceptPaymentFragment fragment, View source) {
        this.fragment = fragment;

        // findRequiredViewAsType combines the lookup with a checked cast to the given class. A
        // view of another type makes it throw with the description string in the message, not a
        // bare ClassCastException.
        fragment.constraintLayoutReload = Utils.findRequiredViewAsType(source, R.id.constraintLayoutReload, "field 'constraintLayoutReload'", ConstraintLayout.class);
        fragment.constraintLayoutReloadOptions = Utils.findRequiredViewAsType(source, R.id.constraintLayoutReloadOptions, "field 'constraintLayoutReloadOptions'", ConstraintLayout.class);
        fragment.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        // A view that needs both a field and a click handler is found once as a plain View, cast
        // for the field, and kept in a binding field. Its description names both the field and the
        // method, so a missing id reports both.
        View view = Utils.findRequiredView(source, R.id.buttonOtherAmount, "field 'buttonOtherAmount' and method 'onOtherClickListener'");
        fragment.buttonOtherAmount = Utils.castView(view, R.id.buttonOtherAmount, "field 'buttonOtherAmount'", Button.class);
        buttonOtherAmountView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before its posted reset runs,
        // so a quick double tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the final constructor parameter, not this.fragment. It
                // would keep calling the fragment after unbind clears the binding's reference,
                // which is why unbind must also remove the listener.
                fragment.onOtherClickListener();
            }
        });
        // The id is buttonRetryReload, but the field is buttonRetryAutoLoad and the handler is
        // retryAutoload. The description uses the field and method names, so an error message
        // names buttonRetryAutoLoad, not the id.
        view = Utils.findRequiredView(source, R.id.buttonRetryReload, "field 'buttonRetryAutoLoad' and method 'retryAutoload'");
        fragment.buttonRetryAutoLoad = Utils.castView(view, R.id.buttonRetryReload, "field 'buttonRetryAutoLoad'", Button.class);
        buttonRetryReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.retryAutoload();
            }
        });
        fragment.constraintLayoutReloadAmount = Utils.findRequiredViewAsType(source, R.id.constraintLayoutReloadAmount, "field 'constraintLayoutReloadAmount'", ConstraintLayout.class);
        fragment.editTextReloadAmount = Utils.findRequiredViewAsType(source, R.id.editTextReloadAmount, "field 'editTextReloadAmount'", EditText.class);
        fragment.textViewReloadError = Utils.findRequiredViewAsType(source, R.id.textViewReloadError, "field 'textViewReloadError'", TextView.class);
        fragment.textViewErrorLoadingReloadValue = Utils.findRequiredViewAsType(source, R.id.textViewErrorLoadingReloadValue, "field 'textViewErrorLoadingReloadValue'", TextView.class);
        fragment.textViewReloadAmount = Utils.findRequiredViewAsType(source, R.id.textViewReloadAmount, "field 'textViewReloadAmount'", TextView.class);
        // The tv_discount_title view is stored in textViewDiscountTitile. That name must match the
        // fragment's field exactly as spelled.
        fragment.textViewDiscountTitile = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'textViewDiscountTitile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buttonDoneAmount, "field 'buttonDoneAmount' and method 'onDoneAmountClickListener'");
        fragment.buttonDoneAmount = Utils.castView(view, R.id.buttonDoneAmount, "field 'buttonDoneAmount'", Button.class);
        buttonDoneAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onDoneAmountClickListener();
            }
        });
        // An ImageView acts as a clickable control here. Any View accepts a click listener, so
        // only the cast to ImageView constrains what the layout may use for this id.
        view = Utils.findRequiredView(source, R.id.imageViewCloseAmount, "field 'imageViewCloseAmount' and method 'onCloseAmountClickListener'");
        fragment.imageViewCloseAmount = Utils.castView(view, R.id.imageViewCloseAmount, "field 'imageViewCloseAmount'", ImageView.class);
        imageViewCloseAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onCloseAmountClickListener();
            }
        });
        // The rlShoppingCart id must be a LinearLayout. Changing that view's class in the layout
        // breaks this cast when binding.
        fragment.rootLayout = Utils.findRequiredViewAsType(source, R.id.rlShoppingCart, "field 'rootLayout'", LinearLayout.class);
        fragment.textViewNoPaymentMethods = Utils.findRequiredViewAsType(source, R.id.tv_no_payment_methods_message, "field 'textViewNoPaymentMethods'", TextView.class);
        fragment.linearLayoutPaymentMethodsLoading = Utils.findRequiredViewAsType(source, R.id.ll_payment_methods_loading, "field 'linearLayoutPaymentMethodsLoading'", LinearLayout.class);
        fragment.linearLayoutPaymentMethods = Utils.findRequiredViewAsType(source, R.id.ll_payment_methods, "field 'linearLayoutPaymentMethods'", LinearLayout.class);
        // The payment views come in parallel pairs: type icon, label, number and expiration, with
        // one set for the first card and one for the second. This matches the split-payment switch
        // bound below.
        fragment.linearLayoutSecondPaymentMethods = Utils.findRequiredViewAsType(source, R.id.ll_second_payment_methods, "field 'linearLayoutSecondPaymentMethods'", LinearLayout.class);
        fragment.imageViewCardType = Utils.findRequiredViewAsType(source, R.id.iv_card_type, "field 'imageViewCardType'", ImageView.class);
        fragment.imageViewSecondCardType = Utils.findRequiredViewAsType(source, R.id.iv_second_card_type, "field 'imageViewSecondCardType'", ImageView.class);
        fragment.textViewCardLabel = Utils.findRequiredViewAsType(source, R.id.tv_card_label, "field 'textViewCardLabel'", TextView.class);
        fragment.textViewSecondCardLabel = Utils.findRequiredViewAsType(source, R.id.tv_second_card_label, "field 'textViewSecondCardLabel'", TextView.class);
        fragment.textViewCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'textViewCardNumber'", TextView.class);
        fragment.textViewSecondCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_second_card_number, "field 'textViewSecondCardNumber'", TextView.class);
        fragment.textViewCardExpiration = Utils.findRequiredViewAsType(source, R.id.tv_card_expiration, "field 'textViewCardExpiration'", TextView.class);
        fragment.textViewSecondCardExpiration = Utils.findRequiredViewAsType(source, R.id.tv_second_card_expiration, "field 'textViewSecondCardExpiration'", TextView.class);
        fragment.textViewPaymentMethods = Utils.findRequiredViewAsType(source, R.id.tv_payment_methods, "field 'textViewPaymentMethods'", TextView.class);
        // The Switch gets a plain click listener, not a checked-change listener.
        // onClickSplitPayments therefore runs on user taps, and calling setChecked from code does
        // not trigger it.
        view = Utils.findRequiredView(source, R.id.splitPaymentSwitch, "field 'splitPaymentSwitch' and method 'onClickSplitPayments'");
        fragment.splitPaymentSwitch = Utils.castView(view, R.id.splitPaymentSwitch, "field 'splitPaymentSwitch'", Switch.class);
        splitPaymentSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickSplitPayments();
            }
        });
        // The label next to the switch has its own handler, onClickSplitPaymentsLable, separate
        // from the switch's handler. Whether a tap here changes the switch depends entirely on
        // that fragment method.
        view = Utils.findRequiredView(source, R.id.textViewSwitchLabel, "field 'switchLabel' and method 'onClickSplitPaymentsLable'");
        fragment.switchLabel = Utils.castView(view, R.id.textViewSwitchLabel, "field 'switchLabel'", TextView.class);
        switchLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickSplitPaymentsLable();
            }
        });
        fragment.textViewSelectTwoPaymentMethods = Utils.findRequiredViewAsType(source, R.id.tv_select_two_payment_methods_message, "field 'textViewSelectTwoPaymentMethods'", TextView.class);
        fragment.textViewErrorLoadingPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_error_loading_payment_method, "field 'textViewErrorLoadingPaymentMethod'", TextView.class);
        // The generic id btn is stored in the changePayment field and its taps go to
        // onButtonClick.
        view = Utils.findRequiredView(source, R.id.btn, "field 'changePayment' and method 'onButtonClick'");
        fragment.changePayment = Utils.castView(view, R.id.btn, "field 'changePayment'", Button.class);
        changePaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onButtonClick();
            }
        });
        fragment.linearLayoutNetworkConnectivityError = Utils.findRequiredViewAsType(source, R.id.ll_network_connectivity_error_cart, "field 'linearLayoutNetworkConnectivityError'", LinearLayout.class);
        fragment.circleBorderImageViewNetwork = Utils.findRequiredViewAsType(source, R.id.iv_network_error, "field 'circleBorderImageViewNetwork'", CircleBorderImageView.class);
        fragment.linearLayoutEmptyShoppingCart = Utils.findRequiredViewAsType(source, R.id.shoppingCartEmptyLayout, "field 'linearLayoutEmptyShoppingCart'", LinearLayout.class);
        fragment.linearLayoutOrderSuccessfulText = Utils.findRequiredViewAsType(source, R.id.linearLayoutOrderSuccessTexts, "field 'linearLayoutOrderSuccessfulText'", LinearLayout.class);
        fragment.linearLayoutEmptyCartText = Utils.findRequiredViewAsType(source, R.id.emptyCartTextViews, "field 'linearLayoutEmptyCartText'", LinearLayout.class);
        fragment.circleBorderImageView = Utils.findRequiredViewAsType(source, R.id.emptyCartImageView, "field 'circleBorderImageView'", CircleBorderImageView.class);
        view = Utils.findRequiredView(source, R.id.buyTicketsEmptyCartButton, "field 'buttonBuyTickets' and method 'onBuyTicketsButtonClick'");
        fragment.buttonBuyTickets = Utils.castView(view, R.id.buyTicketsEmptyCartButton, "field 'buttonBuyTickets'", Button.class);
        buyTicketsEmptyCartButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onBuyTicketsButtonClick();
            }
        });
        fragment.scrollViewShoppingCart = Utils.findRequiredViewAsType(source, R.id.scr_shopping_cart, "field 'scrollViewShoppingCart'", NestedScrollView.class);
        fragment.linearLayoutShoppingCartTotalDetails = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart_total_details, "field 'linearLayoutShoppingCartTotalDetails'", LinearLayout.class);
        fragment.textViewTotal = Utils.findRequiredViewAsType(source, R.id.totalValueTextView, "field 'textViewTotal'", TextView.class);
        fragment.textViewTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'textViewTotalTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_place_order, "field 'buttonPlaceOrder' and method 'onPlaceOrderButtonClick'");
        fragment.buttonPlaceOrder = Utils.castView(view, R.id.btn_place_order, "field 'buttonPlaceOrder'", Button.class);
        placeOrderButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onPlaceOrderButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonApply, "field 'buttonApply' and method 'onPromoCodeApplyButtonClick'");
        fragment.buttonApply = Utils.castView(view, R.id.buttonApply, "field 'buttonApply'", Button.class);
        buttonApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onPromoCodeApplyButtonClick();
            }
        });
        fragment.linearLayoutLoadingScreen = Utils.findRequiredViewAsType(source, R.id.ll_loading_screen, "field 'linearLayoutLoadingScreen'", LinearLayout.class);
        fragment.linearLayoutLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'linearLayoutLoading'", LinearLayout.class);
        fragment.progressViewLayoutPlacingYourOrder = Utils.findRequiredViewAsType(source, R.id.pvl_placing_your_order, "field 'progressViewLayoutPlacingYourOrder'", ProgressViewLayout.class);
        // loadingImageView is cast to ProgressViewLayout, not ImageView, so the view with this id
        // in the layout must be that widget class.
        fragment.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'loadingImageView'", ProgressViewLayout.class);
        fragment.imageViewPlacingYourOrder = Utils.findRequiredViewAsType(source, R.id.iv_placing_your_order, "field 'imageViewPlacingYourOrder'", ImageView.class);
        fragment.imageViewLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'imageViewLoading'", ImageView.class);
        fragment.textViewLoding = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'textViewLoding'", TextView.class);
        fragment.linearLayoutOrderSuccessful = Utils.findRequiredViewAsType(source, R.id.linearLayoutOrderSuccessful, "field 'linearLayoutOrderSuccessful'", LinearLayout.class);
        fragment.imageViewOrderSuccessful = Utils.findRequiredViewAsType(source, R.id.circleImageViewOrderSuccessful, "field 'imageViewOrderSuccessful'", ImageView.class);
        // This button and btn_view_tickets, bound further down, both call onMyTicketsButtonClick.
        // The handler takes no arguments, so it cannot tell which of the two was tapped.
        view = Utils.findRequiredView(source, R.id.buttonMyTickets, "field 'buttonMyTickets' and method 'onMyTicketsButtonClick'");
        fragment.buttonMyTickets = Utils.castView(view, R.id.buttonMyTickets, "field 'buttonMyTickets'", Button.class);
        buttonMyTicketsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onMyTicketsButtonClick();
            }
        });
        fragment.infoIcon = Utils.findRequiredViewAsType(source, R.id.iv_info_icon, "field 'infoIcon'", ImageView.class);
        fragment.linearLayoutPaymentMethod = Utils.findRequiredViewAsType(source, R.id.ll_payment_method, "field 'linearLayoutPaymentMethod'", LinearLayout.class);
        fragment.linearLayoutTotalShoppingCart = Utils.findRequiredViewAsType(source, R.id.llTotalShoppingCart, "field 'linearLayoutTotalShoppingCart'", LinearLayout.class);
        fragment.textViewReload = Utils.findRequiredViewAsType(source, R.id.textViewReload, "field 'textViewReload'", TextView.class);
        fragment.textViewSummary = Utils.findRequiredViewAsType(source, R.id.textViewSummary, "field 'textViewSummary'", TextView.class);
        fragment.linearLayoutPromoCode = Utils.findRequiredViewAsType(source, R.id.ll_promo_code, "field 'linearLayoutPromoCode'", LinearLayout.class);
        fragment.linearLayoutPromoApplied = Utils.findRequiredViewAsType(source, R.id.ll_promo_code_applied, "field 'linearLayoutPromoApplied'", LinearLayout.class);
        fragment.tvPromoCode = Utils.findRequiredViewAsType(source, R.id.tvPromoCode, "field 'tvPromoCode'", TextView.class);
        // The cross icon calls onPromoCodeRemoveClick. It sits alongside the applied promo code
        // views bound just above.
        view = Utils.findRequiredView(source, R.id.imageViewCross, "field 'imageViewCross' and method 'onPromoCodeRemoveClick'");
        fragment.imageViewCross = Utils.castView(view, R.id.imageViewCross, "field 'imageViewCross'", ImageView.class);
        imageViewCrossView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onPromoCodeRemoveClick();
            }
        });
        fragment.textPromoCode = Utils.findRequiredViewAsType(source, R.id.textPromoCode, "field 'textPromoCode'", TextView.class);
        fragment.textViewSignInMessage = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_message, "field 'textViewSignInMessage'", TextView.class);
        // textViewOrderSuccessful1 and 2 are bound here as single fields and again in the
        // textViewOrderSuccessful list below. Both hold the same view objects, so a change made
        // through either reaches the same widgets.
        fragment.textViewSuccessTitle = Utils.findRequiredViewAsType(source, R.id.textViewOrderSuccessful1, "field 'textViewSuccessTitle'", TextView.class);
        fragment.textViewSuccessMessage = Utils.findRequiredViewAsType(source, R.id.textViewOrderSuccessful2, "field 'textViewSuccessMessage'", TextView.class);
        fragment.textViewRetrievingPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_retrieving_payment_method, "field 'textViewRetrievingPaymentMethod'", TextView.class);
        fragment.linearLayoutPaymentCVV = Utils.findRequiredViewAsType(source, R.id.ll_payment_cvv, "field 'linearLayoutPaymentCVV'", LinearLayout.class);
        fragment.linearLayoutSecondPaymentCVV = Utils.findRequiredViewAsType(source, R.id.ll_second_payment_cvv, "field 'linearLayoutSecondPaymentCVV'", LinearLayout.class);
        fragment.editTextPaymentCVV = Utils.findRequiredViewAsType(source, R.id.et_payment_cvv, "field 'editTextPaymentCVV'", EditText.class);
        fragment.editTextSecondPaymentCVV = Utils.findRequiredViewAsType(source, R.id.et_second_payment_cvv, "field 'editTextSecondPaymentCVV'", EditText.class);
        fragment.linearLayoutInfoBar = Utils.findRequiredViewAsType(source, R.id.ll_info_bar, "field 'linearLayoutInfoBar'", LinearLayout.class);
        fragment.textViewInfoBar = Utils.findRequiredViewAsType(source, R.id.tv_info_bar, "field 'textViewInfoBar'", TextView.class);
        fragment.linearLayoutPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'linearLayoutPayment'", LinearLayout.class);
        fragment.imageViewType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'imageViewType'", ImageView.class);
        fragment.textViewLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'textViewLabel'", TextView.class);
        fragment.textViewLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'textViewLabel2'", TextView.class);
        // bottomSheet uses findRequiredView with no type, so any View subclass is accepted for
        // this id.
        fragment.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
        fragment.issuerList = Utils.findRequiredViewAsType(source, R.id.issuer_list, "field 'issuerList'", RecyclerView.class);
        fragment.imageViewStrip = Utils.findRequiredViewAsType(source, R.id.acceptedPaymentsImages, "field 'imageViewStrip'", ImageViewStrip.class);
        fragment.linearLayoutSummary = Utils.findRequiredViewAsType(source, R.id.linearLayoutSummary, "field 'linearLayoutSummary'", LinearLayout.class);
        fragment.linearLayoutFirstCardAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount_first_card, "field 'linearLayoutFirstCardAmount'", LinearLayout.class);
        fragment.linearLayoutSecondCardAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount_second_card, "field 'linearLayoutSecondCardAmount'", LinearLayout.class);
        fragment.editTextFirstCardAmount = Utils.findRequiredViewAsType(source, R.id.et_enter_amount_card1, "field 'editTextFirstCardAmount'", EditText.class);
        fragment.editTextSecondCardAmount = Utils.findRequiredViewAsType(source, R.id.et_enter_amount_card2, "field 'editTextSecondCardAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.buttonUpdateOrder, "field 'buttonUpdateOrder' and method 'onUpdateButtonClick'");
        fragment.buttonUpdateOrder = Utils.castView(view, R.id.buttonUpdateOrder, "field 'buttonUpdateOrder'", Button.class);
        buttonUpdateOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onUpdateButtonClick();
            }
        });
        fragment.editTextPromoCode = Utils.findRequiredViewAsType(source, R.id.editPromoCode, "field 'editTextPromoCode'", EditText.class);
        fragment.progressBarLoadReloadAmount = Utils.findRequiredViewAsType(source, R.id.progressBarLoadReloadValues, "field 'progressBarLoadReloadAmount'", ProgressBar.class);
        fragment.progressViewLayoutLoading = Utils.findRequiredViewAsType(source, R.id.progressViewLayoutLoading, "field 'progressViewLayoutLoading'", ProgressViewLayout.class);
        // The tv_sub_discount_total_title id must be a LinearLayout to satisfy this cast into
        // linearLayoutSubTotalShoppingCart.
        fragment.linearLayoutSubTotalShoppingCart = Utils.findRequiredViewAsType(source, R.id.tv_sub_discount_total_title, "field 'linearLayoutSubTotalShoppingCart'", LinearLayout.class);
        fragment.llDiscountShoppingCart = Utils.findRequiredViewAsType(source, R.id.llDiscountShoppingCart, "field 'llDiscountShoppingCart'", LinearLayout.class);
        fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.tvDiscountTotal = Utils.findRequiredViewAsType(source, R.id.tv_discount_total, "field 'tvDiscountTotal'", TextView.class);
        fragment.textViewSubTotal = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'textViewSubTotal'", TextView.class);
        fragment.tvReloadMessage = Utils.findRequiredViewAsType(source, R.id.textViewReloadMessage, "field 'tvReloadMessage'", TextView.class);
        fragment.updatePaymentLinearLayout = Utils.findRequiredViewAsType(source, R.id.updatePaymentLinearLayout, "field 'updatePaymentLinearLayout'", LinearLayout.class);
        // btn_retry is bound by method only, with no single field. Its Button reference reaches
        // the fragment only through the buttonsNetwork list below.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryButtonClick'");
        retryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onRetryButtonClick();
            }
        });
        // btn_view_tickets is likewise bound by method only. It reaches the fragment as a Button
        // only inside buttonsNetwork.
        view = Utils.findRequiredView(source, R.id.btn_view_tickets, "method 'onMyTicketsButtonClick'");
        viewTicketsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onMyTicketsButtonClick();
            }
        });
        // Each list is built from several required lookups that share one field description.
        // listFilteringNull drops null entries, but a required lookup either returns a view or
        // throws, so each list holds one view per id, in argument order. Here the three network
        // error texts sit at indexes 0, 1 and 2.
        fragment.textViewNetworkError = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_network_error_1, "field 'textViewNetworkError'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_network_error_2, "field 'textViewNetworkError'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_network_error_3, "field 'textViewNetworkError'", TextView.class));
        // The order is btn_view_tickets at index 0, then btn_retry at index 1. Repeating a lookup
        // on the same root returns the same view, so these list entries are the very views whose
        // listeners were attached above.
        fragment.buttonsNetwork = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_view_tickets, "field 'buttonsNetwork'", Button.class), Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'buttonsNetwork'", Button.class));
        // This list has a single entry, the emptyCartTextview view.
        fragment.textViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.emptyCartTextview, "field 'textViews'", TextView.class));
        // The list holds the loading title at index 0 and the loading message at index 1.
        fragment.textViewPlacingYourOrder = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_loading_title, "field 'textViewPlacingYourOrder'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_loading_message, "field 'textViewPlacingYourOrder'", TextView.class));
        fragment.textViewOrderSuccessful = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.textViewOrderSuccessful1, "field 'textViewOrderSuccessful'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textViewOrderSuccessful2, "field 'textViewOrderSuccessful'", TextView.class));
        // Both views are also bound singly, as textViewNoPaymentMethods and
        // textViewErrorLoadingPaymentMethod, so this list and those fields point at the same two
        // widgets.
        fragment.textViewNoPaymentMethodsMessage = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_no_payment_methods_message, "field 'textViewNoPaymentMethodsMessage'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_error_loading_payment_method, "field 'textViewNoPaymentMethodsMessage'", TextView.class));
        // line1 and line2 are taken as plain Views with no cast, so any view class is accepted for
        // them.
        fragment.viewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.line1, "field 'viewList'"), Utils.findRequiredView(source, R.id.line2, "field 'viewList'"));
    }

    /**
     * Releases every reference the constructor created. Afterwards the fragment's bound fields are
     * all null and no bound view calls back into it.
     */
    @Override
    public void unbind() {
        // The target is copied into a local so the field can be cleared before the assignments
        // below, which reach the fragment through that local.
        AcceptPaymentFragment target = this.fragment;
        // A null target means unbind already ran. Failing here stops a second call from reaching
        // the view fields below, which are null by then and would throw a NullPointerException on
        // setOnClickListener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before anything else makes the check above trip on any later
        // call, even if a step below were to throw.
        this.fragment = null;

        // Every fragment field the constructor assigned is reset to null, including the list
        // fields. Fragment code that reads these fields after unbind sees null.
        target.constraintLayoutReload = null;
        target.constraintLayoutReloadOptions = null;
        target.radioGroup = null;
        target.buttonOtherAmount = null;
        target.buttonRetryAutoLoad = null;
        target.constraintLayoutReloadAmount = null;
        target.editTextReloadAmount = null;
        target.textViewReloadError = null;
        target.textViewErrorLoadingReloadValue = null;
        target.textViewReloadAmount = null;
        target.textViewDiscountTitile = null;
        target.buttonDoneAmount = null;
        target.imageViewCloseAmount = null;
        target.rootLayout = null;
        target.textViewNoPaymentMethods = null;
        target.linearLayoutPaymentMethodsLoading = null;
        target.linearLayoutPaymentMethods = null;
        target.linearLayoutSecondPaymentMethods = null;
        target.imageViewCardType = null;
        target.imageViewSecondCardType = null;
        target.textViewCardLabel = null;
        target.textViewSecondCardLabel = null;
        target.textViewCardNumber = null;
        target.textViewSecondCardNumber = null;
        target.textViewCardExpiration = null;
        target.textViewSecondCardExpiration = null;
        target.textViewPaymentMethods = null;
        target.splitPaymentSwitch = null;
        target.switchLabel = null;
        target.textViewSelectTwoPaymentMethods = null;
        target.textViewErrorLoadingPaymentMethod = null;
        target.changePayment = null;
        target.linearLayoutNetworkConnectivityError = null;
        target.circleBorderImageViewNetwork = null;
        target.linearLayoutEmptyShoppingCart = null;
        target.linearLayoutOrderSuccessfulText = null;
        target.linearLayoutEmptyCartText = null;
        target.circleBorderImageView = null;
        target.buttonBuyTickets = null;
        target.scrollViewShoppingCart = null;
        target.linearLayoutShoppingCartTotalDetails = null;
        target.textViewTotal = null;
        target.textViewTotalTitle = null;
        target.buttonPlaceOrder = null;
        target.buttonApply = null;
        target.linearLayoutLoadingScreen = null;
        target.linearLayoutLoading = null;
        target.progressViewLayoutPlacingYourOrder = null;
        target.loadingImageView = null;
        target.imageViewPlacingYourOrder = null;
        target.imageViewLoading = null;
        target.textViewLoding = null;
        target.linearLayoutOrderSuccessful = null;
        target.imageViewOrderSuccessful = null;
        target.buttonMyTickets = null;
        target.infoIcon = null;
        target.linearLayoutPaymentMethod = null;
        target.linearLayoutTotalShoppingCart = null;
        target.textViewReload = null;
        target.textViewSummary = null;
        target.linearLayoutPromoCode = null;
        target.linearLayoutPromoApplied = null;
        target.tvPromoCode = null;
        target.imageViewCross = null;
        target.textPromoCode = null;
        target.textViewSignInMessage = null;
        target.textViewSuccessTitle = null;
        target.textViewSuccessMessage = null;
        target.textViewRetrievingPaymentMethod = null;
        target.linearLayoutPaymentCVV = null;
        target.linearLayoutSecondPaymentCVV = null;
        target.editTextPaymentCVV = null;
        target.editTextSecondPaymentCVV = null;
        target.linearLayoutInfoBar = null;
        target.textViewInfoBar = null;
        target.linearLayoutPayment = null;
        target.imageViewType = null;
        target.textViewLabel = null;
        target.textViewLabel2 = null;
        target.bottomSheet = null;
        target.issuerList = null;
        target.imageViewStrip = null;
        target.linearLayoutSummary = null;
        target.linearLayoutFirstCardAmount = null;
        target.linearLayoutSecondCardAmount = null;
        target.editTextFirstCardAmount = null;
        target.editTextSecondCardAmount = null;
        target.buttonUpdateOrder = null;
        target.editTextPromoCode = null;
        target.progressBarLoadReloadAmount = null;
        target.progressViewLayoutLoading = null;
        target.linearLayoutSubTotalShoppingCart = null;
        target.llDiscountShoppingCart = null;
        target.swipeRefreshLayout = null;
        target.tvDiscountTotal = null;
        target.textViewSubTotal = null;
        target.tvReloadMessage = null;
        target.updatePaymentLinearLayout = null;
        target.textViewNetworkError = null;
        target.buttonsNetwork = null;
        target.textViews = null;
        target.textViewPlacingYourOrder = null;
        target.textViewOrderSuccessful = null;
        target.textViewNoPaymentMethodsMessage = null;
        target.viewList = null;

        // Listeners are removed last, through the binding's own view fields, because the fragment
        // fields are already cleared. Each listener captured the fragment, so a view that outlives
        // this binding would otherwise keep calling into it.
        buttonOtherAmountView.setOnClickListener(null);
        buttonOtherAmountView = null;
        buttonRetryReloadView.setOnClickListener(null);
        buttonRetryReloadView = null;
        buttonDoneAmountView.setOnClickListener(null);
        buttonDoneAmountView = null;
        imageViewCloseAmountView.setOnClickListener(null);
        imageViewCloseAmountView = null;
        splitPaymentSwitchView.setOnClickListener(null);
        splitPaymentSwitchView = null;
        switchLabelView.setOnClickListener(null);
        switchLabelView = null;
        changePaymentView.setOnClickListener(null);
        changePaymentView = null;
        buyTicketsEmptyCartButtonView.setOnClickListener(null);
        buyTicketsEmptyCartButtonView = null;
        placeOrderButtonView.setOnClickListener(null);
        placeOrderButtonView = null;
        buttonApplyView.setOnClickListener(null);
        buttonApplyView = null;
        buttonMyTicketsView.setOnClickListener(null);
        buttonMyTicketsView = null;
        imageViewCrossView.setOnClickListener(null);
        imageViewCrossView = null;
        buttonUpdateOrderView.setOnClickListener(null);
        buttonUpdateOrderView = null;
        // retryButtonView and viewTicketsButtonView have no single fragment field, so this is the
        // only place their listeners are detached.
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
        viewTicketsButtonView.setOnClickListener(null);
        viewTicketsButtonView = null;
    }
}
