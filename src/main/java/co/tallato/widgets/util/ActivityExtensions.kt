package co.tallato.widgets.util

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Puts [fragment] in [containerId] in place of what is there. With [addToBackStack], back brings
 * the previous fragment again; the back-stack entry (and the fragment tag) is the fragment's class
 * simple name, so it can be popped by that name.
 */
fun AppCompatActivity.replaceFragment(fragment: Fragment, @IdRes containerId: Int, addToBackStack: Boolean = false) {
    val name = fragment.javaClass.simpleName
    supportFragmentManager.beginTransaction()
        .replace(containerId, fragment, name)
        .apply { if (addToBackStack) addToBackStack(name) }
        .commit()
}

@JvmName("replaceFragmentIn")
fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, @IdRes containerId: Int, addToBackStack: Boolean = false) {
    activity.replaceFragment(fragment, containerId, addToBackStack)
}

/**
 * Adds [fragment] to [containerId] over what is there; back-stack entry and tag as in
 * [replaceFragment].
 */
fun AppCompatActivity.addFragment(fragment: Fragment, @IdRes containerId: Int, addToBackStack: Boolean = false) {
    val name = fragment.javaClass.simpleName
    supportFragmentManager.beginTransaction()
        .add(containerId, fragment, name)
        .apply { if (addToBackStack) addToBackStack(name) }
        .commit()
}

@JvmName("addFragmentIn")
fun addFragment(activity: AppCompatActivity, fragment: Fragment, @IdRes containerId: Int, addToBackStack: Boolean = false) {
    activity.addFragment(fragment, containerId, addToBackStack)
}

/**
 * Pops the top back-stack entry of the activity's fragments.
 */
fun AppCompatActivity.popBackStack() {
    supportFragmentManager.popBackStack()
}
