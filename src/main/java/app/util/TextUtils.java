package app.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Text related helper methods.
 */
public final class TextUtils {

    /**
     * Append both strings to the builder and return the builder's full contents.
     */
    public static String concat(StringBuilder builder, String left, String right) {
        // The builder is not cleared first, so its earlier contents stay in the result: holding
        // "a", with "b" and "c" this returns "abc".
        builder.append(left);
        builder.append(right);
        return builder.toString();
    }

    /**
     * Create a StringBuilder preloaded with the provided base string.
     */
    public static StringBuilder createBuilder(String value) {
        StringBuilder builder = new StringBuilder();
        builder.append(value);
        return builder;
    }

    /**
     * Throw a NullPointerException built from the given name when the value is zero.
     */
    public static void requireNonNull(int value, String message) {
        // Any nonzero value returns without effect.
        if (value == 0) {
            // Builds the message from the name, trims Intrinsics from the stack trace and throws.
            Intrinsics.checkNotNullParameter(null, message);
        }
    }
}
