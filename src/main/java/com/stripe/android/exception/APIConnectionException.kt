package com.stripe.android.exception

import java.io.IOException

/**
 * `APIConnectionException` is thrown in cases where the SDK fails
 * to communicate with Stripe's servers for any reason.
 */
class APIConnectionException(
    message: String? = null,
    cause: Throwable? = null
) : StripeException(cause = cause, message = message) {

    companion object {
        /**
         * @param e                  The underlying [IOException] that triggered the error.
         * @param url                URL of the request that failed.
         * @return a new instance of [APIConnectionException] to wrap an [IOException].
         */
        internal fun create(
            e: IOException,
            url: String? = null
        ): APIConnectionException {
            // A null or blank url leaves only "Stripe". The url "/v1/tokens" gives "Stripe
            // (/v1/tokens)". mapNotNull drops the missing part, so there is no trailing space.
            val displayUrl = listOf(
                "Stripe",
                url.takeIf { !it.isNullOrBlank() }?.let { "($it)" }
            ).mapNotNull { it }.joinToString(" ")
            // The original IOException is kept as the cause.
            return APIConnectionException(
                "IOException during API request to $displayUrl: ${e.message}. " +
                    "Please check your internet connection and try again. " +
                    "If this problem persists, you should check Stripe's service " +
                    "status at https://twitter.com/stripestatus, or let us know at support@stripe.com.",
                e
            )
        }
    }
}
