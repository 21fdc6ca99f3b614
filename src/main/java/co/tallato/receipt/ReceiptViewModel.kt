/*
 * Fetches incomm barcode details for an order's uuid and publishes the outcome through LiveData
 * that the receipt screen observes. Each call first shows the progress bar and then awaits the use
 * case in uiScope. On failure it posts the first error and hides the progress bar again. On
 * success it only posts the barcode detail.
 */
package co.tallato.receipt

import android.view.View
import androidx.lifecycle.MutableLiveData
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.payments.IncommBarcodeDetailUseCase
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.incomm.IncommBarcodeDetail
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReceiptViewModel : BaseViewModel() {

  val displayLiveData by lazy { MutableLiveData<Display>() }
  val barcodeDetailsLiveData by lazy { MutableLiveData<IncommBarcodeDetail>() }

  @Inject
  lateinit var incommBarcodeDetailUseCase: IncommBarcodeDetailUseCase

  init {
    // Injection runs in init, so the use case is set before getBarcodeDetails can be called.
    CustomerMobileApp.component.inject(this)
  }

  fun getBarcodeDetails(orderUuid: String): Job = uiScope.launch {
    displayLiveData.value = Display.ProgressBar(View.VISIBLE)
    when (val results = incommBarcodeDetailUseCase.invoke(orderUuid)) {
      is Result.Success -> {
        barcodeDetailsLiveData.value = results.data
      }
      is Result.Failure -> {
        errorLiveData.value = results.bmError.first()
        displayLiveData.value = Display.ProgressBar(View.GONE)
      }
    }
  }
}
