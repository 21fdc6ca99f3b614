package co.tallato.data.net;

/**
 * Rx Retrofit interface of the accounts server (built on the accounts URL by the ApiModule). The
 * account calls the stores make all go through {@link CoroutineAccountApi}; this interface is what
 * the account stores are built with and holds no call of its own.
 */
public interface AccountRestApi {
}
