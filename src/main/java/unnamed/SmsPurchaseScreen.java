/*
 * Runs a purchase dialog that buys one of 45 in-game items by sending a text message. open picks
 * the item and shows either its prompt or a notice that the purchase has no effect. onKey moves a
 * byte state machine, and render both draws each state and does the work tied to it. From the
 * prompt (-1), key -6 leads to sending (-9), where render sends the item's code and stores the
 * send result as the new state. A completed purchase shows the success dialog (3), and key -7
 * there leads to state 4, where render grants the reward through the shared GameScreen. Per-item
 * sent and remaining counters persist in the "sms" record store.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import main.GameMidlet;

/**
 * One instance serves every purchase, because open clears finished and resets state each time.
 * render draws nothing once finished is true.
 */
public final class SmsPurchaseScreen {
    /**
     * Set by drawDialog when the first text line starts above the visible top (lineY < 26). onKey
     * only scrolls up while it is true.
     */
    public boolean canScrollUp;
    /**
     * Index into every per-item array. Only open sets it, so it must be called before render or
     * onKey.
     */
    private int selectedIndex;
    /**
     * drawDialog recomputes this only when it reaches a '*' character, so it keeps its last value
     * otherwise. resetScroll clears it.
     */
    public boolean canScrollDown;
    /**
     * -1 prompt, -9 sending, 0 message sent, 1 send refused, 2 send failed, 3 success dialog, 4
     * grant reward, 5 no-effect notice. States 0, 1 and 2 come straight from the byte that sendSms
     * returns.
     */
    public byte state;
    /**
     * Becomes true after the reward is granted, or when key -7 closes the prompt, a refused or
     * failed send, or the notice.
     */
    public boolean finished;
    /**
     * Each successfully sent message adds the item's cost to the static GameScreen.pendingCount.
     */
    public int[] costs;
    /**
     * Messages sent toward the current purchase of each item. It is saved to the record store
     * after every send and zeroed when the purchase completes.
     */
    private int[] sentCounts;
    /**
     * Messages still needed before the item is granted. It counts down per send and is refilled
     * from batchSizes when it reaches 0.
     */
    private int[] remainingCounts;
    /**
     * Refill value for remainingCounts once a purchase completes. With every entry 1, each
     * purchase takes exactly one message.
     */
    private final int[] batchSizes;
    /**
     * sendItemCode uses the first string of an item's pair as the message body.
     */
    private String[][] itemCodes;
    /**
     * Shown by drawDialog in mode 0, indexed by selectedIndex.
     */
    public String[] promptTexts;
    /**
     * Shown in mode 1, wrapped between a fixed success prefix and a reminder to save.
     */
    public String[] successTexts;
    /**
     * Shown in mode 2, which is state 5, reached when isUnlocked reports the purchase would change
     * nothing.
     */
    public String[] failureTexts;
    /**
     * Anchor point for the send label, set in initButtons.
     */
    public int[] sendButtonPos;
    /**
     * Anchor point for the cancel label, also reused for the return label in the result states.
     */
    public int[] cancelButtonPos;
    /**
     * Added to the starting text y in drawDialog. onKey moves it by two font heights per press,
     * and resetScroll returns it to 0.
     */
    public int scrollOffset;
    /**
     * Shared game state that applyReward changes and that isUnlocked reads.
     */
    private GameScreen game;
    /**
     * Sprite sheet for the scroll arrows. It stays null if loading throws an IOException.
     */
    public com.app.platform.ui.Image uiImage;

    public SmsPurchaseScreen(GameScreen game) {
        int[] listedCosts = {2, 4, 4, 2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 10, 10, 16, 2, 2, 2, 2, 2, 4, 4, 6, 10, 1, 1, 2, 2, 4, 8, 2, 2, 4, 4, 4, 6, 2, 2, 2, 2, 2, 4, 2, 2};
        int[] listedCounts = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        // costs, the counters, batchSizes and itemCodes are parallel arrays of 45 entries, one per
        // purchasable item, all indexed by selectedIndex.
        this.costs = new int[]{2, 4, 4, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 4, 2, 2};
        this.sentCounts = new int[this.costs.length];
        // Starting value for a fresh install. loadRecords overwrites it with saved progress when a
        // record exists.
        this.remainingCounts = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        this.batchSizes = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        this.itemCodes = new String[][]{{"400", "01"}, {"600", "02"}, {"700", "01"}, {"300", "01"}, {"300", "02"}, {"300", "01"}, {"200", "01"}, {"04", "01"}, {"04", "02"}, {"04", "03"}, {"04", "04"}, {"04", "05"}, {"04", "06"}, {"04", "07"}, {"04", "08"}, {"04", "09"}, {"05", "01"}, {"05", "02"}, {"05", "03"}, {"05", "04"}, {"05", "05"}, {"05", "06"}, {"05", "07"}, {"05", "08"}, {"05", "09"}, {"03", "02"}, {"03", "03"}, {"03", "04"}, {"03", "05"}, {"03", "06"}, {"03", "07"}, {"03", "08"}, {"03", "09"}, {"03", "10"}, {"03", "11"}, {"03", "12"}, {"03", "13"}, {"03", "01"}, {"100", "01"}, {"10", "01"}, {"17", "03"}, {"10", "02"}, {"01", "01"}, {"09", "01"}, {"09", "02"}};
        this.promptTexts = new String[]{"一分钱难倒英雄汉！只需4元，立即兑换5000银两。", "一分钱难倒英雄汉！只需6元，立即兑换12000银两。", "这位英雄，想要获得更好的游戏体验吗？购买伏魔礼包，双倍经验，双倍银两，绝对掉落全部开启！只需支付7元，您就能全部拥有。", "这位英雄，想要更快的升级速度吗？那就快开启超值礼包1：双倍经验吧！只需支付3元，战斗胜利后获得双倍的经验！", "这位英雄，敌人掉落的物品不能满足您的需求吗？想要获得更多的道具？那就快开启超值礼包2：绝对掉落吧！只需支付3元，战斗胜利后100%获得道具！并赠送2000银两。", "这位英雄，想要获得更多的银两吗？那就快开启超值礼包3：双倍银两吧！只需支付3元，战斗胜利后获得双倍的银两！", "这位英雄，想要体验瞬间提升等级的快感吗？只需支付2元，全体瞬间提升3个等级。", "法宝不够强大？快购买古神器<软灵玉>吧！(道具栏需要1个空位，否则会丢失道具。)", "法宝不够强大？快购买古神器<佛舍利>吧！(道具栏需要1个空位，否则会丢失道具。)", "武器的威力不足以降服强大的敌人？快购买古神器<昆吾刀>吧！(道具栏需要1个空位，否则会丢失道具。)", "武器的威力不足以降服强大的敌人？快购买古神器<乾坤杖>吧！(道具栏需要1个空位，否则会丢失道具。)", "敌人攻击力太高无法招架？快购买古神器<白龙铠>吧！(道具栏需要1个空位，否则会丢失道具。)", "敌人攻击力太高无法招架？快购买古神器<幻云甲>吧！(道具栏需要1个空位，否则会丢失道具。)", "购买破天套装，内含<昆吾刀>1个，<白龙铠>1个，<软灵玉>1个，<武神盔>1个。(道具栏需要4个空位，否则会丢失道具。)", "购买逐日套装，内含<乾坤杖>1个，<幻云甲>1个，<炽天盔>1个，<佛舍利>1个。(道具栏需要4个空位，否则会丢失道具。)", "购买超级套装，内含<昆吾刀>1个，<白龙铠>1个，<软灵玉>1个，<武神盔>1个，<乾坤仗>1个，<幻云甲>1个，<佛舍利>1个，<炽天盔>1个。(道具栏需要8个空位，否则会丢失道具。)", "购买<玉刚酒>9个。(道具栏需要1个空位，否则会丢失道具。)", "购买<寸心丹>9个。(道具栏需要1个空位，否则会丢失道具。)", "购买<太虚丹>9个。(道具栏需要1个空位，否则会丢失道具。)", "购买<烈火酒>9个。(道具栏需要1个空位，否则会丢失道具。)", "购买<破甲丹>9个。(道具栏需要1个空位，否则会丢失道具。)", "购买<飞云丹>9个。(道具栏需要1个空位，否则会丢失道具。)", "购买<无依丹>9个。(道具栏需要1个空位，否则会丢失道具。)", "购买万能药箱，内含秘制仙丹<玉刚酒>4个，<寸心丹>4个，<太虚丹>4个，<烈火酒>4个，<破甲丹>4个，<飞云丹>4个，<无依丹>4个。(道具栏需要7个空位，否则会丢失道具。)", "购买超级药箱，内含秘制仙丹<玉刚酒>9个，<寸心丹>9个，<太虚丹>9个，<烈火酒>9个，<破甲丹>9个，<飞云丹>9个，<无依丹>9个。(道具栏需要7个空位，否则会丢失道具。)", "购买<飞火石包>，内含合成道具不可或缺的灵石<飞火石>2个。(道具栏需要1个空位，否则会丢失道具。)", "购买<八卦石包>，内含合成道具不可或缺的灵石<八卦石>2个。(道具栏需要1个空位，否则会丢失道具。)", "购买<大飞火石包>，内含合成道具不可或缺的灵石<飞火石>4个，1000银两。(道具栏需要1个空位，否则会丢失道具。)", "购买<大八卦石包>，内含合成道具不可或缺的灵石<八卦石>4个，1000银两。(道具栏需要1个空位，否则会丢失道具。)", "购买<中级灵石包>，内含合成道具不可或缺的灵石，<飞火石>4个，<八卦石>4个，2500银两。(道具栏需要2个空位，否则会丢失道具。)", "购买<高级灵石包>，内含合成道具不可或缺的灵石，<飞火石>9个，<八卦石>9个，5000银两。(道具栏需要2个空位，否则会丢失道具。)", "购买<雷鸣石包>，内含合成道具不可或缺的灵石<雷鸣石>1个。(道具栏需要1个空位，否则会丢失道具。)", "购买<噬血珠包>，内含合成道具不可或缺的灵石<噬血珠>1个。(道具栏需要1个空位，否则会丢失道具。)", "购买<大雷鸣石包>，内含合成道具不可或缺的灵石<雷鸣石>4个。(道具栏需要1个空位，否则会丢失道具。)", "购买<大噬血珠包>，内含合成道具不可或缺的灵石<噬血珠>4个。(道具栏需要1个空位，否则会丢失道具。)", "购买<精品灵石包>，内含合成道具不可或缺的灵石<雷鸣石>2个，<噬血珠>2个。(道具栏需要2个空位，否则会丢失道具。)", "购买<超级灵石包>，内含合成道具不可或缺的灵石<雷鸣石>4个，<噬血珠>4个。(道具栏需要2个空位，否则会丢失道具。)", "乾坤鼎尚未激活，激活乾坤鼎可以练制极品药材以及各种秘制丹药，甚至强大无比的古神器！", "全体阵亡！怎么能出师未捷身先死！只需支付1元，立刻原地复活全体重新起来战斗吧！生命真气全部加满，并赠送玲珑丹2个。", "霸气惊天，威武夺人！突火成炎，炽焰照天！超绚的效果！超强的攻击力！快激活火药机吧！", "想要体验更高级更绚丽强大的法术？立刻激活全体所有法术吧！并赠送2000银两。", "神秘宝箱中有无数秘宝等着您去发现，立刻学习开锁技能，牢固的宝箱在您面前便可立刻开启！并赠送2000银两。", "继续玩后面剧情需要激活正版游戏，激活后立刻开启游戏全部剧情，并赠送再生散3个，仙人酒3个，2000银两。", "存档位置不够用？想要更多的存档位置？激活另外2个存档位置吧！并赠送2000银两。", "您的存档次数已经用完，立刻激活无限存档，即可无限次数保存您的游戏记录！并赠送2000银两。"};
        this.successTexts = new String[]{"您已经获得5000银两。", "您已经获得12000银两。", "您已经开启了双倍经验，双倍银两，绝对掉落。", "您已经开启了双倍经验。", "您已经开启了绝对掉落，获得2000银两。", "您已经开启了双倍银两。", "全体等级已经提升3级。", "恭喜您已经获得古神器<软灵玉>。", "恭喜您已经获得古神器<佛舍利>。", "恭喜您已经获得古神器<昆吾刀>。", "恭喜您已经获得古神器<乾坤杖>。", "恭喜您已经获得古神器<白龙铠>。", "恭喜您已经获得古神器<幻云甲>。", "恭喜您已经获得破天套装！内含古神器<昆吾刀>1个，<白龙铠>1个，<软灵玉>1个，<武神盔>1个。", "恭喜您已经获得逐日套装！内含古神器<乾坤杖>1个，<幻云甲>1个，<佛舍利>1个，<炽天盔>1个。", "恭喜您已经获得超级套装！内含古神器<昆吾刀>1个，<白龙铠>1个，<软灵玉>1个，<武神盔>1个，<乾坤杖>1个，<幻云甲>1个，<佛舍利>1个，<炽天盔>1个。", "恭喜您已经获得<玉刚酒>9个。", "恭喜您已经获得<寸心丹>9个。", "恭喜您已经获得<太虚丹>9个。", "恭喜您已经获得<烈火酒>9个。", "恭喜您已经获得<破甲丹>9个。", "恭喜您已经获得<飞云丹>9个。", "恭喜您已经获得<无依丹>9个。", "恭喜您已经获得万能药箱。内含秘制仙丹<玉刚酒>4个，<寸心丹>4个，<太虚丹>4个，<烈火酒>4个，<破甲丹>4个，<飞云丹>4个，<无依丹>4个。", "恭喜您已经获得超级药箱。内含秘制仙丹<玉刚酒>9个，<寸心丹>9个，<太虚丹>9个，<烈火酒>9个，<破甲丹>9个，<飞云丹>9个，<无依丹>9个。", "恭喜您已经获得<飞火石>2个。", "恭喜您已经获得<八卦石>2个。", "恭喜您已经获得<飞火石>4个，1000银两。", "恭喜您已经获得<八卦石>4个，1000银两。", "恭喜您已经获得<飞火石>4个，<八卦石>4个，2500银两。", "恭喜您已经获得<飞火石>9个，<八卦石>9个，5000银两。", "恭喜您已经获得<雷鸣石>1个。", "恭喜您已经获得<噬血珠>1个。", "恭喜您已经获得<雷鸣石>4个。", "恭喜您已经获得<噬血珠>4个。", "恭喜您已经获得<雷鸣石>2个，<噬血珠>2个。", "恭喜您已经获得<雷鸣石>4个，<噬血珠>4个。", "恭喜您的乾坤鼎已经激活。", "恭喜您已经复活，获得玲珑丹2个。", "恭喜您的火药机已经激活。", "恭喜您全体法术已经激活，获得2000银两。", "已经学会开锁技能，获得2000银两。", "正版激活成功，获得再生散3个，仙人酒3个，2000银两。", "存档位置已经激活，获得2000银两。", "无限存档已经激活，获得2000银两。"};
        this.failureTexts = new String[]{"您当前银两已经达到上限，无需兑换。", "您当前银两已经达到上限，无需兑换。", "您已经无需购买<伏魔礼包>。", "您已经开启了<双倍经验>。", "您已经开启了<绝对掉落>。", "您已经开启了<双倍银两>。", "您已经达到等级上限。", "软灵玉", "佛舍利", "昆吾刀", "乾坤仗", "白龙铠", "幻云甲", "套装A", "套装B", "超级套装", "玉刚酒", "寸心丹", "太需丹", "烈火酒", "破甲丹", "飞云丹", "无依丹", "飞火石。", "八卦石。", "大飞火石。", "大八卦石。", "中级灵石。", "高级灵石。", "雷名石。", "史学珠。", "大雷名石。", "大史学住。", "中级。", "超级。", "乾坤", "复活", "火药", "法术", "箱子", "正版", "存档位置", "无限存档"};
        this.sendButtonPos = new int[2];
        this.cancelButtonPos = new int[2];
        this.scrollOffset = 0;
        this.game = game;

        try {
            // An IOException is only printed, leaving uiImage null.
            this.uiImage = com.app.platform.ui.Image.createImage("/ui/ud.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Must run last so the button arrays allocated above exist before being filled.
        this.initButtons();
    }

    // Returns 0 when sent, 1 when not permitted, 2 on any other failure.
    private static byte sendSms(String number, String text) {
        // Declared separately only to carry the refused result out of the SecurityException
        // handler.
        byte denied;
        javax.wireless.messaging.MessageConnection connection = null;

        byte result;
        try {
            String address = "sms://" + number;
            connection = (javax.wireless.messaging.MessageConnection) javax.microedition.io.Connector.open(address);
            // "text" is the text-message type name defined by the wireless messaging API.
            javax.wireless.messaging.TextMessage message = (javax.wireless.messaging.TextMessage) connection.newMessage("text");
            message.setAddress(address);
            message.setPayloadText(text);
            connection.send(message);
            result = 0;
        } catch (SecurityException e) {
            denied = 1;
            return denied;
        } catch (IOException e) {
            result = 2;
            return result;
        } catch (Exception e) {
            result = 2;
            return result;
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Reached only when send completed without throwing, so result is 0 here.
        return result;
    }

    /**
     * Draws a scrollable text panel with the button labels, and updates canScrollUp and
     * canScrollDown as a side effect. mode 0 shows the prompt, 1 the success text and 2 the
     * failure text. Text is laid out in panel coordinates and drawn at an offset of (32, 50) on
     * screen.
     */
    private void drawDialog(com.app.platform.ui.Graphics g, int mode) {

        // Three 1-pixel rows frame the text band above (y 72 to 74) and below (y 230 to 232), each
        // 172 pixels wide from x 34.
        g.setColor(0);
        g.fillRect(34, 72, 172, 1);
        g.fillRect(34, 230, 172, 1);
        g.setColor(15658666);
        g.fillRect(34, 73, 172, 1);
        g.fillRect(34, 231, 172, 1);
        g.setColor(0);
        g.fillRect(34, 74, 172, 1);
        g.fillRect(34, 232, 172, 1);
        if (this.canScrollUp) {
            // The clip exposes an 11 by 7 window, and drawing the sheet 11 pixels left of it shows
            // the sheet's second arrow cell.
            g.setClip(114, 63, 11, 7);
            g.drawImage(this.uiImage, 103, 63, 20);
        }

        if (this.canScrollDown) {
            // The sheet is drawn at the clip origin, so the first 11 by 7 cell appears here.
            g.setClip(114, 235, 11, 7);
            g.drawImage(this.uiImage, 114, 235, 20);
        }

        // The full-screen clip must be restored or the text below would be cut to the arrow
        // window.
        g.setClip(0, 0, 240, 320);
        Object text = null;
        if (mode == 0) {
            text = new StringBuffer(this.promptTexts[this.selectedIndex]);
        } else if (mode == 1) {
            String message = "发送成功，" + this.successTexts[this.selectedIndex] + "请您及时存档，以免发生丢失！";
            text = new StringBuffer(message);
        } else if (mode == 2) {
            text = new StringBuffer(this.failureTexts[this.selectedIndex]);
        }

        // Panel coordinates: text starts at y 26 plus scrollOffset, and screen y is lineY + 50. A
        // negative scrollOffset pushes the first lines above the visible band.
        int lineY = this.scrollOffset + 26;
        int lineX = 7;
        int i = 0;

        // Draws the text character by character, wrapping lines and clipping to the visible area.
        while (i < ((StringBuffer) text).length()) {
            // Up-scroll availability is decided once, from the first character's row. For example,
            // with font height 16 and scrollOffset -32, lineY is -6, which is below 26, so
            // canScrollUp becomes true.
            if (i == 0) {
                if (lineY < 26) {
                    this.canScrollUp = true;
                } else {
                    this.canScrollUp = false;
                }
            }

            // '*' acts as a marker. If its row would not fit above 180, more text lies below and
            // down-scrolling is enabled.
            if (((StringBuffer) text).charAt(i) == '*') {
                if (GameMidlet.font.getHeight() + lineY > 180) {
                    this.canScrollDown = true;
                } else {
                    this.canScrollDown = false;
                }
            }

            // A character is drawn only if its whole row fits in the band. With font height 16,
            // lineY must be between 26 and 164, inclusive.
            if (GameMidlet.font.getHeight() + lineY <= 180 && lineY >= 26 && ((StringBuffer) text).charAt(i) != '*') {
                UiDrawer.drawChar(((StringBuffer) text).charAt(i), lineX + 32, lineY + 50, 20, g);
            }

            // The width is added even for hidden characters and '*', so line breaks stay the same
            // however far the text is scrolled.
            lineX += GameMidlet.font.charWidth(((StringBuffer) text).charAt(i));
            // The wrap test runs after advancing, so a row ends once x reaches 160. Starting at 7,
            // a row holds about 153 pixels, and its last character may overhang that limit.
            if (lineX >= 160) {
                lineY += GameMidlet.font.getHeight();
                lineX = 7;
            }

            ++i;
        }

        // Only the prompt offers send and cancel. The result dialogs offer a single return label
        // at the cancel position.
        if (mode == 0) {
            UiDrawer.drawText("发送", this.sendButtonPos[0], this.sendButtonPos[1], 36, g);
            UiDrawer.drawText("取消", this.cancelButtonPos[0], this.cancelButtonPos[1], 40, g);
        } else if (mode == 1 || mode == 2) {
            UiDrawer.drawText("返回", this.cancelButtonPos[0], this.cancelButtonPos[1], 40, g);
        }

    }

    /**
     * Hands the game to a new SaveManager and calls saveFlags. The rewards that change game flags
     * call this afterward.
     */
    private void openNextScreen() {
        SaveManager me = new SaveManager(this.game);

        me.saveFlags();

    }

    /**
     * Writes one record: all 45 sentCounts ints followed by all 45 remainingCounts ints, 360 bytes
     * in total. loadRecords reads them back in the same order.
     */
    private void saveRecords() {
        try {
            javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore("sms", true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);

            int i;
            for (i = 0; i < this.sentCounts.length; ++i) {
                out.writeInt(this.sentCounts[i]);
            }

            for (i = 0; i < this.remainingCounts.length; ++i) {
                out.writeInt(this.remainingCounts[i]);
            }

            byte[] data = bytes.toByteArray();
            // An empty store gets its first record, which takes record ID 1. Later saves overwrite
            // that same ID.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }

            // Any failure, including opening the store, is only printed, so in-memory counters can
            // run ahead of what is stored.
            bytes.close();
            out.close();
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendCurrent() {
        // The send runs synchronously inside the render call for state -9, and its result byte
        // becomes the next state.
        this.state = this.sendItemCode();
    }

    /**
     * Grants the item chosen by selectedIndex. Money rewards are capped at 99999; for example,
     * 97000 plus 5000 gives 102000, which is clamped to 99999. Cases that set flags on game then
     * call openNextScreen, while item-only cases call addItem once per unit.
     */
    private void applyReward() {
        int i;
        switch (selectedIndex) {
            case 0: // 5000银两
                this.game.campaign.mainPanel.money += 5000;
                if (this.game.campaign.mainPanel.money > 99999) {
                    this.game.campaign.mainPanel.money = 99999;
                }
                break;
            case 1: // 12000银两
                this.game.campaign.mainPanel.money += 12000;
                if (this.game.campaign.mainPanel.money > 99999) {
                    this.game.campaign.mainPanel.money = 99999;
                }
                break;
            case 2: // 双倍经验+双倍银两+绝对掉落
                this.game.doubleExp = true;
                this.game.alwaysDrop = true;
                this.game.doubleMoney = true;
                this.openNextScreen();
                break;
            case 3: // 双倍经验
                this.game.doubleExp = true;
                this.openNextScreen();
                break;
            case 4: // 绝对掉落 + 2000银两
                this.game.alwaysDrop = true;
                this.game.campaign.mainPanel.money += 2000;
                if (this.game.campaign.mainPanel.money > 99999) {
                    this.game.campaign.mainPanel.money = 99999;
                }
                this.openNextScreen();
                break;
            case 5: // 双倍银两
                this.game.doubleMoney = true;
                this.openNextScreen();
                break;
            case 6: // 全体等级升3级
                // Three rounds of onAction calls, each made only while that level is below 30. A
                // character at level 29 can therefore receive a single call in the first round and
                // none afterward, if that call raises the level.
                for (i = 0; i < 3; ++i) {
                    if (this.game.campaign.mainPanel.levelA < 30) {
                        this.game.campaign.onAction(1);
                    }

                    if (this.game.campaign.mainPanel.levelB < 30) {
                        this.game.campaign.onAction(2);
                    }
                }

                // Runs after the level loop so the thresholds 5, 13 and 23 are checked against the
                // new levels. unlockLeadSkill and unlockPartnerSkill may be called for a skill
                // that was unlocked earlier.
                if (this.game.campaign.mainPanel.levelA >= 5) {
                    this.game.campaign.unlockLeadSkill(2);
                }

                if (this.game.campaign.mainPanel.levelA >= 13) {
                    this.game.campaign.unlockLeadSkill(3);
                }

                if (this.game.campaign.mainPanel.levelA >= 23) {
                    this.game.campaign.unlockLeadSkill(4);
                }

                if (this.game.campaign.mainPanel.levelB >= 5) {
                    this.game.campaign.unlockPartnerSkill(2);
                }

                if (this.game.campaign.mainPanel.levelB >= 13) {
                    this.game.campaign.unlockPartnerSkill(3);
                }

                if (this.game.campaign.mainPanel.levelB >= 23) {
                    this.game.campaign.unlockPartnerSkill(4);
                }
                break;
            case 7: // 软灵玉
                this.game.campaign.addItem("软灵玉");
                break;
            case 8: // 佛舍利
                this.game.campaign.addItem("佛舍利");
                break;
            case 9: // 昆吾刀
                this.game.campaign.addItem("昆吾刀");
                break;
            case 10: // 乾坤杖
                this.game.campaign.addItem("乾坤杖");
                break;
            case 11: // 白龙铠
                this.game.campaign.addItem("白龙铠");
                break;
            case 12: // 幻云甲
                this.game.campaign.addItem("幻云甲");
                break;
            case 13: // 破天套装
                // Bundles are plain sequences of addItem calls, one per piece.
                this.game.campaign.addItem("昆吾刀");
                this.game.campaign.addItem("白龙铠");
                this.game.campaign.addItem("软灵玉");
                this.game.campaign.addItem("武神盔");
                break;
            case 14: // 逐日套装
                this.game.campaign.addItem("乾坤杖");
                this.game.campaign.addItem("幻云甲");
                this.game.campaign.addItem("佛舍利");
                this.game.campaign.addItem("炽天盔");
                break;
            case 15: // 超级套装
                this.game.campaign.addItem("昆吾刀");
                this.game.campaign.addItem("白龙铠");
                this.game.campaign.addItem("软灵玉");
                this.game.campaign.addItem("武神盔");
                this.game.campaign.addItem("乾坤杖");
                this.game.campaign.addItem("幻云甲");
                this.game.campaign.addItem("佛舍利");
                this.game.campaign.addItem("炽天盔");
                break;
            case 16: // 玉刚酒 x9
                // Nine separate addItem calls give nine units of the same item.
                for (i = 0; i < 9; ++i) {
                    this.game.campaign.addItem("玉刚酒");
                }
                break;
            case 17: // 寸心丹 x9
                for (i = 0; i < 9; ++i) {
                    this.game.campaign.addItem("寸心丹");
                }
                break;
            case 18: // 太虚丹 x9
                for (i = 0; i < 9; ++i) {
                    this.game.campaign.addItem("太虚丹");
                }
                break;
            case 19: // 烈火酒 x9
                for (i = 0; i < 9; ++i) {
                    this.game.campaign.addItem("烈火酒");
                }
                break;
            case 20: // 破甲丹 x9
                for (i = 0; i < 9; ++i) {
                    this.game.campaign.addItem("破甲丹");
                }
                break;
            case 21: // 飞云丹 x9
                for (i = 0; i < 9; ++i) {
                    this.game.campaign.addItem("飞云丹");
                }
                break;
            case 22: // 无依丹 x9
                for (i = 0; i < 9; ++i) {
                    this.game.campaign.addItem("无依丹");
                }
                break;
            case 23: // 万能药箱（各丹药各4个）
                // Four rounds of the seven items give 28 addItem calls; case 24 does nine rounds,
                // for 63 calls.
                for (i = 0; i < 4; ++i) {
                    this.game.campaign.addItem("玉刚酒");
                    this.game.campaign.addItem("寸心丹");
                    this.game.campaign.addItem("太虚丹");
                    this.game.campaign.addItem("烈火酒");
                    this.game.campaign.addItem("破甲丹");
                    this.game.campaign.addItem("飞云丹");
                    this.game.campaign.addItem("无依丹");
                }
                break;
            case 24: // 超级药箱（各丹药各9个）
                for (i = 0; i < 9; ++i) {
                    this.game.campaign.addItem("玉刚酒");
                    this.game.campaign.addItem("寸心丹");
                    this.game.campaign.addItem("太虚丹");
                    this.game.campaign.addItem("烈火酒");
                    this.game.campaign.addItem("破甲丹");
                    this.game.campaign.addItem("飞云丹");
                    this.game.campaign.addItem("无依丹");
                }
                break;
            case 25: // 飞火石包
                this.game.campaign.addItem("飞火石");
                this.game.campaign.addItem("飞火石");
                break;
            case 26: // 八卦石包
                this.game.campaign.addItem("八卦石");
                this.game.campaign.addItem("八卦石");
                break;
            case 27: // 大飞火石包 + 1000银两
                // Four stones first, then 1000 money capped at 99999.
                for (i = 0; i < 4; ++i) {
                    this.game.campaign.addItem("飞火石");
                }
                this.game.campaign.mainPanel.money += 1000;
                if (this.game.campaign.mainPanel.money > 99999) {
                    this.game.campaign.mainPanel.money = 99999;
                }
                break;
            case 28: // 大八卦石包 + 1000银两
                for (i = 0; i < 4; ++i) {
                    this.game.campaign.addItem("八卦石");
                }
                this.game.campaign.mainPanel.money += 1000;
                if (this.game.campaign.mainPanel.money > 99999) {
                    this.game.campaign.mainPanel.money = 99999;
                }
                break;
            case 29: // 中级灵石包 + 2500银两
                for (i = 0; i < 4; ++i) {
                    this.game.campaign.addItem("飞火石");
                    this.game.campaign.addItem("八卦石");
                }
                this.game.campaign.mainPanel.money += 2500;
                if (this.game.campaign.mainPanel.money > 99999) {
                    this.game.campaign.mainPanel.money = 99999;
                }
                break;
            case 30: // 高级灵石包 + 5000银两
                // Nine rounds of two stones give 18 addItem calls, followed by 5000 money.
                for (i = 0; i < 9; ++i) {
                    this.game.campaign.addItem("飞火石");
                    this.game.campaign.addItem("八卦石");
                }
                this.game.campaign.mainPanel.money += 5000;
                if (this.game.campaign.mainPanel.money > 99999) {
                    this.game.campaign.mainPanel.money = 99999;
                }
                break;
            case 31: // 雷鸣石
                this.game.campaign.addItem("雷鸣石");
                break;
            case 32: // 噬血珠
                this.game.campaign.addItem("嗜血珠");
                break;
            case 33: // 大雷鸣石（4个）
                for (i = 0; i < 4; ++i) {
                    this.game.campaign.addItem("雷鸣石");
                }
                break;
            case 34: // 大噬血珠（4个）
                for (i = 0; i < 4; ++i) {
                    this.game.campaign.addItem("嗜血珠");
                }
                break;
            case 35: // 精品灵石包
                for (i = 0; i < 2; ++i) {
                    this.game.campaign.addItem("雷鸣石");
                    this.game.campaign.addItem("嗜血珠");
                }
                break;
            case 36: // 超级灵石包
                for (i = 0; i < 4; ++i) {
                    this.game.campaign.addItem("雷鸣石");
                    this.game.campaign.addItem("嗜血珠");
                }
                break;
            case 37: // 乾坤鼎
                // Sets game.canSave and persists it through openNextScreen.
                this.game.canSave = true;
                openNextScreen();
                break;
            case 38: // 复活
                // Revives through game.dialog and does not call openNextScreen.
                this.game.dialog.reviveAll();
                break;
            case 39: // 火药机
                this.game.soundEnabled = true;
                openNextScreen();
                break;
            case 40: // 法术（激活全员法术）+ 2000银两
                this.game.campaign.mainPanel.money += 2000;
                if (this.game .campaign.mainPanel.money > 99999) {
                    this.game .campaign.mainPanel.money = 99999;
                }
                // This case grants money and sets game.vibrateEnabled, then persists through
                // openNextScreen.
                this.game .vibrateEnabled = true;
                openNextScreen();
                break;
            case 41: // 开锁技能 + 2000银两
                this.game .campaign.mainPanel.money += 2000;
                if (this.game .campaign.mainPanel.money > 99999) {
                    this.game .campaign.mainPanel.money = 99999;
                }
                // Grants money and sets game.canLoad before persisting.
                this.game .canLoad = true;
                openNextScreen();
                break;
            case 42: // 正版（激活完整版+额外奖励）+ 2000银两
                // Sets game.fullVersion, adds three of each of two items and 2000 money, then
                // persists.
                this.game .fullVersion = true;
                for (i = 0; i < 3; ++i) {
                    this.game .campaign.addItem("再生散");
                    this.game .campaign.addItem("仙人酒");
                }
                this.game .campaign.mainPanel.money += 2000;
                if (this.game .campaign.mainPanel.money > 99999) {
                    this.game .campaign.mainPanel.money = 99999;
                }
                this.openNextScreen();
                break;
            case 43: // 存档位置（解锁+奖励）+ 2000银两
                this.game .campaign.mainPanel.money += 2000;
                if (this.game .campaign.mainPanel.money > 99999) {
                    this.game .campaign.mainPanel.money = 99999;
                }

                // Sets game.canSkip after the money grant.
                this.game .canSkip = true;
                openNextScreen();
                break;
            case 44: // 无限存档（激活无限存档）+ 2000银两
                this.game .campaign.mainPanel.money += 2000;
                if (this.game.campaign.mainPanel.money > 99999) {
                    this.game.campaign.mainPanel.money = 99999;
                }

                // The last case has no break and simply ends the switch after setting
                // game.hintEnabled and persisting.
                this.game.hintEnabled = true;
                openNextScreen();
        }

    }

    /**
     * Restores both counter arrays from the first record found. If the record is shorter than 360
     * bytes, readInt throws, the exception is only printed, and entries read so far stay
     * overwritten.
     */
    private void loadRecords() {
        try {
            javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore("sms", true);
            // The store is opened with create set to true, so on first use an empty store is
            // created and the arrays keep their constructor values.
            if (store.getNumRecords() != 0) {
                javax.microedition.rms.RecordEnumeration records = store.enumerateRecords(null, null, false);
                ByteArrayInputStream bytes = new ByteArrayInputStream(store.getRecord(records.nextRecordId()));
                DataInputStream in = new DataInputStream(bytes);

                int i;
                for (i = 0; i < this.sentCounts.length; ++i) {
                    this.sentCounts[i] = in.readInt();
                }

                for (i = 0; i < this.remainingCounts.length; ++i) {
                    this.remainingCounts[i] = in.readInt();
                }

                bytes.close();
                in.close();
            }

            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fixed anchor positions: send at (40, 262), cancel and return at (201, 262).
     */
    private void initButtons() {
        this.sendButtonPos[0] = 40;
        this.sendButtonPos[1] = 262;
        this.cancelButtonPos[0] = 201;
        this.cancelButtonPos[1] = 262;
    }

    /**
     * Called on every state change that swaps the dialog text, so a new text starts at the top.
     */
    private void resetScroll() {
        this.canScrollDown = false;
        this.canScrollUp = false;
        this.scrollOffset = 0;
    }

    /**
     * Returns true only for indices 0 to 6, when buying would change nothing. For example, money
     * already at 99999 for index 0 or 1, or both levels at 30 or above for index 6. Every other
     * index returns false, so its prompt always appears.
     */
    private boolean isUnlocked() {
        boolean result = true;
        switch (this.selectedIndex) {
            case 0:
            case 1:
                if (this.game.campaign.mainPanel.money == 99999) {
                    return result;
                }
                break;
            case 2:
                if (this.game.alwaysDrop && this.game.doubleExp && this.game.doubleMoney) {
                    return result;
                }
                break;
            case 3:
                if (this.game.doubleExp) {
                    return result;
                }
                break;
            case 4:
                if (this.game.alwaysDrop) {
                    return result;
                }
                break;
            case 5:
                if (this.game.doubleMoney) {
                    return result;
                }
                break;
            case 6:
                if (this.game.campaign.mainPanel.levelA >= 30 && this.game.campaign.mainPanel.levelB >= 30) {
                    return result;
                }
        }

        return false;
    }

    private byte sendItemCode() {
        // Destination number passed to sendSms. The body is the item's first code string.
        String number = "10086";
        String code = this.itemCodes[this.selectedIndex][0];


        return sendSms(number, code);
    }

    /**
     * Drops the large arrays and the image. Afterward, open and render would index null arrays, so
     * this instance must not be opened again.
     */
    public final void release() {
        this.costs = null;
        this.sentCounts = null;
        this.remainingCounts = null;
        this.promptTexts = null;
        this.successTexts = null;
        this.uiImage = null;
    }

    /**
     * Key -6 confirms a send, key -7 advances or closes, and keys -1 or 50 and -2 or 56 scroll.
     * Under the standard MIDP key codes, 50 and 56 are the number keys 2 and 8.
     */
    public final void onKey(int key) {
        // Confirming only acts at the prompt. The actual send happens on the next render in state
        // -9.
        if (key == -6) {
            if (this.state == -1) {
                this.state = -9;
            }
        } else if (key == -7) {
            // From the success dialog, moves to state 4 so the next render grants the reward.
            if (this.state == 3) {
                this.state = 4;
                this.resetScroll();
            } else if (this.state == -1 || this.state == 5 || this.state == 1 || this.state == 2) {
                this.finished = true;
                this.resetScroll();
            }
        } else if (key != -2 && key != 56) {
            if ((key == -1 || key == 50) && this.canScrollUp) {
                // Scrolling up adds two font heights to the offset, moving text down. With font
                // height 16, each press adds 32.
                this.scrollOffset += GameMidlet.font.getHeight() * 2;
            }
        } else if (this.canScrollDown) {
            // Scrolling down subtracts the same amount, and is allowed only while the last '*'
            // check found text below the band.
            this.scrollOffset -= GameMidlet.font.getHeight() * 2;
        }

    }

    /**
     * Draws the current state and also runs its side effects: the send in -9, counter updates in 0
     * and the reward in 4. Each of these therefore happens once per render call.
     */
    public final void render(com.app.platform.ui.Graphics g) {
        if (!this.finished) {
            g.setColor(16777215);
            switch (this.state) {
                case -9: {
                    // The sending label is drawn first and the blocking send follows in the same
                    // call, so the next render already shows the result state.
                    UiDrawer.drawText("发送中...", 120, 130, 17, g);
                    this.sendCurrent();
                    return;
                }
                case -1: {
                    this.drawDialog(g, 0);
                    return;
                }
                case 0: {
                    // For example, with both counters at their defaults, sentCounts[i] goes 0 to
                    // 1, remainingCounts[i] goes 1 to 0, and pendingCount rises by costs[i]. The
                    // counter then reaches zero, so the else branch completes the purchase.
                    ++this.sentCounts[this.selectedIndex];
                    --this.remainingCounts[this.selectedIndex];
                    GameScreen.pendingCount += this.costs[this.selectedIndex];
                    // More messages are still needed, so progress is saved and the prompt is shown
                    // again.
                    if (this.remainingCounts[this.selectedIndex] != 0) {
                        this.saveRecords();
                        this.state = -1;
                        return;
                    } else {
                        this.sentCounts[this.selectedIndex] = 0;
                        // Refills from batchSizes and saves before showing success, so the stored
                        // progress already reflects the completed purchase.
                        this.remainingCounts[this.selectedIndex] = this.batchSizes[this.selectedIndex];
                        this.saveRecords();
                        this.state = 3;
                        this.resetScroll();
                        return;
                    }
                }
                case 1: {
                    UiDrawer.drawText("发送已取消！", 120, 130, 17, g);
                    UiDrawer.drawText("返回", this.cancelButtonPos[0], this.cancelButtonPos[1], 40, g);
                    return;
                }
                case 2: {
                    UiDrawer.drawText("发送失败！", 120, 130, 17, g);
                    UiDrawer.drawText("返回", this.cancelButtonPos[0], this.cancelButtonPos[1], 40, g);
                    return;
                }
                case 3: {
                    this.drawDialog(g, 1);
                    return;
                }
                case 4: {
                    // finished is set right after, so applyReward runs once per purchase.
                    this.applyReward();
                    this.finished = true;
                    return;
                }
                case 5: {
                    // Falls through into the empty default, which has no effect.
                    this.drawDialog(g, 2);
                }
                default: {
                }
            }
        }
    }

    /**
     * Starts a purchase for the given item index. The index must be within the per-item arrays.
     */
    public final void open(int index) {
        this.finished = false;
        this.selectedIndex = index;
        // The no-effect notice (state 5) replaces the prompt whenever isUnlocked reports nothing
        // to gain.
        if (!this.isUnlocked()) {
            this.state = -1;
        } else {
            this.state = 5;
        }

        // Reloads saved counters on every open, so progress toward an item is taken from the store
        // rather than from earlier in-memory values.
        this.loadRecords();
    }
}
