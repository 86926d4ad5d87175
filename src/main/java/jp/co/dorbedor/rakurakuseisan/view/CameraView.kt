/*
 * Shows a live back-camera preview on a SurfaceView and takes a JPEG that is handed out as a
 * ReceiptImage through onTakePicture. The preview starts only once startCamera has opened the
 * camera and the surface callback has reported the surface, whichever comes second; the
 * cameraOpened and surfaceReady flags carry that handshake. startPreview computes rotations from
 * the display and camera info, asks sizeSelector for picture and preview sizes, and resizes the
 * surface to the preview's ratio. An orientation listener, enabled in startCamera and disabled in
 * stopCamera, switches the guide label and close button between portrait and landscape
 * constraints. The shutter callback plays a flash animation on shutterView.
 */
package jp.co.dorbedor.rakurakuseisan.view

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import jp.co.dorbedor.rakurakuseisan.R
import jp.co.dorbedor.rakurakuseisan.model.ReceiptImage
import timber.log.Timber
import app.draralor.Orientation
import app.camera.sizes.SizePair
import app.camera.sizes.SizeSelector
import app.android.BitmapUtilsKt.decodeScaledBitmap
import app.android.BitmapUtilsKt.getImageSize

class CameraView(context: Context, attrs: AttributeSet?) : InjectableCameraView(context, attrs),
    Camera.ShutterCallback {

    /**
     * Must be set before the preview starts or a picture is decoded; startPreview and the picture
     * callback both read it, and reading it earlier throws.
     */
    lateinit var sizeSelector: SizeSelector

    /**
     * Called from the camera's picture callback with the decoded bitmap and the JPEG's two sides;
     * when null, the taken picture is dropped.
     */
    var onTakePicture: ((ReceiptImage) -> Unit)? = null

    /**
     * Receives the failures of a preview that surfaceCreated starts, where no startCamera caller
     * can catch them. Without a handler they are thrown as before.
     */
    var onStartFailed: ((RuntimeException) -> Unit)? = null

    /**
     * Set by startCamera and cleared by every startPreview attempt that passes the flag check, so
     * a second surfaceCreated only restarts the preview after another startCamera.
     */
    private var cameraOpened: Boolean = false
    private var surfaceReady: Boolean = false
    /**
     * True from the start of autofocus until its callback; takePicture ignores taps while it is
     * set.
     */
    private var autoFocusing: Boolean = false

    private val orientationListener: OrientationEventListener
    private var camera: Camera? = null
    private var cameraInfo: Camera.CameraInfo? = null
    private val rootLayout: ConstraintLayout
    private val surfaceView: SurfaceView
    private val shootButton: AppCompatImageButton
    private val closeButton: AppCompatImageButton
    private val guideLabel: AppCompatTextView
    private val safeAreaTop: Guideline
    private val safeAreaBottom: Guideline
    private val shutterView: View

    /**
     * Last orientation applied to the layout; starting at PORTRAIT means a first portrait reading
     * changes nothing.
     */
    private var displayOrientation = Orientation.PORTRAIT

    var closeButtonClicked: (() -> Unit)? = null

    /**
     * Top margin of the guide label below the top safe-area guideline in the portrait layout.
     */
    private val labelMarginTop: Int =
        resources.getDimensionPixelSize(R.dimen.camera_guide_label_margin_top)

    init {
        orientationListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(i: Int) {
                // Angles are in degrees: 90 or 270 give LANDSCAPE, while 0, 180 or 320 give
                // PORTRAIT; ORIENTATION_UNKNOWN (-1, device lying flat) also falls to PORTRAIT.
                when (i) {
                    in 45..134, in 225..315 -> {
                        applyOrientationLayout(Orientation.LANDSCAPE)
                    }
                    else -> {
                        applyOrientationLayout(Orientation.PORTRAIT)
                    }
                }
            }
        }
        LayoutInflater.from(context).inflate(R.layout.view_camera, this, true)
        rootLayout = findViewById(R.id.constraint_layout_root)
        surfaceView = findViewById(R.id.surface_view)
        surfaceView.holder.addCallback(SurfaceCallback())
        shootButton = findViewById(R.id.button_shoot)
        shootButton.setOnClickListener { takePicture() }

        closeButton = findViewById(R.id.close_button)
        closeButton.setOnClickListener {
            closeButtonClicked?.invoke()
        }


        guideLabel = findViewById(R.id.label_guide)

        safeAreaTop = findViewById(R.id.safearea_top)
        safeAreaBottom = findViewById(R.id.safearea_bottom)

        shutterView = findViewById(R.id.view_shutter)
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, p1: Int, p2: Int, p3: Int) {
        }

        override fun surfaceCreated(p0: SurfaceHolder) {
            surfaceReady = true
            try {
                startPreview()
            } catch (e: RuntimeException) {
                onStartFailed?.invoke(e) ?: throw e
            }
        }

        override fun surfaceDestroyed(p0: SurfaceHolder) {
            surfaceReady = false
        }
    }

    /**
     * Returns the rotation for the saved JPEG and the preview's display orientation. Back camera:
     * sensor 90 with ROTATION_90 gives (90 - 90 + 360) % 360 = 0 for both. Front camera: sensor
     * 270 with ROTATION_0 gives 270 for the JPEG and (360 - 270) % 360 = 90 for the mirrored
     * preview. Throws if there is no WindowManager or the rotation value is unknown.
     */
    private fun computeDisplayRotation(cameraInfo: Camera.CameraInfo): Pair<Int, Int> {
        val windowManager = context.getSystemService<WindowManager>()
            ?: throw RuntimeException("window manager not found.")
        val deviceRotation = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> throw RuntimeException("unknown rotation")
        }

        return if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            val currentRotation = (cameraInfo.orientation + deviceRotation) % 360
            // the front camera preview is mirrored
            val mirrorRotation = (360 - currentRotation) % 360
            currentRotation to mirrorRotation
        } else {
            val currentRotation = (cameraInfo.orientation - deviceRotation + 360) % 360
            currentRotation to currentRotation
        }
    }

    /**
     * Walks the camera ids lazily and stops at the first back-facing one, returning its id with
     * the filled CameraInfo; throws when no camera faces back, and startCamera passes that
     * exception on.
     */
    private fun getBackCamera(): Pair<Int, Camera.CameraInfo> {
        return ((0 until Camera.getNumberOfCameras()).asSequence()
            .map { it to Camera.CameraInfo().also { info -> Camera.getCameraInfo(it, info) } }.firstOrNull {
                it.second.facing == Camera.CameraInfo.CAMERA_FACING_BACK
            }
                ?: throw RuntimeException("Could not found back camera."))
    }

    private fun toAndroidSizes(sizes: List<Camera.Size>): List<Size> {
        return sizes.map { Size(it.width, it.height) }
    }

    /**
     * Clones the current constraints so that only the surface view's ratio changes, applying the
     * selector's value as width against a height of 1.
     */
    private fun updatePreviewAspect(size: Size) = ConstraintSet().run {
        clone(rootLayout)
        val aspectRatio = sizeSelector.getAspectRatio(size)
        setDimensionRatio(surfaceView.id, "$aspectRatio:1")
        applyTo(rootLayout)
    }

    /**
     * Both sizes are written only into the passed parameters, which take effect when startPreview
     * assigns them back to the camera, while the surface ratio updates at once.
     */
    private fun setPictureSizeAndPreviewSize(parameters: Camera.Parameters) {
        val sizes: SizePair = sizeSelector.selectPictureAndPreview(
            toAndroidSizes(parameters.supportedPictureSizes),
            toAndroidSizes(parameters.supportedPreviewSizes)
        )

        parameters.setPictureSize(sizes.picture.width, sizes.picture.height)
        parameters.setPreviewSize(sizes.preview.width, sizes.preview.height)

        Timber.d("applied picture size: ${sizes.picture}, preview size: ${sizes.preview}")

        updatePreviewAspect(sizes.preview)
    }

    /**
     * Nulls the field after release, so takePicture throws until startCamera opens a camera again.
     */
    fun releaseCamera() {
        camera?.release()
        camera = null
    }

    /**
     * Re-enables the shoot button that takePicture disables and clears the dim color onShutter
     * leaves on shutterView. The preview waits for surfaceCreated if the surface is not ready yet.
     * Failures from getBackCamera and Camera.open reach the caller.
     */
    fun startCamera() {
        val (cameraId, cameraInfo) = getBackCamera()
        this.cameraInfo = cameraInfo
        camera = Camera.open(cameraId)
        cameraOpened = true
        shootButton.isEnabled = true
        shutterView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        orientationListener.enable()

        startPreview()
    }

    private fun startPreview() {
        if (!cameraOpened || !surfaceReady) {
            return
        } else {
            try {
                // requireNotNull throws IllegalArgumentException if either value is missing, and
                // the catch below does not handle it.
                val (camera, cameraInfo) = requireNotNull(camera) to requireNotNull(cameraInfo)

                val (displayRotation, previewOrientation) = computeDisplayRotation(cameraInfo)
                val parameter = camera.parameters
                // Continuous picture focus is used when supported; otherwise the camera's current
                // focus mode stays.
                if (parameter.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameter.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                }

                parameter.setRotation(displayRotation)
                setPictureSizeAndPreviewSize(parameter)
                parameter.jpegQuality = 100
                // All the parameter changes above reach the camera in this single assignment,
                // before the preview display is attached and started.
                camera.parameters = parameter

                camera.setDisplayOrientation(previewOrientation)
                camera.setPreviewDisplay(surfaceView.holder)

                camera.startPreview()
            } catch (e: SecurityException) {
                throw RuntimeException("Could not start camera.", e)
            } finally {
                // Runs on success and failure alike.
                cameraOpened = false
            }
        }
    }

    /**
     * The camera stays open and held until releaseCamera is called.
     */
    fun stopCamera() {
        orientationListener.disable()
        camera?.stopPreview()
    }

    /**
     * Synchronized on the view, so overlapping calls run one at a time; after a shot, the shoot
     * button stays disabled until startCamera runs again.
     */
    @Synchronized
    private fun takePicture() {
        val camera = camera ?: throw RuntimeException("take picture without setup camera.")
        if (autoFocusing) {
            return
        }
        shootButton.isEnabled = false
        // Decodes the JPEG bytes into a scaled bitmap using the selector and the orientation
        // current when the callback runs, and pairs it with the JPEG's two Int sides.
        val pictureCallback = Camera.PictureCallback { data, _ ->
            onTakePicture?.invoke(
                ReceiptImage(
                    decodeScaledBitmap(
                        data,
                        sizeSelector,
                        displayOrientation
                    ),
                    // The Java helper returns a raw Pair of the two Int sides.
                    @Suppress("UNCHECKED_CAST")
                    (getImageSize(data) as Pair<Int, Int>)
                )
            )
        }

        // Passing this as the shutter callback triggers onShutter; the raw and postview callbacks
        // are null, so only the JPEG is delivered.
        val doTakePicture: (Camera) -> Unit = {
            it.takePicture(this, null, null, pictureCallback)
        }

        if (getEnableAutoFocus()) {
            autoFocusing = true
            // The picture is taken when autofocus finishes whether or not focus succeeded, and the
            // flag is cleared only after that.
            camera.autoFocus { _, c ->
                doTakePicture(c)
                autoFocusing = false
            }
        } else {
            doTakePicture(camera)
        }
    }

    /**
     * True only when a camera is set and its supported focus modes include FOCUS_MODE_AUTO.
     */
    private fun getEnableAutoFocus(): Boolean {
        val camera = camera
        if (camera != null) {
            return camera
                ?.run {
                    parameters
                }
                ?.run {
                    supportedFocusModes
                }
                ?.run {
                    contains(Camera.Parameters.FOCUS_MODE_AUTO)
                }
                ?: false
        }

        return false
    }

    private fun applyOrientationLayout(orientation: Orientation) {
        // Sensor events arrive often; returning early skips rebuilding the constraints unless the
        // orientation actually changes.
        if (displayOrientation == orientation) return
        displayOrientation = orientation
        ConstraintSet().run {
            clone(rootLayout)
            when (orientation) {
                // Portrait places the label upright, stretched between the root's start and end
                // below the top safe area. The close button is aligned to the label's top and
                // bottom, between the label's end and the root's end.
                Orientation.PORTRAIT -> {
                    setRotation(guideLabel.id, 0f)
                    setTranslationX(guideLabel.id, 0f)
                    connect(
                        guideLabel.id,
                        ConstraintSet.START,
                        rootLayout.id,
                        ConstraintSet.START,
                        0
                    )

                    connect(guideLabel.id, ConstraintSet.END, rootLayout.id, ConstraintSet.END, 0)

                    connect(
                        guideLabel.id,
                        ConstraintSet.TOP,
                        safeAreaTop.id,
                        ConstraintSet.BOTTOM,
                        labelMarginTop
                    )

                    clear(guideLabel.id, ConstraintSet.BOTTOM)

                    connect(
                        closeButton.id,
                        ConstraintSet.BOTTOM,
                        guideLabel.id,
                        ConstraintSet.BOTTOM,
                        0
                    )

                    connect(closeButton.id, ConstraintSet.END, rootLayout.id, ConstraintSet.END, 0)

                    connect(closeButton.id, ConstraintSet.START, guideLabel.id, ConstraintSet.END, 0)

                    connect(closeButton.id, ConstraintSet.TOP, guideLabel.id, ConstraintSet.TOP, 0)
                }

                Orientation.LANDSCAPE -> {
                    // The label is turned 90 degrees and shifted by half its width minus half its
                    // height, so a 300 by 60 label moves 120 px. The 30, 24 and 48 margins below
                    // are pixels, as ConstraintSet takes them.
                    setRotation(guideLabel.id, 90f)
                    // keeps the rotated label against the end edge
                    setTranslationX(guideLabel.id, (guideLabel.width / 2 - guideLabel.height / 2).toFloat())
                    connect(guideLabel.id, ConstraintSet.TOP, rootLayout.id, ConstraintSet.TOP, 0)
                    connect(guideLabel.id, ConstraintSet.BOTTOM, rootLayout.id, ConstraintSet.BOTTOM, 0)
                    connect(
                        guideLabel.id,
                        ConstraintSet.END,
                        rootLayout.id,
                        ConstraintSet.END,
                        30
                    )
                    clear(guideLabel.id, ConstraintSet.START)

                    connect(
                        closeButton.id,
                        ConstraintSet.END,
                        rootLayout.id,
                        ConstraintSet.END,
                        24
                    )
                    connect(
                        closeButton.id,
                        ConstraintSet.BOTTOM,
                        safeAreaBottom.id,
                        ConstraintSet.BOTTOM,
                        48
                    )

                    // Clearing start and top drops the portrait links to the label, so the close
                    // button is held only by the root's end and the bottom safe area.
                    clear(closeButton.id, ConstraintSet.START)
                    clear(closeButton.id, ConstraintSet.TOP)
                }
                else -> {
                    // not care
                }
            }

            applyTo(rootLayout)
        }
    }

    /**
     * Flashes to white over 200 ms and back (repeated in REVERSE, 400 ms in all), then fades from
     * transparent to semi-transparent black over 600 ms; shutterView keeps that dim color until
     * startCamera resets it.
     */
    override fun onShutter() {
        val flashColor = ContextCompat.getColor(context, android.R.color.white)
        val transparent = ContextCompat.getColor(context, android.R.color.transparent)
        val fadeColor = ContextCompat.getColor(context, R.color.semiTransparentBlack)

        val shutterAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            transparent,
            flashColor
        ).apply {
            duration = 200
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                shutterView.setBackgroundColor(it.animatedValue as Int)
            }
        }

        val fadeAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            transparent,
            fadeColor
        ).apply {
            duration = 600
            addUpdateListener {
                shutterView.setBackgroundColor(it.animatedValue as Int)
            }
        }

        AnimatorSet().apply {
            playSequentially(shutterAnimator, fadeAnimator)
            start()
        }
    }

    companion object {
        @JvmStatic
        fun setBottomGuideline(view: CameraView, i: Int) {
            ConstraintSet().run {
                clone(view.rootLayout)
                setGuidelineEnd(view.safeAreaBottom.id, i)
                applyTo(view.rootLayout)
            }

        }

        @JvmStatic
        fun setTopGuideline(view: CameraView, i: Int) {
            ConstraintSet().run {
                clone(view.rootLayout)
                setGuidelineBegin(view.safeAreaTop.id, i)
                applyTo(view.rootLayout)
            }

        }
    }

}
