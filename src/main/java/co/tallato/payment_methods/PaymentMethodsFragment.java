/*
 * Shows the user's saved cards and PayPal accounts in a RecyclerView, switching an
 * EmptyStateLayout between loading, empty, error and content states. Dagger fills confHelper in
 * onInject, and createPresenter builds one PaymentMethodsPresenter that the fragment keeps.
 * onOnline starts the load, and the presenter calls back showLoading, then setPaymentMethods or
 * showError. setPaymentMethods merges and sorts the lists before handing them to the adapter built
 * in onViewCreated.
 */
package co.tallato.payment_methods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.tallato.CustomerMobileApp;
import co.tallato.base.BaseMvpFragment;
import co.tallato.helpers.ConfHelper;
import co.tallato.nywaterway.R;
import co.tallato.sdk.Helpers.PaymentMethod;
import co.tallato.sdk.model.common.Data;
import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod;
import co.tallato.sdk.model.payment_methods.Card;
import co.tallato.sdk.model.payment_methods.Wallet;
import co.tallato.widgets.emptystateview.EmptyStateLayout;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

/**
 * A read-only list of the user's saved payment methods of the organization in the
 * "organization_UUID" extra, loaded through the SDK network layer.
 */
public class PaymentMethodsFragment extends BaseMvpFragment<PaymentMethodsPresenter.View, PaymentMethodsPresenter>
        implements PaymentMethodsPresenter.View, PaymentsAdapter.Callback {

    @Inject
    ConfHelper confHelper;

    private PaymentMethodsPresenter presenter;
    private PaymentsAdapter paymentsAdapter;

    public static PaymentMethodsFragment newInstance() {
        return new PaymentMethodsFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_payment_methods;
    }

    @Override
    protected void onInject() {
        CustomerMobileApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public PaymentMethodsPresenter createPresenter() {
        // Built once and reused, so repeated createPresenter calls return the same instance that
        // onOnline later calls.
        if (presenter == null) {
            presenter = new PaymentMethodsPresenter();
        }
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewPaymentMethods);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list and receives the application context rather than
        // the fragment. setPaymentMethods fills it once data arrives.
        paymentsAdapter = new PaymentsAdapter(confHelper, this, false, requireContext().getApplicationContext(),
                new ArrayList<>(), true, false);
        recyclerView.setAdapter(paymentsAdapter);
    }

    /**
     * Looked up on each call, so it only works while the fragment has a view, because requireView
     * throws otherwise.
     */
    private EmptyStateLayout emptyStateLayout() {
        return requireView().findViewById(R.id.emptyStateLayout);
    }

    @Override
    public void showLoading() {
        emptyStateLayout().showLoading(R.drawable.ic_payment_card_filled, R.string.payment_loading_payment_methods);
    }

    @Override
    public void setPaymentMethods(Data data) {
        // Cards come first, then PayPal accounts, and a null list from either getter is skipped.
        // For example, two cards and a null PayPal list give a two-entry list.
        ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
        if (data.getCards() != null) {
            paymentMethods.addAll(data.getCards());
        }
        if (data.getPaypalList() != null) {
            paymentMethods.addAll(data.getPaypalList());
        }
        // Returns before sorting, so the adapter keeps whatever list it held before.
        if (paymentMethods.isEmpty()) {
            emptyStateLayout().showEmpty(R.drawable.ic_payment_empty, R.string.payment_you_have_no_pay_methods,
                    R.string.payment_no_pay_method_desc);
            return;
        }
        Collections.sort(paymentMethods, new PaymentMethodOrderComparator(false));
        paymentsAdapter.setPaymentMethods(paymentMethods);
        emptyStateLayout().showContent();
    }

    @Override
    public void showError(String message) {
        emptyStateLayout().showContent();
        // showContent clears the loading state first. A null or empty message falls back to the
        // generic could-not-load text.
        showDefaultErrorDialog(TextUtils.isEmpty(message) ? getString(R.string.payment_popup_could_not_load) : message);
    }

    @Override
    protected void onOnline() {
        String organizationUuid = requireActivity().getIntent().getStringExtra("organization_UUID");
        // An organization_UUID extra on the host activity's intent takes precedence, and without
        // it the configured organization is used. This relies on createPresenter having already
        // set presenter.
        presenter.loadPaymentMethods(organizationUuid != null ? organizationUuid : confHelper.getOrganizationUuid());
    }

    @Override
    protected void onOffline() {
        // Only the empty-state view changes, and this method sends no request.
        emptyStateLayout().showError(R.drawable.error_material, R.string.network_connectivity_error,
                R.string.network_connectivity_error_message);
    }

    @Override
    protected void setAccentThemeColors() {
    }

    @Override
    protected void setBackgroundThemeColors() {
    }

    @Override
    protected void setDataThemeColors() {
    }

    /**
     * The adapter callbacks are empty here, so delete, selection and load-money actions from rows
     * change nothing on this screen.
     */
    @Override
    public void onDeleteCard(Card card) {
    }

    @Override
    public void onDeletePaypal(BraintreePaypalPaymentMethod paypalPaymentMethod) {
    }

    @Override
    public void onSelectPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
    }

    @Override
    public void onClickLoadMoney(Wallet wallet) {
    }
}
