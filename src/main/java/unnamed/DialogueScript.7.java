package unnamed;

/**
 * Each method builds the parallel arrays for one chapter and hands them to setupDialog and
 * loadNames.
 */
public final class DialogueScript extends DialogBox {

    /**
     * 加载一段剧情对话的文本、头像与名字数据
     */
    private void loadChapterOne() {
        // There is one entry per '/'-terminated line of dialogText, 29 lines here, and entry 0
        // belongs to the first line. Values run 0 to 8, the same span as the nine entries of
        // dialogActors.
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
        
        // Entry k is the character offset where line k of dialogText begins, counting each '/' as
        // one character. Entry 0 stays 0 for the first line. Here the first line plus its '/' is
        // 32 characters, so entry 1 is 32. Changing any line's length shifts every later offset
        // here and in markStartIndices.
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
        
        // Each entry repeats an offset from dialogStartIndices, with 0 standing for the first
        // line. Its 17 entries line up one-to-one with dialogSpriteIndices, dialogSA and dialogSB.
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
        
        int[] dialogSpriteIndices = new int[]{4, 1, 3, 1, 4, 3, 3, 4, 4, 4, 3, 3, 4, 4, 1, 4, 3};
        int[] dialogSA = new int[]{44, 44, 143, 143, 143, 143, 143, 96, 144, 144, 97, 96, 143, 143, 96, 143, 96};
        int[] dialogSB = new int[]{107, 90, 78, 48, 48, 78, 78, 71, 78, 48, 48, 72, 78, 48, 71, 78, 71};
        // The loop is bounded by dialogSA.length but writes dialogSB, so both arrays must keep the
        // same length. The shift happens in place before setupDialog, so the first value 107 is
        // passed as 158.
        for (int i = 0; i < dialogSA.length; i++) {
            dialogSB[i] += 51;
        }
        
        // Every line ends with '/', and '*' follows the last one. The offsets in
        // dialogStartIndices count these characters too.
        String dialogText = "这些突厥人居然反叛了，不知周将军是否安全，我们快进去一看究竟。/" +
                "但是叛军数量未知，这样进去的话…/没有父亲的军符，军队根本不能调动。一定只有少数人参加反叛，我们快去找到周将军来收拾局面。/" +
                "快把军符交出来！我可饶你一命。/就算杀了我抢走兵符，没有节度使的另一半兵符，你也休想命令得了军队。/" +
                "哼，节度使恐怕早被人行刺而死了，你以为就我一个人在行动吗？/什么？你这反贼！竟敢行刺节度使！/事到如今还有什么可说的！既然你不肯老实交出来，就让我杀了你再从尸体上拿吧！/保护将军！/碍事！给我走开！/你…究竟谁指使你的？为何要背叛大唐？/让你死前明白也无妨，吐蕃的赤松王子许我高爵厚禄，只要帮他将这里拿下，今后我将荣华富贵享之不尽。哈哈！/畜生！为了荣华富贵居然背叛大唐，连突厥族的荣耀也忘记去投身吐蕃为奴！/住口！再说我杀了你！/哼，杀罢！可惜老夫戎马一生，却死在一个背主求荣的奸佞小人手里。/哇啊啊啊！可恶！给我死吧！/住手！/什么！是谁？！/王公子…你怎么来了？/你是怎么进来的？我的守卫呢？/若是门外的那些人，现在正躺着呢。/朝廷不曾负你，你居然还敢反叛大唐，罪无可赦！/哼，没想到被你撞破此事，今日留你不得。/劝你还是束手投降吧，或许可以免你一死。/哈哈哈！向你们两个小鬼投降？突厥第一勇士的称号可不是白叫的！/王公子别管老夫先去向节度使报信吧！此人虽然卑鄙无耻，但实力可称军中第一勇将，不可小看！/周将军不用担心，此人我可以对付！/哈哈哈，你们两个一起上也不是我的对手！给我死吧！/喝！看刀！/*";
        
        String[] dialogActors = new String[]{"h4", "h9", "h1", "h32", "h27", "h20", "h33", "h5", "h10"};
        int eventStartIndex = -1;
        
        setupDialog(dialogText, dialogueTypes, dialogStartIndices, markStartIndices, dialogSpriteIndices, dialogSA, dialogSB, dialogActors, new int[]{eventStartIndex});
        
        String[] dialogNames = new String[]{"n2", "n3", "n9", "n11", "n9", "n15"};
        // There is one entry per line, indexing dialogNames. Lines left unset use entry 0, "n2".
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
        // This uses the same layout as the first chapter: 23 lines, with values 0 to 9 spanning
        // the ten entries of dialogActors.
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
        
        // The first line plus its '/' is 9 characters, so entry 1 is 9.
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
        
        // Its 14 entries pair with the 14 entries of dialogSpriteIndices, dialogSA and dialogSB.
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
        // Both coordinates are shifted in place before they are passed on, so the first pair 57,
        // 79 becomes 120, 130.
        for (int i = 0; i < dialogSA.length; i++) {
            dialogSA[i] += 63;
            dialogSB[i] += 51;
        }
        
        String dialogText = "呵呵，认输了吧！/咳咳…居然以二敌一…好卑鄙…/什么？刚才谁说两个一起上也不是你对手的？/呜啊啊…可恶！气死我…咳咳！/看你受那么重的伤，还是消气为好。/咳咳…没想到会功亏一篑…我任凭你们处置吧！/哼，还有话要问你，刚才你说有人行刺节度使，是一个道士吗？/你怎么知道…莫非他已经行刺得手了？/这种事岂会让他得逞，你若知道他的下落最好说出来！免得受皮肉之苦。/什么…连那个妖道也失败了？咳咳！早知如此当初就不该答应吐蕃背叛大唐…/听你说吐蕃人是背后主谋，他们现在在什么地方？/我与赤松王子约定事成之后，在军营后崇明观集合…/崇明观集合？都有些什么人，准备做什么？/那个妖道打算唤醒什么东西…我也不清楚…/什么？给我好好想想！/咳咳！咳！呜…/公子，他已经昏过去了。/可恶，本想打听更多情报的。/公子请把他交给我，等醒后再问不迟。/那时恐怕已经迟了，没想到我替父亲传达命令会遇上此事，周将军平安无事真是万幸。/将、将军！在下救援来迟，请将军恕罪！/罢了，你们将这个反贼关起来，另外清理一下周围的尸体。/是！/*";
        
        String[] dialogActors = new String[]{"h1", "h34", "h3", "h33", "h6", "h5", "h9", "h4", "h27", "h20"};
        int eventStartIndex = -1;
        
        setupDialog(dialogText, dialogueTypes, dialogStartIndices, markStartIndices, dialogSpriteIndices, dialogSA, dialogSB, dialogActors, new int[]{eventStartIndex});
        
        String[] dialogNames = new String[]{"n2", "n9", "n3", "n11", "n15"};
        // Values 0 to 4 index the five dialogNames. Unset lines default to entry 0, "n2".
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
}
