/*
 * Shows the loading string followed by one to three cycling dots until real text arrives. A
 * main-looper handler reposts a runnable every 200 ms to rewrite the text, and setState clears
 * pending posts before switching between START, LOADING and LOADED. Attaching to a window starts
 * the cycle in START, while detaching before text is loaded stops it and returns to START.
 */
package co.tallato.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import co.tallato.nywaterway.R

class LoadingTextView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatTextView(context, attr, defStyleAttr) {

    private var dotPhase: Int = 0
    private var handler: Handler? = null
    private var loadState: Int = 0

    private val animationRunnable = Runnable {
        dotPhase %= 3
        val sb = StringBuilder(loadingText)

        // A dotPhase of 0, 1 or 2 appends 1, 2 or 3 dots, and the modulo above wraps it back after
        // 2.
        for (i in 0..dotPhase)
            sb.append('.')

        text = sb.toString()
        dotPhase++
        beginAnimation()
    }

    private var loadingText = context.getString(R.string.loading).replace("…", "")

    private fun beginAnimation() {
        handler?.postDelayed(animationRunnable, 200L)
    }

    private fun setLoading() {
        setState(LOADING, null)
    }

    private fun setState(state: Int, text: CharSequence?) {
        handler?.removeCallbacksAndMessages(null)
        loadState = state
        when (state) {
            LOADING -> beginAnimation()
            LOADED -> setText(text)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(loadState == START) beginAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if(loadState != LOADED) setState(START, null)
    }

    init {
        handler = Handler(Looper.getMainLooper())
        loadState = START
    }

    fun setLoadedText(text: CharSequence?) {
        // Null text returns the view to the animated loading state instead of showing nothing.
        if(text == null) setLoading()
        else setState(LOADED, text)
    }

    fun setLoadedText(resId: Int) = setState(LOADED, context.getString(resId))
    companion object {
        private const val START = 2
        private const val LOADING = 0
        private const val LOADED = 1
    }
}
