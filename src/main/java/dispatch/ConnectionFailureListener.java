/*
 * Tells a connection's owner that its client could not connect.
 */
package dispatch;

public interface ConnectionFailureListener {
    void onConnectionFailed();
}
