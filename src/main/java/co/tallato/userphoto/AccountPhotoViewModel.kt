/*
 * Fetches and uploads the account photo through two injected use cases, running each call in
 * uiScope and posting the outcome to LiveData for the screen to observe. A failed fetch becomes a
 * placeholder UserPhoto with status MISSING, so observers always get a value. A failed upload
 * posts only the first error to errorLiveData.
 */
package co.tallato.userphoto

import androidx.lifecycle.MutableLiveData
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.userphoto.GetUserPhoto
import co.tallato.domain.interactor.userphoto.PhotoRequestValues
import co.tallato.domain.interactor.userphoto.SetUserPhoto
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.userphoto.UserPhoto
import kotlinx.coroutines.launch

class AccountPhotoViewModel(
        private val getUserPhoto: GetUserPhoto,
        private val setUserPhoto: SetUserPhoto
) : BaseViewModel() {

    val setUserPhotoLiveData: MutableLiveData<UserPhoto> by lazy { MutableLiveData<UserPhoto>() }
    val uploadUserPhoto: MutableLiveData<UserPhoto> by lazy { MutableLiveData<UserPhoto>() }

    init {
        CustomerMobileApp.component.inject(this)
    }

    fun loadUserPhoto() = uiScope.launch {
        when (val result = getUserPhoto(UseCase.EmptyRequestValues())) {
            is Result.Success -> setUserPhotoLiveData.value = result.data?.userPhoto
            is Result.Failure -> setUserPhotoLiveData.value = UserPhoto(status = "MISSING")
        }
    }

    /**
     * On success the posted value can be null, because data is read with a safe call.
     */
    fun uploadUserPhoto(filePath: String) = uiScope.launch {
        when (val result = setUserPhoto(PhotoRequestValues(filePath))) {
            is Result.Success -> uploadUserPhoto.value = result.data?.userPhoto
            is Result.Failure -> errorLiveData.value = result.bmError.first()
        }
    }
}
