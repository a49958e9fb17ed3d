/*
 * Ends a session that is still running after a fixed wait. run sleeps 200 seconds and then, if the
 * owner's watch still reports running, starts a transition and flags the game as idle-timed-out.
 * It then clears the watch's running and paused flags and asks its idle check to close against the
 * deadline.
 */
package app.sprite;

final class IdleWatchdog implements Runnable
{
    private StartupTask owner;
    
    @Override
    public final void run() {
        // an interrupted wait still goes on to the check below
        try {
            Thread.sleep(200000L);
        }
        catch (InterruptedException ex) {
        }
        // Checked once, after the wait, so a watch stopped during the sleep is left alone.
        if (this.owner.watch.running) {
            try {
                // Any Exception from the transition is swallowed so that the flags below are still
                // set.
                Game.transition(this.owner.watch).begin();
            }
            catch (Exception ignored) {
            }
            Game.idleTimedOut = (" ".length() != 0);
            this.owner.watch.running = ("".length() != 0);
            this.owner.watch.paused = ("".length() != 0);
            this.owner.watch.idleCheck.closeIfIdle(this.owner.watch.deadline);
        }
    }
    
    IdleWatchdog(final StartupTask owner) {
        this.owner = owner;
    }
    
    private static String xorDecode(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = "".length();
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = "".length(); i < length; ++i) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            ++n;
        }
        return sb.toString();
    }
}
