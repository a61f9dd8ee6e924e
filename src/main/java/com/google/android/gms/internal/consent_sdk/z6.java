/*
 * Encodes a Java string into a caller-supplied byte array as UTF-8, and separately computes how
 * many bytes that encoding needs. Both methods copy or count a leading run of ASCII characters
 * first, then switch to a general per-character loop. Unpaired surrogates raise y6_2, and running
 * out of room in the buffer raises ArrayIndexOutOfBoundsException. A caller can call b first to
 * size a buffer, then call a to fill it.
 */
package com.google.android.gms.internal.consent_sdk;

public abstract class z6 {
    static {
        // Forces initialization of i5.
        if (x6_2.e && x6_2.d) {
            int ignored = i5.a;
        }
    }

    // Encodes text as UTF-8 into out, starting at offset; returns the position after the last written byte.
    public static int a(String text, byte[] out, int offset, int length) {
        int textLength = text.length();
        int index = 0;
        int limit;
        // Leading ASCII characters are copied directly.
        while (true) {
            // limit is the exclusive end of the writable room, offset + length, and the second
            // loop needs it. It is set before the exit checks so that it also holds when the text
            // is empty.
            limit = offset + length;
            if (index >= textLength) {
                break;
            }
            int position = index + offset;
            if (position >= limit) {
                break;
            }
            char ch = text.charAt(index);
            if (ch >= '\u0080') {
                break;
            }
            out[position] = (byte) ch;
            index++;
        }
        // When every character was ASCII and fitted, the end position is returned directly. For
        // example, "abc" written at offset 5 returns 8.
        if (index == textLength) {
            return offset + textLength;
        }
        int position = offset + index;
        for (; index < textLength; index++) {
            char ch = text.charAt(index);
            // An ASCII character with no room left fails this test and the next one, and ends in
            // the else branch, which throws ArrayIndexOutOfBoundsException.
            if (ch < '\u0080' && position < limit) {
                out[position] = (byte) ch;
                position++;
            } else if (ch < '\u0800' && position <= limit - 2) {
                // Casting to byte keeps the low eight bits, so 0x3c0 acts as the 0xC0 lead marker.
                // For example, 'é' (0xE9) becomes 0xC3 0xA9.
                out[position] = (byte) (ch >>> 6 | 0x3c0);
                out[position + 1] = (byte) (ch & 0x3f | 0x80);
                position += 2;
            } else {
                // Reached for surrogates, or when fewer than three bytes remain. A non-surrogate
                // can never also pass the four-byte room check that follows.
                if (ch >= '\ud800' && ch <= '\udfff' || position > limit - 3) {
                    if (position <= limit - 4) {
                        int next = index + 1;
                        if (next != text.length()) {
                            char low = text.charAt(next);
                            if (Character.isSurrogatePair(ch, low)) {
                                int codePoint = Character.toCodePoint(ch, low);
                                // For example, U+1F600 is written as 0xF0 0x9F 0x98 0x80.
                                out[position] = (byte) (codePoint >>> 18 | 0xf0);
                                out[position + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                out[position + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                out[position + 3] = (byte) (codePoint & 0x3f | 0x80);
                                position += 4;
                                // Setting index to next, followed by the loop's index++, skips the
                                // low surrogate that has just been consumed.
                                index = next;
                                continue;
                            }
                            index = next;
                        }
                        throw new y6_2(index - 1, textLength);
                    }
                    // With fewer than four bytes left, a lone surrogate is still reported as y6_2
                    // rather than as a lack of space.
                    if (ch >= '\ud800' && ch <= '\udfff') {
                        int next = index + 1;
                        if (next == text.length() || !Character.isSurrogatePair(ch, text.charAt(next))) {
                            throw new y6_2(index, textLength);
                        }
                    }
                    throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                }
                // 0x1e0 truncates to the 0xE0 lead marker. For example, '€' (0x20AC) becomes 0xE2
                // 0x82 0xAC.
                out[position] = (byte) (ch >>> 12 | 0x1e0);
                out[position + 1] = (byte) (ch >>> 6 & 0x3f | 0x80);
                out[position + 2] = (byte) (ch & 0x3f | 0x80);
                position += 3;
            }
        }
        return position;
    }

    // Returns the number of bytes needed to encode text as UTF-8.
    public static int b(String text) {
        int length = text.length();
        int extra = 0;
        int index;
        // Leading ASCII characters are only skipped here, because starting utf8Length at length
        // already counts one byte for each character.
        for (index = 0; index < length && text.charAt(index) < '\u0080'; index++) {}
        int utf8Length = length;
        while (index < length) {
            char ch = text.charAt(index);
            if (ch < '\u0800') {
                // (127 - ch) >>> 31 is 1 for ch of 128 or more and 0 for ASCII. For example, 'é'
                // gives 127 - 233 = -106, whose sign bit adds 1.
                utf8Length += (127 - ch) >>> 31;
                index++;
                continue;
            }
            // The first character at 0x800 or above hands the rest of the text to this inner loop,
            // which adds 2 for each such character. The outer loop then exits through the break.
            int fullLength = text.length();
            for (; index < fullLength; index++) {
                char c = text.charAt(index);
                if (c < '\u0800') {
                    extra += (127 - c) >>> 31;
                } else {
                    extra += 2;
                    if (c >= '\ud800' && c <= '\udfff') {
                        // codePointAt returns a lone surrogate unchanged, so a value below 65536
                        // means the surrogate is unpaired. A valid pair counts 2 extra and skips
                        // its low half, giving 4 bytes for the two chars.
                        if (Character.codePointAt(text, index) < 65536) {
                            throw new y6_2(index, fullLength);
                        }
                        index++;
                    }
                }
            }
            utf8Length += extra;
            break;
        }
        // A count smaller than the character count means the int wrapped, and adding 2^32 shows
        // the true size. For example, "aé€" counts 3 + 1 + 2 = 6.
        if (utf8Length < length) {
            String message = "UTF-8 length does not fit in int: " + (utf8Length + 4294967296L);
            throw new IllegalArgumentException(message);
        }
        return utf8Length;
    }
}
