package client;

/**
 * Settings the manager passes to every client it builds; none are needed yet.
 */
public final class ClientConfig {
}
