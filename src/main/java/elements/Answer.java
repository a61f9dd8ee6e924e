package elements;

import android.content.Context;

/**
 * One element of a data set. Its fields are read by key: "name" (string resource), "symbol",
 * "number" and "info1" (the electron configuration, a string resource).
 */
public final class Answer {
    public final int id;
    // saved to JSON in place of the entry and read back with ElementDatabase.findById
    public final int key;
    public final int number;
    public final String symbol;
    public final int nameRes;
    public final int group;
    public final int period;
    public final int configRes;
    public final int category;

    /** The data rows also give each element's block and mass, which nothing reads. */
    public Answer(int id, int number, String symbol, int nameRes, int group, int period, String block,
            double mass, int configRes, int category) {
        this.id = id;
        // key always equals id, so finding an element by its saved key gives the same element as
        // by its id.
        this.key = id;
        this.number = number;
        this.symbol = symbol;
        this.nameRes = nameRes;
        this.group = group;
        this.period = period;
        this.configRes = configRes;
        this.category = category;
    }

    /**
     * Kind of the field: 0 a string resource, 6 a text value, 7 a number shown as text, -1 none.
     */
    public int kind(String field) {
        // A null field throws NullPointerException here, as in resId and lookup; an unknown field
        // gives -1.
        switch (field) {
            case "name":
            case "info1":
                // Both fields are string resources, so their text comes from resId and never from
                // lookup.
                return 0;
            case "symbol":
                return 6;
            case "number":
                return 7;
            default:
                return -1;
        }
    }

    /** Resource id of the field, 0 when it has none. */
    public int resId(String field) {
        switch (field) {
            case "name":
                return nameRes;
            case "info1":
                return configRes;
            default:
                return 0;
        }
    }

    /** Value of a field that is no resource, null when it has none. */
    public Object lookup(String field) {
        switch (field) {
            case "symbol":
                return symbol;
            case "number":
                // Boxed so text() can call toString on it: number 8 shows as "8".
                return Integer.valueOf(number);
            default:
                return null;
        }
    }

    /** Text of the field; an empty text when it has none. */
    public CharSequence text(Context context, String field) {
        int res = resId(field);
        // A resource id of 0 means "no resource", so only fields with none fall through to lookup;
        // a field unknown to both gives "".
        if (res != 0) {
            return context.getText(res);
        }
        Object value = lookup(field);
        return value == null ? "" : value.toString();
    }

    // the same accessors under the names other callers use
    public int rank(String field) { return kind(field); }
    public int getKind(String field) { return kind(field); }
    public int getType(String field) { return kind(field); }
    public int getFieldType(String field) { return kind(field); }
    public int countFor(String field) { return resId(field); }
    public int getResId(String field) { return resId(field); }
    public int getResourceId(String field) { return resId(field); }
    public int getImageResource(String field) { return resId(field); }
    public int getImagePath(String field) { return resId(field); }
    public int getImage(String field) { return resId(field); }
    public Object valueFor(String field) { return lookup(field); }
    public Object getValue(String field) { return lookup(field); }
    public CharSequence getText(Context context, String field) { return text(context, field); }
    public CharSequence getValue(Context context, String field) { return text(context, field); }
    public CharSequence formatText(Context context, String field) { return text(context, field); }
}
