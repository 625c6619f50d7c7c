package unnamed;

/**
 * GameScreen is passed where GameScreen is expected, so it must be assignable to it.
 */
public final class CreditsScroller extends TextScroller {
    public CreditsScroller(GameScreen context) {
        super(context);
    }
}
