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
        if (this.owner.attach.running) {
            try {
                Game.transition(this.owner.attach).begin();
            }
            catch (Exception ex2) {
            }
            Game.idleTimedOut = (" ".length() != 0);
            this.owner.attach.running = ("".length() != 0);
            this.owner.attach.paused = ("".length() != 0);
            this.owner.attach.timer.restart(this.owner.attach.deadline);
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
