package co.tallato.domain.model.biometric

/**
 * Credentials encrypted with the biometric key, and the IV decryption needs.
 */
data class EncryptedMessage(
    val ciphertext: ByteArray,
    val initializationVector: ByteArray
) {
    override fun equals(other: Any?): Boolean =
        other is EncryptedMessage && ciphertext.contentEquals(other.ciphertext) &&
            initializationVector.contentEquals(other.initializationVector)

    override fun hashCode(): Int = 31 * ciphertext.contentHashCode() + initializationVector.contentHashCode()
}
