/*
 * Holds the scripted conversations of a dialog box. configure maps an id from 1 to 37 to one
 * private method. Each method fills a fixed set of int and String arrays for one conversation and
 * passes them to the inherited setupDialog and then loadNames. The text is one string whose lines
 * are split by '/' and closed by '*'. Three int arrays have one slot per text line: a sprite-key
 * index, the character offset where the line starts, and, for loadNames, a name-key index. Another
 * array lists some of those offsets, and three arrays run parallel to it, the last two being
 * coordinates shifted by fixed amounts. The class declares no fields, so all state passes through
 * those inherited calls.
 */
package unnamed;

/**
 * Final subclass of DialogBox whose only public entry is the configure override. Every
 * conversation method is private, and each one is reached from exactly one case of that switch.
 */
public final class DialogueScript extends DialogBox {

    /**
     * Forwards gc and pl unchanged to the DialogBox constructor; this class adds no setup of its
     * own.
     */
    public DialogueScript(GameScreen gc, int pl) {
        super(gc, pl);
    }

    /**
     * Three text lines, each starting a mark. topBorder and downBorder hold the same three
     * offsets, so delay, offset1X and offset1Y each carry three values, one per text line.
     */
    private void playSegment1() {
        String s = "怎么…又增加了！/只要将这些怪物消灭，就可以断绝牛鬼邪力来源了。/竟然有两个，恐怕要多费一番力气了。/*";
        int[] factor = new int[3];
        factor[1] = 1;
        factor[2] = 2;
        int[] topBorder = new int[3];
        topBorder[1] = 9;
        topBorder[2] = 33;
        // Offsets that carry a value in delay, offset1X and offset1Y. Its length, three, matches
        // the length of each of those arrays.
        int[] downBorder = new int[3];
        downBorder[1] = 9;
        downBorder[2] = 33;
        int[] delay = {4, 4, 2};
        int[] offset1X = {74, 51, 97};
        int[] offset1Y = {67, 68, 70};
        // Only the y values move here, by 51, so offset1Y becomes {118, 119, 121} and offset1X
        // keeps its literal values. Later segments also add a fixed x amount.
        for (int i = 0; i < offset1X.length; i++) {
            offset1Y[i] += 51;
        }
        String[] gealIDs = {"h3", "h14", "h9"};
        // Every conversation in this class passes a one-element array holding -1 as the last
        // argument to setupDialog.
        int[] assoID = {-1};
        // Name keys for loadNames. side indexes into this array, so with three keys side may hold
        // only 0 to 2.
        String[] npcGeals = {"n2", "n4", "n3"};
        // The argument order is text, per-line sprite index, per-line start offsets, mark offsets,
        // three per-mark arrays, sprite keys and the {-1} array. Every setupDialog call in this
        // class uses this order.
        setupDialog(s, factor, topBorder, downBorder, delay, offset1X, offset1Y, gealIDs, assoID);
        int[] side = new int[3];
        side[1] = 1;
        side[2] = 2;
        loadNames(npcGeals, side);
    }

    /**
     * Three text lines and three marks. There are three sprite keys but only two name keys, so
     * factor may reach 2 while side must stay within 0 and 1.
     */
    private void playSegment2() {
        String s = "呼呼…这些怪物，真是麻烦死了！/还好公子将它们都消灭了。/好，我们回去找那头牛鬼报仇吧！/*";
        int[] factor = new int[3];
        factor[1] = 1;
        factor[2] = 2;
        int[] topBorder = new int[3];
        topBorder[1] = 16;
        topBorder[2] = 29;
        int[] downBorder = new int[3];
        downBorder[1] = 16;
        downBorder[2] = 29;
        // Slots 0 and 2 are set to 1 and slot 1 stays 0. Each of the three slots pairs with one
        // offset in downBorder.
        int[] delay = new int[3];
        delay[0] = 1;
        delay[2] = 1;
        int[] offset1X = {74, 97, 74};
        int[] offset1Y = {67, 70, 67};
        // Adds 51 to each y value, so offset1Y ends as {118, 121, 118}. The x values are not
        // shifted.
        for (int i = 0; i < offset1X.length; i++) {
            offset1Y[i] += 51;
        }
        String[] gealIDs = {"h4", "h7", "h1"};
        int[] assoID = {-1};
        String[] npcGeals = {"n2", "n3"};
        setupDialog(s, factor, topBorder, downBorder, delay, offset1X, offset1Y, gealIDs, assoID);
        int[] side = new int[3];
        side[1] = 1;
        loadNames(npcGeals, side);
    }

    /**
     * A single text line: every array has one slot, both index arrays stay at 0, and the one mark
     * starts at offset 0 with a delay value of 4.
     */
    private void playSegment3() {
        String s = "再来！看你这次有什么能耐！/*";
        int[] factor = new int[1];
        int[] topBorder = new int[1];
        int[] downBorder = new int[1];
        int[] delay = {4};
        int[] offset1X = {98};
        int[] offset1Y = {40};
        // Unlike segments 1 and 2, this also adds 63 to x, so the single position becomes (161,
        // 91).
        for (int i = 0; i < offset1X.length; i++) {
            offset1X[i] += 63;
            offset1Y[i] += 51;
        }
        String[] gealIDs = {"h5"};
        int[] assoID = {-1};
        String[] npcGeals = {"n2"};
        setupDialog(s, factor, topBorder, downBorder, delay, offset1X, offset1Y, gealIDs, assoID);
        int[] side = new int[1];
        loadNames(npcGeals, side);
    }

    private void playSegment4() {
        String s = "呼…还真是难对付的怪物。/只是个看门的角色罢了，再调理片刻我们便要进洞去寻那邪龙，恐怕会更难对付。/想不到会遇到如此麻烦之事。/这…小鹤，这次恐怕十分危险，我没信心保护好你…/公子！只要能够在你身边，什么危险我都不在乎。/但是…/我的性命是公子救的，不论公子去哪，小鹤一定追随！/好，我们这就去宰了那条邪龙！/*";
        int[] factor = new int[8];
        factor[1] = 1;
        factor[3] = 2;
        factor[4] = 3;
        factor[5] = 2;
        factor[6] = 3;
        factor[7] = 4;
        int[] topBorder = new int[8];
        topBorder[1] = 13;
        topBorder[2] = 50;
        topBorder[3] = 64;
        topBorder[4] = 88;
        topBorder[5] = 111;
        topBorder[6] = 115;
        topBorder[7] = 140;
        // Six offsets, each also found in topBorder. Its length matches delay, offset1X and
        // offset1Y, which hold six values each.
        int[] downBorder = new int[6];
        downBorder[1] = 13;
        downBorder[2] = 50;
        downBorder[3] = 64;
        downBorder[4] = 88;
        downBorder[5] = 140;
        int[] delay = {2, 1, 4, 1, 4, 4};
        int[] offset1X = {76, 120, 76, 98, 76, 98};
        int[] offset1Y = {43, 42, 43, 41, 43, 41};
        // Each of the six positions moves by (63, 51). For example, the first goes from (76, 43)
        // to (139, 94).
        for (int i = 0; i < offset1X.length; i++) {
            offset1X[i] += 63;
            offset1Y[i] += 51;
        }
        String[] gealIDs = {"h9", "h14", "h4", "h6", "h5"};
        int[] assoID = {-1};
        String[] npcGeals = {"n3", "n4", "n2"};
        setupDialog(s, factor, topBorder, downBorder, delay, offset1X, offset1Y, gealIDs, assoID);
        int[] side = new int[8];
        side[1] = 1;
        side[3] = 2;
        side[5] = 2;
        side[7] = 2;
        loadNames(npcGeals, side);
    }

    /**
     * Four text lines but three marks. downBorder {0, 15, 50} skips the line that starts at 30, so
     * delay and both offset arrays hold three values.
     */
    private void playSegment5() {
        String s = "凡人竟敢擅闯我的洞穴！找死！/哼，岂能容你再留在世间害人！/贫道试着封印它的行为，你们尽管去攻击。/还差一点就能出去了，岂能功亏一篑，你们都死在我爪下吧！/*";
        int[] factor = new int[4];
        factor[1] = 1;
        factor[2] = 2;
        int[] topBorder = new int[4];
        topBorder[1] = 15;
        topBorder[2] = 30;
        topBorder[3] = 50;
        int[] downBorder = new int[3];
        downBorder[1] = 15;
        downBorder[2] = 50;
        int[] delay = {3, 4, 4};
        int[] offset1X = {81, 83, 81};
        int[] offset1Y = {11, 73, 11};
        // x gains 33 here rather than the 63 of segments 3 and 4, so (81, 11) becomes (114, 62).
        for (int i = 0; i < offset1X.length; i++) {
            offset1X[i] += 33;
            offset1Y[i] += 51;
        }
        String[] gealIDs = {"h29", "h5", "h14"};
        int[] assoID = {-1};
        String[] npcGeals = {"n6", "n2", "n4"};
        setupDialog(s, factor, topBorder, downBorder, delay, offset1X, offset1Y, gealIDs, assoID);
        int[] side = new int[4];
        side[1] = 1;
        side[2] = 2;
        loadNames(npcGeals, side);
    }

    /**
     * Ten text lines and seven marks. downBorder drops the line starts 38, 87 and 107, so the
     * per-mark arrays hold seven values while topBorder holds ten.
     */
    private void playSegment6() {
        String s = "呜…凡人竟敢如此辱我！/可恶，居然打不死的样子。/公子，他的样子有些奇怪！/哈哈…封印终于快被解开了…等我冲破封印的时候，就要消灭你们所有凡人！作为将我困于此地千年的惩罚！/来、来不及了，它即将冲破封印去地面上。/什么！/快、快逃回地面上，不然我们将被活埋在这里！/可恶、不快点出去就来不及了！/公子，快跑！/哼！就算你们逃到任何地方也没用处！/*";
        int[] factor = new int[10];
        factor[1] = 1;
        factor[2] = 2;
        factor[4] = 3;
        factor[5] = 2;
        factor[6] = 3;
        factor[7] = 1;
        factor[8] = 4;
        int[] topBorder = new int[10];
        topBorder[1] = 12;
        topBorder[2] = 25;
        topBorder[3] = 38;
        topBorder[4] = 87;
        topBorder[5] = 107;
        topBorder[6] = 111;
        topBorder[7] = 133;
        topBorder[8] = 148;
        topBorder[9] = 155;
        int[] downBorder = new int[7];
        downBorder[1] = 12;
        downBorder[2] = 25;
        downBorder[3] = 111;
        downBorder[4] = 133;
        downBorder[5] = 148;
        downBorder[6] = 155;
        int[] delay = {3, 4, 4, 4, 3, 4, 4};
        int[] offset1X = {81, 83, 61, 105, 83, 61, 81};
        int[] offset1Y = {11, 74, 77, 75, 73, 76, 11};
        // Adds (33, 51) to each position. The first, (81, 11), becomes (114, 62), the same as the
        // first position in segment 5.
        for (int i = 0; i < offset1X.length; i++) {
            offset1X[i] += 33;
            offset1Y[i] += 51;
        }
        String[] gealIDs = {"h29", "h4", "h8", "h14", "h10"};
        int[] assoID = {-1};
        String[] npcGeals = {"n6", "n2", "n3", "n4"};
        setupDialog(s, factor, topBorder, downBorder, delay, offset1X, offset1Y, gealIDs, assoID);
        int[] side = new int[10];
        side[1] = 1;
        side[2] = 2;
        side[4] = 3;
        side[5] = 2;
        side[6] = 3;
        side[7] = 1;
        side[8] = 2;
        loadNames(npcGeals, side);
    }

    /**
     * Six text lines with a mark at every line start, so topBorder and downBorder carry the same
     * six offsets.
     */
    private void playSegment7() {
        String s = "呼…终于出来了，小鹤你没事吧？/呼…我、我没事。/想不到贫道也会有如此狼狈的一刻…/到底是怎么回事，为何封印会被突然解开？/要知道这些只有去崇明观一看究竟。/嗯，定是谁在崇明观…/*";
        int[] factor = new int[6];
        factor[1] = 1;
        factor[2] = 2;
        factor[3] = 3;
        factor[4] = 2;
        factor[5] = 3;
        int[] topBorder = new int[6];
        topBorder[1] = 16;
        topBorder[2] = 25;
        topBorder[3] = 42;
        topBorder[4] = 62;
        topBorder[5] = 79;
        int[] downBorder = new int[6];
        downBorder[1] = 16;
        downBorder[2] = 25;
        downBorder[3] = 42;
        downBorder[4] = 62;
        downBorder[5] = 79;
        // Slots 0 and 1 stay 0. Slots 2 to 5 hold 2, 5, 4 and 1.
        int[] delay = new int[6];
        delay[2] = 2;
        delay[3] = 5;
        delay[4] = 4;
        delay[5] = 1;
        int[] offset1X = {109, 86, 97, 109, 97, 109};
        int[] offset1Y = {80, 81, 99, 80, 99, 80};
        // Each position moves by (33, 51). For example, (109, 80) becomes (142, 131).
        for (int i = 0; i < offset1X.length; i++) {
            offset1X[i] += 33;
            offset1Y[i] += 51;
        }
        String[] gealIDs = {"h1", "h6", "h14", "h4"};
        int[] assoID = {-1};
        String[] npcGeals = {"n2", "n3", "n4"};
        setupDialog(s, factor, topBorder, downBorder, delay, offset1X, offset1Y, gealIDs, assoID);
        int[] side = new int[6];
        side[1] = 1;
        side[2] = 2;
        side[4] = 2;
        loadNames(npcGeals, side);
    }

    /**
     * Nine text lines but only four marks, at offsets 0, 17, 63 and 90. No line from offset 113
     * onward adds an entry to the per-mark arrays.
     */
    private void playSegment8() {
        String s = "这是什么？地、地面怎么变成这样！/一定是刚才洞窟塌陷导致这样，问题是这个人为何在此。/他…就是行刺父亲的那个人，总算找到了！/我当是谁来了，原来是白鹤师兄，还有那两个碍事的小鬼！/摩叶，事已至此，你还不尽快醒悟，回归正道吗？/为什么？这正是我一直追求的境界，有了这些力量我就能轻易成为人上之人了！/这便是你的选择么！没办法，我只好替师父清理门户了！/哈哈，就凭你那半吊子法术！/我一人或许不行，但凭我们三人之力，一定可将你收伏！/*";
        int[] factor = new int[9];
        factor[1] = 1;
        factor[2] = 2;
        factor[3] = 3;
        factor[4] = 4;
        factor[5] = 3;
        factor[6] = 4;
        factor[7] = 3;
        factor[8] = 4;
        int[] topBorder = new int[9];
        topBorder[1] = 17;
        topBorder[2] = 43;
        topBorder[3] = 63;
        topBorder[4] = 90;
        topBorder[5] = 113;
        topBorder[6] = 149;
        topBorder[7] = 175;
        topBorder[8] = 189;
        int[] downBorder = new int[4];
        downBorder[1] = 17;
        downBorder[2] = 63;
        downBorder[3] = 90;
        int[] delay = {4, 1, 4, 4};
        int[] offset1X = {80, 103, 80, 57};
        int[] offset1Y = {116, 119, 54, 118};
        // Each position moves by (33, 51). The first, (80, 116), becomes (113, 167).
        for (int i = 0; i < offset1X.length; i++) {
            offset1X[i] += 33;
            offset1Y[i] += 51;
        }
        String[] gealIDs = {"h3", "h8", "h5", "h18", "h14"};
        int[] assoID = {-1};
        String[] npcGeals = {"n2", "n3", "n10", "n4"};
        setupDialog(s, factor, topBorder, downBorder, delay, offset1X, offset1Y, gealIDs, assoID);
        int[] side = new int[9];
        side[1] = 1;
        side[3] = 2;
        side[4] = 3;
        side[5] = 2;
        side[6] = 3;
        side[7] = 2;
        side[8] = 3;
        loadNames(npcGeals, side);
    }


    /**
     * Fifteen text lines and five marks, at offsets 0, 10, 226, 232 and 331. Long runs of lines
     * therefore fall under one mark's values.
     */
    private void playIntroScene() {
        // Per-line sprite index. The highest value, 6, selects the last of the seven keys passed
        // inline to setupDialog.
        int[] paramArr = new int[15]; paramArr[1] = 1; paramArr[3] = 1; paramArr[4] = 2; paramArr[5] = 1; paramArr[6] = 2; paramArr[7] = 1; paramArr[8] = 3; paramArr[9] = 1; paramArr[10] = 4; paramArr[11] = 5; paramArr[12] = 1; paramArr[13] = 5; paramArr[14] = 6;
        // Per-line start offsets into the escaped text. Each value must exceed the previous one by
        // the length of the previous line plus its '/'.
        int[] paramArr2 = new int[15]; paramArr2[1] = 10; paramArr2[2] = 49; paramArr2[3] = 62; paramArr2[4] = 113; paramArr2[5] = 170; paramArr2[6] = 190; paramArr2[7] = 209; paramArr2[8] = 226; paramArr2[9] = 232; paramArr2[10] = 250; paramArr2[11] = 259; paramArr2[12] = 292; paramArr2[13] = 313; paramArr2[14] = 331;
        // Each of the five entries repeats a value from paramArr2. The last, 331, equals
        // paramArr2[14], the start of the final text line.
        int[] paramArr3 = new int[5]; paramArr3[1] = 10; paramArr3[2] = 226; paramArr3[3] = 232; paramArr3[4] = 331;
        int[] paramArr4 = new int[]{1, 4, 4, 1, 4};
        int[] paramArr5 = new int[]{79, 57, 80, 57, 79};
        int[] paramArr6 = new int[]{59, 118, 116, 118, 50};
        // add fixed base offsets
        for (int i = 0; i < paramArr5.length; ++i) {
            // Both coordinates shift, by 33 and 51, so (79, 59) becomes (112, 110).
            paramArr5[i] += 33;
            paramArr6[i] += 51;
        }
        // The inline sprite array has seven keys, index 0 to 6, which matches the range of
        // paramArr.
        this.setupDialog("\u545c\u2026\u54b3\u54b3\uff01\u4e3a\u4ec0\u4e48\u2026/\u6469\u53f6\uff01\u4f60\u7518\u5f53\u9b54\u7269\u722a\u7259\uff0c\u8eab\u4f53\u65e9\u88ab\u90aa\u706b\u4fb5\u8680\u6bc1\u5c3d\uff0c\u5c31\u7b97\u5e08\u7236\u4eb2\u81ea\u51fa\u624b\uff0c\u4e5f\u6551\u4e0d\u5f97\u4f60\u4e86\uff01/\u6ca1\u60f3\u5230\u2026\u7adf\u843d\u5f97\u5982\u6b64\u4e0b\u573a\u3002/\u5509\uff0c\u5f53\u521d\u4f60\u4e00\u5fc3\u6c42\u5b66\uff0c\u6df1\u53d7\u5e08\u7236\u4fe1\u8d56\uff0c\u5374\u6ca1\u60f3\u8d70\u4e0a\u8fd9\u6761\u90aa\u8def\uff0c\u82e5\u65e9\u70b9\u53d1\u73b0\u5e76\u5c06\u4f60\u62c9\u56de\u6b63\u9053\uff0c\u5c31\u4e0d\u4f1a\u51fa\u8fd9\u4e48\u591a\u4e8b\u4e86\u3002/\u5c11\u8bf4\u8fd9\u4e9b\u5e9f\u8bdd\uff01\u4eca\u65e5\u4e4b\u4e8b\uff0c\u8fd8\u4e0d\u662f\u4f60\u4eec\u5510\u56fd\u4e0d\u65ad\u53d1\u8d77\u6218\u4e89\uff0c\u8ba9\u5410\u8543\u4eba\u6c11\u82e6\u4e0d\u582a\u8a00\u800c\u8d77\uff0c\u6211\u65e0\u8bba\u5982\u4f55\u4e5f\u8981\u501f\u8d64\u9f99\u7684\u529b\u91cf\u6bc1\u706d\u5510\u56fd\uff01/\u5c45\u7136\u60f3\u505a\u51fa\u8fd9\u79cd\u4e8b\uff01\u4f60\u53ef\u77e5\u8fd9\u7f6a\u5b7d\u591a\u5927\u4e48\uff01/\u5475\u5475\u2026\u4e8b\u5df2\u81f3\u6b64\u6211\u54ea\u7ba1\u5176\u4ed6\uff01\u4e27\u9b42\u8840\u5492\uff01/\u4ec0\u4e48\uff01\u4f60\u8981\u7528\u81ea\u5df1\u8840\u796d\u8d64\u9f99\uff1f\u4f4f\u624b\uff01/\u8fd9\u3001\u8fd9\u662f\u2026/\u665a\u4e86\u4e00\u6b65\u2026\u8d64\u9f99\u5df2\u7ecf\u5f7b\u5e95\u51b2\u51fa\u5c01\u5370\u4e86\u3002/\u516c\u5b50\uff0c\u5feb\u9003\u8dd1\u5427\uff01/\u4e0d\uff01\u600e\u4e48\u53ef\u4ee5\u8fd9\u6837\u9003\u8d70\uff0c\u82e5\u8ba9\u5b83\u79bb\u5f00\u4e3a\u7978\u751f\u7075\uff0c\u6211\u600e\u8d1f\u62c5\u5f97\u8d77\u8fd9\u4e2a\u8d23\u4efb\uff01/\u60f3\u9003\u6050\u6015\u4e5f\u9003\u4e0d\u4e86\u2026\u8fd9\u6761\u90aa\u9f99\u65e9\u76ef\u4f4f\u6211\u4eec\u4e86\u3002/\u54fc\uff0c\u7ee7\u7eed\u4e00\u6218\u53c8\u6709\u4f55\u59a8\uff01\u6765\u5427\uff01\u5b7d\u517d\uff01/\u54fc\uff01\u5c31\u51ed\u4f60\u4eec\uff01/*",
                paramArr, paramArr2, paramArr3, paramArr4, paramArr5, paramArr6, new String[]{"h19", "h14", "h18", "h3", "h9", "h5", "h28"}, new int[]{-1});
        // Five name keys. The per-line indices built next reach 4, the last of them.
        String[] paramArr7 = new String[]{"n10", "n4", "n2", "n3", "n6"};
        // paramArr is pointed at a new array rather than refilled, so the array already handed to
        // setupDialog keeps its sprite indices. The new one holds name indices, 0 to 4, for the
        // same fifteen text lines.
        paramArr = new int[15]; paramArr[1] = 1; paramArr[3] = 1; paramArr[5] = 1; paramArr[7] = 1; paramArr[8] = 2; paramArr[9] = 1; paramArr[10] = 3; paramArr[11] = 2; paramArr[12] = 1; paramArr[13] = 2; paramArr[14] = 4;
        this.loadNames(paramArr7, paramArr);
    }

    /**
     * Thirteen text lines and eight marks. The layout matches playIntroScene, including reusing
     * the paramArr variable for name indices after setupDialog.
     */
    private void playSecondScene() {
        int[] paramArr = new int[13]; paramArr[1] = 1; paramArr[2] = 2; paramArr[3] = 1; paramArr[4] = 3; paramArr[5] = 4; paramArr[6] = 5; paramArr[7] = 4; paramArr[8] = 5; paramArr[9] = 4; paramArr[10] = 6; paramArr[11] = 3; paramArr[12] = 7;
        int[] paramArr2 = new int[13]; paramArr2[1] = 42; paramArr2[2] = 58; paramArr2[3] = 81; paramArr2[4] = 123; paramArr2[5] = 146; paramArr2[6] = 178; paramArr2[7] = 182; paramArr2[8] = 211; paramArr2[9] = 227; paramArr2[10] = 242; paramArr2[11] = 255; paramArr2[12] = 277;
        // Eight mark offsets taken from paramArr2. The text lines that start at 81, 123, 182, 211
        // and 277 add no mark.
        int[] paramArr3 = new int[8]; paramArr3[1] = 42; paramArr3[2] = 58; paramArr3[3] = 146; paramArr3[4] = 178; paramArr3[5] = 227; paramArr3[6] = 242; paramArr3[7] = 255;
        // One slot per mark. Slots 1 to 3 stay 0 and the rest are 1 or 4.
        int[] paramArr4 = new int[8]; paramArr4[0] = 1; paramArr4[4] = 4; paramArr4[5] = 1; paramArr4[6] = 4; paramArr4[7] = 1;
        int[] paramArr5 = new int[]{57, 80, 103, 57, 80, 55, 80, 104};
        int[] paramArr6 = new int[]{118, 116, 119, 118, 116, 119, 116, 119};
        // add fixed base offsets
        for (int i = 0; i < paramArr5.length; ++i) {
            // Each position moves by (33, 51). For example, (57, 118) becomes (90, 169).
            paramArr5[i] += 33;
            paramArr6[i] += 51;
        }
        this.setupDialog("\u60f3\u4e0d\u5230\u6469\u53f6\u4ee5\u81ea\u8eab\u8840\u796d\u5f3a\u884c\u7834\u574f\u5c01\u5370\uff0c\u5374\u8fde\u8d64\u9f99\u7684\u529b\u91cf\u4e5f\u88ab\u524a\u5f31\u5927\u534a\u3002\u6211\u4eec\u624d\u6709\u673a\u4f1a\u80dc\u8fc7\u5b83\u3002/\u54c8\u54c8\uff01\u6ca1\u60f3\u5230\u8fd9\u6837\u90fd\u53ef\u4ee5\u6d3b\u4e0b\u6765\u3002/\u606d\u559c\u516c\u5b50\uff0c\u8fd9\u6837\u4e00\u6765\u767e\u59d3\u518d\u4e0d\u4f1a\u53d7\u5230\u602a\u7269\u4fb5\u88ad\u4e86\u3002/\u6614\u65e5\u6709\u5468\u5904\u65a9\u86df\u4f0f\u864e\uff0c\u4eca\u65e5\u6709\u6211\u738b\u8f85\u7199\u9664\u9f99\uff0c\u65e9\u665a\u8981\u5982\u4ed6\u4e00\u6837\u5efa\u529f\u7acb\u4e1a\uff0c\u6210\u5c31\u5343\u53e4\u540d\u5c06\u4e4b\u540d\uff01/\u516c\u5b50\u53c8\u5728\u505a\u68a6\uff0c\u5982\u4eca\u54ea\u6709\u654c\u4eba\u53ef\u8ba9\u516c\u5b50\u5efa\u529f\u7acb\u4e1a\u3002/\u8fd9\u4e2a\uff0c\u6050\u6015\u673a\u4f1a\u5373\u5c06\u6765\u4e34\uff0c\u4f46\u5929\u673a\u4e0d\u53ef\u6cc4\u6f0f\uff0c\u4f60\u4eec\u53ea\u987b\u9759\u5f85\u65f6\u673a\u4fbf\u53ef\u3002/\u4ec0\u4e48\uff1f/\u6b64\u5730\u5996\u6c14\u5c3d\u5931\uff0c\u9547\u5185\u4e5f\u65e0\u9b54\u7269\u6d3b\u52a8\uff0c\u8d2b\u9053\u4efb\u52a1\u5df2\u4e86\uff0c\u5148\u884c\u544a\u8f9e\u3002/\u7b49\u7b49\uff01\u4f60\u8bf4\u673a\u4f1a\u6765\u4e34\u662f\u600e\u4e48\u56de\u4e8b\uff1f/\u6055\u8d2b\u9053\u4e0d\u80fd\u6cc4\u9732\u5929\u673a\uff0c\u544a\u8f9e\u4e86\uff01/\u53ef\u6076\uff0c\u4ec0\u4e48\u5929\u673a\u4e0d\u53ef\u6cc4\u6f0f\uff01/\u516c\u5b50\uff0c\u73b0\u5728\u6211\u4eec\u8d76\u5feb\u56de\u9547\u5411\u8282\u5ea6\u4f7f\u8bf4\u660e\u4e8b\u60c5\u5427\u3002/\u55ef\uff0c\u53ea\u597d\u5982\u6b64\u3002/*",
                paramArr, paramArr2, paramArr3, paramArr4, paramArr5, paramArr6, new String[]{"h14", "h2", "h7", "h6", "h13", "h3", "h4", "h1"},
                new int[]{-1});
        String[] paramArr7 = new String[]{"n4", "n2", "n3"};
        paramArr = new int[13]; paramArr[1] = 1; paramArr[2] = 2; paramArr[3] = 1; paramArr[4] = 2; paramArr[6] = 1; paramArr[8] = 1; paramArr[10] = 1; paramArr[11] = 2; paramArr[12] = 1;
        this.loadNames(paramArr7, paramArr);
    }

    /**
     * Twenty-six text lines and seven marks. Only the y array receives a base offset, so the x
     * values reach setupDialog as written.
     */
    private void playThirdScene() {
        int[] paramArr = new int[26]; paramArr[1] = 1; paramArr[3] = 2; paramArr[5] = 1; paramArr[7] = 2; paramArr[9] = 1; paramArr[11] = 2; paramArr[13] = 3; paramArr[15] = 3; paramArr[16] = 3; paramArr[17] = 4; paramArr[18] = 1; paramArr[19] = 4; paramArr[20] = 1; paramArr[21] = 4; paramArr[22] = 2; paramArr[23] = 4; paramArr[24] = 3; paramArr[25] = 4;
        // Start offsets for all twenty-six text lines, ending at 569 for the last one. Each value
        // depends on the exact length of every earlier line.
        int[] paramArr2 = new int[26]; paramArr2[1] = 9; paramArr2[2] = 20; paramArr2[3] = 54; paramArr2[4] = 71; paramArr2[5] = 97; paramArr2[6] = 106; paramArr2[7] = 125; paramArr2[8] = 132; paramArr2[9] = 150; paramArr2[10] = 156; paramArr2[11] = 225; paramArr2[12] = 245; paramArr2[13] = 292; paramArr2[14] = 295; paramArr2[15] = 311; paramArr2[16] = 325; paramArr2[17] = 361; paramArr2[18] = 379; paramArr2[19] = 405; paramArr2[20] = 456; paramArr2[21] = 484; paramArr2[22] = 504; paramArr2[23] = 530; paramArr2[24] = 565; paramArr2[25] = 569;
        int[] paramArr3 = new int[7]; paramArr3[1] = 9; paramArr3[2] = 150; paramArr3[3] = 156; paramArr3[4] = 325; paramArr3[5] = 361; paramArr3[6] = 379;
        // Slot 0 stays 0. Slots 1 to 6 hold 5, 4, 1, 1, 1 and 2.
        int[] paramArr4 = new int[7]; paramArr4[1] = 5; paramArr4[2] = 4; paramArr4[3] = 1; paramArr4[4] = 1; paramArr4[5] = 1; paramArr4[6] = 2;
        int[] paramArr5 = new int[]{55, 30, 30, 55, 39, 63, 39};
        int[] paramArr6 = new int[]{81, 69, 69, 81, 76, 77, 76};
        // only the second array gets its base offset here
        for (int i = 0; i < paramArr5.length; ++i) {
            // Only y gains 51, so the first position (55, 81) ends as (55, 132).
            paramArr6[i] += 51;
        }
        this.setupDialog("\u4f60\u4eec\u7ec8\u4e8e\u56de\u6765\u4e86\uff01/\u7236\u4eb2\uff01\u60a8\u600e\u4e48\u5728\u8fd9\u91cc\uff1f/\u9547\u5185\u7684\u602a\u7269\u5168\u90e8\u9500\u58f0\u533f\u8ff9\uff0c\u6211\u60f3\u4e00\u5b9a\u662f\u4f60\u505a\u4e86\u4e9b\u4ec0\u4e48\uff0c\u4fbf\u6765\u8fd9\u91cc\u7b49\u4f60\u56de\u6765\u3002/\u8fd9\u4e2a\u2026\u7236\u4eb2\u516c\u52a1\u7e41\u5fd9\u600e\u4e48\u6709\u7a7a\u7b49\u6211\uff1f/\u5176\u5b9e\u6211\u4e5f\u662f\u6765\u8f9e\u884c\u7684\uff0c\u671d\u4e2d\u51fa\u4e86\u5927\u4e8b\uff0c\u6211\u5fc5\u987b\u56de\u53bb\u4e00\u8d9f\u3002/\u4ec0\u4e48\uff01\u6211\u4e5f\u8981\u53bb\uff01/\u522b\u653e\u8086\uff01\u4f60\u7ed9\u6211\u7559\u5728\u8fd9\u91cc\u597d\u597d\u9547\u5b88\u8fb9\u5173\u3002/\u4f46\u662f\u2026\u7236\u4eb2\uff01/\u5509\u2026\u53ea\u6015\u6211\u5927\u5510\u57fa\u4e1a\u5c31\u8981\u6bc1\u4e8e\u5185\u60a3\u4e86\u2026/\u4ec0\u2026\u4ec0\u4e48\uff01/\u6bbf\u4e0b\u4e0d\u542c\u5fe0\u81e3\u529d\u544a\uff0c\u59d4\u4e0e\u5b89\u7984\u5c71\u519b\u6743\u91cd\u4efb\uff0c\u90a3\u5b89\u7984\u5c71\u65e9\u5c31\u5fc3\u5b58\u4e8c\u5fc3\uff0c\u53ea\u6015\u6b63\u6253\u7b97\u8d77\u5175\u9020\u53cd\u3002\u6211\u5fc5\u987b\u5c3d\u5feb\u56de\u671d\u5ef7\u8bf7\u594f\u6bbf\u4e0b\u6536\u56de\u6210\u547d\uff0c\u4e0d\u7136\u5927\u5510\u57fa\u4e1a\u5c8c\u5c8c\u53ef\u5371\u3002/\u7236\u4eb2\u53bb\u4e86\u53c8\u80fd\u5982\u4f55\uff1f\u7687\u5e1d\u4f1a\u542c\u7236\u4eb2\u7684\u8bdd\u5417\uff1f/\u5509\uff01\u53ea\u80fd\u4f46\u6c42\u591a\u798f\u4e86\uff0c\u4f60\u7559\u5728\u8fd9\u91cc\u534f\u52a9\u5468\u5c06\u519b\u7ecf\u8425\u8fb9\u9632\uff0c\u82e5\u6211\u5927\u5510\u5185\u90e8\u751f\u4e71\uff0c\u5343\u4e07\u4e0d\u80fd\u8ba9\u5410\u8543\u4e58\u865a\u800c\u5165\uff01/\u662f\uff01/\u6b64\u53bb\u4e00\u522b\uff0c\u4e0d\u77e5\u4f55\u65e5\u518d\u89c1\uff0c\u4fdd\u91cd\uff01/\u7236\u4eb2\u2026\u5b69\u513f\u4e00\u5b9a\u4f1a\u4e0d\u8d1f\u91cd\u4efb\uff01/\u60f3\u4e0d\u5230\u7236\u4eb2\u4f1a\u8fd9\u4e48\u79bb\u5f00\uff0c\u770b\u6765\u6709\u4e00\u6bb5\u65f6\u95f4\u8981\u66ff\u7236\u4eb2\u7ba1\u7406\u6b64\u5730\uff0c\u4e0d\u80fd\u56de\u5230\u4eac\u9547\u4e86\u3002/\u516c\u5b50\u60f3\u56de\u4eac\u9547\uff0c\u83ab\u975e\u6709\u820d\u4e0d\u5f97\u7684\u4eba\u5417\uff1f/\u54ea\u3001\u54ea\u6709\u4ec0\u4e48\u820d\u4e0d\u5f97\u7684\u4eba\uff01\u6211\u53ea\u60f3\u7740\u4f60\u5728\u8eab\u8fb9\u5c31\u53ef\u4ee5\u4e86\u3002/\u4f60\u820d\u4e0d\u5f97\u7684\u4eba\u591a\u7740\u5462\u3002\u4eac\u5e08\u4e50\u5e9c\u82cf\u59d1\u5a18\uff0c\u738b\u5e9c\u7684\u6b66\u90e1\u4e3b\uff0c\u5c06\u6765\u4e0d\u77e5\u9053\u8fd8\u6709\u591a\u5c11\u3002\u4f60\u5fc3\u4e2d\u600e\u4f1a\u6302\u5ff5\u7740\u6211\u8fd9\u4e2a\u5c0f\u4e2b\u5934\uff1f/\u80e1\u3001\u80e1\u8bf4\u4ec0\u4e48\uff0c\u5979\u4eec\u53ea\u662f\u840d\u6c34\u4e4b\u4ea4\uff0c\u6839\u672c\u4e0d\u80fd\u548c\u4f60\u76f8\u63d0\u5e76\u8bba\u3002/\u90a3\u4e48\u516c\u5b50\u4ee5\u540e\u4e0d\u8bba\u53bb\u54ea\uff0c\u90fd\u4f1a\u5e26\u7740\u5c0f\u9e64\u5417\uff1f/\u4f60\u82e5\u613f\u610f\u8ddf\u6211\u5954\u52b3\u4e00\u751f\uff0c\u6211\u9ad8\u5174\u8fd8\u6765\u4e0d\u53ca\uff0c\u53ea\u6015\u4f60\u5acc\u5f03\u3002/\u6211\u65e9\u5df2\u6253\u5b9a\u4e86\u4e3b\u610f\uff0c\u4f60\u5230\u54ea\u91cc\uff0c\u6211\u8ddf\u5230\u54ea\u91cc\u3002\u9664\u975e\u4f60\u628a\u6211\u6740\u4e86\uff0c\u624d\u80fd\u6487\u4e0b\u6211\uff01/\u5c0f\u9e64\u2026/\u516c\u5b50\u2026/*",
                paramArr, paramArr2, paramArr3, paramArr4, paramArr5, paramArr6, new String[]{"h11", "h3", "h4", "h1", "h6"}, new int[]{-1});
        String[] paramArr7 = new String[]{"n1", "n2", "n3"};
        paramArr = new int[26]; paramArr[1] = 1; paramArr[3] = 1; paramArr[5] = 1; paramArr[7] = 1; paramArr[9] = 1; paramArr[11] = 1; paramArr[13] = 1; paramArr[15] = 1; paramArr[16] = 1; paramArr[17] = 2; paramArr[18] = 1; paramArr[19] = 2; paramArr[20] = 1; paramArr[21] = 2; paramArr[22] = 1; paramArr[23] = 2; paramArr[24] = 1; paramArr[25] = 2;
        this.loadNames(paramArr7, paramArr);
    }

    /**
     * Scripted dialogue scenes shown during story events, built with setupDialog.
     */
    // 开场
    private void playOpeningDialogue() {
        int[] tempInt1 = new int[27];
        tempInt1[1] = 1; tempInt1[2] = 2; tempInt1[3] = 1; tempInt1[4] = 2; tempInt1[5] = 3; tempInt1[6] = 2;
        tempInt1[7] = 4; tempInt1[9] = 3; tempInt1[10] = 2; tempInt1[11] = 1; tempInt1[12] = 5; tempInt1[13] = 2;
        tempInt1[14] = 5; tempInt1[15] = 2; tempInt1[16] = 4; tempInt1[17] = 5; tempInt1[19] = 1; tempInt1[20] = 2;
        tempInt1[21] = 1; tempInt1[22] = 2; tempInt1[23] = 1; tempInt1[24] = 6; tempInt1[25] = 1; tempInt1[26] = 2;
        int[] tempInt2 = new int[27];
        tempInt2[1] = 17; tempInt2[2] = 29; tempInt2[3] = 57; tempInt2[4] = 79; tempInt2[5] = 135; tempInt2[6] = 186;
        tempInt2[7] = 282; tempInt2[8] = 304; tempInt2[9] = 325; tempInt2[10] = 376; tempInt2[11] = 466; tempInt2[12] = 478;
        tempInt2[13] = 489; tempInt2[14] = 505; tempInt2[15] = 522; tempInt2[16] = 540; tempInt2[17] = 565; tempInt2[18] = 600;
        tempInt2[19] = 622; tempInt2[20] = 649; tempInt2[21] = 676; tempInt2[22] = 684; tempInt2[23] = 726; tempInt2[24] = 734;
        tempInt2[25] = 743; tempInt2[26] = 749;
        // Sixteen marks, matching the sixteen values in each of tempInt4, tempInt5 and tempInt6.
        // The text lines that start at 29, 57, 79, 135, 186, 325, 376, 466, 649, 676 and 749 add
        // none.
        int[] tempInt3 = new int[16];
        tempInt3[1] = 17; tempInt3[2] = 282; tempInt3[3] = 304; tempInt3[4] = 478; tempInt3[5] = 489; tempInt3[6] = 505;
        tempInt3[7] = 522; tempInt3[8] = 540; tempInt3[9] = 565; tempInt3[10] = 600; tempInt3[11] = 622; tempInt3[12] = 684;
        tempInt3[13] = 726; tempInt3[14] = 734; tempInt3[15] = 743;
        // One value per mark, sixteen in all. This array is written as a literal, so its length is
        // the count of values shown.
        int[] tempInt4 = new int[] {4, 1, 3, 4, 4, 4, 1, 1, 3, 1, 1, 4, 1, 1, 1, 1};
        int[] tempInt5 = new int[] {78, 56, 56, 78, 78, 78, 78, 78, 56, 78, 78, 56, 78, 56, 78, 56};
        int[] tempInt6 = new int[] {52, 49, 49, 52, 89, 52, 89, 52, 49, 89, 52, 49, 52, 49, 89, 49};
        // Each position moves by (33, 51). The first, (78, 52), becomes (111, 103).
        for (int i = 0; i < tempInt5.length; i++) {
            tempInt5[i] += 33;
            tempInt6[i] += 51;
        }
        // The text is built with + across source lines. Only '/' ends a dialogue line, so
        // splitting a literal adds no line. Changing any line shifts every later offset in
        // tempInt2 and tempInt3.
        String tempStr1 = "这么早还在读书，莫非你一夜未睡？/" +
            "孩儿读兵法时忘了时辰。/" +
            "年纪轻轻能如此有志向学十分不错，但也需要注意休息才是。/" +
            "孩儿明白，但父亲不是也忙于政事一直未睡吗？/" +
            "唉，自从前河西节度使皇甫惟明被宰相李林甫参奏免职后，" +
                "圣上任命我一人身兼四镇节度使之位。如此重责，岂能轻易怠慢？/" +
            "哼，要不是皇甫惟明处处为难父亲，又岂会被参免。" +
                "不过李林甫也不是什么好东西，为何要帮父亲除去皇甫惟明？/" +
            "朝廷中党争之乱，不是一言两语能说清的。" +
                "圣上不听劝告，极其宠信杨贵妃及其兄杨国忠。" +
                "宰相李林甫又不甘就此失权，二人间你来我往的争权已经不知斗了多少来回了，" +
                "皇甫惟明不过是卷入其中的一个牺牲品罢了。/" +
            "皇上为何如此昏庸，竟容得这两人在朝廷胡搅！/" +
            "住口！若这话让旁人听去，会惹出大乱子的！/" +
            "是！但孩儿还是不明白，为何父亲要亲来河西这荒僻之地，" +
                "若父亲留在朝中主持正义，岂不让两人不敢轻举妄动？/" +
            "明枪易挡，小人难防。若圣上不能自己醒悟，谁也奈何不了那两人。" +
                "现在我大唐虽天下太平，但西北吐蕃日渐强大，不得不防。" +
                "我自请圣上降旨派我来此经营边防，是为了防止吐蕃趁我朝政混乱而入侵。/" +
            "原来如此，孩儿明白了！/" +
            "节、节度使！不好了！/" +
            "安静点！慌慌张张的成什么样子！/" +
            "是！镇里、镇里昨晚出现好多僵尸！/" +
            "你说什么！哈哈，怎么可能有这种事？/" +
            "莫非你还没睡醒，竟为这种荒谬的事情来打扰我父亲！/" +
            "万万不敢，此事千真万确。现在外面到处都是僵尸，百姓们都闭门不敢出去。/" +
            "连你也这样说，看来事有蹊跷，待我出去看看。/" +
            "父亲已经工作了一夜，请暂且休息，这事由我去看看好了。/" +
            "也好，你和小鹤一起去吧，万一出什么事情也好有个照顾。/" +
            "嗯，我们走吧。/" +
            "对了，这个乾坤鼎，可以练制各种装备道具，甚至能够炼制神器，你们要出去就随身带上吧！/" +
            "多谢父亲大人。/" +
            "请公子跟我出门。/" +
            "孩儿告辞！/" +
            "嗯，小心点。/*";
        this.setupDialog(tempStr1, tempInt1, tempInt2, tempInt3, tempInt4, tempInt5, tempInt6,
            new String[] {"h12", "h1", "h11", "h4", "h5", "h9", "h6"}, new int[] {-1});
        String[] tempStrs = new String[] {"n1", "n2", "n3"};
        // Name indices 0 to 2 for n1, n2 and n3. Unset text lines, such as 0 and 2, resolve to n1.
        int[] tempInts = new int[27];
        tempInts[1] = 1; tempInts[3] = 1; tempInts[5] = 1; tempInts[7] = 1; tempInts[9] = 1; tempInts[11] = 1;
        tempInts[12] = 2; tempInts[14] = 2; tempInts[16] = 1; tempInts[17] = 2; tempInts[19] = 1; tempInts[21] = 1;
        tempInts[23] = 1; tempInts[24] = 2; tempInts[25] = 1;
        this.loadNames(tempStrs, tempInts);
    }

    // 镇内
    private void playTunnelDialogue() {
        // Nine text lines and five marks, at 0, 17, 39, 82 and 179.
        int[] tempInt1 = new int[9];
        tempInt1[1] = 1; tempInt1[3] = 2; tempInt1[4] = 3; tempInt1[5] = 2; tempInt1[7] = 2; tempInt1[8] = 4;
        int[] tempInt2 = new int[9];
        tempInt2[1] = 17; tempInt2[2] = 39; tempInt2[3] = 56; tempInt2[4] = 82; tempInt2[5] = 93; tempInt2[6] = 136;
        tempInt2[7] = 163; tempInt2[8] = 179;
        int[] tempInt3 = new int[5];
        tempInt3[1] = 17; tempInt3[2] = 39; tempInt3[3] = 82; tempInt3[4] = 179;
        // One value per mark. Slots 1 and 4 are 0.
        int[] tempInt4 = new int[]{4, 0, 5, 5, 0};
        int[] tempInt5 = new int[]{62, 63, 63, 63, 63};
        int[] tempInt6 = new int[]{76, 98, 76, 76, 76};
        // Each position moves by (33, 51). For example, (62, 76) becomes (95, 127).
        for (int i = 0; i < tempInt5.length; i++) {
            tempInt5[i] += 33;
            tempInt6[i] += 51;
        }
        String tempStr1 = "好险，差一点就要让它偷袭得逞了。/" +
                "公子果然厉害，居然面对这些怪物也面不改色。/" +
                "到底怎么回事，这些僵尸从哪来的？/" +
                "这间废屋内有一条地道，僵尸好像都是从里面爬出来的。/" +
                "地道？是那边那个吗？/" +
                "嗯，里面肯定有什么东西在，如果能找出它就能知道为何僵尸" +
                    "会突然出现在镇中并源源不断了。/" +
                "那么你先在此等候，我和小鹤进去探查一下，但是你的伤…/" +
                "公子放心，这点伤我还能撑下去。/" +
                "好吧，那就让我去看看究竟是什么让镇中出现这么多僵尸！/*";
        this.setupDialog(tempStr1, tempInt1, tempInt2, tempInt3, tempInt4, tempInt5, tempInt6,
                new String[] {"h4", "h7", "h24", "h3", "h1"}, new int[] {-1});
        String[] tempStrs = new String[] {"n2", "n3", "n12"};
        int[] tempInts = new int[9];
        tempInts[1] = 1; tempInts[3] = 2; tempInts[5] = 2; tempInts[7] = 2;
        this.loadNames(tempStrs, tempInts);
    }

    // 面对尸鬼
    private void playZombieFightDialogue() {
        // Three text lines, each starting a mark, so tempInt2 and tempInt3 hold the same offsets.
        int[] tempInt1 = new int[3];
        tempInt1[1] = 1; tempInt1[2] = 2;
        int[] tempInt2 = new int[3];
        tempInt2[1] = 10; tempInt2[2] = 24;
        int[] tempInt3 = new int[3];
        tempInt3[1] = 10; tempInt3[2] = 24;
        int[] tempInt4 = new int[]{4, 3, 4};
        int[] tempInt5 = new int[]{83, 58, 83};
        int[] tempInt6 = new int[]{61, 64, 61};
        // Only y gains 51, so the x values stay 83, 58 and 83.
        for (int i = 0; i < tempInt5.length; i++) tempInt6[i] += 51;
        String tempStr1 = "这…这什么鬼东西！/" +
                "看来那些僵尸都是它搞的鬼！/" +
                "看我干掉它！/*";
        this.setupDialog(tempStr1, tempInt1, tempInt2, tempInt3, tempInt4, tempInt5, tempInt6,
                new String[] {"h3", "h9", "h5"}, new int[] {-1});
        String[] tempStrs = new String[] {"n2", "n3"};
        int[] tempInts = new int[3];
        tempInts[1] = 1;
        this.loadNames(tempStrs, tempInts);
    }

    // 药材铺
    private void playHerbShopDialogue() {
        // Twelve text lines and seven marks. The sprite indices 0 to 4 cover the five keys passed
        // to setupDialog.
        int[] tempInt1 = new int[12];
        tempInt1[1] = 1; tempInt1[3] = 1; tempInt1[4] = 2; tempInt1[5] = 1; tempInt1[6] = 3; tempInt1[7] = 1;
        tempInt1[8] = 3; tempInt1[9] = 4; tempInt1[10] = 3; tempInt1[11] = 4;
        int[] tempInt2 = new int[12];
        tempInt2[1] = 10; tempInt2[2] = 35; tempInt2[3] = 51; tempInt2[4] = 68; tempInt2[5] = 96; tempInt2[6] = 111;
        tempInt2[7] = 131; tempInt2[8] = 143; tempInt2[9] = 160; tempInt2[10] = 183; tempInt2[11] = 189;
        // Marks at 0, 10, 35, 51, 68, 131 and 183. The text lines that start at 96, 111, 143, 160
        // and 189 add none.
        int[] tempInt3 = new int[7];
        tempInt3[1] = 10; tempInt3[2] = 35; tempInt3[3] = 51; tempInt3[4] = 68; tempInt3[5] = 131; tempInt3[6] = 183;
        int[] tempInt4 = new int[]{4, 1, 4, 2, 3, 1, 1};
        int[] tempInt5 = new int[]{68, 88, 68, 88, 68, 88, 68};
        int[] tempInt6 = new int[]{73, 101, 73, 101, 73, 101, 73};
        // Each position moves by (33, 51). For example, (68, 73) becomes (101, 124).
        for (int i = 0; i < tempInt5.length; i++) {
            tempInt5[i] += 33;
            tempInt6[i] += 51;
        }
        String tempStr1 = "唔…好像有股臭味…/" +
                "公子，那是僵尸身上发出的腐味，镇内那股味道更重。/" +
                "看来果真有这种事？我出去看看。/" +
                "太危险了，公子不担心发生意外吗？/" +
                "哼！大唐精兵若连区区僵尸都怕，还不如回家种田抱孩子去！/" +
                "可、可是那僵尸和人又不一样…/" +
                "呵呵，原来你竟如此胆小，难道是怕了吗？/" +
                "我只是为公子安全担心！/" +
                "唔…算了，总之我必须去一探究竟。/" +
                "那么公子至少先到李药师那里取一些伤药稳妥些。/" +
                "嗯，好吧。/" +
                "李药师就在镇内的药材铺内。/*";
        this.setupDialog(tempStr1, tempInt1, tempInt2, tempInt3, tempInt4, tempInt5, tempInt6,
                new String[] {"h3", "h9", "h5", "h1", "h6"}, new int[] {-1});
        String[] tempStrs = new String[] {"n2", "n3"};
        int[] tempInts = new int[12];
        // Every odd text line resolves to n3 and every even line to n2.
        tempInts[1] = 1; tempInts[3] = 1; tempInts[5] = 1; tempInts[7] = 1; tempInts[9] = 1; tempInts[11] = 1;
        this.loadNames(tempStrs, tempInts);
    }


    /**
     * Each private method builds the arrays for one conversation and passes them to setupDialog and then
     * loadNames. Slots that are not assigned keep Java's default of 0, so only the nonzero entries
     * are written out.
     */

    private void playSceneOne() {
        // Every value in index is below the length of the string array passed to setupDialog after
        // textY. Here the highest value is 4 and that array has 5 entries. Raising a value past
        // that bound needs another entry in that array.
        int[] index = new int[10];
        index[1] = 1;
        index[3] = 2;
        index[4] = 3;
        index[6] = 4;
        index[8] = 2;
        // Start offsets for ten text lines of the escaped text. The last line begins at 222.
        int[] start = new int[10];
        start[1] = 27;
        start[2] = 57;
        start[3] = 82;
        start[4] = 89;
        start[5] = 102;
        start[6] = 149;
        start[7] = 170;
        start[8] = 201;
        start[9] = 222;
        // Six marks. The text lines that start at 57, 102, 201 and 222 add no entry to speed,
        // textX or textY.
        int[] end = new int[6];
        end[1] = 27;
        end[2] = 82;
        end[3] = 89;
        end[4] = 149;
        end[5] = 170;
        // One value per mark. Slots 2, 3 and 5 stay 0.
        int[] speed = new int[6];
        speed[0] = 4;
        speed[1] = 5;
        speed[4] = 4;
        int[] textX = {80, 55, 55, 79, 55, 80};
        int[] textY = {58, 100, 100, 97, 100, 58};
        //对话框位置偏移
        for (int i = 0; i < textX.length; i++) {
            // Each position moves by (33, 51). For example, (80, 58) becomes (113, 109).
            textX[i] += 33;
            textY[i] += 51;
        }
        setupDialog("\u4f60\u4eec\u600e\u4e48\u6765\u4e86\uff1f\u6628\u591c\u8857\u4e0a\u51fa\u73b0\u4e86\u50f5\u5c38\uff0c\u73b0\u5728\u9547\u5185\u5341\u5206\u5371\u9669\uff01/\u80fd\u7ed9\u6211\u4eec\u4e00\u4e9b\u836f\u7269\u5417\uff0c\u6211\u548c\u516c\u5b50\u8981\u53bb\u5bf9\u9547\u4e2d\u51fa\u73b0\u7684\u50f5\u5c38\u4e00\u63a2\u7a76\u7adf\u3002/\u4ec0\u4e48\uff01\u8fd9\u6837\u7684\u8bdd\u8fd9\u4e9b\u836f\u7269\u4f60\u4eec\u62ff\u53bb\uff0c\u7b97\u6211\u7684\u4e00\u70b9\u652f\u6301\u3002/\u591a\u8c22\u674e\u4f2f\u4f2f\uff01/\u591a\u8c22\uff0c\u8fd9\u4e0b\u53ef\u4ee5\u653e\u5fc3\u591a\u4e86\u3002/*",
                index, start, end, speed, textX, textY, new String[]{"h17", "h6", "h7", "h1", "h8"}, new int[]{-1});
        String[] names = {"n7", "n3", "n2"};
        // Set at the same five text lines as index, but with its own range. index uses 1 to 4
        // against five sprite keys, while nameFlag uses 1 or 2 against three name keys.
        int[] nameFlag = new int[10];
        nameFlag[1] = 1;
        nameFlag[3] = 1;
        nameFlag[4] = 2;
        nameFlag[6] = 1;
        nameFlag[8] = 1;
        // loadNames runs after setupDialog in every scene.
        loadNames(names, nameFlag);
    }

    /**
     * Eight text lines and four marks, at 0, 8, 108 and 118.
     */
    private void playSceneTwo() {
        int[] index = new int[8];
        index[1] = 1;
        index[2] = 2;
        index[3] = 1;
        index[5] = 1;
        index[7] = 3;
        // Start offsets for the eight text lines of the escaped text. The last line begins at 122.
        int[] start = new int[8];
        start[1] = 8;
        start[2] = 18;
        start[3] = 33;
        start[4] = 93;
        start[5] = 108;
        start[6] = 118;
        start[7] = 122;
        int[] end = new int[4];
        end[1] = 8;
        end[2] = 108;
        end[3] = 118;
        // One value per mark, written as a literal of four.
        int[] speed = {4, 5, 4, 4};
        int[] textX = {63, 35, 35, 61};
        int[] textY = {76, 89, 89, 76};
        //对话框位置偏移
        for (int i = 0; i < textX.length; i++) {
            // Each position moves by (33, 51). For example, (63, 76) becomes (96, 127).
            textX[i] += 33;
            textY[i] += 51;
        }
        setupDialog("\u4f60\u600e\u4e48\u5728\u8fd9\u91cc\uff1f/\u4f60\u662f\u2026\u738b\u3001\u738b\u516c\u5b50\uff1f/\u6ca1\u9519\uff0c\u4f60\u600e\u4e48\u4f1a\u53d7\u4f24\u5012\u5728\u8fd9\u91cc\uff1f/\u6211\u611f\u89c9\u8fd9\u5e9f\u5c4b\u6709\u4e9b\u5f02\u6837\uff0c\u5c31\u60f3\u8981\u8fdb\u6765\u67e5\u63a2\u3002\u6ca1\u60f3\u5230\u7acb\u523b\u5c31\u906d\u5230\u50f5\u5c38\u88ad\u51fb\uff0c\u62fc\u547d\u624d\u5c06\u5b83\u4eec\u6682\u65f6\u51fb\u9000\uff0c\u4e0d\u8fc7\u5374\u56e0\u4e3a\u53d7\u4f24\u6ca1\u529b\u6c14\u9003\u51fa\u8fd9\u91cc\u4e86\u3002/\u662f\u5417\uff1f\u522b\u62c5\u5fc3\uff0c\u6211\u4f1a\u6551\u4f60\u51fa\u53bb\u3002/\u5371\u3001\u5371\u9669\uff01\u4f60\u8eab\u540e\uff01/\u4ec0\u4e48\uff01/\u516c\u5b50\u5371\u9669\uff01/*",
                index, start, end, speed, textX, textY, new String[]{"h3", "h24", "h4", "h10"}, new int[]{-1});
        String[] names = {"n2", "n12", "n3"};
        int[] nameFlag = new int[8];
        nameFlag[1] = 1;
        nameFlag[3] = 1;
        nameFlag[5] = 1;
        nameFlag[7] = 2;
        loadNames(names, nameFlag);
    }

    /**
     * Eleven text lines and seven marks. Only y is shifted.
     */
    private void playSceneThree() {
        int[] index = new int[11];
        index[1] = 1;
        index[2] = 2;
        index[3] = 3;
        index[5] = 4;
        index[7] = 4;
        index[8] = 5;
        index[9] = 4;
        index[10] = 6;
        int[] start = new int[11];
        start[1] = 11;
        start[2] = 26;
        start[3] = 42;
        start[4] = 59;
        start[5] = 67;
        start[6] = 124;
        start[7] = 133;
        start[8] = 156;
        start[9] = 168;
        start[10] = 192;
        // The text lines that start at 133, 156, 168 and 192 add no mark.
        int[] end = new int[7];
        end[1] = 11;
        end[2] = 26;
        end[3] = 42;
        end[4] = 59;
        end[5] = 67;
        end[6] = 124;
        // Slots 3 and 5 stay 0.
        int[] speed = new int[7];
        speed[0] = 5;
        speed[1] = 1;
        speed[2] = 1;
        speed[4] = 5;
        speed[6] = 5;
        int[] textX = {83, 58, 83, 59, 84, 59, 84};
        int[] textY = {61, 64, 61, 63, 61, 63, 61};
        //只偏移Y
        for (int i = 0; i < textX.length; i++) {
            // Only y gains 51, so (83, 61) becomes (83, 112).
            textY[i] += 51;
        }
        setupDialog("\u600e\u4e48\u2026\u53c8\u6062\u590d\u539f\u6837\u4e86\uff1f/\u516c\u5b50\uff0c\u770b\u6765\u5bfb\u5e38\u5200\u5251\u4f24\u4e0d\u4e86\u5b83\u3002/\u600e\u4e48\u529e\u2026\u8fd9\u65f6\u5019\u8981\u662f\u6709\u706b\u5c31\u597d\u4e86\u3002/\u706b\uff1f\u5bf9\u4e86\uff01\u516c\u5b50\u8bf7\u7528\u8fd9\u4e2a\u5bf9\u4ed8\u5b83\u5427\u3002/\u8fd9\u662f\u4ec0\u4e48\u4e1c\u897f\uff1f/\u662f\u6211\u5e7c\u5e74\u65f6\u9047\u5230\u4e00\u4e2a\u672f\u58eb\u9001\u6211\u7684\u9632\u8eab\u706b\u5668\uff0c\u53ef\u53d1\u5c04\u5927\u91cf\u706b\u5f39\uff0c\u5a01\u529b\u6bd4\u5bfb\u5e38\u5f13\u5f29\u8fd8\u8981\u5f3a\u8bb8\u591a\u3002\u516c\u5b50\u82e5\u4e0d\u5acc\u5f03\u8bf7\u7528\u5b83\u548c\u602a\u7269\u4f5c\u6218\u5427\u3002/\u7ed9\u6211\uff1f\u8fd9\u6837\u597d\u5417\uff1f/\u5b83\u5bf9\u6211\u6765\u8bf4\u5a01\u529b\u592a\u5927\u4e86\uff0c\u5982\u679c\u662f\u516c\u5b50\u7528\u7684\u8bdd\u6b63\u597d\u3002/\u90a3\u4e48\u8bd5\u8bd5\u5427\uff0c\u8981\u600e\u4e48\u7528\uff1f/\u706b\u836f\u5df2\u7ecf\u88c5\u597d\uff0c\u516c\u5b50\u7acb\u523b\u6309\u4e0b\u8fd9\u8fb9\u7684\u673a\u62ec\u5c31\u53ef\u4ee5\u4e86\u3002/\u602a\u7269\uff01\u53d7\u6b7b\u5427\uff01/*",
                index, start, end, speed, textX, textY, new String[]{"h3", "h9", "h4", "h8", "h6", "h1", "h5"}, new int[]{-1});
        String[] names = {"n2", "n3"};
        // Every odd text line from 1 to 9 resolves to n3, and every other line to n2.
        int[] nameFlag = new int[11];
        nameFlag[1] = 1;
        nameFlag[3] = 1;
        nameFlag[5] = 1;
        nameFlag[7] = 1;
        nameFlag[9] = 1;
        loadNames(names, nameFlag);
    }

    /**
     * Twelve text lines, four marks at 0, 12, 212 and 222, and a speed array left all zeros.
     */
    private void playSceneFour() {
        int[] index = new int[12];
        index[1] = 1;
        index[2] = 2;
        index[3] = 3;
        index[4] = 4;
        index[5] = 5;
        index[6] = 6;
        index[7] = 1;
        index[8] = 4;
        index[9] = 1;
        index[10] = 2;
        index[11] = 3;
        int[] start = new int[12];
        start[1] = 12;
        start[2] = 27;
        start[3] = 52;
        start[4] = 102;
        start[5] = 123;
        start[6] = 150;
        start[7] = 178;
        start[8] = 212;
        start[9] = 222;
        start[10] = 233;
        start[11] = 251;
        int[] end = new int[4];
        end[1] = 12;
        end[2] = 212;
        end[3] = 222;
        // Created but never assigned, so its four values are all 0.
        int[] speed = new int[4];
        int[] textX = {83, 58, 83, 58};
        int[] textY = {61, 64, 61, 64};
        //只偏移Y
        for (int i = 0; i < textX.length; i++) {
            // Only y gains 51, so (58, 64) becomes (58, 115).
            textY[i] += 51;
        }
        setupDialog("\u547c\u2026\u547c\u2026\u603b\u7b97\u9664\u6389\u5b83\u4e86\u3002/\u8fd9\u6837\u4e00\u6765\u50f5\u5c38\u4e5f\u4e0d\u4f1a\u518d\u589e\u52a0\u4e86\u3002/\u8fd9\u79cd\u706b\u5668\u8fd8\u771f\u597d\u4f7f\uff0c\u5982\u679c\u80fd\u88c5\u5907\u5230\u519b\u961f\u80af\u5b9a\u5341\u5206\u5389\u5bb3\u3002/\u55ef\uff0c\u4f46\u662f\u8c03\u914d\u706b\u836f\u7684\u5de5\u5e8f\u5341\u5206\u7e41\u7410\uff0c\u5c04\u7a0b\u53c8\u77ed\uff0c\u800c\u4e14\u586b\u597d\u706b\u836f\u540e\u53ea\u80fd\u51fb\u53d1\u4e00\u6b21\uff0c\u5f53\u518d\u51c6\u5907\u597d\u65f6\u654c\u4eba\u65e9\u5df2\u8fd1\u8eab\u4e86\u3002/\u4e0d\u80fd\u5e73\u65f6\u5c31\u5148\u51c6\u5907\u597d\u5417\uff1f\u7b49\u6218\u65f6\u518d\u62ff\u51fa\u6765\u7528\u3002/\u82e5\u8fd9\u6837\u706b\u836f\u4f1a\u6162\u6162\u5931\u6548\uff0c\u5fc5\u987b\u4e34\u6218\u65f6\u51c6\u5907\u597d\u7acb\u523b\u53d1\u5c04\u624d\u884c\u3002/\u55ef\uff0c\u679c\u7136\u6ca1\u8fd9\u4e48\u65b9\u4fbf\u7684\u4e1c\u897f\uff0c\u4e0d\u77e5\u4ee5\u540e\u6709\u4ec0\u4e48\u53ef\u6539\u8fdb\u7684\u5730\u65b9\u2026/\u516c\u5b50\u8bf7\u4ee5\u540e\u4e5f\u5c06\u5b83\u5e26\u5728\u8eab\u8fb9\u5427\uff0c\u8bf4\u4e0d\u5b9a\u771f\u7684\u80fd\u60f3\u51fa\u4ec0\u4e48\u529e\u6cd5\u8ba9\u5b83\u66f4\u52a0\u65b9\u4fbf\u3002/\u771f\u7684\uff1f\u592a\u611f\u8c22\u4f60\u4e86\uff01/\u563b\u563b\uff0c\u516c\u5b50\u559c\u6b22\u5c31\u597d\u3002/\u5443\u2026\u6211\u4eec\u56de\u53bb\u5427\uff0c\u53bb\u5411\u7236\u4eb2\u8bf4\u660e\u6b64\u4e8b\u3002/\u662f\uff0c\u516c\u5b50\u3002/*",
                index, start, end, speed, textX, textY, new String[]{"h2", "h7", "h1", "h6", "h3", "h9", "h4"}, new int[]{-1});
        String[] names = {"n2", "n3"};
        // Every odd text line resolves to n3, and every even line to n2.
        int[] nameFlag = new int[12];
        nameFlag[1] = 1;
        nameFlag[3] = 1;
        nameFlag[5] = 1;
        nameFlag[7] = 1;
        nameFlag[9] = 1;
        nameFlag[11] = 1;
        loadNames(names, nameFlag);
    }

    /**
     * Six text lines and four marks, at 0, 27, 48 and 75. The lines that start at 56 and 102 add
     * none.
     */
    private void playSceneFive() {
        int[] index = new int[6];
        index[1] = 1;
        index[2] = 2;
        index[3] = 1;
        index[5] = 1;
        int[] start = new int[6];
        start[1] = 27;
        start[2] = 48;
        start[3] = 56;
        start[4] = 75;
        start[5] = 102;
        int[] end = new int[4];
        end[1] = 27;
        end[2] = 48;
        end[3] = 75;
        // Only slot 2 is set, to 5.
        int[] speed = new int[4];
        speed[2] = 5;
        int[] textX = {64, 36, 62, 64};
        int[] textY = {83, 89, 83, 83};
        //对话框位置偏移
        for (int i = 0; i < textX.length; i++) {
            // Each position moves by (33, 51). For example, (64, 83) becomes (97, 134).
            textX[i] += 33;
            textY[i] += 51;
        }
        setupDialog("\u91cc\u9762\u7684\u602a\u7269\u5df2\u7ecf\u88ab\u6211\u4eec\u89e3\u51b3\u4e86\uff0c\u73b0\u5728\u8ddf\u6211\u4e00\u8d77\u56de\u53bb\u6cbb\u4f24\u5427\u3002/\u662f\uff0c\u591a\u8c22\u516c\u5b50\u76f8\u52a9\uff0c\u4f46\u6211\u53ef\u4ee5\u4e00\u4e2a\u4eba\u56de\u53bb\u4e86\u3002/\u771f\u7684\u6ca1\u95ee\u9898\u5417\uff1f/\u6ca1\u4e8b\uff0c\u5c0f\u7684\u73b0\u5728\u529b\u6c14\u5df2\u7ecf\u6062\u590d\u4e03\u516b\u5206\u4e86\u3002/\u90a3\u4e48\u6211\u56de\u5e9c\u5411\u7236\u4eb2\u7980\u544a\u4e8b\u6001\uff0c\u4f60\u81ea\u5df1\u53bb\u627e\u5927\u592b\u6cbb\u7597\u4f24\u5904\u5427\u3002/\u55ef\uff0c\u5c0f\u7684\u544a\u8f9e\u3002/*",
                index, start, end, speed, textX, textY, new String[]{"h1", "h25", "h3"}, new int[]{-1});
        String[] names = {"n2", "n12"};
        int[] nameFlag = new int[6];
        nameFlag[1] = 1;
        nameFlag[3] = 1;
        nameFlag[5] = 1;
        loadNames(names, nameFlag);
    }

    /**
     * Twelve text lines and five marks, at 0, 13, 115, 127 and 131.
     */
    private void playSceneSix() {
        int[] index = new int[12];
        index[1] = 1;
        index[3] = 2;
        index[5] = 1;
        index[7] = 3;
        index[8] = 4;
        index[10] = 5;
        int[] start = new int[12];
        start[1] = 13;
        start[2] = 30;
        start[3] = 48;
        start[4] = 58;
        start[5] = 84;
        start[6] = 115;
        start[7] = 127;
        start[8] = 131;
        start[9] = 136;
        start[10] = 151;
        start[11] = 169;
        int[] end = new int[5];
        end[1] = 13;
        end[2] = 115;
        end[3] = 127;
        end[4] = 131;
        // One value per mark, written as a literal of five.
        int[] speed = {5, 4, 3, 4, 4};
        int[] textX = {76, 78, 76, 66, 89};
        int[] textY = {93, 67, 93, 136, 139};
        //对话框位置偏移
        for (int i = 0; i < textX.length; i++) {
            // Each position moves by (33, 51). For example, (76, 93) becomes (109, 144).
            textX[i] += 33;
            textY[i] += 51;
        }
        setupDialog("\u4f60\u5c31\u662f\u90a3\u4f4d\u8282\u5ea6\u4f7f\u738b\u5fe0\u55e3\uff1f/\u6ca1\u9519\uff0c\u4f60\u662f\u4f55\u4eba\uff1f\u4e3a\u4f55\u80fd\u8fdb\u5230\u8fd9\u91cc\uff1f/\u8d2b\u9053\u6469\u53f6\uff0c\u53d7\u4eba\u6240\u6258\uff0c\u6765\u53d6\u4f60\u7684\u6027\u547d\uff01/\u4ec0\u4e48\uff01\u8c01\u6307\u4f7f\u4f60\u7684\uff01/\u54fc\uff0c\u8ba9\u4f60\u6b7b\u540e\u505a\u4e2a\u660e\u767d\u9b3c\uff0c\u662f\u5410\u8543\u738b\u5b50\u8d64\u677e\u5fb7\u8981\u4f60\u4eba\u5934\uff01/\u539f\u6765\u5982\u6b64\uff0c\u8001\u592b\u4e00\u751f\u6253\u8d25\u5410\u8543\u65e0\u6570\u573a\u6218\u6597\uff0c\u96be\u602a\u4ed6\u4eec\u5bf9\u6211\u6068\u4e4b\u5165\u9aa8\u3002/\u65e2\u7136\u5982\u6b64\uff0c\u4e56\u4e56\u53d7\u6b7b\u5427\uff01/\u7236\u4eb2\uff01/\u5feb\u4f4f\u624b\uff01/\u4ec0\u4e48\uff1f\u536b\u5175\u660e\u660e\u90fd\u88ab\u6211\u5f15\u5f00\u4e86\uff01/\u7adf\u6562\u6253\u7b97\u6697\u6740\u7236\u4eb2\uff0c\u9976\u4e0d\u4e86\u4f60\u8fd9\u5996\u9053\uff01/\u54fc\uff01\u65e2\u7136\u88ab\u770b\u5230\uff0c\u4f60\u4eec\u90fd\u6b7b\u5728\u4e00\u8d77\u5427\uff01/*",
                index, start, end, speed, textX, textY, new String[]{"h18", "h11", "h12", "h3", "h10", "h5"}, new int[]{-1});
        String[] names = {"n10", "n1", "n2", "n3"};
        int[] nameFlag = new int[12];
        nameFlag[1] = 1;
        nameFlag[3] = 1;
        nameFlag[5] = 1;
        nameFlag[7] = 2;
        nameFlag[8] = 3;
        nameFlag[10] = 2;
        loadNames(names, nameFlag);
    }

    /**
     * The longest scene in the class: forty-four text lines, nineteen marks and twelve sprite
     * keys. It passes arguments in the same order as the other methods, under different local
     * names.
     */
    private void loadOpeningScene() {
        int[] names_code_table = new int[44];
        names_code_table[1] = 1;
        names_code_table[2] = 2;
        names_code_table[4] = 3;
        names_code_table[7] = 4;
        names_code_table[8] = 5;
        names_code_table[9] = 4;
        names_code_table[10] = 6;
        names_code_table[11] = 4;
        names_code_table[12] = 7;
        names_code_table[13] = 8;
        names_code_table[14] = 9;
        names_code_table[15] = 8;
        names_code_table[16] = 6;
        names_code_table[17] = 9;
        names_code_table[18] = 10;
        names_code_table[19] = 5;
        names_code_table[20] = 8;
        names_code_table[21] = 6;
        names_code_table[22] = 10;
        names_code_table[23] = 11;
        names_code_table[24] = 9;
        names_code_table[25] = 4;
        names_code_table[26] = 9;
        names_code_table[27] = 10;
        names_code_table[28] = 9;
        names_code_table[29] = 4;
        names_code_table[30] = 9;
        names_code_table[31] = 4;
        names_code_table[32] = 11;
        names_code_table[33] = 8;
        names_code_table[34] = 6;
        names_code_table[35] = 4;
        names_code_table[36] = 6;
        names_code_table[37] = 3;
        names_code_table[38] = 7;
        names_code_table[39] = 3;
        names_code_table[40] = 9;
        names_code_table[41] = 2;
        names_code_table[42] = 9;
        names_code_table[43] = 11;

        // Sits in the argument slot where the other methods pass line start offsets. Its values
        // rise from 0 to 920 across the forty-four text lines.
        int[] show_time_table = new int[44];
        show_time_table[1] = 11;
        show_time_table[2] = 16;
        show_time_table[3] = 31;
        show_time_table[4] = 55;
        show_time_table[5] = 80;
        show_time_table[6] = 90;
        show_time_table[7] = 106;
        show_time_table[8] = 117;
        show_time_table[9] = 138;
        show_time_table[10] = 161;
        show_time_table[11] = 176;
        show_time_table[12] = 181;
        show_time_table[13] = 196;
        show_time_table[14] = 216;
        show_time_table[15] = 239;
        show_time_table[16] = 253;
        show_time_table[17] = 261;
        show_time_table[18] = 284;
        show_time_table[19] = 293;
        show_time_table[20] = 297;
        show_time_table[21] = 313;
        show_time_table[22] = 323;
        show_time_table[23] = 343;
        show_time_table[24] = 350;
        show_time_table[25] = 363;
        show_time_table[26] = 424;
        show_time_table[27] = 443;
        show_time_table[28] = 487;
        show_time_table[29] = 531;
        show_time_table[30] = 554;
        show_time_table[31] = 579;
        show_time_table[32] = 582;
        show_time_table[33] = 591;
        show_time_table[34] = 602;
        show_time_table[35] = 615;
        show_time_table[36] = 694;
        show_time_table[37] = 716;
        show_time_table[38] = 735;
        show_time_table[39] = 740;
        show_time_table[40] = 757;
        show_time_table[41] = 779;
        show_time_table[42] = 891;
        show_time_table[43] = 920;

        // Nineteen offsets, each also found in show_time_table. Its length matches delay_table and
        // both coordinate tables, which hold nineteen values each.
        int[] key_table = new int[19];
        key_table[1] = 90;
        key_table[2] = 106;
        key_table[3] = 117;
        key_table[4] = 216;
        key_table[5] = 239;
        key_table[6] = 253;
        key_table[7] = 261;
        key_table[8] = 284;
        key_table[9] = 293;
        key_table[10] = 323;
        key_table[11] = 350;
        key_table[12] = 363;
        key_table[13] = 582;
        key_table[14] = 591;
        key_table[15] = 757;
        key_table[16] = 779;
        key_table[17] = 891;
        key_table[18] = 920;

        // One value per entry of key_table. Slots 2, 3, 7 and 9 stay 0.
        int[] delay_table = new int[19];
        delay_table[0] = 3;
        delay_table[1] = 3;
        delay_table[4] = 1;
        delay_table[5] = 4;
        delay_table[6] = 1;
        delay_table[8] = 3;
        delay_table[10] = 2;
        delay_table[11] = 5;
        delay_table[12] = 1;
        delay_table[13] = 4;
        delay_table[14] = 5;
        delay_table[15] = 1;
        delay_table[16] = 4;
        delay_table[17] = 1;
        delay_table[18] = 4;

        // Despite the start and end names, these arrays receive the same +33 and +51 shifts that
        // other methods apply to their x and y coordinates.
        int[] image_start_table = new int[]{76,76,64,90,78,65,90,78,65,90,64,78,64,90,64,78,90,78,90};
        int[] image_end_table = new int[]{93,93,136,135,114,134,136,114,134,135,136,114,136,135,136,114,135,114,135};
        for(int i=0;i<image_start_table.length;i++)
        {
            // Each pair moves by (33, 51). The first, (76, 93), becomes (109, 144).
            image_start_table[i] += 33;
            image_end_table[i] += 51;
        }
        // lines are separated by '/', the script ends with '*'
        setupDialog(
                "\u53ef\u6076\uff01\u7adf\u5982\u6b64\u96be\u5bf9\u4ed8\u3002/\u547c\u2026\u547c\u2026/\u516c\u5b50\uff0c\u518d\u6491\u4e00\u4f1a\u5c31\u4f1a\u6709\u4eba\u6765\u4e86\uff01/\u54fc\uff0c\u73b0\u5728\u9547\u5185\u58eb\u5175\u88ab\u50f5\u5c38\u62d6\u4f4f\uff0c\u4f11\u60f3\u6709\u4eba\u6765\u5e2e\u4f60\u4eec\uff01/\u539f\u6765\u662f\u4f60\u641e\u5f97\u9b3c\uff01\u90a3\u95f4\u5e9f\u5c4b\u7684\u602a\u7269\uff0c\u65e9\u88ab\u6211\u4eec\u89e3\u51b3\u4e86\uff01/\u4ec0\u4e48\uff01\u4f60\u4eec\u5c45\u7136\u6562\u2026/\u54fc\uff0c\u8fd9\u6b21\u5931\u8d25\u4e86\uff0c\u5148\u653e\u4f60\u4eec\u4e00\u9a6c\u3002/\u547c\u2026\u547c\u2026\u603b\u7b97\u6ca1\u4e8b\u4e86\u3002/\u5e78\u4e8f\u516c\u5b50\u62fc\u547d\u6321\u4f4f\uff0c\u4e0d\u7136\u6050\u6015\u6491\u4e0d\u5230\u8fd9\u4e00\u523b\u3002/\u54ea\u91cc\u7684\u4e8b\uff0c\u82e5\u975e\u4f60\u5728\u4e00\u65c1\u5e2e\u5fd9\u6050\u6015\u8fd8\u8d62\u4e0d\u4e86\u4ed6\u5462\u3002/\u54a6\uff0c\u6211\u6709\u5e2e\u5230\u516c\u5b50\u5417\uff1f\u771f\u7684\u5417\uff1f/\u9a97\u4f60\u7684\u3002/\u545c\u545c\u2026\u516c\u5b50\u679c\u7136\u5acc\u6211\u788d\u4e8b\u4e86\u5417\uff1f/\u54ed\u3001\u54ed\u4ec0\u4e48\uff1f\u6211\u5f00\u73a9\u7b11\u800c\u5df2\uff0c\u4e0d\u7528\u8fd9\u6837\u5427\uff01/\u5475\u5475\uff0c\u4f60\u4eec\u4fe9\u53ea\u987e\u81ea\u5df1\u620f\u8a00\uff0c\u5fd8\u4e86\u8001\u592b\u8fd8\u5728\u573a\u5417\uff1f/\u7236\u3001\u7236\u4eb2\uff0c\u4e0d\u662f\u4f60\u60f3\u7684\u90a3\u6837\u3002/\u554a\u2026\u8fd9\u3001\u8fd9\u4e2a\u2026/\u5475\u5475\uff0c\u5e74\u8f7b\u4eba\u6ca1\u4ec0\u4e48\u597d\u5bb3\u7f9e\u7684\uff0c\u4e3a\u7236\u5341\u5206\u7406\u89e3\u7684\u3002/\u90fd\u8bf4\u4e0d\u662f\u90a3\u6837\u4e86\uff01/\u563b\u563b\u2026/\u5371\u3001\u5371\u9669\uff01\u600e\u4e48\u53ef\u80fd\u6709\u8fd9\u79cd\u5ff5\u5934\uff1f/\u54a6\uff1f\u600e\u4e48\u4e86\uff1f\u516c\u5b50\uff1f/\u6ca1\u4ec0\u4e48\uff0c\u7b97\u4e86\uff0c\u600e\u53ef\u4e3a\u8fd9\u70b9\u5c0f\u4e8b\u4e71\u4e86\u5206\u5bf8\uff01/\u516c\u5b50\u771f\u5947\u602a\u2026/\u8f85\u7199\uff0c\u9547\u5185\u7a76\u7adf\u60c5\u51b5\u5982\u4f55\uff1f/\u4f3c\u4e4e\u662f\u90a3\u4e2a\u9053\u58eb\u641e\u5f97\u9b3c\uff0c\u7528\u4e00\u4e2a\u602a\u7269\u4e0d\u65ad\u7684\u9020\u51fa\u50f5\u5c38\u5728\u9547\u5185\u4f5c\u4e71\uff0c\u4e0d\u8fc7\u6211\u5df2\u7ecf\u5c06\u4e00\u5904\u5e9f\u5c4b\u4e2d\u6240\u85cf\u7684\u602a\u7269\u9664\u6389\u4e86\uff0c\u5269\u4e0b\u7684\u50f5\u5c38\u5df2\u4e0d\u8db3\u4e3a\u8651\u3002/\u662f\u5417\uff1f\u90a3\u4e48\u50f5\u5c38\u7684\u4e8b\u60c5\u5df2\u7ecf\u53ef\u4ee5\u89e3\u51b3\u4e86\uff1f/\u82e5\u9547\u5185\u5176\u4ed6\u5730\u65b9\u4e5f\u6709\u90a3\u79cd\u602a\u7269\uff0c\u6050\u6015\u8fd8\u672a\u89e3\u51b3\u3002\u5230\u65f6\u9700\u8981\u6d3e\u8bb8\u591a\u58eb\u5175\u4e00\u8d77\u5bfb\u627e\u5e76\u7528\u706b\u70e7\u6389\u5b83\u624d\u884c\u3002/\u8fd9\u6837\u554a\uff0c\u4f46\u662f\u5149\u5e94\u4ed8\u9547\u5185\u7684\u50f5\u5c38\u5df2\u7ecf\u4eba\u624b\u4e0d\u8db3\u4e86\uff0c\u800c\u4e14\u5f88\u591a\u4eba\u53d7\u4f24\uff0c\u6050\u6015\u96be\u4ee5\u53d1\u52a8\u5927\u89c4\u6a21\u7684\u641c\u5bfb\u3002/\u4e0d\u5982\u7236\u4eb2\u6d3e\u5b69\u513f\u53bb\u9547\u5916\u519b\u8425\u8bf7\u5468\u5c06\u519b\u6d3e\u5175\u76f8\u52a9\u5427\uff1f/\u55ef\uff0c\u4e5f\u597d\uff0c\u4f60\u6301\u6211\u5175\u7b26\u53bb\u8ba9\u5468\u5c06\u519b\u6d3e\u5175\u6765\u5e2e\u6211\u4eec\u4e00\u628a\u3002/\u662f\uff01/\u516c\u5b50\uff0c\u6211\u4e5f\u8981\u53bb\u3002/\u4e3a\u4ec0\u4e48\u5c0f\u9e64\u4e5f\u8981\u8ddf\u6765\uff1f/\u516c\u5b50\u96be\u9053\u4e0d\u613f\u6211\u8ddf\u968f\u4f60\u5417\uff1f/\u5475\u2026\u53ea\u662f\u8bf4\u51fa\u6765\u770b\u770b\u600e\u4e48\u56de\u4e8b\uff0c\u5374\u8ba9\u4f60\u7ecf\u5386\u4e86\u90a3\u4e48\u5371\u9669\u7684\u4e8b\u60c5\u2026\u5c31\u5230\u8fd9\u91cc\u5427\u3002\u90a3\u4e9b\u602a\u7269\u2026\u8fd9\u4e2a\u9053\u58eb\u2026\u4e8b\u60c5\u6050\u6015\u8fdc\u6ca1\u6709\u8fd9\u4e48\u7b80\u5355\uff0c\u63a5\u4e0b\u6765\u7684\u5c31\u8ba9\u6211\u4e00\u4e2a\u4eba\u53bb\u5427\uff0c\u8bf7\u4f60\u7167\u987e\u597d\u6211\u7236\u4eb2\u3002/\u516c\u5b50\u2026\u5c0f\u9e64\u2026\u4e0d\u8bba\u5371\u9669\u4e0e\u5426\u2026\u90fd\u613f\u4e0e\u516c\u5b50\u4e00\u8d77\uff01/\u4f60\u600e\u4e48\u8fd9\u4e48\u591a\u4e8b\uff01\u90fd\u8bf4\u4e86\u4e0d\u8981\u4f60\u8ddf\u6765\u4e86\uff01/\u516c\u5b50\u2026\u2026/\u54fc\uff01\u6211\u8d70\u4e86\uff0c\u4e0d\u8bb8\u8ddf\u6765\uff0c\u8fd9\u662f\u547d\u4ee4\uff01/\u54ce\u2026\u5c0f\u9e64\uff0c\u8f85\u7199\u4e5f\u662f\u4e3a\u4f60\u597d\uff0c\u8fd8\u662f\u4e0d\u8981\u53bb\u4e86\u5427\u3002/\u5c0f\u9e64\u81ea\u5e7c\u5b64\u82e6\u65e0\u4f9d\u88ab\u516c\u5b50\u6536\u7559\uff0c\u4e00\u76f4\u523b\u82e6\u4fee\u70bc\u5c31\u662f\u4e3a\u4e86\u6709\u671d\u4e00\u65e5\u80fd\u591f\u4e3a\u516c\u5b50\u505a\u4e9b\u4e8b\u60c5\uff01\u516c\u5b50\u5c31\u662f\u5c0f\u9e64\u8981\u5b88\u62a4\u7684\u4eba\uff0c\u4e0d\u7528\u88ab\u4ec0\u4e48\u4eba\u547d\u4ee4\uff0c\u8fd9\u662f\u6211\u81ea\u5df1\u51b3\u5b9a\u7684\uff01\u4e3a\u4e86\u6211\u8981\u5b88\u62a4\u7684\u4eba\uff0c\u6211\u4f1a\u6beb\u4e0d\u72b9\u8c6b\u7684\u653e\u51fa\u6cd5\u672f\u53bb\u6218\u6597\uff0c\u54ea\u6015\u662f\u5931\u53bb\u751f\u547d\uff0c\u53ea\u8981\u4e0e\u516c\u5b50\u5728\u4e00\u8d77\u5c31\u597d\uff01/\u662f\u4e48\u2026\u6211\u679c\u7136\u6ca1\u770b\u9519\u4eba\uff0c\u53bb\u5427\uff0c\u6211\u76f8\u4fe1\u4f60\u4eec\u4e00\u5b9a\u4f1a\u4e00\u8d77\u56de\u6765\u7684\u3002/\u662f\uff01/*",
                names_code_table,
                show_time_table,
                key_table,
                delay_table,
                image_start_table,
                image_end_table,
                new java.lang.String[]{"h18","h35","h10","h5","h1","h7","h8","h9","h3","h11","h4","h6"},
                new int[]{-1}
        );

        // speaker name keys and the speaker of each line
        java.lang.String[] role_name_table = new java.lang.String[]{"n10","n2","n3","n1"};
        int[] role_for_names_code_table = new int[44];
        role_for_names_code_table[1] = 1;
        role_for_names_code_table[2] = 2;
        role_for_names_code_table[4] = 1;
        role_for_names_code_table[7] = 1;
        role_for_names_code_table[8] = 2;
        role_for_names_code_table[9] = 1;
        role_for_names_code_table[10] = 2;
        role_for_names_code_table[11] = 1;
        role_for_names_code_table[12] = 2;
        role_for_names_code_table[13] = 1;
        role_for_names_code_table[14] = 3;
        role_for_names_code_table[15] = 1;
        role_for_names_code_table[16] = 2;
        role_for_names_code_table[17] = 3;
        role_for_names_code_table[18] = 1;
        role_for_names_code_table[19] = 2;
        role_for_names_code_table[20] = 1;
        role_for_names_code_table[21] = 2;
        role_for_names_code_table[22] = 1;
        role_for_names_code_table[23] = 2;
        role_for_names_code_table[24] = 3;
        role_for_names_code_table[25] = 1;
        role_for_names_code_table[26] = 3;
        role_for_names_code_table[27] = 1;
        role_for_names_code_table[28] = 3;
        role_for_names_code_table[29] = 1;
        role_for_names_code_table[30] = 3;
        role_for_names_code_table[31] = 1;
        role_for_names_code_table[32] = 2;
        role_for_names_code_table[33] = 1;
        role_for_names_code_table[34] = 2;
        role_for_names_code_table[35] = 1;
        role_for_names_code_table[36] = 2;
        role_for_names_code_table[37] = 1;
        role_for_names_code_table[38] = 2;
        role_for_names_code_table[39] = 1;
        role_for_names_code_table[40] = 3;
        role_for_names_code_table[41] = 2;
        role_for_names_code_table[42] = 3;
        role_for_names_code_table[43] = 2;

        loadNames(role_name_table, role_for_names_code_table);
    }

    /**
     * Twelve text lines and eleven marks. Every line start except the last, 202, is also a mark.
     */
    private void loadFollowUpScene() {
        int[] names_code_table = new int[12];
        names_code_table[1] = 1;
        names_code_table[2] = 2;
        names_code_table[3] = 3;
        names_code_table[4] = 4;
        names_code_table[5] = 4;
        names_code_table[6] = 3;
        names_code_table[8] = 3;
        names_code_table[10] = 5;
        names_code_table[11] = 6;

        int[] show_time_table = new int[12];
        show_time_table[1] = 34;
        show_time_table[2] = 39;
        show_time_table[3] = 57;
        show_time_table[4] = 89;
        show_time_table[5] = 97;
        show_time_table[6] = 111;
        show_time_table[7] = 141;
        show_time_table[8] = 152;
        show_time_table[9] = 167;
        show_time_table[10] = 196;
        show_time_table[11] = 202;

        // Eleven marks, the same as show_time_table minus its last value.
        int[] key_table = new int[11];
        key_table[1] = 34;
        key_table[2] = 39;
        key_table[3] = 57;
        key_table[4] = 89;
        key_table[5] = 97;
        key_table[6] = 111;
        key_table[7] = 141;
        key_table[8] = 152;
        key_table[9] = 167;
        key_table[10] = 196;

        int[] delay_table = new int[11];
        delay_table[0] = 1;
        delay_table[1] = 1;
        delay_table[2] = 4;
        delay_table[4] = 4;
        delay_table[5] = 2;
        delay_table[6] = 4;
        delay_table[7] = 1;
        delay_table[8] = 4;
        delay_table[9] = 1;

        // Every first value is 115, which becomes 178 after adding 63. Only the second table
        // varies between marks.
        int[] image_start_table = new int[]{115,115,115,115,115,115,115,115,115,115,115};
        int[] image_end_table = new int[]{85,50,85,50,85,85,77,85,77,85,56};
        for(int i=0;i<image_start_table.length;i++)
        {
            // Each pair moves by (63, 51). For example, (115, 85) becomes (178, 136).
            image_start_table[i] += 63;
            image_end_table[i] += 51;
        }
        setupDialog(
                "\u8fd9\u6b21\u7684\u4e8b\u4ef6\u975e\u540c\u5c0f\u53ef\uff0c\u6211\u600e\u4e48\u80fd\u591f\u5fcd\u5fc3\u5c06\u4f60\u5e26\u5165\u5371\u9669\u4e4b\u4e2d\u3002\u539f\u8c05\u6211\uff0c\u5c0f\u9e64\u3002/\u516c\u5b50\u2026\u2026/\u4f60\u600e\u4e48\u8ddf\u6765\u4e86\uff01\u7adf\u7136\u6562\u4e0d\u542c\u6211\u7684\u547d\u4ee4\uff01/\u516c\u5b50\uff0c\u5c0f\u9e64\u5df2\u7ecf\u51c6\u5907\u597d\u4e0e\u516c\u5b50\u540c\u751f\u6b7b\uff0c\u516c\u5b50\u82e5\u51fa\u610f\u5916\u5c0f\u9e64\u4e5f\u4e0d\u613f\u72ec\u6d3b\uff01/\u4ec0\u3001\u4ec0\u4e48\u2026\u4f60\u2026/\u4f60\u2026\u4f60\u8fd9\u662f\u505a\u4ec0\u4e48\u2026\u5feb\u653e\u5f00\u3002/\u516c\u5b50\uff0c\u5c0f\u9e64\u7edd\u4e0d\u8ba9\u516c\u5b50\u4e00\u4e2a\u4eba\u53bb\u5192\u9669\uff0c\u8bf7\u516c\u5b50\u8ba9\u5c0f\u9e64\u4e00\u8d77\u968f\u884c\u5427\u3002/\u6211\u77e5\u9053\u4e86\uff0c\u4f60\u5148\u653e\u5f00\u3002/\u516c\u5b50\u82e5\u4e0d\u7b54\u5e94\uff0c\u5c0f\u9e64\u7edd\u4e0d\u677e\u624b\uff01/\u65e2\u7136\u5982\u6b64\u5c31\u968f\u4fbf\u4f60\u4e86\uff0c\u4e0d\u8fc7\u53ef\u522b\u968f\u4fbf\u6b7b\u6389\uff0c\u8ddf\u6211\u4e00\u8d77\u6d3b\u4e0b\u53bb\u5427\u3002/\u662f\uff01\u516c\u5b50\u3002/\u90a3\u4e48\u6211\u4eec\u5feb\u8d70\u5427\u3002/*",
                names_code_table,
                show_time_table,
                key_table,
                delay_table,
                image_start_table,
                image_end_table,
                new java.lang.String[]{"h4","h9","h5","h10","h3","h6","h1"},
                new int[]{-1}
        );

        java.lang.String[] role_name_table = new java.lang.String[]{"n2","n3"};
        int[] role_for_names_code_table = new int[12];
        role_for_names_code_table[1] = 1;
        role_for_names_code_table[3] = 1;
        role_for_names_code_table[6] = 1;
        role_for_names_code_table[8] = 1;
        role_for_names_code_table[10] = 1;

        loadNames(role_name_table, role_for_names_code_table);
    }


    // Scripted dialogue scenes that play in the town and on the road to General Zhou.

    private void playTownWarning() {
        // Twenty-five text lines, nine marks and eight sprite keys, passed to setupDialog in the
        // usual order.
        int[] paramArrayOfInt = new int[25];
        paramArrayOfInt[1] = 1;
        paramArrayOfInt[3] = 1;
        paramArrayOfInt[5] = 1;
        paramArrayOfInt[7] = 2;
        paramArrayOfInt[9] = 1;
        paramArrayOfInt[11] = 3;
        paramArrayOfInt[13] = 1;
        paramArrayOfInt[15] = 4;
        paramArrayOfInt[16] = 3;
        paramArrayOfInt[17] = 1;
        paramArrayOfInt[18] = 3;
        paramArrayOfInt[19] = 1;
        paramArrayOfInt[20] = 3;
        paramArrayOfInt[21] = 5;
        paramArrayOfInt[22] = 6;
        paramArrayOfInt[23] = 5;
        paramArrayOfInt[24] = 7;

        int[] paramArrayOfInt1 = new int[25];
        paramArrayOfInt1[1] = 13;
        paramArrayOfInt1[2] = 35;
        paramArrayOfInt1[3] = 50;
        paramArrayOfInt1[4] = 76;
        paramArrayOfInt1[5] = 101;
        paramArrayOfInt1[6] = 120;
        paramArrayOfInt1[7] = 177;
        paramArrayOfInt1[8] = 188;
        paramArrayOfInt1[9] = 217;
        paramArrayOfInt1[10] = 254;
        paramArrayOfInt1[11] = 267;
        paramArrayOfInt1[12] = 276;
        paramArrayOfInt1[13] = 290;
        paramArrayOfInt1[14] = 301;
        paramArrayOfInt1[15] = 344;
        paramArrayOfInt1[16] = 352;
        paramArrayOfInt1[17] = 395;
        paramArrayOfInt1[18] = 409;
        paramArrayOfInt1[19] = 449;
        paramArrayOfInt1[20] = 461;
        paramArrayOfInt1[21] = 491;
        paramArrayOfInt1[22] = 499;
        paramArrayOfInt1[23] = 515;
        paramArrayOfInt1[24] = 533;

        // Marks at 0, 13, 177, 267, 276, 461, 491, 499 and 515. The other sixteen line starts add
        // none.
        int[] paramArrayOfInt2 = new int[9];
        paramArrayOfInt2[1] = 13;
        paramArrayOfInt2[2] = 177;
        paramArrayOfInt2[3] = 267;
        paramArrayOfInt2[4] = 276;
        paramArrayOfInt2[5] = 461;
        paramArrayOfInt2[6] = 491;
        paramArrayOfInt2[7] = 499;
        paramArrayOfInt2[8] = 515;

        // One value per mark. Only slot 5 stays 0.
        int[] paramArrayOfInt3 = new int[9];
        paramArrayOfInt3[0] = 4;
        paramArrayOfInt3[1] = 1;
        paramArrayOfInt3[2] = 4;
        paramArrayOfInt3[3] = 4;
        paramArrayOfInt3[4] = 3;
        paramArrayOfInt3[6] = 5;
        paramArrayOfInt3[7] = 2;
        paramArrayOfInt3[8] = 2;

        int[] arrayOfInt1 = { 113, 94, 118, 92, 113, 92, 94, 92, 94 };

        int[] arrayOfInt2 = { 80, 95, 97, 76, 80, 76, 95, 76, 95 };

        // Each position moves by (63, 51). For example, (113, 80) becomes (176, 131).
        for (int j = 0; j < arrayOfInt1.length; j++) {
            arrayOfInt1[j] += 63;
            arrayOfInt2[j] += 51;
        }
        setupDialog("镇外危险，你们不能出去！/是我，我奉节度使命令要去找周将军增派援兵。/王、王公子？！恕小人无理了。/没关系，你们好好守住镇门，不要让什么怪物进入镇内。/是，请公子小心，要不要我们派人跟随公子一起前去？/不用了，到是这些百姓怎么在这里呆着？/他们在昨晚连夜想逃出镇，但是在镇外也出现不少怪物比镇内的僵尸还难对付，又因为镇内僵尸众多不能回去，被迫留在这里。/什么！镇外也有怪物？/没错，所以公子请多带点人一起去吧，不然公子安危恐怕难保。/不必了，一下子带走大批人就不能保护镇内安全，怪物什么的我两人就可以对付！/那好吧，请公子务必当心。/公子，救救我吧！/好大的胆子！竟敢骚扰公子！/且慢，听听他说什么。/他昨夜不听劝阻私自闯出镇门，碰上怪物后将自己独子丢在外面跑回来，却要我们冒死去帮他。/嗯，可是真的？/公子，当时实在是情势紧迫，我也是事后才发觉将孩子落下了。请大人开恩救救我儿吧！呜呜…/他落在什么地方你还记得吗？/记得，当时跑到一个四散着很多车辆的地方，在那里遇到怪物后就没听到小儿的哭声了。/好吧，我会留意那里的。/多谢公子！我这里带着不少传家宝物，若公子需要尽管来找我吧。/要付钱…对吗？/这是当然的，赔本生意可不能做。/呃…怎么这样…算了，小鹤我们走吧。/是，公子。/*", paramArrayOfInt, paramArrayOfInt1, paramArrayOfInt2, paramArrayOfInt3, arrayOfInt1, arrayOfInt2, new String[] { "h20", "h1", "h8", "h16", "h3", "h4", "h15", "h6" }, new int[] {-1});

        // Four name keys, so the per-line indices below may hold only 0 to 3.
        String[] arrayOfString = { "n15", "n2", "n3", "n5" };
        int[] arrayOfInt = new int[25];
        arrayOfInt[1] = 1;
        arrayOfInt[3] = 1;
        arrayOfInt[5] = 1;
        arrayOfInt[7] = 2;
        arrayOfInt[9] = 1;
        arrayOfInt[11] = 3;
        arrayOfInt[13] = 1;
        arrayOfInt[15] = 1;
        arrayOfInt[16] = 3;
        arrayOfInt[17] = 1;
        arrayOfInt[18] = 3;
        arrayOfInt[19] = 1;
        arrayOfInt[20] = 3;
        arrayOfInt[21] = 1;
        arrayOfInt[22] = 3;
        arrayOfInt[23] = 1;
        arrayOfInt[24] = 2;
        loadNames(arrayOfString, arrayOfInt);
    }

    private void playChildRescue() {
        int[] arrayOfInt1 = new int[9];
        arrayOfInt1[1] = 1;
        arrayOfInt1[2] = 2;
        arrayOfInt1[4] = 2;
        arrayOfInt1[6] = 3;
        arrayOfInt1[7] = 4;
        arrayOfInt1[8] = 5;

        int[] arrayOfInt2 = new int[9];
        arrayOfInt2[1] = 6;
        arrayOfInt2[2] = 17;
        arrayOfInt2[3] = 34;
        arrayOfInt2[4] = 43;
        arrayOfInt2[5] = 61;
        arrayOfInt2[6] = 82;
        arrayOfInt2[7] = 95;
        arrayOfInt2[8] = 105;

        // Marks at 0, 6, 17, 34, 95 and 105. The text lines that start at 43, 61 and 82 add none.
        int[] arrayOfInt3 = new int[6];
        arrayOfInt3[1] = 6;
        arrayOfInt3[2] = 17;
        arrayOfInt3[3] = 34;
        arrayOfInt3[4] = 95;
        arrayOfInt3[5] = 105;

        // One value per mark. Slots 1 and 2 stay 0.
        int[] arrayOfInt4 = new int[6];
        arrayOfInt4[0] = 1;
        arrayOfInt4[3] = 5;
        arrayOfInt4[4] = 4;
        arrayOfInt4[5] = 4;

        int[] arrayOfInt5 = { 94, 82, 107, 94, 107, 82 };

        int[] arrayOfInt6 = { 31, 48, 53, 31, 53, 48 };

        for (int i = 0; i < arrayOfInt5.length; i++) {
            // Only y gains 51, so (94, 31) becomes (94, 82).
            arrayOfInt6[i] += 51;
        }
        setupDialog("呜呜…爹…/呵呵，原来你在这里。/别哭了，我们马上带你回去找你爹。/你们是来救我的？/嗯，快跟我们走吧，这里好像很危险。/我不要！外面有条大蛇，出去肯定被它吃了！/别害怕，我们会保护你的。/公子，好像有动静。/什么！/*", arrayOfInt1, arrayOfInt2, arrayOfInt3, arrayOfInt4, arrayOfInt5, arrayOfInt6, new String[] { "h36", "h2", "h7", "h1", "h8", "h3" }, new int[] {-1});

        String[] arrayOfString = { "n8", "n2", "n3" };
        int[] arrayOfInt = new int[9];
        arrayOfInt[1] = 1;
        arrayOfInt[2] = 2;
        arrayOfInt[4] = 2;
        arrayOfInt[6] = 1;
        arrayOfInt[7] = 2;
        arrayOfInt[8] = 1;
        loadNames(arrayOfString, arrayOfInt);
    }

    private void playBeastKilled() {
        int[] arrayOfInt1 = new int[7];
        arrayOfInt1[1] = 1;
        arrayOfInt1[3] = 2;
        arrayOfInt1[5] = 3;
        arrayOfInt1[6] = 4;

        int[] arrayOfInt2 = new int[7];
        arrayOfInt2[1] = 12;
        arrayOfInt2[2] = 23;
        arrayOfInt2[3] = 31;
        arrayOfInt2[4] = 37;
        arrayOfInt2[5] = 48;
        arrayOfInt2[6] = 63;

        // Marks at 0, 12, 37, 48 and 63. The text lines at 23 and 31 add none.
        int[] arrayOfInt3 = new int[5];
        arrayOfInt3[1] = 12;
        arrayOfInt3[2] = 37;
        arrayOfInt3[3] = 48;
        arrayOfInt3[4] = 63;

        // Only slots 1 and 3 are set, to 4 and 5.
        int[] arrayOfInt4 = new int[5];
        arrayOfInt4[1] = 4;
        arrayOfInt4[3] = 5;

        int[] arrayOfInt5 = { 116, 140, 116, 139, 128 };

        int[] arrayOfInt6 = { 50, 53, 49, 52, 31 };

        // Only y gains 51, so (116, 50) becomes (116, 101).
        for (int i = 0; i < arrayOfInt5.length; i++) {
            arrayOfInt6[i] += 51;
        }
        setupDialog("呼…呼…终于杀死它了。/公子，你没被伤到吧？/我没事，你呢？/恩，没事…/那么快将他带回去吧。/嗯，你现在可以跟我们走了吧？/好厉害！有你们在我就不怕了。/*", arrayOfInt1, arrayOfInt2, arrayOfInt3, arrayOfInt4, arrayOfInt5, arrayOfInt6, new String[] { "h1", "h9", "h6", "h7", "h26" }, new int[] {-1});

        String[] arrayOfString = { "n2", "n3", "n8" };
        int[] arrayOfInt = new int[7];
        arrayOfInt[1] = 1;
        arrayOfInt[3] = 1;
        arrayOfInt[5] = 1;
        arrayOfInt[6] = 2;
        loadNames(arrayOfString, arrayOfInt);
    }

    private void playThanksForChild() {
        // Seven text lines and six marks. Only the line that starts at 47 lacks a mark.
        int[] arrayOfInt1 = new int[7];
        arrayOfInt1[1] = 1;
        arrayOfInt1[3] = 2;
        arrayOfInt1[4] = 3;
        arrayOfInt1[5] = 4;
        arrayOfInt1[6] = 5;

        int[] arrayOfInt2 = new int[7];
        arrayOfInt2[1] = 23;
        arrayOfInt2[2] = 47;
        arrayOfInt2[3] = 63;
        arrayOfInt2[4] = 74;
        arrayOfInt2[5] = 86;
        arrayOfInt2[6] = 98;

        int[] arrayOfInt3 = new int[6];
        arrayOfInt3[1] = 23;
        arrayOfInt3[2] = 63;
        arrayOfInt3[3] = 74;
        arrayOfInt3[4] = 86;
        arrayOfInt3[5] = 98;

        // Slots 0 and 1 stay 0. The other four hold 2, 2, 4 and 4.
        int[] arrayOfInt4 = new int[6];
        arrayOfInt4[2] = 2;
        arrayOfInt4[3] = 2;
        arrayOfInt4[4] = 4;
        arrayOfInt4[5] = 4;

        int[] arrayOfInt5 = { 92, 92, 91, 91, 67, 91 };

        int[] arrayOfInt6 = { 95, 77, 94, 76, 97, 94 };

        // Each position moves by (63, 51). For example, (92, 95) becomes (155, 146).
        for (int i = 0; i < arrayOfInt5.length; i++) {
            arrayOfInt5[i] += 63;
            arrayOfInt6[i] += 51;
        }
        setupDialog("好不容易才救他回来，下次可别只顾自己逃命了！/是，多谢你们帮忙找回我独子，这点东西不成敬意…/既然是你的心意，我也不客气了。/就这些？太寒酸了吧？/这…我可是下血本了啊！/公子，别忘了正事要紧。/啊！对了，得尽快去找周将军才是。/*", arrayOfInt1, arrayOfInt2, arrayOfInt3, arrayOfInt4, arrayOfInt5, arrayOfInt6, new String[] { "h1", "h15", "h4", "h16", "h10", "h3" }, new int[] {-1});

        String[] arrayOfString = { "n2", "n5", "n3" };
        int[] arrayOfInt = new int[7];
        arrayOfInt[1] = 1;
        arrayOfInt[4] = 1;
        arrayOfInt[5] = 2;
        loadNames(arrayOfString, arrayOfInt);
    }

    private void playSoldierCorpses() {
        // Seven text lines, each with its own mark. The second and third offset arrays are
        // identical.
        int[] arrayOfInt1 = new int[7];
        arrayOfInt1[1] = 1;
        arrayOfInt1[2] = 2;
        arrayOfInt1[3] = 3;
        arrayOfInt1[4] = 1;
        arrayOfInt1[5] = 2;
        arrayOfInt1[6] = 3;

        int[] arrayOfInt2 = new int[7];
        arrayOfInt2[1] = 23;
        arrayOfInt2[2] = 36;
        arrayOfInt2[3] = 46;
        arrayOfInt2[4] = 69;
        arrayOfInt2[5] = 82;
        arrayOfInt2[6] = 93;

        int[] arrayOfInt3 = new int[7];
        arrayOfInt3[1] = 23;
        arrayOfInt3[2] = 36;
        arrayOfInt3[3] = 46;
        arrayOfInt3[4] = 69;
        arrayOfInt3[5] = 82;
        arrayOfInt3[6] = 93;

        // Seven values written as a literal, one per mark.
        int[] arrayOfInt4 = { 4, 4, 3, 4, 4, 3, 4 };

        int[] arrayOfInt5 = { 42, 72, 42, 43, 72, 42, 43 };

        int[] arrayOfInt6 =  { 107, 92, 107, 90, 92, 107, 90 };

        // Only y gains 51, so (42, 107) becomes (42, 158).
        for (int i = 0; i < arrayOfInt5.length; i++) {
            arrayOfInt6[i] += 51;
        }
        setupDialog("这…这里发生什么了，为什么满地都是士兵尸体？/站住！再靠近就杀了你们！/哼，竟敢对我无礼！/让开，这位是节度使的公子！带我们去见周将军。/来找周将军？快杀了他们！/什么？你们想反叛吗！/公子小心！/*", arrayOfInt1, arrayOfInt2, arrayOfInt3, arrayOfInt4, arrayOfInt5, arrayOfInt6, new String[] { "h3", "h22", "h5", "h10" }, new int[] {-1});

        String[] arrayOfString = { "n2", "n13", "n3" };
        int[] arrayOfInt = new int[7];
        arrayOfInt[1] = 1;
        arrayOfInt[3] = 2;
        arrayOfInt[4] = 1;
        arrayOfInt[6] = 2;
        loadNames(arrayOfString, arrayOfInt);
    }


    /**
     * 加载一段剧情对话的文本、头像与名字数据
     */
    private void loadChapterOne() {
        // Twenty-nine per-line slots. Sprite indices 0 to 8 cover the nine keys in dialogActors.
        int[] dialogueTypes = new int[29];
        dialogueTypes[1] = 1;
        dialogueTypes[2] = 2;
        dialogueTypes[3] = 3;
        dialogueTypes[4] = 4;
        dialogueTypes[5] = 3;
        dialogueTypes[6] = 4;
        dialogueTypes[7] = 3;
        dialogueTypes[8] = 5;
        dialogueTypes[9] = 3;
        dialogueTypes[10] = 4;
        dialogueTypes[11] = 3;
        dialogueTypes[12] = 4;
        dialogueTypes[13] = 6;
        dialogueTypes[14] = 4;
        dialogueTypes[15] = 6;
        dialogueTypes[16] = 7;
        dialogueTypes[17] = 3;
        dialogueTypes[18] = 4;
        dialogueTypes[19] = 3;
        dialogueTypes[20] = 8;
        dialogueTypes[21] = 7;
        dialogueTypes[22] = 6;
        dialogueTypes[23] = 7;
        dialogueTypes[24] = 6;
        dialogueTypes[25] = 4;
        dialogueTypes[26] = 2;
        dialogueTypes[27] = 6;
        dialogueTypes[28] = 7;
        
        int[] dialogStartIndices = new int[dialogueTypes.length];
        dialogStartIndices[1] = 32;
        dialogStartIndices[2] = 49;
        dialogStartIndices[3] = 94;
        dialogStartIndices[4] = 110;
        dialogStartIndices[5] = 144;
        dialogStartIndices[6] = 174;
        dialogStartIndices[7] = 191;
        dialogStartIndices[8] = 229;
        dialogStartIndices[9] = 235;
        dialogStartIndices[10] = 244;
        dialogStartIndices[11] = 263;
        dialogStartIndices[12] = 314;
        dialogStartIndices[13] = 349;
        dialogStartIndices[14] = 360;
        dialogStartIndices[15] = 392;
        dialogStartIndices[16] = 406;
        dialogStartIndices[17] = 410;
        dialogStartIndices[18] = 418;
        dialogStartIndices[19] = 429;
        dialogStartIndices[20] = 444;
        dialogStartIndices[21] = 461;
        dialogStartIndices[22] = 484;
        dialogStartIndices[23] = 504;
        dialogStartIndices[24] = 524;
        dialogStartIndices[25] = 555;
        dialogStartIndices[26] = 599;
        dialogStartIndices[27] = 616;
        dialogStartIndices[28] = 641;
        
        // Seventeen marks, each also found in dialogStartIndices. The line starts 49, 144, 191,
        // 229, 244, 263, 314, 349, 360, 429, 484 and 504 add none.
        int[] markStartIndices = new int[17];
        markStartIndices[1] = 32;
        markStartIndices[2] = 94;
        markStartIndices[3] = 110;
        markStartIndices[4] = 174;
        markStartIndices[5] = 235;
        markStartIndices[6] = 392;
        markStartIndices[7] = 406;
        markStartIndices[8] = 410;
        markStartIndices[9] = 418;
        markStartIndices[10] = 444;
        markStartIndices[11] = 461;
        markStartIndices[12] = 524;
        markStartIndices[13] = 555;
        markStartIndices[14] = 599;
        markStartIndices[15] = 616;
        markStartIndices[16] = 641;
        
        // One value per mark, seventeen in all, matching markStartIndices and both coordinate
        // arrays.
        int[] dialogSpriteIndices = new int[]{4, 1, 3, 1, 4, 3, 3, 4, 4, 4, 3, 3, 4, 4, 1, 4, 3};
        int[] dialogSA = new int[]{44, 44, 143, 143, 143, 143, 143, 96, 144, 144, 97, 96, 143, 143, 96, 143, 96};
        int[] dialogSB = new int[]{107, 90, 78, 48, 48, 78, 78, 71, 78, 48, 48, 72, 78, 48, 71, 78, 71};
        // Only dialogSB gains 51. dialogSA keeps values such as 44 and 143 unchanged.
        for (int i = 0; i < dialogSA.length; i++) {
            dialogSB[i] += 51;
        }
        
        String dialogText = "这些突厥人居然反叛了，不知周将军是否安全，我们快进去一看究竟。/" +
                "但是叛军数量未知，这样进去的话…/没有父亲的军符，军队根本不能调动。一定只有少数人参加反叛，我们快去找到周将军来收拾局面。/" +
                "快把军符交出来！我可饶你一命。/就算杀了我抢走兵符，没有节度使的另一半兵符，你也休想命令得了军队。/" +
                "哼，节度使恐怕早被人行刺而死了，你以为就我一个人在行动吗？/什么？你这反贼！竟敢行刺节度使！/事到如今还有什么可说的！既然你不肯老实交出来，就让我杀了你再从尸体上拿吧！/保护将军！/碍事！给我走开！/你…究竟谁指使你的？为何要背叛大唐？/让你死前明白也无妨，吐蕃的赤松王子许我高爵厚禄，只要帮他将这里拿下，今后我将荣华富贵享之不尽。哈哈！/畜生！为了荣华富贵居然背叛大唐，连突厥族的荣耀也忘记去投身吐蕃为奴！/住口！再说我杀了你！/哼，杀罢！可惜老夫戎马一生，却死在一个背主求荣的奸佞小人手里。/哇啊啊啊！可恶！给我死吧！/住手！/什么！是谁？！/王公子…你怎么来了？/你是怎么进来的？我的守卫呢？/若是门外的那些人，现在正躺着呢。/朝廷不曾负你，你居然还敢反叛大唐，罪无可赦！/哼，没想到被你撞破此事，今日留你不得。/劝你还是束手投降吧，或许可以免你一死。/哈哈哈！向你们两个小鬼投降？突厥第一勇士的称号可不是白叫的！/王公子别管老夫先去向节度使报信吧！此人虽然卑鄙无耻，但实力可称军中第一勇将，不可小看！/周将军不用担心，此人我可以对付！/哈哈哈，你们两个一起上也不是我的对手！给我死吧！/喝！看刀！/*";
        
        // Nine sprite keys. The highest value in dialogueTypes, 8, selects the last of them.
        String[] dialogActors = new String[]{"h4", "h9", "h1", "h32", "h27", "h20", "h33", "h5", "h10"};
        // Wrapped in a one-element array as the last setupDialog argument, the same -1 every scene
        // passes.
        int eventStartIndex = -1;
        
        setupDialog(dialogText, dialogueTypes, dialogStartIndices, markStartIndices, dialogSpriteIndices, dialogSA, dialogSB, dialogActors, new int[]{eventStartIndex});
        
        String[] dialogNames = new String[]{"n2", "n3", "n9", "n11", "n9", "n15"};
        // Values 0 to 5 index the six name keys. Keys 2 and 4 are both n9, so either index
        // resolves to the same key.
        int[] dialogNameIndices = new int[dialogueTypes.length];
        dialogNameIndices[1] = 1;
        dialogNameIndices[3] = 2;
        dialogNameIndices[4] = 3;
        dialogNameIndices[5] = 2;
        dialogNameIndices[6] = 3;
        dialogNameIndices[7] = 4;
        dialogNameIndices[8] = 5;
        dialogNameIndices[9] = 4;
        dialogNameIndices[10] = 3;
        dialogNameIndices[11] = 2;
        dialogNameIndices[12] = 3;
        dialogNameIndices[13] = 2;
        dialogNameIndices[14] = 3;
        dialogNameIndices[15] = 2;
        dialogNameIndices[17] = 2;
        dialogNameIndices[18] = 3;
        dialogNameIndices[19] = 2;
        dialogNameIndices[20] = 1;
        dialogNameIndices[22] = 2;
        dialogNameIndices[24] = 2;
        dialogNameIndices[25] = 3;
        dialogNameIndices[27] = 2;
        loadNames(dialogNames, dialogNameIndices);
    }
    
    /**
     * 加载一段剧情对话的文本、头像与名字数据
     */
    private void loadChapterTwo() {
        int[] dialogueTypes = new int[23];
        dialogueTypes[1] = 1;
        dialogueTypes[2] = 2;
        dialogueTypes[3] = 3;
        dialogueTypes[4] = 4;
        dialogueTypes[5] = 1;
        dialogueTypes[6] = 5;
        dialogueTypes[7] = 1;
        dialogueTypes[8] = 5;
        dialogueTypes[9] = 1;
        dialogueTypes[10] = 2;
        dialogueTypes[11] = 1;
        dialogueTypes[12] = 2;
        dialogueTypes[13] = 1;
        dialogueTypes[14] = 5;
        dialogueTypes[15] = 1;
        dialogueTypes[16] = 6;
        dialogueTypes[17] = 7;
        dialogueTypes[18] = 8;
        dialogueTypes[19] = 7;
        dialogueTypes[20] = 9;
        dialogueTypes[21] = 8;
        dialogueTypes[22] = 9;
        
        int[] dialogStartIndices = new int[dialogueTypes.length];
        dialogStartIndices[1] = 9;
        dialogStartIndices[2] = 24;
        dialogStartIndices[3] = 45;
        dialogStartIndices[4] = 60;
        dialogStartIndices[5] = 77;
        dialogStartIndices[6] = 99;
        dialogStartIndices[7] = 128;
        dialogStartIndices[8] = 146;
        dialogStartIndices[9] = 179;
        dialogStartIndices[10] = 214;
        dialogStartIndices[11] = 237;
        dialogStartIndices[12] = 261;
        dialogStartIndices[13] = 281;
        dialogStartIndices[14] = 301;
        dialogStartIndices[15] = 312;
        dialogStartIndices[16] = 320;
        dialogStartIndices[17] = 332;
        dialogStartIndices[18] = 346;
        dialogStartIndices[19] = 364;
        dialogStartIndices[20] = 403;
        dialogStartIndices[21] = 422;
        dialogStartIndices[22] = 449;
        
        // Marks at fourteen offsets. The line starts 60, 77, 99, 128, 146, 179, 214, 237 and 449
        // add none.
        int[] markStartIndices = new int[14];
        markStartIndices[1] = 9;
        markStartIndices[2] = 24;
        markStartIndices[3] = 45;
        markStartIndices[4] = 261;
        markStartIndices[5] = 281;
        markStartIndices[6] = 301;
        markStartIndices[7] = 312;
        markStartIndices[8] = 320;
        markStartIndices[9] = 332;
        markStartIndices[10] = 346;
        markStartIndices[11] = 364;
        markStartIndices[12] = 403;
        markStartIndices[13] = 422;
        
        int[] dialogSpriteIndices = new int[]{1, 2, 4, 3, 5, 1, 4, 1, 1, 3, 4, 2, 4, 1};
        int[] dialogSA = new int[]{57, 85, 57, 85, 57, 85, 57, 85, 58, 57, 81, 57, 31, 81};
        int[] dialogSB = new int[]{79, 84, 79, 84, 79, 84, 79, 84, 66, 79, 47, 79, 68, 48};
        // Each position moves by (63, 51). For example, (57, 79) becomes (120, 130).
        for (int i = 0; i < dialogSA.length; i++) {
            dialogSA[i] += 63;
            dialogSB[i] += 51;
        }
        
        String dialogText = "呵呵，认输了吧！/咳咳…居然以二敌一…好卑鄙…/什么？刚才谁说两个一起上也不是你对手的？/呜啊啊…可恶！气死我…咳咳！/看你受那么重的伤，还是消气为好。/咳咳…没想到会功亏一篑…我任凭你们处置吧！/哼，还有话要问你，刚才你说有人行刺节度使，是一个道士吗？/你怎么知道…莫非他已经行刺得手了？/这种事岂会让他得逞，你若知道他的下落最好说出来！免得受皮肉之苦。/什么…连那个妖道也失败了？咳咳！早知如此当初就不该答应吐蕃背叛大唐…/听你说吐蕃人是背后主谋，他们现在在什么地方？/我与赤松王子约定事成之后，在军营后崇明观集合…/崇明观集合？都有些什么人，准备做什么？/那个妖道打算唤醒什么东西…我也不清楚…/什么？给我好好想想！/咳咳！咳！呜…/公子，他已经昏过去了。/可恶，本想打听更多情报的。/公子请把他交给我，等醒后再问不迟。/那时恐怕已经迟了，没想到我替父亲传达命令会遇上此事，周将军平安无事真是万幸。/将、将军！在下救援来迟，请将军恕罪！/罢了，你们将这个反贼关起来，另外清理一下周围的尸体。/是！/*";
        
        String[] dialogActors = new String[]{"h1", "h34", "h3", "h33", "h6", "h5", "h9", "h4", "h27", "h20"};
        int eventStartIndex = -1;
        
        setupDialog(dialogText, dialogueTypes, dialogStartIndices, markStartIndices, dialogSpriteIndices, dialogSA, dialogSB, dialogActors, new int[]{eventStartIndex});
        
        String[] dialogNames = new String[]{"n2", "n9", "n3", "n11", "n15"};
        int[] dialogNameIndices = new int[dialogueTypes.length];
        dialogNameIndices[1] = 1;
        dialogNameIndices[3] = 1;
        dialogNameIndices[4] = 2;
        dialogNameIndices[5] = 1;
        dialogNameIndices[7] = 1;
        dialogNameIndices[9] = 1;
        dialogNameIndices[11] = 1;
        dialogNameIndices[13] = 1;
        dialogNameIndices[15] = 1;
        dialogNameIndices[16] = 2;
        dialogNameIndices[18] = 3;
        dialogNameIndices[20] = 4;
        dialogNameIndices[21] = 3;
        dialogNameIndices[22] = 4;
        loadNames(dialogNames, dialogNameIndices);
    }


    // --- Dialogue data block ---

    private void initScript() {
        // Unlike the other methods, each array here is a full literal that includes its zeros. The
        // literal count is therefore the length: eighteen per-line values and eight per-mark
        // values.
        int[] speakers = new int[] {0, 1, 0, 2, 0, 1, 0, 1, 0, 1, 0, 1, 3, 0, 4, 0, 1, 5};

        // charOffsets[1] is 26 because the first line is 25 characters plus '/'. The last line
        // starts at 525.
        int[] charOffsets = new int[] {
                0, 26, 64, 98, 126, 162, 204, 226, 279,
                296, 328, 346, 375, 399, 432, 480, 510, 525
        };

        // Eight mark offsets, each one of the values in charOffsets. Their count matches
        // portraitIndices and both sprite coordinate arrays.
        int[] sceneOffsets = new int[] {0, 26, 432, 375, 399, 480, 510, 525};

        int[] portraitIndices = new int[] {0, 1, 3, 4, 1, 1, 4, 1};

        int[] spriteXs = new int[] {96, 83, 83, 105, 96, 96, 83, 108};
        int[] spriteYs = new int[] {50, 68, 68, 72, 50, 49, 68, 71};
        // x gains only 15 here, so (96, 50) becomes (111, 101).
        for (int i = 0; i < spriteXs.length; i++) {
            spriteXs[i] += 15;
            spriteYs[i] += 51;
        }

        setupDialog(
        		"呵呵，多谢王公子及时相助，不然老夫早命丧此人毒手。/" +
        		"哪里，不必多谢。没想到这么多事都由吐蕃暗中策划，恐怕接下来会有更大的阴谋。/" +
        		"哼！管他阴谋诡计，我立刻派兵将崇明观层层包围。任何人都别想逃出去。/" +
        		"且慢，这样恐怕会打草惊蛇，崇明观由我先去探查一番再说。/" +
        		"既然王公子这么说…就这样办吧。对了，公子所传节度使的命令，究竟是什么？/" +
                "呃，差点忘记！这是我父亲的兵符，请周将军派一支军队进镇协助我们对付突然出现的僵尸。/" +
        		"什么！镇内竟发生此事？百姓们可都平安无事？/" +
        		"这点倒不必担心，百姓皆闭紧家门不出，并未受到伤害。只是除去僵尸令不少士兵受了伤，需要将军再增加协助才行。/" +
        		"明白了，我立刻去派士兵帮助你们。/" +
        		"那么请将军替我将这个受伤的人押进镇，我和小鹤一起去崇明观看看。/" +
        		"这个…只有你们两个会不会太少了点？/" +
        		"人多反而会被他们发现，目前首要的是搞清楚敌人打算做什么。/" +
        		"这种工作，公子只要派我去就行了，何必自己涉险。/" +
        		"说的也是，公子是节度使唯一子嗣，若出了什么事情我该如何向他交代。/" +
        		"哼，别把我和京镇里那些公子哥们相提并论，我早有为国捐躯的觉悟了，而且这次我也不打算送死什么的。/" +
        		"看来公子决意如此，老夫也不便说什么，请公子行事前三思为先。/" +
        		"嗯，我会小心，小鹤，我们走。/" +
        		"是，公子。/*",
                speakers, charOffsets, sceneOffsets, portraitIndices, spriteXs, spriteYs,
                new String[] {"h27", "h1", "h3", "h9", "h5", "h6"}, new int[] {-1});
        loadNames(new String[] {"n11", "n2", "n3"},
                new int[] {0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 2, 0, 1, 0, 1, 2});
    }

    // --- Dialogue dispatch ---

    @Override
    public final void configure(int dialogueId) {
        // Each case runs exactly one scene method and breaks. Ids outside 1 to 37 reach default,
        // and this class does nothing for them.
        switch (dialogueId) {
            case 1: playOpeningDialogue(); break;
            case 2: playHerbShopDialogue(); break;
            case 3: playSceneOne(); break;
            case 4: playSceneTwo(); break;
            case 5: playTunnelDialogue(); break;
            case 6: playZombieFightDialogue(); break;
            case 7: playSceneThree(); break;
            case 8: playSceneFour(); break;
            case 9: playSceneFive(); break;
            case 10: playSceneSix(); break;
            case 11: loadOpeningScene(); break;
            case 12: loadFollowUpScene(); break;
            case 13: playTownWarning(); break;
            case 14: playChildRescue(); break;
            case 15: playBeastKilled(); break;
            case 16: playThanksForChild(); break;
            case 17: playSoldierCorpses(); break;
            case 18: loadChapterOne(); break;
            case 19: loadChapterTwo(); break;
            case 20: initScript(); break;
            case 21: loadSceneOne(); break;
            case 22: playSealStory(); break;
            case 23: playDemonWarning(); break;
            case 24: playMonsterFight(); break;
            case 25: playEscape(); break;
            case 26: loadSceneTwo(); break;
            case 27: playSegment1(); break;
            case 28: playSegment2(); break;
            case 29: playSegment3(); break;
            case 30: playSegment4(); break;
            case 31: playSegment5(); break;
            case 32: playSegment6(); break;
            case 33: playSegment7(); break;
            case 34: playSegment8(); break;
            case 35: playIntroScene(); break;
            case 36: playSecondScene(); break;
            case 37: playThirdScene(); break;
            default: break;
        }
    }


    private void playSealStory() {
        // Twenty-eight text lines and twelve marks. Sprite indices 0 to 6 cover the seven inline
        // keys.
        int[] lineIndex = new int[28];
        lineIndex[1]  = 1;
        lineIndex[2]  = 2;
        lineIndex[3]  = 3;
        lineIndex[4]  = 2;
        lineIndex[5]  = 3;
        lineIndex[7]  = 3;
        lineIndex[8]  = 4;
        lineIndex[9]  = 3;
        lineIndex[10] = 5;
        lineIndex[12] = 5;
        lineIndex[13] = 2;
        lineIndex[14] = 5;
        lineIndex[15] = 2;
        lineIndex[16] = 4;
        lineIndex[17] = 2;
        lineIndex[18] = 6;
        lineIndex[19] = 2;
        lineIndex[20] = 6;
        lineIndex[21] = 2;
        lineIndex[22] = 4;
        lineIndex[23] = 2;
        lineIndex[24] = 5;
        lineIndex[26] = 5;

        // Start offsets for all twenty-eight text lines of the escaped text. The last line begins
        // at 889.
        int[] charOffsets = new int[28];
        charOffsets[1]  = 16;
        charOffsets[2]  = 29;
        charOffsets[3]  = 43;
        charOffsets[4]  = 65;
        charOffsets[5]  = 73;
        charOffsets[6]  = 115;
        charOffsets[7]  = 197;
        charOffsets[8]  = 216;
        charOffsets[9]  = 239;
        charOffsets[10] = 276;
        charOffsets[11] = 306;
        charOffsets[12] = 341;
        charOffsets[13] = 374;
        charOffsets[14] = 422;
        charOffsets[15] = 447;
        charOffsets[16] = 521;
        charOffsets[17] = 585;
        charOffsets[18] = 603;
        charOffsets[19] = 609;
        charOffsets[20] = 665;
        charOffsets[21] = 683;
        charOffsets[22] = 745;
        charOffsets[23] = 759;
        charOffsets[24] = 832;
        charOffsets[25] = 864;
        charOffsets[26] = 881;
        charOffsets[27] = 889;

        // Despite the name, these are twelve mark offsets taken from charOffsets. There is one
        // mark per value in speakerIds, xs and ys.
        int[] charEnds = new int[12];
        charEnds[1]  = 16;
        charEnds[2]  = 29;
        charEnds[3]  = 216;
        charEnds[4]  = 239;
        charEnds[5]  = 276;
        charEnds[6]  = 374;
        charEnds[7]  = 422;
        charEnds[8]  = 832;
        charEnds[9]  = 864;
        charEnds[10] = 881;
        charEnds[11] = 889;

        // One value per mark. Seven of the twelve slots stay 0.
        int[] speakerIds = new int[12];
        speakerIds[2]  = 5;
        speakerIds[3]  = 1;
        speakerIds[4]  = 1;
        speakerIds[7]  = 5;
        speakerIds[11] = 4;

        int[] xs = {80, 92, 80, 68, 92, 68, 80, 68, 68, 80, 68, 80};
        int[] ys = {69, 94, 69, 91, 94, 91, 69, 90, 90, 69, 90, 69};
        // apply the fixed position offsets
        for (int i = 0; i < xs.length; i++) {
            // Each position moves by (33, 51). For example, (80, 69) becomes (113, 120).
            xs[i] += 33;
            ys[i] += 51;
        }

        setupDialog(
            "\u5475\u5475\uff0c\u8fd9\u4e0b\u53ef\u5e2e\u8d2b\u9053\u4e00\u4e2a\u5927\u5fd9\u4e86\u3002/" +
            "\u5e08\u7236\uff0c\u5f1f\u5b50\u597d\u4e45\u4e0d\u66fe\u89c1\u4f60\u3002/" +
            "\u4ec0\u4e48\uff1f\u6211\u53ef\u4e0d\u66fe\u6536\u8fc7\u5973\u5f1f\u5b50\u3002/" +
            "\u9053\u957f\u53ef\u8bb0\u5f97\u516d\u5e74\u524d\u5728\u76d7\u8d3c\u624b\u4e0b\u6551\u4e0b\u7684\u4e00\u4e2a\u5c0f\u5b69\uff1f/" +
            "\u554a\uff01\u83ab\u975e\u4f60\u662f\u2026/" +
            "\u55ef\uff0c\u5f53\u5e74\u5c0f\u9e64\u7236\u6bcd\u88ab\u5c71\u8d3c\u6240\u5bb3\uff0c\u5e78\u5f97\u9047\u89c1\u9053\u957f\u51fa\u624b\u76f8\u6551\u5e76\u6307\u70b9\u5f1f\u5b50\u6cd5\u672f\u8c0b\u751f\uff0c\u624d\u80fd\u6d3b\u5230\u73b0\u5728\u3002/" +
            "\u5475\u5475\uff0c\u6ca1\u60f3\u5230\u957f\u8fd9\u4e48\u5927\u4e86\uff0c\u5f53\u5e74\u4e0d\u8fc7\u56e0\u8bf8\u4e8b\u7f20\u8eab\u4e0d\u4fbf\u5e26\u4f60\u968f\u884c\uff0c\u624d\u6559\u4f60\u51e0\u62db\u9632\u8eab\u7684\u6cd5\u672f\u8ba9\u4f60\u81ea\u5df1\u8c0b\u751f\uff0c\u60f3\u4e0d\u5230\u4f60\u5929\u8d44\u7075\u654f\uff0c\u7adf\u80fd\u5c06\u6cd5\u672f\u6d3b\u7528\u7684\u51fa\u795e\u5165\u5316\u3002\u60f3\u5fc5\u8fd9\u4e9b\u5e74\u6765\u66f4\u52a0\u7cbe\u8fdb\u4e86\u4e9b\u5427\uff1f/" +
            "\u5f1f\u5b50\u94ed\u8bb0\u9053\u957f\u6559\u8bf2\uff0c\u4e00\u76f4\u52aa\u529b\u4fee\u70bc\u81f3\u4eca\u3002/" +
            "\u539f\u6765\u2026\u4f60\u8fd8\u6709\u8fd9\u6837\u7684\u8fc7\u53bb\uff0c\u62b1\u6b49\u6211\u4e00\u76f4\u90fd\u6ca1\u95ee\u4f60\u3002/" +
            "\u554a\uff1f\u516c\u5b50\uff0c\u5c0f\u9e64\u88ab\u516c\u5b50\u6536\u7559\u540e\u611f\u5230\u5341\u5206\u5e78\u798f\uff0c\u56e0\u6b64\u4e0d\u613f\u8ba9\u516c\u5b50\u4e3a\u5c0f\u9e64\u7684\u4e8b\u60c5\u62c5\u5fc3\u3002/" +
            "\u603b\u4e4b\u8981\u591a\u8c22\u9053\u957f\u5f53\u5e74\u6551\u4e0b\u5c0f\u9e64\uff0c\u4e0d\u7136\u5c31\u4e0d\u4f1a\u6709\u4f60\u6211\u76f8\u9047\u7684\u673a\u4f1a\u4e86\u3002/" +
            "\u5475\u5475\uff0c\u533a\u533a\u5c0f\u4e8b\uff0c\u4f55\u8db3\u6302\u9f7f\uff0c\u4f60\u4eec\u89c1\u6211\u6709\u96be\u800c\u6765\u76f8\u52a9\uff0c\u8d2b\u9053\u624d\u5e94\u8be5\u611f\u8c22\u624d\u662f\u3002/" +
            "\u54ea\u91cc\uff0c\u521a\u624d\u770b\u5230\u9053\u957f\u6cd5\u529b\u901a\u795e\uff0c\u5c31\u7b97\u6211\u4eec\u4e0d\u51fa\u624b\u60f3\u5fc5\u9053\u957f\u4e5f\u4f1a\u81ea\u5df1\u89e3\u51b3\u3002/" +
            "\u5b9e\u8bdd\u8bf4\u6211\u8fd9\u6cd5\u672f\u53ea\u80fd\u65bd\u5c55\u4e00\u6b21\uff0c\u672c\u60f3\u5413\u9000\u4ed6\u4eec\u800c\u5df2\u3002\u8c01\u6599\u90a3\u4e9b\u756a\u4eba\u5982\u6b64\u608d\u4e0d\u754f\u6b7b\uff0c\u591a\u4e8f\u4f60\u4eec\u53ca\u65f6\u51fa\u6765\u76f8\u6551\u3002/" +
            "\u9053\u957f\u4f55\u5fc5\u5982\u6b64\u8fc7\u8c26\uff0c\u8bf7\u95ee\u9053\u957f\u6cd5\u53f7\uff0c\u6765\u6b64\u53c8\u6240\u4e3a\u4f55\u4e8b\uff1f/" +
            "\u8d2b\u9053\u6cd5\u53f7\u767d\u9e64\uff0c\u521a\u624d\u6240\u8bf4\u7684\u6469\u53f6\u5e08\u5f1f\uff0c\u5176\u5b9e\u662f\u6211\u5e08\u7236\u6536\u4e0b\u7684\u4e00\u4e2a\u5410\u8543\u5f1f\u5b50\uff0c\u672c\u6027\u806a\u660e\u597d\u5b66\uff0c\u53ef\u60dc\u5374\u8bef\u5165\u90aa\u9014\u3002\u8d2b\u9053\u8eab\u4e3a\u4ed6\u7684\u5e08\u5144\u60f3\u529d\u4ed6\u6094\u8fd4\u6b63\u9053\uff0c\u4e00\u76f4\u5728\u627e\u4ed6\u7684\u4e0b\u843d\u3002/" +
            "\u4f60\u8bf4\u7684\u90a3\u4e2a\u5e08\u5f1f\uff0c\u6216\u8bb8\u5c31\u662f\u6211\u4eec\u4e5f\u5728\u627e\u7684\u4eba\u3002\u4ed6\u52fe\u7ed3\u5410\u8543\u884c\u523a\u8282\u5ea6\u4f7f\uff0c\u53c8\u62db\u5f15\u6765\u6ee1\u9547\u7684\u5996\u5b7d\uff0c\u6211\u5fc5\u987b\u5c06\u4ed6\u6293\u4f4f\uff0c\u514d\u5f97\u8ba9\u4ed6\u505a\u51fa\u66f4\u4e25\u91cd\u7684\u4e8b\u60c5\u6765\u3002/" +
            "\u5509\uff0c\u679c\u7136\u5982\u6b64\uff0c\u6211\u6765\u5230\u6b64\u5730\u4fbf\u660e\u767d\u4e86\u3002/" +
            "\u660e\u767d\u4ec0\u4e48\uff1f/" +
            "\u6211\u4e0e\u5e08\u5f1f\u6cd5\u529b\u672c\u6765\u4e0d\u76f8\u4f2f\u4ef2\uff0c\u4ed6\u672c\u4e0d\u80fd\u505a\u51fa\u62db\u5f15\u5996\u5b7d\u7684\u6cd5\u672f\uff0c\u6050\u6015\u662f\u53d7\u5230\u6b64\u5730\u5c01\u5370\u7740\u7684\u4e00\u6761\u90aa\u9f99\u5f71\u54cd\uff0c\u5b66\u4f1a\u4e86\u4ec0\u4e48\u8be1\u5f02\u6cd5\u672f\u3002/" +
            "\u4ec0\u4e48\uff1f\u90aa\u9f99\uff01\u9053\u957f\u8bf7\u5c06\u4e8b\u60c5\u8bf4\u660e\u767d\u4e9b\u3002/" +
            "\u8fd9\u5d07\u660e\u89c2\u770b\u6765\u7834\u65e7\uff0c\u5b9e\u9645\u4e0a\u6709\u5f88\u5389\u5bb3\u7684\u5c01\u5370\u9547\u4f4f\u9053\u89c2\u4e0b\u7684\u4e00\u6761\u90aa\u9f99\u3002\u4e00\u5b9a\u662f\u6469\u53f6\u5e08\u5f1f\u53d1\u73b0\u4e86\u8fd9\u91cc\uff0c\u501f\u7528\u90aa\u9f99\u7684\u5996\u6c14\uff0c\u5c06\u6b64\u5730\u5f04\u5f97\u6ee1\u9547\u98ce\u96e8\u3002/" +
            "\u82e5\u8fd9\u6837\u7684\u8bdd\uff0c\u8be5\u5982\u4f55\u963b\u6b62\u4ed6\uff1f/" +
            "\u73b0\u5728\u6469\u53f6\u5e08\u5f1f\u4e0d\u77e5\u5728\u54ea\uff0c\u552f\u4e00\u65b9\u6cd5\u5c31\u662f\u9664\u53bb\u9053\u89c2\u5e95\u4e0b\u7684\u90aa\u9f99\uff0c\u4f7f\u5996\u6c14\u81ea\u7136\u6563\u53bb\u3002\u636e\u6211\u6240\u77e5\u6709\u4e00\u6761\u901a\u9053\u53ef\u8fdb\u5165\u5730\u4e0b\uff0c\u4f46\u662f\u90a3\u91cc\u4f3c\u4e4e\u6709\u4ec0\u4e48\u4e1c\u897f\u5b88\u536b\u7740\u5165\u53e3\uff0c\u5341\u5206\u5371\u9669\u3002/" +
            "\u771f\u7684\uff1f\u8bf7\u9053\u957f\u66ff\u6211\u4eec\u5e26\u8def\uff0c\u82e5\u8fd8\u80fd\u5f97\u5230\u9053\u957f\u76f8\u52a9\uff0c\u4e00\u5b9a\u53ef\u4ee5\u4e8b\u534a\u529f\u500d\u3002/" +
            "\u82e5\u8499\u4e0d\u5f03\uff0c\u5c31\u8ba9\u8d2b\u9053\u5c3d\u4e00\u4efd\u4e4b\u529b\u5427\uff01/" +
            "\u591a\u8c22\u9053\u957f\u76f8\u52a9\uff01/" +
            "\u90a3\u5165\u53e3\u53bb\u519b\u8425\u5de6\u4fa7\u7684\u68ee\u6797\u5c31\u53ef\u4ee5\u770b\u89c1\u3002/" +
            "*",
            lineIndex, charOffsets, charEnds, speakerIds, xs, ys,
            new String[]{ "h13", "h7", "h14", "h6", "h4", "h1", "h3" },
            new int[]{ -1 }
        );
        String[] nameKeys = { "n4", "n3", "n2" };
        int[] pauseFlags = new int[28];
        pauseFlags[1]  = 1; pauseFlags[3]  = 1; pauseFlags[5]  = 1;
        pauseFlags[7]  = 1; pauseFlags[8]  = 2; pauseFlags[9]  = 1;
        pauseFlags[10] = 2; pauseFlags[12] = 2; pauseFlags[14] = 2;
        pauseFlags[16] = 2; pauseFlags[18] = 2; pauseFlags[20] = 2;
        pauseFlags[22] = 2; pauseFlags[24] = 2; pauseFlags[26] = 2;
        loadNames(nameKeys, pauseFlags);
    }

    private void playDemonWarning() {
        // Six text lines and five marks. Only the line that starts at 83 lacks a mark.
        int[] lineIndex = new int[6];
        lineIndex[1] = 1;
        lineIndex[2] = 2;
        lineIndex[4] = 3;

        int[] charOffsets = new int[6];
        charOffsets[1] = 22;
        charOffsets[2] = 33;
        charOffsets[3] = 49;
        charOffsets[4] = 72;
        charOffsets[5] = 83;

        int[] charEnds = new int[5];
        charEnds[1] = 22;
        charEnds[2] = 33;
        charEnds[3] = 49;
        charEnds[4] = 72;

        // One value per mark. Only slot 2 stays 0.
        int[] speakerIds = new int[5];
        speakerIds[0] = 1;
        speakerIds[1] = 5;
        speakerIds[3] = 4;
        speakerIds[4] = 3;

        int[] xs = {126, 82, 104, 126, 104};
        int[] ys = {95, 97, 95, 94, 94};
        // apply the fixed position offsets
        for (int i = 0; i < xs.length; i++) {
            // Each position moves by (33, 51). For example, (126, 95) becomes (159, 146).
            xs[i] += 33;
            ys[i] += 51;
        }

        setupDialog(
            "\u5c31\u662f\u8fd9\u91cc\u4e86\uff0c\u90a3\u90aa\u9f99\u7684\u5c01\u5370\u4e4b\u5904\u5e94\u8be5\u5c31\u5728\u4e0b\u9762\u3002/" +
            "\u516c\u5b50\uff0c\u6211\u4eec\u662f\u5426\u8fdb\u53bb\uff1f/" +
            "\u5f53\u7136\uff0c\u5230\u73b0\u5728\u603b\u4e0d\u80fd\u6253\u9053\u56de\u5e9c\u5427\u3002/" +
            "\u4e0b\u9762\u4e0d\u77e5\u6f5c\u4f0f\u4e86\u591a\u5c11\u6740\u624b\u4f0f\u5175\uff0c\u8d38\u7136\u5165\u5185\uff0c\u6050\u6015\u2026/" +
            "\u83ab\u4e0d\u662f\u4f60\u60f3\u7559\u5728\u8fd9\u91cc\uff1f/" +
            "\u5509\uff0c\u600e\u53ef\u4e0d\u7ba1\u4f60\u4eec\uff0c\u8d2b\u9053\u5c31\u820d\u547d\u5949\u966a\u5427\uff01/" +
            "*",
            lineIndex, charOffsets, charEnds, speakerIds, xs, ys,
            new String[]{ "h14", "h9", "h1", "h3" },
            new int[]{ -1 }
        );
        String[] nameKeys = { "n4", "n3", "n2" };
        int[] pauseFlags = new int[6];
        pauseFlags[1] = 1; pauseFlags[2] = 2; pauseFlags[4] = 2;
        loadNames(nameKeys, pauseFlags);
    }

    private void playMonsterFight() {
        // Four text lines, each starting a mark, so charOffsets and charEnds hold the same values.
        int[] lineIndex = new int[4];
        lineIndex[1] = 1;
        lineIndex[2] = 2;
        lineIndex[3] = 3;

        int[] charOffsets = new int[4];
        charOffsets[1] = 6;
        charOffsets[2] = 33;
        charOffsets[3] = 53;

        int[] charEnds = new int[4];
        charEnds[1] = 6;
        charEnds[2] = 33;
        charEnds[3] = 53;

        // One value per mark, as a literal.
        int[] speakerIds = {4, 4, 1, 4};

        int[] xs = {98, 120, 76, 98};
        int[] ys = {40, 42, 43, 40};
        // apply the fixed position offsets
        for (int i = 0; i < xs.length; i++) {
            // Each position moves by (63, 51). The first, (98, 40), becomes (161, 91), the same as
            // the position in segment 3.
            xs[i] += 63;
            ys[i] += 51;
        }

        setupDialog(
            "\u8fd9\u3001\u8fd9\u662f\u2026/" +
            "\u5c0f\u5fc3\uff0c\u6b64\u4e3a\u90aa\u6c14\u6240\u5316\u7684\u602a\u7269\uff0c\u529b\u9053\u65e0\u7a77\uff01\u5343\u4e07\u522b\u88ab\u653b\u51fb\u5230\u3002/" +
            "\u516c\u5b50\uff0c\u6211\u6765\u5c3d\u529b\u5438\u5f15\u5b83\uff0c\u516c\u5b50\u518d\u8d81\u673a\u653b\u51fb\u3002/" +
            "\u4ec0\u4e48\uff1f\u522b\u81ea\u4f5c\u4e3b\u5f20\uff01\u53ef\u6076\uff01/" +
            "*",
            lineIndex, charOffsets, charEnds, speakerIds, xs, ys,
            new String[]{ "h3", "h14", "h10", "h5" },
            new int[]{ -1 }
        );
        String[] nameKeys = { "n2", "n4", "n3" };
        int[] pauseFlags = new int[4];
        pauseFlags[1] = 1; pauseFlags[2] = 2;
        loadNames(nameKeys, pauseFlags);
    }

    private void playEscape() {
        // Three text lines and three marks, one per line.
        int[] lineIndex = new int[3];
        lineIndex[1] = 1;
        lineIndex[2] = 2;

        int[] charOffsets = new int[3];
        charOffsets[1] = 8;
        charOffsets[2] = 12;

        int[] charEnds = new int[3];
        charEnds[1] = 8;
        charEnds[2] = 12;

        // One value per mark, all 4.
        int[] speakerIds = {4, 4, 4};

        int[] xs = {87, 105, 127};
        int[] ys = {45, 55, 57};
        // apply the fixed position offsets
        for (int i = 0; i < xs.length; i++) {
            // Each position moves by (63, 51). For example, (87, 45) becomes (150, 96).
            xs[i] += 63;
            ys[i] += 51;
        }

        setupDialog(
            "\u8eb2\u3001\u8eb2\u4e0d\u5f00\u4e86\uff01/" +
            "\u5c0f\u9e64\uff01/" +
            "\u6b64\u5730\u4e0d\u80fd\u4e45\u7559\uff0c\u6211\u4eec\u5feb\u8d70\uff01/" +
            "*",
            lineIndex, charOffsets, charEnds, speakerIds, xs, ys,
            new String[]{ "h9", "h5", "h14" },
            new int[]{ -1 }
        );
        String[] nameKeys = { "n3", "n2", "n4" };
        int[] pauseFlags = new int[3];
        pauseFlags[1] = 1; pauseFlags[2] = 2;
        loadNames(nameKeys, pauseFlags);
    }

    // 剧情脚本：每个方法配置一段剧情的对白文本及其配套的显示数据。


    private void loadSceneOne() {
    	// Declares every local first and assigns them later. The sprite keys are csprite and the
    	// last setupDialog argument, cpathindex, is {-1}.
    	String dialog;

        int[] name;
        int[] elapsedtime;
        int[] duration;
        int[] pic;
        int[] xCoord;
        int[] yCoord;

        String[] netpath;
        int[] hole;

        name = new int[27];
        name[1] = 1;
        name[2] = 2;
        name[3] = 3;
        name[4] = 4;
        name[5] = 3;
        name[6] = 4;
        name[7] = 5;
        name[8] = 4;
        name[9] = 3;
        name[10] = 6;
        name[11] = 5;
        name[12] = 6;
        name[13] = 5;
        name[14] = 6;
        name[15] = 3;
        name[16] = 6;
        name[17] = 5;
        name[18] = 6;
        name[19] = 7;
        name[20] = 6;
        name[21] = 7;
        name[22] = 8;
        name[23] = 8;
        name[25] = 1;
        name[26] = 9;

        elapsedtime = new int[27];
		elapsedtime[1] = 13;
		elapsedtime[2] = 37;
		elapsedtime[3] = 67;
		elapsedtime[4] = 74;
		elapsedtime[5] = 95;
		elapsedtime[6] = 121;
		elapsedtime[7] = 148;
		elapsedtime[8] = 164;
		elapsedtime[9] = 196;
		elapsedtime[10] = 237;
		elapsedtime[11] = 251;
		elapsedtime[12] = 267;
		elapsedtime[13] = 312;
		elapsedtime[14] = 335;
		elapsedtime[15] = 378;
		elapsedtime[16] = 408;
		elapsedtime[17] = 431;
		elapsedtime[18] = 442;
		elapsedtime[19] = 446;
		elapsedtime[20] = 462;
		elapsedtime[21] = 482;
		elapsedtime[22] = 492;
		elapsedtime[23] = 505;
		elapsedtime[24] = 529;
		elapsedtime[25] = 546;
		elapsedtime[26] = 552;

        // Eight mark offsets written as a literal. Each is a value of elapsedtime, from 67 to 446.
        duration = new int[] {67, 74, 95, 121, 148, 431, 442, 446};
        
        // One value per mark. Only slot 1 stays 0.
        pic = new int[8];
        pic[0] = 5;
        pic[2] = 3;
        pic[3] = 5;
        pic[4] = 4;
        pic[5] = 5;
        pic[6] = 4;
        pic[7] = 3;

        xCoord = new int[] {  80,  80,  80,  80,  80, 80, 80, 64};
        yCoord = new int[] {  114, 69, 114, 69, 114, 114, 69, 129};
        // 坐标统一加上偏移量
        for (int i = 0; i < xCoord.length; i++) {
            // Each position moves by (33, 51). For example, (80, 114) becomes (113, 165).
            xCoord[i] += 33;
            yCoord[i] += 51;
        }


        String[] csprite = new String[] {"h3", "h6", "h1", "h30", "h13", "h31", "h14", "h23", "h8", "h5" };

        int[] cpathindex = new int[]{-1};

        // Plain text split by '/' and ended by '*'. Its line starts must agree with elapsedtime.
        dialog = "等等，好像有点不太对劲。/既然他们约好在这里见面，有吐蕃人在也是正常的。/哼，看来还有些叛军和吐蕃人勾结在一起，我们小心点别被发觉。/你是什么人？/贫道不过一介云游散人罢了，诸位无须担忧。/胡说，这里我早下令禁止任何人进入，你是怎么进来的！/奇了，这里是大唐的土地，你身为吐蕃贵族，又为何在此？/什、什么？你怎么知道我的身份！/看你的打扮以及周围人对你毕恭毕敬的样子，不难猜出你的真实身份。/哼，就算你巧言辩解，也休想让我相信。到底你来此有何目的，莫不是想破坏国师的计划？/你说的国师，是否号称摩叶？/什么？为何你会知道国师的名字？/他本来是我师弟，只身前往吐蕃下落不明，这次好不容易得到他的下落，便想可能会在这里遇上他。/胡说什么！国师怎么会是和你这个道士扯上关系！/没想到他这一去竟成了你们吐蕃的国师，难怪你会不信。只要请他与我相见，自然会有所分晓。/哼，国师岂能随便见人！你一定想对国师不利，来人啊！抓住他！/唉！风云欲起多干戈，贫道也不得不卷入其中了…/怎、怎么回事？妖术！/去罢！/殿下！你这贼道，将殿下怎么了！/唉…不必担心，不过是送他去了别的地方。/可恶！宰了这家伙！/啊？！公子，这个人是……/公子，这个人是当年救过我一命并教我法术的恩师。/什么！？这样我们必须去帮他一把！/谢谢公子！/给我住手！/*";

        // Five name keys, assigned before setupDialog but used only by loadNames.
        netpath = new String[] {"n2", "n3", "n14", "n4", "n13"};
        this.setupDialog(dialog, name, elapsedtime, duration, pic, xCoord, yCoord, csprite, cpathindex);
        hole = new int[27];
        hole[1] = 1;
        hole[3] = 2;
        hole[4] = 3;
        hole[5] = 2;
        hole[6] = 3;
        hole[7] = 2;
        hole[8] = 3;
        hole[9] = 2;
        hole[10] = 3;
        hole[11] = 2;
        hole[12] = 3;
        hole[13] = 2;
        hole[14] = 3;
        hole[15] = 2;
        hole[16] = 3;
        hole[17] = 2;
        hole[18] = 3;
        hole[19] = 4;
        hole[20] = 3;
        hole[21] = 4;
        hole[22] = 1;
        hole[23] = 1;
        hole[25] = 1;

        this.loadNames(netpath, hole);
    }
    
    private void loadSceneTwo() {
    	    String dialog;

            int[] name;
            int[] elapsedtime;
            int[] duration;
            int[] pic;
            int[] xCoord;
            int[] yCoord;

            String[] netpath;
            int[] hole;

            name = new int[33];
            name[1] = 1;
            name[2] = 2;
            name[3] = 1;
            name[4] = 3;
            name[5] = 4;
            name[6] = 2;
            name[7] = 1;
            name[8] = 2;
            name[9] = 4;
            name[10] = 2;
            name[11] = 5;
            name[12] = 2;
            name[13] = 4;
            name[14] = 6;
            name[15] = 1;
            name[16] = 6;
            name[17] = 7;
            name[18] = 8;
            name[19] = 3;
            name[20] = 7;
            name[21] = 8;
            name[22] = 6;
            name[24] = 8;
            name[26] = 1;
            name[28] = 3;
            name[30] = 8;
            name[31] = 6;
            name[32] = 4;
            

            elapsedtime = new int[33];
    		elapsedtime[1] = 12;
    		elapsedtime[2] = 20;
    		elapsedtime[3] = 31;
    		elapsedtime[4] = 52;
    		elapsedtime[5] = 65;
    		elapsedtime[6] = 75;
    		elapsedtime[7] = 98;
    		elapsedtime[8] = 135;
    		elapsedtime[9] = 176;
    		elapsedtime[10] = 201;
    		elapsedtime[11] = 242;
    		elapsedtime[12] = 299;
    		elapsedtime[13] = 309;
    		elapsedtime[14] = 341;
    		elapsedtime[15] = 373;
    		elapsedtime[16] = 393;
    		elapsedtime[17] = 408;
    		elapsedtime[18] = 421;
    		elapsedtime[19] = 424;
    		elapsedtime[20] = 428;
    		elapsedtime[21] = 466;
    		elapsedtime[22] = 478;
    		elapsedtime[23] = 489;
    		elapsedtime[24] = 512;
    		elapsedtime[25] = 534;
    		elapsedtime[26] = 604;
    		elapsedtime[27] = 614;
    		elapsedtime[28] = 649;
    		elapsedtime[29] = 678;
    		elapsedtime[30] = 709;
    		elapsedtime[31] = 725;
    		elapsedtime[32] = 739;
            

            // Twenty-one marks. The line starts 75, 98, 135, 176, 201, 242, 534, 604, 614, 649,
            // 678 and 739 add none.
            duration = new int[21];
            duration[1] = 12;
            duration[2] = 20;
            duration[3] = 31;
            duration[4] = 52;
            duration[5] = 65;
            duration[6] = 299;
            duration[7] = 309;
            duration[8] = 341;
            duration[9] = 373;
            duration[10] = 393;
            duration[11] = 408;
            duration[12] = 421;
            duration[13] = 424;
            duration[14] = 428;
            duration[15] = 466;
            duration[16] = 478;
            duration[17] = 489;
            duration[18] = 512;
            duration[19] = 709;
            duration[20] = 725;

            // One value per mark. Slots 5, 8 and 10 stay 0.
            pic = new int[21];
            pic[0] = 2;
            pic[1] = 1;
            pic[2] = 4;
            pic[3] = 2;
            pic[4] = 5;
            pic[6] = 1;
            pic[7] = 3;
            pic[9] = 2;
            pic[11] = 2;
            pic[12] = 4;
            pic[13] = 4;
            pic[14] = 1;
            pic[15] = 3;
            pic[16] = 1;
            pic[17] = 4;
            pic[18] = 5;
            pic[19] = 5;
            pic[20] = 4;

            xCoord = new int[] {    102, 91, 113, 92, 113, 92, 113, 92, 113, 92, 113, 102, 92,  113, 102, 92, 113, 102, 92, 92, 113  };
            yCoord = new int[] {    92, 109, 110, 109, 110, 109, 110, 109, 110, 109, 110, 92, 109, 110, 92, 109, 110, 92,  109,  109,  110   };
            // 坐标统一加上偏移量
            for (int i = 0; i < xCoord.length; i++) {
                // Each position moves by (33, 51). For example, (102, 92) becomes (135, 143).
                xCoord[i] += 33;
                yCoord[i] += 51;
            }

            String[] csprite = new String[] {"h14", "h4", "h9", "h8", "h1", "h5", "h6", "h13", "h3" };

		int[] cpathindex = new int[]{-1};
            dialog = "好险…差一点就全完了。/呜…我的手臂…/公、公子，你怎么样…/呼…还好，只不过被震了一下手臂有些酸麻。/真的？身体没觉得异常吗？/嗯，真的不必担心。/都是我没能力躲开敌人的攻击，才连累公子受伤…/那种情况下谁也没办法吧，再说你也是为了保护我攻击才挡在前面的，不能怪你。/公子你为什么要挡在我身前，我是个低三下四的小俾，公子万金之躯，怎么替我遮挡刀剑？/在我眼中，你是很重要的人，今后不要再轻贱自己了！/公子岂能为我冒这么大的危险，若公子真的因我而发生什么，小鹤就不配留在公子身边了…/住口！我说过绝不许你随随便便的死掉，今后若发生类似的事情我还是会保护你的，你也绝对不要说什么不配留在我身边的话！/公子…小鹤知错了。/那么，以后再不许你冒险在前方攻击敌人了，不然我可是会很头痛的！/是…但是公子若有危险，小鹤就算不顾公子的命令也要拼死保护公子！/你居然这么顽固…唉，总之我也小心就是。/呵呵，公子这样说我就放心了。/贫道…贫道插句话可以吗…/啊！/什么！/真不好意思打扰你们，不过贫道实在看不下去了，否则只怕贫道也要起还俗之心了。/才、才不是你想的那样！/小鹤怎么配的上公子…/咳咳…刚才的那个牛鬼，其实也不是没办法击败。/什么？到底为什么不论怎么攻击都无效的样子？/我说过牛鬼乃邪气所化，此地范围内一定有什么东西吸引生灵精力转化成邪气，再源源不断的传送至牛鬼身上回复邪力，所以我们不论怎么攻击都不会奏效。/那么我们要怎么办？/吸取生灵精力的最好地点，就是人类的居住地，我想那东西一定在镇内某处。/镇内？莫非就是我们上次遇到的那个不怕刀剑只能烧死的怪物？/没错，你若知道怪物狂噬的所在并将它除去，便可打败那头牛鬼了。/明明已经烧死它，难道又复活了？/公子，我们再回去看看就是。/那快走吧。/*";
		
		this.setupDialog(dialog, name, elapsedtime, duration, pic, xCoord, yCoord, csprite, cpathindex);

        netpath = new String[] {"n4", "n2", "n3"};
        hole = new int[33];
        hole[1] = 1;
        hole[2] = 2;
        hole[3] = 1;
        hole[4] = 2;
        hole[5] = 1;
        hole[6] = 2;
        hole[7] = 1;
        hole[8] = 2;
        hole[9] = 1;
        hole[10] = 2;
        hole[11] = 1;
        hole[12] = 2;
        hole[13] = 1;
        hole[14] = 2;
        hole[15] = 1;
        hole[16] = 2;
        hole[18] = 1;
        hole[19] = 2;
        hole[21] = 1;
        hole[22] = 2;
        hole[24] = 1;
        hole[26] = 1;
        hole[28] = 2;
        hole[30] = 1;
        hole[31] = 2;
        hole[32] = 1;
        this.loadNames(netpath, hole);
    }

}
