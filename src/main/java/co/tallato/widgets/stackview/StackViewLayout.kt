/*
 * Lays out four sections of adapter-supplied cards as overlapping stacks, each under its own
 * header, by animating translationY, scale and elevation rather than through layout rules.
 * setAdapter registers an observer, builds and binds holders in initItems, then postResetStack
 * waits for a layout pass so resetStack can read real heights before animating everything into the
 * stacked arrangement. In selected mode, entered through setSelectedItem and
 * doMultiSelectAnimation, the cards up to the chosen one collapse into a top stack, the rest drop
 * below the view, and the chosen card narrows and slides sideways. A card click or resetStack
 * leaves that mode. onMeasure reports a height computed from the same geometry, with a separate
 * formula for each mode, and the adapter's data notifications arrive through ViewDataObserver,
 * which resizes and rebinds the section lists before resetting.
 */
package co.tallato.widgets.stackview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.database.Observable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import co.tallato.nywaterway.R
import co.tallato.widgets.stackview.interpolators.SpringInterpolator
import co.tallato.widgets.util.AnimationUtil
import co.tallato.widgets.util.Util

import java.util.LinkedList

import timber.log.Timber

class StackViewLayout(context: Context) : RelativeLayout(context) {

    /**
     * Null until setAdapter. The unchecked cast in setAdapter stores it with ViewHolder as its
     * type parameter.
     */
    private var adapter: ObservableBaseStackAdapter<ViewHolder>? = null
    /**
     * Section (0 to 3) and index within that section of the card found by doMultiSelectAnimation.
     * These values are passed to the selection callbacks.
     */
    private var selectedSectionId = 0
    private var selectedIndexInSection = 0
    /**
     * Elevation the selected view had when selection began. restoreSelectedItemElevation writes it
     * back, but only when that view is a CardView.
     */
    private var selectedElevation = 0f
    private var selectedView: View? = null
    private var multiSelectEnabled = false
    /**
     * The three animator sets that cancelAnimations and isAnimationRunning check. Each one is
     * replaced by a new set every time its animation is built.
     */
    private var idleAnimatorSet: AnimatorSet? = null
    private var resetAnimatorSet: AnimatorSet? = null
    private var multiSelectAnimatorSet: AnimatorSet? = null
    /**
     * When true, cards in section 0 get no click listener, so they can't start a selection by
     * touch.
     */
    private var firstSectionClickDisabled = false
    /**
     * Scale of the card at index 0 of a stack. getScaleForPosition maps the index of each later
     * card toward 1.0.
     */
    private var minimumScale = .975f

    private var minimumSelectedScale = .975f
    /**
     * One list per section, in section order. Index 0 sits highest and is added to the view first,
     * so later cards overlap it. The last entry is the frontmost card and the only one shown in
     * full.
     */
    private val firstItems = LinkedList<ViewHolder>()
    private val secondItems = LinkedList<ViewHolder>()
    private val thirdItems = LinkedList<ViewHolder>()
    private val fourthItems = LinkedList<ViewHolder>()
    /**
     * When a flag is false, that section's header counts as zero height and its visibility is left
     * as it was. Only the first flag can change, through showTopHeader.
     */
    private var firstHeaderEnabled = true
    private val secondHeaderEnabled = true
    private val thirdHeaderEnabled = true
    private val fourthHeaderEnabled = true
    private val viewDataObserver = ViewDataObserver()
    /**
     * No-op until setAdapter copies the adapter's observer, or
     * ViewDataObserver.setSelectionObserver replaces it.
     */
    private var selectionObserver: StackSelectionObserver = object : StackSelectionObserver {
        override fun onStackItemUnSelected(section: Int, index: Int) {
        }
    }
    private val multiSelectCallback: MultiSelectCallback = object : MultiSelectCallback {
        override fun onMultiAnimationEnded(section: Int, index: Int, absoluteIndex: Int, singleItem: Boolean) {
        }
    }
    private val viewClickListener = ViewClickListener()
    /**
     * Vertical step between cards in the top stack in selected mode. onMeasure also reads it for
     * the collapsed height.
     */
    private var selectedStackGapPx = STACK_GAP_PX
    /**
     * Guards against registering or unregistering the same observer twice across setAdapter,
     * attach and detach.
     */
    private var observerRegistered = false

    /**
     * Set by doMultiSelectAnimation and cleared by resetStack. It chooses the onMeasure branch,
     * decides what a click does, and decides whether selectedItemIndex returns a real index.
     */
    private var multiSelectActive = false
    /**
     * Ensures onMultiAnimationEnded fires once per selection. resetStack reports
     * onStackItemUnSelected only while it is set, then clears it.
     */
    private var selectionNotified = false
    private lateinit var firstHeader: TextView
    private lateinit var secondHeader: TextView
    private lateinit var thirdHeader: TextView
    private lateinit var fourthHeader: TextView
    private lateinit var supplementaryView: View
    private var viewCache: ViewCache? = null

    init {
        val inflater = LayoutInflater.from(context)
        multiSelectActive = false
        selectionNotified = false

        // Headers are inflated without attaching, then added explicitly, so each becomes a direct
        // child whose position resetStack can animate.
        firstHeader = inflater.inflate(R.layout.section_header, this, false) as TextView
        secondHeader = inflater.inflate(R.layout.section_header, this, false) as TextView
        thirdHeader = inflater.inflate(R.layout.section_header, this, false) as TextView
        fourthHeader = inflater.inflate(R.layout.section_header, this, false) as TextView

        // Children added later draw above earlier ones, so this order sets how the headers
        // overlap. The four headers plus the supplementary view make the five leading children
        // that expandViewList skips with its base index of 5.
        addView(thirdHeader)
        addView(firstHeader)
        addView(secondHeader)
        addView(fourthHeader)

        // Starts fully transparent. resetStack keeps it at alpha 0 in the stacked arrangement.
        supplementaryView =
            inflater.inflate(R.layout.default_focused_action_layout, this, false).apply {
                alpha = 0f
            }

        addView(supplementaryView)

        // Deferred until the first layout, because resetStack needs measured header and card
        // heights.
        postResetStack()

        viewCache = ViewCache.newInstance()
    }

    /**
     * Animates each card in the list to startY plus its index times STACK_OFFSET_PX and returns
     * the y where the next section should start. That y is the last card's top plus its full
     * height. For example, startY 100, three cards of height 600 and an offset of 183 give tops of
     * 100, 283 and 466 and a return of 1066. An empty list returns startY unchanged.
     */
    private fun addStackAnimatorsToViews(
        startY: Int,
        animatorList: MutableList<Animator>,
        list: LinkedList<ViewHolder>
    ): Int {
        var startY = startY
        for (i in 0 until list.size) {
            val view = list[i].rootView
            val scale = getScaleForPosition(i, list)
            val elevation = getElevationForPosition(i, list)

            // Scale and elevation grow with the card's index, so cards lower in the list look
            // nearer the viewer.
            val propertyHolders = AnimationUtil.calcPropertyHolders(view, startY.toFloat(), scale, elevation)

            val animator = ObjectAnimator.ofPropertyValuesHolder(view, *propertyHolders)
            animatorList.add(animator)
            startY += STACK_OFFSET_PX
            list[i].onPartiallyVisible()
        }

        // The loop has already advanced one offset past the last card, so that offset is removed
        // and the last card's real height is added in its place.
        if (!list.isEmpty()) {
            val height = list.last.rootView.height
            startY += height - STACK_OFFSET_PX
        }
        return startY
    }

    /**
     * Listeners are removed before cancelling because cancel() also triggers onAnimationEnd.
     * Without this, a cancelled reset would still send its unselect event and run its runnable,
     * and a cancelled selection would still call multiSelectAnimationFinished.
     */
    private fun cancelAnimations() {
        if (idleAnimatorSet != null && idleAnimatorSet!!.isRunning) {
            idleAnimatorSet!!.removeAllListeners()
            idleAnimatorSet!!.cancel()
        }

        if (resetAnimatorSet != null && resetAnimatorSet!!.isRunning) {
            resetAnimatorSet!!.removeAllListeners()
            resetAnimatorSet!!.cancel()
        }

        if (multiSelectAnimatorSet != null && multiSelectAnimatorSet!!.isRunning) {
            multiSelectAnimatorSet!!.removeAllListeners()
            multiSelectAnimatorSet!!.cancel()
        }
    }

    /**
     * Returns null when no adapter is set. Otherwise the new card is appended as the last child,
     * so it draws above every card added before it.
     */
    private fun createViewHolderFromAdapter(section: Int): ViewHolder? {
        var views: ViewHolder? = null
        if (adapter != null) {
            views = adapter!!.createView(section, this)
        }

        if ((section != 0 || !firstSectionClickDisabled) && views != null) {
            views.rootView.setOnClickListener(viewClickListener)
        }

        addView(views?.rootView)
        return views
    }

    /**
     * Builds the selected-mode animation for the clicked view. All cards before it, plus the view
     * itself, form topStack, and the cards after it form bottomStack. If the view is not found in
     * any section, every card lands in topStack.
     */
    private fun doMultiSelectAnimation(view: View?) {
        val smoothing: TimeInterpolator = LinearOutSlowInInterpolator()
        multiSelectActive = true
        selectedView = view
        // Captured before the animation changes anything, so restoreSelectedItemElevation can put
        // the original value back.
        selectedElevation = if (view != null) view.elevation else 0f

        val allAnimators: MutableList<Animator> = ArrayList()
        val topStack: MutableList<View> = LinkedList()
        val bottomStack: MutableList<View> = LinkedList()

        // Fade out headers
        var propertyHolders =
            AnimationUtil.calcPropertyHolderYandAlpha(firstHeader.translationY, 0f)
        // Each header keeps its current y and fades to alpha 0.
        var animator: Animator = ObjectAnimator.ofPropertyValuesHolder(firstHeader, *propertyHolders)
        allAnimators.add(animator)

        propertyHolders =
            AnimationUtil.calcPropertyHolderYandAlpha(secondHeader.translationY, 0f)
        animator = ObjectAnimator.ofPropertyValuesHolder(secondHeader, *propertyHolders)
        allAnimators.add(animator)

        propertyHolders = AnimationUtil.calcPropertyHolderYandAlpha(thirdHeader.translationY, 0f)
        animator = ObjectAnimator.ofPropertyValuesHolder(thirdHeader, *propertyHolders)
        allAnimators.add(animator)

        propertyHolders = AnimationUtil.calcPropertyHolderYandAlpha(fourthHeader.translationY, 0f)
        animator = ObjectAnimator.ofPropertyValuesHolder(fourthHeader, *propertyHolders)
        allAnimators.add(animator)


        // Find clicked view and its section/index. Stack views in top or bottom stacks
        var selectedViewFound = false
        // The four section lists are scanned in the same order they are stacked. Because the
        // selected card is added to topStack before the flag flips, it always ends topStack.
        for (i in firstItems.indices) {
            val vh = firstItems[i]
            val currView = vh.rootView

            if (!selectedViewFound) {
                topStack.add(currView)
            } else {
                bottomStack.add(currView)
            }

            if (currView == selectedView) {
                selectedViewFound = true
                selectedSectionId = 0
                selectedIndexInSection = i
            }
        }

        for (i in secondItems.indices) {
            val vh = secondItems[i]
            val currView = vh.rootView

            if (!selectedViewFound) {
                topStack.add(currView)
            } else {
                bottomStack.add(currView)
            }

            if (currView == selectedView) {
                selectedViewFound = true
                selectedSectionId = 1
                selectedIndexInSection = i
            }
        }


        for (i in thirdItems.indices) {
            val vh = thirdItems[i]
            val currView = vh.rootView

            if (!selectedViewFound) {
                topStack.add(currView)
            } else {
                bottomStack.add(currView)
            }

            if (currView == selectedView) {
                selectedViewFound = true
                selectedSectionId = 2
                selectedIndexInSection = i
            }
        }


        for (i in fourthItems.indices) {
            val vh = fourthItems[i]
            val currView = vh.rootView

            if (!selectedViewFound) {
                topStack.add(currView)
            } else {
                bottomStack.add(currView)
            }

            if (currView == selectedView) {
                selectedViewFound = true
                selectedSectionId = 3
                selectedIndexInSection = i
            }
        }

        // Set up top stack animations
        var topY = 0
        // The top stack is restacked from y 0 in steps of selectedStackGapPx, with scale and
        // elevation recomputed from positions within topStack.
        for (i in topStack.indices) {
            val currView = topStack[i]
            propertyHolders = AnimationUtil.calcPropertyHolders(
                currView,
                topY.toFloat(),
                getScaleForPosition(i, topStack),
                getElevationForPosition(i, topStack)
            )
            animator = ObjectAnimator.ofPropertyValuesHolder(currView, *propertyHolders)
            allAnimators.add(animator)
            topY += selectedStackGapPx
        }

        // Set up bottom stack animations
        val bottomY = height + height / 2
        // Every card after the selection moves to one and a half times this view's height, which
        // is below its bottom edge. A height of 1000 sends them to y 1500.
        for (i in bottomStack.indices) {
            val currView = bottomStack[i]
            propertyHolders = AnimationUtil.calcPropertyHolders(
                currView,
                bottomY.toFloat(),
                getScaleForPosition(i, bottomStack),
                getElevationForPosition(i, bottomStack)
            )
            animator = ObjectAnimator.ofPropertyValuesHolder(currView, *propertyHolders)
            allAnimators.add(animator)
        }

        // Animate to right
        val clearStack: MutableList<Animator> = ArrayList()
        // Starting x for the cards slid off to the right. Each further card goes 60 dp beyond the
        // previous one.
        var clearStackX = width
        val duration = 100



        var i = topStack.size
        val minSpacing = Util.dpToPx(60.0)
        // Walks topStack from its end, skipping the selected view. The card just above the
        // selection goes to x = width, the next one to width + 60 dp, and so on. The start delay
        // of i * 15 ms makes cards nearer the top leave first.
        while (--i >= 0) {
            val currView = topStack[i]
            if (currView != view) {
                propertyHolders = AnimationUtil.calcXPropertyHolders(currView, clearStackX.toFloat())
                animator = ObjectAnimator.ofPropertyValuesHolder(currView, *propertyHolders)
                animator.duration = duration.toLong()
                animator.startDelay = i * 15L
                animator.interpolator = AccelerateInterpolator()

                clearStack.add(animator)
                clearStackX += minSpacing
            }
        }

        // Translate and elevate
        val selectedX: Int
        val lastSelected = view
        // The selected card shrinks to 85 % of its width. A view 1000 px wide becomes 850 px.
        val lastSelectWidth = if (view != null) (view.width * .85).toInt() else 0

        // A lone card in topStack goes to x 0. If topStack holds all of the adapter's cards (the
        // very last card was chosen), the card sits against the right edge minus 32 dp. Otherwise
        // it is centred and nudged 16 dp left. For example, a width of 1000 and a card width of
        // 850 give 500 − 425 − 16 dp.
        if (topStack.size == 1) {
            selectedX = 0
        } else if (adapter != null && topStack.size == adapter!!.count) {
            selectedX = width - lastSelectWidth - (Util.dpToPx(16.0) * 2)
        } else {
            selectedX = width / 2 - lastSelectWidth / 2 - Util.dpToPx(16.0)
        }


        val moveTogether = AnimatorSet()
        val clearStackAnimatorSet = AnimatorSet()

        // With no view, both moveTogether and clearStackAnimatorSet stay empty, so slideAway
        // animates nothing.
        if (lastSelected != null) {
            propertyHolders =
                AnimationUtil.calcXPropertyHolders(lastSelected, selectedX.toFloat(), lastSelected.elevation)
            animator = ObjectAnimator.ofPropertyValuesHolder(lastSelected, *propertyHolders)

            val widthAnimator = getWidthAnimator(lastSelected, lastSelectWidth + Util.dpToPx(16.0))

            moveTogether.duration = duration.toLong()
            moveTogether.interpolator = SPRING_INTERPOLATOR
            moveTogether.playTogether(animator, widthAnimator)

            clearStackAnimatorSet.playTogether(clearStack)
        }

        val dismissAnimation: TimeInterpolator = smoothing

        // The header fade and both stack moves run together over 200 ms. After that, slideAway
        // clears the stack and only then moves and narrows the selected card.
        val headerAndListAnimation = AnimatorSet()
        headerAndListAnimation.interpolator = dismissAnimation
        headerAndListAnimation.duration = 200L
        headerAndListAnimation.playTogether(allAnimators)


        val slideAway = AnimatorSet()
        slideAway.interpolator = dismissAnimation
        slideAway.playSequentially(clearStackAnimatorSet, moveTogether)

        // topStack ends at the selection, so this is the card's index across all sections. For
        // example, three first-section cards followed by the second card of section 2 give a
        // topStack size of 5 and index 4.
        val selectedIndex = topStack.size - 1

        // With a single card there is nothing to stack or clear. The callback is sent after 100 ms
        // with singleItem true, and multiSelectActive stays set.
        if (adapter != null && adapter!!.count == 1) {
            postDelayed(
                {
                    multiSelectAnimationFinished(
                        selectedIndex,
                        true
                    )
                }, 100
            )
        } else {
            // The end listener reports the selection. A cancel from cancelAnimations does not
            // reach it, because its listeners are removed first.
            multiSelectAnimatorSet = AnimatorSet()
            multiSelectAnimatorSet!!.playSequentially(headerAndListAnimation, slideAway)
            multiSelectAnimatorSet!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    multiSelectAnimationFinished(selectedIndex, false)
                }

                // requestLayout makes onMeasure take the selected-mode branch. Once that layout
                // finishes, the parent ScrollView is scrolled to the top and its touches are
                // blocked.
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    requestLayout()
                    Util.registerForLayout(
                        this@StackViewLayout,
                        object : Util.LayoutDoneListener<View> {
                            override fun onLayoutFinished(view: View) {
                                // Scroll the parent up once the new layout is in place
                                post { scrollParentToTop() }
                            }
                        }
                    )
                }
            })

            multiSelectAnimatorSet!!.start()
        }
    }

    /**
     * Adds cards until viewList reaches newSize. For example, growing from 2 to 5 runs the loop
     * three times. The new holders are not bound here; callers rebind afterwards through the
     * reInitialize methods.
     */
    private fun expandViewList(section: Int, viewList: MutableList<ViewHolder>, newSize: Int) {
        // Child index just past the five fixed children and the cards of all earlier sections.
        // Every new card is inserted at this same index, so it draws beneath the section's
        // existing cards.
        var startIndex = 0
        when (section) {
            0 -> startIndex = 5
            1 -> startIndex = 5 + firstItems.size
            2 -> startIndex = 5 + (firstItems.size + secondItems.size)
            3 -> startIndex = 5 + (firstItems.size + secondItems.size + thirdItems.size)
        }

        var i = viewList.size - 1

        if (i < newSize - 1) {
            do {
                i++
                var views: ViewHolder? = null
                if (adapter != null) {
                    views = adapter!!.createView(section, this@StackViewLayout)
                }

                if ((section != 0 || !firstSectionClickDisabled) && views != null) {
                    views.rootView.setOnClickListener(viewClickListener)
                }

                addView(views?.rootView, startIndex)
                if (views != null) {
                    viewList.add(views)
                }
            } while (i < newSize - 1)
        }
        Timber.v("New size %d", viewList.size)
    }

    /**
     * Maps index 0 to MIN_ELEVATION_PX and the list size to MAX_ELEVATION_PX. Since indexes stop
     * at size − 1, the top value belongs to one position past the last card.
     */
    private fun getElevationForPosition(itemIndex: Int, list: MutableList<*>): Float {
        return getElevationForPosition(itemIndex, list.size)
    }

    private fun getElevationForPosition(itemIndex: Int, maxSize: Int): Float {
        return Util.mapValueFromRangeToRange(
            itemIndex.toDouble(), 0.0, maxSize.toDouble(),
            MIN_ELEVATION_PX.toDouble(), MAX_ELEVATION_PX.toDouble()
        ).toFloat()
    }

    /**
     * Also sets visibility as a side effect. An empty section hides its header and adds no height,
     * while a disabled header returns 0 without touching visibility. The second, third and fourth
     * versions follow the same rule.
     */
    private fun getFirstHeaderHeight(): Int {
        var firstHeaderHeight = 0
        if (firstHeaderEnabled) {
            if (firstItems.isEmpty()) {
                firstHeader.visibility = INVISIBLE
            } else {
                firstHeader.visibility = VISIBLE
                firstHeaderHeight = firstHeader.height.toInt()
            }
        }
        return firstHeaderHeight
    }

    private fun getFourthHeaderHeight(): Int {
        var fourthHeaderHeight = 0
        if (fourthHeaderEnabled) {
            if (fourthItems.isEmpty()) {
                fourthHeader.visibility = INVISIBLE
            } else {
                fourthHeader.visibility = VISIBLE
                fourthHeaderHeight = fourthHeader.height.toInt()
            }
        }
        return fourthHeaderHeight
    }

    private fun getScaleForPosition(itemIndex: Int, list: MutableList<*>): Float {
        return getScaleForPosition(itemIndex, list.size)
    }

    /**
     * Maps index 0 to minimumScale and the list size to 1.0. This means the frontmost card's scale
     * depends on how many cards share its stack.
     */
    private fun getScaleForPosition(itemIndex: Int, maxSize: Int): Float {
        return Util.mapValueFromRangeToRange(
            itemIndex.toDouble(), 0.0, maxSize.toDouble(), minimumScale.toDouble(), 1.0
        ).toFloat()
    }

    private fun getSecondHeaderHeight(): Int {
        var secondHeaderHeight = 0
        if (secondHeaderEnabled) {
            if (secondItems.isEmpty()) {
                secondHeader.visibility = INVISIBLE
            } else {
                secondHeader.visibility = VISIBLE
                secondHeaderHeight = secondHeader.height.toInt()
            }
        }
        return secondHeaderHeight
    }

    private fun getSupplementaryViewHeight(): Int {
        return supplementaryView.height.toInt()
    }

    private fun getThirdHeaderHeight(): Int {
        var thirdHeaderHeight = 0
        if (thirdHeaderEnabled) {
            if (thirdItems.isEmpty()) {
                thirdHeader.visibility = INVISIBLE
            } else {
                thirdHeader.visibility = VISIBLE
                thirdHeaderHeight = thirdHeader.height.toInt()
            }
        }
        return thirdHeaderHeight
    }

    /**
     * Animates layoutParams.width from the view's current width to widthPx and requests a layout
     * on every frame. The view must not be null.
     */
    private fun getWidthAnimator(viewToAnimate: View?, widthPx: Int): ValueAnimator {
        val anim = ValueAnimator.ofInt(viewToAnimate!!.width, widthPx)

        anim.interpolator = FastOutSlowInInterpolator()
        // Uses a hardware layer for the duration. WidthAnimatorListener removes it when the
        // animation ends, and restoreLayers removes it again after a reset.
        viewToAnimate.setLayerType(LAYER_TYPE_HARDWARE, null)

        anim.addListener(WidthAnimatorListener(viewToAnimate))
        anim.addUpdateListener { animation ->
            val layoutParams = viewToAnimate.layoutParams
            layoutParams.width = animation.animatedValue as Int
            viewToAnimate.requestLayout()
        }

        return anim
    }

    /**
     * Rebuilds every section from scratch. Old holders are removed from the view and released
     * first, then new ones are created and bound to positions 0 to count − 1, section by section.
     */
    private fun initItems() {
        for (holder in firstItems) {
            removeView(holder.rootView)
            holder.release()
        }

        for (holder in secondItems) {
            removeView(holder.rootView)
            holder.release()
        }

        for (holder in thirdItems) {
            removeView(holder.rootView)
            holder.release()
        }

        for (holder in fourthItems) {
            removeView(holder.rootView)
            holder.release()
        }

        firstItems.clear()
        secondItems.clear()
        thirdItems.clear()
        fourthItems.clear()

        // Sections are filled in order, so child order follows stacking order: first-section cards
        // come first, and within a section index 0 comes first.
        if (adapter != null) {
            var i = 0
            val itemCount = adapter!!.firstSectionCount
            if (itemCount > 0) {
                do {
                    val views = createViewHolderFromAdapter(0)
                    if (adapter != null) {
                        adapter!!.bindFirstSectionView(views, i)
                    }
                    if (views != null) {
                        firstItems.add(views)
                    }
                    i++
                } while (i < itemCount)
            }
        }

        if (adapter != null) {
            var i = 0
            val itemCount = adapter!!.secondSectionCount
            if (itemCount > 0) {
                do {
                    val views = createViewHolderFromAdapter(1)
                    if (adapter != null) {
                        adapter!!.bindSeconSectionView(views, i)
                    }
                    if (views != null) {
                        secondItems.add(views)
                    }
                    i++
                } while (i < itemCount)
            }
        }

        if (adapter != null) {
            var i = 0
            val itemCount = adapter!!.thirdSectionCount
            if (itemCount > 0) {
                do {
                    val views = createViewHolderFromAdapter(2)
                    if (adapter != null) {
                        adapter!!.bindThirdSection(views, i)
                    }
                    if (views != null) {
                        thirdItems.add(views)
                    }
                    i++
                } while (i < itemCount)
            }
        }

        if (adapter != null) {
            var i = 0
            val itemCount = adapter!!.fourthSectionCount
            if (itemCount > 0) {
                do {
                    val views = createViewHolderFromAdapter(3)
                    if (adapter != null) {
                        adapter!!.bindFourthSection(views, i)
                    }
                    if (views != null) {
                        fourthItems.add(views)
                    }
                    i++
                } while (i < itemCount)
            }
        }
    }

    /**
     * True while any of the three animator sets is running.
     */
    private fun isAnimationRunning(): Boolean {
        return idleAnimatorSet != null && idleAnimatorSet!!.isRunning || (resetAnimatorSet != null
                && resetAnimatorSet!!.isRunning) || (multiSelectAnimatorSet != null
                && multiSelectAnimatorSet!!.isRunning)
    }

    /**
     * Sends onMultiAnimationEnded only once until selectionNotified is cleared by a reset or a
     * data change.
     */
    private fun multiSelectAnimationFinished(absoluteIndex: Int, singleItem: Boolean) {
        if (!selectionNotified) {
            multiSelectCallback.onMultiAnimationEnded(
                selectedSectionId,
                selectedIndexInSection,
                absoluteIndex,
                singleItem
            )
            selectionNotified = true
        }

        // After 500 ms the selected view gets new MATCH_PARENT / WRAP_CONTENT params. This
        // replaces the fixed width set by the width animator, while the view keeps its x
        // translation.
        postDelayed({
            selectedView?.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            selectedView?.requestLayout()
        }, 500)
    }

    /**
     * requestLayout is followed by a wait for that layout to finish, so resetStack reads heights
     * that already reflect any new content. The optional runnable runs at the end of the reset
     * animation.
     */
    private fun postResetStack(runnable: Runnable? = null) {
        requestLayout()
        Util.registerForLayout(
            this@StackViewLayout,
            object : Util.LayoutDoneListener<View> {
                override fun onLayoutFinished(view: View) {
                    resetStack(runnable)
                }
            })
    }

    /**
     * Rebinds existing holders in place and then resets. firstItems must already hold at least
     * firstSectionCount entries, which reuseOrCreateViewsForSection ensures; the other three
     * reInitialize methods follow the same rule for their sections.
     */
    private fun reInitializeFirst() {
        if (adapter != null) {
            var i = 0
            val itemCount = adapter!!.firstSectionCount
            if (itemCount > 0) {
                do {
                    adapter!!.bindFirstSectionView(firstItems[i], i)
                    i++
                } while (i < itemCount)
            }
        }
        postResetStack()
    }

    private fun reInitializeFourth() {
        if (adapter != null) {
            var i = 0
            val itemCount = adapter!!.fourthSectionCount
            if (itemCount > 0) {
                do {
                    adapter!!.bindFourthSection(fourthItems[i], i)
                    i++
                } while (i < itemCount)
            }
        }
        postResetStack()
    }

    private fun reInitializeSecond() {
        if (adapter != null) {
            var i = 0
            val itemCount = adapter!!.secondSectionCount
            if (itemCount > 0) {
                do {
                    adapter!!.bindSeconSectionView(secondItems[i], i)
                    i++
                } while (i < itemCount)
            }
        }
        postResetStack()
    }

    private fun reInitializeThird() {
        if (adapter != null) {
            var i = 0
            val itemCount = adapter!!.thirdSectionCount
            if (itemCount > 0) {
                do {
                    adapter!!.bindThirdSection(thirdItems[i], i)
                    i++
                } while (i < itemCount)
            }
        }
        postResetStack()
    }

    /**
     * In selected mode, replays the selection animation so new settings take effect. Otherwise it
     * runs the stacked reset.
     */
    private fun refreshStack() {
        if (multiSelectActive) {
            if (selectedView != null) {
                setSelectedItem(selectedView)
            }
        } else {
            resetStack()
        }
    }

    /**
     * Returns every view to the stacked arrangement. Running animations are cancelled without
     * their callbacks, and the selected card's elevation is restored. Sections are then laid out
     * top to bottom, each header at yPos and its cards below it.
     */
    private fun resetStack(runnable: Runnable? = null) {
        multiSelectActive = false
        cancelAnimations()
        restoreSelectedItemElevation()

        // yPos accumulates the running top of the next section. Header heights are added before
        // each section's cards, and the section's stack height is added after them.
        val allAnimators: MutableList<Animator> = LinkedList()
        var yPos = 0

        run {
            val position = AnimationUtil.calcPropertyHolderYandAlpha(yPos.toFloat(), 1f)
            val headerAnimator: Animator =
                ObjectAnimator.ofPropertyValuesHolder(firstHeader, *position)
            allAnimators.add(headerAnimator)
            yPos = addStackAnimatorsToViews(yPos + getFirstHeaderHeight(), allAnimators, firstItems)
        }

        run {
            val position = AnimationUtil.calcPropertyHolderYandAlpha(yPos.toFloat(), 1f)
            val headerAnimator: Animator =
                ObjectAnimator.ofPropertyValuesHolder(secondHeader, *position)
            allAnimators.add(headerAnimator)
            yPos = addStackAnimatorsToViews(yPos + getSecondHeaderHeight(), allAnimators, secondItems)
        }

        run {
            val position = AnimationUtil.calcPropertyHolderYandAlpha(yPos.toFloat(), 1f)
            val headerAnimator: Animator =
                ObjectAnimator.ofPropertyValuesHolder(thirdHeader, *position)
            allAnimators.add(headerAnimator)
            yPos = addStackAnimatorsToViews(yPos + getThirdHeaderHeight(), allAnimators, thirdItems)
        }

        run {
            val position = AnimationUtil.calcPropertyHolderYandAlpha(yPos.toFloat(), 1f)
            val headerAnimator: Animator =
                ObjectAnimator.ofPropertyValuesHolder(fourthHeader, *position)
            allAnimators.add(headerAnimator)
            // In the fourth section the header height is added first, so both the hidden
            // supplementary view and the first fourth-section card start at the same y.
            yPos += getFourthHeaderHeight()
        }

        run {
            // The supplementary view is hidden at the top of the fourth section
            val focusPosition = AnimationUtil.calcPropertyHolderYandAlpha(yPos.toFloat(), 0f)
            val focusAnimator: Animator =
                ObjectAnimator.ofPropertyValuesHolder(supplementaryView, *focusPosition)
            allAnimators.add(focusAnimator)
            addStackAnimatorsToViews(yPos, allAnimators, fourthItems)
        }

        // Must run after addStackAnimatorsToViews has marked every card partially visible, so that
        // the last card of each section ends up marked fully visible.
        signalViewShownWhenNormal()

        resetAnimatorSet = AnimatorSet()
        resetAnimatorSet?.apply {
            duration = 400L
            interpolator = LinearOutSlowInInterpolator()
            playTogether(allAnimators)
        }

        // On end, hardware layers are removed. onStackItemUnSelected is sent only if a selection
        // was reported, and the caller's runnable runs last, after the views are back in place.
        resetAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                restoreLayers()
                if (selectionNotified) {
                    selectionObserver.onStackItemUnSelected(selectedSection, selectedIndexInSection)
                    selectionNotified = false
                }

                runnable?.run()
            }

            // requestLayout lets onMeasure switch back to the stacked height now that
            // multiSelectActive is false. restoreScrolling lifts the touch block set by
            // scrollParentToTop.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                requestLayout()
                restoreScrolling()
            }
        })

        resetAnimatorSet!!.start()
    }

    /**
     * Clears any hardware layer on every card. This covers a width animation that ended before
     * WidthAnimatorListener could clear its layer.
     */
    private fun restoreLayers() {
        for (f in firstItems) {
            f.rootView.setLayerType(LAYER_TYPE_NONE, null)
        }

        for (s in secondItems) {
            s.rootView.setLayerType(LAYER_TYPE_NONE, null)
        }

        for (t in thirdItems) {
            t.rootView.setLayerType(LAYER_TYPE_NONE, null)
        }

        for (f in fourthItems) {
            f.rootView.setLayerType(LAYER_TYPE_NONE, null)
        }
    }

    /**
     * Only a direct ScrollView parent is affected. Removing its touch listener lets it scroll
     * again.
     */
    private fun restoreScrolling() {
        val parent = this.parent

        if (parent is ScrollView) {
            parent.setOnTouchListener(null)
        }
    }

    /**
     * Views that are not CardViews are left unchanged.
     */
    private fun restoreSelectedItemElevation() {
        val view = selectedView


        if (view is CardView) {
            view.cardElevation = selectedElevation
        }
    }

    /**
     * Compares the section's current list size with the adapter's count and shrinks or expands to
     * match. With no adapter the count is 0, so every card in the section is removed.
     */
    private fun reuseOrCreateViewsForSection(section: Int) {
        when (section) {
            0 -> {
                val currFirstCards = firstItems.size
                val newFirstCards = if (adapter != null) adapter!!.firstSectionCount else 0
                val firstSizeDiff = currFirstCards - newFirstCards
                if (firstSizeDiff != 0) {
                    if (firstSizeDiff > 0) {
                        shrinkViewList(firstItems, newFirstCards)
                    } else {
                        expandViewList(0, firstItems, newFirstCards)
                    }
                }
            }
            1 -> {
                val currSecondCards = secondItems.size
                val newSecondCards = if (adapter != null) adapter!!.secondSectionCount else 0
                val secondSizeDiff = currSecondCards - newSecondCards
                if (secondSizeDiff != 0) {
                    if (secondSizeDiff > 0) {
                        shrinkViewList(secondItems, newSecondCards)
                    } else {
                        expandViewList(1, secondItems, newSecondCards)
                    }
                }
            }
            2 -> {
                val currThirdCards = thirdItems.size
                val newThirdCards = if (adapter != null) adapter!!.thirdSectionCount else 0
                val thirdSizeDiff = currThirdCards - newThirdCards
                if (thirdSizeDiff != 0) {
                    if (thirdSizeDiff > 0) {
                        shrinkViewList(thirdItems, newThirdCards)
                    } else {
                        expandViewList(2, thirdItems, newThirdCards)
                    }
                }
            }
            3 -> {
                val currFourthCards = fourthItems.size
                val newFourthCards = if (adapter != null) adapter!!.fourthSectionCount else 0
                val fourthSizeDiff = currFourthCards - newFourthCards
                if (fourthSizeDiff != 0) {
                    if (fourthSizeDiff > 0) {
                        shrinkViewList(fourthItems, newFourthCards)
                    } else {
                        expandViewList(3, fourthItems, newFourthCards)
                    }
                }
            }
        }
    }

    /**
     * Scrolls a direct ScrollView parent to the top. It also installs a touch listener that
     * consumes every event, so the user can't scroll while a card is selected.
     */
    protected fun scrollParentToTop() {
        val parent = this.parent

        if (parent is ScrollView) {
            parent.smoothScrollTo(0, 0)
            parent.setOnTouchListener { v, event -> true }
        }
    }

    /**
     * Does nothing unless multiSelectEnabled is set. Running sets are cancelled without their
     * listeners before the selection animation is built, so a pending reset neither unselects nor
     * runs its runnable.
     */
    private fun setSelectedItem(viewToSelect: View?) {
        if (multiSelectEnabled) {
            if (isAnimationRunning()) {
                cancelAnimations()
            }

            doMultiSelectAnimation(viewToSelect)
        }
    }

    /**
     * Removes the trailing holders' views from the layout and drops them from the list. For
     * example, size 5 and newSize 2 remove indexes 2, 3 and 4. newSize must not exceed the current
     * size.
     */
    private fun shrinkViewList(viewHolders: LinkedList<ViewHolder>, newSize: Int) {
        var i = newSize
        val len = viewHolders.size
        if (newSize < len) {
            do {
                val view = viewHolders[i].rootView
                removeView(view)
                i++
            } while (i < len)
        }

        // Remove from the list as well
        viewHolders.subList(newSize, len).clear()

        Timber.v("New size %d", viewHolders.size)
    }

    /**
     * In the stacked arrangement, only the last card of each section is uncovered, so it is the
     * one told it is fully visible.
     */
    private fun signalViewShownWhenNormal() {
        if (!firstItems.isEmpty()) {
            firstItems.last.onFullyVisible()
        }

        if (!secondItems.isEmpty()) {
            secondItems.last.onFullyVisible()
        }

        if (!thirdItems.isEmpty()) {
            thirdItems.last.onFullyVisible()
        }

        if (!fourthItems.isEmpty()) {
            fourthItems.last.onFullyVisible()
        }
    }

    /**
     * Drops the view cache, stops animations without their callbacks, and unregisters from the
     * adapter. onAttachedToWindow registers again if the view is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (viewCache != null) { viewCache!!.dropCache() }
        cancelAnimations()
        if (observerRegistered) {
            adapter?.unregisterObserver(viewDataObserver)
            observerRegistered = false
        }
    }

    /**
     * Re-registers only if detach removed the observer. setAdapter already registers, so the flag
     * prevents a second registration.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!observerRegistered && adapter != null) {
            adapter!!.registerObserver(viewDataObserver)
            observerRegistered = true
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * super.onMeasure measures the children. The height is then replaced with one computed from
     * the card stacks, based on the children's current heights from their last layout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val hasFirstItems = !firstItems.isEmpty()
        val hasSecondItems = !secondItems.isEmpty()
        val hasThirdItems = !thirdItems.isEmpty()
        val hasFourthItems = !fourthItems.isEmpty()

        val yPadding = paddingTop + paddingBottom

        // Stacked height is, for each section, its header plus the last card's height plus (size −
        // 1) offsets. This matches resetStack. For example, three cards of height 600 with an
        // offset of 183 give 966.
        if (!multiSelectActive) {
            val firstHeaderHeight = getFirstHeaderHeight()
            val secondHeaderHeight = getSecondHeaderHeight()
            val thirdHeaderHeight = getThirdHeaderHeight()
            val fourthHeaderHeight = getFourthHeaderHeight()

            val firstSectionHeight = if (hasFirstItems)
                ((firstItems.last.rootView.height + (firstItems.size - 1) * STACK_OFFSET_PX))
            else 0

            val secondSectionHeight = if (hasSecondItems)
                ((secondItems.last.rootView.height + (secondItems.size - 1) * STACK_OFFSET_PX))
            else 0

            val thirdSectionHeight = if (hasThirdItems)
                ((thirdItems.last.rootView.height + (thirdItems.size - 1) * STACK_OFFSET_PX))
            else 0

            val fourthSectionHeight = if (hasFourthItems)
                ((fourthItems.last.rootView.height + (fourthItems.size - 1) * STACK_OFFSET_PX))
            else 0

            val calcHeight =
                firstHeaderHeight + firstSectionHeight + secondHeaderHeight + secondSectionHeight + thirdHeaderHeight + thirdSectionHeight + fourthHeaderHeight + fourthSectionHeight + yPadding

            setMeasuredDimension(measuredWidth, calcHeight)
        } else {
            // Selected-mode height is the selected card plus the supplementary view, plus one gap
            // for each card except two, plus the height of one collapsed card.
            val smallestHeight = if (selectedView != null) (selectedView!!.height.toInt()) else 0

            val supplementaryViewHeight = getSupplementaryViewHeight()

            // Each later non-trivial section overwrites the value, so the second-to-last card of
            // the last section holding more than one card decides it.
            var lastCollapsedCardHeight = 0
            if (firstItems.size > 1) {
                lastCollapsedCardHeight = firstItems[firstItems.size - 2].rootView.height
            }

            if (secondItems.size > 1) {
                lastCollapsedCardHeight = secondItems[secondItems.size - 2].rootView.height
            }

            if (thirdItems.size > 1) {
                lastCollapsedCardHeight = thirdItems[thirdItems.size - 2].rootView.height
            }

            if (fourthItems.size > 1) {
                lastCollapsedCardHeight = fourthItems[fourthItems.size - 2].rootView.height
            }


            // For example, six cards in total with a gap of 36 px add 4 × 36 = 144 px before the
            // collapsed card's height.
            val collapsedCardsHeight =
                (firstItems.size + secondItems.size + thirdItems.size + fourthItems.size - 2) * selectedStackGapPx + lastCollapsedCardHeight

            val calcHeight = smallestHeight + supplementaryViewHeight + collapsedCardsHeight + yPadding

            setMeasuredDimension(measuredWidth, calcHeight)
        }
    }

    /**
     * Resets after the next layout. The runnable runs once the reset animation has finished.
     */
    fun requestResetStack(endRunnable: Runnable?) {
        postResetStack(endRunnable)
    }

    /**
     * Unregisters from the previous adapter before switching. The new one is registered
     * immediately, even while detached, and its selection observer is adopted. All cards are then
     * rebuilt, and the reset waits for a layout pass.
     */
    fun setAdapter(adapter: ObservableBaseStackAdapter<*>) {
        if (observerRegistered) {
            this.adapter?.unregisterObserver(viewDataObserver)
            observerRegistered = false
        }
        this.adapter = adapter as ObservableBaseStackAdapter<ViewHolder>
        adapter.registerObserver(viewDataObserver)
        observerRegistered = true
        this.selectionObserver = adapter.selectionObserver
        initItems()
        postResetStack()
    }

    /**
     * Sets the minimum scale factor for stacked cards.
     *
     * @param minimumScaleFactor [0.0 - 1.0]
     */
    fun setMinimumScaleFactor(minimumScaleFactor: Float) {
        this@StackViewLayout.minimumScale = minimumScaleFactor
        refreshStack()
    }

    fun setMinimumScaleFactorSelected(minimumScaleFactor: Float) {
        this@StackViewLayout.minimumSelectedScale = minimumScaleFactor
        refreshStack()
    }

    fun setSecondHeaderText(res: Int) {
        secondHeader.setText(res)
    }

    /**
     * Does not restart anything. The new gap is used by the next selection animation and the next
     * measure.
     */
    fun setStackGapSelectedPx(stackGapSelectedPx: Int) {
        this.selectedStackGapPx = stackGapSelectedPx
    }

    /**
     * Replaces the supplementary view with a newly inflated, transparent layout and inserts it at
     * child index firstItems.size + 1. Once it has been laid out, the current mode's arrangement
     * is applied again. The new view is returned so the caller can fill it.
     */
    fun setSupplementaryViewLayout(supplementaryLayout: Int): View {
        removeView(supplementaryView)
        val inflater = LayoutInflater.from(context)
        supplementaryView = inflater.inflate(supplementaryLayout, this, false)
        supplementaryView.alpha = 0f

        val firstSize = firstItems.size
        addView(supplementaryView, firstSize + 1)

        Util.registerForLayout(supplementaryView, object : Util.LayoutDoneListener<View> {
            override fun onLayoutFinished(view: View) {
                if (multiSelectActive) {
                    if (selectedView != null) {
                        setSelectedItem(selectedView)
                    }
                } else {
                    resetStack()
                }
            }
        })

        return supplementaryView
    }

    /**
     * Hiding the top header removes its height from the stack and from the measured height.
     */
    fun showTopHeader(showTopHeader: Boolean) {
        firstHeaderEnabled = showTopHeader
        refreshStack()
    }

    /**
     * −1 unless a card is currently selected.
     */
    val selectedItemIndex: Int
        get() = if (multiSelectActive) selectedIndexInSection else -1

    /**
     * Keeps the last selected section even after a reset.
     */
    val selectedSection: Int
        get() = selectedSectionId

    /**
     * index is the position within the section, absoluteIndex is the position across all sections,
     * and singleItem is true when the adapter holds one card.
     */
    interface MultiSelectCallback {
        fun onMultiAnimationEnded(section: Int, index: Int, absoluteIndex: Int, singleItem: Boolean)
    }

    /**
     * Receives the section and index of the card that a finished reset has just unselected.
     */
    interface StackSelectionObserver {
        fun onStackItemUnSelected(section: Int, index: Int)
    }

    /**
     * Each method forwards to every registered observer, starting from the newest. Walking
     * backwards lets an observer unregister itself during the call without skipping another.
     */
    class AdapterDataObservable : Observable<AdapterDataObserver?>() {
        fun notifyChanged() {
            var i = mObservers.size - 1
            while (i >= 0) {
                mObservers[i]?.onChanged()
                i--
            }
        }

        fun notifyTopListReset() {
            var i = mObservers.size - 1
            while (i >= 0) {
                mObservers[i]?.onTopSectionReset()
                i--
            }
        }

        fun setSelection(section: Int, index: Int) {
            var i = mObservers.size - 1
            while (i >= 0) {
                mObservers[i]?.setSelection(section, index)
                i--
            }
        }

        fun setSelectionObserver(stackSelectionObserver: StackSelectionObserver) {
            var i = mObservers.size - 1
            while (i >= 0) {
                mObservers[i]?.setSelectionObserver(stackSelectionObserver)
                i--
            }
        }
    }

    /**
     * ViewDataObserver implements these callbacks, which reach the layout through
     * AdapterDataObservable.
     */
    abstract class AdapterDataObserver {
        abstract fun onChanged()

        abstract fun onTopSectionReset()

        abstract fun setSelection(section: Int, index: Int)

        abstract fun setSelectionObserver(stackSelectionObserver: StackSelectionObserver)
    }

    /**
     * In selected mode, any card click returns to the stack. Otherwise the clicked card becomes
     * the selection.
     */
    private inner class ViewClickListener : OnClickListener {
        override fun onClick(view: View) {
            if (multiSelectActive) {
                resetStack()
            } else {
                setSelectedItem(view)
            }
        }
    }

    /**
     * onChanged resizes all four sections, rebinds them in order and resets. Clearing
     * selectionNotified means the reset that follows a data change sends no unselect event.
     */
    private inner class ViewDataObserver : AdapterDataObserver() {
        override fun onChanged() {
            reuseOrCreateViewsForSection(0)
            reuseOrCreateViewsForSection(1)
            reuseOrCreateViewsForSection(2)
            reuseOrCreateViewsForSection(3)

            reInitializeFirst()
            reInitializeSecond()
            reInitializeThird()
            reInitializeFourth()

            postResetStack()

            selectionNotified = false
        }

        /**
         * Only the first section is resized and rebound. The other sections keep their cards and
         * bindings.
         */
        override fun onTopSectionReset() {
            reuseOrCreateViewsForSection(0)
            reInitializeFirst()
        }

        /**
         * Waits for a full reset before selecting. index must be within the chosen section's
         * current list, and a section outside 0 to 3 selects nothing.
         */
        override fun setSelection(section: Int, index: Int) {
            postResetStack(Runnable {
                when (section) {
                    0 -> {
                        val viewToSelect = firstItems[index].rootView
                        setSelectedItem(viewToSelect)
                    }

                    1 -> {
                        val viewToSelect = secondItems[index].rootView
                        setSelectedItem(viewToSelect)
                    }

                    2 -> {
                        val viewToSelect = thirdItems[index].rootView
                        setSelectedItem(viewToSelect)
                    }

                    3 -> {
                        val viewToSelect = fourthItems[index].rootView
                        setSelectedItem(viewToSelect)
                    }
                }
            })
        }

        override fun setSelectionObserver(stackSelectionObserver: StackSelectionObserver) {
            selectionObserver = stackSelectionObserver
        }
    }

    /**
     * Pixel sizes converted once from dp: the vertical step between stacked cards, the default gap
     * in selected mode, and the elevation range.
     */
    companion object {
        private val STACK_OFFSET_PX = Util.dpToPx(61.0)
        private val STACK_GAP_PX = Util.dpToPx(12.0)
        private val MIN_ELEVATION_PX = Util.dpToPx(4.0).toFloat()
        private val MAX_ELEVATION_PX = Util.dpToPx(12.0).toFloat()
        private val SPRING_INTERPOLATOR = SpringInterpolator(.2, 4.0)
    }
}
