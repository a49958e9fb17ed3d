package app.sprite;

/** A slot of the scene that the server sets up: its state, its steps, its origin and its text. */
public final class Slot {
    public byte id;
    public int state;
    public boolean ready;
    public boolean mask;
    /**
     * Slots start enabled; hideSlot is the only method here that clears the flag.
     */
    public boolean enabled = true;
    public int[] steps = new int[0];
    public int frame;
    public byte originKind;
    public int origin;
    public String text = "";
    public long timer;

    public Slot(byte id) {
        this.id = id;
    }

    public final void clearTimer() {
        timer = 0L;
    }

    /**
     * Resets only the run state; steps, origin, text, timer and enabled keep their values.
     */
    public final void resetSlot() {
        state = 0;
        frame = 0;
        ready = false;
        mask = false;
    }

    public final void hideSlot() {
        enabled = false;
    }

    public final void setOrigin(byte kind, int value) {
        originKind = kind;
        origin = value;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
