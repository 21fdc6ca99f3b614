/*
 * Copies a PDF asset into the cache directory and draws each of its pages into its own ImageView
 * inside the pages layout. onCreate runs copyAssetToCache and then renderPages, which reads the
 * copy. An IOException from either step is logged and shows the error text, and any pages already
 * added stay on screen. A missing filename extra becomes an empty name, which is passed on
 * unchanged.
 */
package co.tallato.static_resource

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import java.io.File
import java.io.IOException
import timber.log.Timber

/**
 * Shows a PDF bundled in the app's assets, opened from a static-resource menu item. The
 * "filename" extra is the asset's name (for example "guide_en.pdf"); every page is drawn one
 * under the other, at the screen's width.
 */
class PdfRendererActivity : MasterActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_pdf_renderer

    override fun useHamburgerMenu(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(intent.getStringExtra("title"))
        val pages = findViewById<LinearLayout>(R.id.linearLayoutPages)!!
        val message = findViewById<TextView>(R.id.textViewDescription)!!
        try {
            val file = copyAssetToCache(intent.getStringExtra("filename") ?: "")
            renderPages(file, pages)
        } catch (e: IOException) {
            Timber.e(e)
            message.text = getString(co.tallato.sdk.R.string.something_went_wrong)
            message.visibility = android.view.View.VISIBLE
        }
    }

    /**
     * PdfRenderer needs a seekable file, so the asset is copied to the cache first.
     */
    @Throws(IOException::class)
    private fun copyAssetToCache(filename: String): File {
        // The asset name is used as the cache file name, and the output stream truncates, so
        // reopening the same asset overwrites the earlier copy.
        val file = File(cacheDir, filename)
        assets.open(filename).use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        return file
    }

    @Throws(IOException::class)
    private fun renderPages(file: File, pages: LinearLayout) {
        val width = resources.displayMetrics.widthPixels
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            val renderer = PdfRenderer(descriptor)
            try {
                for (index in 0 until renderer.pageCount) {
                    val page = renderer.openPage(index)
                    try {
                        // Integer arithmetic with the multiplication first, so the aspect ratio
                        // holds. Page sizes are in points: a 612x792 page on a 1080-pixel-wide
                        // screen gives 1080*792/612 = 1397 pixels, with 1397.6 cut down to 1397.
                        val height = width * page.height / page.width
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        // A new ARGB_8888 bitmap starts fully transparent and the renderer draws
                        // only page content, so the white fill gives each page an opaque
                        // background.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.addView(ImageView(this).apply {
                            adjustViewBounds = true
                            setImageBitmap(bitmap)
                        })
                    } finally {
                        // PdfRenderer allows only one open page at a time, so each page must be
                        // closed before the next openPage; finally also covers a failure while
                        // creating the bitmap.
                        page.close()
                    }
                }
            } finally {
                renderer.close()
            }
        }
    }
}
