/*
 * Lets the user choose a profile photo from the camera or the gallery, crop it to a square with
 * UCrop, preview it and upload it through AccountPhotoViewModel. The select and try-again buttons
 * open a bottom sheet. Its two options check permissions, then launch the camera (request code
 * 105) or a gallery chooser (106). onActivityResult sends either result into startCropActivity,
 * and the crop result fills destinationUri and switches the layout to a confirm state. The upload
 * button sends that file's path to the view model, and the success LiveData pops this screen off
 * the back stack. cameraImagePath must be set by createImageFile before the camera starts, because
 * the camera result is read back from that path.
 */
package co.tallato.userphoto

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.BMError
import co.tallato.widgets.emptystateview.EmptyStateLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException

class AccountPhotoUploadFragment : BaseMvvmFragment() {
    private lateinit var viewModel: AccountPhotoViewModel
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Output of the last successful crop; while it is null, the upload button does nothing.
     */
    private var destinationUri: Uri? = null

    /**
     * Set just before the camera is launched with EXTRA_OUTPUT, so the captured image is found
     * through this path rather than through the returned intent.
     */
    private var cameraImagePath: String? = null
    /**
     * Records the most recent crop destination file created by createImageFile.
     */
    private var ucropPhotoPath: String? = null

    private val cameraPhotoPath: String?
        get() = cameraImagePath

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(co.tallato.nywaterway.R.layout.fragment_user_photo_upload, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model instance comes from the app component. ViewModelProvider calls the
        // factory only when its store has no AccountPhotoViewModel yet, and after that it returns
        // the cached one.
        val accountPhotoViewModel = CustomerMobileApp.appComponent.accountPhotoViewModel
        // Factory that only hands out the injected view model instance
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory can only hand out this one injected instance, so a request for any
                // other class fails loudly instead of returning a wrong cast.
                if (modelClass != AccountPhotoViewModel::class.java) {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
                @Suppress("UNCHECKED_CAST")
                return accountPhotoViewModel as T
            }
        }).get(AccountPhotoViewModel::class.java)

        // The sheet starts hidden and is only revealed by the select or try-again buttons.
        bottomSheetBehavior = BottomSheetBehavior.from(view.findViewById<View>(R.id.bottom_sheet))
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        onSelectPhoto()
        onTakePhotoClickListenerOrOnSelectFromGallery()
        onUploadPhoto()
        observeUploadPhotoLiveData()
        observeErrorLiveData()
    }

    /**
     * Both buttons open the same sheet, so "try again" restarts the whole pick-and-crop flow, and
     * a new crop replaces destinationUri.
     */
    private fun onSelectPhoto() {
        requireView().findViewById<Button>(R.id.buttonSelectPhoto).setOnClickListener {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        requireView().findViewById<TextView>(R.id.buttonTryAgain).setOnClickListener {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onTakePhotoClickListenerOrOnSelectFromGallery() {
        requireView().findViewById<TextView>(R.id.textViewTakePhoto).setOnClickListener {
            // A false result means a permission request was just started. If the user grants it,
            // onRequestPermissionsResult launches the camera. The sheet is hidden in both cases.
            if (!mayRequestCamera()) {
                Snackbar.make(requireView().findViewById(R.id.textViewTakePhoto), co.tallato.nywaterway.R.string.camera_permission_not_granted, Snackbar.LENGTH_LONG).show()
            } else {
                dispatchTakePictureIntent()
            }
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        requireView().findViewById<TextView>(R.id.textViewSelectPhotoFromGallery).setOnClickListener {
            // Same pattern for the gallery: with storage permission missing, the request (code
            // 204) resumes pickFromGallery once it is granted.
            if (!mayRequestSelectPicture()) {
                Snackbar.make(requireView().findViewById(R.id.textViewTakePhoto), co.tallato.nywaterway.R.string.storage_read_permission_not_granted, Snackbar.LENGTH_LONG).show()
            } else {
                pickFromGallery()
            }
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun onUploadPhoto() {
        requireView().findViewById<Button>(R.id.buttonUploadPhoto).setOnClickListener {
            // UCrop.getOutput returns the file URI built with Uri.fromFile in startCropActivity,
            // so its path is a file system path the view model can read. When offline, the error
            // state is shown and no upload starts.
            if (destinationUri != null) {
                if (isOnline()) {
                    val emptyStateLayout: EmptyStateLayout? = view?.findViewById(R.id.emptyStateLayout)
                    // The loading state stays until the success observer leaves the screen or an
                    // error is handled.
                    emptyStateLayout?.showLoading(co.tallato.nywaterway.R.drawable.ic_camera_filled, co.tallato.nywaterway.R.string.payment_method_saving)
                    viewModel.uploadUserPhoto(destinationUri?.path!!)
                } else {
                    val emptyStateLayout: EmptyStateLayout? = view?.findViewById(R.id.emptyStateLayout)
                    emptyStateLayout?.showError(co.tallato.nywaterway.R.drawable.warning_material, co.tallato.nywaterway.R.string.network_connectivity_error, co.tallato.nywaterway.R.string.network_connectivity_error_message)
                }
            }
        }
    }

    @Throws(IOException::class)
    fun createImageFile(context: Context, type: String): File {
        // Spaces in the app name become underscores, so an app named "Foo Bar" with type "camera"
        // gives the prefix "Foo_Bar_camera". createTempFile then adds random digits before ".jpg",
        // so every call makes a new file.
        val fileName = context.getString(co.tallato.nywaterway.R.string.app_name).replace(" ", "_") + "_" + type
        // Files go in the app-specific external Pictures directory, so the camera app receives
        // them only through the FileProvider grant.
        val image = File.createTempFile(fileName, ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        // The type tag picks which field records the path; any value other than "camera", in any
        // letter case, is treated as a crop output.
        if (type.equals("camera", ignoreCase = true)) {
            cameraImagePath = image.absolutePath
        } else {
            ucropPhotoPath = image.absolutePath
        }

        return image
    }

    /**
     * Makes a fresh destination file and crops the source to a 1:1 ratio, capped at 600x600. The
     * result comes back to onActivityResult under UCrop.REQUEST_CROP. A null source starts
     * nothing, and a failure to create the file shows the generic snackbar instead.
     */
    private fun startCropActivity(fragment: Fragment, source: Uri?) {
        try {
            val file = createImageFileForUcrop(context as Activity)
            file?.let {
                val destination = Uri.fromFile(it)
                val options = UCrop.Options()
                options.setStatusBarColor(confHelper.statusBarColor)
                options.setToolbarColor(confHelper.headerThemeBackgroundColor)
                source?.let {
                    destination.let {
                        UCrop.of(source, it)
                                .withAspectRatio(1f, 1f)
                                .withMaxResultSize(600, 600)
                                .withOptions(options)
                                .start(context as Activity, fragment)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            view?.let {
                Snackbar.make(it, co.tallato.sdk.R.string.something_went_wrong, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Asks for any openable image through a chooser. The picked content URI comes back in
     * data.data under request code 106.
     */
    private fun pickFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Launching the Intent
        startActivityForResult(Intent.createChooser(intent, getString(co.tallato.nywaterway.R.string.label_select_picture)), 106)
    }

    /**
     * Runs only when some activity can handle image capture. The target file is created first, and
     * the camera gets a FileProvider content URI with write permission so it can save the full
     * image there.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity!!.packageManager) != null) { // Create the File where the photo should go
            var photoFile: File? = null
            try {
                // If creating the file fails, photoFile stays null and the camera is not launched.
                photoFile = createImageFileForCamera(context)
            } catch (ex: IOException) { // Error occurred while creating the File
                ex.printStackTrace()
                view?.let {
                    Snackbar.make(it, co.tallato.sdk.R.string.something_went_wrong, Snackbar.LENGTH_LONG).show()
                }
            }
            // Continue only if the File was successfully created
            photoFile?.let {
                val photoURI = FileProvider.getUriForFile(context as Activity, getString(co.tallato.nywaterway.R.string.file_provider_authorities), it)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                startActivityForResult(takePictureIntent, 105)
            }
        }
    }

    /**
     * Tags the temp file as "camera" so its path is kept in cameraImagePath for the result
     * handler.
     */
    @Throws(IOException::class)
    fun createImageFileForCamera(context: Context?): File {
        return createImageFile(context as Activity, "camera")
    }

    /**
     * Tags the temp file as "ucrop", so its path goes to ucropPhotoPath.
     */
    @Throws(IOException::class)
    fun createImageFileForUcrop(context: Context?): File {
        return createImageFile(context as Activity, "ucrop")
    }

    /**
     * Routes results by request code: 105 crops the captured file, REQUEST_CROP stores the crop
     * and switches to the confirm layout, and 106 crops the picked image. A UCrop error shows its
     * message. Cancelled results and other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            // If cameraImagePath is null at this point, the captured image can't be located and
            // only the generic snackbar appears.
            val photoURI = cameraPhotoPath?.let { Uri.fromFile(File(it)) }
            photoURI?.let {
                startCropActivity(this, it)
            } ?: kotlin.run {
                view?.let {
                    Snackbar.make(it, co.tallato.sdk.R.string.something_went_wrong, Snackbar.LENGTH_LONG).show()
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK && data != null) {
            // Hides the select button and camera icon and shows the upload and try-again buttons,
            // so uploading is only offered once a cropped photo exists.
            destinationUri = UCrop.getOutput(data)
            destinationUri?.let {
                view?.findViewById<TextView>(R.id.textViewTitle)?.setText(co.tallato.nywaterway.R.string.confirm_your_photo)
                view?.findViewById<TextView>(R.id.textViewDescription)?.setText(co.tallato.nywaterway.R.string.confirm_your_photo_desc)
                view?.findViewById<ImageView>(R.id.imageViewPhoto)?.setImageURI(destinationUri)
                view?.findViewById<ImageView>(R.id.imageViewCamera)?.visibility = View.GONE
                view?.findViewById<Button>(R.id.buttonSelectPhoto)?.visibility = View.GONE
                view?.findViewById<Button>(R.id.buttonUploadPhoto)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.buttonTryAgain)?.visibility = View.VISIBLE
            } ?: kotlin.run {
                view?.let {
                    Snackbar.make(it, co.tallato.sdk.R.string.something_went_wrong, Snackbar.LENGTH_LONG).show()
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            view?.let {
                val snackBar = Snackbar.make(it, data?.let { intent -> UCrop.getError(intent) }?.message ?: getString(co.tallato.sdk.R.string.something_went_wrong), Snackbar.LENGTH_SHORT)
                snackBar.show()
            }
        } else if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            val selectedImageUri = data?.data
            if (selectedImageUri != null) {
                startCropActivity(this, selectedImageUri)
            } else {
                view?.let {
                    Snackbar.make(it, co.tallato.nywaterway.R.string.toast_cannot_retrieve_selected_image, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Before Android M, permissions are granted at install time. Otherwise, when the permission is
     * not granted, this asks for it with code 203 and returns false, so the caller must not go
     * ahead yet.
     */
    private fun mayRequestCamera(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        if (activity?.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 203)
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 203)
        }
        return false
    }

    /**
     * Same flow for reading storage, asking with code 204.
     */
    private fun mayRequestSelectPicture(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        if (activity?.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 204)
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 204)
        }
        return false
    }

    /**
     * Each request asks for exactly one permission, so a grant means one PERMISSION_GRANTED entry.
     * A cancelled request gives empty arrays and nothing happens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            203 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent()
                }
            }
            204 -> {
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery()
                }
            }
        }
    }

    private fun observeUploadPhotoLiveData() {
        // Any emission, whatever its value, counts as success and leaves the screen.
        viewModel.uploadUserPhoto.observe(this, Observer { navigateToAccountPhotoFragment() })
    }

    private fun observeErrorLiveData() {
        // Errors are passed to handleError only while online; the offline state is shown by
        // onOffline instead.
        viewModel.errorLiveData.observe(this, Observer { bmError: BMError? ->
            if (isOnline()) {
                handleError(bmError!!)
            }
        })
    }

    private fun navigateToAccountPhotoFragment() {
        // POP_BACK_STACK_INCLUSIVE removes the entry named after AccountPhotoStandardsFragment and
        // every entry above it, so this screen goes too.
        activity?.supportFragmentManager?.popBackStack(AccountPhotoStandardsFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onOnline() {
        // Going back online restores the normal content and clears any connectivity or loading
        // state.
        view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)?.showContent()
    }

    override fun onOffline() {
        // Going offline shows the same connectivity error that the upload button shows.
        view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)?.showError(co.tallato.nywaterway.R.drawable.warning_material, co.tallato.nywaterway.R.string.network_connectivity_error, co.tallato.nywaterway.R.string.network_connectivity_error_message)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    companion object
}
