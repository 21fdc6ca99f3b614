/*
 * Draws a QRCodeImage into a Bitmap when Glide asks for one. Glide builds the loader through
 * Factory, buildLoadData keys each load by the model, and a Fetcher that carries the requested
 * width and height does the drawing. The fetcher encodes the payload as Base64 and asks
 * QrBitmapFactory for a square bitmap. It hands the bitmap, or a failure, to Glide's callback
 * before loadData returns.
 */
package co.tallato.helpers.glide

import android.graphics.Bitmap
import android.util.Base64

import co.tallato.sdk.QrBitmapFactory

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey

/**
 * Lets Glide load a [QRCodeImage]: the payload bytes are drawn as a barcode (Aztec when the conf's
 * 2D type says so, else QR) at the size Glide asks for.
 */
class QRCodeModelLoader : ModelLoader<QRCodeImage, Bitmap> {

    /**
     * Keys the load by the model's content equality, so loads with equal payloads and settings
     * share a cache entry.
     */
    override fun buildLoadData(model: QRCodeImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<Bitmap> =
        ModelLoader.LoadData(ObjectKey(model), Fetcher(model, width, height))

    override fun handles(model: QRCodeImage): Boolean = true

    private class Fetcher(
        private val model: QRCodeImage,
        private val width: Int,
        private val height: Int
    ) : DataFetcher<Bitmap> {

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
            // Uses the smaller positive dimension: 800 by 600 gives 600 and 300 by 0 gives 300.
            // When neither is positive, as with Glide's original-size marker, the side is 512.
            val side = listOf(width, height).filter { it > 0 }.minOrNull() ?: DEFAULT_SIZE
            val bitmap = QrBitmapFactory.createQR(
                Base64.encodeToString(model.payload, Base64.NO_WRAP),
                side,
                side,
                "BASE64",
                model.barcodeValidation?._2dBarcodeType
            )
            if (bitmap != null) {
                callback.onDataReady(bitmap)
            } else {
                // A null bitmap is reported as a failure, so Glide ends the request with an error
                // instead of waiting for data.
                callback.onLoadFailed(IllegalArgumentException("The payload cannot be drawn as a barcode"))
            }
        }

        override fun cleanup() {}

        override fun cancel() {}

        override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

        override fun getDataSource(): DataSource = DataSource.LOCAL
    }

    class Factory : ModelLoaderFactory<QRCodeImage, Bitmap> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<QRCodeImage, Bitmap> = QRCodeModelLoader()

        override fun teardown() {}
    }

    companion object {
        private const val DEFAULT_SIZE = 512
    }
}
