package co.tallato.sdk;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Tells screen readers what a double tap on the view does, with the given text in place of the
 * generic "activate" hint.
 */
public class AccessibilityDelegate extends AccessibilityDelegateCompat {
    private final String clickLabel;

    public AccessibilityDelegate(String clickLabel) {
        this.clickLabel = clickLabel;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK, clickLabel));
    }
}
