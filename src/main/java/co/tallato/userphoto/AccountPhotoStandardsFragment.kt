package co.tallato.userphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseMvvmFragment
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

/**
 * The rules an account photo must follow, shown before the user takes or picks one. Continue
 * opens the upload screen; after an upload that screen pops back past this one, to the photo
 * status.
 */
class AccountPhotoStandardsFragment : BaseMvvmFragment() {

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_photo_standards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.buttonUploadPhoto)!!.setOnClickListener {
            replaceFragment(requireActivity() as AppCompatActivity, AccountPhotoUploadFragment(), R.id.fragment, true)
        }
    }

    override fun setUpColors() {
        super.setUpColors()
        view?.findViewById<TextView>(R.id.textViewTitle)?.setTextColor(confHelper.backgroundThemePrimaryTextColor)
        view?.findViewById<TextView>(R.id.textViewDescription)?.setTextColor(confHelper.backgroundThemePrimaryTextColor)
    }
}
