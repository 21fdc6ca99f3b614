/*
 * Logs each broadcast it receives. When a TallatoSDK instance exists, even one not fully
 * initialized, it starts a new ConnectivityReceiverTask with the broadcast's context; otherwise it
 * does nothing more.
 */
package co.tallato.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TallatoSDK$ConnectionChangeReceiver extends BroadcastReceiver {
	private String tag = "ConnectionChangeReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e(tag, "onReceive");

        if (TallatoSDK.instance != null) {
            ConnectivityReceiverTask connectivityReceiverTask = new ConnectivityReceiverTask(context);
            connectivityReceiverTask.start();
        }
	}
}
