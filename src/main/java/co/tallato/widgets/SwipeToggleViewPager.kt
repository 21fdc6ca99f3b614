/*
 * A ViewPager whose touch handling can be switched off. When swipeEnabled is false, both touch
 * callbacks return false, so the pager neither intercepts nor drags. Pages can still change
 * through calls such as setCurrentItem.
 */
package co.tallato.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class SwipeToggleViewPager(context:Context,attributeSet: AttributeSet) : ViewPager(context, attributeSet) {
    private var swipeEnabled: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The && short-circuits, so when swiping is disabled super never sees the event.
        return this.swipeEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return this.swipeEnabled && super.onTouchEvent(event)
    }

    fun setSwipeEnabled(swipeEnabled: Boolean) {
        this.swipeEnabled = swipeEnabled
    }
}
