/*
 * Supplies the fixed data that the MenuScreen hooks ask for: two logos, slot mode 3, a pair of
 * four-entry range arrays, four slot labels and eight option strings. The constructor hands the
 * midlet, both sound flags and the start index straight to MenuScreen.
 */
package unnamed;

/**
 * Title menu screen: menu entries, layout values and the about text.
 * @see MenuScreen
 */
public final class MainMenu extends MenuScreen {

    public MainMenu(MyMidlet midlet, boolean soundOn, boolean musicOn, int startIndex) {
        super(midlet, soundOn, musicOn, startIndex);
    }

    @Override
    public final void initMenu() {
        logoCount = 2;
    }

    @Override
    public final void initSlotMode() {
        setSlotMode(3);
    }

    @Override
    public final void initRanges() {
        setRanges(new int[] {
            0, 0, 106, 196
        }, new int[] {
            0, 200, 300, 500
        });
    }

    @Override
    public final void initSlotLabels() {
        // The first slot label is null, so only the last three entries carry text.
        setSlotLabels(new String[] {
            null, "[\u64CD\u4F5C\u8BF4\u660E]", "[\u7EC3\u5236\u4ECB\u7ECD]",
            "[\u6218\u6597\u65B9\u6CD5]"
        });
    }

    @Override
    public final void initOptionLabels() {
        setOptionLabels(new String[] {
            "\u6e38\u620f\u540d\u79f0", "\u5927\u5510\u4f0f\u9b54\u5f55-\u897f\u57df\u98ce\u4e91", "\u793a\u4f8b\u8f6f\u4ef6\u516c\u53f8", "\u4ee3\u7406\u53d1\u884c",
            "\u5ba2\u670d\u7535\u8bdd", "000-00000000", "\u5ba2\u670d\u90ae\u7bb1", "support@mail.example"
        });
    }
}
