/*
 * Runs a multi-factor authentication flow inside one screen. The launch intent carries a purpose
 * code, a verification key, a mobile number and a user id, and onCreate copies these into a shared
 * view model. The view model's navigationState decides which fragment fills the container.
 * displayState and errorData switch the EmptyStateLayout between loading, content and error. No
 * stage is shown until getMFAConfig answers through getConfigStatus, and posting CLOSE ends the
 * activity with a result shaped by launchPurpose and exitState.
 */
package co.tallato.authentication.mfa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.emptystateview.EmptyStateLayout
import co.tallato.widgets.util.replaceFragment
import javax.inject.Inject

class MultiFactorAuthenticationActivity : BaseActivity() {

    lateinit var emptyStateLayout: EmptyStateLayout
    lateinit var closeButton: ImageView
    lateinit var titleText: TextView
    @Inject
    lateinit var viewModel: MultiFactorAuthenticationViewModel

    /**
     * Stages travel as int codes through intents and results. fromInt takes the first match in
     * declaration order, so code 5 maps to CLOSE. A code with no match makes first throw
     * NoSuchElementException.
     */
    enum class MFAStages(val code: Int) {
        ENROLLMENT(1),
        TYPE_SELECTION(2),
        VERIFICATION(3),
        STATUS(4),
        CLOSE(5),
        BACK(5);

        companion object {
            fun fromInt(i: Int): MFAStages = values().first { it.code == i }
        }
    }

    companion object {
        /**
         * The purpose is stored as its int code under "launchPurpose" and the key under
         * "verificationCode". Omitted values are sent as empty strings, and onCreate reads all
         * four back with the same keys.
         */
        fun getLaunchIntent(
            activity: FragmentActivity,
            mfaPurpose: MFAStages,
            verificationKey: String = "",
            mobileNumber: String = "",
            userUuid: String = ""
        ): Intent {

            val intent = Intent(activity, MultiFactorAuthenticationActivity::class.java)
            intent.putExtra("launchPurpose", mfaPurpose.code)
            intent.putExtra("verificationCode", verificationKey)
            intent.putExtra("mobileNumber", mobileNumber)
            intent.putExtra("userUuid", userUuid)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_factor_authentication)
        // statusBarColor only takes effect once translucent status is cleared and the window draws
        // system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.orgHeaderBackgroundColor)
        emptyStateLayout = findViewById(R.id.emptyStateLayout)
        closeButton = findViewById(R.id.closeButton)
        titleText = findViewById(R.id.titleText)
        // getLaunchIntent never sets "title", so the default string is used unless the caller
        // added that extra itself.
        val title = intent?.extras?.getString("title")
        if (title == null) {
            titleText.text = getString(R.string.two_factor_auth_title)
        } else {
            titleText.text = title
        }
        // Close posts CLOSE instead of finishing, so the navigation observer still sets the
        // activity result.
        closeButton.setOnClickListener {
            viewModel.navigationState.postValue(MFAStages.CLOSE)
        }
        CustomerMobileApp.appComponent.inject(this)

        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                // This factory builds only this one view model class, and any other class throws.
                if (modelClass == MultiFactorAuthenticationViewModel::class.java) {
                    return CustomerMobileApp.appComponent.multiFactorAuthenticationViewModel as T
                } else {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
            }
        }).get(MultiFactorAuthenticationViewModel::class.java)

        // Missing extras become empty strings, never null.
        viewModel.verificationKey = intent?.getStringExtra("verificationCode") ?: ""
        viewModel.mobileNumber = intent?.getStringExtra("mobileNumber") ?: ""
        viewModel.setUserUuid(intent?.getStringExtra("userUuid") ?: "")
        // CLOSE finishes with a result, BACK pops one fragment, and any other stage swaps in its
        // fragment.
        viewModel.navigationState.observe(this, androidx.lifecycle.Observer {
            if (it == MFAStages.CLOSE) {
                // For ENROLLMENT, the launchPurpose code is returned with OK when exitState is 1
                // and with CANCELED otherwise. For VERIFICATION, auth_token is added only on
                // success. Any other purpose sets no result, so the caller gets Android's default
                // RESULT_CANCELED.
                when (viewModel.launchPurpose) {
                    MFAStages.ENROLLMENT -> {
                        if (viewModel.exitState == 1) {
                            val data = Intent()
                            data.putExtra("launchPurpose", MFAStages.ENROLLMENT.code)
                            setResult(Activity.RESULT_OK, data)
                        } else {
                            val data = Intent()
                            data.putExtra("launchPurpose", MFAStages.ENROLLMENT.code)
                            setResult(Activity.RESULT_CANCELED, data)
                        }

                    }
                    MFAStages.VERIFICATION -> {
                        if (viewModel.exitState == 1) {
                            val data = Intent()
                            data.putExtra("launchPurpose", MFAStages.VERIFICATION.code)
                            data.putExtra("auth_token", viewModel.authToken)
                            setResult(Activity.RESULT_OK, data)
                        } else {
                            setResult(Activity.RESULT_CANCELED)
                        }
                    }
                    else -> {
                    }
                }
                finish()
            } else if (it == MFAStages.BACK) {
                supportFragmentManager.popBackStack()
            } else {
                val fragment =
                    when (it) {
                        MFAStages.VERIFICATION -> MFAVerificationFragment.newInstance()
                        MFAStages.ENROLLMENT -> MFAEnrollmentFragment.newInstance()
                        MFAStages.TYPE_SELECTION -> MFATypeSelectionFragment.newInstance()
                        else -> MFAStatusFragment.newInstance()
                    }
                // The last argument is false for the launch stage and for STATUS and true
                // otherwise. For example, launched as ENROLLMENT, a move to TYPE_SELECTION passes
                // true.
                replaceFragment(
                    this,
                    fragment,
                    R.id.container,
                    it != viewModel.launchPurpose && it != MFAStages.STATUS
                )
            }
        })

        // Only GETTING_CONFIG shows the loading view, and every other state shows content.
        viewModel.displayState.observe(this, androidx.lifecycle.Observer {
            when (it) {
                MultiFactorAuthenticationViewModel.DisplayState.GETTING_CONFIG -> {
                    emptyStateLayout.showLoading(R.drawable.locked_material, getString(R.string.loading))
                }
                else -> {
                    emptyStateLayout.showContent()
                }
            }
        })

        // The emitted value is ignored and only its arrival matters. A missing "launchPurpose"
        // extra falls back to STATUS.
        viewModel.getConfigStatus.observe(this, androidx.lifecycle.Observer {
            emptyStateLayout.showContent()
            viewModel.launchPurpose = MFAStages.fromInt(
                intent?.getIntExtra(
                    "launchPurpose",
                    MFAStages.STATUS.code
                ) ?: MFAStages.STATUS.code
            )
            viewModel.navigationState.postValue(viewModel.launchPurpose)
        })

        viewModel.errorData.observe(this, androidx.lifecycle.Observer {
            // The error view appears only when contentIfNotHandled yields non-null.
            val errorData = it.contentIfNotHandled
            if (errorData != null) {
                emptyStateLayout.showError(
                    R.drawable.error_material,
                    R.string.popup_error,
                    errorData.message
                )
            }

        })
        // The fetch starts after all observers are registered, so getConfigStatus reaches the
        // observer that starts the flow.
        viewModel.getMFAConfig()
    }

    override fun onBackPressed() {
        // Fragments are popped first. The activity exits only when the back stack is empty, and
        // that path skips the CLOSE result handling.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }
}
