// Stand-in for Google Play services' Task: an already finished result or failure.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Throws the failure if it is of the given type, otherwise wraps it; else returns the result. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception != null) {
            if (exceptionType.isInstance(exception)) throw exceptionType.cast(exception);
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** Runs the listener on the main thread once the task has succeeded. */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception == null) new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }

    /** Runs the listener on the main thread once the task has failed. */
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
        return this;
    }
}
