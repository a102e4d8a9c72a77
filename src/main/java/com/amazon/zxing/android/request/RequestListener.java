/*
 * Callbacks for a request's outcome; onStart is an optional no-op.
 */
package com.amazon.zxing.android.request;

public abstract class RequestListener<T> {

    public void onStart() {

    }

    public abstract void onError();

    public abstract void onResponse(T response);
}
