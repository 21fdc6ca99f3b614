/*
 * Fetches the current user through the shared BaseNetworkRequest flow and stores the result for
 * later use. Offline, the constructor immediately answers with the user saved in
 * UserInfoDatabaseManager.
 */
package co.tallato.sdk;

import android.content.Context;

import co.tallato.sdk.Api.ApiUtility;
import co.tallato.sdk.model.common.Response;
import co.tallato.sdk.model.common.User;
import co.tallato.sdk.network_impl.API;
import co.tallato.sdk.network_impl.BaseNetworkRequest;
import co.tallato.sdk.network_impl.BaseNetworkRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class GetUser extends BaseNetworkRequest {

    public GetUser(Context context, ArrayList<String> params, Map<String, String> paramsMap, BaseNetworkRequestCallback callback)
    {
        super(context,params, paramsMap, callback);
    if (!ApiUtility.internetIsAvailable(context)) {
         // Only onNetworkRequestSuccessWithResponse is invoked here, synchronously during
         // construction.
         callback.onNetworkRequestSuccessWithResponse(UserInfoDatabaseManager.getInstance(context).getUserFromDB());
        }
    }

     public static Map<String, String> prepareQueryParameters() {
        return new HashMap<>();
    }

     @Override
     public Observable<Response> getObservable(final API api, final Map<String, String> paramsMap) {
        return api.getUser();

    }


    @Override
    public void parseResponseData(final co.tallato.sdk.model.common.Data data) {
        // Reads the installation id first, before the user null check, so the response must
        // include deviceAppInstallation.
        TallatoSDK.SDKUtility.saveAppInstallationId(data.deviceAppInstallation.getUuid());
        User user = data.user;
        if (user != null) {
            Integer mfaEnrollmentStatus = data.mfaEnrollmentStatus;
            // A missing MFA enrollment status is stored as 0.
            user.setMfaEnrollmentStatus(mfaEnrollmentStatus != null ? mfaEnrollmentStatus : 0);
        }
        // The user, which may be null, is saved to the database and set in memory before the
        // caller is told, so readers see the new value by the time the callback runs.
        UserInfoDatabaseManager.getInstance(context).saveUser(user);
        TallatoSDK.SDKUtility.setUserInfo(user);
        callback.onNetworkRequestSuccessWithResponse(user);
    }

}
