package co.tallato.domain.interactor.userphoto

/**
 * The image file to upload as the account photo.
 */
class PhotoRequestValues(val filePath: String)
