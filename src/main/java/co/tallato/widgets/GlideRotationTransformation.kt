/*
 * Rotates each bitmap Glide passes through it by a fixed angle and gives Glide's caches a way to
 * tell rotations apart. transform does the turning, while updateDiskCacheKey, equals and hashCode
 * all key on the class name plus the angle. Two instances with the same angle therefore share
 * cached results, and different angles never do.
 */
package co.tallato.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Glide transformation that rotates the loaded image by [rotationAngle] degrees (clockwise), e.g.
 * -90 to stand a landscape product image upright.
 */
class GlideRotationTransformation(context: Context, private val rotationAngle: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Rotation is about the origin; createBitmap sizes the result to the rotated bounds, so
        // -90 on a 400x300 image gives 300x400, with filtering on.
        val matrix = Matrix().apply { postRotate(rotationAngle) }
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Appends the angle's four float bytes after the name, so 90f and -90f give different
        // keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(rotationAngle).array())
    }

    override fun equals(other: Any?): Boolean =
        other is GlideRotationTransformation && other.rotationAngle == rotationAngle

    override fun hashCode(): Int = ID.hashCode() * 31 + rotationAngle.hashCode()

    companion object {
        private const val ID = "co.tallato.widgets.GlideRotationTransformation"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
