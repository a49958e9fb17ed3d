package app.sprite;

import java.util.Vector;

/** Key and touch events that wait to be handled. */
public final class EventQueue {
    /**
     * Shared static queues, one of each for the whole program.
     */
    public static Vector keyEvents = new EntryList();
    public static Vector touchEvents = new EntryList();
}
