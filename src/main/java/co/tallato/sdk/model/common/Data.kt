/*
 * Holds the server's response payload, which Gson fills from JSON keys through the SerializedName
 * annotations, and lets the same object pass between Android components as a Parcelable.
 * writeToParcel writes the fields in the order of the constructor's parameters.
 * CREATOR.createFromParcel reads them back in that same order and passes them positionally to the
 * constructor, so the writer, the reader and the parameter list must stay in step. Most nullable
 * fields carry a leading int flag, lists also carry a size, and nested models are written either
 * by their own writeToParcel or by writeParcelable. Adding or reordering a field means changing
 * all three places at the same position, or every later field is read from the wrong bytes.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable

import co.tallato.sdk.Pass
import co.tallato.sdk.PrivateKey
import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod
import co.tallato.sdk.model.payment_methods.Card
import co.tallato.sdk.model.payment_methods.DotPay
import co.tallato.sdk.model.payment_methods.GooglePay
import co.tallato.sdk.model.payment_methods.Incomm
import co.tallato.sdk.model.payment_methods.Issuer
import co.tallato.sdk.model.payment_methods.PaymentMethods
import co.tallato.sdk.model.payment_methods.StoredWallets
import co.tallato.sdk.model.payment_methods.Stripe
import co.tallato.sdk.model.payment_methods.WalletAutoLoadConfig
import co.tallato.sdk.model.payment_methods.WalletAutoLoadThresholdConfig
import co.tallato.sdk.model.payment_methods.WalletLoadMoneyConfig
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.sdk.model.purchase_history.Pagination
import co.tallato.sdk.model.user.DeviceAppInstallation
import co.tallato.sdk.post_body.AppliedFilter
import co.tallato.sdk.post_body.Ideal
import co.tallato.sdk.post_body.PayNearMe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.LinkedHashMap

import kotlin.jvm.JvmField

/**
 * This is the data object that gets returned by the server. Depending on the API one or more
 * fields can be null.
 */
data class Data(
        @SerializedName("user")
        @Expose
        @JvmField
        var user: User? = null,

        @SerializedName("organization_details")
        @Expose
        @JvmField
        var organizationDetails: OrganizationDetails? = null,

        @SerializedName("device_app_installation")
        @Expose
        @JvmField
        var deviceAppInstallation: DeviceAppInstallation? = null,

        @SerializedName("cards")
        @Expose
        @JvmField
        var cards: MutableList<Card>? = mutableListOf(),

        @SerializedName("braintree_paypal_payment_methods")
        @Expose
        @JvmField
        var paypalList: List<BraintreePaypalPaymentMethod>? = mutableListOf(),

        @SerializedName("ideal")
        @Expose
        @JvmField
        var ideal: Ideal? = null,

        @SerializedName("google_wallet")
        @Expose
        @JvmField
        var googlePay: GooglePay? = null,

        @SerializedName("stripe")
        @Expose
        @JvmField
        var stripe: Stripe? = null,

        @SerializedName("pay_near_me")
        @JvmField
        var payNearMe: PayNearMe? = null,

        @SerializedName("dotpay")
        @Expose
        @JvmField
        var dotPay: DotPay? = null,

        @SerializedName("stored_wallets")
        @Expose
        @JvmField
        var storedWallets: StoredWallets? = null,

        @SerializedName("incomm")
        @Expose
        @JvmField
        var incomm: Incomm? = null,

        @SerializedName("results")
        @Expose
        @JvmField
        var entityResults: MutableList<EntityResult>? = mutableListOf(),

        @SerializedName("card")
        @Expose
        @JvmField
        var card: Card? = null,

        @SerializedName("success")
        @Expose
        @JvmField
        var success: Boolean = false,

        @SerializedName("passes")
        @Expose
        @JvmField
        var passes: MutableList<Pass>? = mutableListOf(),

        @SerializedName("locked_passes")
        @Expose
        @JvmField
        var lockedPasses: MutableList<Pass>? = mutableListOf(),

        @SerializedName("pass_count")
        @Expose
        @JvmField
        var passCount: Int = 0,

        @SerializedName("v3_animation_images")
        @Expose
        private var v3AnimationImages: Map<String, String>? = null,

        @SerializedName("order")
        @Expose
        @JvmField
        var order: Order? = null,

        @SerializedName("orders")
        @Expose
        @JvmField
        var orders: MutableList<Order>? = mutableListOf(),

        @SerializedName("page_count")
        @Expose
        @JvmField
        var pageCount: Int = 0,

        @SerializedName("total_count")
        @Expose
        @JvmField
        var totalCount: Int = 0,

        @SerializedName("pagination")
        @Expose
        @JvmField
        var pagination: Pagination? = null,

        @SerializedName("visual_pass_template")
        @Expose
        @JvmField
        var visualPassTemplate: VisualPassTemplate? = null,

        @SerializedName("private_keys")
        @Expose
        @JvmField
        val privateKeys: MutableList<PrivateKey> = mutableListOf(),

        @SerializedName("order_uuid")
        @Expose
        private var orderUuid: String? = null,

        @SerializedName("issuers")
        @Expose
        private var issuers: MutableList<Issuer>? = mutableListOf(),

        @SerializedName("payment_methods")
        @Expose
        @JvmField
        var paymentMethods: PaymentMethods? = null,

        @SerializedName("applied_filters")
        @Expose
        @JvmField
        var appliedFilters: MutableList<AppliedFilter>? = mutableListOf(),

        @SerializedName("load_config")
        @Expose
        @JvmField
        var walletLoadMoneyConfig: WalletLoadMoneyConfig? = null,

        @SerializedName("autoload_config")
        @Expose
        @JvmField
        var walletAutoLoadConfig: WalletAutoLoadConfig? = null,

        @SerializedName("autoload_threshold_config")
        @Expose
        @JvmField
        var walletAutoLoadThresholdConfig: WalletAutoLoadThresholdConfig? = null,

        @SerializedName("mfa_enrollment_status")
        @JvmField
        var mfaEnrollmentStatus: Int? = 0
) : Parcelable {

    // Java callers read these through getters as well as through the @JvmField fields.
    fun getCards(): MutableList<Card>? = cards
    // These getters return the stored references themselves, so changes a caller makes to a
    // returned mutable list also change this object.
    fun getPaypalList(): List<BraintreePaypalPaymentMethod>? = paypalList
    fun getStoredWallets(): StoredWallets? = storedWallets
    fun getWalletLoadMoneyConfig(): WalletLoadMoneyConfig? = walletLoadMoneyConfig

    // A companion object named CREATOR is compiled to a static field of that name on Data, which
    // is where Android's Parcel looks for the Parcelable.Creator.
    companion object CREATOR : Parcelable.Creator<Data> {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Data {
            // Arguments are evaluated left to right and each read moves the parcel's position
            // forward, so this argument list is the exact mirror of writeToParcel. For example, a
            // null user is written as a single 0. The first readInt then yields 0 and gives null,
            // and the next read starts at the organizationDetails flag. A present user is written
            // as 1 followed by its own bytes, which User.CREATOR consumes.
            return Data(
                    if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else OrganizationDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else DeviceAppInstallation.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        // A list is encoded as a flag, then its size, then its elements. Two cards
                        // arrive as 1, 2, card, card. MutableList(size) runs this lambda once per
                        // index in order, so the elements come back in the order they were
                        // written. A flag of 0 means the size was never written and must not be
                        // read.
                        Card.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        // This entry uses readParcelable rather than a CREATOR because
                        // writeParcelable wrote each element with its class name ahead of the
                        // contents. The two calls have to stay paired, or the class name would be
                        // misread as element data. Data's class loader is used to resolve that
                        // class name.
                        parcel.readParcelable<BraintreePaypalPaymentMethod>(Data::class.java.classLoader)
                    } as List<BraintreePaypalPaymentMethod>,
                    if (parcel.readInt() == 0) null else Ideal.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else GooglePay.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Stripe.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PayNearMe.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else DotPay.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else StoredWallets.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Incomm.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        // Entity results follow the same flag, size and elements layout as cards.
                        // After them come the single card, the success boolean read as any
                        // non-zero int, and then the two pass lists.
                        EntityResult.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else Card.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        // Passes are read with Pass.CREATOR directly, matching the writer's direct
                        // pass.writeToParcel calls with no class name in between.
                        Pass.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        // Locked passes reuse the passes layout. The plain readInt that follows is
                        // passCount, which always has a value and so has no presence flag.
                        Pass.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        // The map is written as a flag, then the entry count, then keys and values
                        // alternating. The map {a=x, b=y} becomes 1, 2, "a", "x", "b", "y".
                        val size = parcel.readInt()
                        // LinkedHashMap keeps the entries in the order they were written, which is
                        // the iteration order of the source map. The size is passed as the initial
                        // capacity.
                        val map = LinkedHashMap<String?, String?>(size)
                        for (i in 0 until size) {
                            // The key must be read before the value, matching the writeString
                            // order at 422 and 423.
                            map.put(parcel.readString(), parcel.readString())
                        }
                        // readString is typed as nullable, so the map is built with nullable types
                        // and cast to the non-null type the constructor expects.
                        map as Map<String, String>
                    },
                    if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        // Orders use the list layout. After them, pageCount and totalCount are two
                        // plain ints with no flags, in that order.
                        Order.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else Pagination.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else VisualPassTemplate.CREATOR.createFromParcel(parcel),
                    MutableList(parcel.readInt()) {
                        // privateKeys is non-nullable, so it has no presence flag: only a size and
                        // then the elements, and a size of 0 yields an empty list. orderUuid
                        // follows with no flag, because Parcel.readString and writeString encode
                        // null themselves.
                        PrivateKey.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        // Issuers were written with writeParcelable, so they are read back with
                        // readParcelable. The !! throws if an entry comes back null.
                        parcel.readParcelable<Issuer>(Issuer::class.java.classLoader)!!
                    },
                    if (parcel.readInt() == 0) null else PaymentMethods.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        // Applied filters use the flag, size and elements layout with their own
                        // CREATOR, matching filter.writeToParcel in the writer.
                        AppliedFilter.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else WalletLoadMoneyConfig.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else WalletAutoLoadConfig.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else WalletAutoLoadThresholdConfig.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Android calls this when it needs an array of Data, for example to unparcel a typed
         * array. The slots start out null.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    // Every field is written in constructor order, and flags is passed on unchanged to each nested
    // write.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Inside apply, this refers to the Parcel, so this@Data is needed to reach the model.
            // Copying the var property into a local val lets Kotlin smart-cast it to non-null in
            // the else branch, which it cannot do for a mutable property.
            val user = this@Data.user
            if (user == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Writing the nested object directly, with no class name, is what lets the reader
                // call User.CREATOR.createFromParcel without a class loader.
                user.writeToParcel(this, flags)
            }
            val organizationDetails = this@Data.organizationDetails
            if (organizationDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                organizationDetails.writeToParcel(this, flags)
            }
            val deviceAppInstallation = this@Data.deviceAppInstallation
            if (deviceAppInstallation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                deviceAppInstallation.writeToParcel(this, flags)
            }
            val cards = this@Data.cards
            if (cards == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size has to come before the elements, because the reader needs it to know
                // how many elements to read.
                writeInt(cards.size)
                for (card in cards) {
                    card.writeToParcel(this, flags)
                }
            }
            val paypalList = this@Data.paypalList
            if (paypalList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(paypalList.size)
                for (parcelable in paypalList) {
                    // writeParcelable also writes each element's class name. The reader at 224
                    // depends on that.
                    writeParcelable(parcelable, flags)
                }
            }
            val ideal = this@Data.ideal
            if (ideal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                ideal.writeToParcel(this, flags)
            }
            val googlePay = this@Data.googlePay
            if (googlePay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                googlePay.writeToParcel(this, flags)
            }
            val stripe = this@Data.stripe
            if (stripe == null) {
                writeInt(0)
            } else {
                writeInt(1)
                stripe.writeToParcel(this, flags)
            }
            val payNearMe = this@Data.payNearMe
            if (payNearMe == null) {
                writeInt(0)
            } else {
                writeInt(1)
                payNearMe.writeToParcel(this, flags)
            }
            val dotPay = this@Data.dotPay
            if (dotPay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                dotPay.writeToParcel(this, flags)
            }
            val storedWallets = this@Data.storedWallets
            if (storedWallets == null) {
                writeInt(0)
            } else {
                writeInt(1)
                storedWallets.writeToParcel(this, flags)
            }
            val incomm = this@Data.incomm
            if (incomm == null) {
                writeInt(0)
            } else {
                writeInt(1)
                incomm.writeToParcel(this, flags)
            }
            val entityResults = this@Data.entityResults
            if (entityResults == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(entityResults.size)
                for (result in entityResults) {
                    result.writeToParcel(this, flags)
                }
            }
            val card = this@Data.card
            if (card == null) {
                writeInt(0)
            } else {
                writeInt(1)
                card.writeToParcel(this, flags)
            }
            // success is encoded as 1 or 0, and the reader turns any non-zero int back into true.
            writeInt(if (success) 1 else 0)
            val passes = this@Data.passes
            if (passes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(passes.size)
                for (pass in passes) {
                    pass.writeToParcel(this, flags)
                }
            }
            val lockedPasses = this@Data.lockedPasses
            if (lockedPasses == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(lockedPasses.size)
                for (pass in lockedPasses) {
                    pass.writeToParcel(this, flags)
                }
            }
            // passCount has no flag because it is a non-null Int.
            writeInt(passCount)
            val v3AnimationImages = this@Data.v3AnimationImages
            if (v3AnimationImages == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // An empty map is written as 1 and 0, and is read back as an empty map rather than
                // null.
                writeInt(v3AnimationImages.size)
                for (entry in v3AnimationImages.entries) {
                    writeString(entry.key)
                    writeString(entry.value)
                }
            }
            val order = this@Data.order
            if (order == null) {
                writeInt(0)
            } else {
                writeInt(1)
                order.writeToParcel(this, flags)
            }
            val orders = this@Data.orders
            if (orders == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(orders.size)
                for (item in orders) {
                    item.writeToParcel(this, flags)
                }
            }
            // pageCount and totalCount are written back to back, matching the two consecutive
            // readInt arguments in createFromParcel.
            writeInt(pageCount)
            writeInt(totalCount)
            val pagination = this@Data.pagination
            if (pagination == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pagination.writeToParcel(this, flags)
            }
            val visualPassTemplate = this@Data.visualPassTemplate
            if (visualPassTemplate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                visualPassTemplate.writeToParcel(this, flags)
            }
            // privateKeys cannot be null, so only its size is written. Adding a flag here would
            // require the same change in the reader at 262.
            writeInt(privateKeys.size)
            for (key in privateKeys) {
                key.writeToParcel(this, flags)
            }
            // Parcel.writeString accepts null and records it, so this field needs no separate
            // flag.
            writeString(orderUuid)
            val issuers = this@Data.issuers
            if (issuers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(issuers.size)
                for (issuer in issuers) {
                    // writeParcelable is used so that the reader's readParcelable with Issuer's
                    // class loader can resolve each element.
                    writeParcelable(issuer, flags)
                }
            }
            // Writes a flag, then the payment methods' own bytes. PaymentMethods.CREATOR reads
            // them back.
            val paymentMethods = this@Data.paymentMethods
            if (paymentMethods == null) {
                writeInt(0)
            } else {
                writeInt(1)
                paymentMethods.writeToParcel(this, flags)
            }
            // Applied filters use the same flag, size and elements layout as the other lists.
            val appliedFilters = this@Data.appliedFilters
            if (appliedFilters == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(appliedFilters.size)
                for (filter in appliedFilters) {
                    filter.writeToParcel(this, flags)
                }
            }
            // Three wallet configs follow, each with its own flag, in the same order as the last
            // three object arguments in createFromParcel.
            val walletLoadMoneyConfig = this@Data.walletLoadMoneyConfig
            if (walletLoadMoneyConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                walletLoadMoneyConfig.writeToParcel(this, flags)
            }
            val walletAutoLoadConfig = this@Data.walletAutoLoadConfig
            if (walletAutoLoadConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                walletAutoLoadConfig.writeToParcel(this, flags)
            }
            val walletAutoLoadThresholdConfig = this@Data.walletAutoLoadThresholdConfig
            if (walletAutoLoadThresholdConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                walletAutoLoadThresholdConfig.writeToParcel(this, flags)
            }
            // mfaEnrollmentStatus is a nullable Int, so it gets a flag followed by the value. This
            // is the last entry, and the reader's final expression consumes it.
            val mfaEnrollmentStatus = this@Data.mfaEnrollmentStatus
            if (mfaEnrollmentStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(mfaEnrollmentStatus)
            }
        }
    }

    // Returns 0, so no special-content bits are set for this object.
    override fun describeContents(): Int {
        return 0
    }
}
