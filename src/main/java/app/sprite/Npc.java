package app.sprite;

/** A scripted character, as the server messages name it. */
public final class Npc extends MelodyPlayer {
    public final void attack(byte pattern, short x, short y, Actor[] actors, int[] animations) {
        start(pattern, x, y, actors, animations);
    }

    public final void setValue(int id) {
        bind(id);
    }
}
