package app.sprite;

/** The animations of the game screen that run each frame. */
public final class Animations {
    public static void update() {
        for (int i = 0; i < Animation.all.size(); i++) {
            Object o = Animation.all.elementAt(i);
            if (o instanceof Creature && o != Creature.held) {
                ((Creature) o).items = ((Creature) o).items;
            }
        }
        // The scene frame advances once per call, after the list is walked.
        Scene.advanceFrame();
    }
}
