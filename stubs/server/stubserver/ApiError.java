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

    /**
     * A refusal the app reads from the answer's body: HTTP 200 with the error in "errors", so the app
     * sees the code (the Retrofit calls only read a body of a 2xx answer).
     */
    static ApiError fail(int code, String message) {
        return new ApiError(200, code, message);
    }

    static ApiError notFound(String what) {
        return new ApiError(200, 404, what + " was not found");
    }

    StandInServer.Reply reply() {
        return Api.error(status, code, getMessage());
    }
}
