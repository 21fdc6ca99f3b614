package co.tallato.domain.model.common

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What a screen shows, posted by its view model: the empty-state layout, the swipe refresh, a
 * progress bar or a snackbar. Not sealed: each screen handles only the states it shows.
 */
abstract class Display {

    abstract class EmptyState : Display() {

        class Loading(
            @DrawableRes val drawable: Int = 0,
            @StringRes val title: Int = 0
        ) : EmptyState()

        class ShowContent : EmptyState()

        class ShowNoData(
            @DrawableRes val drawable: Int = 0,
            @StringRes val descriptionText: Int = 0
        ) : EmptyState()

        /**
         * An error with an optional text and a button; buttonPress, when given, runs on the
         * button's click.
         */
        class Error(
            @DrawableRes val errorImageDrawable: Int = 0,
            @StringRes val errorTextTitle: Int = 0,
            @StringRes val errorTextContent: Int? = null,
            @StringRes val errorButtonText: Int = 0,
            val showButton: Boolean = false,
            buttonPress: (() -> Unit)? = null
        ) : EmptyState() {
            val retryListener: ((View) -> Unit)? = buttonPress?.let { press -> { _: View -> press() } }
        }

        class Success(
            @DrawableRes val imageDrawable: Int,
            @StringRes val successTextTitle: Int,
            @StringRes val successTextContent: Int?,
            @StringRes val successButtonText: Int
        ) : EmptyState()
    }

    class SwipeRefreshLayout(val isRefreshing: Boolean) : Display()

    class ProgressBar(val visibility: Int) : Display()

    class SnackBar(@StringRes val message: Int, val length: Int) : Display()
}
