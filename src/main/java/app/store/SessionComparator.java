/*
 * Orders LanguageTag objects so the instance given as current, matched by reference, comes first
 * and the rest follow by rising priority.
 */
package app.store;

import app.main.LanguageTag;

import java.util.Comparator;

public final class SessionComparator implements Comparator {

    public final LanguageTag current;

    public SessionComparator(LanguageTag current) {
        this.current = current;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        final LanguageTag fir = (LanguageTag) o1;
        final LanguageTag sec = (LanguageTag) o2;

        if(fir == current)
            return -1;
        else if(sec == current)
            return 1;

        // Priorities 2 and 5 give -3, so the first tag sorts ahead.
        return fir.priority - sec.priority;
    }

}
