package co.tallato.domain.interactor.passes

import android.app.Application
import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.common.Result
import co.tallato.domain.repository.TransferPassRepository
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.passcache.PassCacheManager

/**
 * Moves a pass between this device and the cloud (ticket storage). A session the server no
 * longer accepts (122, 401) signs the user out, as the Rx use cases do.
 */
class TransferPassUseCase(
    val repository: TransferPassRepository,
    handler: BmErrorHandler,
    private val application: Application
) : UseCaseV2<TransferPassUseCase.TransferPassRequestValue, Any>(handler) {

    override suspend fun invoke(q: TransferPassRequestValue): Result<Any> {
        val result = super.invoke(q)
        if (result is Result.Failure && result.bmError.any { it.code == 122 || it.code == 401 }) {
            TallatoSDK.logout(application.applicationContext)
        } else if (result is Result.Success) {
            // The pass moved, so the cached passes are stale.
            PassCacheManager.get().evictAll()
        }
        return result
    }

    override suspend fun execute(input: TransferPassRequestValue): Response<Any> {
        return repository.transferPass(
            input.passUuid,
            input.storageLocation,
            TallatoSDK.SDKUtility.getDeviceAppInstallationUUID()
        )
    }

    /**
     * The pass and where it goes: the ordinal of the ticket storage location (device or cloud).
     */
    class TransferPassRequestValue(val passUuid: String, val storageLocation: Int)
}
