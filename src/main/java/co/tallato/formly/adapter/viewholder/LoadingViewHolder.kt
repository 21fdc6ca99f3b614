package co.tallato.formly.adapter.viewholder

import android.view.View

/**
 * A form row that shows progress in place of its control while its action runs (a submit button).
 */
abstract class LoadingViewHolder(itemView: View) : FormlyViewHolder(itemView) {
    abstract fun showLoading()

    abstract fun hideLoading()
}
