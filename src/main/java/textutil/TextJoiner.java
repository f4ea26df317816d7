package textutil;

/**
 * Joins two pieces of text, e.g. a file name and its extension.
 */
public final class TextJoiner {
    public static String concat(String first, String second) {
        // Plain concatenation; the dot goes on one side, e.g. "pic" + ".png".
        return first + second;
    }
}
