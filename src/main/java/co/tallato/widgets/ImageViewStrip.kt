/*
 * A horizontal strip of images built from a list of drawable resource ids. Each call to
 * setImageResources rebuilds the whole row.
 */
package co.tallato.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import co.tallato.widgets.util.Util

class ImageViewStrip(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun setImageResources(@DrawableRes imageResources: List<Int>) {
        // Clearing first makes each call replace the row rather than append to it; an empty list
        // leaves the strip empty.
        removeAllViews()

        imageResources.forEach {
            addView(ImageView(context).apply {
                setImageResource(it)
                adjustViewBounds = true
                // Each image fills the strip's height and, with adjustViewBounds, takes the width
                // its aspect ratio gives, with 2 dp of margin on either side.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    setMargins(Util.dpToPx(2.0), 0, Util.dpToPx(2.0), 0)
                    gravity = Gravity.CENTER_VERTICAL
                }
            })
        }
        invalidate()
    }
}
