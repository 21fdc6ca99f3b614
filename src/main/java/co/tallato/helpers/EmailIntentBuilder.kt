/*
 * Builds and launches an ACTION_SENDTO email intent asking for app help. On construction it
 * injects ConfHelper and fills a default subject with the current date. It also fills a default
 * body with the signed-in user's name and email, the app name, the app version and the OS version.
 * to and subject can be chained before build, and build must run before start. start returns false
 * when no intent was built or when launching throws.
 */
package co.tallato.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import co.tallato.CustomerMobileApp
import co.tallato.sdk.TallatoSDK
import java.util.Calendar
import javax.inject.Inject

class EmailIntentBuilder(val context: Context) {
  @Inject
  lateinit var confHelper: ConfHelper

  private var intent: Intent? = null
  private var recipient: String = ""
  private var emailSubject: String = ""
  private var emailBody: String = ""

  init {
    // Injection must come before init(), because the defaults read confHelper for the date format
    // and the organization name.
    CustomerMobileApp.component.inject(this)
    init()
  }

  private fun init() {
    emailSubject = defaultSubject()
    emailBody = defaultBody()
  }

  private fun defaultBody(): String = buildString {
    append("\n")
    appendln()
    if (TallatoSDK.isLoggedIn()) {
      TallatoSDK.SDKUtility.getUserInfo()?.run {
        append("$firstName $lastName")
        appendln()
        append("$email")
        appendln()
      }
    }
    append("App Name: ${confHelper.organization?.displayName}")
    appendln()
    append("App Version : 4.85.0 1150")
    appendln()
    append("OS Version : ${Build.VERSION.RELEASE}")
  }

  private fun defaultSubject(): String =
      "App Help (Android, ${currentDate()})"

  private fun currentDate(): String =
      confHelper.dateDisplayFormat.format(Calendar.getInstance().time)

  fun to(to: String): EmailIntentBuilder = returnWithInstance { recipient = to }

  fun subject(subject: String): EmailIntentBuilder = returnWithInstance {
    // Replaces the default subject entirely, with the current date appended after a hyphen.
    emailSubject = "$subject- ${currentDate()}"
  }

  fun build(): EmailIntentBuilder = returnWithInstance {
    intent = Intent(Intent.ACTION_SENDTO).apply {
      type = "plain/text"
      data = Uri.parse("mailto:")
      putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
      putExtra(Intent.EXTRA_SUBJECT, emailSubject)
      putExtra(Intent.EXTRA_TEXT, emailBody)
    }
  }

  private fun returnWithInstance(function: () -> Unit): EmailIntentBuilder {
    function()
    return this
  }

  fun start(): Boolean {
    intent?.run {
      try {
        // NEW_TASK is needed because the stored context need not be an activity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ContextCompat.startActivity(context, this, null)
      } catch (e: java.lang.Exception) {
        return false
      }
    } ?: return false
    return true
  }
}
