/*
 * Carries one camera frame's bytes with its width and height to DecodeRequest; the constructor
 * keeps the caller's array itself, so later writes to it show through.
 */
package com.amazon.zxing.android.model;

/**
 * One NV21 camera frame with its size in pixels.
 */
public final class EncodedData {


    private byte[] data;
    private int width;
    private int height;

    public EncodedData(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
