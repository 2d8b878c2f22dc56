/*
 * Runs a bottom sheet for adding, replacing or removing a photo, with the work handed to
 * PhotoPickerViewModel. The photo type from the navigation args is set on the view model in
 * onCreate, before onViewCreated uses it to watch whether a photo exists. That flag switches the
 * title and shows or hides the remove button. A loading flag fades out the options and detaches
 * every click handler until loading ends. Any emission on the view model's bus closes the sheet.
 * The camera path gets a target Uri from the view model, and the gallery path passes the picked
 * Uri to setGalleryPhoto.
 */
package uk.co.elvorix.ui.photo_picker

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.elvorix.bus.WindowInsetsBus
import uk.co.elvorix.databinding.FragmentPhotoPickerBinding
import uk.co.elvorix.pro.BuildConfig
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.BaseBottomSheetFragment
import uk.co.elvorix.utils.setVisible

@AndroidEntryPoint
class PhotoPickerSheetFragment :
        Hilt_PhotoPickerSheetFragment<FragmentPhotoPickerBinding>(FragmentPhotoPickerBinding::inflate) {

    @Inject
    override lateinit var windowInsetsBus: WindowInsetsBus

    val viewModel: PhotoPickerViewModel by viewModels()
    private val navArgs: PhotoPickerSheetFragmentArgs by navArgs()

    /**
     * Registered while the fragment is being constructed, since result launchers must be
     * registered before it is started. A cancelled pick returns a null uri, so nothing happens.
     */
    val pickMediaLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                uri?.let { viewModel.setGalleryPhoto(requireContext(), it) }
            }

    /**
     * TakePicture writes into the Uri passed to launch and reports only success, so
     * viewModel.result() runs only when the capture succeeded.
     */
    val takePictureLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
                if (success) {
                    viewModel.result()
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before onViewCreated, because hasPhotoFlow is built from photoType there.
        viewModel.photoType = navArgs.photoType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()

        lifecycleScope.launch {
            // Collection restarts each time the fragment reaches STARTED and is cancelled when it
            // stops. collectLatest drops an unfinished UI update if a newer value arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.hasPhotoFlow(viewModel.photoType).collectLatest { hasPhoto ->
                    withContext(Dispatchers.Main) {
                        binding!!.title.setText(
                                if (hasPhoto) R.string.title_change_photo else R.string.title_add_photo
                        )
                        binding!!.buttonRemove.setVisible(hasPhoto)
                    }
                }
            }
        }

        // The emitted value is ignored, so any event closes the sheet.
        viewModel.bus.observe(viewLifecycleOwner) { findNavController().popBackStack() }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding!!.loadingIndicator.setVisible(isLoading)
            binding!!.optionsLinear.animate().alpha(if (isLoading) 0F else 1F).start()
            binding!!.title.animate().alpha(if (isLoading) 0F else 1F).start()
            // Clearing the handlers while loading stops taps from starting a second pick or
            // removal. Once loading ends, the else branch attaches them again.
            if (isLoading) {
                binding!!.close.setOnClickListener(null)
                binding!!.buttonCamera.setOnClickListener(null)
                binding!!.buttonGallery.setOnClickListener(null)
                binding!!.buttonRemove.setOnClickListener(null)
                binding!!.buttonCamera.setOnClickListener(null)
            } else {
                setupClickListeners()
            }
        }
    }

    private fun setupClickListeners() {
        binding!!.close.setOnClickListener { findNavController().popBackStack() }
        binding!!.buttonCamera.setOnClickListener {
            // The launcher runs only when the view model calls back with a photo Uri. The
            // rationale function is passed in so the view model can show the settings dialog.
            viewModel.checkRequestCameraPermission(this, ::showCameraPermissionRationale) { photoUri ->
                takePictureLauncher.launch(photoUri)
            }
        }
        binding!!.buttonGallery.setOnClickListener {
            pickMediaLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
        binding!!.buttonRemove.setOnClickListener { viewModel.removePhoto() }
        // hasCamera is false when there is no CameraManager or it lists no camera ids, and then
        // the camera button is hidden.
        binding!!.buttonCamera.setVisible(requireContext().hasCamera)
    }

    fun showCameraPermissionRationale() {
        with(MaterialDialog(requireContext())) {
            title(R.string.dialog_camera_permission_disabled_title)
            message(R.string.dialog_camera_permission_disabled_message)
            positiveButton(R.string.dialog_camera_permission_disabled_positive) {
                // The "package:<application id>" Uri points the details screen at this app's own
                // settings entry.
                startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", BuildConfig.APPLICATION_ID, null))
                )
            }
            // The negative button has no action of its own.
            negativeButton(R.string.dialog_camera_permission_disabled_negative)
            show()
        }
    }

    /** Opens this app's system settings page, where the camera permission can be turned back on. */
    fun navigateToSettings() {
        startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", BuildConfig.APPLICATION_ID, null))
        )
    }
}

// If the camera list can't be read, the camera button stays visible.
private val Context.hasCamera: Boolean
    get() = try {
        (getSystemService(Context.CAMERA_SERVICE) as CameraManager?)
                ?.cameraIdList
                ?.isNotEmpty() == true
    } catch (e: CameraAccessException) {
        true
    }
