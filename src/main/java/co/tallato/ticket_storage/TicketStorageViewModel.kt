package co.tallato.ticket_storage

import androidx.lifecycle.MutableLiveData
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.passes.TransferPassUseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.sdk.BMErrors
import co.tallato.sdk.GetPasses
import co.tallato.sdk.Pass
import co.tallato.sdk.Passes
import co.tallato.sdk.model.ticket_storage.TicketStorageTargetType
import co.tallato.sdk.network_impl.BMNetwork
import kotlinx.coroutines.launch

/**
 * Lists the passes stored on this device and in the cloud, and moves one pass between the two.
 */
class TicketStorageViewModel(
    private val transferPassUseCase: TransferPassUseCase,
    private val bmNetwork: BMNetwork,
    private val analyticsPlatformAdapter: AnalyticsPlatformAdapter
) : BaseViewModel() {

    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val isPassTransferInProgress = MutableLiveData<Boolean>().apply { value = false }
    val devicePassesLiveData = MutableLiveData<List<Pass>>()
    val cloudPassesLiveData = MutableLiveData<List<Pass>>()

    /**
     * Loads both lists. The device list comes from local storage and the cloud list from the
     * server; loading ends with the cloud answer or an error.
     */
    fun getPasses() {
        isLoading.value = true
        bmNetwork.getPasses(application, object : GetPasses.GetPassesCallback {
            override fun onCloudPasses(passes: Passes) {
                uiScope.launch {
                    val cloudPasses = passes.passes ?: arrayListOf()
                    cloudPassesLiveData.value = cloudPasses
                    isLoading.value = false
                    analyticsPlatformAdapter.cloudPassesLoaded("cloud", cloudPasses.size, 0, "success", "")
                }
            }

            override fun onLocalPasses(passes: ArrayList<Pass>) {
                uiScope.launch {
                    devicePassesLiveData.value = passes
                    analyticsPlatformAdapter.devicePassesLoaded("device", passes.size, 0, "success", "")
                }
            }

            override fun onError(errors: BMErrors) {
                uiScope.launch {
                    isLoading.value = false
                    errorLiveData.value = errors.errors.firstOrNull()?.let { BMError.fromError(it) } ?: BMError(0, "")
                }
            }
        })
    }

    /**
     * Moves [pass] to [target]. On success both lists are loaded again; a failure is reported
     * through errorLiveData.
     */
    fun transferPass(pass: Pass, target: TicketStorageTargetType) {
        // The pass is moved away from where it is now: a pass going to the device is in the cloud.
        val passOrigin = if (target == TicketStorageTargetType.TYPE_DEVICE) "cloud" else "device"
        uiScope.launch {
            isPassTransferInProgress.value = true
            val result = transferPassUseCase.invoke(TransferPassUseCase.TransferPassRequestValue(pass.uuid, target.ordinal))
            isPassTransferInProgress.value = false
            if (result is Result.Failure) {
                val error = result.bmError.firstOrNull() ?: BMError(0, "")
                errorLiveData.value = error
                analyticsPlatformAdapter.featureTransferPass("ticket_storage", passOrigin, pass.productLabelName ?: "",
                    pass.productUuid ?: "", "failure", error.message)
            } else {
                analyticsPlatformAdapter.featureTransferPass("ticket_storage", passOrigin, pass.productLabelName ?: "",
                    pass.productUuid ?: "", "success", "")
                getPasses()
            }
        }
    }
}
