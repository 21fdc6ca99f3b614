package co.tallato.formly

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import co.tallato.customtabs.CustomTabsActivityHelper
import co.tallato.customtabs.CustomTabsHelper
import co.tallato.customtabs.WebViewFallback
import co.tallato.nywaterway.R
import co.tallato.widgets.util.Util
import kotlin.jvm.JvmStatic

object FormlyUtil {
    /**
     * Replaces the given URLSpan with a span that opens the link in a custom tab.
     */
    private fun makeLinkClickable(builder: SpannableStringBuilder, span: URLSpan) {
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        val flags = builder.getSpanFlags(span)
        val linkText = builder.subSequence(start, end).toString()

        // The new span takes the old one's range and flags. Start and end are read before removal
        // because a span no longer attached reports -1.
        builder.setSpan(ClickToWebViewRedirectSpan(span.url, linkText), start, end, flags)
        builder.removeSpan(span)
    }

    @JvmStatic
    fun themeButtonBackground(drawableToTheme: Drawable, color: Int) {
        // Only layer 0 is tinted. Other drawable types are left unchanged. SRC_ATOP keeps that
        // layer's alpha, so its shape is preserved.
        if (drawableToTheme is LayerDrawable) {
            drawableToTheme
                    .getDrawable(0)
                    .setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Sets the HTML text into the TextView and replaces its links with spans that open in a custom tab.
     */
    fun setTextViewHTML(textView: TextView, text: String) {

        textView.autoLinkMask = 0
        textView.linksClickable = true

        textView.text = Util.fromHtml(text)

        // Read the text back and copy it into a SpannableStringBuilder so the spans can be swapped
        // even if the stored text is not editable.
        val currentText = textView.text
        val strBuilder = SpannableStringBuilder(currentText)
        val urls = strBuilder.getSpans(0, currentText.length, URLSpan::class.java)

        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }

        // Plain URLs are linked after the HTML anchors are swapped, since Linkify drops existing URLSpans.
        Linkify.addLinks(strBuilder, Linkify.ALL)
        for (span in strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)) {
            makeLinkClickable(strBuilder, span)
        }

        textView.text = strBuilder
        // Without LinkMovementMethod, taps never reach ClickableSpan.onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Span that opens its URL in a custom tab when clicked from an Activity.
     */
    private class ClickToWebViewRedirectSpan(private val url: String, private val title: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Clicks from a context that is not an Activity do nothing.
            if (widget.context is Activity) {
                val customTabsIntent = CustomTabsIntent.Builder()
                        .setToolbarColor(ContextCompat.getColor(widget.context, R.color.colorPrimary))
                        .enableUrlBarHiding()
                        .setShowTitle(true)
                        .build()
                CustomTabsHelper.addKeepAliveExtra(widget.context, customTabsIntent.intent)
                CustomTabsActivityHelper.openCustomTab(widget.context,
                        customTabsIntent,
                        url,
                        WebViewFallback())
            }
        }
    }
}
