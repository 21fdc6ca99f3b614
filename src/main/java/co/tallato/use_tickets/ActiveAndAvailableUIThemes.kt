/*
 * Applies the colors held by a ConfHelper to a fixed set of ticket-screen views: buttons, a text
 * view, tinted icons, a progress layout and container layouts. The nested Builder collects the
 * views through chained setters, and build passes them all to the constructor in one fixed order;
 * any view may be left null, but the ConfHelper must be set. setAccentThemeColors colors the
 * action buttons and the refresh text, and setBackgroundThemeColors colors the icons, the progress
 * view and the layouts. The two methods touch separate views, so they can run in either order, and
 * each call reads the colors from the ConfHelper again.
 */
package co.tallato.use_tickets

import android.content.res.ColorStateList
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import co.tallato.helpers.ConfHelper
import co.tallato.widgets.CircleBorderImageView
import co.tallato.widgets.ProgressViewLayout

/**
 * Every view is held as a nullable reference, and both methods reach it through safe calls, so a
 * screen that lacks some of these views can still be themed. Builder.build passes its arguments by
 * position, so this parameter order must match the order used there.
 */
class ActiveAndAvailableUIThemes(
    private val confHelper: ConfHelper,
    private val buttonBuyTickets: Button?,
    private val buttonBuyTicketsNoTickets: Button?,
    private val buttonNoFareMedium: Button?,
    private val textRefreshTickets: TextView?,
    private val buttonSignIn: Button?,
    private val buttonRetry: Button?,
    private val buttonGotIt: Button?,
    private  val buttonShowMeLater: Button?,
    private val imageViewNoTickets: CircleBorderImageView?,
    private val imageViewLoggedOut: CircleBorderImageView?,
    private val imageViewLoadingTickets: ImageView?,
    private val imageViewNetworkError: CircleBorderImageView?,
    private val imageViewNoFareMedium: CircleBorderImageView?,
    private val progressViewLayout: ProgressViewLayout?,
    private val loadingUseTickets: LinearLayout?,
    private val linearLayoutNoTickets: LinearLayout?,
    private val linearLayoutNoVirtualFareMedium: LinearLayout?,
    private val linearLayoutNetworkDown: LinearLayout?,
    private val linearLayoutTicketStorage: LinearLayout?) {

    /**
     * Sets the accent-color as the background of Ui elements
     */
    fun setAccentThemeColors() {
        // This button only gets a text color; unlike the other filled buttons, its background tint
        // is left as it is.
        buttonBuyTickets?.setTextColor(confHelper.backgroundThemeSecondaryTextColor)
        buttonBuyTicketsNoTickets?.setTextColor(confHelper.backgroundThemeSecondaryTextColor)
        // ColorStateList.valueOf builds a list with one color for every view state, so pressed or
        // disabled states show the same accent as the normal state.
        buttonBuyTicketsNoTickets?.setBackgroundTintList(
                ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
        buttonNoFareMedium?.setTextColor(confHelper.backgroundThemeSecondaryTextColor)
        buttonNoFareMedium?.setBackgroundTintList(
            ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
        // The refresh text only gets a background tint and keeps its current text color.
        textRefreshTickets?.setBackgroundTintList(
                    ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
        buttonSignIn?.setTextColor(confHelper.backgroundThemeSecondaryTextColor)
        buttonSignIn?.setBackgroundTintList(
        ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
        buttonRetry?.setTextColor(confHelper.backgroundThemeSecondaryTextColor)
        buttonRetry?.setBackgroundTintList(
            ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
        buttonGotIt?.setTextColor(confHelper.backgroundThemeSecondaryTextColor)
        buttonGotIt?.setBackgroundTintList(
                ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
        // This is the reverse of the other buttons: the accent color goes to the text, and the
        // background is left unchanged.
        buttonShowMeLater?.setTextColor(confHelper.backgroundThemeAccentColor)
    }

    /**
     * Sets the accent-color as tint of Ui elements and the background-color as their background
     */
    fun setBackgroundThemeColors() {
        imageViewNoTickets?.setImageTintList(
            ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
        imageViewLoggedOut?.setImageTintList(
            ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
        imageViewLoadingTickets?.setImageTintList(
            ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
        imageViewNetworkError?.setImageTintList(
            ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
        imageViewNoFareMedium?.setImageTintList(
            ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
        // The accent color is passed first and the background color second; how each one is drawn
        // is decided inside ProgressViewLayout.
        progressViewLayout?.setProgressColor(
            confHelper.backgroundThemeAccentColor,confHelper.backgroundThemeBackgroundColor)
        // The containers get a plain background color rather than a tint, so any background that
        // is not already a plain color drawable is replaced.
        loadingUseTickets?.setBackgroundColor(
        confHelper.backgroundThemeBackgroundColor)
        linearLayoutNoTickets?.setBackgroundColor(confHelper.backgroundThemeBackgroundColor)
        linearLayoutNoVirtualFareMedium?.setBackgroundColor(
                confHelper.backgroundThemeBackgroundColor)
        linearLayoutNetworkDown?.setBackgroundColor(confHelper.backgroundThemeBackgroundColor)
        linearLayoutTicketStorage?.setBackgroundColor(confHelper.backgroundThemeBackgroundColor)
    }


    /**
     * Builder is a data class with public vars, so its fields can also be set directly or copied.
     * Every field defaults to null, and a null view is simply not themed.
     */
    data class Builder(var confHelper: ConfHelper? = null,
                       var buttonBuyTickets: Button? = null,
                       var buttonBuyTicketsNoTickets: Button? = null,
                       var buttonNoFareMedium: Button? = null,
                       var textRefreshTickets: TextView? = null,
                       var buttonSignIn: Button? = null,
                       var buttonRetry: Button? = null,
                       var buttonGotIt: Button? = null,
                       var buttonShowMeLater: Button? = null,
                       var imageViewNoTickets: CircleBorderImageView? = null,
                       var imageViewLoggedOut: CircleBorderImageView? = null,
                       var imageViewLoadingTickets: ImageView? = null,
                       var imageViewNetworkError: CircleBorderImageView? = null,
                       var imageViewNoFareMedium: CircleBorderImageView? = null,
                       var progressViewLayout: ProgressViewLayout? = null,
                       var loadingUseTickets: LinearLayout? = null,
                       var linearLayoutNoTickets: LinearLayout? = null,
                       var linearLayoutNoVirtualFareMedium: LinearLayout? = null,
                       var linearLayoutNetworkDown: LinearLayout? = null,
                       var linearLayoutTicketStorage: LinearLayout? = null) {

        /**
         * Each setter uses apply: it stores its argument and returns this same builder, so calls
         * can be chained in any order. Calling a setter twice keeps only the last value.
         */
        fun addConfHelper(confHelper: ConfHelper) = apply { this.confHelper = confHelper }
        fun buyTicketsButton(buttonBuyTickets: Button) = apply { this.buttonBuyTickets = buttonBuyTickets }
        fun buyTicketsNoTicketsButton(buttonBuyTicketsNoTickets: Button) = apply { this.buttonBuyTicketsNoTickets = buttonBuyTicketsNoTickets }
        fun gotItButton(buttonGotIt: Button) = apply { this.buttonGotIt = buttonGotIt }
        fun layoutProgressView(progressViewLayout: ProgressViewLayout) = apply { this.progressViewLayout = progressViewLayout }
        fun loadingTicketsImageView(imageViewLoadingTickets: ImageView) = apply { this.imageViewLoadingTickets = imageViewLoadingTickets }
        fun loggedOutImageView(imageViewLoggedOut: CircleBorderImageView) = apply { this.imageViewLoggedOut = imageViewLoggedOut }
        fun networkDownLayout(linearLayoutNetworkDown: LinearLayout) = apply { this.linearLayoutNetworkDown = linearLayoutNetworkDown }
        fun networkErrorImageView(imageViewNetworkError: CircleBorderImageView) = apply { this.imageViewNetworkError = imageViewNetworkError }
        fun noFareMediumButton(buttonNoFareMedium: Button) = apply { this.buttonNoFareMedium = buttonNoFareMedium }
        fun noFareMediumImageView(imageViewNoFareMedium: CircleBorderImageView) = apply { this.imageViewNoFareMedium = imageViewNoFareMedium }
        fun noTicketsImageView(imageViewNoTickets: CircleBorderImageView) = apply { this.imageViewNoTickets = imageViewNoTickets }
        fun noTicketsLayout(linearLayoutNoTickets: LinearLayout) = apply { this.linearLayoutNoTickets = linearLayoutNoTickets }
        fun noVirtualFareMediumLayout(linearLayoutNoVirtualFareMedium: LinearLayout) = apply { this.linearLayoutNoVirtualFareMedium = linearLayoutNoVirtualFareMedium }
        /**
         * The name points to a button, but the setter takes a TextView and stores it as
         * textRefreshTickets, which only receives a background tint.
         */
        fun refreshTicketsButton(buttonRefreshTickets: TextView) = apply { this.textRefreshTickets = buttonRefreshTickets }
        fun retryButton(buttonRetry: Button) = apply { this.buttonRetry = buttonRetry }
        fun showMeLaterButton(buttonShowMeLater: Button) = apply { this.buttonShowMeLater = buttonShowMeLater }
        fun signInButton(buttonSignIn: Button) = apply { this.buttonSignIn = buttonSignIn }
        fun ticketStorageLayout(linearLayoutTicketStorage: LinearLayout) = apply { this.linearLayoutTicketStorage = linearLayoutTicketStorage }
        fun useticketsLoading(loadingUseTickets: LinearLayout) = apply { this.loadingUseTickets = loadingUseTickets }

        /**
         * Throws a NullPointerException when addConfHelper was never called; every other field is
         * passed on as it stands, nulls included. Each call creates a new instance that shares the
         * same view references.
         */
        fun build() =
                ActiveAndAvailableUIThemes(
                        confHelper!!,
                        buttonBuyTickets,
                        buttonBuyTicketsNoTickets,
                        buttonNoFareMedium,
                        textRefreshTickets,
                        buttonSignIn,
                        buttonRetry,
                        buttonGotIt,
                        buttonShowMeLater,
                        imageViewNoTickets,
                        imageViewLoggedOut,
                        imageViewLoadingTickets,
                        imageViewNetworkError,
                        imageViewNoFareMedium,
                        progressViewLayout,
                        loadingUseTickets,
                        linearLayoutNoTickets,
                        linearLayoutNoVirtualFareMedium,
                        linearLayoutNetworkDown,
                        linearLayoutTicketStorage)
    }
}
