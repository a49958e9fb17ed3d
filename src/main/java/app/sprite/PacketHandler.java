/*
 * A single-method callback that takes one StreamBuffer packet to handle.
 */
package app.sprite;

public interface PacketHandler {
	void handle(StreamBuffer packet);
}
