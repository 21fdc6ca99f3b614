/*
 * Routes links that open the app to the right screen. onCreate first loads configuration from a
 * bundled JSON asset and caches it in a field. If the incoming link contains the configured
 * deep-link path, onCreate opens the ticket-use screen directly. Otherwise it resolves the link
 * through Firebase Dynamic Links and picks a target by path. onNewIntent swaps in the new intent
 * and resolves it the same way. Each route starts one activity and then finishes this one.
 */
package co.tallato.deeplink

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import co.tallato.authentication.AuthenticationActivity
import co.tallato.buy_tickets.BuyTicketsActivity
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.config.Conf
import co.tallato.sdk.model.config.NativeV3Configuration
import co.tallato.sdk.serializers.NativeV3ConfigSerializer
import co.tallato.settings.SettingsActivity
import co.tallato.use_tickets.UseTicketsActivity

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

import timber.log.Timber

class DeeplinkActivity : AppCompatActivity() {

    private var conf: Conf? = null
    private val confFileName = "conf.json"

    private fun handleDeepLink() {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { data ->
                data?.link?.let {

                    // Every branch gets the full link attached as the "deepLinkUrl" extra.
                    val intent = when (it.path) {

                        "/app" -> Intent(this, UseTicketsActivity::class.java)

                        "/applink/credit" -> Intent(this, UseTicketsActivity::class.java).apply {
                            putExtra("origin", "use_tickets")
                        }

                        "/elerts-report" -> if (TallatoSDK.isLoggedIn()) {
                            Intent(this, SettingsActivity::class.java).apply {
                                putExtra("navigationToOption", "elerts_report")
                            }
                        } else {
                            Intent(this, AuthenticationActivity::class.java).apply {
                                putExtra("origin", "deeplink")
                                putExtra("destination", "elerts_report")
                            }
                        }

                        else -> {
                            // Any other path, including a null one, lands on ticket buying.
                            Intent(this, BuyTicketsActivity::class.java)
                        }

                    }.putExtra("deepLinkUrl", it.toString())

                    startActivity(intent)
                    // Finishing keeps this routing activity out of the back stack.
                    finish()
                }
            }
            .addOnFailureListener(this) { e -> Timber.w("getDynamicLink:onFailure: $e") }
    }

    private fun readAssetFile(file: String): String? {
        return try {
            val input: InputStream = resources.assets.open(file)
            // The buffer is sized from available() and filled by a single read.
            val size: Int = input.available()
            val buffer = ByteArray(size)
            input.read(buffer)
            input.close()

            // byte buffer into a string
            String(buffer, Charset.forName("UTF-8"))
        } catch (e: IOException) {
            // The method returns null on failure.
            e.printStackTrace()
            null
        }
    }

    fun loadConf(): Conf? {
        // The asset is parsed only once per activity instance, and later calls return the cached
        // object.
        if (conf == null) {
            // The underscore naming policy maps snake_case JSON keys to fields.
            // NativeV3Configuration and its subtypes go through their own serializer.
            val gson: Gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .registerTypeHierarchyAdapter(
                    NativeV3Configuration::class.java,
                    NativeV3ConfigSerializer()
                ).create()

            val jsonString: String? = readAssetFile(confFileName)
            conf = gson.fromJson(jsonString, Conf::class.java)
        }

        return conf
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val receivedLink = intent.data
        conf = loadConf()
        // Matching is a substring check of the whole link text against the configured path.
        if (receivedLink.toString().contains(conf!!.organization!!.deeplinkConfiguration!!.path.toString())) {
            // The activity's own intent is reassigned to the target before it is started. On this
            // branch, Dynamic Links resolution is skipped.
            intent = Intent(this, UseTicketsActivity::class.java)
            intent.putExtra("origin", "use_tickets")
            startActivity(intent)
            finish()
        } else {
            handleDeepLink()
        }


    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // handleDeepLink reads the activity's intent, so it has to be replaced first for the
            // new link to be seen.
            setIntent(intent)
            handleDeepLink()
        }
    }
}
