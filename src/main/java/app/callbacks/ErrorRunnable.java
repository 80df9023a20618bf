package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.context.ActivityHolder;

/**
 * Shows an error's message to the user and logs the error; posted to the UI thread.
 */
public final class ErrorRunnable implements Runnable {
    public final String message;
    public final Throwable error;

    public ErrorRunnable(String message, Throwable error) {
        this.message = message;
        this.error = error;
    }

    @Override
    public void run() {
        Log.e("ErrorRunnable", message, error);
        Toast.makeText(ActivityHolder.getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
