/*
 * Pairs a ZXing decode result with the luminance bytes it was decoded from; both are fixed in the
 * constructor.
 */
package com.amazon.zxing.android.model;

import com.google.zxing.Result;

public final class DecodeResult {


    private byte[] bitmap;
    private Result rawResult;

    public DecodeResult(Result rawResult, byte[] bitmap) {
        this.rawResult = rawResult;
        this.bitmap = bitmap;
    }

    public Result getRawResult() {
        return rawResult;
    }

    public byte[] getBitmap() {
        return bitmap;
    }
}
