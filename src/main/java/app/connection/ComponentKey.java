/*
 * Immutable key for a component, holding a package name, a fixed base package and a boolean flag;
 * connection supervision uses it to look up entries in connectionStates and as the object of its
 * handler messages.
 */
package app.connection;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * Uniquely identifies a component by name, base package, and a flag.
 */
public final class ComponentKey {
    public final String packageName;
    public final boolean external;
    public final String basePackage;

    /**
     * An empty or null package name throws IllegalArgumentException, so packageName is never empty
     * once constructed.
     */
    public ComponentKey(String pkg, boolean out) {
        if (TextUtils.isEmpty(pkg)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        this.packageName = pkg;
        if (TextUtils.isEmpty("com.google.android.gms")) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        this.basePackage = "com.google.android.gms";
        this.external = out;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) that;
        // Keys are equal when package names, base packages and flags match; hashCode hashes those
        // same fields plus fixed constants, so equal keys always share a hash.
        return LetterClickListener.equal(this.packageName, other.packageName)
                && LetterClickListener.equal(this.basePackage, other.basePackage)
                && LetterClickListener.equal(null, null)
                && this.external == other.external;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = {this.packageName, this.basePackage, null, 4225, this.external};
        return Arrays.hashCode(objArr);
    }

    @Override
    public final String toString() {
        String str = this.packageName;
        if (str == null) {
            LetterClickListener.checkNotNull(null);
            throw null;
        }
        return str;
    }
}
