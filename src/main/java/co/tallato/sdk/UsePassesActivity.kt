package co.tallato.sdk

import androidx.appcompat.app.AppCompatActivity
import co.tallato.sdk.data.userAccount.UserAccountRepository
import javax.inject.Inject

/**
 * The SDK component's injection target for a pass-use screen; the passes are used from the
 * ticket display (V3_Activity).
 */
class UsePassesActivity : AppCompatActivity() {
    @Inject
    lateinit var userAccountRepository: UserAccountRepository
}
