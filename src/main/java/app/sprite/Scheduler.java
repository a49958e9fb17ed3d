/*
 * Runs Runnables a given number of frames later. Each task and its due frame sit at the same index
 * of two parallel lists, and update, called once per frame, runs every task whose frame has come.
 */
package app.sprite;

import java.util.Vector;

/** Work that is to run at a later frame: each task runs when its frame comes. */
public final class Scheduler {
    private static Vector tasks = new EntryList();
    private static Vector frames = new EntryList();

    public static void schedule(Runnable task, int afterFrames) {
        tasks.addElement(task);
        frames.addElement(new Integer(MainGameCanvas.frameCounter + afterFrames));
    }

    public static void update() {
        for (int i = 0; i < tasks.size(); i++) {
            if (((Integer) frames.elementAt(i)).intValue() <= MainGameCanvas.frameCounter) {
                Runnable task = (Runnable) tasks.elementAt(i);
                // Both entries are removed and i is stepped back before run, so the lists stay
                // aligned and the element that slid into slot i is still checked; a task that run
                // schedules is appended and checked later in the same loop.
                tasks.removeElementAt(i);
                frames.removeElementAt(i);
                i--;
                task.run();
            }
        }
    }

    public static void clear() {
        tasks.removeAllElements();
        frames.removeAllElements();
    }
}
