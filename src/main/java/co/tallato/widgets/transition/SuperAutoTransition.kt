package co.tallato.widgets.transition

import android.transition.AutoTransition
import android.transition.Transition

/**
 * An [AutoTransition] (fade out, move/resize, fade in) that can run an action once it has ended,
 * so screens chain one transition after another.
 */
class SuperAutoTransition : AutoTransition() {

    /**
     * Runs [action] once, when this transition ends.
     */
    fun doOnEnd(action: Runnable) {
        addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                transition.removeListener(this)
                action.run()
            }

            override fun onTransitionStart(transition: Transition) {}

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })
    }
}
