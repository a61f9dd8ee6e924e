package com.google.android.gms.internal.ads;

import java.util.Iterator;

/** Small shared helpers of the app's views and adapters. */
public final class yj1 {
    private yj1() {
    }

    /** Start of a block of the given size placed within the space: (space - size) / divisor + start. */
    public static int x(int space, int size, int divisor, int start) {
        // Integer division: space 100, size 40, divisor 2 and start 10 give 40.
        return (space - size) / divisor + start;
    }

    /** The error for an element found in a list that this build only ever keeps empty. */
    public static RuntimeException i(Iterator iterator) {
        // Calls next() to build the message, which consumes an element and throws
        // NoSuchElementException on an empty iterator.
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }

    public static String k(String prefix, int value) {
        return prefix + value;
    }
}
