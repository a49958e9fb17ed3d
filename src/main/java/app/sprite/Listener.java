package app.sprite;

public interface Listener {
    void flush(boolean paused);

    void handle(StreamBuffer packet);

    void process(boolean visible);

    void setLocked(boolean locked);
}
