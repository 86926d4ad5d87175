/*
 * Shows the receipt camera and drives it from states that CameraViewModel emits. onStart resets
 * the view model to idle, and the observer set up in observeViewModel passes each event to
 * handleState. handleState stops the camera, then checks the permission, starts the preview, or
 * shows and finishes a loading animation. Permission answers come back through
 * onRequestPermissionsResult, which moves to the ready or loading state. Start failures from
 * startCamera or from the view's onStartFailed callback go to onCameraFailed, which reports either
 * the preview sizes or the battery level. The binding is held only between onCreateView and
 * onDestroyView.
 */
package jp.co.dorbedor.rakurakuseisan.screen.camera

import app.analytics.AnalyticsService
import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.camera.sizes.SizeSelectionException
import state.CameraStateModel
import common.DialogTypeBase
import app.binding.FragmentCameraBinding
import javax.inject.Inject
import jp.co.dorbedor.rakurakuseisan.R
import review.ReviewHelper
import app.base.BaseFragment

class CameraFragment : BaseFragment<CameraViewModel>() {

    companion object

    private var binding: FragmentCameraBinding? = null
    @Inject lateinit var analyticsService: AnalyticsService

    override val viewModel: CameraViewModel by viewModels()
    override val destinationId = R.id.cameraFragment
    // shared view model
    private val sharedViewModel: CameraStateModel by activityViewModels()

    /**
     * Reads the sticky battery broadcast without a receiver. Because the value is lazy, the intent
     * is fetched once and later reads reuse that same snapshot.
     */
    private val batteryStatusIntent: Intent? by lazy {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        requireContext().registerReceiver(null, filter)
    }

    private fun updateBatteryLevel() {
        // Scales the level to a percentage: level 45 with scale 50 gives 4500 / 50 = 90.0. The
        // result is null when no broadcast was returned.
        val batteryPct: Float? = batteryStatusIntent?.let { intent ->
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            (level * 100).toFloat() / scale
        }
        viewModel.onBatteryLevelRead(batteryPct)
    }

    private fun stopCameraView() {
        // Both calls are null-safe, so this does nothing once the view has been destroyed.
        binding?.cameraView?.stopCamera()
            binding?.cameraView?.releaseCamera()
    }

    private fun requestCameraPermission() {
        val checkResult: Int =
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        val isGranted = (checkResult == PackageManager.PERMISSION_GRANTED)
        // When the permission is not granted, it asks with request code 2, and
        // onRequestPermissionsResult checks for that same code.
        if (isGranted) {
            viewModel.setReadyState()
        } else {
            // 許可要求
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 2)
        }
    }

    private fun handleState(event: DialogTypeBase) {
        // Events with a null value are ignored. Any other value must be a CameraState, or the cast
        // throws.
        val state = (event.getValue() as CameraState?) ?: return
        // Every handled state tears the camera down first, so ReadyState restarts the preview from
        // scratch.
        stopCameraView()
        when (state) {
            CameraState.IdleState -> {
                requestCameraPermission()
            }
            CameraState.ReadyState -> {
                startCamera()
            }
            is CameraState.ExecutingSendOcrState ->
                binding?.loadingView?.showLoading()
            is CameraState.CompleteSendOcrState -> {
                // Once the animation finishes, its success flag is passed on to the view model.
                binding?.loadingView?.finishLoading { isSuccess ->
                    viewModel.sendReceiptWithDelay(isSuccess)
                }
            }
            else -> { /* do noting */ }
        }
    }

    private fun startCamera() {
        try {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA,
            )
            // A RuntimeException thrown while starting is treated as a camera failure instead of
            // crashing the screen.
            binding?.cameraView?.startCamera()
        } catch (e: RuntimeException) {
            onCameraFailed(e)
        }
    }

    private fun onCameraFailed(e: RuntimeException) {
        stopCameraView()
        // プレビューサイズが合わない場合はサイズを通知し、それ以外はバッテリー残量を通知する
        if (e is SizeSelectionException.NoMatchingSizePairException) {
            viewModel.onPreviewSizeReceived(e.sizes)
        } else {
            updateBatteryLevel()
        }
    }

    private fun setUpListeners() {
        binding?.cameraView?.onTakePicture = { receiptImage ->
            viewModel.startReceiptOcr(receiptImage)
        }
        // A preview started from surfaceCreated fails outside startCamera's try.
        binding?.cameraView?.onStartFailed = { e -> onCameraFailed(e) }
        binding?.cameraView?.closeButtonClicked = {
            getNavController()?.navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentCameraBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.cameraState = sharedViewModel
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.events.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs each time the screen returns to the foreground, after onStop has released the
        // camera.
        viewModel.setIdleState()
    }

    override fun onStop() {
        // The camera is released on stop, and only stopped on pause. Each happens before super is
        // called.
        binding?.cameraView?.releaseCamera()
        super.onStop()
    }

    override fun onPause() {
        binding?.cameraView?.stopCamera()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that no view reference outlives the view. Every other use goes
        // through a null-safe binding access.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsService.logScreenView("領収書の撮影画面")
        ReviewHelper.Launcher.launch(requireActivity())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2) {
            // Only the first permission and result are checked. Anything other than a granted
            // camera permission, including an empty result, sets the loading state.
            if (permissions.firstOrNull() == Manifest.permission.CAMERA &&
                grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
            ) {
                viewModel.setReadyState()
            } else {
                // 許可拒否
                viewModel.setLoadingState()
            }
        }
    }
}
