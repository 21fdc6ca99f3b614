/*
 * Builds a GeeTest captcha client for a captcha id and parses captcha JSON responses into
 * CaptchaParams with a caller-supplied Gson. The client is configured from the activity's locale
 * language, with debug off and cancel on touch outside.
 */
package co.tallato.captcha

import android.app.Activity
import androidx.core.os.ConfigurationCompat
import co.tallato.domain.model.authentication.CaptchaParams
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.google.gson.Gson
import java.util.Locale

object GTCaptcha {

    private fun getGTConfig(activity: Activity?): GTCaptcha4Config {
        val map = mutableMapOf<String?, Any>()
        map["displayMode"] = 1
        // Starts from the JVM default locale. When an activity is given, the first locale of its
        // resource configuration replaces it, and a null locale falls back to language "en".
        var locale: Locale? = Locale.getDefault()
        activity?.let {
            locale = ConfigurationCompat.getLocales(
                it.resources.configuration
            )[0]
        }
        return GTCaptcha4Config.Builder().setDebug(false).setLanguage(locale?.language ?: "en")
            .setTimeOut(10000).setCanceledOnTouchOutside(true).setParams(map).build()
    }

    fun getCaptchaObjectFromResponse(gson: Gson, response: String?): CaptchaParams {
        return gson.fromJson(response, CaptchaParams::class.java)
    }

    fun getInstance(activity: Activity?, captchaId: String): GTCaptcha4Client {
        return GTCaptcha4Client.getClient(activity).init(captchaId, getGTConfig(activity))
    }
}
