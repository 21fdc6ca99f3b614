/*
 * Sends the result of a pass activation or display to analytics when a local broadcast arrives,
 * and then unregisters itself. The report kind and pass details are fixed in the constructor,
 * while the broadcast supplies only the status and error text. A null context returns early, with
 * no report and no unregistering.
 */
package co.tallato.use_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.tallato.analytics.AnalyticsPlatformAdapter

class PassActivationReceiver(val analyticsPlatformAdapter: AnalyticsPlatformAdapter,
                             val type:Int,
                             private val noOfPasses: Int,
                             private val hasCloudPass: Boolean,
                             private val hasEnablers: Boolean ) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if ( context == null ){
            return
        }
        // A missing intent or extra becomes an empty string, so analytics always receives non-null
        // text.
        val status = intent?.getStringExtra("status")?: ""
        val errorMessage = intent?.getStringExtra("errorMessage")?:""
        // Type 1 sends an activation event, with the two booleans turned into 1 or 0. Any other
        // type sends a display event.
        if ( type == 1 ){
            analyticsPlatformAdapter.activateTicket(noOfPasses,if(hasEnablers) 1 else 0,
                    if(hasCloudPass) 1 else 0,status,errorMessage)
        }
        else{
            analyticsPlatformAdapter.displayTicket(noOfPasses,status,errorMessage)
        }
        //unregister receiver
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
    }
}
