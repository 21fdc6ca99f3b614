/*
 * Lets the user find retail stores within a chosen radius of a typed address or of the device's
 * current location, then open a store's details or directions. onCreate obtains
 * SelectRetailerViewModel through a factory and registers it as a lifecycle observer.
 * onViewCreated subscribes the UI to the view model's LiveData, wires the address field, radius
 * spinner and store list, then asks for the default zip code. Its arrival fills the field and runs
 * the first search. The location button leads through the permission prompt or the settings
 * screen, and both report back with request code 100 before the view model starts location
 * updates.
 */
package co.tallato.incomm

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.add_payment_card.Helper.TextWatcherHelper
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.incomm.IncommBarcodeDetail
import co.tallato.incomm.retailer_details.RetailerDetailsActivity
import co.tallato.widgets.emptystateview.EmptyStateLayout
import co.tallato.widgets.util.Util
import co.tallato.sdk.hide
import co.tallato.sdk.show
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import timber.log.Timber

class SelectRetailerFragment : BaseMvvmFragment() {

  /**
   * Assigned in onCreate, so any use before then throws UninitializedPropertyAccessException.
   */
  private lateinit var viewModel: SelectRetailerViewModel
  /**
   * Created once with the fragment. Because retainInstance is true, the same adapter is reattached
   * whenever the view is recreated.
   */
  private var storeAdapter: IncommStoreAdapter = IncommStoreAdapter()
  /**
   * Text put back into the field when location mode is cancelled. It changes only through the
   * lastTypedAddress observer, which the location button feeds.
   */
  private var lastAddress: String = ""
  /**
   * Overwritten in onViewCreated by the argument, which may be null. A null value makes both
   * search paths skip getRetailerList entirely.
   */
  private var orderUuid: String? = ""
  private var radiusList: ArrayList<IncommLocationRadius> = arrayListOf()

  /**
   * Asks only when the permission is missing. A null context makes the comparison fail, so the
   * request is still made. Code 100 is the one onRequestPermissionsResult matches.
   */
  private fun askPermission() {
    if (context?.let { ContextCompat.checkSelfPermission(it, ACCESS_FINE_LOCATION) } != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(arrayOf(ACCESS_FINE_LOCATION),
          100)
    }
  }

  /**
   * A null context counts as not granted.
   */
  private fun checkPermissions(): Boolean {
    return context?.let { ContextCompat.checkSelfPermission(it, ACCESS_FINE_LOCATION) } == PackageManager.PERMISSION_GRANTED
  }

  private fun clearEditTextError() {
    // Every change is forwarded to the view model, including text set by code such as the default
    // zip code or the current-location label in toggleLocationButton, because setText also fires
    // this watcher.
    requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).editText?.addTextChangedListener(object : TextWatcherHelper() {
      override fun afterTextChanged(editable: Editable?) {
        super.afterTextChanged(editable)
        viewModel.getAddress(editable.toString())
      }
    })
    // With TalkBack on, a tap moves the cursor to the end of the existing text.
    requireView().findViewById<TextInputEditText>(R.id.zipCodeEditTextLayout).setOnClickListener { view: View ->
      if (Util.isTalkBackAccessibilityEnabled(view.context)) {
        requireView().findViewById<TextInputEditText>(R.id.zipCodeEditTextLayout).text?.length?.let { it1 -> requireView().findViewById<TextInputEditText>(R.id.zipCodeEditTextLayout).setSelection(it1) }
      }
    }
  }

  private fun observeLiveData() {
    // Fills the field, selects the default radius and searches at once, so the list loads without
    // a button press.
    viewModel.defaultZipCode.observe(viewLifecycleOwner, { value ->
      requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).editText?.setText(value)
      // Index 7 is the entry setRadiusSpinner builds from 5.0 and radius[7].
      requireView().findViewById<Spinner>(R.id.distanceSpinner)?.setSelection(7)
      orderUuid?.let { uuid ->
        viewModel.getRetailerList((requireView().findViewById<Spinner>(R.id.distanceSpinner).selectedItem as IncommLocationRadius).key,
            requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).editText?.text.toString().trim(), uuid)
      }
    })

    // Uses request code 100, the same code onActivityResult checks when the location settings flow
    // returns.
    viewModel.startLocationLiveData.observe(viewLifecycleOwner, {
      LocationUtil.startLocationUpdates(this, 100, it)
    })

    viewModel.openSettingLiveData.observe(viewLifecycleOwner, {
      if (it == true) {
        LocationUtil.openSettings(this)
      }
    })

    viewModel.stopLocationUpdateLiveData.observe(viewLifecycleOwner, {
      if (it == true) {
        LocationUtil.stopLocationUpdates()
      }
    })

    // An error message resource id sets the layout's error. Null clears it.
    viewModel.addressErrorLiveData.observe(viewLifecycleOwner, {
      if (it != null) {
        // Reset before setting, so each emission replaces the message afresh.
        requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).error = null
        requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).error = getString(it)
      } else {
        requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).error = null
      }
    })

    viewModel.locationAvailabilityLiveData.observe(viewLifecycleOwner, {
      toggleLocationButton(it)
    })

    viewModel.errorLiveData.observe(viewLifecycleOwner, {
      if (it != null) {
        handleError(it)
      }
    })

    // Null or empty lists are ignored here, because the empty state comes through displayLiveData.
    viewModel.retailerStoreListLiveData.observe(viewLifecycleOwner, { retailerPoint ->
      if (!retailerPoint.isNullOrEmpty()) {
        requireView().findViewById<RecyclerView>(R.id.retailersListRecyclerView).show()
        storeAdapter.setPaymentLocation(retailerPoint)
        // The format string receives the store count, for example 3 when three stores come back,
        // and TalkBack reads the result.
        val storeListAccessible = String.format(getString(co.tallato.nywaterway.R.string.incomm_store_result_accessibility), retailerPoint.size)
        requireView().findViewById<RecyclerView>(R.id.retailersListRecyclerView).announceForAccessibility(storeListAccessible)
      }
    })

    viewModel.displayLiveData.observe(viewLifecycleOwner, { value ->
      requireView().findViewById<View>(R.id.retailersListRecyclerView).hide()
      when (value) {
        is Display.EmptyState.ShowContent -> {
          requireView().findViewById<View>(R.id.retailersListRecyclerView).show()
          requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutSelectRetailer).showContent()
        }
        is Display.EmptyState.Loading -> {
          requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutSelectRetailer).showLoading(value.drawable, value.title)
        }
        is Display.EmptyState.ShowNoData -> {
          requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutSelectRetailer).showEmpty(value.drawable, value.descriptionText)
        }
        is Display.EmptyState.Error -> {
          // Shown only when errorTextContent is non-null. Its value goes to showError converted to
          // Int.
          value.errorTextContent?.toInt()?.let { it1 -> requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutSelectRetailer).showError(value.errorImageDrawable, value.errorTextTitle, it1) }
        }
      }
    })

    viewModel.checkPermissionLiveData.observe(viewLifecycleOwner, {
      if (it == true) {
        // Refreshes the view model's permission flag whenever it asks for a check.
        viewModel.permissionHave = checkPermissions()
      }
    })

    viewModel.isValidAddressLiveData.observe(viewLifecycleOwner, {
      requireView().findViewById<Button>(R.id.searchRetailerButton).run {
        isEnabled = it
        // A disabled search button is dimmed to 0.6 alpha so it looks inactive.
        alpha = if (it) {
          1f
        } else {
          0.6f
        }
      }
    })

    viewModel.lastTypedAddress.observe(viewLifecycleOwner, {
      lastAddress = it
    })

    viewModel.accessibilityLiveData.observe(viewLifecycleOwner, {
      // Focus moves to the empty-state layout first, so the announcement follows what is on
      // screen.
      requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutSelectRetailer).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
      val accessibilityPair = it
      val accessibilityMessageOne: Int? = accessibilityPair.first
      val accessibilityMessageTwo: Int? = accessibilityPair.second
      // With both ids present, the two strings are joined with two spaces. Otherwise only the
      // first message is announced.
      if (accessibilityMessageOne != null && accessibilityMessageTwo != null) {
        val accessibilityMessage = "${getString(accessibilityMessageOne)}  ${getString(accessibilityMessageTwo)}"
        requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutSelectRetailer).announceForAccessibility(accessibilityMessage)
      } else {
        requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutSelectRetailer).announceForAccessibility(accessibilityMessageOne?.let { it1 -> getString(it1) }.toString())
      }
    })
  }

  /**
   * The click handlers capture this method's arguments, so each store opens with the order context
   * the fragment was created with.
   */
  private fun paymentRecyclerSetup(incommBarcodeDetail: IncommBarcodeDetail?, orderIncommAmount: Int?, incommWalletLoad: Boolean?, isHistoryWalletToLoad: Boolean?, incommFareMediumLoad: Boolean?) {
    requireView().findViewById<RecyclerView>(R.id.retailersListRecyclerView).layoutManager = LinearLayoutManager(context)
    requireView().findViewById<RecyclerView>(R.id.retailersListRecyclerView).adapter = storeAdapter
    // Opens a Google Maps search URL at the store's latitude and longitude through ACTION_VIEW.
    storeAdapter.onDirectionClick = {
      val uri = "https://www.google.com/maps/search/?api=1&query=${it?.latitude},${it?.longitude}"
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
      startActivity(intent)
    }
    // Passes the tapped store and the order context to RetailerDetailsActivity under the same keys
    // as this fragment's arguments. A wallet load starts it for a result with code 117, and any
    // other case starts it plainly.
    storeAdapter.onItemClick = {
      val incommRetailerFragmentIntent = Intent(activity, RetailerDetailsActivity::class.java)
      incommRetailerFragmentIntent.putExtra("INCOMM_BARCODE_DETAIL", incommBarcodeDetail)
      incommRetailerFragmentIntent.putExtra("INCOMM_STORE", it)
      incommRetailerFragmentIntent.putExtra("ORDER_INCOMM_AMOUNT", orderIncommAmount)
      incommRetailerFragmentIntent.putExtra("INCOMM_WALLET_LOAD", incommWalletLoad)
      incommRetailerFragmentIntent.putExtra("INCOMM_HISTORY_WALLET_LOAD", isHistoryWalletToLoad)
      incommRetailerFragmentIntent.putExtra("INCOMM_FAREMEDIUM_LOAD", incommFareMediumLoad)

      if (incommWalletLoad == true)
        startActivityForResult(incommRetailerFragmentIntent, 117)
      else
        startActivity(incommRetailerFragmentIntent)
    }
  }

  /**
   * Pairs 13 fixed radius values with positions 0 to 12 of the radius string array, so the array
   * must hold at least 13 entries. clear() prevents duplicate entries when the view is rebuilt.
   */
  private fun setRadiusSpinner() {
    val radius = resources.getStringArray(co.tallato.nywaterway.R.array.radius)
    radiusList.clear()
    radiusList.add(IncommLocationRadius(0.25, radius[0]))
    radiusList.add(IncommLocationRadius(0.5, radius[1]))
    radiusList.add(IncommLocationRadius(0.75, radius[2]))
    radiusList.add(IncommLocationRadius(1.0, radius[3]))
    radiusList.add(IncommLocationRadius(2.0, radius[4]))
    radiusList.add(IncommLocationRadius(3.0, radius[5]))
    radiusList.add(IncommLocationRadius(4.0, radius[6]))
    radiusList.add(IncommLocationRadius(5.0, radius[7]))
    radiusList.add(IncommLocationRadius(7.0, radius[8]))
    radiusList.add(IncommLocationRadius(10.0, radius[9]))
    radiusList.add(IncommLocationRadius(15.0, radius[10]))
    radiusList.add(IncommLocationRadius(20.0, radius[11]))
    radiusList.add(IncommLocationRadius(25.0, radius[12]))

    // A null context leaves the spinner with no adapter.
    val dataAdapter = context?.let { ArrayAdapter(it, android.R.layout.simple_spinner_dropdown_item, radiusList) }
    requireView().findViewById<Spinner>(R.id.distanceSpinner).adapter = dataAdapter
    val spinner = requireView().findViewById<Spinner>(R.id.distanceSpinner)
    // The dropdown is sized to the spinner's width. If layout has not happened yet, the width is
    // still zero, so the work waits for the first layout pass.
    if (ViewCompat.isLaidOut(spinner) && !spinner.isLayoutRequested) {
      requireView().findViewById<Spinner>(R.id.distanceSpinner).dropDownWidth = spinner.width

      // Horizontal padding is zeroed while vertical padding is kept, so dropdown text lines up
      // with the spinner edge.
      requireView().findViewById<Spinner>(R.id.distanceSpinner).setPadding(
          0,
          spinner.paddingTop,
          0,
          spinner.paddingBottom)
    } else {
      spinner.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
          // Removed at once, so the sizing runs only on the first layout change.
          view.removeOnLayoutChangeListener(this)
          requireView().findViewById<Spinner>(R.id.distanceSpinner).dropDownWidth = view.width
          requireView().findViewById<Spinner>(R.id.distanceSpinner).setPadding(
              0,
              view.paddingTop,
              0,
              view.paddingBottom
          )
        }
      })
    }
  }

  /**
   * true switches the field to a fixed, disabled current-location label with errors cleared. false
   * or null restores the last typed address, re-enables typing and resets the view model's updates
   * flag.
   */
  private fun toggleLocationButton(enableLocation: Boolean?) {
    // Animates the icon swap and the field changes made below.
    TransitionManager.beginDelayedTransition(requireView().findViewById(R.id.constraintLayoutSelectRetailer))
    if (enableLocation == true) {
      requireView().findViewById<View>(R.id.cancelImageView).show()
      requireView().findViewById<View>(R.id.locationImageView).hide()
      requireView().findViewById<TextInputEditText>(R.id.zipCodeEditTextLayout).setText(getString(co.tallato.nywaterway.R.string.incomm_current_location))
      requireView().findViewById<TextInputEditText>(R.id.zipCodeEditTextLayout).setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
      requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).isHintEnabled = false
      requireView().findViewById<TextInputEditText>(R.id.zipCodeEditTextLayout).isFocusableInTouchMode = false
      requireView().findViewById<TextInputEditText>(R.id.zipCodeEditTextLayout).isEnabled = false
      requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).error = null
      requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).isErrorEnabled = false
    } else {
      requireView().findViewById<View>(R.id.locationImageView).show()
      requireView().findViewById<View>(R.id.cancelImageView).hide()
      requireView().findViewById<TextInputEditText>(R.id.zipCodeEditTextLayout).setText(lastAddress)
      requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).isHintEnabled = true
      requireView().findViewById<TextInputEditText>(R.id.zipCodeEditTextLayout).isFocusableInTouchMode = true
      requireView().findViewById<TextInputEditText>(R.id.zipCodeEditTextLayout).isEnabled = true
      viewModel.mRequestingLocationUpdates = false
    }
  }

  /**
   * Handles the return from the location settings flow started with code 100. OK starts location,
   * and cancel drops the updates flag so the flow can be retried. Other result codes are ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      100 -> {
        when (resultCode) {
          Activity.RESULT_OK -> viewModel.startLocation(false)

          Activity.RESULT_CANCELED -> viewModel.mRequestingLocationUpdates = false

        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The factory builds only SelectRetailerViewModel, taken from the app component. Any other
    // class throws IllegalArgumentException.
    viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
      override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass == SelectRetailerViewModel::class.java) {
          return CustomerMobileApp.appComponent.getSelectRetailerViewModel() as T
        }
        throw IllegalArgumentException("Unexpected argument: $modelClass")
      }
    }).get(SelectRetailerViewModel::class.java)
    // Lets the view model react to this fragment's lifecycle events.
    lifecycle.addObserver(viewModel)
    retainInstance = true
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(co.tallato.nywaterway.R.layout.fragment_select_retailer, container, false)
  }

  override fun onInject() {
    CustomerMobileApp.component.inject(this)
  }

  /**
   * For each requested permission, a case where a rationale should be shown is only logged.
   * Otherwise a granted permission starts location, and a refusal opens the settings dialog path.
   * A null activity skips the rationale branch.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      100 -> {
        for (permission in permissions) {
          if (activity?.let { shouldShowRequestPermissionRationale(permission) } == true) {
            Timber.tag("denied").e(permission)
          } else {
            if (context?.let { ContextCompat.checkSelfPermission(it, permission) } == PackageManager.PERMISSION_GRANTED) {
              viewModel.startLocation(false)
            } else {
              viewModel.openSettingDialog(true)
            }
          }
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // getBoolean and getInt fall back to false and 0 for missing keys. A null bundle yields null
    // for every value.
    val incommWalletLoad = arguments?.getBoolean("INCOMM_WALLET_LOAD")
    val isHistoryWalletToLoad = arguments?.getBoolean("INCOMM_HISTORY_WALLET_LOAD")
    val incommBarcodeDetail: IncommBarcodeDetail? = arguments?.getParcelable("INCOMM_BARCODE_DETAIL")
    val orderIncommAmount: Int? = arguments?.getInt("ORDER_INCOMM_AMOUNT")
    orderUuid = arguments?.getString("INTENT_INCOMM_ORDER_UUID")
    val incommFareMediumLoad = arguments?.getBoolean("INCOMM_FAREMEDIUM_LOAD")
    // Observers are registered before loadDefaultZipCode, and the spinner is filled before it, so
    // the default radius index exists when the zip code arrives.
    observeLiveData()
    clearEditTextError()
    setRadiusSpinner()
    paymentRecyclerSetup(incommBarcodeDetail, orderIncommAmount, incommWalletLoad, isHistoryWalletToLoad, incommFareMediumLoad)
    viewModel.loadDefaultZipCode()
    // Searches with the selected radius key and the trimmed field text. The keyboard is hidden
    // first so results are not covered.
    requireView().findViewById<Button>(R.id.searchRetailerButton).setOnClickListener {
      hideKeyboard()
      orderUuid?.let { uuid ->
        viewModel.getRetailerList((requireView().findViewById<Spinner>(R.id.distanceSpinner).selectedItem as IncommLocationRadius).key,
            requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).editText?.text.toString().trim(), uuid)
      }
    }
    requireView().findViewById<ImageView>(R.id.locationImageView).setOnClickListener {
      // Saves the typed text before switching to location mode, so cancelling can restore it.
      viewModel.lastTypedAddress.value = requireView().findViewById<TextInputLayout>(R.id.zipCodeTextInputLayout).editText?.text.toString()
      if (checkPermissions()) {
        viewModel.startLocation(false)
      } else {
        askPermission()
      }
    }
    // Stops location updates, then returns the field to manual entry.
    requireView().findViewById<ImageView>(R.id.cancelImageView).setOnClickListener {
      viewModel.stopLocationUpdate(true)
      toggleLocationButton(false)
    }
  }

  companion object {
    /**
     * Packs arguments under the keys onViewCreated reads. The order UUID goes under
     * INTENT_INCOMM_ORDER_UUID and may be null, which disables searching.
     */
    fun newInstance(
        incommBarcodeDetail: IncommBarcodeDetail?,
        orderIncommAmount: Int,
        incommWalletLoad: Boolean,
        isHistoryWalletToLoad: Boolean,
        orderUuid: String?,
        incommFareMediumLoad: Boolean
    ): SelectRetailerFragment {
      val selectRetailerFragment = SelectRetailerFragment()
      val args = Bundle()
      args.putBoolean("INCOMM_WALLET_LOAD", incommWalletLoad)
      args.putParcelable("INCOMM_BARCODE_DETAIL", incommBarcodeDetail)
      args.putInt("ORDER_INCOMM_AMOUNT", orderIncommAmount)
      args.putBoolean("INCOMM_HISTORY_WALLET_LOAD", isHistoryWalletToLoad)
      args.putString("INTENT_INCOMM_ORDER_UUID", orderUuid)
      args.putBoolean("INCOMM_FAREMEDIUM_LOAD", incommFareMediumLoad)
      selectRetailerFragment.arguments = args
      return selectRetailerFragment
    }
  }

}
