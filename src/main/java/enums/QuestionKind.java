package enums;

/**
 * The app's int enums (question types 1..8, saved question classes 1..3, sequence types 1..4,
 * table sort orders 1..3) are numbered from 1; this gives the 0-based ordinal of such a value.
 */
public final class QuestionKind {
    private QuestionKind() {
    }

    public static int ordinalOf(int value) {
        // Value 1 gives ordinal 0 and value 8 gives 7; 0 or less gives a negative ordinal,
        // unchecked.
        return value - 1;
    }

    public static int ordinal(int value) {
        return ordinalOf(value);
    }

    public static int toValue(int value) {
        return ordinalOf(value);
    }
}
