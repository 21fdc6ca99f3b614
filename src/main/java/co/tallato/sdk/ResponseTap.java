package co.tallato.sdk;

import co.tallato.sdk.model.common.Response;

import rx.functions.Func1;

/**
 * Passes each response to the SDK's static handler and returns it unchanged.
 */
public final class ResponseTap implements Func1 {

    public static final ResponseTap instance;

    static {
        instance = new ResponseTap();
    }

    private ResponseTap() {
    }

    @Override
    public Object call(Object o) {
        Response response = (Response) o;
        TallatoSDK.throwOnErrors(response);
        return response;
    }
}
