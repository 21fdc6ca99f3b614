/*
 * Draws a horizontal row of dots, one per item of an attached RecyclerView or of a ViewPager that
 * reports to it through the page-change callbacks, centred on the current item. Scroll callbacks
 * write currentPosition, positionOffset and selectedPosition and then call invalidate. onDraw
 * reads those fields and places each dot by its distance in slots from the current position. That
 * distance also sets the dot's size and paint: a dot within half a slot of the centre is large and
 * in the active colour, dots within half of dotCount slots are small, and those further out shrink
 * toward zero.
 */
package co.tallato.widgets

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import co.tallato.R.styleable
import co.tallato.nywaterway.R

class IndefinitePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                         defStyle: Int = 0) : View(context, attrs, defStyle),
        ViewPager.OnPageChangeListener {

    private val interpolator = DecelerateInterpolator()

    private var dotCount = defaultDotCount
    private var sideSlots = defaultSideSlots

    /**
     * Sizes are whole pixels from dpToPx; at densityDpi 160 the defaults give maxRadius 5,
     * minRadius 4 and dotSpacing 10, the values used in the examples below.
     */
    private var maxRadius = dpToPx(defaultMaxRadiusDp, resources)
    private var minRadius = dpToPx(defaultMinRadiusDp.toFloat(), resources)
    private var dotSpacing = dpToPx(defaultSpacingDp.toFloat(), resources)

    private var inactiveColor = ContextCompat.getColor(context, R.color.gray_theme_label)
    private var activeColor = ContextCompat.getColor(context, R.color.colorPrimary)
    private val activePaint = Paint()
    private val inactivePaint = Paint()
    private var rtlEnabled = false

    /**
     * One slot is a dot diameter plus spacing, and the width holds dotCount slots plus sideSlots
     * on each side; with the 160 dpi defaults this is (5 + 2 - 1) * (10 + 8) + 8 = 116 px.
     */
    private val calculatedWidth: Int
        get() = (dotCount + sideSlots * 2 - 1) * (dotSpacing + minRadius * 2) + minRadius * 2

    // ViewPager and RecyclerView
    private var selectedPosition: Int = 0 // Point at which we are intended to be as per values from pager
    private var currentPosition: Int = 0 // Point at which we are currently present
    /**
     * Fraction of a slot by which every dot is shifted; a negative value moves them left.
     */
    private var positionOffset: Float = 0.toFloat()
    private var viewPager: ViewPager? = null
    private var recyclerView: RecyclerView? = null
    private lateinit var internalRecyclerScrollListener: InternalRecyclerScrollListener

    /**
     * Returns 0 when nothing is attached, so onDraw draws no dots. An attached RecyclerView or
     * ViewPager must have an adapter, or the !! assertions throw. The RecyclerView is used if both
     * are set.
     */
    private val pagerItemCount: Int
        get() {
            var itemCount = 0
            if (recyclerView != null) {
                itemCount = recyclerView!!.adapter!!.itemCount!!
            } else if (viewPager != null) {
                itemCount = viewPager!!.adapter!!.count!!
            }
            return itemCount
        }

    // Last notification listener
    private var lastNotifiedPosition = -1
    /**
     * Called only from the RecyclerView scroll path, each time selectedPosition differs from the
     * last position sent.
     */
    var listener: OnFocusChangedListener? = null
    /*
    * Returns X Coordinate of dot from center(0)
    * */
    private fun getDotXCoordinate(pagerPosition: Int): Float {
        // The offset from the view's centre is the number of slots between this item and
        // currentPosition plus the fractional offset; for example, item 3 with current 2 and
        // offset -0.6 gives 18 * 1 + 18 * -0.6 = 7.2 px.
        val diff = pagerPosition - currentPosition
        // y = (diameter + offset) * x + diameter*offsetFactor
        return ((minRadius * 2 + dotSpacing) * diff + (dotSpacing + minRadius * 2) * positionOffset)
    }

    /**
     * Centres the dots vertically in the view, which onMeasure makes 2 * maxRadius high.
     */
    private val dotYCoordinate: Int
        get() {
            return maxRadius
        }

    private val paddingViewPortHeight: Int
        get() {
            return maxRadius
        }

    private fun getPaint(xCoordinate: Float): Paint {
        // A dot is active only within half a slot of the centre, 9 px with the 160 dpi defaults,
        // and since dots are a full slot apart at most one dot is active at a time.
        return if (Math.abs(xCoordinate) < (dotSpacing + minRadius * 2) / 2)
            activePaint
        else
            inactivePaint
    }

    private fun getRadius(xCoordinate: Float): Float {
        var radius: Float

        val xWithoutSign = Math.abs(xCoordinate)
        val viewPortXLimit = minRadius * 2 + dotSpacing
        // This range is half of dotCount slots, 18 * 2.5 = 45 px with the 160 dpi defaults.
        val viewPortXRangeLeft = viewPortXLimit * (dotCount.toFloat() / 2)

        // This is the same half-slot test as getPaint, so the active dot is always the large one.
        if (xWithoutSign < (dotSpacing + minRadius * 2) / 2) {
            radius = maxRadius.toFloat()
        } else if (xWithoutSign <= viewPortXRangeLeft) {
            radius = minRadius.toFloat()
        } else {
            // Beyond the small-dot range the radius eases down from minRadius and reaches 0 where
            // x0 equals width. For example, |x| = 54 gives width = 116 / 2.01 - 45 ≈ 12.7 and x0 =
            // 9, so t ≈ 0.29, which decelerates to 1 - 0.71² ≈ 0.5 for a radius of about 2 px.
            val width = calculatedWidth / 2.01f - viewPortXRangeLeft
            val x0 = xWithoutSign - viewPortXRangeLeft
            radius = interpolator.getInterpolation(1 - x0 / width) * minRadius
        }

        return radius
    }

    private val isRtl: Boolean
        get() {
            return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        }

    private fun getRTLPosition(position: Int): Int {
        // Mirrors a position for right-to-left layout; with 10 items, position 2 maps to 7.
        return pagerItemCount - position - 1
    }

    /**
     * Runs after the property initialisers above, so attribute values override the dp defaults;
     * the indices are positions in the IndefinitePagerIndicator styleable array.
     */
    init {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, styleable.IndefinitePagerIndicator, 0, 0)

            dotCount = typedArray.getInteger(1, dotCount)
            sideSlots = typedArray.getInt(4, sideSlots)

            minRadius = typedArray.getDimensionPixelSize(2, minRadius)
            maxRadius = typedArray.getDimensionPixelSize(6, maxRadius)

            inactiveColor = typedArray.getColor(0, inactiveColor)
            activeColor = typedArray.getColor(5, activeColor)
            dotSpacing = typedArray.getDimensionPixelSize(3, dotSpacing)

            rtlEnabled = typedArray.getBoolean(7, false)
            typedArray.recycle()
        }

        // The colours are applied to the paints only here, after any attribute overrides.
        activePaint.style = Paint.Style.FILL
        activePaint.color = activeColor
        activePaint.isAntiAlias = true

        inactivePaint.style = Paint.Style.FILL
        inactivePaint.color = inactiveColor
        inactivePaint.isAntiAlias = true
    }

    /**
     * Detaches any ViewPager and any previous RecyclerView before attaching the new one, and
     * passing null leaves nothing attached. A scroll listener is removed only when a RecyclerView
     * was already set, which means internalRecyclerScrollListener has been initialised.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (viewPager != null) {
            viewPager!!.removeOnPageChangeListener(this)
            viewPager = null
        }
        if (this.recyclerView != null) {
            this.recyclerView!!.removeOnScrollListener(internalRecyclerScrollListener)
        }
        this.recyclerView = recyclerView
        internalRecyclerScrollListener = InternalRecyclerScrollListener()
        this.recyclerView?.addOnScrollListener(internalRecyclerScrollListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each item is drawn as a circle at the view's horizontal centre plus its slot offset;
        // width / 2 is integer division done before the float offset is added.
        if (pagerItemCount > 0) {
            for (i in 0 until pagerItemCount) {

                val xCoordinate = getDotXCoordinate(i)
                val radius = getRadius(xCoordinate)
                canvas.drawCircle(width / 2 + xCoordinate,
                        dotYCoordinate.toFloat(), radius, getPaint(xCoordinate))
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = calculatedWidth
        val height = paddingViewPortHeight
        // The height is twice maxRadius so the large dot fits, and the incoming measure specs are
        // ignored.
        setMeasuredDimension(width, height * 2)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Mirroring applies only when rtlEnabled is set and the layout is right-to-left. In
        // left-to-right layout the offset is negated so the dots slide left as the page scrolls
        // forward; for example, position 2 at offset 0.6 puts item 3 at 7.2 px, which makes it
        // active.
        if (this.rtlEnabled && this.isRtl) {
            this.currentPosition = this.getRTLPosition(position)
            this.positionOffset = positionOffset * 1f
        } else {
            this.currentPosition = position
            this.positionOffset = positionOffset * -1f
        }
        this.invalidate()
    }

    override fun onPageSelected(position: Int) {
        // currentPosition takes the previously selected position before selectedPosition takes the
        // new one, which is mirrored under the same condition as in onPageScrolled.
        this.currentPosition = this.selectedPosition
        this.selectedPosition = if (this.rtlEnabled && this.isRtl) this.getRTLPosition(position) else position
        this.invalidate()
    }

    /**
     * Left empty, since the scroll state is not used.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Turns RecyclerView scrolls into updates of the same currentPosition, positionOffset and
     * selectedPosition fields that the ViewPager callbacks set.
     */
    inner class InternalRecyclerScrollListener : RecyclerView.OnScrollListener() {

        private var lastVisibleChild: View? = null

        /**
         * Measures the fraction of the child lying between 0 and this indicator's own width. A
         * child fully inside gives 1, and one overflowing the right edge gives its visible part. A
         * child starting left of 0 gives right / width; for example, left -30, right 70 and width
         * 100 give 0.7.
         */
        private fun calculatePercentVisible(view: View): Float {
            val left = view.left
            var right = view.right
            val width = view.width

            if (left >= 0) {
                if (right <= this@IndefinitePagerIndicator.width) {
                    return 1f
                } else {
                    right = this@IndefinitePagerIndicator.width - left
                }
            }
            return right.toFloat() / width
        }

        /**
         * Walks the children from last to first, and because ties use >=, the lowest-index child
         * among equals wins. A child whose right edge is left of 0 gives a negative fraction and
         * is skipped. The layout manager must be set, or the !! throws.
         */
        private fun getMostVisibleChild(): View? {
            var percent: Float
            var previousPercent = 0f
            var mostVisibleChild: View? = null

            var current = recyclerView?.layoutManager?.childCount!!
            while (--current >= 0) {
                val currentView = recyclerView?.layoutManager?.getChildAt(current)
                if (currentView != null) {
                    percent = calculatePercentVisible(currentView)
                    if (percent >= previousPercent) {
                        previousPercent = percent
                        mostVisibleChild = currentView
                    }
                }
            }

            return mostVisibleChild
        }

        private fun setIntermediateSelectedItemPosition(view: View) {
            var selPos: Int? = null
            if (recyclerView != null) {
                val holder = recyclerView!!.findContainingViewHolder(view)
                if (holder != null) {
                    selPos = holder.adapterPosition
                }
            }
            // The view must belong to a view holder of the attached RecyclerView, or this throws;
            // mirroring here follows isRtl alone, without checking rtlEnabled.
            val opPos = selPos!!
            currentPosition = if (this@IndefinitePagerIndicator.isRtl) {
                this@IndefinitePagerIndicator.getRTLPosition(opPos)
            } else {
                opPos
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val activeChild = getMostVisibleChild()
            if (activeChild != null) {
                setIntermediateSelectedItemPosition(activeChild)
                // The shift is the child's left edge over its width; for example, left -40 and
                // width 200 shift the dots by -0.2 of a slot.
                positionOffset = activeChild.left / activeChild.measuredWidth.toFloat()
            }

            // Needs a LinearLayoutManager, or the cast throws; a forward scroll checks the last
            // visible item and a backward scroll the first.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val itemPosition: Int = if (dx >= 0) {
                layoutManager.findLastVisibleItemPosition()
            } else {
                layoutManager.findFirstVisibleItemPosition()
            }

            val currentViewVisible = layoutManager.findViewByPosition(itemPosition)
            // selectedPosition catches up with currentPosition only when the view at the leading
            // edge differs from the most visible child of the previous scroll.
            if (lastVisibleChild != currentViewVisible) {
                selectedPosition = currentPosition
            }

            // lastNotifiedPosition starts at -1, so the first scroll always notifies; later
            // scrolls notify only when the position changes.
            if (lastNotifiedPosition != selectedPosition) {
                lastNotifiedPosition = selectedPosition
                if (listener != null) {
                    listener!!.onFocusChanged(lastNotifiedPosition)
                }
            }
            lastVisibleChild = activeChild

            this@IndefinitePagerIndicator.invalidate()
        }
    }

    interface OnFocusChangedListener {
        fun onFocusChanged(position: Int)
    }

    companion object {

        private const val defaultDotCount = 5
        private const val defaultSideSlots = 1

        private const val defaultMinRadiusDp = 4
        private const val defaultMaxRadiusDp = 5.5f
        private const val defaultSpacingDp = 10

        private fun dpToPx(dp: Float, resources: Resources): Int {
            // DENSITY_DEFAULT is 160, so this scales by densityDpi / 160 and truncates; for
            // example, 5.5 dp at 480 dpi gives 16 px.
            val px = (dp * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
            return px
        }
    }
}
