/*
 * Shows the schedules screen from activity_schedules and, after the base setup, marks
 * "native_schedule" as checked in the navigation view.
 */
package co.tallato.schedules

import android.os.Bundle

import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R

class SchedulesActivity : MasterActivity() {

    override fun getLayoutRes() = R.layout.activity_schedules

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setNavigationViewCheckedItem("native_schedule")
    }
}
