/*
 * Process-wide static holder for the sign-in token, client id, loaded configuration and base URLs,
 * filled by the configuration loader. Every accessor is synchronized on the class, so a value
 * written on one thread is visible to readers on another.
 */
package co.tallato.data.sdk;

import co.tallato.data.entity.model.config.Conf;

@SuppressWarnings("unused")
public class SDK {

    private static String oAuthToken;

    private static String clientId;

    private static Conf conf;

    private static String accountUrl;

    private static String overtureUrl;

    private static String organizationName;

    private static String redirectUrl;

    public static synchronized String getAccountUrl() {
        return accountUrl;
    }

    public static synchronized String getOvertureUrl() {
        return overtureUrl;
    }

    public static synchronized String getClientId() {
        return clientId;
    }

    /**
     * Signed-in state comes only from whether a token has been set, and setting null signs out.
     */
    public static synchronized boolean isUserSignedIn() {
        return oAuthToken != null;
    }

    /**
     * Base URLs always end in a slash so relative paths can be appended: "x" becomes "x/" and "x/"
     * stays as it is. A null argument throws NullPointerException from endsWith.
     */
    public static synchronized void setAccountUrl(String accountUrl) {
        SDK.accountUrl = (accountUrl.endsWith("/")) ? accountUrl : accountUrl + "/";
    }

    public static synchronized void setClientId(String clientId) {
        SDK.clientId = clientId;
    }

    public static synchronized void setConf(Conf conf) {
        SDK.conf = conf;
    }

    public static synchronized void setOAuthToken(String oAuthToken) {
        SDK.oAuthToken = oAuthToken;
    }

    public static synchronized void setOrganizationName(String organizationName) {
        SDK.organizationName = organizationName;
    }

    public static synchronized void setOvertureUrl(String overtureUrl) {
        SDK.overtureUrl = (overtureUrl.endsWith("/")) ? overtureUrl : overtureUrl + "/";
    }

    public static synchronized void setRedirectUrl(String redirectUrl) {
        // Uses the same trailing-slash rule as the two URL setters above.
        SDK.redirectUrl = (redirectUrl.endsWith("/")) ? redirectUrl : redirectUrl + "/";
    }
}
