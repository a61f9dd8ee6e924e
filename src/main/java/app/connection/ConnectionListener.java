/*
 * Listener contract with one method for a connection and one for a suspension with an integer
 * cause.
 */
package app.connection;

public interface ConnectionListener {
    public void onConnected();
    public void onConnectionSuspended(int cause);
}
