package app.sprite;

/** The fonts of the menus and the prize machine, by their use. */
public final class Fonts {
    public static Alignment body = Alignment.active2, disabledFont = Alignment.Keyframe, header = Alignment.count3,
            highlightFont = Alignment.baseLeft, large = Alignment.Display3, list = Alignment.active2,
            normal = Alignment.active2, normalFont = Alignment.active2, normalStyle = Alignment.Keyframe,
            small = Alignment.mode, stride = Alignment.active2, wrapFont = Alignment.active2;
}
