package co.tallato.sdk;

/**
 * A request the SDK can cancel: running requests register with TallatoSDK, which cancels them all
 * when the user logs out.
 */
public abstract class ApiRequest {
    private volatile boolean cancelled;

    protected void register() {
        TallatoSDK.addApiRequest(this);
    }

    protected void unregister() {
        TallatoSDK.removeApiRequest(this);
    }

    public void cancel() {
        cancelled = true;
        onCancel();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    protected abstract void onCancel();
}
