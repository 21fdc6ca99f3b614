package co.tallato.authentication.voucher_code;

import co.tallato.authentication.BaseFormlyPresenter;

/**
 * The voucher code screen as its presenter sees it: the Formly calls, plus the success that opens
 * the tickets.
 */
public interface VoucherCode$View extends BaseFormlyPresenter.FormlyView {

    void submitVoucherCodeSuccessFull();
}
