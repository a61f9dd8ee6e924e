package util;

import java.text.BreakIterator;
import java.util.ArrayList;

public final class TextUtil {
    private TextUtil() {
    }

    /** The text split into the characters a reader sees, each as one string. */
    public static Iterable<String> tokenize(String text) {
        ArrayList<String> tokens = new ArrayList<>();
        // Character breaks keep a letter and its combining marks together as one token.
        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(text);
        int start = iterator.first();
        // Each boundary is paired with the next one. Empty text yields no tokens.
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            tokens.add(text.substring(start, end));
        }
        return tokens;
    }

    /** The form in which a letter is placed and compared: upper case. */
    public static char normalize(char c) {
        return Character.toUpperCase(c);
    }
}
