package app.sprite;

/** The effect base, as the effects name it. */
public abstract class EffectManager extends Renderer {
    /** The lists of the effects that run, as the effects name them. */
    public static EntryList effects = errorStyle, activeEffects = defaultStyle, running = linkStyle, queued = bodyStyle;
}
