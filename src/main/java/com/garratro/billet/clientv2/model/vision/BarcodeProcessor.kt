/*
 * Turns each of the three FrameProcessor inputs into an InputImage and passes it to detect, which
 * runs the subclass's detectInImage. The busy flag lets only one detection run at a time, and
 * stopped turns every later input away. Success and failure callbacks run through a
 * ShutdownExecutor over the main thread. The completion listener is registered without that
 * executor: it clears busy and, for camera frames, closes the ImageProxy.
 */
package com.garratro.billet.clientv2.model.vision

import android.graphics.Bitmap
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import com.garratro.billet.clientv2.control.GraphicOverlay
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer

/**
 * Runs one ML Kit detector over camera frames, bitmaps or NV21 buffers. A frame that arrives while
 * the previous one is still being detected is dropped. Results reach the subclass on the main
 * thread, on a cleared overlay, until stop is called.
 */
abstract class BarcodeProcessor<T> : FrameProcessor {

    private val executor = ShutdownExecutor(TaskExecutors.MAIN_THREAD)

    @Volatile
    private var stopped = false

    @Volatile
    private var busy = false

    protected abstract fun detectInImage(image: InputImage): Task<T>

    protected abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay)

    protected abstract fun onFailure(e: Exception)

    @OptIn(ExperimentalGetImage::class)
    override fun process(image: ImageProxy, graphicOverlay: GraphicOverlay) {
        val mediaImage = image.image
        // A dropped frame still has to be closed, because CameraX holds back further frames while
        // an ImageProxy stays open.
        if (stopped || busy || mediaImage == null) {
            image.close()
            return
        }
        // The proxy is closed only when detection completes, since the InputImage reads from the
        // media image that the proxy still owns.
        detect(InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees), graphicOverlay) { image.close() }
    }

    override fun processByteBuffer(data: ByteBuffer, imageInfo: ImageInfo, graphicOverlay: GraphicOverlay) {
        // Nothing needs closing on this path or the bitmap path, so a skipped buffer is simply
        // ignored.
        if (stopped || busy) {
            return
        }
        detect(
            InputImage.fromByteBuffer(data, imageInfo.width, imageInfo.height, imageInfo.rotation, InputImage.IMAGE_FORMAT_NV21),
            graphicOverlay,
        ) {}
    }

    override fun processBitmap(bitmap: Bitmap, graphicOverlay: GraphicOverlay) {
        if (stopped || busy) {
            return
        }
        // Rotation 0 means the bitmap is taken as already upright.
        detect(InputImage.fromBitmap(bitmap, 0), graphicOverlay) {}
    }

    private fun detect(input: InputImage, graphicOverlay: GraphicOverlay, done: () -> Unit) {
        // Set before the task starts, so frames that arrive during detection hit the busy check
        // and are dropped.
        busy = true
        detectInImage(input)
            .addOnSuccessListener(executor) { results ->
                graphicOverlay.clear()
                onSuccess(results, graphicOverlay)
                graphicOverlay.postInvalidate()
            }
            .addOnFailureListener(executor) { e ->
                graphicOverlay.clear()
                graphicOverlay.postInvalidate()
                onFailure(e)
            }
            .addOnCompleteListener {
                busy = false
                done()
            }
    }

    override fun stop() {
        // Set before the executor is shut down, so new inputs are refused from this point on.
        stopped = true
        executor.shutdown()
    }
}
