// Stand-in for Play services' Preconditions (obfuscated app.connection.u_2): g = checkState.
package app.connection;

public final class u_2 {
    public static void g(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
