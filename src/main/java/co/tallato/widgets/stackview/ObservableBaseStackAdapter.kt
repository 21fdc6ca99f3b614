package co.tallato.widgets.stackview

import android.view.ViewGroup

/**
 * Adapter of a [StackViewLayout]: up to four sections of cards, each with its own count, view
 * creation and binding. Observers (the layout) are told of data changes and of selections made
 * from outside; [selectionObserver] hears when the selected card is let go.
 */
abstract class ObservableBaseStackAdapter<VH : ViewHolder> {

    private val observable = StackViewLayout.AdapterDataObservable()

    var selectionObserver: StackViewLayout.StackSelectionObserver = object : StackViewLayout.StackSelectionObserver {
        override fun onStackItemUnSelected(section: Int, index: Int) {}
    }
        set(value) {
            field = value
            observable.setSelectionObserver(value)
        }

    abstract val firstSectionCount: Int
    abstract val secondSectionCount: Int
    abstract val thirdSectionCount: Int
    abstract val fourthSectionCount: Int

    /** Cards in all four sections. */
    val count: Int
        get() = firstSectionCount + secondSectionCount + thirdSectionCount + fourthSectionCount

    /**
     * Creates the card of [section] (0 to 3); the layout adds its root view itself.
     */
    abstract fun createView(section: Int, parent: ViewGroup): VH?

    abstract fun bindFirstSectionView(views: VH?, index: Int)

    abstract fun bindSeconSectionView(views: VH?, index: Int)

    abstract fun bindThirdSection(views: VH?, index: Int)

    abstract fun bindFourthSection(views: VH?, index: Int)

    fun registerObserver(observer: StackViewLayout.AdapterDataObserver) {
        observable.registerObserver(observer)
    }

    fun unregisterObserver(observer: StackViewLayout.AdapterDataObserver) {
        observable.unregisterObserver(observer)
    }

    fun notifyDataSetChanged() {
        observable.notifyChanged()
    }

    fun notifyTopSectionReset() {
        observable.notifyTopListReset()
    }

    /** Selects the card at [index] of [section] once the stack has been laid out again. */
    fun setSelection(section: Int, index: Int) {
        observable.setSelection(section, index)
    }
}
