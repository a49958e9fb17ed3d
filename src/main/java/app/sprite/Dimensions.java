package app.sprite;

/** A point of the map, as the map nodes name it. */
public final class Dimensions extends MapPoint {
    public Dimensions(int x, int y) {
        super(x, y);
    }
}
