/*
 * Data is a catch-all response payload whose SerializedName keys map JSON fields for Gson, so one
 * class can hold whichever parts a given response carries. Most properties are nullable or have an
 * empty-list default; only a few must be passed when Data is built from Kotlin. It is also
 * Parcelable, written by hand. writeToParcel emits every property in declaration order, and the
 * Parcel constructor reads them back in exactly that order. Adding, removing or reordering a
 * property therefore means changing both sides in the same place, or every later read is shifted.
 */
package co.tallato.domain.model.common

import android.os.Parcel
import android.os.Parcelable
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.autoload.Autoload
import co.tallato.domain.model.autoload.PostAutoload
import co.tallato.domain.model.discount.DiscountData
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.model.fare_medium.Transaction
import co.tallato.domain.model.fare_medium.fares.Fare
import co.tallato.domain.model.init_fare_capping.InitFareCapping
import co.tallato.domain.model.manage.AddSmartCard
import co.tallato.domain.model.manage.FareCategory
import co.tallato.domain.model.notification.Notification
import co.tallato.domain.model.notificationSettings.NotificationSettings
import co.tallato.domain.model.order.OfferServe
import co.tallato.domain.model.order.Order
import co.tallato.domain.model.payments.Card
import co.tallato.domain.model.private_key.PrivateKey
import co.tallato.domain.model.store.filter.FilterResult
import co.tallato.domain.model.userphoto.UserPhoto
import co.tallato.sdk.Pass
import co.tallato.sdk.model.payment_methods.AcceptedPaymentMethod
import co.tallato.sdk.model.payment_methods.DotPay
import co.tallato.sdk.model.payment_methods.GooglePay
import co.tallato.sdk.model.payment_methods.Issuer
import co.tallato.sdk.model.payment_methods.PaymentMethods
import co.tallato.sdk.model.payment_methods.StoredWallets
import co.tallato.sdk.model.payment_methods.WalletAutoLoadConfig
import co.tallato.sdk.model.payment_methods.WalletAutoLoadThresholdConfig
import co.tallato.sdk.model.payment_methods.WalletLoadMoneyConfig
import co.tallato.sdk.model.purchase_history.Pagination
import co.tallato.sdk.model.subscriptions.Subscriptions
import co.tallato.sdk.pojo.PayPalAccount
import co.tallato.sdk.post_body.Ideal
import co.tallato.sdk.post_body.PayNearMe
import com.google.gson.annotations.SerializedName

/**
 * Parcel order follows this parameter order. The keys "results" and "result" are distinct and feed
 * filterResults and initFareCappings respectively. The two order lists use different types: order
 * is the domain Order, while orders holds co.tallato.sdk.model.common.Order.
 */
data class Data(
    @SerializedName("cards")
    val cards: List<Card>? = arrayListOf(),
    @SerializedName("oauth_token")
    val oauthToken: String? = null,
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("notifications")
    val notifications: List<Notification>? = arrayListOf(),
    @SerializedName("user_photo")
    val userPhoto: UserPhoto? = null,
    @SerializedName("formly")
    val formly: List<Formly>? = arrayListOf(),
    @SerializedName("fare_mediums")
    val fareMediums: List<FareMedium>? = arrayListOf(),
    @SerializedName("faremedia")
    val fareMedium: FareMedium,
    @SerializedName("stored_value")
    val storedValue: String? = null,
    @SerializedName("transfer_time")
    val transferTime: String? = null,
    @SerializedName("fares")
    val fares: List<Fare>? = arrayListOf(),
    @SerializedName("results")
    val filterResults: List<FilterResult>? = arrayListOf(),
    @SerializedName("private_keys")
    val privateKeys: List<PrivateKey>? = arrayListOf(),
    @SerializedName("order")
    val order: Order? = null,
    @SerializedName("braintree_client_token")
    val brainTreeClientToken: String? = null,
    @SerializedName("order_uuid")
    val orderUuid: String?,
    @SerializedName("issuers")
    val issuers: ArrayList<Issuer> = arrayListOf(),
    @SerializedName("payment")
    val payment: Map<String, String>? = null,
    @SerializedName("ideal")
    val ideal: Ideal? = null,
    @SerializedName("pay_near_me")
    val payNearMe: PayNearMe? = null,
    @SerializedName("braintree_paypal_payment_methods")
    val braintreePaypalPaymentMethods: List<PayPalAccount> = arrayListOf(),
    @SerializedName("accepted_card_types")
    val acceptedPayments: List<String> = arrayListOf(),
    @SerializedName("accepted_payment_methods")
    val acceptedPaymentMethod: AcceptedPaymentMethod? = null,
    @SerializedName("addSmartCard")
    val addSmartCard: AddSmartCard? = null,
    @SerializedName("farecategories")
    val fareCategories: List<FareCategory> = arrayListOf(),
    @SerializedName("notification_settings")
    val notification_settings: List<NotificationSettings>? = arrayListOf(),
    @SerializedName("offer_serve")
    val offerServe: OfferServe? = null,
    @SerializedName("payment_methods")
    val paymentMethods: PaymentMethods? = null,
    @SerializedName("google_wallet")
    val googlePay: GooglePay? = null,
    @SerializedName("transactions")
    val transactions: List<Transaction>? = null,
    @SerializedName("postAutoload")
    val postAutoload: PostAutoload? = null,
    @SerializedName("dotpay")
    val dotPay: DotPay? = null,
    @SerializedName("autoload")
    val autoload: Autoload? = null,
    @SerializedName("result")
    val initFareCappings: List<InitFareCapping>? = null,
    @SerializedName("orders")
    val orders: List<co.tallato.sdk.model.common.Order> = arrayListOf(),
    @SerializedName("page_count")
    val pageCount: Int = 0,
    @SerializedName("total_count")
    val totalCount: Int = 0,
    @SerializedName("pagination")
    val pagination: Pagination? = null,
    @SerializedName("subscribed_pass_list")
    val subscriptions: List<Subscriptions> = arrayListOf(),
    @SerializedName("load_config")
    val walletLoadMoneyConfig: WalletLoadMoneyConfig? = null,
    @SerializedName("autoload_config")
    val walletAutoLoadConfig: WalletAutoLoadConfig? = null,
    @SerializedName("autoload_threshold_config")
    val walletAutoLoadThresholdConfig: WalletAutoLoadThresholdConfig? = null,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("threshold_amount")
    val thresholdAmount: Int,
    @SerializedName("stored_wallets")
    val storedWallets: StoredWallets? = null,
    @SerializedName("payment_uuid")
    val paymentUuid: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("passes")
    val passes: List<Pass>? = arrayListOf(),
    @SerializedName("card_uuid")
    val cardUuid: String? = null,
    @SerializedName("payment_type")
    var paymentType: String,
    @SerializedName("discount_data")
    val discountData: DiscountData? = null
) : Parcelable {
    // Nullable entries are preceded by a presence flag; list entries by their size.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Card.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Notification.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else UserPhoto.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Formly>().createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { FareMedium.CREATOR.createFromParcel(parcel) },
        FareMedium.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Fare.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { FilterResult.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { PrivateKey.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        ArrayList(List(parcel.readInt()) {
            // issuers is non-null, so no presence flag is written, only a count. Each element is
            // then read with readParcelable using Data's class loader, matching the writeInt(size)
            // and writeParcelable loop in writeToParcel.
            parcel.readParcelable<Issuer>(Data::class.java.classLoader)
        }) as ArrayList<Issuer>,
        if (parcel.readInt() == 0) null else LinkedHashMap<String?, String?>().apply {
            // The payment map is read as a presence flag, a count, and then alternating key and
            // value strings. LinkedHashMap keeps the pairs in the order they were written. For
            // example, a map with two entries is stored as 1, 2, key1, value1, key2, value2.
            repeat(parcel.readInt()) { put(parcel.readString(), parcel.readString()) }
        } as Map<String, String>,
        parcel.readParcelable(Data::class.java.classLoader),
        parcel.readParcelable(Data::class.java.classLoader),
        List(parcel.readInt()) {
            // writeParcelable stores each element's class name ahead of its contents, so
            // readParcelable needs a class loader to rebuild it. This list has a count but no
            // presence flag because the property is non-null.
            parcel.readParcelable<PayPalAccount>(Data::class.java.classLoader)
        } as List<PayPalAccount>,
        parcel.createStringArrayList()!!,
        parcel.readParcelable(Data::class.java.classLoader),
        if (parcel.readInt() == 0) null else AddSmartCard.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { FareCategory.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Same flag-then-size layout as the other nullable lists, but here the elements are
            // read through NotificationSettings.CREATOR rather than readParcelable.
            NotificationSettings.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else OfferServe.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(Data::class.java.classLoader),
        parcel.readParcelable(Data::class.java.classLoader),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Transaction.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else PostAutoload.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(Data::class.java.classLoader),
        if (parcel.readInt() == 0) null else Autoload.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // initFareCappings uses the same layout: flag, size, then each element built directly
            // by InitFareCapping.CREATOR.
            InitFareCapping.CREATOR.createFromParcel(parcel)
        },
        List(parcel.readInt()) {
            // orders is a non-null list of the sdk Order type, read as a count followed by
            // readParcelable entries.
            parcel.readParcelable<co.tallato.sdk.model.common.Order>(Data::class.java.classLoader)
        } as List<co.tallato.sdk.model.common.Order>,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(Data::class.java.classLoader),
        List(parcel.readInt()) {
            // subscriptions follows the same count-plus-readParcelable layout as orders.
            parcel.readParcelable<Subscriptions>(Data::class.java.classLoader)
        } as List<Subscriptions>,
        parcel.readParcelable(Data::class.java.classLoader),
        parcel.readParcelable(Data::class.java.classLoader),
        parcel.readParcelable(Data::class.java.classLoader),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(Data::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // passes combines both schemes: a presence flag and a size, then elements read with
            // readParcelable instead of a CREATOR.
            parcel.readParcelable<Pass>(Data::class.java.classLoader)
        } as List<Pass>,
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else DiscountData.CREATOR.createFromParcel(parcel)
    ) {
    }

    // Each `x?.run { ... } ?: parcel.writeInt(0)` block writes 1 and then the payload when x is
    // present. The block's result is Unit, which is non-null, so the elvis branch writing 0 runs
    // only when x itself is null. The flags value is passed unchanged to every nested write.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Worked case: three cards write 1, 3 and then three Card payloads. An empty list writes
        // 1, 0, and null writes a single 0. This is how the constructor can tell null from empty.
        cards?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        parcel.writeString(oauthToken)
        // The Boolean is stored as an int, and the constructor maps any non-zero value back to
        // true.
        parcel.writeInt(if (success) 1 else 0)
        notifications?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // Inside run, the receiver is userPhoto, so writeToParcel here resolves to UserPhoto's
        // method, not a recursive call to this one. The same holds for order, addSmartCard,
        // offerServe, postAutoload, autoload and discountData below.
        userPhoto?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        formly?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        fareMediums?.run{
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // fareMedium is non-null, so it is written with no presence flag, and the constructor
        // reads it directly through FareMedium.CREATOR.
        fareMedium.writeToParcel(parcel, flags)
        parcel.writeString(storedValue)
        parcel.writeString(transferTime)
        fares?.run{
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        filterResults?.run{
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        privateKeys?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        order?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(brainTreeClientToken)
        parcel.writeString(orderUuid)
        // Count first, so the constructor knows how many readParcelable calls to make.
        parcel.writeInt(issuers.size)
        issuers.forEach { parcel.writeParcelable(it, flags) }
        payment?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            // Keys and values are written in alternating order, which is the order the
            // constructor's repeat loop expects.
            forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: parcel.writeInt(0)
        // writeParcelable records a null marker for a null value, and readParcelable then returns
        // null, so these properties need no separate presence flag.
        parcel.writeParcelable(ideal, flags)
        parcel.writeParcelable(payNearMe, flags)
        parcel.writeInt(braintreePaypalPaymentMethods.size)
        braintreePaypalPaymentMethods.forEach { parcel.writeParcelable(it, flags) }
        // createStringArrayList in the constructor reads this back. The non-null assertion there
        // holds because acceptedPayments is never null when written.
        parcel.writeStringList(acceptedPayments)
        parcel.writeParcelable(acceptedPaymentMethod, flags)
        addSmartCard?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // fareCategories is non-null, so only its size precedes the entries, with no presence
        // flag.
        parcel.writeInt(fareCategories.size)
        fareCategories.forEach { it.writeToParcel(parcel, flags) }
        notification_settings?.run {
            parcel.writeInt(1)
            // Inside run, notification_settings is the receiver, so its size here equals the size
            // written for the other lists.
            parcel.writeInt(notification_settings.size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        offerServe?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Null-aware writeParcelable again, mirrored by readParcelable in the constructor.
        parcel.writeParcelable(paymentMethods, flags)
        parcel.writeParcelable(googlePay, flags)
        transactions?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        postAutoload?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // dotPay uses writeParcelable, unlike postAutoload and autoload on either side, which use
        // a presence flag.
        parcel.writeParcelable(dotPay, flags)
        autoload?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        initFareCappings?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // orders is written with a count plus writeParcelable per entry, with no flag because the
        // property is non-null.
        parcel.writeInt(orders.size)
        orders.forEach { parcel.writeParcelable(it, flags) }
        // pageCount and totalCount are plain ints, read back as two consecutive readInt calls.
        parcel.writeInt(pageCount)
        parcel.writeInt(totalCount)
        parcel.writeParcelable(pagination, flags)
        parcel.writeInt(subscriptions.size)
        subscriptions.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeParcelable(walletLoadMoneyConfig, flags)
        parcel.writeParcelable(walletAutoLoadConfig, flags)
        parcel.writeParcelable(walletAutoLoadThresholdConfig, flags)
        // uuid is declared non-null, and the constructor asserts the read value with a non-null
        // assertion.
        parcel.writeString(uuid)
        // amount and thresholdAmount are plain ints with no defaults, read back in the same order.
        parcel.writeInt(amount)
        parcel.writeInt(thresholdAmount)
        parcel.writeParcelable(storedWallets, flags)
        parcel.writeString(paymentUuid)
        parcel.writeString(status)
        // Presence flag and size, then one writeParcelable per Pass, matching the constructor's
        // readParcelable loop.
        passes?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { parcel.writeParcelable(it, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeString(cardUuid)
        // paymentType is non-null, and the constructor also reads it with a non-null assertion.
        parcel.writeString(paymentType)
        // discountData is the final entry, so the constructor's last read must be its flag and
        // payload.
        discountData?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    // Returns 0 because nothing this method writes directly is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Because the companion object is named CREATOR, Kotlin exposes it as the static CREATOR field
    // that Android's Parcelable machinery looks up.
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcel expects when it allocates
         * before filling the array.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
