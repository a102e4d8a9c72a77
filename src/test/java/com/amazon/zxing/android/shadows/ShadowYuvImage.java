// Stands in for YuvImage's native JPEG encoder, which Robolectric 4.18.1 does not shadow (compressToJpeg
// writes nothing there): it turns the NV21 frame into a real JPEG with javax.imageio.
package com.amazon.zxing.android.shadows;

import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

@Implements(YuvImage.class)
public class ShadowYuvImage {

    /**
     * The YuvImage being compressed; its constructor has already stored the bytes, size and
     * strides read below.
     */
    @RealObject
    private YuvImage realImage;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        byte[] yuv = realImage.getYuvData();
        int[] strides = realImage.getStrides();
        // Chroma starts after height rows of the Y plane: byte 76800 for a 320x240 frame with a
        // stride of 320.
        int chromaStart = realImage.getHeight() * strides[0];
        BufferedImage image = new BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_INT_RGB);
        for (int y = rectangle.top; y < rectangle.bottom; y++) {
            for (int x = rectangle.left; x < rectangle.right; x++) {
                // NV21: a full Y plane, then one V,U pair for each 2x2 block.
                int chroma = chromaStart + (y / 2) * strides[1] + (x & ~1);
                int luma = yuv[y * strides[0] + x] & 0xFF;
                int v = (yuv[chroma] & 0xFF) - 128;
                int u = (yuv[chroma + 1] & 0xFF) - 128;
                // These coefficients turn full-range YCbCr into RGB; clamp rounds each channel and
                // limits it to 0..255.
                int r = clamp(luma + 1.402 * v);
                int g = clamp(luma - 0.344 * u - 0.714 * v);
                int b = clamp(luma + 1.772 * u);
                // Coordinates are made relative to the rectangle, so the JPEG has the rectangle's
                // size, not the frame's.
                image.setRGB(x - rectangle.left, y - rectangle.top, (r << 16) | (g << 8) | b);
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // Android's quality runs 0..100 and ImageIO's runs 0 to 1, so 90 becomes 0.9.
        param.setCompressionQuality(quality / 100f);
        try (ImageOutputStream output = ImageIO.createImageOutputStream(stream)) {
            writer.setOutput(output);
            writer.write(null, new IIOImage(image, null, null), param);
            return true;
        } catch (IOException e) {
            // A write failure is reported as false rather than thrown.
            return false;
        } finally {
            writer.dispose();
        }
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
