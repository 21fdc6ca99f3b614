/*
 * Holds one form field's display and validation settings, read from JSON by Gson and passed
 * between screens as a Parcelable. Every property is nullable and mutable, so keys missing from
 * the JSON stay null.
 */
package co.tallato.domain.model.authentication

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * How a form (formly) field looks and is checked: its label, hint, description, input type,
 * mask and rules.
 */
@Keep
@Parcelize
data class TemplateOptions(

    @SerializedName("label") var label: String? = null,

    @SerializedName("placeholder") var placeholder: String? = null,

    @SerializedName("description") var description: String? = null,

    @SerializedName("type") var type: String? = null,

    @SerializedName("mType") var mType: String? = null,

    @SerializedName("mask") var mask: String? = null,

    @SerializedName("required") var required: Boolean? = null,

    @SerializedName("editable") var editable: Boolean? = null,

    @SerializedName("maxLength") var maxLength: Int? = null,

    @SerializedName("minLength") var minLength: Int? = null,

    @SerializedName("pattern") var pattern: String? = null,

    @SerializedName("uncheckedFieldMessage") var unCheckedFieldMessage: String? = null,

    @SerializedName("options") var options: List<Option>? = null

) : Parcelable {

    /**
     * Known values of the type property. Because type is a free string, other values can still
     * arrive and must be handled by callers.
     */
    companion object {

        const val TEMPLATE_TYPE_INPUT = "input"

        const val TEMPLATE_TYPE_EMAIL = "email"

        /**
         * The JSON value for this type is textarea, not a name matching the constant.
         */
        const val TEMPLATE_TYPE_MULTI_LINE_TEXT = "textarea"

        /**
         * The JSON value is number.
         */
        const val TEMPLATE_TYPE_NUMERIC_INPUT = "number"

        const val TEMPLATE_TYPE_PASSWORD = "password"

        const val TEMPLATE_TYPE_PHONE = "phone"

        const val TEMPLATE_TYPE_FLAT = "flat"

        const val TEMPLATE_TYPE_STADIUM = "stadium"
    }
}
