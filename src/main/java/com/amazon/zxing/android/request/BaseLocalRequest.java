/*
 * Runs the subclass's doInBackground on an AsyncTask worker thread, then passes its return value
 * to deliverResult on the main thread through onPostExecute.
 */
package com.amazon.zxing.android.request;

import android.content.Context;
import android.os.AsyncTask;

public abstract class BaseLocalRequest<T> extends BaseRequest<T> {

    public BaseLocalRequest(Context context, RequestListener<T> responseListener) {
        super(context, responseListener);
    }

    protected abstract T doInBackground();

    protected abstract void deliverResult(T result);

    private void init() {
        localTask = new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... params) {
                return BaseLocalRequest.this.doInBackground();
            }

            @Override
            protected void onPostExecute(T t) {
                deliverResult(t);
            }
        };
    }

    @Override
    public final void start() {
        // A new task is built on every start because an AsyncTask can execute only once.
        init();
        localTask.execute();
    }

    @Override
    public final void cancel() {
        // Passing false lets a running doInBackground finish; a cancelled task calls onCancelled
        // instead of onPostExecute, so deliverResult is skipped.
        localTask.cancel(false);
    }
}
