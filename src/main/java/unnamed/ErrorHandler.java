/*
 * Coroutine exception handler, keyed by a Key, that logs each uncaught exception with Android's
 * error log and puts its index in the message so that several handlers can be told apart.
 */
package unnamed;

import android.util.Log;

public final class ErrorHandler extends KeyedNode implements ExceptionHandler {
    public final int index;

    public ErrorHandler(Key key, int c) {
        super(key);
        this.index = c;
    }

    private final void logError(Context context, Throwable error) {
        Log.e("ErrorHandler", "Uncaught coroutine exception (handler " + index + ")", error);
    }

    private final void reportError(Context context, Throwable error) {
    }

    /**
     * Logs the exception and returns normally without rethrowing.
     */
    @Override
    public final void handleException(Context context, Throwable exception) {
        logError(context, exception);
    }
}
