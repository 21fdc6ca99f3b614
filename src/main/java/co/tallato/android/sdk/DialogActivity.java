/*
 * Shows one of four non-cancelable alert dialogs, picked by an integer Intent extra, with the
 * message taken from a string extra. It finishes at once when the Intent, the extra or its value
 * is unusable. Because every dialog sets setCancelable(false), it closes only through its button
 * listeners, and each listener is given this activity. The static dialogShowing flag tracks
 * whether this activity is between onStart and onStop.
 */
package co.tallato.android.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

public class DialogActivity extends Activity {
    /**
     * Static, so one value is shared by all instances in the process; it is set in onStart and
     * cleared in onStop, not when a dialog button is pressed.
     */
    public static boolean dialogShowing = false;

    @Override
    protected void onStart() {
        super.onStart();

        dialogShowing = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            Intent intent = getIntent();
            // -1 stands for an absent extra and sends control to finish() below; a null message
            // string is passed to the builder as is.
            int dialogResource = intent.getIntExtra("EXTRA_KEY_DIALOG_TYPE", -1);
            String dialogMessage = intent.getStringExtra("EXTRA_KEY_DIALOG_MESSAGE");

            if (dialogResource != -1) {
                switch (dialogResource) {
                    case 0:
                        new AlertDialog.Builder(this).setTitle(SdkStrings.update_required)
                                .setMessage(dialogMessage)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton("OK", new UpdateRequiredOkListener(this))
                                .setNegativeButton("Exit", new UpdateRequiredExitListener(this))
                                .setCancelable(false)
                                .show();
                        break;

                    case 1:
                        new AlertDialog.Builder(this).setTitle(SdkStrings.account_not_found)
                                .setMessage(dialogMessage)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton("OK", new AccountNotFoundOkListener(this))
                                .setCancelable(false)
                                .show();
                        break;

                    case 2:
                        new AlertDialog.Builder(this).setTitle(SdkStrings.error)
                                .setMessage(dialogMessage)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton("OK", new ErrorOkListener(this))
                                .setCancelable(false)
                                .show();
                        break;

                    // Same title and message as case 2; only the positive-button listener differs,
                    // so value 3 uses ErrorFinishListener where value 2 uses ErrorOkListener.
                    case 3:
                        new AlertDialog.Builder(this).setTitle(SdkStrings.error)
                                .setMessage(dialogMessage)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton("OK", new ErrorFinishListener(this))
                                .setCancelable(false)
                                .show();
                        break;

                    default:
                        // Values outside 0 to 3 end the activity without showing anything.
                        finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        dialogShowing = false;
    }
}
