/*
 * Shows the user's account photo and its review status. In onViewCreated, the view model comes
 * from the app component and is wrapped by a ViewModelProvider whose factory only returns that
 * instance. onResume then asks it to load the photo, and each value of setUserPhotoLiveData drives
 * setUserPhoto. setUserPhoto picks the status text, colour, description and upload button
 * visibility from the status string, and it passes any base64 image data to Glide. The upload
 * button swaps this screen for AccountPhotoStandardsFragment.
 */
package co.tallato.userphoto

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.userphoto.UserPhoto
import co.tallato.widgets.emptystateview.EmptyStateLayout
import co.tallato.widgets.util.replaceFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class AccountPhotoFragment : BaseMvvmFragment() {

    lateinit var viewModel: AccountPhotoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, but viewModel is still
        // reassigned on each onViewCreated.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(co.tallato.nywaterway.R.layout.fragment_account_photo, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back to this screen refreshes the status.
        // onViewCreated runs before onResume, and it is what initialises the lateinit viewModel.
        viewModel.loadUserPhoto()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val accountPhotoViewModel = CustomerMobileApp.appComponent.getAccountPhotoViewModel()
        // Factory that only hands out the injected view model instance
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass != AccountPhotoViewModel::class.java) {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
                @Suppress("UNCHECKED_CAST")
                return accountPhotoViewModel as T
            }
        }).get(AccountPhotoViewModel::class.java)
        // The loading state stays until setUserPhoto calls showContent for the first LiveData
        // value. The safe call skips it if the layout is absent.
        requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayout)?.showLoading(co.tallato.nywaterway.R.drawable.ic_camera_filled, co.tallato.nywaterway.R.string.loading)
        onUploadPhoto()
        // Observing with viewLifecycleOwner ties the observer to the current view, so a recreated
        // view does not leave an old observer writing to a destroyed one.
        observeSetUserPhotoLiveData(view.context)

    }

    private fun observeSetUserPhotoLiveData(context: Context) {
        viewModel.setUserPhotoLiveData.observe(viewLifecycleOwner, Observer {
            setUserPhoto(it, context)
        })
    }


    private fun onUploadPhoto() {
        // The context is cast to AppCompatActivity, so this fragment must be attached to one. The
        // new fragment goes into the activity's fragment container.
        requireView().findViewById<Button>(R.id.buttonUploadPhoto).setOnClickListener { replaceFragment(context as AppCompatActivity, AccountPhotoStandardsFragment(), co.tallato.nywaterway.R.id.fragment, true) }
    }

    private fun setUserPhoto(userPhoto: UserPhoto?, context: Context) {
        requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayout).showContent()
        // A null photo, a null status or any unknown string falls to the else branch and is shown
        // as missing. Only REJECTED and the missing case leave the upload button visible.
        when (userPhoto?.status) {
            "PENDING" -> {
                requireView().findViewById<TextView>(R.id.textViewStatus).setText(co.tallato.nywaterway.R.string.pending)
                requireView().findViewById<TextView>(R.id.textViewStatus).setTextColor(ContextCompat.getColor(context, co.tallato.nywaterway.R.color.v3_photo_yellow))
                requireView().findViewById<TextView>(R.id.textViewDescription).setText(co.tallato.nywaterway.R.string.account_photo_pending)
                requireView().findViewById<Button>(R.id.buttonUploadPhoto).visibility = View.GONE
            }
            "ACCEPTED" -> {
                requireView().findViewById<TextView>(R.id.textViewStatus).setText(co.tallato.nywaterway.R.string.accepted)
                requireView().findViewById<TextView>(R.id.textViewStatus).setTextColor(ContextCompat.getColor(context, co.tallato.nywaterway.R.color.v3_photo_green))
                requireView().findViewById<TextView>(R.id.textViewDescription).setText(co.tallato.nywaterway.R.string.account_photo_accepted)
                requireView().findViewById<Button>(R.id.buttonUploadPhoto).visibility = View.GONE
            }
            "REJECTED" -> {
                requireView().findViewById<TextView>(R.id.textViewStatus).setText(co.tallato.nywaterway.R.string.rejected)
                requireView().findViewById<TextView>(R.id.textViewStatus).setTextColor(ContextCompat.getColor(context, co.tallato.nywaterway.R.color.v3_photo_red))
                requireView().findViewById<TextView>(R.id.textViewDescription).setText(co.tallato.nywaterway.R.string.account_photo_rejected)
                requireView().findViewById<Button>(R.id.buttonUploadPhoto).visibility = View.VISIBLE
            }
            "MISSING" -> setUserPhotoMissing()
            else -> setUserPhotoMissing()
        }

        val data = userPhoto?.data
        // With no data, any image already in the view is left in place rather than cleared.
        if (!data.isNullOrEmpty()) {
            // Flag 0 is Base64.DEFAULT, the standard alphabet with optional padding and line
            // breaks.
            val imageAsBytes = Base64.decode(data, 0)
            imageAsBytes?.let { bytes ->
                activity?.let {
                    // Disk and memory caching are both off, so each load decodes these bytes again
                    // instead of reusing an earlier cached image.
                    it.let { activity ->
                        Glide.with(activity).load(bytes)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(requireView().findViewById<ImageView>(R.id.imageViewAccountPhoto))
                    }

                }

            }
        }
    }

    /**
     * Set user photo missing
     */
    private fun setUserPhotoMissing() {
        // When the fragment is detached, context is null and nothing is updated. The gray colour
        // comes from the sdk module's resources, while the texts come from nywaterway's.
        context?.let {
            requireView().findViewById<TextView>(R.id.textViewStatus).setText(co.tallato.nywaterway.R.string.account_photo_missing_text)
            requireView().findViewById<TextView>(R.id.textViewStatus).setTextColor(ContextCompat.getColor(it, co.tallato.sdk.R.color.v3_photo_gray))
            requireView().findViewById<Button>(R.id.buttonUploadPhoto).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewDescription).setText(co.tallato.nywaterway.R.string.account_photo_missing)
        }
    }
}
