package co.tallato.payment_methods;

import android.content.Context;

import co.tallato.helpers.ConfHelper;
import co.tallato.sdk.Helpers.PaymentMethod;
import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod;
import co.tallato.sdk.model.payment_methods.Card;
import co.tallato.sdk.model.payment_methods.Wallet;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment methods list: one row type per kind of method (cards, Google Pay, iDEAL, DotPay,
 * PayNearMe, cash at a retailer, Stripe, wallets) and the "other payment methods" header. In
 * default-selection mode the rows show radio buttons instead of their actions.
 */
public class PaymentsAdapter extends ListDelegationAdapter<List<PaymentMethod>> {

    /**
     * What the rows report back to the screen.
     */
    public interface Callback {
        void onDeleteCard(Card card);

        void onDeletePaypal(BraintreePaypalPaymentMethod paypalPaymentMethod);

        void onSelectPaymentMethods(ArrayList<PaymentMethod> paymentMethods);

        void onClickLoadMoney(Wallet wallet);
    }

    public PaymentsAdapter(ConfHelper confHelper, Callback callback, boolean splitPayment, Context context,
                           ArrayList<PaymentMethod> selectedMethods, boolean hideDelete, boolean selectDefaultPaymentMethod) {
        delegatesManager
                .addDelegate(new CardAdapterDelegate(confHelper, callback, context, splitPayment, selectedMethods,
                        hideDelete, selectDefaultPaymentMethod))
                .addDelegate(new GooglePayAdapterDelegate(confHelper, callback, selectDefaultPaymentMethod))
                .addDelegate(new IdealAdapterDelegate(confHelper, callback, selectDefaultPaymentMethod))
                .addDelegate(kotlinDelegate(new DotPayAdapterDelegate(confHelper, callback, selectDefaultPaymentMethod)))
                .addDelegate(kotlinDelegate(new PayNearMeAdapterDelegate(confHelper, callback, selectDefaultPaymentMethod)))
                .addDelegate(kotlinDelegate(new IncommDelegate(confHelper, callback, selectDefaultPaymentMethod)))
                .addDelegate(kotlinDelegate(new StripeAdapterDelegate(confHelper, callback, selectDefaultPaymentMethod)))
                .addDelegate(kotlinDelegate(new WalletAdapterDelegate(confHelper, callback, selectDefaultPaymentMethod)))
                .addDelegate(kotlinDelegate(new OtherPaymentMethodsHeaderAdapterDelegate()));
        setItems(new ArrayList<>());
    }

    /**
     * The Kotlin delegates reach Java typed as AdapterDelegate<List<? extends PaymentMethod>>; they
     * read the same list as the Java ones, so they are handed to the manager under its item type.
     */
    @SuppressWarnings("unchecked")
    private static AdapterDelegate<List<PaymentMethod>> kotlinDelegate(AdapterDelegate<? extends List<? extends PaymentMethod>> delegate) {
        return (AdapterDelegate<List<PaymentMethod>>) (AdapterDelegate<?>) delegate;
    }

    /**
     * Shows [paymentMethods] in the given order.
     */
    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        setItems(new ArrayList<>(paymentMethods));
        notifyDataSetChanged();
    }
}
