/*
 * Builds an empty-state panel by inflating a fixed layout of container, progress, image, title,
 * description and button views into itself, then colouring them from one Theme preset chosen by a
 * styled XML attribute. Init inflates and binds the views before setTheme reads them.
 * onFinishInflate later checks the children declared in XML and keeps the one that follows the
 * inflated content.
 */
package co.tallato.widgets.emptystateview

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import co.tallato.R.styleable
import co.tallato.nywaterway.R
import co.tallato.widgets.CircleBorderImageView
import co.tallato.widgets.ProgressViewLayout
import kotlin.jvm.JvmOverloads

class EmptyStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var linearLayout: LinearLayout
    lateinit var progressViewLayout: ProgressViewLayout
    lateinit var imageView: ImageView
    lateinit var circleBorderImageView: CircleBorderImageView
    lateinit var textViewTitle: TextView
    lateinit var textViewDescription: TextView
    lateinit var button: Button

    private var childView: View? = null

    /**
     * Resolves a colour resource to an ARGB int: API 24 and above use the theme-aware overload
     * with no theme, and API 23 and below use the deprecated one.
     */
    private fun getColor(colorRes: Int): Int {
        return if (Build.VERSION.SDK_INT > 23) {
            context.resources.getColor(colorRes, null)
        } else {
            @Suppress("DEPRECATION")
            context.resources.getColor(colorRes)
        }
    }

    /**
     * Accent colours the progress, both image tints and the button fill; background colours the
     * container and the progress track; primary text colours the title and description; secondary
     * text colours the button label. The views must already be bound, or lateinit access throws.
     */
    private fun setTheme(theme: Theme) {
        linearLayout.setBackgroundColor(getColor(theme.backgroundColor))
        progressViewLayout.setProgressColor(getColor(theme.accentColor), getColor(theme.backgroundColor))
        imageView.imageTintList = ColorStateList.valueOf(getColor(theme.accentColor))
        circleBorderImageView.imageTintList = ColorStateList.valueOf(getColor(theme.accentColor))
        textViewTitle.setTextColor(getColor(theme.primaryTextColor))
        textViewDescription.setTextColor(getColor(theme.primaryTextColor))
        button.setTextColor(getColor(theme.secondaryTextColor))
        button.backgroundTintList = ColorStateList.valueOf(getColor(theme.accentColor))
    }

    private fun setVisibility(options: EmptyStateViewOptions) {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Init inflates before XML children are attached, so index 0 is the inflated content and
        // at most one declared child may follow it.
        if (childCount > 2) {
            throw IllegalStateException("EmptyStateView can have only one child.")
        }

        if (isInEditMode) {
            return
        }

        orientation = VERTICAL
        // Null when no child was declared in XML.
        childView = getChildAt(1)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.empty_state_view, this, true)?.apply {
            linearLayout = findViewById(R.id.esv_container)
            progressViewLayout = findViewById(R.id.esv_progress)
            imageView = findViewById(R.id.esv_image)
            circleBorderImageView = findViewById(R.id.esv_circle_border_image)
            textViewTitle = findViewById(R.id.esv_title)
            textViewDescription = findViewById(R.id.esv_description)
            button = findViewById(R.id.esv_button)
        }

        val a = context.obtainStyledAttributes(attrs, styleable.EmptyStateView, defStyleAttr, 0)
        // Index of the theme attribute in the EmptyStateView styleable
        val theme = a.getInt(16, Theme.BACKGROUND.ordinal)
        // The default BACKGROUND has ordinal 1; an attribute value outside Theme's ordinals throws
        // ArrayIndexOutOfBoundsException here.
        setTheme(Theme.values()[theme])
        a.recycle()
    }
}
