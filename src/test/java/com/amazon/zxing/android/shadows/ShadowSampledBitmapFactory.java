// Stands in for BitmapFactory.decodeByteArray with options: Robolectric 4.18.1's default (legacy)
// BitmapFactory ignores inSampleSize (it crops instead of shrinking), and its native graphics mode has no
// Linux Arm library. The image is decoded with javax.imageio, keeping every inSampleSize-th pixel.
package com.amazon.zxing.android.shadows;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

@Implements(BitmapFactory.class)
public class ShadowSampledBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeByteArray(byte[] data, int offset, int length, BitmapFactory.Options opts) {
        // A null Options or an inSampleSize of 0 or 1 means full size; any larger value is used as
        // it is, whereas Android rounds it down to a power of two, so 3 keeps every third pixel
        // here.
        int sampleSize = opts != null && opts.inSampleSize > 1 ? opts.inSampleSize : 1;
        // The stream covers only the length bytes from offset onward, as decodeByteArray reads
        // them.
        try (ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(data, offset, length))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
            // When no ImageIO reader recognises the bytes, the answer is null.
            if (!readers.hasNext()) {
                return null;
            }
            ImageReader reader = readers.next();
            reader.setInput(input);
            ImageReadParam param = reader.getDefaultReadParam();
            // Zero offsets start sampling at the first row and column, so output pixel (i, j) is
            // source pixel (i*n, j*n): a 320x240 JPEG with n = 2 comes back as 160x120.
            param.setSourceSubsampling(sampleSize, sampleSize, 0, 0);
            BufferedImage image = reader.read(0, param);
            reader.dispose();
            int width = image.getWidth();
            int height = image.getHeight();
            // Packed ARGB ints row by row with a scan width equal to width, the layout
            // createBitmap reads for ARGB_8888.
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (IOException e) {
            // BitmapFactory answers null for data it cannot decode.
            return null;
        }
    }
}
