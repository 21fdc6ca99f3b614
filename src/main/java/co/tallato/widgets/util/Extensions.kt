/*
 * Small extensions and top-level helpers shared across screens. They cover string edits, view
 * visibility, accessibility announcements and focus, device queries (connectivity, locale,
 * biometrics, action-bar height), dialog builders and delayed execution. The helpers are
 * independent, except that getActionBarHeight delegates to calculateActionBarHeight. Several take
 * a nullable view or context and skip their work when it is null.
 */
package co.tallato.widgets.util

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import co.tallato.nywaterway.R
import co.tallato.sdk.hide
import co.tallato.sdk.show
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import kotlin.text.Regex

fun String.addPrefix(str: String): String = "$str$this"

fun String.addSuffix(
    str: String
): String = "$this$str"

/**
 * The announcement is sent only while accessibility is enabled. Its class name is the runtime
 * class of the receiving context.
 */
fun Context.announce(text: String) {
    val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    if (am.isEnabled) {
        val event =
            AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.className = this::class.java.name
        event.packageName = packageName
        event.text.add(text)
        am.sendAccessibilityEvent(event)
    }
}

/**
 * The resolved theme attribute is converted to pixels for the display's density. If the attribute
 * does not resolve, 56 is returned as is, with no density conversion.
 */
fun Context.calculateActionBarHeight(context: Context): Int {
    val actionBarSizeTypedValue = TypedValue()
    val actionBarHeight = 56
    if (context.theme.resolveAttribute(android.R.attr.actionBarSize, actionBarSizeTypedValue, true)) {
        return TypedValue.complexToDimensionPixelSize(actionBarSizeTypedValue.data, context.resources.displayMetrics)
    }

    return actionBarHeight
}

fun Context.connectionErrorDialog() {
    MaterialDialog.Builder(this)
        .title(R.string.change_password_popup_conErrorTitle)
        .content(R.string.change_password_Popup_con_error_body)
        .positiveText(R.string.popup_dismiss)
        .show()
}

fun Context.getActionBarHeight(): Int = calculateActionBarHeight(this)

/**
 * Uses the first locale in the configuration. Example: English in the United States gives "en-US".
 * An empty country gives "en-".
 */
fun Context.getDeviceLocale() = with(ConfigurationCompat.getLocales(resources.configuration)[0]) {
    "$language-$country"
}

/**
 * Example: "(555) 123-4567" becomes "5551234567". Input with no digits yields an empty string.
 */
fun String.getDigitsOnly(): String {
    return replace(Regex("[^0-9]"), "")
}

/**
 * GONE removes the view from layout, unlike invisible below, which keeps its space.
 */
fun hide(view: View?) {
    view?.visibility = View.GONE
}

fun hideViewGroup(vararg views: View) = views.forEach {
    it.hide()
}

fun invisible(view: View?) {
    view?.visibility = View.INVISIBLE
}

fun Context.isBiometricReady(
    allowedAuthenticators: Int = BiometricManager.Authenticators.BIOMETRIC_STRONG
): Boolean {
    // True only on BIOMETRIC_SUCCESS. Every other status counts as not ready, including no
    // enrolled biometrics or no hardware.
    return BiometricManager.from(this).canAuthenticate(allowedAuthenticators) ==
        BiometricManager.BIOMETRIC_SUCCESS
}

fun Context.isOnline(): Boolean {
    val connMngr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A null active network counts as offline.
    return connMngr.activeNetworkInfo?.isConnected == true
}

/** Runs [call] after [delay] milliseconds on the fragment's view, if it has one. */
fun Fragment.postDelay(delay: Long, call: () -> Unit) {
    view?.postDelayed({ call() }, delay)
}

/** Requests focus to a View for use in accessibility mode. */
fun View.requestAccessibilityFocus() {
    requestFocus()
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}

/**
 * Sets a click listener on each field. While TalkBack is reported enabled, a click moves the
 * cursor to the end of the existing text. Empty text gives position 0.
 */
fun setCursorForEditTextInAccessibilityMode(
    context: Context?,
    textInputEditTextList: List<TextInputEditText>
) {
    textInputEditTextList.forEach { editText ->
        editText.setOnClickListener {
            if (Util.isTalkBackAccessibilityEnabled(context)) {
                editText.text?.let {
                    editText.setSelection(it.length)
                }
            }
        }
    }
}

fun show(view: View?) {
    view?.visibility = View.VISIBLE
}

/**
 * Builds a dialog with one label/value row per pair, in list order. A null second value shows as
 * an empty value text. The close button dismisses the dialog.
 */
fun Context.showFundsBreakupDialog(
    title: String,
    balanceInfoList: List<Pair<String, String?>>
) {
    AlertDialog.Builder(this)
        .setCancelable(true)
        .create().run {
            val fareDetailDialogView =
                layoutInflater.inflate(R.layout.fare_medium_fare_details_dialog_view, null)
            // The view is set before rows are added and before show, so the inflated rows appear
            // in the displayed dialog.
            setView(fareDetailDialogView)
            fareDetailDialogView.findViewById<TextView>(R.id.titleText).text = title
            fareDetailDialogView.findViewById<LinearLayout>(R.id.fare_info_main_layout)
                .apply {

                    balanceInfoList.forEach {
                        val balanceItemView =
                            layoutInflater.inflate(
                                R.layout.fare_medium_fare_info_item_view,
                                null
                            )
                        balanceItemView.findViewById<TextView>(R.id.fare_info_label_text_view).text = it.first
                        balanceItemView.findViewById<TextView>(R.id.fare_info_value_text_view).text = it.second

                        this.addView(balanceItemView)
                    }
                }
            fareDetailDialogView.findViewById<ImageView>(R.id.closeButton).setOnClickListener { dismiss() }
            show()
        }
}

/**
 * Nothing is shown when context is null. Both button callbacks are optional and are invoked only
 * when supplied. Color arguments are resource ids resolved through the context.
 */
fun showMaterialDialog(
    context: Context?,
    title: Int,
    content: Int,
    positiveText: Int,
    negativeText: Int = 0,
    positiveColor: Int = R.color.orgDataAccentColor,
    negativeColor: Int = R.color.orgDataAccentColor,
    onPositive: ((MaterialDialog, DialogAction) -> Unit)? = null,
    onNegative: ((MaterialDialog, DialogAction) -> Unit)? = null
) {
    context?.let {
        MaterialDialog.Builder(it)
            .title(title)
            .content(content)
            .positiveText(positiveText)
            .onPositive { dialog, which ->
                onPositive?.invoke(dialog, which)
            }
            .negativeText(negativeText)
            .onNegative { dialog, which ->
                onNegative?.invoke(dialog, which)
            }
            .positiveColor(it.getColor(positiveColor))
            .negativeColor(it.getColor(negativeColor))
            .show()
    }
}

fun showViewGroup(vararg views: View) = views.forEach {
    it.show()
}

/**
 * Unlike the Fragment variant, this posts through the main looper, so call runs on the main thread
 * even without a view.
 */
fun postDelay(delay: Long, call: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ call() }, delay)
}

/**
 * Returns five times the given width.
 */
fun Context.navigationDrawerWidth(width: Int): Int {
    return width * 5
}
