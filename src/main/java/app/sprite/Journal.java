package app.sprite;

/** Records what the player bought, for the account. */
public final class Journal {
    public static int recorded;

    /**
     * Only adds count to the total. The account is not read here.
     */
    public static void record(String what, int count, Profile.Account account) {
        recorded += count;
        Log.ignore(what);
    }
}
