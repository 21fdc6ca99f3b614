/*
 * Uploads a new user photo. The image file at the given path is decoded, re-encoded as
 * full-quality JPEG, Base64 encoded and sent through the repository, after which the pass cache is
 * cleared.
 */
package co.tallato.domain.interactor.userphoto

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.userphoto.UserPhoto
import co.tallato.domain.repository.UserPhotoRepository
import co.tallato.sdk.passcache.PassCacheManager

import java.io.ByteArrayOutputStream

class SetUserPhoto(val repository: UserPhotoRepository,
                   handler: ErrorHandler) : UseCaseV2<PhotoRequestValues, UserPhotoResponse>(handler) {

    /**
     * Throws IllegalArgumentException when the file cannot be decoded; the bitmap is recycled once
     * its bytes are copied out.
     */
    private fun getBase64FromFile(filePath: String): String {
        val bm = BitmapFactory.decodeFile(filePath)
            ?: throw IllegalArgumentException("Unable to decode image file: $filePath")
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val imageBytes = baos.toByteArray()
        bm.recycle()
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)
    }

    override suspend fun execute(values: PhotoRequestValues): Response<UserPhotoResponse> {
        val photoB64 = getBase64FromFile(values.filePath)
        val userPhoto = UserPhoto(photoB64 = photoB64)
        val response = repository.setUserPhoto(userPhoto)
        // Eviction runs after every upload call that returns, whatever its Response holds; it is
        // skipped if decoding or the repository call throws.
        PassCacheManager.get().evictAll()
        return response
    }
}
