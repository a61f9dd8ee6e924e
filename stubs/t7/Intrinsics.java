// Stand-in for Kotlin's Intrinsics: d = checkNotNullExpressionValue.
package t7;

public class Intrinsics {
    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
