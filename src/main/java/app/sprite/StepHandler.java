package app.sprite;

public interface StepHandler {
	void handle(StreamBuffer packet);
}
