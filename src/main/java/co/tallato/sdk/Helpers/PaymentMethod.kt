package co.tallato.sdk.Helpers

import android.os.Parcelable

/**
 * Anything shown in a payment method list: the user's payment methods and the list's headers.
 */
interface PaymentMethod : Parcelable
