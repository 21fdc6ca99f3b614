package co.tallato.widgets.swiperefreshlayout

import android.content.Context
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.tallato.CustomerMobileApp
import co.tallato.helpers.ConfHelper

import javax.inject.Inject

/**
 * The app's pull-to-refresh layout: a [SwipeRefreshLayout] whose spinner takes the conf's data
 * theme colours. Screens may still set their own colour scheme afterwards.
 */
class BmSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    @Inject
    lateinit var confHelper: ConfHelper

    init {
        CustomerMobileApp.appComponent.inject(this)
        setColorSchemeColors(confHelper.dataThemeAccentColor)
        setProgressBackgroundColorSchemeColor(confHelper.dataThemeBackgroundColor)
    }
}
