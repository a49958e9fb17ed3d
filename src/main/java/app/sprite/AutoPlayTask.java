package app.sprite;

/**
 * The auto mode of the prize machine: while it is on and not asked to stop, it picks the items
 * one after the other, confirms the spin and waits for the next round; then it ends the mode.
 */
final class AutoPlayTask implements Runnable {
    private final PrizeMachineScreen screen;

    AutoPlayTask(PrizeMachineScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        try {
            while (PrizeMachineScreen.autoMode && !PrizeMachineScreen.autoStopRequested) {
                // Turning autoMode off mid-round stops the picking, but the round is still
                // confirmed. A stop request is only seen between rounds.
                for (int i = 0; i < screen.itemCount() && PrizeMachineScreen.autoMode; i++) {
                    PrizeMachineScreen.pickItem(screen, i);
                    Thread.sleep(300L);
                }
                PrizeMachineScreen.confirm(screen);
                Thread.sleep(3000L);
            }
        } catch (InterruptedException e) {
            // the mode ends below
        }
        // Runs after a normal end and after an interrupt alike.
        screen.stopAutoMode();
    }
}
