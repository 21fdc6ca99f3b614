/*
 * A ConstraintLayout that lays one inflated status panel over its own children and switches
 * between that panel and the regular content. The panel can show loading, empty, success or error
 * feedback. The constructor inflates the panel and keeps references to its progress, image, text
 * and button views. It also tags the panel so the addView override can tell it apart from content,
 * and colours it from a theme attribute. Every child added with a different tag, including views
 * inflated from XML, is recorded in contentViews. Every public show method goes through
 * switchState, which either shows the panel and hides all content views, or, for CONTENT, restores
 * the content views and hides the panel.
 */
package co.tallato.widgets.emptystateview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import co.tallato.R.styleable
import co.tallato.nywaterway.R
import co.tallato.widgets.ProgressViewLayout
import co.tallato.sdk.hide
import co.tallato.sdk.invisible
import co.tallato.sdk.show

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * created both from code and from XML inflation.
 */
class EmptyStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * addView compares each child's tag to this string by equality, so any child carrying the same
     * string as its tag is also left out of contentViews.
     */
    private val emptyStateTag = "EmptyStateActivity.TAG"
    lateinit var inflater: LayoutInflater
    private var emptyStateContainer: ConstraintLayout? = null
    private var progressView: ProgressViewLayout? = null
    private var loadingImage: ImageView? = null
    private var circleBorderImage: ImageView? = null
    private var titleText: TextView? = null
    private var messageText: TextView? = null
    private var positiveNormalButton: Button? = null
    private var negativeNormalTextView: TextView? = null
    private var positiveWideButton: Button? = null
    private var negativeWideButton: Button? = null
    /**
     * Written on each switchState call; nothing in this class reads it back.
     */
    private lateinit var state: State
    /**
     * Filled by the addView override and read by setContentVisibility; it is the set of views
     * toggled whenever the panel is shown or hidden.
     */
    private lateinit var contentViews: MutableList<View>
    private lateinit var childLayoutParams: LayoutParams

    init {

        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        state = State.CONTENT
        // Must be assigned before the addView call below, because the override reads contentViews,
        // and touching a lateinit property before assignment throws.
        contentViews = mutableListOf()

        //default inflated layout is progress loader
        val inflatedView = inflater.inflate(R.layout.progress_frame_layout_loading_view, this, false)

        // Because inflate was called with attachToRoot false, it returns the inflated root rather
        // than this layout, so the container is added explicitly below.
        inflatedView?.also { view ->
            emptyStateContainer = view.findViewById(R.id.frame_layout_loading)
            // The tag is set before addView so the override recognises the panel and does not
            // treat it as content.
            emptyStateContainer?.tag = emptyStateTag
            progressView = view.findViewById(R.id.progress_view_layout_loading)
            loadingImage = view.findViewById(R.id.image_view_loading)
            circleBorderImage = view.findViewById(R.id.circle_border_empty)
            titleText = view.findViewById(R.id.title_loading)
            messageText = view.findViewById(R.id.content_loading)
            positiveNormalButton = view.findViewById(R.id.positiveActionButtonNormal)
            negativeNormalTextView = view.findViewById(R.id.negativeActionButtonNormal)
            positiveWideButton = view.findViewById(R.id.positiveActionButtonWide)
            negativeWideButton = view.findViewById(R.id.negativeActionButtonWide)

            // MATCH_PARENT in both directions lets the panel cover the whole layout when it is
            // visible.
            childLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // ViewGroup routes this two-argument addView to the three-argument overload overridden
            // below.
            addView(emptyStateContainer, childLayoutParams)
        }

        context.obtainStyledAttributes(attrs, styleable.EmptyStateLayout).run {
            // index of the theme attribute in the EmptyStateLayout styleable
            val ordinal = getInt(16, Theme.BACKGROUND.ordinal)
            // The stored value must be a valid Theme ordinal, or the array lookup throws; when the
            // attribute is absent, BACKGROUND is used.
            setTheme(Theme.values()[ordinal])
            recycle()
        }

        // Show content views and hide the empty state view
        setContentVisibility(true, emptyList())
    }

    /**
     * Children inflated from XML arrive after the constructor has finished, so they are counted
     * here rather than in init; at init time the list is still empty.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        if (child.tag == null || child.tag != emptyStateTag) {
            contentViews.add(child)
        }
    }

    /**
     * Applies the theme's colour resources. The background colour goes on the container and is
     * also the second progress colour. The accent colour tints the images, the normal positive
     * button background and the negative labels. The secondary text colour is used for positive
     * button text.
     */
    private fun setTheme(theme: Theme) {
        emptyStateContainer?.setBackgroundColor(getColor(theme.backgroundColor))
        progressView?.setProgressColor(getColor(theme.accentColor), getColor(theme.backgroundColor))
        loadingImage?.imageTintList = ColorStateList.valueOf(getColor(theme.accentColor))
        circleBorderImage?.imageTintList = ColorStateList.valueOf(getColor(theme.accentColor))
        titleText?.setTextColor(getColor(theme.primaryTextColor))
        messageText?.setTextColor(getColor(theme.primaryTextColor))
        positiveNormalButton?.setTextColor(getColor(theme.secondaryTextColor))
        positiveNormalButton?.backgroundTintList = ColorStateList.valueOf(getColor(theme.accentColor))
        negativeNormalTextView?.setTextColor(getColor(theme.accentColor))
        positiveWideButton?.setTextColor(getColor(theme.secondaryTextColor))
        negativeWideButton?.setTextColor(getColor(theme.accentColor))
    }

    private fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Zero is never a valid resource id, so it is treated as "no image" and yields null, which
     * clears the target ImageView.
     */
    private fun getDrawable(@DrawableRes res: Int): Drawable? {
        return if (res == 0) {
            null
        } else {
            ContextCompat.getDrawable(context, res)
        }
    }

    /**
     * A zero id yields an empty string, which TextUtils.isEmpty in switchState treats as absent.
     * For example, showError with errorButtonText = 0 leaves the positive button invisible.
     */
    private fun getString(@StringRes res: Int): String {
        return if (res == 0) {
            ""
        } else {
            context.getString(res)
        }
    }

    /**
     * Views whose ids appear in skipIds keep their current visibility. With content views of ids 1
     * and 2 and skipIds [2], only view 1 changes. A null skipIds changes nothing and also leaves
     * the panel as it is.
     */
    private fun setContentVisibility(show: Boolean, skipIds: List<Int>?) {
        skipIds?.let { list ->
            contentViews.filterNot { view ->
                list.contains(view.id)
            }.forEach { view ->
                view?.visibility = if (show) View.VISIBLE else View.GONE
            }
            // The panel is hidden only when content is being shown; hiding content is done by
            // showEmptyStateView, which makes the panel visible itself.
            if (show) hideEmptyStateView()
        }
    }

    private fun hideEmptyStateView() {
        emptyStateContainer?.visibility = View.GONE
    }

    /**
     * Passing an empty list hides every recorded content view, so the panel is the only visible
     * child.
     */
    private fun showEmptyStateView() {
        emptyStateContainer?.visibility = View.VISIBLE
        setContentVisibility(false, emptyList())
    }

    /**
     * Only CONTENT reads skipIds, and only the EMPTY, SUCCESS and ERROR branch reads isWide;
     * LOADING always uses the normal buttons.
     */
    private fun switchState(
        state: State,
        drawable: Drawable? = null,
        title: String? = null,
        message: String? = null,
        positiveButtonText: String? = null,
        positiveActionListener: ((View) -> Unit)? = null,
        negativeButtonText: String? = null,
        negativeActionListener: ((View) -> Unit)? = null,
        skipIds: List<Int>? = emptyList(),
        isWide: Boolean = false
    ) {
        this.state = state
        when (state) {
            State.LOADING -> {
                showEmptyStateView()
                progressView?.visibility = View.VISIBLE
                circleBorderImage?.visibility = View.GONE
                loadingImage?.setImageDrawable(drawable)
                titleText?.text = title
                // A missing message makes the text INVISIBLE rather than GONE, so it still takes
                // up its space in the panel layout.
                if (!TextUtils.isEmpty(message)) {
                    messageText?.visibility = View.VISIBLE
                    messageText?.text = message
                } else {
                    messageText?.visibility = View.INVISIBLE
                }
                if (!TextUtils.isEmpty(positiveButtonText)) {
                    positiveNormalButton?.show()
                    positiveNormalButton?.text = positiveButtonText
                    // A null listener leaves whatever click listener an earlier call attached to
                    // this button.
                    positiveActionListener?.apply {
                        positiveNormalButton?.setOnClickListener { this(it) }
                    }
                } else {
                    positiveNormalButton?.invisible()
                }
                if (!TextUtils.isEmpty(negativeButtonText)) {
                    negativeNormalTextView?.show()
                    negativeNormalTextView?.text = negativeButtonText
                    negativeActionListener?.apply {
                        negativeNormalTextView?.setOnClickListener { this(it) }
                    }
                } else {
                    negativeNormalTextView?.invisible()
                }
                // Both wide buttons are hidden here, so a wide layout left over from an earlier
                // error or empty state does not stay on screen while loading.
                positiveWideButton?.invisible()
                negativeWideButton?.invisible()
            }
            // The image goes into the circle-bordered view, and the progress indicator is hidden,
            // unlike the LOADING branch.
            State.EMPTY, State.SUCCESS, State.ERROR -> {
                showEmptyStateView()
                progressView?.hide()
                circleBorderImage?.show()
                circleBorderImage?.setImageDrawable(drawable)
                titleText?.text = title
                if (!TextUtils.isEmpty(message)) {
                    messageText?.show()
                    messageText?.text = message
                } else {
                    messageText?.invisible()
                }
                // Exactly one button pair is used: the wide pair when isWide is true, otherwise
                // the normal pair, and the other pair is made invisible.
                if (isWide) {
                    if (!TextUtils.isEmpty(positiveButtonText)) {
                        positiveWideButton?.show()
                        positiveWideButton?.text = positiveButtonText
                        positiveActionListener?.apply {
                            positiveWideButton?.setOnClickListener { this(it) }
                        }
                    } else {
                        positiveWideButton?.invisible()
                    }
                    if (!TextUtils.isEmpty(negativeButtonText)) {
                        negativeWideButton?.show()
                        negativeWideButton?.text = negativeButtonText
                        negativeActionListener?.apply {
                            negativeWideButton?.setOnClickListener { this(it) }
                        }
                    } else {
                        negativeWideButton?.invisible()
                    }
                    positiveNormalButton?.invisible()
                    negativeNormalTextView?.invisible()
                } else {
                    if (!TextUtils.isEmpty(positiveButtonText)) {
                        positiveNormalButton?.show()
                        positiveNormalButton?.text = positiveButtonText
                        positiveActionListener?.apply {
                            positiveNormalButton?.setOnClickListener { this(it) }
                        }
                    } else {
                        positiveNormalButton?.invisible()
                    }
                    if (!TextUtils.isEmpty(negativeButtonText)) {
                        negativeNormalTextView?.show()
                        negativeNormalTextView?.text = negativeButtonText
                        negativeActionListener?.apply {
                            negativeNormalTextView?.setOnClickListener { this(it) }
                        }
                    } else {
                        negativeNormalTextView?.invisible()
                    }
                    positiveWideButton?.invisible()
                    negativeWideButton?.invisible()
                }
            }
            // Shows content and hides the panel; the panel's texts and listeners stay as they were
            // until the next switch.
            State.CONTENT -> {
                setContentVisibility(true, skipIds)
            }
        }
    }

    /**
     * Always switches to SUCCESS, whatever the arguments; showWideButtons selects the wide button
     * pair.
     */
    fun show(@DrawableRes drawable: Int, title: String, content: String?, positiveButtonText: String, negativeButtonText: String? = null, positiveActionListener: ((View) -> Unit)? = null, negativeActionListener: ((View) -> Unit)? = null, skipIds: List<Int> = emptyList(), showWideButtons: Boolean = false) {
        switchState(State.SUCCESS, getDrawable(drawable), title, content, positiveButtonText, positiveActionListener, negativeButtonText, negativeActionListener, skipIds, showWideButtons)
    }

    /**
     * The state defaults to EMPTY. Passing CONTENT shows every content view, because skipIds falls
     * back to the empty default.
     */
    fun show(
        state: State = State.EMPTY,
        @DrawableRes drawable: Int,
        title: String,
        message: String,
        positiveButtonText: String? = null,
        positiveActionListener: ((View) -> Unit)? = null,
        negativeButtonText: String? = null,
        negativeActionListener: ((View) -> Unit)? = null
    ) {
        switchState(state, getDrawable(drawable), title, message, positiveButtonText, positiveActionListener, negativeButtonText, negativeActionListener)
    }

    fun showContent() {
        switchState(State.CONTENT)
    }
    /**
     * Content views whose ids are in list are not touched, so they keep whatever visibility they
     * had.
     */
    fun showContent(list: List<Int>) {
        switchState(State.CONTENT, skipIds = list)
    }

    /**
     * With all defaults, the panel shows no image, an empty title and no message, because each
     * zero id becomes null or "".
     */
    @JvmOverloads
    fun showEmpty(
        @DrawableRes emptyImageDrawable: Int = 0,
        @StringRes emptyTextTitle: Int = 0,
        @StringRes emptyTextContent: Int = 0
    ) {
        switchState(
            State.EMPTY,
            getDrawable(emptyImageDrawable),
            getString(emptyTextTitle),
            getString(emptyTextContent)
        )
    }

    /**
     * A single action button is shown when emptyBtnText is non-empty; there is never a negative
     * button here.
     */
    fun showEmpty(
        @DrawableRes emptyImageDrawable: Int,
        emptyTextTitle: String?,
        emptyTextContent: String? = null,
        emptyBtnText: String? = null,
        clickListener: ((View) -> Unit)? = null
    ) {
        switchState(State.EMPTY, getDrawable(emptyImageDrawable), emptyTextTitle, emptyTextContent, emptyBtnText, clickListener)
    }

    /**
     * The title comes from a string resource and the message from a plain string; no buttons are
     * shown.
     */
    fun showError(
        @DrawableRes errorImageDrawable: Int,
        @StringRes errorTextTitle: Int,
        errorTextContent: String?
    ) {
        switchState(State.ERROR, getDrawable(errorImageDrawable), getString(errorTextTitle), errorTextContent)
    }

    @JvmOverloads
    fun showError(
        @DrawableRes errorImageDrawable: Int,
        @StringRes errorTextTitle: Int,
        @StringRes errorTextContent: Int,
        @StringRes errorButtonText: Int = 0,
        onClickListener: ((View) -> Unit)? = null
    ) {
        // Each zero string id becomes "", so the button appears only when errorButtonText is
        // non-zero.
        switchState(State.ERROR, getDrawable(errorImageDrawable), getString(errorTextTitle), getString(errorTextContent), getString(errorButtonText), onClickListener)
    }

    fun showError(
        @DrawableRes errorImageDrawable: Int,
        errorTextTitle: String?,
        errorTextContent: String?,
        errorButtonText: String?,
        onClickListener: ((View) -> Unit)?
    ) {
        switchState(State.ERROR, getDrawable(errorImageDrawable), errorTextTitle, errorTextContent, errorButtonText, onClickListener)
    }

    /**
     * Shows the progress indicator with a title only; the message is passed as null and so stays
     * invisible.
     */
    fun showLoading(
        @DrawableRes emptyImageDrawable: Int,
        @StringRes emptyTextTitle: Int
    ) {
        switchState(
            State.LOADING,
            getDrawable(emptyImageDrawable),
            getString(emptyTextTitle)
        )
    }

    /**
     * With all defaults, only the progress indicator is visible: no image, an empty title and an
     * invisible message.
     */
    @JvmOverloads
    fun showLoading(
        @DrawableRes emptyImageDrawable: Int = 0,
        emptyTextTitle: String? = null,
        emptyTextContent: String? = null
    ) {
        switchState(
            State.LOADING,
            getDrawable(emptyImageDrawable),
            emptyTextTitle,
            emptyTextContent
        )
    }

    /**
     * Uses the normal button layout; the button text is taken from errorButtonText.
     */
    fun showSuccess(
        @DrawableRes imageDrawable: Int,
        textTitle: String?,
        textContent: String?,
        errorButtonText: String?,
        onClickListener: ((View) -> Unit)?
    ) {
        switchState(State.SUCCESS, getDrawable(imageDrawable), textTitle, textContent, errorButtonText, onClickListener)
    }

    /**
     * The no-argument onClick is wrapped so that it fits the listener type taking a View; the
     * clicked view is ignored.
     */
    fun showError(@DrawableRes errorMaterial: Int, title: String?, errorMsg: String?, errorButtonText: String?, skipIds: List<Int>, onClick: () -> Unit) {
        switchState(State.ERROR, getDrawable(errorMaterial), title, errorMsg, errorButtonText, { onClick() }, skipIds = skipIds)
    }

}
