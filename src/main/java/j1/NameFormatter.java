package j1;

/**
 * Builds resource names such as "star_2" from a prefix and a number.
 */
public final class NameFormatter {
    public static String format(String prefix, int number) {
        // No separator is added: "star_" and 2 give "star_2".
        return prefix + number;
    }
}
