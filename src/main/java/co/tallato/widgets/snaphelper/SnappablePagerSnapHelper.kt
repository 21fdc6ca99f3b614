package co.tallato.widgets.snaphelper

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import rx.Observable
import rx.subjects.PublishSubject

/**
 * A [PagerSnapHelper] attached to [recyclerView] at once, which reports each item the list comes to
 * rest on ([snaps]) and can snap to an item on request ([snapTo]).
 */
class SnappablePagerSnapHelper(private val recyclerView: RecyclerView) : PagerSnapHelper() {

    private val snapSubject = PublishSubject.create<Int>()
    private var lastSnapPosition = RecyclerView.NO_POSITION
    private var pendingSnapCallback: Runnable? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val position = getCurrentSnapPosition()
            if (position != RecyclerView.NO_POSITION && position != lastSnapPosition) {
                lastSnapPosition = position
                snapSubject.onNext(position)
            }
            pendingSnapCallback?.let {
                pendingSnapCallback = null
                it.run()
            }
        }
    }

    init {
        attachToRecyclerView(recyclerView)
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView.removeOnScrollListener(scrollListener)
        super.attachToRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * Positions the list has come to rest on, each reported once when it changes.
     */
    fun snaps(): Observable<Int> = snapSubject.asObservable()

    /**
     * Adapter position of the item snapped in place now, or [RecyclerView.NO_POSITION].
     */
    fun getCurrentSnapPosition(): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    /**
     * Scrolls smoothly to [position]; [onSnapped], if any, runs once the list is at rest there.
     */
    fun snapTo(position: Int, onSnapped: Runnable?) {
        if (getCurrentSnapPosition() == position && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            onSnapped?.run()
            return
        }
        pendingSnapCallback = onSnapped
        recyclerView.smoothScrollToPosition(position)
    }
}
