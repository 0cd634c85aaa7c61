/*
 * Contract for frame analyzers that take a camera ImageProxy, a raw ByteBuffer described by an
 * ImageInfo, or a Bitmap, each together with the GraphicOverlay to draw on; stop ends processing.
 */
package com.garratro.billet.clientv2.model.vision;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.camera.core.ImageProxy;

import com.garratro.billet.clientv2.control.GraphicOverlay;

import java.nio.ByteBuffer;

public interface FrameProcessor {

    /**
     * The camera path is marked as requiring API level 19 or higher.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    void process(ImageProxy image, GraphicOverlay graphicOverlay) throws com.google.mlkit.common.MlKitException;

    void processByteBuffer(ByteBuffer data, ImageInfo imageInfo, GraphicOverlay graphicOverlay) throws com.google.mlkit.common.MlKitException;

    void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay);

    void stop();
}
