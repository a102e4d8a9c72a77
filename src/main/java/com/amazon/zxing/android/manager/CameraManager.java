package com.amazon.zxing.android.manager;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.amazon.zxing.android.model.OpenCamera;

import java.io.IOException;

/**
 * This object wraps the Camera service object and expects to be the only one talking to it. The implementation
 * encapsulates the steps needed to take preview-sized images, which are used for both preview and decoding.
 */
public final class CameraManager {
    /**
     * Single shared instance, created lazily in getInstance under the class lock.
     */
    private static CameraManager instance;
    private final CameraConfigurationManager configManager;
    private OpenCamera camera;
    private AutoFocusManager autoFocusManager;
    private boolean initialized;
    private boolean previewing;
    private int requestedFramingRectWidth;
    private int requestedFramingRectHeight;

    /**
     * Every call after the first returns the same instance and ignores the context passed in.
     */
    public static synchronized CameraManager getInstance(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
        return instance;
    }

    /**
     * Preconditions: a camera service must exist on device
     */
    private CameraManager(Context context) {
        // Holds only the application context, so the long-lived singleton does not keep an
        // activity alive.
        this.configManager = new CameraConfigurationManager(context.getApplicationContext());
    }


    public CameraConfigurationManager getConfigManager() {
        return configManager;
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     *
     * @param holder The surface object which the camera will draw preview frames into.
     * @throws IOException Indicates the camera driver failed to open.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An already open camera is reused; a new one is opened only when the field is null.
        OpenCamera theCamera = camera;
        if (theCamera == null) {
            camera = open();
            theCamera = camera;
            if (theCamera == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
        }

        // Camera parameters are read once per manager; closeDriver does not clear this flag, so a
        // reopened camera is not re-read.
        if (!initialized) {
            initialized = true;
            configManager.initFromCameraParameters(theCamera);

            if (requestedFramingRectWidth > 0 && requestedFramingRectHeight > 0) {
                setManualFramingRect(requestedFramingRectWidth, requestedFramingRectHeight);
                requestedFramingRectWidth = 0;
                requestedFramingRectHeight = 0;
            }
        }


        Camera cameraObject = theCamera.getCamera();
        try {
            configManager.setDesiredCameraParameters(theCamera);
        } catch (RuntimeException re) {
            // Parameters the driver rejects are ignored
        }
        // The display surface has to be attached before startPreview below.
        cameraObject.setPreviewDisplay(holder);

        // The previewing flag keeps a repeated openDriver call from restarting preview or creating
        // a second AutoFocusManager.
        if (theCamera != null && !previewing) {
            theCamera.getCamera().startPreview();
            previewing = true;
            autoFocusManager = new AutoFocusManager(theCamera.getCamera());
        }

    }

    /**
     * @return whether the camera driver is open
     */
    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Closes the camera driver if still in use.
     */
    public synchronized void closeDriver() {
        // Preview and autofocus are stopped before the camera is released.
        stopPreview();
        if (camera != null) {
            // Clears any pending one-shot callback so no frame arrives after release.
            camera.getCamera().setOneShotPreviewCallback(null);
            camera.getCamera().release();
            camera = null;
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public synchronized void stopPreview() {

        // Autofocus is stopped first, while the camera is still previewing.
        if (autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }
        if (camera != null && previewing) {
            camera.getCamera().stopPreview();
            previewing = false;
        }
    }

    /**
     * Requests a single preview frame, delivered to the given callback.
     *
     * @param previewCallback The callback to which camera frames are delivered.
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback previewCallback) {
        OpenCamera theCamera = camera;
        // Requests made while not previewing are silently dropped.
        if (theCamera != null && previewing) {
            theCamera.getCamera().setOneShotPreviewCallback(previewCallback);
        }
    }


    /**
     * Takes effect only before initialization; the size is stored for openDriver to consume, and
     * later calls are ignored.
     */
    public synchronized void setManualFramingRect(int width, int height) {
        if (!initialized) {
            requestedFramingRectWidth = width;
            requestedFramingRectHeight = height;
        }
    }


    /**
     * Opens the first back-facing camera. Returns null when the device has no cameras, none faces
     * back, or Camera.open returns null.
     */
    private static OpenCamera open() {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }
        int index = 0;
        while (index < numCameras) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
            index++;
        }

        Camera camera = null;
        Camera.CameraInfo cameraInfo = null;
        // The index equals numCameras when the loop found no back-facing camera, so nothing is
        // opened.
        if (index < numCameras) {
            camera = Camera.open(index);
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
        }

        return camera == null ? null : new OpenCamera(camera, cameraInfo.orientation);
    }

}
