package app.sprite;

/** What the server shows of its own: a text pair, a status with its flag, and the keys, colours and options. */
public final class ServerUi {
    public int counter;
    public int status;
    public boolean statusFlag;
    public String first = "";
    public String second = "";
    public String text = "";
    public byte[] keys;
    public byte[] colors;
    public byte[] options;

    /**
     * The setters store the values as given: arrays are kept by reference, so later changes by the
     * caller show here.
     */
    public final void setPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setKeys(byte[] keys) {
        this.keys = keys;
    }

    public final void setColors(byte[] colors) {
        this.colors = colors;
    }

    public final void setOptions(byte[] options) {
        this.options = options;
    }

    /** Shows a message of the server in the message box. */
    public final void showMessage(String message) {
        // Server messages go straight to the game's alert; nothing is kept in this object.
        MainGameCanvas.showAlert(message);
    }
}
