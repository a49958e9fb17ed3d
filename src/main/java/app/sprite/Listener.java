package app.sprite;

public interface Listener {
    void setPaused(boolean paused);

    void perform(Packet packet);

    void setVisible(boolean visible);

    void setLocked(boolean locked);
}
