/*
 * Runs DecodeRequest end to end on synthetic 320x240 NV21 frames: decode builds the frame, starts
 * the request, waits for its background task and then idles the main looper, so the listener's
 * calls have filled responses or errors before the asserts. A QR code drawn into the Y plane must
 * give one response with its text and a half-size luminance image; a flat frame must give one
 * error and no response.
 */
package com.amazon.zxing.android.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazon.zxing.android.model.DecodeResult;
import com.amazon.zxing.android.model.EncodedData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DecodeRequestTest {

    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;

    private final List<DecodeResult> responses = new ArrayList<>();
    private int errors;

    /**
     * Runs a DecodeRequest on an NV21 frame with the given Y plane and grey chroma, and delivers its result.
     */
    private void decode(byte[] luma) throws Exception {
        // NV21 holds width*height luma bytes plus half as many chroma bytes: 76800 + 38400 =
        // 115200 here, and copyOf zero-fills everything past the luma.
        byte[] nv21 = Arrays.copyOf(luma, WIDTH * HEIGHT * 3 / 2);
        // Chroma 128 means zero colour once the 128 offset is removed, so the frame is grey and
        // only the Y plane carries the picture.
        Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
        DecodeRequest request = new DecodeRequest(RuntimeEnvironment.getApplication(),
                new EncodedData(nv21, WIDTH, HEIGHT), new RequestListener<DecodeResult>() {
                    @Override
                    public void onError() {
                        errors++;
                    }

                    @Override
                    public void onResponse(DecodeResult response) {
                        responses.add(response);
                    }
                });
        request.start();
        request.localTask.get(30, TimeUnit.SECONDS);
        // Runs any work the request left queued on the main looper before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void qrCodeReachesOnResponseWithHalfSizeLuminance() throws Exception {
        BitMatrix code = new QRCodeWriter().encode("frame 42", BarcodeFormat.QR_CODE, WIDTH, HEIGHT);
        byte[] luma = new byte[WIDTH * HEIGHT];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                luma[y * WIDTH + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }

        decode(luma);

        assertEquals(0, errors);
        assertEquals(1, responses.size());
        assertEquals("frame 42", responses.get(0).getRawResult().getText());
        byte[] half = responses.get(0).getBitmap();
        // One byte per pixel at half size: 160 * 120 = 19200.
        assertEquals((WIDTH / 2) * (HEIGHT / 2), half.length);
        // The quiet zone's corner is white; just inside the finder pattern's corner, at half scale, is black.
        int[] corner = code.getTopLeftOnBit();
        assertTrue((half[0] & 0xFF) > 200);
        // Row corner[1]/2 + 1 and column corner[0]/2 + 1 of the 160-wide image are one pixel
        // inside the scaled finder pattern.
        assertTrue((half[(corner[1] / 2 + 1) * (WIDTH / 2) + corner[0] / 2 + 1] & 0xFF) < 100);
    }

    @Test
    public void frameWithoutCodeReachesOnErrorOnly() throws Exception {
        byte[] luma = new byte[WIDTH * HEIGHT];
        Arrays.fill(luma, (byte) 200);

        decode(luma);

        assertEquals(1, errors);
        assertTrue(responses.isEmpty());
    }
}
