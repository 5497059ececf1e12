package unnamed

import android.util.Log

/**
 * The app's handler of uncaught exceptions: logs the crash, then hands it on to the handler that
 * was in place before the app's first one.
 */
class CrashHandler : Thread.UncaughtExceptionHandler {
    private val previous: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler().let { if (it is CrashHandler) it.previous else it }

    override fun uncaughtException(thread: Thread, error: Throwable) {
        Log.e("CrashHandler", "Uncaught exception in ${thread.name}", error)
        previous?.uncaughtException(thread, error)
    }
}
