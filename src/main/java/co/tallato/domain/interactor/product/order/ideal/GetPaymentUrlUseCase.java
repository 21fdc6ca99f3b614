/*
 * Runs MakePaymentUseCase's builder and turns the payment map in its response into a ReturnValue
 * for a browser-based payment. The url entry becomes the target address, every other entry is
 * URL-encoded into a query string, and the account number, icon URL and organisation name also go
 * into an IncommBarcodeDetail. The mapping is moved onto subscribeScheduler, and getObservable
 * later moves the result to observeScheduler.
 */
package co.tallato.domain.interactor.product.order.ideal;

import android.app.Application;

import co.tallato.domain.interactor.UseCase;
import co.tallato.domain.interactor.product.order.MakePaymentRequestValues;
import co.tallato.domain.interactor.product.order.MakePaymentUseCase;
import co.tallato.domain.model.incomm.IncommBarcodeDetail;
import co.tallato.domain.repository.ProductRepository;

import java.net.URLEncoder;
import java.util.Iterator;

import rx.Observable;
import rx.Scheduler;

public class GetPaymentUrlUseCase extends UseCase<MakePaymentRequestValues, GetPaymentUrlUseCase.ReturnValue, ProductRepository> {

    /**
     * Used only for its observable builder, so its own getObservable wrapping does not apply.
     */
    private final MakePaymentUseCase makePaymentUseCase;

    public GetPaymentUrlUseCase(ProductRepository repository,
                                Scheduler subscribeOnScheduler,
                                Scheduler observeOnScheduler,
                                Application application,
                                MakePaymentUseCase makePaymentUseCase) {
        super(repository, subscribeOnScheduler, observeOnScheduler, application);

        this.makePaymentUseCase = makePaymentUseCase;
    }

    @Override
    protected Observable<ReturnValue> buildObservable(MakePaymentRequestValues makePaymentRequestValues) {
        // observeOn(subscribeScheduler) makes the map steps below run on the subscribe scheduler,
        // whatever thread the payment call finishes on.
        return makePaymentUseCase.buildObservable(makePaymentRequestValues)
                .observeOn(subscribeScheduler)
                .map(response -> response.getData().getPayment())
                .map(payment -> {
                    StringBuilder queryStrings = new StringBuilder();
                    String url = "";
                    String account_number = "";
                    String icon_url = "";
                    String org_name = "";

                    // A null or empty payment map leaves url and all details as empty strings and
                    // the query string empty.
                    if (payment != null && payment.size() > 0) {
                        url = payment.get("url");
                        account_number = payment.get("account_number");
                        icon_url = payment.get("icon_url");
                        org_name = payment.get("org_name");

                        // Keys come in the map's own iteration order, so the order of query
                        // parameters follows it. For example, {url=u, account_number=12 34,
                        // org_name=A&B} gives url u and query account_number=12+34&org_name=A%26B
                        // if iterated in that order.
                        Iterator i = payment.keySet().iterator();
                        while (i.hasNext()) {
                            String key = (String) i.next();
                            // Only url is left out, so account_number, icon_url and org_name are
                            // sent in the query as well as in the barcode detail.
                            if (!key.equals("url")) {
                                // The separator is added only when an entry precedes this one.
                                if (queryStrings.length() > 0) {
                                    queryStrings.append("&");
                                }
                                // The one-argument URLEncoder.encode uses form encoding with the
                                // platform's default charset, turning spaces into plus signs and
                                // reserved characters such as & into percent escapes.
                                queryStrings.append(String.format("%s=%s", key, URLEncoder.encode(payment.get(key))));
                            }
                        }
                    }

                    // Built even when no payment data was present, so the subscriber always
                    // receives a value for each response.
                    return new ReturnValue(url, queryStrings.toString(), new IncommBarcodeDetail(account_number, icon_url, org_name));

                });
    }


    /**
     * As a non-static inner class, it can only be constructed through an enclosing
     * GetPaymentUrlUseCase instance.
     */
    public class ReturnValue {
        public final String url, queryString;
        public final IncommBarcodeDetail barcodeDetail;

        public ReturnValue(String url, String queryString, IncommBarcodeDetail barcodeDetail) {
            this.url = url;
            this.queryString = queryString;
            this.barcodeDetail = barcodeDetail;
        }
    }
}
