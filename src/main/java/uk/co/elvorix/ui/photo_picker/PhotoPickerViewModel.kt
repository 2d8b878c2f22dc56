/*
 * Manages one user photo slot, chosen by photoType, through camera capture, gallery import or
 * removal. Each action writes the result to userStorage, then sends it with sendPhotoManager while
 * uploading is true, and finally emits on the dismiss bus. The camera and gallery paths share one
 * per-type JPEG in app-private storage, which FileProvider exposes to the camera app. photoType
 * must be set before any action, because photoFile and the upload both read it.
 */
package uk.co.elvorix.ui.photo_picker

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.elvorix.managers.content.SendPhotoManager
import uk.co.elvorix.model.PhotoType
import uk.co.elvorix.service.content.ApiPhoto
import uk.co.elvorix.storage.app.AppStorage
import uk.co.elvorix.storage.user.UserStorage
import uk.co.elvorix.utils.checkRequestPermissions

@HiltViewModel
class PhotoPickerViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val userStorage: UserStorage,
    private val appStorage: AppStorage,
    private val sendPhotoManager: SendPhotoManager
) : ViewModel() {

    /**
     * Created at construction; checkRequestCameraPermission recreates it if it has been removed
     * since.
     */
    private val photoDir = File(context.filesDir, "photos").apply {
        if (!exists()) mkdirs()
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var photoType: PhotoType
    /**
     * Rebuilt on every access, so each type gets its own file: a type whose toString is X maps to
     * photos/photo_X.jpg.
     */
    private val photoFile: File
        get() = File(photoDir, "photo_$photoType.jpg")

    val uploading = MutableLiveData(false)

    private val dismissDialogBus = DismissDialogBus()

    // The names PhotoPickerSheetFragment and its listeners use.
    val isLoading: MutableLiveData<Boolean> get() = uploading
    val bus: DismissDialogBus get() = dismissDialogBus
    val clickEvent = MutableLiveData<Unit>()

    /**
     * Emits true whenever the stored photo for type has any non-blank URL or local URI.
     */
    fun hasPhotoFlow(type: PhotoType): Flow<Boolean> = userStorage.observePhoto(type).hasPhoto()

    fun result() = takePictureSuccess()

    fun removePhoto() = onRemovePhotoClick()

    /**
     * Writes LiveData.value directly, so it must run on the main thread, which is where
     * viewModelScope launches start.
     */
    suspend fun uploadPhoto() {
        uploading.value = true
        sendPhotoManager.sendPhoto(photoType)
        uploading.value = false
    }

    /**
     * Clears the stored photo before deleting the file, then uploads and dismisses like the other
     * actions.
     */
    fun onRemovePhotoClick() {
        viewModelScope.launch {
            userStorage.savePhoto(photoType, null)
            photoFile.delete()
            uploadPhoto()
            dismissDialogBus.emit(Unit)
        }
    }

    /**
     * Runs after the camera has written into photoFile through the URI from
     * checkRequestCameraPermission, and stores that file's URI as the local source.
     */
    fun takePictureSuccess() {
        viewModelScope.launch {
            userStorage.savePhoto(photoType, ApiPhoto(localUri = photoFile.toUri().toString()))
            uploadPhoto()
            dismissDialogBus.emit(Unit)
        }
    }

    fun setGalleryPhoto(context: Context, uri: Uri?) {
        viewModelScope.launch {
            // A null uri, meaning nothing was picked, clears the stored photo, and the upload and
            // dismiss still run.
            if (uri == null) {
                userStorage.savePhoto(photoType, null)
            } else {
                // Both the file write and the content-resolver read happen off the main thread.
                withContext(Dispatchers.IO) {
                    if (!photoFile.exists()) photoFile.createNewFile()
                    // outputStream truncates the existing file; if openInputStream returns null,
                    // nothing is copied but the URI is still saved.
                    photoFile.outputStream().use { outputStream ->
                        context.contentResolver.openInputStream(uri)?.use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }

                    userStorage.savePhoto(photoType, ApiPhoto(localUri = photoFile.toUri().toString()))
                }
            }
            // Runs after withContext returns to the launching dispatcher, as uploadPhoto's
            // LiveData writes require.
            uploadPhoto()
            dismissDialogBus.emit(Unit)
        }
    }

    /**
     * Once the permission is granted, makes sure the directory and file exist, then passes a
     * content URI with the authority packageName plus ".provider" to launchCamera; that authority
     * must match the declared FileProvider.
     */
    fun checkRequestCameraPermission(
        fragment: Fragment,
        onFail: () -> Unit,
        launchCamera: (Uri) -> Unit,
    ) {
        viewModelScope.launch {
            fragment.checkRequestPermissions(
                onFail = onFail,
                onSuccess = {
                    val context = fragment.requireContext()

                    if (!photoDir.exists()) photoDir.mkdirs()
                    if (!photoFile.exists()) photoFile.createNewFile()

                    val photoUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", photoFile)
                    launchCamera(photoUri)
                },
                appStorage = appStorage,
                permissions = arrayOf(Manifest.permission.CAMERA),
            )
        }
    }
}

/**
 * Lets the call read as a Fragment extension and forwards each argument, in order, to the utils
 * function.
 */
private suspend fun Fragment.checkRequestPermissions(
    onFail: () -> Unit,
    onSuccess: () -> Unit,
    appStorage: AppStorage,
    permissions: Array<String>,
) = uk.co.elvorix.utils.checkRequestPermissions(this, onFail, onSuccess, appStorage, permissions)
