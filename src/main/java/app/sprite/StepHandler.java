package app.sprite;

public interface StepHandler {
	void handle(Packet packet);
}
