package unnamed;

/**
 * GameContext is passed where GameContext2 is expected, so it must be assignable to it.
 */
public final class CreditsScroller extends TextScroller {
    public CreditsScroller(GameContext context) {
        super(context);
    }
}
