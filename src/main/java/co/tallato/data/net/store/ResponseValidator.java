/*
 * A stateless RxJava map function that runs RestApiStore.validateResponse on each BMResponse and
 * passes it on unchanged, so a rejected response becomes onError.
 */
package co.tallato.data.net.store;

import co.tallato.domain.model.common.BMResponse;

import rx.functions.Func1;

public final class ResponseValidator implements Func1<BMResponse, BMResponse> {

    public static final ResponseValidator INSTANCE = new ResponseValidator();

    private ResponseValidator() {
    }

    @Override
    public final BMResponse call(BMResponse bmResponse) {
        RestApiStore.validateResponse(bmResponse);
        return bmResponse;
    }
}
