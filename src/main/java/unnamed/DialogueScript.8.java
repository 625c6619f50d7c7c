package unnamed;

public final class DialogueScript extends DialogBox {

    // --- Dialogue data block ---

    private void initScript() {
        // There is one value per dialogue line (18). Values stay within 0..5, the range of the
        // six-entry name array passed below.
        int[] speakers = new int[] {0, 1, 0, 2, 0, 1, 0, 1, 0, 1, 0, 1, 3, 0, 4, 0, 1, 5};

        // Each entry is where one line starts in the joined text, counting the "/" separators. The
        // first line is 25 characters plus "/", so the second starts at 26. There must be one
        // offset per line: 18 in total.
        int[] charOffsets = new int[] {
                0, 26, 64, 98, 126, 162, 204, 226, 279,
                296, 328, 346, 375, 399, 432, 480, 510, 525
        };

        // Entries are line starts taken from charOffsets and are not in ascending order. Each one
        // pairs by index with portraitIndices, spriteXs and spriteYs, so all four arrays keep 8
        // entries.
        int[] sceneOffsets = new int[] {0, 26, 432, 375, 399, 480, 510, 525};

        int[] portraitIndices = new int[] {0, 1, 3, 4, 1, 1, 4, 1};

        int[] spriteXs = new int[] {96, 83, 83, 105, 96, 96, 83, 108};
        int[] spriteYs = new int[] {50, 68, 68, 72, 50, 49, 68, 71};
        // This shifts every position by the same amount, for example (96, 50) to (111, 101).
        // spriteYs is indexed by spriteXs.length, so both arrays must stay the same length.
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
        // There is one index per dialogue line (18). Each index must stay within 0..2 for the
        // three names.
        loadNames(new String[] {"n11", "n2", "n3"},
                new int[] {0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 2, 0, 1, 0, 1, 2});
    }

    // --- Dialogue dispatch ---

    @Override
    public final void configure(int dialogueId) {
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
            // Unlisted ids do nothing.
            default: break;
        }
    }
}
