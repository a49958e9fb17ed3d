/*
 * Declares the callbacks for an incoming packet, two kinds of disconnect and a locked flag.
 */
package app.sprite;

public interface ConnectionListener {
    void onDisconnect(boolean report);

    void handle(StreamBuffer packet);

    void onEarlyDisconnect(boolean report);

    void setLocked(boolean locked);
}
