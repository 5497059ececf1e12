/*
 * Holds fixed user-facing text as constants on a singleton that nothing needs to instantiate.
 */
package com.meltatra.bck.data.values;

/**
 * Contain global default String values
 * */
public final class StringValues {
    public static final int $stable = 0;

    public static final StringValues INSTANCE = new StringValues();

    public static final String REFRESH = "Refresh";
    private StringValues() { }
}
