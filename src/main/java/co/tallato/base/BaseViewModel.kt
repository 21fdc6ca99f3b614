/*
 * Base ViewModel that gets its coroutine scopes and Application from the app component while it is
 * being built. It exposes a lazily created error LiveData and cancels both scopes when the
 * ViewModel is cleared.
 */
package co.tallato.base

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.tallato.CustomerMobileApp
import co.tallato.domain.model.common.BMError

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

open class BaseViewModel: ViewModel() {

  @Inject
  @field:Named("io")
  lateinit var ioScope: CoroutineScope

  @Inject
  @field:Named("ui")
  lateinit var uiScope: CoroutineScope

  @Inject
  lateinit var application: Application

  val errorLiveData: MutableLiveData<BMError> by lazy { MutableLiveData<BMError>() }

  init {
    // Injection runs in the base init, so the lateinit fields are set before any subclass
    // initializer reads them.
    CustomerMobileApp.component.inject(this)
  }

  public override fun onCleared() {
    ioScope.cancel()
    uiScope.cancel()
  }

  fun getString(stringRes: Int): String {
    return application.baseContext.getString(stringRes)
  }
}
