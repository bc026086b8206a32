/*
 * Tells a connection's owner that its client has finished connecting.
 */
package dispatch;

public interface ConnectionCallback {
    void onConnected();
}
