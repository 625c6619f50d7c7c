package unnamed;

/**
 * Scripted dialogue scenes shown during story events, built with setupDialog.
 */
public final class DialogueScript extends DialogBox {
    // 开场
    private void playOpeningDialogue() {
        // One entry per line of tempStr1 (27 here), and new int[] leaves index 0 at 0. Values run
        // 0 to 6, within the seven h-names passed with them to setupDialog.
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
        // Every entry is also one of the tempInt2 line offsets. Its length must equal that of
        // tempInt4, tempInt5 and tempInt6, which hold one value per entry.
        int[] tempInt3 = new int[16];
        tempInt3[1] = 17; tempInt3[2] = 282; tempInt3[3] = 304; tempInt3[4] = 478; tempInt3[5] = 489; tempInt3[6] = 505;
        tempInt3[7] = 522; tempInt3[8] = 540; tempInt3[9] = 565; tempInt3[10] = 600; tempInt3[11] = 622; tempInt3[12] = 684;
        tempInt3[13] = 726; tempInt3[14] = 734; tempInt3[15] = 743;
        int[] tempInt4 = new int[] {4, 1, 3, 4, 4, 4, 1, 1, 3, 1, 1, 4, 1, 1, 1, 1};
        int[] tempInt5 = new int[] {78, 56, 56, 78, 78, 78, 78, 78, 56, 78, 78, 56, 78, 56, 78, 56};
        int[] tempInt6 = new int[] {52, 49, 49, 52, 89, 52, 89, 52, 49, 89, 52, 49, 52, 49, 89, 49};
        // Offsets are added after the literals, so 78 becomes 111 and 52 becomes 103. The stored
        // literals never include them.
        for (int i = 0; i < tempInt5.length; i++) {
            tempInt5[i] += 33;
            tempInt6[i] += 51;
        }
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
        // One entry per line, like tempInt1. Values 0 to 2 stay within the three n-names above.
        int[] tempInts = new int[27];
        tempInts[1] = 1; tempInts[3] = 1; tempInts[5] = 1; tempInts[7] = 1; tempInts[9] = 1; tempInts[11] = 1;
        tempInts[12] = 2; tempInts[14] = 2; tempInts[16] = 1; tempInts[17] = 2; tempInts[19] = 1; tempInts[21] = 1;
        tempInts[23] = 1; tempInts[24] = 2; tempInts[25] = 1;
        this.loadNames(tempStrs, tempInts);
    }

    // 镇内
    private void playTunnelDialogue() {
        // Nine lines below, so each per-line array has 9 entries. Values here run 0 to 4 against
        // five h-names.
        int[] tempInt1 = new int[9];
        tempInt1[1] = 1; tempInt1[3] = 2; tempInt1[4] = 3; tempInt1[5] = 2; tempInt1[7] = 2; tempInt1[8] = 4;
        int[] tempInt2 = new int[9];
        // Same offset rule: "好险，差一点就要让它偷袭得逞了。" is 16 characters plus "/", giving 17.
        tempInt2[1] = 17; tempInt2[2] = 39; tempInt2[3] = 56; tempInt2[4] = 82; tempInt2[5] = 93; tempInt2[6] = 136;
        tempInt2[7] = 163; tempInt2[8] = 179;
        int[] tempInt3 = new int[5];
        tempInt3[1] = 17; tempInt3[2] = 39; tempInt3[3] = 82; tempInt3[4] = 179;
        int[] tempInt4 = new int[]{4, 0, 5, 5, 0};
        int[] tempInt5 = new int[]{62, 63, 63, 63, 63};
        int[] tempInt6 = new int[]{76, 98, 76, 76, 76};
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
        // Three lines. "这…这什么鬼东西！" is nine characters plus "/", giving the offset 10.
        int[] tempInt1 = new int[3];
        tempInt1[1] = 1; tempInt1[2] = 2;
        int[] tempInt2 = new int[3];
        tempInt2[1] = 10; tempInt2[2] = 24;
        int[] tempInt3 = new int[3];
        tempInt3[1] = 10; tempInt3[2] = 24;
        int[] tempInt4 = new int[]{4, 3, 4};
        int[] tempInt5 = new int[]{83, 58, 83};
        int[] tempInt6 = new int[]{61, 64, 61};
        // Only tempInt6 is shifted here, so 61 becomes 112. tempInt5 reaches setupDialog as
        // written.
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
        // Twelve lines. Values run 0 to 4 against the five h-names passed below.
        int[] tempInt1 = new int[12];
        tempInt1[1] = 1; tempInt1[3] = 1; tempInt1[4] = 2; tempInt1[5] = 1; tempInt1[6] = 3; tempInt1[7] = 1;
        tempInt1[8] = 3; tempInt1[9] = 4; tempInt1[10] = 3; tempInt1[11] = 4;
        int[] tempInt2 = new int[12];
        tempInt2[1] = 10; tempInt2[2] = 35; tempInt2[3] = 51; tempInt2[4] = 68; tempInt2[5] = 96; tempInt2[6] = 111;
        tempInt2[7] = 131; tempInt2[8] = 143; tempInt2[9] = 160; tempInt2[10] = 183; tempInt2[11] = 189;
        int[] tempInt3 = new int[7];
        tempInt3[1] = 10; tempInt3[2] = 35; tempInt3[3] = 51; tempInt3[4] = 68; tempInt3[5] = 131; tempInt3[6] = 183;
        int[] tempInt4 = new int[]{4, 1, 4, 2, 3, 1, 1};
        int[] tempInt5 = new int[]{68, 88, 68, 88, 68, 88, 68};
        int[] tempInt6 = new int[]{73, 101, 73, 101, 73, 101, 73};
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
        // Values 0 and 1 stay within the two n-names above.
        int[] tempInts = new int[12];
        tempInts[1] = 1; tempInts[3] = 1; tempInts[5] = 1; tempInts[7] = 1; tempInts[9] = 1; tempInts[11] = 1;
        this.loadNames(tempStrs, tempInts);
    }

}
