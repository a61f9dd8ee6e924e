/*
 * Shared static state: a menu-animation switch, on by default, and a weak-keyed cache.
 */
package app.main;

import java.util.WeakHashMap;

public abstract class SoundSettings {
    public static boolean menuAnimations = true;
    public static final WeakHashMap cache = new WeakHashMap<>();
}
