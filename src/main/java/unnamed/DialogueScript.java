package unnamed;

public final class DialogueScript extends DialogBox {

    private void playSegment1() {
        // This script has three lines, so factor, topBorder and side each get three entries.
        String s = "怎么…又增加了！/只要将这些怪物消灭，就可以断绝牛鬼邪力来源了。/竟然有两个，恐怕要多费一番力气了。/*";
        // The value for each line stays below gealIDs.length in every segment. Here the largest
        // value is 2 and gealIDs has 3 entries. Index 0 keeps Java's default of 0.
        int[] factor = new int[3];
        factor[1] = 1;
        factor[2] = 2;
        int[] topBorder = new int[3];
        topBorder[1] = 9;
        topBorder[2] = 33;
        // Holds line-start values picked from topBorder. It is not parallel to the lines: its
        // length must match delay, offset1X and offset1Y instead.
        int[] downBorder = new int[3];
        downBorder[1] = 9;
        downBorder[2] = 33;
        // These three arrays are parallel to downBorder and have one entry per position there.
        int[] delay = {4, 4, 2};
        int[] offset1X = {74, 51, 97};
        int[] offset1Y = {67, 68, 70};
        // Only Y is shifted here; X keeps its raw value. For example, 67 becomes 118.
        for (int i = 0; i < offset1X.length; i++) {
            offset1Y[i] += 51;
        }
        String[] gealIDs = {"h3", "h14", "h9"};
        int[] assoID = {-1};
        String[] npcGeals = {"n2", "n4", "n3"};
        setupDialog(s, factor, topBorder, downBorder, delay, offset1X, offset1Y, gealIDs, assoID);
        // The value for each line stays below npcGeals.length. Here the largest value is 2 and
        // npcGeals has 3 names.
        int[] side = new int[3];
        side[1] = 1;
        side[2] = 2;
        loadNames(npcGeals, side);
    }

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
        int[] delay = new int[3];
        delay[0] = 1;
        delay[2] = 1;
        int[] offset1X = {74, 97, 74};
        int[] offset1Y = {67, 70, 67};
        for (int i = 0; i < offset1X.length; i++) {
            offset1Y[i] += 51;
        }
        String[] gealIDs = {"h4", "h7", "h1"};
        int[] assoID = {-1};
        // Only two names are listed, so side may use only 0 and 1, even though factor goes up to
        // 2.
        String[] npcGeals = {"n2", "n3"};
        setupDialog(s, factor, topBorder, downBorder, delay, offset1X, offset1Y, gealIDs, assoID);
        int[] side = new int[3];
        side[1] = 1;
        loadNames(npcGeals, side);
    }

    private void playSegment3() {
        String s = "再来！看你这次有什么能耐！/*";
        int[] factor = new int[1];
        int[] topBorder = new int[1];
        int[] downBorder = new int[1];
        int[] delay = {4};
        int[] offset1X = {98};
        int[] offset1Y = {40};
        // Both axes are shifted before setup. 98 + 63 = 161 and 40 + 51 = 91.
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
        // Six entries for eight lines. The starts at 111 and 115 are left out, and 140 is the last
        // kept value.
        int[] downBorder = new int[6];
        downBorder[1] = 13;
        downBorder[2] = 50;
        downBorder[3] = 64;
        downBorder[4] = 88;
        downBorder[5] = 140;
        int[] delay = {2, 1, 4, 1, 4, 4};
        int[] offset1X = {76, 120, 76, 98, 76, 98};
        int[] offset1Y = {43, 42, 43, 41, 43, 41};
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
        for (int i = 0; i < offset1X.length; i++) {
            // This segment shifts X by 33, not 63 as in segments 3 and 4.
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
        // side differs from factor here. factor[8] is 4, but side[8] must stay below
        // npcGeals.length, which is 4, so it is 2.
        side[8] = 2;
        loadNames(npcGeals, side);
    }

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
        int[] delay = new int[6];
        delay[2] = 2;
        delay[3] = 5;
        delay[4] = 4;
        delay[5] = 1;
        int[] offset1X = {109, 86, 97, 109, 97, 109};
        int[] offset1Y = {80, 81, 99, 80, 99, 80};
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
}
