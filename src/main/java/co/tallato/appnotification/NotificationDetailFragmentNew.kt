/*
 * Shows one notification handed in through the fragment arguments. newInstance stores it in the
 * argument bundle, and onViewCreated reads it back under the same key, binds it to the layout and
 * reports the screen to analytics. When the notification has a usable link, onViewCreated also
 * wires the link button to open it in WebViewActivity. A fragment created without newInstance has
 * no notification, so only the delayed accessibility focus on the title runs.
 */
package co.tallato.appnotification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentNotificationDetailBinding
import co.tallato.domain.model.notification.Notification
import co.tallato.nywaterway.R
import co.tallato.webview.WebViewActivity
import co.tallato.widgets.util.postDelay
import javax.inject.Inject

class NotificationDetailFragmentNew : BaseMvvmFragment() {
    private lateinit var binding: FragmentNotificationDetailBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and is read throughout onViewCreated, so it must be assigned here
        // before that callback runs.
        binding = FragmentNotificationDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing entry leave notification null, which skips binding,
        // analytics and the link button below.
        notification = arguments?.getParcelable(notificationKey)
        notification?.let { notification ->
            binding.notification = notification
            analyticsPlatformAdapter.notificationDetailsScreenDisplayed(
                notification.title,
                notification.senderUuid,
            )

            // set up notification button
            if (notification.link != null && notification.link?.trim { it <= ' ' }?.isNotEmpty() == true) {
                // Reached only when the link has at least one character above a space, so a blank
                // or whitespace-only link leaves the button without a click action; linkButton is
                // nullable in the binding, so a layout without it is skipped.
                binding.linkButton?.setOnClickListener {
                    analyticsPlatformAdapter.notificationMoreInfoSelected(
                        notification.title,
                        notification.senderUuid,
                    )
                    // The analytics event above is logged even when offline; in that case the
                    // connection error dialog replaces opening the page.
                    if (isOnline()) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        // Extras are passed by plain string keys, so these names must match the
                        // ones the web view screen reads.
                        intent.putExtra("url", notification.link)
                        intent.putExtra("title", getString(R.string.screen_title_notification))
                        intent.putExtra("pdfsupport", true)
                        intent.putExtra("notification", notification)
                        startActivity(intent)
                    } else {
                        connectionErrorDialog()
                    }
                }
            }
        }

        // The focus event is sent 200 ms after view setup rather than immediately, so it targets
        // the title once the screen is shown.
        this.postDelay(200) {
            binding.titleText.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED,
            )
        }
    }

    private var notification: Notification? = null
    companion object {
        private const val notificationKey = "NOTIFICATION"
        /**
         * NOTIFICATION returns notificationKey, so the key written here is the same one
         * onViewCreated reads.
         */
        fun newInstance(notification: Notification): NotificationDetailFragmentNew {
            return NotificationDetailFragmentNew().apply {
                val args = Bundle()
                args.putParcelable(NOTIFICATION, notification)
                arguments = args
            }
        }

        val NOTIFICATION: String
            get() = notificationKey
    }
}
