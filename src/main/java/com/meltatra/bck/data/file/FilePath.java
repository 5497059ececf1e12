/*
 * Holds fixed file paths as string constants on a singleton holder.
 */
package com.meltatra.bck.data.file;

public final class FilePath {
    public static final int $stable = 0;

    public static final FilePath INSTANCE = new FilePath();

    /**
     * Relative path with no leading slash, so the base directory comes from whoever resolves it.
     */
    public static final String HOME_DATA_CACHE = "Freewd/home_data.json";

    private FilePath() { }
}
