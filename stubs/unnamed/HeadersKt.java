/*
 * Stand-in for okhttp's internal header helpers: a lenient add, which takes an empty name and
 * trims the value (Headers.Builder.addLenient, internal to okhttp).
 */
package unnamed;

public final class HeadersKt {
    private HeadersKt() { }

    public static HeadersBuilder g(HeadersBuilder builder, String name, String value) {
        builder.builder.addLenient$okhttp(name, value);
        return builder;
    }
}
