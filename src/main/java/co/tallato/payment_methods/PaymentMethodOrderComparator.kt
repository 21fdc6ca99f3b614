/*
 * Sorts payment methods for display. Methods flagged as default come first, then the rest follow
 * the position ConfHelper gives for each type. The type is found by matching the object's class
 * simple name against PaymentsClassName. ConfHelper is injected from the application component in
 * init, so that component must be ready before a comparator is built. Methods with no match, and
 * GooglePay when it is disabled, get 1000 and sort after the configured ones.
 */
package co.tallato.payment_methods

import co.tallato.CustomerMobileApp
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.model.payment_methods.AbstractPaymentMethod
import co.tallato.sdk.model.payment_methods.PaymentsOrderName

import java.util.Comparator

import javax.inject.Inject

/**
 * When googlePayEnabled is false, GooglePay gets the same 1000 as unmatched methods instead of its
 * configured position.
 */
class PaymentMethodOrderComparator(private val googlePayEnabled: Boolean) : Comparator<PaymentMethod> {

    @Inject
    lateinit var confHelper: ConfHelper

    init {
        CustomerMobileApp
            .appComponent
            .inject(this)
    }

    /**
     * valueOf throws IllegalArgumentException if a non-null method's simple name is not a
     * PaymentsClassName constant. Only null reaches the else branch without a match.
     */
    private fun getOrderOf(paymentMethod: PaymentMethod?): Int {
        // A missing method falls to the else branch
        return when (paymentMethod?.let { PaymentsClassName.valueOf(it.javaClass.simpleName) }) {
            PaymentsClassName.Card -> confHelper.getOrderOf(PaymentsOrderName.card)
            PaymentsClassName.BraintreePaypalPaymentMethod -> confHelper.getOrderOf(PaymentsOrderName.paypal)
            PaymentsClassName.GooglePay -> if (googlePayEnabled) confHelper.getOrderOf(PaymentsOrderName.googlepay) else 1000
            PaymentsClassName.DotPay -> confHelper.getOrderOf(PaymentsOrderName.dotpay)
            PaymentsClassName.Ideal -> confHelper.getOrderOf(PaymentsOrderName.ideal)
            PaymentsClassName.PayNearMe -> confHelper.getOrderOf(PaymentsOrderName.paynearme)
            PaymentsClassName.Wallet -> confHelper.getOrderOf(PaymentsOrderName.wallet)
            PaymentsClassName.Incomm -> confHelper.getOrderOf(PaymentsOrderName.incomm)
            PaymentsClassName.Stripe -> confHelper.getOrderOf(PaymentsOrderName.stripe)
            else -> 1000
        }
    }

    private fun isDefaultPaymentMethod(paymentMethod: PaymentMethod?): Boolean {
        // Null, or an object that is not an AbstractPaymentMethod, counts as not default.
        return (paymentMethod as? AbstractPaymentMethod)?.default ?: false
    }

    /**
     * Default flags are checked before order. With no defaults, orders 2 and 5 give -1, so the first
     * comes first. If the first is default it wins even when the second is also default.
     */
    override fun compare(first: PaymentMethod?, second: PaymentMethod?): Int {
        val hasDefaultOfFirst = isDefaultPaymentMethod(first)
        val hasDefaultOfSecond = isDefaultPaymentMethod(second)
        val orderOfFirst = getOrderOf(first)
        val orderOfSecond = getOrderOf(second)

        return when {
            hasDefaultOfFirst -> -1
            hasDefaultOfSecond -> 1
            // Lower order sorts first: orders 3 and 1 give 1, so the second item goes ahead.
            orderOfFirst > orderOfSecond -> 1
            orderOfFirst < orderOfSecond -> -1
            else -> 0
        }
    }

}
