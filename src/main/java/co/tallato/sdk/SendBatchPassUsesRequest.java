package co.tallato.sdk;

import android.content.Context;

import co.tallato.sdk.Api.JsonResponse;
import co.tallato.sdk.Api.JsonRestRequestListener;

import timber.log.Timber;

/**
 * Sends the pass uses queued on the device (PassUseDatabase) to the platform in one batch. The
 * queue is emptied only when the platform accepted the batch; either way the waiting pass loaders
 * are told that the sync finished.
 */
public class SendBatchPassUsesRequest {
    private static final String TAG = SendBatchPassUsesRequest.class.getSimpleName();

    private final Context context;

    public SendBatchPassUsesRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public void execute() {
        if (!TallatoSDK.isInitialized() || TallatoSDK.SDKUtility.isPassUseBatchSyncInProgress()) {
            return;
        }
        TallatoSDK.SDKUtility.setPassUseBatchSyncInProgress(true);
        final PassUseDatabase passUseDatabase = PassUseDatabase.getInstance(context);
        JsonRestRequestListener listener = new JsonRestRequestListener() {
            @Override
            public void onSuccessfulResponse(JsonResponse response) {
                if (response != null && response.getErrors().length() == 0) {
                    passUseDatabase.deleteAll();
                } else if (response != null) {
                    Timber.tag(TAG).w("pass use batch refused: %s", response.getErrors());
                }
                finish();
            }
        };
        try {
            passUseDatabase.sync(listener);
        } catch (Exception e) {
            Timber.tag(TAG).e(e);
            finish();
        }
    }

    private void finish() {
        TallatoSDK.SDKUtility.setPassUseBatchSyncInProgress(false);
        TallatoSDK.SDKUtility.notifyBatchRequestFinished();
    }

    /**
     * Told when a batch sync has finished, whatever its result.
     */
    public interface SendBatchPassCallback {
        void onFinish();
    }
}
