/*
 * Describes one form field read from JSON by Gson: its key, its type, its template options and its
 * select data. A field can hold other fields in child, so a whole form is a tree of Formly
 * objects. @Parcelize lets that tree be written to a Parcel, which means TemplateOptions and
 * SelectData must be Parcelable as well. The companion object keeps the field keys and field types
 * as string constants in one place.
 */
package co.tallato.domain.model.authentication

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Formly(

    @SerializedName("key") var key: String,

    @SerializedName("type") var type: String,

    @SerializedName("templateOptions") var templateOptions: TemplateOptions,

    @SerializedName("optionsTypes") var optionsTypes: List<String> = ArrayList(),

    @SerializedName("defaultValue") var defaultValue: Boolean? = false,

    @SerializedName("data") var data: SelectData,

    var child: List<Formly> = ArrayList()

) : Parcelable {

    /**
     * Each value must match the JSON text exactly, including case. SHIPPING is the only
     * capitalised value, and maskedInput is the only camelCase one.
     */
    companion object {

        const val PASSWORD_KEY = "password"

        const val CONFIRM_NEW_PASSWORD_KEY = "confirm_new_password"

        const val NEW_PASSWORD_KEY = "new_password"

        const val INPUT_TYPE = "input"

        const val SWITCH_TYPE = "switch"

        const val BUTTON_TYPE = "button"

        const val TEXT_TYPE = "text"

        const val MASKED_INPUT_TYPE = "maskedInput"

        const val DATE_PICKER_TYPE = "datepicker"

        const val CHECKBOX_TYPE = "checkbox"

        const val MULTI_SELECT = "multi_select"

        const val SELECT_TYPE = "select"

        const val NATIVE_APP_SUPPORT = "app_support_submit"

        const val FIRST_NAME_KEY = "first_name"

        const val LAST_NAME_KEY = "last_name"

        const val MOBILE_KEY = "mobile"

        const val EMAIL_KEY = "email"

        const val PHONE_KEY = "phone"

        const val USERNAME_KEY = "username"

        const val RESET_PASSWORD_KEY = "reset_password"

        const val INIT_DELETE_KEY = "init_delete_account"

        const val DELETE_KEY = "delete_account"

        const val COMPANY_NAME = "company_name"

        const val ADDRESS_LINE_1 = "address_line1"

        const val ADDRESS_LINE_2 = "address_line2"

        const val CITY = "city"

        const val POSTAL_CODE = "postal_code"

        const val COUNTRY = "country"

        const val STATE = "state"

        const val SIGN_UP_KEY = "sign_up"

        const val EMAIL_ADDRESS_KEY = "email_address"

        const val CONFIRM_EMAIL_KEY = "confirm_email"

        const val VOUCHER_CODE = "voucher_code"

        const val SHIPPING = "Shipping"

        const val MESSAGE = "message"

        const val UPDATE_KEY = "update"

        const val CHANGE_PASSWORD_KEY = "change_password"

        const val VERIFY_PASSWORD_KEY = "verify_password"
    }

}
