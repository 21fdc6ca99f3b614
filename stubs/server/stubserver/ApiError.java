/* Stand-in for the app's server: an error answer in the app's error shape ({"errors":[{code,message}]}). */
package stubserver;

public final class ApiError extends RuntimeException {
    public final int status;
    public final int code;

    public ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    StandInServer.Reply reply() {
        return Api.error(status, code, getMessage());
    }
}
