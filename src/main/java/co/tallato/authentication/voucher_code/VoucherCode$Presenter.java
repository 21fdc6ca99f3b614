/*
 * Drives the voucher code form. loadForms reads the form definitions from the configuration helper
 * through the shared scheduler setup and hands a non-empty list to the attached view.
 * submitVoucherCode sends the current form model, which the view keeps up to date through
 * updateFormlyModel, to the use case, then reports loading, errors or success back to the view.
 * Work added to subscriptions lives until destroy clears it.
 */
package co.tallato.authentication.voucher_code;

import co.tallato.authentication.BaseFormlyPresenter;
import co.tallato.domain.interactor.authentication.SubmitVoucherCode;
import co.tallato.domain.interactor.authentication.SubmitVoucherCodeRequestValues;
import co.tallato.domain.model.common.BMResponse;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxUtils;
import co.tallato.sdk.passcache.PassCacheManager;

import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;

import timber.log.Timber;

public class VoucherCode$Presenter extends BaseFormlyPresenter<VoucherCode$View> {

    private final SubmitVoucherCode submitVoucherCodeUseCase;

    public VoucherCode$Presenter(ConfHelper confHelper,
                                 RxUtils rxUtils,
                                 SubmitVoucherCode submitVoucherCode) {
        super(confHelper, rxUtils);
        this.submitVoucherCodeUseCase = submitVoucherCode;
    }

    void destroy() {
        subscriptions.clear();
    }

    void loadForms() {
        // An empty list is dropped by the filter, so setForms is not called for it. Errors are
        // logged in doOnError, and the empty subscriber callbacks keep them from being rethrown.
        subscriptions.add(Observable.fromCallable(confHelper::getVoucherCodeForms)
                .filter(list -> !list.isEmpty())
                .compose(rxUtils.applySchedulers())
                .doOnNext(forms -> {
                    // The view may have detached while the forms were loading, hence the check.
                    if (isViewAttached()) {
                        getView().setForms(forms);
                    }
                })
                .doOnError(Timber::e)
                .subscribe(forms -> { }, throwable -> { }));
    }

    void submitVoucherCode() {
        if (isViewAttached()) { getView().showLoading(); }
        // This call is not added to subscriptions, so destroy() does not stop it. The success path
        // checks for a view before updating it.
        submitVoucherCodeUseCase.singleExecute(new SubmitVoucherCodeRequestValues(formlyModel), new SingleSubscriber<BMResponse>() {
            @Override
            public void onError(Throwable throwable) {
                handleError(throwable);
            }

            @Override
            public void onSuccess(BMResponse bmVoucherResponse) {
                // The pass cache is evicted whether or not a view is still attached. Later pass
                // reads then go past the cache.
                PassCacheManager.get().evictAll();
                if (isViewAttached()) {
                    getView().submitVoucherCodeSuccessFull();
                }
            }
        });
    }
}
