/*
 * Shows one drawable chosen by the name given to newInstance. newInstance stores the name in the
 * arguments bundle, where the fragment can still read it after it is recreated. onCreate injects
 * ConfHelper through the app component before any view exists. onViewCreated then asks confHelper
 * for the drawable and shows either the image or the error text.
 */
package co.tallato.static_resource

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.tallato.CustomerMobileApp
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import javax.inject.Inject

/**
 * Draws the bundled drawable named in the "filename" argument, or a "not available" message when
 * the app has no drawable of that name.
 */
class ImageRendererFragment : Fragment() {

    @Inject
    lateinit var confHelper: ConfHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before onViewCreated reads confHelper; reading a lateinit property before it
        // is set throws UninitializedPropertyAccessException.
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_image_renderer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a null name gives null here without calling confHelper, so
        // the error text is shown.
        val drawable = arguments?.getString(ARG_FILENAME)?.let { confHelper.getDrawableByName(it) }
        val imageView = view.findViewById<ImageView>(R.id.imageView)!!
        val message = view.findViewById<TextView>(R.id.textViewDescription)!!
        if (drawable != null) {
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
            message.visibility = View.GONE
        } else {
            imageView.visibility = View.GONE
            message.visibility = View.VISIBLE
            message.text = getString(co.tallato.sdk.R.string.something_went_wrong)
        }
    }

    companion object {
        private const val ARG_FILENAME = "filename"

        fun newInstance(filename: String?): ImageRendererFragment = ImageRendererFragment().apply {
            arguments = Bundle().apply { putString(ARG_FILENAME, filename) }
        }
    }
}
