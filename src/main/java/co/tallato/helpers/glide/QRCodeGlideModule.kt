package co.tallato.helpers.glide

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry

/**
 * Registers [QRCodeModelLoader] with Glide, so `Glide.with(..).load(QRCodeImage(..))` draws the
 * barcode. Glide finds it through the manifest: a `<meta-data>` named with this class and the
 * value "GlideModule" in the application element.
 */
@Suppress("DEPRECATION")
class QRCodeGlideModule : com.bumptech.glide.module.GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(QRCodeImage::class.java, Bitmap::class.java, QRCodeModelLoader.Factory())
    }
}
