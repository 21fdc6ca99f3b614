/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android; not served): StripeException, the base of
 * the project's own com.stripe.android.exception.APIConnectionException (the only Stripe piece the code
 * names besides the generated com.stripe.android.R). Kotlin, because that subclass passes named arguments.
 */
package com.stripe.android.exception

abstract class StripeException(
    cause: Throwable? = null,
    message: String? = null
) : Exception(message, cause)
