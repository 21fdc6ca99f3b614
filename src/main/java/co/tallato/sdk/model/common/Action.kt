/*
 * Models a menu or screen action that Gson parses from JSON and that Android components pass
 * between them as a Parcelable. The type field is matched against companion constants, ignoring
 * case, to pick the kind of action. The file-kind checks compare the text after the last dot of
 * link, so a link with no dot is compared whole; for example "Guide.PDF" gives "PDF" and passes
 * the PDF check. writeToParcel and CREATOR must keep the same field order, with menu groups
 * written as a count followed by each group.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.model.menu.MenuGroup
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Gson and callers can omit any key. screen is the only var, and
 * as a data class property it also takes part in equals and hashCode.
 */
data class Action(
        @SerializedName("type")
        val type: String? = null,

        @SerializedName("screen")
        var screen: String? = null,

        @SerializedName("hyperlink")
        val hyperlink: String? = null,

        @SerializedName("menu_groups")
        val menuGroups: List<MenuGroup> = ArrayList(),

        @SerializedName("phone")
        val phone: String? = null,

        @SerializedName("email")
        val email: String? = null,

        @SerializedName("android_store")
        val androidStore: String? = null,

        @SerializedName("link")
        val link: String? = null,

        @SerializedName("action_sheet")
        val actionSheet: String? = null
) : Parcelable {

    /**
     * A null type makes every type check return false instead of throwing, and a value such as
     * "Action_Sheet" matches because case is ignored.
     */
    fun isActionSheet() =
            type != null && type.equals(ACTION_SHEET, true)


    fun isDeepLink() =
            type != null && type.equals(DEEP_LINK, true)

    fun isEmail() =
            type != null && type.equals(EMAIL, true)

    // Find a better way
    fun isHTML() =
            link != null && link.substring(link.lastIndexOf(".") + 1).equals(HTML, true)

    // Find a better way
    fun isJPEG() =
            link != null && (link.substring(link.lastIndexOf(".") + 1).equals(JPEG, true)
                    || link.substring(link.lastIndexOf(".") + 1).equals(JPG, true))

    fun isMenuGroup() =
            type != null && type.equals(DISPLAY_GROUP, true)

    // Find a better way
    fun isPDF() =
            link != null && link.substring(link.lastIndexOf(".") + 1).equals(PDF, true)
    // Find a better way
    fun isPNG() =
            link != null && link.substring(link.lastIndexOf(".") + 1).equals(PNG, true)


    fun isPhone() =
            type != null && type.equals(PHONE, true)

    fun isStaticResource() =
            type != null && type.equals(STATIC_RESOURCE, true)


    /**
     * Holds the values expected in type, the link suffixes, and the screen or menu identifiers,
     * plus the Parcelable factory.
     */
    companion object {

        const val ACCOUNT = "account"
        const val ACTION_SHEET = "action_sheet"
        const val AUTHENTICATION = "authentication"
        const val AUTOLOADS = "autoloads"
        const val AVAILABLE_PASSES = "available_passes"
        const val DEEP_LINK = "deep_link"
        const val DISPLAY_GROUP = "display_group"
        const val EMAIL = "email"
        // Its value differs from INIT_FARE_CAPPING, which uses the bare fare_capping.
        const val FARE_CAPPING = "native_fare_capping"
        const val HTML = "html"
        const val HYPERLINK = "hyperlink"
        const val JPEG = "jpeg"
        const val JPG = "jpg"
        const val MANAGE = "manage"
        const val NATIVE_AUTHENTICATION = "native_authentication"
        const val PDF = "pdf"
        const val PHONE = "phone"
        const val PNG = "png"

        // Uses a hyphen where most other values use underscores, so a type of static_resource does
        // not match.
        const val STATIC_RESOURCE = "static-resource"

        const val TERMS_OF_SERVICE_ACTION_URL = "terms-conditions"

        // Action screens
        const val ACCOUNT_ACTION_URL = "settings/basic"
        // These screen values are slash-separated paths rather than single words.
        const val NOTIFICATION_SETTINGS_ACTION_URL = "settings/notifications"
        const val PASSWORD_ACTION_URL = "settings/password"
        const val LINKED_ACCOUNTS_ACTION_URL = "settings/connections"

        // Main menu items
        const val ACCOUNT_PHOTO = "account_photo"
        const val BIOMETRIC_AUTHENTICATION = "biometric_sign_in"
        const val CARD_HISTORY = "card_history"
        const val INIT_FARE_CAPPING = "fare_capping"
        const val MANAGE_PIN = "manage_pin"
        const val NOTIFICATION = "notifications"
        const val NOTIFICATION_SETTINGS = "notification_settings"
        const val PAYMENT_METHODS = "payment_methods"
        const val PASSWORD = "password"
        const val PURCHASE_HISTORY = "purchase_history"
        const val REMOVE_PHYSICAL_CARD = "remove_physical_card"
        const val SECURITY_QUESTION = "security_question"
        const val SETTINGS = "settings"
        const val STORE = "store"
        const val TICKET_STORAGE = "ticket_location"
        const val TICKET_VOUCHER = "ticket_voucher"
        const val TRANSFER_BALANCE = "transfer_balance"
        const val TRANSFER_PASS = "transfer_pass"
        const val TRANSFER_VIRTUAL_CARD = "transfer_virtual_card"
        const val TWO_FACTOR_AUTH = "two_factor_authentication"
        const val USE_TICKETS = "use_tickets"
        const val VOUCHER_CODE = "voucher_code"
        const val ACKNOWLEDGMENTS = "acknowledgments"
        const val LINKED_ACCOUNTS = "linked_accounts"
        const val BLOCK_UNBLOCK_CARD = "block_unblock_card"
        const val DELETE_ACCOUNT = "delete_account"
        const val INIT_DELETE_ACCOUNT = "init_delete_account"
        const val NATIVE_APP_SUPPORT = "native_app_support"
        const val MAPS_MENU = "maps_menu"


        // More tab items
        const val TERMS_OF_SERVICE = "terms_of_service"
        const val MORE_INFORMATION = "more_menu"

        // Rewards
        const val REWARDS = "rewards"

        const val NATIVE_SCHEDULE = "native_schedule"


        //Available Passes
        const val UNATTACHED_PASSES = "unattached_passes"
        const val UPASS_VALIDATION = "upass_validation"
        const val SUBSCRIPTION = "subscriptions"
        const val PASS_AUTO_RENEWALS = "pass_auto_renewals"
        const val ELERTS_ACTION_SHEET = "elerts_action_sheet"

        //HACON
        const val HACON_SCHEDULE = "hacon_schedule"
        const val HACON_ALARM = "hacon_alarms"
        const val HACON_TRIP_PLANNER = "hacon_trip_planner"
        const val HACON_SYSTEM_MAP = "hacon_mobility_map"
        const val HACON_SYSTEM_MAP_PDF = "hacon_network_maps"
        // Has the same value as HACON_SCHEDULE, so a comparison by value cannot tell the two
        // apart.
        const val HACON_NEXT_DEPARTURE = "hacon_schedule"

        const val HACON_NYCF_TRIP_PLANNER = "hacon_nycf_trip_planner"

        // JvmField exposes CREATOR as a static field, which Android looks up when unparcelling
        // this class.
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = object : Parcelable.Creator<Action> {
            // Reads fields in exactly the order writeToParcel writes them, since a mismatch would
            // shift every later value.
            override fun createFromParcel(parcel: Parcel): Action {
                val type = parcel.readString()
                val screen = parcel.readString()
                val hyperlink = parcel.readString()
                // The count written by writeToParcel tells how many nested MenuGroup records
                // follow, and zero leaves the list empty.
                val size = parcel.readInt()
                val menuGroups = ArrayList<MenuGroup>(size)
                for (i in 0 until size) {
                    // Delegates to MenuGroup's own factory, which must read exactly what
                    // MenuGroup.writeToParcel wrote.
                    menuGroups.add(MenuGroup.CREATOR.createFromParcel(parcel))
                }
                val phone = parcel.readString()
                val email = parcel.readString()
                val androidStore = parcel.readString()
                val link = parcel.readString()
                val actionSheet = parcel.readString()


                return Action(
                        type,
                        screen,
                        hyperlink,
                        menuGroups,
                        phone,
                        email,
                        androidStore,
                        link,
                        actionSheet
                )
            }

            // Gives an array of nulls for the platform to fill.
            override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
        }

    }

    /**
     * Zero signals that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable strings are written as they are, and Parcel.readString gives them back as null
        // on the reading side.
        parcel.writeString(type)
        parcel.writeString(screen)
        parcel.writeString(hyperlink)
        // Writes the list size first so the reader knows how many groups to read; for example, two
        // groups write 2 and then each group's fields in turn.
        parcel.writeInt(menuGroups.size)
        for (menuGroup in menuGroups) {
            menuGroup.writeToParcel(parcel, flags)
        }
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(androidStore)
        parcel.writeString(link)
        parcel.writeString(actionSheet)
    }
}
