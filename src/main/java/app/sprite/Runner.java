package app.sprite;

/** A companion of the player that the server moves. */
public final class Runner extends Mover {
}
