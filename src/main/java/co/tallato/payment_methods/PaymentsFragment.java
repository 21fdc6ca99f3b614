/*
 * Shows the user's saved payment methods for one organization and lets them add, remove, pick or
 * set a default method, passing choices and removals back to the calling activity. Launch options
 * come from the hosting activity's intent in onViewCreated and shape the adapter and what gets
 * listed. onOnline asks the presenter for the methods and the accepted types, and the presenter
 * answers through setCards and setAcceptedPaymentMethods. The requestAction and refreshRequested
 * fields decide which analytics event a failure logs and whether a load counts as a refresh.
 * Returning from the add or load-money screens (request codes 102, 108 and 113) reloads the list.
 */
package co.tallato.payment_methods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import co.tallato.CustomerMobileApp;
import co.tallato.addPaymentMethods.AddPaymentMethodsActivity;
import co.tallato.add_payment_card.AddPaymentCardActivity;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.base.BaseMvpFragment;
import co.tallato.nywaterway.R;
import co.tallato.sdk.Helpers.PaymentMethod;
import co.tallato.sdk.model.common.Data;
import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod;
import co.tallato.sdk.model.payment_methods.Card;
import co.tallato.sdk.model.payment_methods.OtherPaymentsHeader;
import co.tallato.sdk.model.payment_methods.Wallet;
import co.tallato.widgets.LinearRecyclerView;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the presenter's view and as the adapter's callback, so row actions such as delete,
 * select and load money arrive here and become dialogs, presenter calls or activity results.
 */
public class PaymentsFragment extends BaseMvpFragment<Payments.View, Payments.Presenter> implements Payments.View, PaymentsAdapter.Callback
{
  @BindView(R.id.recyclerViewPayments)
  LinearRecyclerView recyclerView;
  @BindView(R.id.addPaymentMethodButton)
  Button addPaymentMethodButton;
  @BindView(R.id.tv_info_text)
  TextView textViewInfo;
  @BindView(R.id.relative_layout_default_payment)
  RelativeLayout linearLayoutDefaultPayment;
  @BindView(R.id.tv_no_default_payment_method)
  TextView textViewNoDefaultPayment;
  @BindView(R.id.tv_default_payment_header)
  TextView textViewDefaultPaymentHeader;
  @BindView(R.id.changeDefaultPaymentButton)
  Button buttonChangeDefaultPayment;
  @BindView(R.id.emptyStateLayout)
  EmptyStateLayout emptyStateLayout;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @Inject
  Payments.Presenter presenter;
  @Inject
  AnalyticsPlatformAdapter analyticsPlatformAdapter;

  /**
   * Filled by setAcceptedPaymentMethods; the add flows pass this same list on and remove entries
   * from it.
   */
  private ArrayList<String> acceptedPayments;
  /**
   * The list handed to the adapter. setCards clears and rebuilds it on each load, and
   * default-selection mode passes it to the presenter.
   */
  private List<PaymentMethod> paymentMethods = new ArrayList<>();
  private PaymentsAdapter paymentsAdapter;
  private boolean shoppingCartIntent;
  private boolean splitPayment;
  /**
   * Methods the caller has already chosen, taken from the "selected_card" extra when present.
   * Every adapter instance receives it.
   */
  private ArrayList<PaymentMethod> selectedCards = new ArrayList<>();
  /**
   * When true, stored wallets are left out of the list, and "walletpay" is both removed from the
   * add picker and ignored when setting paypalAvailable.
   */
  private boolean reloadingWallet;
  /**
   * Decides in addCard whether the method picker opens instead of the card form. It is set only in
   * setAcceptedPaymentMethods and never set back to false.
   */
  private boolean paypalAvailable;
  /**
   * In auto-load mode only cards and PayPal accounts are listed, and the picker opens without
   * walletpay and googlepay.
   */
  private boolean autoLoad;
  private boolean hideAddPayment;
  private boolean hideDeletePayment;
  /**
   * Grows with each confirmed removal. The whole list goes into the result intent each time, so
   * the caller receives every method removed while this screen was open.
   */
  private ArrayList<PaymentMethod> deletedPayments = new ArrayList<>();
  // 1 = loading payment methods, 2 = removing a payment method
  private int requestAction = 1;
  private String organizationUuid;
  /**
   * Set by swipe-to-refresh so analytics report a refresh as 1 instead of 0. setCards clears it
   * only on its non-auto-load path, because the auto-load path returns early.
   */
  private boolean refreshRequested = false;
  /**
   * Reported by the presenter and handed to the sort comparator in setCards, so its value when the
   * list loads takes part in the sort.
   */
  private boolean googlePayReady;
  /**
   * Label of the last confirmed removal ("card" or "paypal"). logFailureAnalytics reads it when
   * requestAction is 2.
   */
  private String removedPaymentType = null;
  /**
   * When true, a row selection goes to the presenter as the new default instead of being returned,
   * and setCards lists optional single methods only when they have a uuid.
   */
  private boolean selectDefaultMode = false;

  @Override
  protected void setDataThemeColors() {
  }

  @Override
  protected void setAccentThemeColors() {
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_payments;
  }

  @Override
  protected void onInject() {
    CustomerMobileApp.Companion.getComponent().inject(this);
  }

  /**
   * Starts a full load. Setting requestAction to 1 makes any failure log as a load failure. The
   * add button is hidden here, and showFloatingActionButton or the auto-load path of setCards
   * shows it again.
   */
  @Override
  protected void onOnline() {
    showLoading();
    requestAction = 1;
    presenter.loadPayments(organizationUuid, autoLoad, reloadingWallet);
    presenter.loadAcceptedPaymentMethod(organizationUuid);
    addPaymentMethodButton.setVisibility(View.GONE);
  }

  @Override
  protected void onOffline() {
    emptyStateLayout.showError(R.drawable.error_material, R.string.network_connectivity_error, R.string.network_connectivity_error_message);
  }

  @Override
  public Payments.Presenter createPresenter() {
    return presenter;
  }

  @Override
  protected void setBackgroundThemeColors() {
  }

  /**
   * All launch options are read before the adapter is built, because the adapter takes
   * splitPayment, selectedCards, hideDeletePayment and selectDefaultMode in its constructor. Later
   * changes to these fields reach the list only through a new adapter. The Google Pay client is
   * created before readiness is queried.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    organizationUuid = getActivity().getIntent().getStringExtra("organization_UUID");
    presenter.createGoolglePayClient(getActivity());
    presenter.isGoolePayReady();
    shoppingCartIntent = getActivity().getIntent().getBooleanExtra("shopping_cart_intent", false);
    splitPayment = getActivity().getIntent().getBooleanExtra("split_payment", false);
    reloadingWallet = getActivity().getIntent().getBooleanExtra("reloading_wallet", false);
    autoLoad = getActivity().getIntent().getBooleanExtra("AUTOLOAD", false);
    hideAddPayment = getActivity().getIntent().getBooleanExtra("HIDE_ADD_PAYMENT", false);
    hideDeletePayment = getActivity().getIntent().getBooleanExtra("HIDE_DELETE_PAYMENT", false);
    // Keeps the empty default list when the extra is absent, so the adapter never receives a
    // missing list from here.
    if (getActivity().getIntent().getParcelableArrayListExtra("selected_card") != null) {
      selectedCards = getActivity().getIntent().getParcelableArrayListExtra("selected_card");
    }
    paymentsAdapter = new PaymentsAdapter(confHelper, this, splitPayment, getActivity().getApplicationContext(), selectedCards, hideDeletePayment, selectDefaultMode);
    recyclerView.setAdapter(paymentsAdapter);
    showLoading();
    // Split payment shows an info text, and setCards then lists cards only.
    if (splitPayment) {
      textViewInfo.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    setSwipeRefreshLayoutListener();
  }

  private void setSwipeRefreshLayoutListener() {
    // Set again on every resume. A pull reloads the methods but not the accepted types, and marks
    // the load as a refresh for analytics.
    swipeRefreshLayout.setOnRefreshListener(() -> {
      requestAction = 1;
      refreshRequested = true;
      presenter.loadPayments(organizationUuid, autoLoad, reloadingWallet);
    });
  }

  /**
   * Opens either the method picker (request 108) or the card form (request 102). Example:
   * paypalAvailable true, autoLoad false, reloadingWallet true, accepted [card, walletpay,
   * paypal]; walletpay is removed and the picker opens with [card, paypal]. With autoLoad true,
   * the picker opens only if "paypal" is accepted, and then without walletpay and googlepay;
   * otherwise the card form opens.
   */
  @OnClick(R.id.addPaymentMethodButton)
  public void addCard() {
    analyticsPlatformAdapter.addPaymentSelected("payment");
    if (paypalAvailable && !autoLoad) {
      Intent intent = new Intent(getActivity(), AddPaymentMethodsActivity.class);
      if (reloadingWallet) {
        // These removals change the stored acceptedPayments list itself, so later launches from
        // this screen see the trimmed list.
        acceptedPayments.remove("walletpay");
      }
      if (splitPayment) {
        acceptedPayments.remove("paypal");
      }
      intent.putStringArrayListExtra("accepted_payments", acceptedPayments);
      startActivityForResult(intent, 108);
    } else {
      if (autoLoad) {
        if (acceptedPayments.contains("paypal")) {
          Intent intent = new Intent(getActivity(), AddPaymentMethodsActivity.class);
          acceptedPayments.remove("walletpay");
          acceptedPayments.remove("googlepay");
          intent.putStringArrayListExtra("accepted_payments", acceptedPayments);
          startActivityForResult(intent, 108);
        } else {
          addCardRequest();
        }
      } else {
        addCardRequest();
      }
    }
  }

  /**
   * The shopping-cart flag is read directly from the activity intent rather than from the field.
   * When the card form returns, request code 102 triggers a reload in onActivityResult.
   */
  private void addCardRequest() {
    Intent intent = new Intent(getActivity(), AddPaymentCardActivity.class);
    intent.putStringArrayListExtra("accepted_payments", acceptedPayments);
    intent.putExtra("shopping_cart_intent", getActivity().getIntent().getBooleanExtra("shopping_cart_intent", false));
    startActivityForResult(intent, 102);
  }

  /**
   * Passes the click to the presenter without changing any local state.
   */
  @OnClick(R.id.changeDefaultPaymentButton)
  public void changeDefaultPayment(View view) {
    presenter.onChangeDefaultPaymentButtonClick();
  }

  /**
   * Shows a non-cancelable dialog whose OK button finishes the activity. If alertDialog is already
   * showing, the error goes into the empty-state layout instead, so two dialogs never stack.
   */
  @Override
  public void showSessionExpiredError(String errorMessage) {
    addPaymentMethodButton.setVisibility(View.GONE);
    // The analytics event depends on requestAction: a failed load or a failed removal.
    logFailureAnalytics("Session expired");
    if (alertDialog == null || !alertDialog.isShowing()) {
      new MaterialDialog.Builder(getContext())
          .title(R.string.popup_error)
          .content(errorMessage)
          .cancelable(false)
          .positiveText(R.string.ok)
          .positiveColor(confHelper.getDataThemeAccentColor())
          .onPositive((dialog, which) -> {
            dialog.dismiss();
            getActivity().finish();
          })
          .show();
    } else {
      emptyStateLayout.showError(R.drawable.error_material, R.string.popup_error, "");
    }
  }

  @Override
  public void closeSession() {
    getActivity().onBackPressed();
  }

  @Override
  public void showDeviceTimeError() {
    addPaymentMethodButton.setVisibility(View.GONE);
    emptyStateLayout.showError(R.drawable.error_material, R.string.device_time_error, R.string.device_time_error_message);
    logFailureAnalytics(getString(R.string.device_time_error));
  }

  /**
   * Stops the refresh spinner so a pull that ends in this error does not keep spinning. The body
   * text comes from the SDK's resources.
   */
  @Override
  public void showDeviceLostOrStolenError() {
    logFailureAnalytics(getString(R.string.device_lost_stolen_title));
    addPaymentMethodButton.setVisibility(View.GONE);
    swipeRefreshLayout.setRefreshing(false);
    emptyStateLayout.showError(R.drawable.error_material, R.string.device_lost_stolen_title, co.tallato.sdk.R.string.device_lost_stolen_body);
  }

  /**
   * Clears the swipe spinner before delegating to the inherited error dialog.
   */
  @Override
  public void showDefaultError(String errorMessage) {
    swipeRefreshLayout.setRefreshing(false);
    showDefaultErrorDialog(errorMessage);
  }

  /**
   * Does nothing when the fragment is detached. A null isLoadingMoneyAllowed counts as allowed,
   * and only an explicit false shows the blocking dialog. Request code 113 reloads the list on
   * return.
   */
  @Override
  public void onClickLoadMoney(Wallet wallet) {
    if (getActivity() != null) {
      if (wallet.isLoadingMoneyAllowed() != null && !wallet.isLoadingMoneyAllowed()) {
        showLoadingMoneyNotAllowedDialog();
      } else {
        Intent intent = new Intent(getActivity(), LoadMoneyWalletActivity.class);
        intent.putExtra("wallet", wallet);
        startActivityForResult(intent, 113);
      }
    }
  }

  /**
   * Logs through logFailureAnalytics, so the event follows requestAction. The overload below that
   * takes a message always logs a load failure, and it always reports 0 as the refresh flag.
   */
  @Override
  public void showLoadingPaymentMethodsErrorDialog() {
    swipeRefreshLayout.setRefreshing(false);
    logFailureAnalytics("");
    new MaterialDialog.Builder(getContext())
        .title(R.string.payment_popup_something_happened)
        .content(R.string.payment_popup_could_not_load)
        .positiveText(R.string.ok)
        .positiveColor(confHelper.getDataThemeAccentColor())
        .onPositive((dialog, which) -> dialog.dismiss())
        .show();
  }

  @Override
  public void showLoadingPaymentMethodsErrorDialog(String errorMessage) {
    swipeRefreshLayout.setRefreshing(false);
    analyticsPlatformAdapter.paymentMethodsLoaded(0, 0, "failure", errorMessage);
    new MaterialDialog.Builder(getContext())
        .title(R.string.payment_popup_something_happened)
        .content(errorMessage)
        .positiveText(R.string.ok)
        .positiveColor(confHelper.getDataThemeAccentColor())
        .onPositive((dialog, which) -> dialog.dismiss())
        .show();
  }

  @Override
  public void showDeletingPaymentMethodsErrorDialog() {
  }

  /**
   * The confirmation title and body both format the card's type name and last four digits. On OK,
   * requestAction becomes 2 so failures log as removals, the list shows a loading state, and the
   * presenter is asked to delete. Result 103 is set in the same handler with every deletion so
   * far.
   */
  @Override
  public void onDeleteCard(Card card) {
    String popupTitle = String.format(getContext().getString(R.string.payment_popup_remove_card_title), card.getTypeName(), card.getLastFour());
    String popupContent = String.format(getContext().getString(R.string.payment_popup_remove_card_content), card.getTypeName(), card.getLastFour());
    new MaterialDialog.Builder(getContext())
        .title(popupTitle)
        .content(popupContent)
        .positiveText(R.string.ok)
        .positiveColor(confHelper.getDataThemeAccentColor())
        .onPositive((dialog, which) -> {
          dialog.dismiss();
          requestAction = 2;
          emptyStateLayout.showLoading(R.drawable.ic_payment_card_filled, popupTitle);
          presenter.deletePayments(card);
          deletedPayments.add(card);
          removedPaymentType = "card";
          Intent intent = new Intent();
          intent.putParcelableArrayListExtra("deleted_payment", deletedPayments);
          getActivity().setResult(103, intent);
        })
        .negativeText(R.string.popup_cancel)
        .onNegative((dialog, which) -> dialog.dismiss())
        .show();
  }

  /**
   * Follows the card-removal flow, except that no loading state is shown and the message names the
   * account's email.
   */
  @Override
  public void onDeletePaypal(BraintreePaypalPaymentMethod paypalPaymentMethod) {
    String title = getContext().getString(R.string.payment_remove_paypal_title);
    String content = String.format(getContext().getString(R.string.payment_remove_paypal_content), paypalPaymentMethod.getEmail());
    new MaterialDialog.Builder(getContext())
        .title(title)
        .content(content)
        .positiveText(R.string.ok)
        .positiveColor(confHelper.getDataThemeAccentColor())
        .onPositive((dialog, which) -> {
          dialog.dismiss();
          requestAction = 2;
          presenter.deletePayPalAccount(paypalPaymentMethod);
          deletedPayments.add(paypalPaymentMethod);
          removedPaymentType = "paypal";
          Intent intent = new Intent();
          intent.putParcelableArrayListExtra("deleted_payment", deletedPayments);
          getActivity().setResult(103, intent);
        })
        .negativeText(R.string.popup_cancel)
        .onNegative((dialog, which) -> dialog.dismiss())
        .show();
  }

  /**
   * In default mode, only the first selected method is used, together with the full list.
   * Otherwise a selection returns result 103 and finishes the activity only when the screen was
   * opened from the shopping cart; elsewhere it is ignored.
   */
  @Override
  public void onSelectPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
    if (selectDefaultMode) {
      presenter.onDefaultPaymentSelectionChange(paymentMethods.get(0), this.paymentMethods);
    } else {
      if (shoppingCartIntent) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_card", paymentMethods);
        getActivity().setResult(103, intent);
        getActivity().finish();
      }
    }
  }

  /**
   * Turns the presenter's Data into the adapter list. Auto-load lists only cards and PayPal, then
   * returns. Otherwise the empty state appears when nothing is present outside split payment, or
   * when split payment has no cards. In every other case cards, PayPal, the optional single
   * methods and stored wallets are gathered, sorted, and the header is inserted.
   */
  @Override
  public void setCards(Data data, OtherPaymentsHeader header, int headerPosition) {
    swipeRefreshLayout.setRefreshing(false);
    if (autoLoad) {
      if (data.cards.isEmpty() && data.paypalList.isEmpty()) {
        emptyStateLayout.showEmpty(R.drawable.ic_payment_card_filled, R.string.payment_you_have_no_pay_methods, R.string.payment_no_pay_method_desc);
        analyticsPlatformAdapter.paymentMethodsLoaded(0, refreshRequested ? 1 : 0, "success", getString(R.string.payment_you_have_no_pay_methods));
      } else {
        emptyStateLayout.showContent();
        paymentMethods.clear();
        paymentMethods.addAll(data.cards);
        paymentMethods.addAll(data.paypalList);
        Collections.sort(paymentMethods, new PaymentMethodOrderComparator(googlePayReady));
        paymentsAdapter.setPaymentMethods(paymentMethods);
        if (hideAddPayment) {
          addPaymentMethodButton.setVisibility(View.GONE);
        } else {
          addPaymentMethodButton.setVisibility(View.VISIBLE);
        }
        analyticsPlatformAdapter.paymentMethodsLoaded(paymentMethods.size(), refreshRequested ? 1 : 0, "success", "");
      }
      // Returns before refreshRequested is reset at the end of the method.
      return;
    } else if ((data.cards.isEmpty() && (data.paypalList == null || data.paypalList.isEmpty())
                   && data.ideal == null
                   && data.googlePay == null
                   && data.payNearMe == null
                   && data.dotPay == null
                   && data.incomm == null
                   && data.storedWallets == null
                   && data.stripe == null
                   && !splitPayment)
                 ) {
      emptyStateLayout.showEmpty(R.drawable.ic_payment_card_filled, R.string.payment_you_have_no_pay_methods, R.string.payment_no_pay_method_desc);
      analyticsPlatformAdapter.paymentMethodsLoaded(0, refreshRequested ? 1 : 0, "success", getString(R.string.payment_you_have_no_pay_methods));
    } else if (data.cards.isEmpty() && splitPayment) {
      emptyStateLayout.showEmpty(R.drawable.ic_payment_card_filled, R.string.payment_you_have_no_pay_methods, R.string.payment_no_pay_method_desc);
      analyticsPlatformAdapter.paymentMethodsLoaded(0, refreshRequested ? 1 : 0, "success", getString(R.string.payment_you_have_no_pay_methods));
    } else {
      emptyStateLayout.showContent();
      paymentMethods.clear();
      // Split payment adds cards only; every later addition is guarded by !splitPayment.
      if (data.cards != null && !data.cards.isEmpty()) {
        paymentMethods.addAll(data.cards);
      }
      if (!splitPayment && data.paypalList != null && !data.paypalList.isEmpty()) {
        paymentMethods.addAll(data.paypalList);
      }
      if (!splitPayment && data.ideal != null) {
        // In select-default mode, a single method without a uuid is skipped; the same rule applies
        // to each optional method below.
        if (selectDefaultMode) {
          if (data.ideal.getUuid() != null) {
            paymentMethods.add(data.ideal);
          }
        } else {
          paymentMethods.add(data.ideal);
        }
      }
      if (!splitPayment && data.payNearMe != null) {
        if (selectDefaultMode) {
          if (data.payNearMe.getUuid() != null) {
            paymentMethods.add(data.payNearMe);
          }
        } else {
          paymentMethods.add(data.payNearMe);
        }
      }
      if (!splitPayment && data.incomm != null) {
        if (selectDefaultMode) {
          if (data.incomm.getUuid() != null) {
            paymentMethods.add(data.incomm);
          }
        } else {
          paymentMethods.add(data.incomm);
        }
      }
      if (!splitPayment && data.googlePay != null) {
        if (selectDefaultMode) {
          if (data.googlePay.getUuid() != null) {
            paymentMethods.add(data.googlePay);
          }
        } else {
          paymentMethods.add(data.googlePay);
        }
      }

      if (!splitPayment && data.stripe != null) {
        if (selectDefaultMode) {
          if (data.stripe.getUuid() != null) {
            paymentMethods.add(data.stripe);
          }
        } else {
          paymentMethods.add(data.stripe);
        }
      }

      if (!splitPayment && data.dotPay != null) {
        if (selectDefaultMode) {
          if (data.dotPay.getUuid() != null) {
            paymentMethods.add(data.dotPay);
          }
        } else {
          paymentMethods.add(data.dotPay);
        }
      }

      // Wallets are left out while a wallet is being reloaded, and an empty wallet list adds
      // nothing.
      if (!splitPayment && !reloadingWallet && data.storedWallets != null && data.storedWallets.getWallets().size() > 0) {
        paymentMethods.addAll(data.storedWallets.getWallets());
      }

      // The analytics count is taken after sorting and before the header is inserted, so the
      // header is never counted. Example: 2 cards and 1 wallet log 3 even when a header follows.
      Collections.sort(paymentMethods, new PaymentMethodOrderComparator(googlePayReady));
      analyticsPlatformAdapter.paymentMethodsLoaded(paymentMethods.size(), refreshRequested ? 1 : 0, "success", "");
      // headerPosition indexes the sorted list, so it must lie between 0 and the list size, or
      // List.add throws.
      if (header != null) {
        paymentMethods.add(headerPosition, header);
      }
      paymentsAdapter.setPaymentMethods(paymentMethods);
    }
    if (refreshRequested) {
      refreshRequested = false;
    }
  }

  @Override
  public void setChangePaymentMethodButtonLabel(int labelResource) {
    buttonChangeDefaultPayment.setText(getString(labelResource));
  }

  @Override
  public void setGooglePayReady(boolean googlePayReady) {
    this.googlePayReady = googlePayReady;
  }

  /**
   * Gives the presenter's list straight to the adapter and leaves the paymentMethods field
   * unchanged.
   */
  @Override
  public void refreshPaymentList(List<PaymentMethod> paymentMethods) {
    paymentsAdapter.setPaymentMethods(paymentMethods);
  }

  /**
   * A new adapter is built because the mode, the split flag and delete visibility are constructor
   * arguments. Both mode setters pass split as false and deletion as hidden, whatever the launch
   * options were.
   */
  @Override
  public void setSelectDefaultPaymentMode() {
    selectDefaultMode = true;
    paymentsAdapter = new PaymentsAdapter(confHelper, this, false, getActivity().getApplicationContext(), selectedCards, true, selectDefaultMode);
    recyclerView.setAdapter(paymentsAdapter);
  }

  @Override
  public void setNormalModePaymentMode() {
    selectDefaultMode = false;
    paymentsAdapter = new PaymentsAdapter(confHelper, this, false, getActivity().getApplicationContext(), selectedCards, true, selectDefaultMode);
    recyclerView.setAdapter(paymentsAdapter);
  }

  /**
   * Stores the list the add flows read from, and sets paypalAvailable (the add flow opens the
   * method picker) when any entry contains "paypal", or "walletpay" unless a wallet is being
   * reloaded. If commuter benefit funds are allowed, paypalAvailable is set regardless of the
   * list.
   */
  @Override
  public void setAcceptedPaymentMethods(ArrayList<String> acceptedPayments) {
    this.acceptedPayments = acceptedPayments;
    // The loop stops at the first match. While a wallet is reloaded, a "walletpay" entry is
    // skipped but a later "paypal" still counts. Example: ["card", "walletpay"] with
    // reloadingWallet true leaves paypalAvailable unchanged. The check uses contains, so any entry
    // holding either word matches.
    if (!confHelper.isCommuterBenefitsFundsAllowed()) {
      for (String payment : acceptedPayments) {
        if (!reloadingWallet && payment.contains("walletpay")) {
          paypalAvailable = true;
          break;
        }
        if (payment.contains("paypal")) {
          paypalAvailable = true;
          break;
        }
      }
    } else {
      paypalAvailable = true;
    }
  }

  @Override
  public void showDefaultPaymentViews(boolean isDefaultPaymentMethodAvailable, boolean isPaymentSelectionVisible) {
    // The default-payment block is always shown; the two flags only toggle its header and its
    // change button.
    linearLayoutDefaultPayment.setVisibility(View.VISIBLE);
    textViewDefaultPaymentHeader.setVisibility(isDefaultPaymentMethodAvailable ? View.VISIBLE : View.GONE);
    buttonChangeDefaultPayment.setVisibility(isPaymentSelectionVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Reloads the methods without fetching the accepted types again. onActivityResult uses it after
   * the add and load-money screens return.
   */
  @Override
  public void requestRestart() {
    showLoading();
    requestAction = 1;
    presenter.loadPayments(organizationUuid, autoLoad, reloadingWallet);
  }

  @Override
  public void showDefaultPaymentMethodNotAvailable() {
    textViewNoDefaultPayment.setVisibility(View.VISIBLE);
  }

  private void showAddCardSuccessDialog() {
    new MaterialDialog.Builder(getContext())
        .title(R.string.payment_popup_new_card_added_title)
        .content(R.string.payment_popup_new_card_added_message)
        .positiveText(R.string.ticket_storage_popup_confirm)
        .positiveColor(confHelper.getDataThemeAccentColor())
        .onPositive((dialog, which) -> dialog.dismiss())
        .show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The reload runs only when online. The success dialog needs result code 700 and the
    // credit-card alert setting, and it is checked whether or not the device is online.
    if (requestCode == 102 || requestCode == 108 || requestCode == 113) {
      if (isOnline()) {
        requestRestart();
      }
      if (resultCode == 700 && confHelper.isCreditCardAlertMessageEnabled()) {
        showAddCardSuccessDialog();
      }
    }
  }

  private void logFailureAnalytics(String reason) {
    // Any requestAction other than 1 logs a removal failure with removedPaymentType, which stays
    // null until a removal is confirmed.
    if (requestAction == 1) {
      analyticsPlatformAdapter.paymentMethodsLoaded(0, refreshRequested ? 1 : 0, "failure", reason);
    } else {
      analyticsPlatformAdapter.paymentMethodRemoved(removedPaymentType, "failure", reason);
    }
  }

  @Override
  public void logPaymentMethodRemovedAnalyticsEvent(String analyticsPaymentTypeLabel, String analyticsResultLabel, String analyticsReason) {
    analyticsPlatformAdapter.paymentMethodRemoved(analyticsPaymentTypeLabel, analyticsResultLabel, analyticsReason);
  }

  @Override
  public void showFloatingActionButton() {
    // The HIDE_ADD_PAYMENT launch option overrides the presenter's request to show the button.
    if (!hideAddPayment) {
      addPaymentMethodButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showAppUpdateDialog(String message) {
    // Replaces the list area with an error state, then lets the parent class show the update
    // dialog.
    emptyStateLayout.showError(R.drawable.error_material, R.string.popup_error, "");
    super.showAppUpdateDialog(message);
  }

  private void showLoadingMoneyNotAllowedDialog() {
    new MaterialDialog.Builder(getContext())
        .title(R.string.payment_load_money_not_allowed_dialog_title)
        .content(R.string.payment_load_money_not_allowed_dialog_body)
        .positiveText(R.string.ok)
        .positiveColor(confHelper.getDataThemeAccentColor())
        .onPositive((dialog, which) -> dialog.dismiss())
        .show();
  }

  private void showLoading() {
    // Used by onViewCreated, onOnline and requestRestart before each load.
    emptyStateLayout.showLoading(R.drawable.ic_payment_card_filled, R.string.payment_loading_payment_methods);
  }
}
