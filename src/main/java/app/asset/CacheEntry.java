/*
 * Final-field record pairing a signature version number, a success flag and a byte payload.
 */
package app.asset;

public final class CacheEntry {
    public final int signatureVersion;
    public final boolean success;
    public final byte[] value;

    public CacheEntry(final int signatureHashCode, final boolean success, final byte[] data) {
        this.signatureVersion = signatureHashCode;
        this.value = data;
        this.success = success;
    }
}
