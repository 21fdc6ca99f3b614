package co.tallato.use_tickets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Screen-reader helpers shared by the use tickets lists, the store dialogs and the subscriptions
 * rows.
 */
object UseTicketsAccessibility {

    /**
     * Makes [view] one accessibility unit that is read as [text] when it gets focus.
     */
    @JvmStatic
    fun announceForAccessibility(view: View?, text: String) {
        if (view == null) return
        view.isFocusable = true
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = text
            }
        })
    }

    /**
     * The no-network and signed-out empty states are each read as one unit made of the texts
     * they hold, e.g. "No connection. Check your network".
     */
    @JvmStatic
    fun announceForAccessibilityEmptyStates(context: Context, noNetworkText: View?, noLoggedInText: View?) {
        listOf(noNetworkText, noLoggedInText).forEach { view ->
            view?.let {
                val text = collectTexts(it).joinToString(". ")
                announceForAccessibility(it, text.ifEmpty { it.contentDescription?.toString() ?: "" })
            }
        }
    }

    /**
     * Keeps the view readable but drops the "double tap to activate" hint, by reporting the node
     * as not clickable and removing its click action.
     */
    @JvmStatic
    fun announceAccessibilityWithoutDoubleTapHint(view: View?) {
        if (view == null) return
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                info.isClickable = false
            }
        })
    }

    private fun collectTexts(view: View): List<String> {
        return when (view) {
            is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            is ViewGroup -> (0 until view.childCount).flatMap { collectTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
