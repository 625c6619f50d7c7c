package unnamed;

/**
 * Each private method builds the arrays for one conversation and passes them to showTalk and then
 * setTalkNames. Slots that are not assigned keep Java's default of 0, so only the nonzero entries
 * are written out.
 */
public final class DialogueScript extends SceneBase {

    /**
     * The arrays form two groups that must keep matching lengths. index, start and nameFlag all
     * have length 10 here. end, speed, textX and textY all have length 6. Adding an entry to one
     * array means resizing every array in its group.
     */
    private void sceneOne() {
        // Every value in index is below the length of the string array passed to showTalk after
        // textY. Here the highest value is 4 and that array has 5 entries. Raising a value past
        // that bound needs another entry in that array.
        int[] index = new int[10];
        index[1] = 1;
        index[3] = 2;
        index[4] = 3;
        index[6] = 4;
        index[8] = 2;
        // The start values rise strictly from slot 1 onward (27, 57, 82 … 222), and slot 0 stays
        // 0. Inserting a value out of order breaks that ascending run.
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
        // Each nonzero end value repeats one of the start values, e.g. end[2] = 82 = start[3] and
        // end[4] = 149 = start[6]. Moving a start value without moving its matching end value
        // breaks that pairing.
        int[] end = new int[6];
        end[1] = 27;
        end[2] = 82;
        end[3] = 89;
        end[4] = 149;
        end[5] = 170;
        // speed is indexed in step with end and textX, with one slot per entry. Unset slots stay
        // 0.
        int[] speed = new int[6];
        speed[0] = 4;
        speed[1] = 5;
        speed[4] = 4;
        // textX and textY are paired by position, so they need the same length. The loop below
        // walks textY using textX.length. A shorter textY throws ArrayIndexOutOfBoundsException,
        // and a longer one leaves its extra entries unshifted.
        int[] textX = {80, 55, 55, 79, 55, 80};
        int[] textY = {58, 100, 100, 97, 100, 58};
        //对话框位置偏移
        for (int i = 0; i < textX.length; i++) {
            // The shift is applied to every entry, so the literals above are written before it.
            // For example, the pair (80, 58) becomes (113, 109).
            textX[i] += 33;
            textY[i] += 51;
        }
        // The text is split into segments by "/" and ends with "*". Adding or removing a segment
        // without adjusting the arrays above leaves them out of step with the text.
        showTalk("\u4f60\u4eec\u600e\u4e48\u6765\u4e86\uff1f\u6628\u591c\u8857\u4e0a\u51fa\u73b0\u4e86\u50f5\u5c38\uff0c\u73b0\u5728\u9547\u5185\u5341\u5206\u5371\u9669\uff01/\u80fd\u7ed9\u6211\u4eec\u4e00\u4e9b\u836f\u7269\u5417\uff0c\u6211\u548c\u516c\u5b50\u8981\u53bb\u5bf9\u9547\u4e2d\u51fa\u73b0\u7684\u50f5\u5c38\u4e00\u63a2\u7a76\u7adf\u3002/\u4ec0\u4e48\uff01\u8fd9\u6837\u7684\u8bdd\u8fd9\u4e9b\u836f\u7269\u4f60\u4eec\u62ff\u53bb\uff0c\u7b97\u6211\u7684\u4e00\u70b9\u652f\u6301\u3002/\u591a\u8c22\u674e\u4f2f\u4f2f\uff01/\u591a\u8c22\uff0c\u8fd9\u4e0b\u53ef\u4ee5\u653e\u5fc3\u591a\u4e86\u3002/*",
                index, start, end, speed, textX, textY, new String[]{"h17", "h6", "h7", "h1", "h8"}, new int[]{-1});
        String[] names = {"n7", "n3", "n2"};
        // The nonzero values never exceed names.length. Here there are 3 names and the values are
        // 1 and 2. Unset slots stay 0.
        int[] nameFlag = new int[10];
        nameFlag[1] = 1;
        nameFlag[3] = 1;
        nameFlag[4] = 2;
        nameFlag[6] = 1;
        nameFlag[8] = 1;
        // setTalkNames runs after showTalk in every scene.
        setTalkNames(names, nameFlag);
    }

    private void sceneTwo() {
        int[] index = new int[8];
        index[1] = 1;
        index[2] = 2;
        index[3] = 1;
        index[5] = 1;
        index[7] = 3;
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
        int[] speed = {4, 5, 4, 4};
        int[] textX = {63, 35, 35, 61};
        int[] textY = {76, 89, 89, 76};
        //对话框位置偏移
        for (int i = 0; i < textX.length; i++) {
            textX[i] += 33;
            textY[i] += 51;
        }
        showTalk("\u4f60\u600e\u4e48\u5728\u8fd9\u91cc\uff1f/\u4f60\u662f\u2026\u738b\u3001\u738b\u516c\u5b50\uff1f/\u6ca1\u9519\uff0c\u4f60\u600e\u4e48\u4f1a\u53d7\u4f24\u5012\u5728\u8fd9\u91cc\uff1f/\u6211\u611f\u89c9\u8fd9\u5e9f\u5c4b\u6709\u4e9b\u5f02\u6837\uff0c\u5c31\u60f3\u8981\u8fdb\u6765\u67e5\u63a2\u3002\u6ca1\u60f3\u5230\u7acb\u523b\u5c31\u906d\u5230\u50f5\u5c38\u88ad\u51fb\uff0c\u62fc\u547d\u624d\u5c06\u5b83\u4eec\u6682\u65f6\u51fb\u9000\uff0c\u4e0d\u8fc7\u5374\u56e0\u4e3a\u53d7\u4f24\u6ca1\u529b\u6c14\u9003\u51fa\u8fd9\u91cc\u4e86\u3002/\u662f\u5417\uff1f\u522b\u62c5\u5fc3\uff0c\u6211\u4f1a\u6551\u4f60\u51fa\u53bb\u3002/\u5371\u3001\u5371\u9669\uff01\u4f60\u8eab\u540e\uff01/\u4ec0\u4e48\uff01/\u516c\u5b50\u5371\u9669\uff01/*",
                index, start, end, speed, textX, textY, new String[]{"h3", "h24", "h4", "h10"}, new int[]{-1});
        String[] names = {"n2", "n12", "n3"};
        int[] nameFlag = new int[8];
        nameFlag[1] = 1;
        nameFlag[3] = 1;
        nameFlag[5] = 1;
        nameFlag[7] = 2;
        setTalkNames(names, nameFlag);
    }

    private void sceneThree() {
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
        int[] end = new int[7];
        end[1] = 11;
        end[2] = 26;
        end[3] = 42;
        end[4] = 59;
        end[5] = 67;
        end[6] = 124;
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
            textY[i] += 51;
        }
        showTalk("\u600e\u4e48\u2026\u53c8\u6062\u590d\u539f\u6837\u4e86\uff1f/\u516c\u5b50\uff0c\u770b\u6765\u5bfb\u5e38\u5200\u5251\u4f24\u4e0d\u4e86\u5b83\u3002/\u600e\u4e48\u529e\u2026\u8fd9\u65f6\u5019\u8981\u662f\u6709\u706b\u5c31\u597d\u4e86\u3002/\u706b\uff1f\u5bf9\u4e86\uff01\u516c\u5b50\u8bf7\u7528\u8fd9\u4e2a\u5bf9\u4ed8\u5b83\u5427\u3002/\u8fd9\u662f\u4ec0\u4e48\u4e1c\u897f\uff1f/\u662f\u6211\u5e7c\u5e74\u65f6\u9047\u5230\u4e00\u4e2a\u672f\u58eb\u9001\u6211\u7684\u9632\u8eab\u706b\u5668\uff0c\u53ef\u53d1\u5c04\u5927\u91cf\u706b\u5f39\uff0c\u5a01\u529b\u6bd4\u5bfb\u5e38\u5f13\u5f29\u8fd8\u8981\u5f3a\u8bb8\u591a\u3002\u516c\u5b50\u82e5\u4e0d\u5acc\u5f03\u8bf7\u7528\u5b83\u548c\u602a\u7269\u4f5c\u6218\u5427\u3002/\u7ed9\u6211\uff1f\u8fd9\u6837\u597d\u5417\uff1f/\u5b83\u5bf9\u6211\u6765\u8bf4\u5a01\u529b\u592a\u5927\u4e86\uff0c\u5982\u679c\u662f\u516c\u5b50\u7528\u7684\u8bdd\u6b63\u597d\u3002/\u90a3\u4e48\u8bd5\u8bd5\u5427\uff0c\u8981\u600e\u4e48\u7528\uff1f/\u706b\u836f\u5df2\u7ecf\u88c5\u597d\uff0c\u516c\u5b50\u7acb\u523b\u6309\u4e0b\u8fd9\u8fb9\u7684\u673a\u62ec\u5c31\u53ef\u4ee5\u4e86\u3002/\u602a\u7269\uff01\u53d7\u6b7b\u5427\uff01/*",
                index, start, end, speed, textX, textY, new String[]{"h3", "h9", "h4", "h8", "h6", "h1", "h5"}, new int[]{-1});
        String[] names = {"n2", "n3"};
        int[] nameFlag = new int[11];
        nameFlag[1] = 1;
        nameFlag[3] = 1;
        nameFlag[5] = 1;
        nameFlag[7] = 1;
        nameFlag[9] = 1;
        setTalkNames(names, nameFlag);
    }

    private void sceneFour() {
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
        // speed is allocated but never assigned, so all four entries are 0.
        int[] speed = new int[4];
        int[] textX = {83, 58, 83, 58};
        int[] textY = {61, 64, 61, 64};
        //只偏移Y
        for (int i = 0; i < textX.length; i++) {
            textY[i] += 51;
        }
        showTalk("\u547c\u2026\u547c\u2026\u603b\u7b97\u9664\u6389\u5b83\u4e86\u3002/\u8fd9\u6837\u4e00\u6765\u50f5\u5c38\u4e5f\u4e0d\u4f1a\u518d\u589e\u52a0\u4e86\u3002/\u8fd9\u79cd\u706b\u5668\u8fd8\u771f\u597d\u4f7f\uff0c\u5982\u679c\u80fd\u88c5\u5907\u5230\u519b\u961f\u80af\u5b9a\u5341\u5206\u5389\u5bb3\u3002/\u55ef\uff0c\u4f46\u662f\u8c03\u914d\u706b\u836f\u7684\u5de5\u5e8f\u5341\u5206\u7e41\u7410\uff0c\u5c04\u7a0b\u53c8\u77ed\uff0c\u800c\u4e14\u586b\u597d\u706b\u836f\u540e\u53ea\u80fd\u51fb\u53d1\u4e00\u6b21\uff0c\u5f53\u518d\u51c6\u5907\u597d\u65f6\u654c\u4eba\u65e9\u5df2\u8fd1\u8eab\u4e86\u3002/\u4e0d\u80fd\u5e73\u65f6\u5c31\u5148\u51c6\u5907\u597d\u5417\uff1f\u7b49\u6218\u65f6\u518d\u62ff\u51fa\u6765\u7528\u3002/\u82e5\u8fd9\u6837\u706b\u836f\u4f1a\u6162\u6162\u5931\u6548\uff0c\u5fc5\u987b\u4e34\u6218\u65f6\u51c6\u5907\u597d\u7acb\u523b\u53d1\u5c04\u624d\u884c\u3002/\u55ef\uff0c\u679c\u7136\u6ca1\u8fd9\u4e48\u65b9\u4fbf\u7684\u4e1c\u897f\uff0c\u4e0d\u77e5\u4ee5\u540e\u6709\u4ec0\u4e48\u53ef\u6539\u8fdb\u7684\u5730\u65b9\u2026/\u516c\u5b50\u8bf7\u4ee5\u540e\u4e5f\u5c06\u5b83\u5e26\u5728\u8eab\u8fb9\u5427\uff0c\u8bf4\u4e0d\u5b9a\u771f\u7684\u80fd\u60f3\u51fa\u4ec0\u4e48\u529e\u6cd5\u8ba9\u5b83\u66f4\u52a0\u65b9\u4fbf\u3002/\u771f\u7684\uff1f\u592a\u611f\u8c22\u4f60\u4e86\uff01/\u563b\u563b\uff0c\u516c\u5b50\u559c\u6b22\u5c31\u597d\u3002/\u5443\u2026\u6211\u4eec\u56de\u53bb\u5427\uff0c\u53bb\u5411\u7236\u4eb2\u8bf4\u660e\u6b64\u4e8b\u3002/\u662f\uff0c\u516c\u5b50\u3002/*",
                index, start, end, speed, textX, textY, new String[]{"h2", "h7", "h1", "h6", "h3", "h9", "h4"}, new int[]{-1});
        String[] names = {"n2", "n3"};
        int[] nameFlag = new int[12];
        nameFlag[1] = 1;
        nameFlag[3] = 1;
        nameFlag[5] = 1;
        nameFlag[7] = 1;
        nameFlag[9] = 1;
        nameFlag[11] = 1;
        setTalkNames(names, nameFlag);
    }

    private void sceneFive() {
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
        int[] speed = new int[4];
        speed[2] = 5;
        int[] textX = {64, 36, 62, 64};
        int[] textY = {83, 89, 83, 83};
        //对话框位置偏移
        for (int i = 0; i < textX.length; i++) {
            textX[i] += 33;
            textY[i] += 51;
        }
        showTalk("\u91cc\u9762\u7684\u602a\u7269\u5df2\u7ecf\u88ab\u6211\u4eec\u89e3\u51b3\u4e86\uff0c\u73b0\u5728\u8ddf\u6211\u4e00\u8d77\u56de\u53bb\u6cbb\u4f24\u5427\u3002/\u662f\uff0c\u591a\u8c22\u516c\u5b50\u76f8\u52a9\uff0c\u4f46\u6211\u53ef\u4ee5\u4e00\u4e2a\u4eba\u56de\u53bb\u4e86\u3002/\u771f\u7684\u6ca1\u95ee\u9898\u5417\uff1f/\u6ca1\u4e8b\uff0c\u5c0f\u7684\u73b0\u5728\u529b\u6c14\u5df2\u7ecf\u6062\u590d\u4e03\u516b\u5206\u4e86\u3002/\u90a3\u4e48\u6211\u56de\u5e9c\u5411\u7236\u4eb2\u7980\u544a\u4e8b\u6001\uff0c\u4f60\u81ea\u5df1\u53bb\u627e\u5927\u592b\u6cbb\u7597\u4f24\u5904\u5427\u3002/\u55ef\uff0c\u5c0f\u7684\u544a\u8f9e\u3002/*",
                index, start, end, speed, textX, textY, new String[]{"h1", "h25", "h3"}, new int[]{-1});
        String[] names = {"n2", "n12"};
        int[] nameFlag = new int[6];
        nameFlag[1] = 1;
        nameFlag[3] = 1;
        nameFlag[5] = 1;
        setTalkNames(names, nameFlag);
    }

    private void sceneSix() {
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
        // The lengths match the rule above: five speed, textX, textY and end entries, and twelve
        // index and start entries. The portrait array has 6 entries, which covers the highest
        // index value of 5.
        int[] speed = {5, 4, 3, 4, 4};
        int[] textX = {76, 78, 76, 66, 89};
        int[] textY = {93, 67, 93, 136, 139};
        //对话框位置偏移
        for (int i = 0; i < textX.length; i++) {
            textX[i] += 33;
            textY[i] += 51;
        }
        showTalk("\u4f60\u5c31\u662f\u90a3\u4f4d\u8282\u5ea6\u4f7f\u738b\u5fe0\u55e3\uff1f/\u6ca1\u9519\uff0c\u4f60\u662f\u4f55\u4eba\uff1f\u4e3a\u4f55\u80fd\u8fdb\u5230\u8fd9\u91cc\uff1f/\u8d2b\u9053\u6469\u53f6\uff0c\u53d7\u4eba\u6240\u6258\uff0c\u6765\u53d6\u4f60\u7684\u6027\u547d\uff01/\u4ec0\u4e48\uff01\u8c01\u6307\u4f7f\u4f60\u7684\uff01/\u54fc\uff0c\u8ba9\u4f60\u6b7b\u540e\u505a\u4e2a\u660e\u767d\u9b3c\uff0c\u662f\u5410\u8543\u738b\u5b50\u8d64\u677e\u5fb7\u8981\u4f60\u4eba\u5934\uff01/\u539f\u6765\u5982\u6b64\uff0c\u8001\u592b\u4e00\u751f\u6253\u8d25\u5410\u8543\u65e0\u6570\u573a\u6218\u6597\uff0c\u96be\u602a\u4ed6\u4eec\u5bf9\u6211\u6068\u4e4b\u5165\u9aa8\u3002/\u65e2\u7136\u5982\u6b64\uff0c\u4e56\u4e56\u53d7\u6b7b\u5427\uff01/\u7236\u4eb2\uff01/\u5feb\u4f4f\u624b\uff01/\u4ec0\u4e48\uff1f\u536b\u5175\u660e\u660e\u90fd\u88ab\u6211\u5f15\u5f00\u4e86\uff01/\u7adf\u6562\u6253\u7b97\u6697\u6740\u7236\u4eb2\uff0c\u9976\u4e0d\u4e86\u4f60\u8fd9\u5996\u9053\uff01/\u54fc\uff01\u65e2\u7136\u88ab\u770b\u5230\uff0c\u4f60\u4eec\u90fd\u6b7b\u5728\u4e00\u8d77\u5427\uff01/*",
                index, start, end, speed, textX, textY, new String[]{"h18", "h11", "h12", "h3", "h10", "h5"}, new int[]{-1});
        // Four names are given, and nameFlag uses values up to 3, which stays within that count.
        String[] names = {"n10", "n1", "n2", "n3"};
        int[] nameFlag = new int[12];
        nameFlag[1] = 1;
        nameFlag[3] = 1;
        nameFlag[5] = 1;
        nameFlag[7] = 2;
        nameFlag[8] = 3;
        nameFlag[10] = 2;
        setTalkNames(names, nameFlag);
    }
}
