package unnamed;

// Scripted dialogue scenes that play in the town and on the road to General Zhou.
public final class DialogueScript extends ScriptBase {

    /**
     * Builds this scene's tables, passes them to setupDialog, then passes the name tables to
     * loadNames. The text has 25 lines split by "/" and closed by "*", so every per-line table
     * here has 25 entries, with index 0 as the first line. Adding or removing a line means
     * resizing and renumbering all of them.
     */
    private void playTownWarning() {
        // One value per line. The values stay within 0 to 7, matching the eight "h" names passed
        // to setupDialog. Unset slots stay 0.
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

        int[] paramArrayOfInt2 = new int[9];
        paramArrayOfInt2[1] = 13;
        paramArrayOfInt2[2] = 177;
        paramArrayOfInt2[3] = 267;
        paramArrayOfInt2[4] = 276;
        paramArrayOfInt2[5] = 461;
        paramArrayOfInt2[6] = 491;
        paramArrayOfInt2[7] = 499;
        paramArrayOfInt2[8] = 515;

        // One value per entry of the offset table above, matched by position.
        int[] paramArrayOfInt3 = new int[9];
        paramArrayOfInt3[0] = 4;
        paramArrayOfInt3[1] = 1;
        paramArrayOfInt3[2] = 4;
        paramArrayOfInt3[3] = 4;
        paramArrayOfInt3[4] = 3;
        paramArrayOfInt3[6] = 5;
        paramArrayOfInt3[7] = 2;
        paramArrayOfInt3[8] = 2;

        // Paired with arrayOfInt2 by position. The loop below shifts both in place, so these are
        // written relative to 63 and 51: 113 becomes 176, and 80 becomes 131.
        int[] arrayOfInt1 = { 113, 94, 118, 92, 113, 92, 94, 92, 94 };

        int[] arrayOfInt2 = { 80, 95, 97, 76, 80, 76, 95, 76, 95 };

        // The bound uses arrayOfInt1's length for both arrays, so they must be the same length.
        for (int j = 0; j < arrayOfInt1.length; j++) {
            arrayOfInt1[j] += 63;
            arrayOfInt2[j] += 51;
        }
        setupDialog("镇外危险，你们不能出去！/是我，我奉节度使命令要去找周将军增派援兵。/王、王公子？！恕小人无理了。/没关系，你们好好守住镇门，不要让什么怪物进入镇内。/是，请公子小心，要不要我们派人跟随公子一起前去？/不用了，到是这些百姓怎么在这里呆着？/他们在昨晚连夜想逃出镇，但是在镇外也出现不少怪物比镇内的僵尸还难对付，又因为镇内僵尸众多不能回去，被迫留在这里。/什么！镇外也有怪物？/没错，所以公子请多带点人一起去吧，不然公子安危恐怕难保。/不必了，一下子带走大批人就不能保护镇内安全，怪物什么的我两人就可以对付！/那好吧，请公子务必当心。/公子，救救我吧！/好大的胆子！竟敢骚扰公子！/且慢，听听他说什么。/他昨夜不听劝阻私自闯出镇门，碰上怪物后将自己独子丢在外面跑回来，却要我们冒死去帮他。/嗯，可是真的？/公子，当时实在是情势紧迫，我也是事后才发觉将孩子落下了。请大人开恩救救我儿吧！呜呜…/他落在什么地方你还记得吗？/记得，当时跑到一个四散着很多车辆的地方，在那里遇到怪物后就没听到小儿的哭声了。/好吧，我会留意那里的。/多谢公子！我这里带着不少传家宝物，若公子需要尽管来找我吧。/要付钱…对吗？/这是当然的，赔本生意可不能做。/呃…怎么这样…算了，小鹤我们走吧。/是，公子。/*", paramArrayOfInt, paramArrayOfInt1, paramArrayOfInt2, paramArrayOfInt3, arrayOfInt1, arrayOfInt2, new String[] { "h20", "h1", "h8", "h16", "h3", "h4", "h15", "h6" }, new int[] {-1});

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

    /**
     * Same layout for a nine-line text: per-line tables have 9 entries, and the shorter tables
     * have 6.
     */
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

        int[] arrayOfInt3 = new int[6];
        arrayOfInt3[1] = 6;
        arrayOfInt3[2] = 17;
        arrayOfInt3[3] = 34;
        arrayOfInt3[4] = 95;
        arrayOfInt3[5] = 105;

        int[] arrayOfInt4 = new int[6];
        arrayOfInt4[0] = 1;
        arrayOfInt4[3] = 5;
        arrayOfInt4[4] = 4;
        arrayOfInt4[5] = 4;

        int[] arrayOfInt5 = { 94, 82, 107, 94, 107, 82 };

        int[] arrayOfInt6 = { 31, 48, 53, 31, 53, 48 };

        // Only arrayOfInt6 is shifted here, so arrayOfInt5 is passed as written. The bound takes
        // arrayOfInt5's length for arrayOfInt6, so both must stay at 6.
        for (int i = 0; i < arrayOfInt5.length; i++) {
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

        int[] arrayOfInt3 = new int[5];
        arrayOfInt3[1] = 12;
        arrayOfInt3[2] = 37;
        arrayOfInt3[3] = 48;
        arrayOfInt3[4] = 63;

        int[] arrayOfInt4 = new int[5];
        arrayOfInt4[1] = 4;
        arrayOfInt4[3] = 5;

        int[] arrayOfInt5 = { 116, 140, 116, 139, 128 };

        int[] arrayOfInt6 = { 50, 53, 49, 52, 31 };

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

        int[] arrayOfInt4 = new int[6];
        arrayOfInt4[2] = 2;
        arrayOfInt4[3] = 2;
        arrayOfInt4[4] = 4;
        arrayOfInt4[5] = 4;

        int[] arrayOfInt5 = { 92, 92, 91, 91, 67, 91 };

        int[] arrayOfInt6 = { 95, 77, 94, 76, 97, 94 };

        // Both arrays are shifted, as in playTownWarning: 92 becomes 155, and 95 becomes 146.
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

        // Every line has an entry in the shorter tables here, so arrayOfInt3 repeats arrayOfInt2
        // and all these arrays have 7 entries.
        int[] arrayOfInt4 = { 4, 4, 3, 4, 4, 3, 4 };

        int[] arrayOfInt5 = { 42, 72, 42, 43, 72, 42, 43 };

        int[] arrayOfInt6 =  { 107, 92, 107, 90, 92, 107, 90 };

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
}
