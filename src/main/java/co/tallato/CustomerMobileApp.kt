/*
 * Application subclass that sets up SDKs, dependency injection and configuration when the process
 * starts, then starts a background GTFS update. onCreate runs a fixed order: SQLCipher native
 * libraries, the Tallato shared instance, environment URLs, REST client and SDK init, then the
 * Dagger component, which must inject confHelper and networkManager before anything reads them.
 * The companion holds state shared across the app: a weak reference to the Application, the
 * component, a lazily loaded Conf mirrored into TallatoSDK on every set, and the rating-popup
 * flag. ECUI and Hacon are reached by reflection, and a missing class or method there is printed
 * rather than stopping startup.
 */
package co.tallato

import android.app.Application
import android.content.Context
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.custom_tabs.CustomTabsActivityLifecycleCallbacks
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.sdk.SDK
import co.tallato.data.sdk.Tallato
import co.tallato.di.Injector
import co.tallato.di.components.AppComponent
import co.tallato.di.components.DaggerAppComponent
import co.tallato.di.modules.ApiModule
import co.tallato.di.modules.AppModule
import co.tallato.di.modules.ConfigModule
import co.tallato.di.modules.NetworkModule
import co.tallato.di.modules.UiModule
import co.tallato.gtfs.GtfsUpdater_new
import co.tallato.helpers.ConfHelper
import co.tallato.helpers.RatingAndFeedBackHelper
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.RestClientImpl
import co.tallato.sdk.model.config.Conf
import co.tallato.widgets.dynamicmenu.MenuClickManager
import co.tallato.widgets.util.Util
import co.tallato.widgets.util.getActionBarHeight
import co.tallato.widgets.util.navigationDrawerWidth
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.sqlcipher.database.SQLiteDatabase
import timber.log.Timber

class CustomerMobileApp : Application() {


    /**
     * Filled by appComponent.inject(this) in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var confHelper: ConfHelper

    @Inject
    lateinit var networkManager: NetworkManager

    companion object {
        /**
         * Set in onCreate and read by the conf getter to get a Context for AssetParser; the weak
         * reference keeps the companion from holding the Application strongly.
         */
        private var application: WeakReference<Application>? = null

        lateinit var appComponent: AppComponent
            private set

        /**
         * When unset, the getter loads conf.json and assigns it through the setter, so the first
         * read also pushes it to TallatoSDK. Before application is set, AssetParser has no
         * context, conf stays null and the load is retried on the next read.
         */
        var conf: Conf? = null
            get() {
                if(field == null)
                    try
                    {
                        conf = AssetParser(application?.get()).loadConf()
                    }
                    catch (e : Exception)
                    {
                        Timber.e("$e")
                    }
            return field
            }
            set(value) {
                field = value
                // Every assignment, null included, is forwarded to TallatoSDK.SDKUtility.setConf.
                TallatoSDK.SDKUtility.setConf(field)
        }

        val component: Injector
            get() = Injector.getInjector(appComponent)

        /**
         * Starts false and is set only by updateSession; both getter functions below return this
         * same value.
         */
        private var ratingPopUpRequired: Boolean? = false

        fun getIsRatingPopUPRequired() =  isRatingPopUpRequired()

        fun isRatingPopUpRequired() =  ratingPopUpRequired

        fun setRatingPopUpRequired(required: Boolean?) {
            ratingPopUpRequired = required
        }

    }

    override fun onCreate() {
        super.onCreate()
        SQLiteDatabase.loadLibs(this)

        Tallato.sharedInstance().init(this)
        Tallato.sharedInstance().setFeaturesConfig("conf.json")

        registerActivityLifecycleCallbacks(CustomTabsActivityLifecycleCallbacks())
        // Must be set before iniRestClientImpl, whose read of conf loads conf.json lazily through
        // this reference.
        application = WeakReference(this)
        initDebugTools()
        initTallatoEnvironment()
        iniRestClientImpl()
        initTallatoSDK()

        // Everything after this line reads confHelper or networkManager, so the component must be
        // built and injected first.
        appComponent = createAppComponent()
        appComponent.inject(this)
        networkManager.start()

        initConfFile() // This call should happen after Dagger injects confHelper

        //Hacon navigation menu requires Conf Helper dependency
        initHacon()

        updateSession()

        TallatoSDK.SDKUtility.checkAndLogFirstOpen()

        ///ElertSDK
        if(confHelper.isElertSdkEnabled) {
            // The ECUI steps run only when the configuration enables them; the user is registered
            // only when logged in, and notifications are fetched only once the device token has
            // been sent.
            initECUISdk()
            if (TallatoSDK.isLoggedIn()) {
                Util.regUserAndOrgForECUI(this)
            }
            if (TallatoSDK.SDKUtility.isDeviceTokenSentToElerts()) {
                Util.invokeECUIUtilMethod("fetchECUINotifications", this, null)
            }
            Util.getOrgs(this, null, false)
        }

        // GlobalScope.launch runs downloadGTFS on Dispatchers.Default, away from the main thread
        // and tied to no lifecycle; onCreate returns without waiting for it.
        GlobalScope.launch {
            downloadGTFS()
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        networkManager.stop()
    }

    private fun createAppComponent(): AppComponent {
        return DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .apiModule(ApiModule())
            .networkModule(NetworkModule(getOvertureURL(), getAccountsURL()))
            .uiModule(UiModule())
            .configModule(ConfigModule(TallatoSDK.SDKUtility.getRemoteConfigHelper())).build()
    }

    private fun getAccountsURL(): String {
        return TallatoSDK.fixUrl(SDK.getAccountUrl() ?: "https://accounts.example")
    }

    private fun getOvertureURL(): String {
        return TallatoSDK.fixUrl(SDK.getOvertureUrl() ?: "https://platform.example")
    }

    private fun iniRestClientImpl() {
        RestClientImpl.setApplication(this, conf, false)
    }

    /**
     * The callback URL is the accounts URL with oauth/client/callback appended.
     */
    private fun initTallatoEnvironment() {
        TallatoSDK.setupEnvironment(
            "Sample Transit", "YOUR_CLIENT_ID",
            getOvertureURL(), getAccountsURL(),
            getAccountsURL() + "oauth/client/callback"
        )
    }
    private fun initTallatoSDK() {
        try {
            // token.result throws if the Firebase token task has not finished. The catch then
            // starts the SDK with an empty token and hands the token on once the task has it.
            TallatoSDK.initInBackground(
                applicationContext,
                FirebaseMessaging.getInstance().token.result, getAccountsURL()
            )
        } catch (e: Exception) {
            // The retry passes an empty token; only UnsupportedEncodingException is caught, so any
            // other failure here leaves onCreate.
            try {
                TallatoSDK.initInBackground(applicationContext, "", getAccountsURL())
            } catch (ex: UnsupportedEncodingException) {
                ex.printStackTrace()
            }
            FirebaseMessaging.getInstance().token.addOnSuccessListener { TallatoSDK.sendRegistrationToServer(it) }
            Timber.e("$e")
        }
        // Error alerts are turned off whichever init path ran.
        TallatoSDK.setAlertOnErrors(false)
    }

    private fun initConfFile() {
        // Replaces the Conf loaded from conf.json during iniRestClientImpl with confHelper's, and
        // the setter passes it to TallatoSDK.
        conf = confHelper.conf
    }

    private fun initDebugTools() {
    }

    /**
     * Initializes the ECUI SDK via reflection.
     */
    private fun initECUISdk() {
        try {
            // Builds ECUISDK with this Application, then calls its static getBaseContext(Context);
            // a null receiver in invoke marks a static call.
            val ecuiClazz = Class.forName("com.elerts.ecsdk.ui.ECUISDK")
            val constructor = ecuiClazz.getConstructor(Application::class.java)
            constructor.newInstance(this)
            val m = ecuiClazz.getMethod("getBaseContext", Context::class.java)
            m.invoke(null, this)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    private fun initHacon() {
        try {
            // Gets a MenuProvider from its static getInstance with a drawer width derived from the
            // action-bar height, confHelper and two nulls. It then passes that provider, cast to
            // its class, to the static HafasApplication.initialize(Context,
            // NavigationMenuProvider).
            val hafasAppClazz = Class.forName("de.hafas.app.HafasApplication")
            val menuProviderClazz = Class.forName("co.tallato.hacon.MenuProvider")
            val navigationMenuProviderClazz = Class.forName("de.hafas.app.menu.NavigationMenuProvider")

            val initialize = hafasAppClazz.getMethod("initialize",
                Context::class.java,
                navigationMenuProviderClazz)
            val menuProviderInstance = menuProviderClazz.getMethod("getInstance",
                Integer::class.java,
                ConfHelper::class.java,
                MenuClickManager::class.java,
                AnalyticsPlatformAdapter::class.java).invoke(null,
                navigationDrawerWidth(
                    getActionBarHeight()),confHelper,null,null)

            initialize.invoke(null,this,
                menuProviderClazz.cast(menuProviderInstance))

        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    /**
     * The count is updated before the display check runs, with a new helper for each call; when
     * rating is disabled, the flag keeps its earlier value, false by default.
     */
    private fun updateSession() {
        //by default configuration for app rating
        //popup will be enabled so update session flag
        if(!confHelper.isAppRatingDisabled) {
            confHelper.setAppRatingConfig()
            RatingAndFeedBackHelper(applicationContext).checkAndUpdateTheCount()
            ratingPopUpRequired = RatingAndFeedBackHelper(applicationContext).checkDisplayRequired()
        }
    }

    /**
     * Update Schedule and Maps if older version exists.
     */
    fun downloadGTFS() {
        try {
            // A null or empty GTFS URL skips the update; only IOException is caught, and it is
            // printed.
            if (confHelper.getGTFSURL() != null && confHelper.getGTFSURL() != "") {
                GtfsUpdater_new.getInstance(
                    applicationContext,
                    confHelper.getGTFSURL()
                ).update()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
