/*
 * Decodes one camera preview frame in the background. The frame's NV21 bytes are compressed to
 * JPEG and decoded back as a half-size Bitmap. Its pixels become an RGB luminance source for a
 * MultiFormatReader that tries every barcode format. A found barcode reaches the listener's
 * onResponse together with the luminance matrix, and a failed decode reaches onError.
 */
package com.amazon.zxing.android.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.amazon.zxing.android.model.DecodeResult;
import com.amazon.zxing.android.model.EncodedData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class DecodeRequest extends BaseLocalRequest<DecodeResult> {

    private MultiFormatReader multiFormatReader;
    private EncodedData encodedData;

    public DecodeRequest(Context context, EncodedData encodedData,RequestListener<DecodeResult> listener) {
        super(context, listener);

        this.encodedData = encodedData;
        // The hints ask the reader to search harder, to accept all barcode formats, and to report
        // candidate points to a callback that ignores them.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        Collection<BarcodeFormat> decodeFormats = EnumSet.allOf(BarcodeFormat.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(ResultPoint dot) {
            }
        });


        multiFormatReader = new MultiFormatReader();
        // The reader is built once per request and reused by decodeWithState, so its hints are not
        // parsed again for each decode.
        multiFormatReader.setHints(hints);
    }

    @Override
    protected DecodeResult doInBackground() {
        return decode();
    }

    @Override
    protected void deliverResult(DecodeResult result) {
        // A null result means the reader threw ReaderException because no barcode was found.
        if (result == null) {
            listener.onError();
        } else {
			listener.onResponse(result);
        }
    }

    private DecodeResult decode() {
        Result rawResult = null;

        RGBLuminanceSource source = getScaledSource();
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                return null;
            } finally {
                // Reset runs on both success and failure, so the reader keeps no state from this
                // frame.
                multiFormatReader.reset();
            }
        }

        // getMatrix gives the row-major luminance bytes of the scaled image, so the stored bytes
        // match the decoded size and not the raw frame size.
        return new DecodeResult(rawResult,source.getMatrix());
    }

    private RGBLuminanceSource getScaledSource() {
        YuvImage image = new YuvImage(encodedData.getData(), ImageFormat.NV21, encodedData.getWidth(), encodedData.getHeight(), null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality 50 keeps the round trip cheap; the whole frame is kept, with no cropping.
        image.compressToJpeg(new Rect(0, 0, encodedData.getWidth(), encodedData.getHeight()), 50, baos);
        byte[] data = baos.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each side, so a 640x480 frame decodes to 320x240, which is
        // 76800 pixels.
        options.inSampleSize = 2;
        options.inPreferQualityOverSpeed = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pixels = new int[height * width];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels are already copied into the int array, so the Bitmap's memory can be freed
        // before the source is built.
        bitmap.recycle();
        return new RGBLuminanceSource(width, height, pixels);

    }
}
