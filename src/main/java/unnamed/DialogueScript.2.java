package unnamed;

/**
 * Three fixed scenes; each builds parallel per-line arrays, hands them to setupDialog and then
 * assigns names with loadNames.
 */
public final class DialogueScript extends DialogBox {

    private void playIntroScene() {
        // One entry per '/'-separated line of the script below (15 lines before the closing '*').
        // Values run 0..6, so each must stay a valid index into the 7-entry "h" array passed to
        // setupDialog.
        int[] paramArr = new int[15]; paramArr[1] = 1; paramArr[3] = 1; paramArr[4] = 2; paramArr[5] = 1; paramArr[6] = 2; paramArr[7] = 1; paramArr[8] = 3; paramArr[9] = 1; paramArr[10] = 4; paramArr[11] = 5; paramArr[12] = 1; paramArr[13] = 5; paramArr[14] = 6;
        int[] paramArr2 = new int[15]; paramArr2[1] = 10; paramArr2[2] = 49; paramArr2[3] = 62; paramArr2[4] = 113; paramArr2[5] = 170; paramArr2[6] = 190; paramArr2[7] = 209; paramArr2[8] = 226; paramArr2[9] = 232; paramArr2[10] = 250; paramArr2[11] = 259; paramArr2[12] = 292; paramArr2[13] = 313; paramArr2[14] = 331;
        // Every value here also appears in the previous array (0, 10, 226, 232, 331). Its length
        // of 5 must match the three arrays that follow, which hold one entry per listed value.
        int[] paramArr3 = new int[5]; paramArr3[1] = 10; paramArr3[2] = 226; paramArr3[3] = 232; paramArr3[4] = 331;
        int[] paramArr4 = new int[]{1, 4, 4, 1, 4};
        int[] paramArr5 = new int[]{79, 57, 80, 57, 79};
        int[] paramArr6 = new int[]{59, 118, 116, 118, 50};
        // add fixed base offsets
        for (int i = 0; i < paramArr5.length; ++i) {
            // Runs before setupDialog, so the values it receives already include the offset: 79
            // becomes 112 and 59 becomes 110.
            paramArr5[i] += 33;
            paramArr6[i] += 51;
        }
        // The script is split on '/' and ends with '*'. Adding or removing a line means resizing
        // the per-line arrays above and the name array below to match.
        this.setupDialog("\u545c\u2026\u54b3\u54b3\uff01\u4e3a\u4ec0\u4e48\u2026/\u6469\u53f6\uff01\u4f60\u7518\u5f53\u9b54\u7269\u722a\u7259\uff0c\u8eab\u4f53\u65e9\u88ab\u90aa\u706b\u4fb5\u8680\u6bc1\u5c3d\uff0c\u5c31\u7b97\u5e08\u7236\u4eb2\u81ea\u51fa\u624b\uff0c\u4e5f\u6551\u4e0d\u5f97\u4f60\u4e86\uff01/\u6ca1\u60f3\u5230\u2026\u7adf\u843d\u5f97\u5982\u6b64\u4e0b\u573a\u3002/\u5509\uff0c\u5f53\u521d\u4f60\u4e00\u5fc3\u6c42\u5b66\uff0c\u6df1\u53d7\u5e08\u7236\u4fe1\u8d56\uff0c\u5374\u6ca1\u60f3\u8d70\u4e0a\u8fd9\u6761\u90aa\u8def\uff0c\u82e5\u65e9\u70b9\u53d1\u73b0\u5e76\u5c06\u4f60\u62c9\u56de\u6b63\u9053\uff0c\u5c31\u4e0d\u4f1a\u51fa\u8fd9\u4e48\u591a\u4e8b\u4e86\u3002/\u5c11\u8bf4\u8fd9\u4e9b\u5e9f\u8bdd\uff01\u4eca\u65e5\u4e4b\u4e8b\uff0c\u8fd8\u4e0d\u662f\u4f60\u4eec\u5510\u56fd\u4e0d\u65ad\u53d1\u8d77\u6218\u4e89\uff0c\u8ba9\u5410\u8543\u4eba\u6c11\u82e6\u4e0d\u582a\u8a00\u800c\u8d77\uff0c\u6211\u65e0\u8bba\u5982\u4f55\u4e5f\u8981\u501f\u8d64\u9f99\u7684\u529b\u91cf\u6bc1\u706d\u5510\u56fd\uff01/\u5c45\u7136\u60f3\u505a\u51fa\u8fd9\u79cd\u4e8b\uff01\u4f60\u53ef\u77e5\u8fd9\u7f6a\u5b7d\u591a\u5927\u4e48\uff01/\u5475\u5475\u2026\u4e8b\u5df2\u81f3\u6b64\u6211\u54ea\u7ba1\u5176\u4ed6\uff01\u4e27\u9b42\u8840\u5492\uff01/\u4ec0\u4e48\uff01\u4f60\u8981\u7528\u81ea\u5df1\u8840\u796d\u8d64\u9f99\uff1f\u4f4f\u624b\uff01/\u8fd9\u3001\u8fd9\u662f\u2026/\u665a\u4e86\u4e00\u6b65\u2026\u8d64\u9f99\u5df2\u7ecf\u5f7b\u5e95\u51b2\u51fa\u5c01\u5370\u4e86\u3002/\u516c\u5b50\uff0c\u5feb\u9003\u8dd1\u5427\uff01/\u4e0d\uff01\u600e\u4e48\u53ef\u4ee5\u8fd9\u6837\u9003\u8d70\uff0c\u82e5\u8ba9\u5b83\u79bb\u5f00\u4e3a\u7978\u751f\u7075\uff0c\u6211\u600e\u8d1f\u62c5\u5f97\u8d77\u8fd9\u4e2a\u8d23\u4efb\uff01/\u60f3\u9003\u6050\u6015\u4e5f\u9003\u4e0d\u4e86\u2026\u8fd9\u6761\u90aa\u9f99\u65e9\u76ef\u4f4f\u6211\u4eec\u4e86\u3002/\u54fc\uff0c\u7ee7\u7eed\u4e00\u6218\u53c8\u6709\u4f55\u59a8\uff01\u6765\u5427\uff01\u5b7d\u517d\uff01/\u54fc\uff01\u5c31\u51ed\u4f60\u4eec\uff01/*",
                paramArr, paramArr2, paramArr3, paramArr4, paramArr5, paramArr6, new String[]{"h19", "h14", "h18", "h3", "h9", "h5", "h28"}, new int[]{-1});
        // The loadNames array below holds values 0..4, one per entry here. Adding a value above 4
        // requires a sixth name.
        String[] paramArr7 = new String[]{"n10", "n4", "n2", "n3", "n6"};
        // This is a fresh array, so the one already passed to setupDialog keeps its contents. It
        // is the same length, 15, as the per-line arrays.
        paramArr = new int[15]; paramArr[1] = 1; paramArr[3] = 1; paramArr[5] = 1; paramArr[7] = 1; paramArr[8] = 2; paramArr[9] = 1; paramArr[10] = 3; paramArr[11] = 2; paramArr[12] = 1; paramArr[13] = 2; paramArr[14] = 4;
        this.loadNames(paramArr7, paramArr);
    }

    private void playSecondScene() {
        // Values run 0..7, matching the 8-entry "h" array passed to setupDialog.
        int[] paramArr = new int[13]; paramArr[1] = 1; paramArr[2] = 2; paramArr[3] = 1; paramArr[4] = 3; paramArr[5] = 4; paramArr[6] = 5; paramArr[7] = 4; paramArr[8] = 5; paramArr[9] = 4; paramArr[10] = 6; paramArr[11] = 3; paramArr[12] = 7;
        int[] paramArr2 = new int[13]; paramArr2[1] = 42; paramArr2[2] = 58; paramArr2[3] = 81; paramArr2[4] = 123; paramArr2[5] = 146; paramArr2[6] = 178; paramArr2[7] = 182; paramArr2[8] = 211; paramArr2[9] = 227; paramArr2[10] = 242; paramArr2[11] = 255; paramArr2[12] = 277;
        // Each value is taken from the previous array. Its length of 8 matches the next three
        // arrays.
        int[] paramArr3 = new int[8]; paramArr3[1] = 42; paramArr3[2] = 58; paramArr3[3] = 146; paramArr3[4] = 178; paramArr3[5] = 227; paramArr3[6] = 242; paramArr3[7] = 255;
        // Entries 1 to 3 are left at 0.
        int[] paramArr4 = new int[8]; paramArr4[0] = 1; paramArr4[4] = 4; paramArr4[5] = 1; paramArr4[6] = 4; paramArr4[7] = 1;
        int[] paramArr5 = new int[]{57, 80, 103, 57, 80, 55, 80, 104};
        int[] paramArr6 = new int[]{118, 116, 119, 118, 116, 119, 116, 119};
        // add fixed base offsets
        for (int i = 0; i < paramArr5.length; ++i) {
            // Same offsets as the first scene: 57 becomes 90 and 118 becomes 169.
            paramArr5[i] += 33;
            paramArr6[i] += 51;
        }
        this.setupDialog("\u60f3\u4e0d\u5230\u6469\u53f6\u4ee5\u81ea\u8eab\u8840\u796d\u5f3a\u884c\u7834\u574f\u5c01\u5370\uff0c\u5374\u8fde\u8d64\u9f99\u7684\u529b\u91cf\u4e5f\u88ab\u524a\u5f31\u5927\u534a\u3002\u6211\u4eec\u624d\u6709\u673a\u4f1a\u80dc\u8fc7\u5b83\u3002/\u54c8\u54c8\uff01\u6ca1\u60f3\u5230\u8fd9\u6837\u90fd\u53ef\u4ee5\u6d3b\u4e0b\u6765\u3002/\u606d\u559c\u516c\u5b50\uff0c\u8fd9\u6837\u4e00\u6765\u767e\u59d3\u518d\u4e0d\u4f1a\u53d7\u5230\u602a\u7269\u4fb5\u88ad\u4e86\u3002/\u6614\u65e5\u6709\u5468\u5904\u65a9\u86df\u4f0f\u864e\uff0c\u4eca\u65e5\u6709\u6211\u738b\u8f85\u7199\u9664\u9f99\uff0c\u65e9\u665a\u8981\u5982\u4ed6\u4e00\u6837\u5efa\u529f\u7acb\u4e1a\uff0c\u6210\u5c31\u5343\u53e4\u540d\u5c06\u4e4b\u540d\uff01/\u516c\u5b50\u53c8\u5728\u505a\u68a6\uff0c\u5982\u4eca\u54ea\u6709\u654c\u4eba\u53ef\u8ba9\u516c\u5b50\u5efa\u529f\u7acb\u4e1a\u3002/\u8fd9\u4e2a\uff0c\u6050\u6015\u673a\u4f1a\u5373\u5c06\u6765\u4e34\uff0c\u4f46\u5929\u673a\u4e0d\u53ef\u6cc4\u6f0f\uff0c\u4f60\u4eec\u53ea\u987b\u9759\u5f85\u65f6\u673a\u4fbf\u53ef\u3002/\u4ec0\u4e48\uff1f/\u6b64\u5730\u5996\u6c14\u5c3d\u5931\uff0c\u9547\u5185\u4e5f\u65e0\u9b54\u7269\u6d3b\u52a8\uff0c\u8d2b\u9053\u4efb\u52a1\u5df2\u4e86\uff0c\u5148\u884c\u544a\u8f9e\u3002/\u7b49\u7b49\uff01\u4f60\u8bf4\u673a\u4f1a\u6765\u4e34\u662f\u600e\u4e48\u56de\u4e8b\uff1f/\u6055\u8d2b\u9053\u4e0d\u80fd\u6cc4\u9732\u5929\u673a\uff0c\u544a\u8f9e\u4e86\uff01/\u53ef\u6076\uff0c\u4ec0\u4e48\u5929\u673a\u4e0d\u53ef\u6cc4\u6f0f\uff01/\u516c\u5b50\uff0c\u73b0\u5728\u6211\u4eec\u8d76\u5feb\u56de\u9547\u5411\u8282\u5ea6\u4f7f\u8bf4\u660e\u4e8b\u60c5\u5427\u3002/\u55ef\uff0c\u53ea\u597d\u5982\u6b64\u3002/*",
                paramArr, paramArr2, paramArr3, paramArr4, paramArr5, paramArr6, new String[]{"h14", "h2", "h7", "h6", "h13", "h3", "h4", "h1"},
                new int[]{-1});
        // The array below uses values 0..2 only, one per name here.
        String[] paramArr7 = new String[]{"n4", "n2", "n3"};
        // New array of the same length, 13. The array handed to setupDialog is untouched.
        paramArr = new int[13]; paramArr[1] = 1; paramArr[2] = 2; paramArr[3] = 1; paramArr[4] = 2; paramArr[6] = 1; paramArr[8] = 1; paramArr[10] = 1; paramArr[11] = 2; paramArr[12] = 1;
        this.loadNames(paramArr7, paramArr);
    }

    private void playThirdScene() {
        // Values run 0..4, within the 5-entry "h" array passed to setupDialog.
        int[] paramArr = new int[26]; paramArr[1] = 1; paramArr[3] = 2; paramArr[5] = 1; paramArr[7] = 2; paramArr[9] = 1; paramArr[11] = 2; paramArr[13] = 3; paramArr[15] = 3; paramArr[16] = 3; paramArr[17] = 4; paramArr[18] = 1; paramArr[19] = 4; paramArr[20] = 1; paramArr[21] = 4; paramArr[22] = 2; paramArr[23] = 4; paramArr[24] = 3; paramArr[25] = 4;
        int[] paramArr2 = new int[26]; paramArr2[1] = 9; paramArr2[2] = 20; paramArr2[3] = 54; paramArr2[4] = 71; paramArr2[5] = 97; paramArr2[6] = 106; paramArr2[7] = 125; paramArr2[8] = 132; paramArr2[9] = 150; paramArr2[10] = 156; paramArr2[11] = 225; paramArr2[12] = 245; paramArr2[13] = 292; paramArr2[14] = 295; paramArr2[15] = 311; paramArr2[16] = 325; paramArr2[17] = 361; paramArr2[18] = 379; paramArr2[19] = 405; paramArr2[20] = 456; paramArr2[21] = 484; paramArr2[22] = 504; paramArr2[23] = 530; paramArr2[24] = 565; paramArr2[25] = 569;
        // Each value also appears in the previous array. The length of 7 matches the three arrays
        // that follow.
        int[] paramArr3 = new int[7]; paramArr3[1] = 9; paramArr3[2] = 150; paramArr3[3] = 156; paramArr3[4] = 325; paramArr3[5] = 361; paramArr3[6] = 379;
        int[] paramArr4 = new int[7]; paramArr4[1] = 5; paramArr4[2] = 4; paramArr4[3] = 1; paramArr4[4] = 1; paramArr4[5] = 1; paramArr4[6] = 2;
        // These get no base offset in this scene, so 55 is passed as 55, unlike the first two
        // scenes.
        int[] paramArr5 = new int[]{55, 30, 30, 55, 39, 63, 39};
        int[] paramArr6 = new int[]{81, 69, 69, 81, 76, 77, 76};
        // only the second array gets its base offset here
        for (int i = 0; i < paramArr5.length; ++i) {
            // The loop is bounded by the other array's length, so both must stay the same length
            // (7) or indexing past the end throws. Example: 81 becomes 132.
            paramArr6[i] += 51;
        }
        this.setupDialog("\u4f60\u4eec\u7ec8\u4e8e\u56de\u6765\u4e86\uff01/\u7236\u4eb2\uff01\u60a8\u600e\u4e48\u5728\u8fd9\u91cc\uff1f/\u9547\u5185\u7684\u602a\u7269\u5168\u90e8\u9500\u58f0\u533f\u8ff9\uff0c\u6211\u60f3\u4e00\u5b9a\u662f\u4f60\u505a\u4e86\u4e9b\u4ec0\u4e48\uff0c\u4fbf\u6765\u8fd9\u91cc\u7b49\u4f60\u56de\u6765\u3002/\u8fd9\u4e2a\u2026\u7236\u4eb2\u516c\u52a1\u7e41\u5fd9\u600e\u4e48\u6709\u7a7a\u7b49\u6211\uff1f/\u5176\u5b9e\u6211\u4e5f\u662f\u6765\u8f9e\u884c\u7684\uff0c\u671d\u4e2d\u51fa\u4e86\u5927\u4e8b\uff0c\u6211\u5fc5\u987b\u56de\u53bb\u4e00\u8d9f\u3002/\u4ec0\u4e48\uff01\u6211\u4e5f\u8981\u53bb\uff01/\u522b\u653e\u8086\uff01\u4f60\u7ed9\u6211\u7559\u5728\u8fd9\u91cc\u597d\u597d\u9547\u5b88\u8fb9\u5173\u3002/\u4f46\u662f\u2026\u7236\u4eb2\uff01/\u5509\u2026\u53ea\u6015\u6211\u5927\u5510\u57fa\u4e1a\u5c31\u8981\u6bc1\u4e8e\u5185\u60a3\u4e86\u2026/\u4ec0\u2026\u4ec0\u4e48\uff01/\u6bbf\u4e0b\u4e0d\u542c\u5fe0\u81e3\u529d\u544a\uff0c\u59d4\u4e0e\u5b89\u7984\u5c71\u519b\u6743\u91cd\u4efb\uff0c\u90a3\u5b89\u7984\u5c71\u65e9\u5c31\u5fc3\u5b58\u4e8c\u5fc3\uff0c\u53ea\u6015\u6b63\u6253\u7b97\u8d77\u5175\u9020\u53cd\u3002\u6211\u5fc5\u987b\u5c3d\u5feb\u56de\u671d\u5ef7\u8bf7\u594f\u6bbf\u4e0b\u6536\u56de\u6210\u547d\uff0c\u4e0d\u7136\u5927\u5510\u57fa\u4e1a\u5c8c\u5c8c\u53ef\u5371\u3002/\u7236\u4eb2\u53bb\u4e86\u53c8\u80fd\u5982\u4f55\uff1f\u7687\u5e1d\u4f1a\u542c\u7236\u4eb2\u7684\u8bdd\u5417\uff1f/\u5509\uff01\u53ea\u80fd\u4f46\u6c42\u591a\u798f\u4e86\uff0c\u4f60\u7559\u5728\u8fd9\u91cc\u534f\u52a9\u5468\u5c06\u519b\u7ecf\u8425\u8fb9\u9632\uff0c\u82e5\u6211\u5927\u5510\u5185\u90e8\u751f\u4e71\uff0c\u5343\u4e07\u4e0d\u80fd\u8ba9\u5410\u8543\u4e58\u865a\u800c\u5165\uff01/\u662f\uff01/\u6b64\u53bb\u4e00\u522b\uff0c\u4e0d\u77e5\u4f55\u65e5\u518d\u89c1\uff0c\u4fdd\u91cd\uff01/\u7236\u4eb2\u2026\u5b69\u513f\u4e00\u5b9a\u4f1a\u4e0d\u8d1f\u91cd\u4efb\uff01/\u60f3\u4e0d\u5230\u7236\u4eb2\u4f1a\u8fd9\u4e48\u79bb\u5f00\uff0c\u770b\u6765\u6709\u4e00\u6bb5\u65f6\u95f4\u8981\u66ff\u7236\u4eb2\u7ba1\u7406\u6b64\u5730\uff0c\u4e0d\u80fd\u56de\u5230\u4eac\u9547\u4e86\u3002/\u516c\u5b50\u60f3\u56de\u4eac\u9547\uff0c\u83ab\u975e\u6709\u820d\u4e0d\u5f97\u7684\u4eba\u5417\uff1f/\u54ea\u3001\u54ea\u6709\u4ec0\u4e48\u820d\u4e0d\u5f97\u7684\u4eba\uff01\u6211\u53ea\u60f3\u7740\u4f60\u5728\u8eab\u8fb9\u5c31\u53ef\u4ee5\u4e86\u3002/\u4f60\u820d\u4e0d\u5f97\u7684\u4eba\u591a\u7740\u5462\u3002\u4eac\u5e08\u4e50\u5e9c\u82cf\u59d1\u5a18\uff0c\u738b\u5e9c\u7684\u6b66\u90e1\u4e3b\uff0c\u5c06\u6765\u4e0d\u77e5\u9053\u8fd8\u6709\u591a\u5c11\u3002\u4f60\u5fc3\u4e2d\u600e\u4f1a\u6302\u5ff5\u7740\u6211\u8fd9\u4e2a\u5c0f\u4e2b\u5934\uff1f/\u80e1\u3001\u80e1\u8bf4\u4ec0\u4e48\uff0c\u5979\u4eec\u53ea\u662f\u840d\u6c34\u4e4b\u4ea4\uff0c\u6839\u672c\u4e0d\u80fd\u548c\u4f60\u76f8\u63d0\u5e76\u8bba\u3002/\u90a3\u4e48\u516c\u5b50\u4ee5\u540e\u4e0d\u8bba\u53bb\u54ea\uff0c\u90fd\u4f1a\u5e26\u7740\u5c0f\u9e64\u5417\uff1f/\u4f60\u82e5\u613f\u610f\u8ddf\u6211\u5954\u52b3\u4e00\u751f\uff0c\u6211\u9ad8\u5174\u8fd8\u6765\u4e0d\u53ca\uff0c\u53ea\u6015\u4f60\u5acc\u5f03\u3002/\u6211\u65e9\u5df2\u6253\u5b9a\u4e86\u4e3b\u610f\uff0c\u4f60\u5230\u54ea\u91cc\uff0c\u6211\u8ddf\u5230\u54ea\u91cc\u3002\u9664\u975e\u4f60\u628a\u6211\u6740\u4e86\uff0c\u624d\u80fd\u6487\u4e0b\u6211\uff01/\u5c0f\u9e64\u2026/\u516c\u5b50\u2026/*",
                paramArr, paramArr2, paramArr3, paramArr4, paramArr5, paramArr6, new String[]{"h11", "h3", "h4", "h1", "h6"}, new int[]{-1});
        // The array below uses values 0..2 only.
        String[] paramArr7 = new String[]{"n1", "n2", "n3"};
        // New array of length 26. The array handed to setupDialog is untouched.
        paramArr = new int[26]; paramArr[1] = 1; paramArr[3] = 1; paramArr[5] = 1; paramArr[7] = 1; paramArr[9] = 1; paramArr[11] = 1; paramArr[13] = 1; paramArr[15] = 1; paramArr[16] = 1; paramArr[17] = 2; paramArr[18] = 1; paramArr[19] = 2; paramArr[20] = 1; paramArr[21] = 2; paramArr[22] = 1; paramArr[23] = 2; paramArr[24] = 1; paramArr[25] = 2;
        this.loadNames(paramArr7, paramArr);
    }
}
