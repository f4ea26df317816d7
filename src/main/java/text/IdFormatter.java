package text;

/**
 * Builds view ids and preference keys such as "colorHist3" from a prefix and a number.
 */
public final class IdFormatter {
    public static String format(String prefix, int number) {
        // No separator: ("colorHist", 3) gives "colorHist3".
        return prefix + number;
    }
}
