package unnamed;

/**
 * Two scene loaders. Each fills fixed-size int tables and passes them with a '/'-separated script
 * to setupDialog, then passes speaker keys to loadNames.
 */
public final class DialogueScript extends DialogBox
{
    /**
     * Tables sized 44 (names, show times, roles) must keep the same length. Tables sized 19 (keys,
     * delays, images) must also match each other.
     */
    private void loadOpeningScene() {
        // Entries here run from 1 to 11. The portrait key array passed to setupDialog has 12
        // entries, so every value stays within its bounds. Any unset index keeps Java's default of
        // 0.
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

        // Values rise strictly from 11 to 920, and index 0 stays 0. Inserting a line means
        // shifting every later entry so the order is kept.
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

        // Every value here also appears in show_time_table, for example 90 at show_time_table[6]
        // and 920 at show_time_table[43]. Change a show time and the matching key must change with
        // it.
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

        // Same length, 19, as key_table and both image tables. Indices 2, 3, 7 and 9 are left at
        // 0.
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

        // Both arrays hold 19 entries, one per key_table slot. Adding or removing a key means
        // editing both in step.
        int[] image_start_table = new int[]{76,76,64,90,78,65,90,78,65,90,64,78,64,90,64,78,90,78,90};
        int[] image_end_table = new int[]{93,93,136,135,114,134,136,114,134,135,136,114,136,135,136,114,135,114,135};
        // The offsets are added in place to freshly allocated arrays, so repeated calls never
        // accumulate. For example, 76 becomes 109 and 93 becomes 144.
        for(int i=0;i<image_start_table.length;i++)
        {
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
        // Filled at exactly the indices where names_code_table is nonzero. Every value is 1 to 3,
        // which stays inside the four entries of role_name_table.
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
     * Same layout as loadOpeningScene, with 12 per-line entries and 11 key, delay and image
     * entries.
     */
    private void loadFollowUpScene() {
        // Values run from 1 to 6 against a 7-entry portrait key array. Indices 0, 7 and 9 are left
        // at 0.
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

        // Strictly rising from 34 to 202.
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

        // Holds show_time_table[1..10] in the same order. The last show time, 202, has no key
        // entry.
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

        // Indices 3 and 10 are left at 0. The length stays equal to key_table and the image
        // arrays, all 11.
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

        // All 11 start values are equal. After the loop each one is 178.
        int[] image_start_table = new int[]{115,115,115,115,115,115,115,115,115,115,115};
        int[] image_end_table = new int[]{85,50,85,50,85,85,77,85,77,85,56};
        // Shifts each start by 63 and each end by 51. For example, 85 becomes 136 and 50 becomes
        // 101.
        for(int i=0;i<image_start_table.length;i++)
        {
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

        // Only index 1 is set in role_for_names_code_table, and 1 is the last valid index of this
        // two-entry array. Every other line keeps the default 0.
        java.lang.String[] role_name_table = new java.lang.String[]{"n2","n3"};
        int[] role_for_names_code_table = new int[12];
        role_for_names_code_table[1] = 1;
        role_for_names_code_table[3] = 1;
        role_for_names_code_table[6] = 1;
        role_for_names_code_table[8] = 1;
        role_for_names_code_table[10] = 1;

        loadNames(role_name_table, role_for_names_code_table);
    }

}
