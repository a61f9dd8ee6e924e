/*
 * A character range with its styles and a flag for metric-affecting styles.
 */
package app.views;

import android.text.style.CharacterStyle;

public final class StyledRun implements Comparable {
    public final int start;
    public final int end;
    public boolean metricAffecting;

    public CharacterStyle[] styles;

    public StyledRun(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final int compareTo(Object another) {
        if (another == null) {
            return 1;
        }
        // Orders runs by start alone, so runs with equal starts compare equal whatever their ends;
        // any run sorts after null.
        return start - ((StyledRun) another).start;
    }
}
