/*
 * Base for requests run off the main thread: it keeps the application context and the listener to
 * notify, plus the AsyncTask that subclasses create in start and stop in cancel.
 */
package com.amazon.zxing.android.request;

import android.content.Context;
import android.os.AsyncTask;

public abstract class BaseRequest<T> {

    protected Context context;
    protected RequestListener<T> listener;
    protected AsyncTask<Void, Void, T> localTask;

    public BaseRequest(Context context, RequestListener<T> listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public abstract void start();

    public abstract void cancel();
}
