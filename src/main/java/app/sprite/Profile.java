package app.sprite;

/** The account of the player, the tutorial progress and the area the player is in. */
public final class Profile {
    /**
     * Created when the class loads and never reassigned, so getInstance never returns null.
     */
    private static Profile instance = new Profile();
    public static boolean showNotice;
    public Account account;
    public Tutorial tutorial;
    public int status;
    public int areaId;
    public int hitPoints;

    public static Profile getInstance() {
        return instance;
    }

    public static final class Account {
        /**
         * Created with the account, so details is never null on a new Account.
         */
        public Details details = new Details();
    }

    public static final class Details {
        public int id;
    }

    public static final class Tutorial {
        public short chapter;
        public int step;
    }
}
