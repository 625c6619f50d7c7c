package unnamed;

/**
 * Scripted dialogue scenes. Each one builds parallel arrays over a "/"-separated text ending in
 * "*", then passes them to setupDialog and loadNames.
 */
public final class ChapterScript extends ScriptBase {

    private void playSealStory() {
        // One slot per "/"-terminated segment; the text has 28 segments. Every value is 0..6,
        // which fits the seven keys passed with setupDialog. Keep each value below that array's
        // length when adding keys or lines.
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

        // Start character offset of each segment, counting every "/" as one character. Slot 0
        // stays 0 as the start of the text. Example: segment 0 has 15 characters plus its "/", so
        // segment 1 starts at 16. Editing any line shifts every later offset here and in charEnds.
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

        // Groups segments: every value is also a charOffsets value, so each marks the segment that
        // opens a group. Group g runs up to the next entry; the last group starts at 889, the
        // start of segment 27. The length 12 must match speakerIds, xs and ys, one entry per
        // group.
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

        // Groups not set here keep speaker 0.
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
            // Shifts every group position, e.g. 80,69 becomes 113,120. The loop is bounded by xs
            // only, so ys must be at least as long, or the loop throws; any extra ys entries would
            // stay unshifted.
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
        // One flag per segment (length 28), holding 0, 1 or 2.
        int[] pauseFlags = new int[28];
        pauseFlags[1]  = 1; pauseFlags[3]  = 1; pauseFlags[5]  = 1;
        pauseFlags[7]  = 1; pauseFlags[8]  = 2; pauseFlags[9]  = 1;
        pauseFlags[10] = 2; pauseFlags[12] = 2; pauseFlags[14] = 2;
        pauseFlags[16] = 2; pauseFlags[18] = 2; pauseFlags[20] = 2;
        pauseFlags[22] = 2; pauseFlags[24] = 2; pauseFlags[26] = 2;
        loadNames(nameKeys, pauseFlags);
    }

    private void playDemonWarning() {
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

        // Only five groups for six segments. Offset 83, the start of segment 5, is absent, so the
        // last group (from 72) covers segments 4 and 5.
        int[] charEnds = new int[5];
        charEnds[1] = 22;
        charEnds[2] = 33;
        charEnds[3] = 49;
        charEnds[4] = 72;

        int[] speakerIds = new int[5];
        // Group 2 keeps speaker 0.
        speakerIds[0] = 1;
        speakerIds[1] = 5;
        speakerIds[3] = 4;
        speakerIds[4] = 3;

        int[] xs = {126, 82, 104, 126, 104};
        int[] ys = {95, 97, 95, 94, 94};
        // apply the fixed position offsets
        for (int i = 0; i < xs.length; i++) {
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
        // Same length as the segment count; segments 0, 3 and 5 keep flag 0.
        int[] pauseFlags = new int[6];
        pauseFlags[1] = 1; pauseFlags[2] = 2; pauseFlags[4] = 2;
        loadNames(nameKeys, pauseFlags);
    }

    /**
     * Four segments, each its own group: charEnds repeats charOffsets. Speaker ids are given for
     * all four groups.
     */
    private void playMonsterFight() {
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

        int[] speakerIds = {4, 4, 1, 4};

        int[] xs = {98, 120, 76, 98};
        int[] ys = {40, 42, 43, 40};
        // apply the fixed position offsets
        for (int i = 0; i < xs.length; i++) {
            // This scene and playEscape use 63 on x instead of 33; y keeps 51. Example: 98,40
            // becomes 161,91.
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

    /**
     * Three segments, each its own group, so charEnds equals charOffsets. Example: 7 characters
     * plus "/" gives 8, then 3 plus "/" gives 12.
     */
    private void playEscape() {
        int[] lineIndex = new int[3];
        lineIndex[1] = 1;
        lineIndex[2] = 2;

        int[] charOffsets = new int[3];
        charOffsets[1] = 8;
        charOffsets[2] = 12;

        int[] charEnds = new int[3];
        charEnds[1] = 8;
        charEnds[2] = 12;

        int[] speakerIds = {4, 4, 4};

        int[] xs = {87, 105, 127};
        int[] ys = {45, 55, 57};
        // apply the fixed position offsets
        for (int i = 0; i < xs.length; i++) {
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
}
