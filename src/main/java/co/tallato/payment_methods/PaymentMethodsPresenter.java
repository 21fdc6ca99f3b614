/*
 * Fetches payment data from BMNetwork for one organization uuid and forwards the outcome to its
 * attached view. The constructor has the app component fill bmNetwork, so the field is set before
 * loadPaymentMethods runs. loadPaymentMethods shows loading. The callback then sends a Data
 * response to setPaymentMethods, server and unexpected errors to showError, and device-time errors
 * to their dialog.
 */
package co.tallato.payment_methods;

import co.tallato.CustomerMobileApp;
import co.tallato.mvp.MvpBasePresenter;
import co.tallato.mvp.MvpView;
import co.tallato.sdk.BMError;
import co.tallato.sdk.model.common.Data;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.sdk.network_impl.BaseNetworkRequestCallback;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Loads the user's saved payment methods through the SDK network layer for
 * {@link PaymentMethodsFragment}.
 */
public class PaymentMethodsPresenter extends MvpBasePresenter<PaymentMethodsPresenter.View> {

    public interface View extends MvpView {
        void showLoading();

        void setPaymentMethods(Data data);

        void showError(String message);

        void showDeviceTimeErrorDialog();
    }

    @Inject
    BMNetwork bmNetwork;

    public PaymentMethodsPresenter() {
        CustomerMobileApp.Companion.getAppComponent().inject(this);
    }

    void loadPaymentMethods(String organizationUuid) {
        // Each view call is guarded because the response can arrive after the view detaches. The
        // request itself is sent even when no view is attached.
        if (isViewAttached()) {
            getView().showLoading();
        }
        bmNetwork.getPaymentMethods(organizationUuid, new BaseNetworkRequestCallback() {
            @Override
            public void onNetworkRequestSuccessWithResponse(Object response) {
                if (isViewAttached()) {
                    // The single-object callback carries the payload, which is cast to Data. The
                    // list variant below is ignored.
                    getView().setPaymentMethods((Data) response);
                }
            }

            @Override
            public <T> void onNetworkRequestSuccessWithResponse(ArrayList<T> responses) {
            }

            @Override
            public void onNetworkRequestSuccessWithError(BMError error) {
                if (isViewAttached()) {
                    // A null error becomes a null message, which the fragment replaces with its
                    // generic could-not-load text.
                    getView().showError(error != null ? error.getMessage() : null);
                }
            }

            @Override
            public void onNetworkRequestSuccessWithUnexpectedError() {
                if (isViewAttached()) {
                    getView().showError(null);
                }
            }

            @Override
            public void onNetworkRequestSuccessfullyCompleted() {
            }

            @Override
            public void onNetworkRequestSuccessWithDeviceTimeError() {
                if (isViewAttached()) {
                    getView().showDeviceTimeErrorDialog();
                }
            }
        });
    }
}
