package app.sprite;

public final class State {
    public int frameCount;
    public boolean paused;
    public int baseColor = -(176 + 262 - -334 + 227);
    public int speed = -(18 + 39 - -718 + 224);
    public boolean soundOn = " ".length() != 0;
    public int offsetY;
    public int offsetX;
    public int selectedRow;
    public Frame currentFrame;
    public int cellSize;
    public boolean dirty;
    public int score;
    public int level;

    public State() {
        this.dirty = "".length() != 0;
        this.paused = "".length() != 0;
    }

    private static String xorDecode(String encoded, String key) {
        StringBuilder result = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = "".length();
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
            "".length();
            if (1 < -1) {
                throw null;
            }
        }
        return result.toString();
    }
}
