package unnamed;

public final class ErrorHandler extends KeyedNode implements r70 {
    public final int index;

    public ErrorHandler(Key key, int c) {
        super(key);
        this.index = c;
    }

    private final void logError(Context context, Throwable error) {
    }

    private final void reportError(Context context, Throwable error) {
    }

    /**
     * Returns normally without rethrowing, and neither helper above is called.
     */
    @Override
    public final void handleException(Context context, Throwable exception) {
        int i = this.index;
    }
}
