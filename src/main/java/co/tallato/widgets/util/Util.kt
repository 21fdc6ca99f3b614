/*
 * Collects static helpers used by the widgets: view-layout callbacks, screen, pixel and action-bar
 * sizing, HTML parsing, brightness and range mapping, and phone masking. A second group reaches an
 * optional alerts module only through reflection, looking up classes and static methods by name at
 * run time, so that module can be absent without breaking compilation. Every reflective call
 * catches and prints its exceptions instead of throwing. Registration goes through
 * registerUserAndOrg, which clears stored alerts before registering, and is reached from the login
 * path with isUpdate false or from userUpdate with true.
 */
package co.tallato.widgets.util

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.accessibility.AccessibilityManager
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.common.User

/**
 * Stateless holder; every member works only from its arguments and system services.
 */
object Util {
    interface LayoutDoneListener<V : View?> {
        fun onLayoutFinished(view: V)
    }

    /**
     * Adds a one-shot global layout listener; if the observer is no longer alive, nothing is
     * registered and the callback never fires.
     */
    @JvmStatic
    fun <V : View?> registerForLayout(view: V, cb: LayoutDoneListener<V>) {
        val viewTreeObserver = view!!.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removes itself through the view's current observer before the
                            // callback, so later layout passes do not call cb again.
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            cb.onLayoutFinished(view)
                        }
                    })
        }
    }

    private fun calculateActionBarHeight(context: Context): Int {
        // Fallback of 56 raw pixels, not dp, kept when the theme does not resolve actionBarSize.
        var actionBarHeight = 56
        val tv = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)

        return actionBarHeight
    }


    @JvmStatic
    fun getScreenSize(activity: Activity): Point {
        // Get the screen size programmatically
        var x: Int
        var y: Int

        // On API 30 and later the size is the window bounds minus system-bar insets, counted even
        // while the bars are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = activity.windowManager.currentWindowMetrics
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            x = metrics.bounds.width() - insets.left - insets.right
            y = metrics.bounds.height() - insets.top - insets.bottom
        } else {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            x = metrics.widthPixels
            y = metrics.heightPixels
        }
        return Point(x, y)
    }

    @JvmStatic
    fun dpToPx(dp: Double): Int {
        val metrics = Resources.getSystem().displayMetrics
        // Adding 0.5 before truncation rounds to nearest; at density 2.625, 16 dp gives 42.0 +
        // 0.5, which truncates to 42.
        val px = dp * metrics.density + 0.5f
        return px.toInt()
    }

    /**
     * Calls a static method (receiver null) on the reflected helper; names other than the three
     * listed do nothing, and a missing class or method is only printed.
     */
    @JvmStatic
    fun invokeECUIUtilMethod(methodName: String, context: Context?, activity: Activity?) {
        try {
            val cls = Class.forName("co.tallato.elerts.ElertsUtil")
            when (methodName) {
                "clearAlerts" -> {
                    val method = cls.getMethod(methodName, Context::class.java)
                    method.invoke(null, context)
                }

                "showCallPromptDialog" -> {
                    val method = cls.getMethod(methodName, Activity::class.java)
                    method.invoke(null, activity)
                }

                "fetchECUINotifications" -> {
                    val method = cls.getMethod(methodName, Context::class.java)
                    method.invoke(null, context)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getActionBarHeight(context: Context): Int {
        return calculateActionBarHeight(context)
    }

    @JvmStatic
    fun getOrgs(application: Application, activity: Activity?, isAppearanceEdited: Boolean) {
        try {
            val cls = Class.forName("co.tallato.elerts.ElertsUtil")
            val method = cls.getMethod(
                    "getOrg",
                    Application::class.java, Activity::class.java, Boolean::class.javaPrimitiveType)
            method.invoke(null, application, activity, isAppearanceEdited)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // get class for SDK
    @JvmStatic
    fun getClass(className: String): Class<*>? {
        // Stays null for any other class name or when the lookup fails.
        var cls: Class<*>? = null
        try {
            if (className == "com.elerts.ecsdk.ui.ECUISDK") {
                val clsName = Class.forName("com.elerts.ecsdk.ui.ECUISDK")
                val field = clsName.getField("messageListClass")
                // Reads a static field whose value is itself a Class, so the returned class is the
                // one stored there rather than the named class.
                cls = field[null] as Class<*>
            } else if (className == "co.tallato.elerts.ElertsReportActivity") {
                cls = Class.forName("co.tallato.elerts.ElertsReportActivity")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cls
    }

    @JvmStatic
    fun isTalkBackAccessibilityEnabled(context: Context?): Boolean {
        var audioManager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // True only when accessibility is on and at least one enabled service gives spoken
        // feedback.
        return audioManager.isEnabled() && audioManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).size > 0
    }

    @JvmStatic
    fun maskMobileNumber(mobile: String): String = "(?<!^.?).(?!.?\$)".toRegex().replace(mobile, "*")

    @JvmStatic
    fun regUserAndOrgForECUI(application: Application) {
        // Registers only when not already registered and a user is logged in; if fetching user
        // info throws or returns null, nothing is registered.
        if (!TallatoSDK.SDKUtility.isClientAndOrgRegisteredForElerts()) {
            if (TallatoSDK.isLoggedIn()) {
                var userInfo: User? = null
                try {
                    userInfo = TallatoSDK.SDKUtility.getUserInfo()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (userInfo != null) {
                    registerUserAndOrg(
                            application,
                            userInfo.email,
                            userInfo.firstName,
                            userInfo.lastName,
                            userInfo.mobile,
                            userInfo.uuid,
                            false
                    )
                }
            }
        }
    }

    private fun registerUserAndOrg(
            application: Application?,
            email: String?,
            firstName: String?,
            lastName: String?,
            mobile: String?,
            uuid: String?,
            isUpdate: Boolean
    ) {
        try {
            // Stored alerts are cleared before each registration, both first-time and update.
            invokeECUIUtilMethod("clearAlerts", application?.applicationContext, null)
            val cls = Class.forName("co.tallato.elerts.ElertsUtil")
            val method = cls.getMethod("registerECUIOrg",
                    Application::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType
            )
            method.invoke(null, application, email, firstName, lastName, mobile, uuid, isUpdate)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun userUpdate(application: Application?, user: User?) {
        // A null user skips registration entirely.
        user?.let {
            registerUserAndOrg(
                    application,
                    user.email,
                    user.firstName,
                    user.lastName,
                    user.mobile,
                    user.uuid,
                    true
            )
        }
    }

    fun fromHtml(source: String?): Spanned {
        val result: Spanned
        // API 24 and later need an explicit mode; legacy mode is passed there, and older versions
        // use the single-argument call.
        result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        else Html.fromHtml(source)

        return result
    }

    /**
     * Gets the system screen brightness setting. If not available, returns 0.5.
     */
    fun getSystemBrightness(reference: Activity?): Float {
        // Default returned when there is no activity or the setting is missing.
        var brightness = 0.5f
        if (reference != null) {
            try {
                // Scales the 0–255 setting into 0–1, so 128 gives about 0.502.
                brightness = Settings.System.getFloat(reference.contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS) / 255f
            } catch (e: Settings.SettingNotFoundException) {
            }
        }
        return brightness
    }

    @JvmStatic
    fun mapValueFromRangeToRange(value: Double, fromLow: Double, fromHigh: Double, toLow: Double, toHigh: Double): Double {
        // Linear mapping with no clamping: 5 in 0..10 mapped to 100..200 gives 150, and values
        // outside the source range extrapolate; equal fromLow and fromHigh divide by zero.
        return toLow + (value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow)
    }

    @JvmStatic
    fun navigationDrawerWidth(deviceWidth: Int): Int {
        // Returns five times the given width.
        return deviceWidth * 5;
    }
}
