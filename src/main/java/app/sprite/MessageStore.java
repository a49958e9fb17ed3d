package app.sprite;

import java.util.Vector;

/**
 * The store of the chat and request lines of the session: the lines received, whether new ones
 * wait, the icon that shows it and the width of the message panel.
 */
public final class MessageStore {
    public Vector lines = new EntryList();
    /** Set while requests and chat lines are taken. */
    public boolean enabled = true;
    /** Set while the selection keys are locked. */
    public boolean locked;
    /** Set while an unread line waits. */
    public boolean unread;
    public int width = 176;
    public int iconFrame;

    /** Keeps a received line; a new one marks the store as unread. */
    public final void register(LineEntry entry) {
        lines.addElement(entry);
        // Keeps at most 20 lines; adding the 21st drops the oldest one at index 0.
        if (lines.size() > 20) {
            lines.removeElementAt(0);
        }
        unread = true;
    }

    public final void markRead() {
        unread = false;
    }

    public final void refreshIcon() {
        // Frame 1 while a line is unread, frame 0 otherwise; call this after register or markRead.
        iconFrame = unread ? 1 : 0;
    }

    /** The draw depth of a bag slot: slots are drawn in their level order. */
    public final int drawDepth(Cell cell) {
        // Kind is read as an unsigned 0 to 255; for example, level 2 with kind 5 gives 25.
        return cell.level * 10 + (cell.kind & 0xFF);
    }
}
