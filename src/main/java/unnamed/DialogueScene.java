/*
 * Shows a speaker's line of dialogue for a character number and loads the portraits and names for
 * a scene. onChoose uses a random source reached through game to pick one of up to three lines per
 * character. It then sets the inherited firstVisible and itemCount fields, and for three
 * characters also pendingAction, before passing the line to setText. setup maps a scene number to
 * portrait and name ids, then calls loadData followed by loadImage.
 */
package unnamed;

public final class DialogueScene extends DialogPanel {

    /**
     * Kept with its TownMap type so onChoose can reach game.game2.random; the same instance is
     * also passed to the DialogPanel constructor.
     */
    public TownMap game;

    public DialogueScene(int ch, TownMap instance) {
        // initialization
        super(ch, instance);
        this.game = instance;
    }

    // 根据角色编号显示一句随机台词
    @Override
    public final void onChoose(int choice) {
        // random number (0-2)
        int side = Math.abs(this.game.game2.random.nextInt() % 3);

        // side comes from nextInt() % 3, which lies in -2..2, and Math.abs folds it into 0..2. For
        // example, -7 % 3 is -1, which becomes 1. Every case that follows keeps itemCount exactly
        // one above firstVisible.
        switch (choice) {
            case 1:
                firstVisible = 0;
                itemCount = 1;
                if (side == 0) {
                    setText("但愿城内能尽快恢复安定。/*");
                } else if (side == 1) {
                    setText("小的已经一夜未睡了，这时候还真难熬。/*");
                } else if (side == 2) {
                    setText("好困，什么时候换班的能来？/*");
                }
                break;
            case 2:
                firstVisible = 1;
                itemCount = 2;
                if (side == 0) {
                    setText("看见我老伴了吗？昨晚一直没看到她。/*");
                } else if (side == 1) {
                    setText("想不到一大把年纪还会遇上这等怪事，真够折腾的。/*");
                } else if (side == 2) {
                    setText("唉，若能年轻几岁就可以拿起家伙跟怪物干上一架了。/*");
                }
                break;
            case 3:
                firstVisible = 2;
                itemCount = 3;
                if (side == 0) {
                    setText("怎…怎么办…要逃还是留下？/*");
                } else if (side == 1) {
                    setText("昨晚走夜路真被吓破胆了，那些僵尸成群结队的冲过来。/*");
                } else if (side == 2) {
                    setText("这地方真不太平，还是准备去别处做生意吧。/*");
                }
                break;
            case 4:
                firstVisible = 3;
                itemCount = 4;
                if (side == 0) {
                    setText("哼，危险当前，一个个却只想着逃跑，真是可耻！/*");
                } else if (side == 1) {
                    setText("昨晚那群可恶的怪物，弄的城里到处都飘着臭味儿！/*");
                } else if (side == 2) {
                    setText("老子亲手干掉了两个僵尸，也没那么可怕嘛。/*");
                }
                break;
            case 5:
                firstVisible = 4;
                itemCount = 5;
                if (side == 0) {
                    setText("在下奉命巡视镇内，看来白天不会有怪物在镇内出没。/*");
                } else if (side == 1) {
                    setText("昨晚有不少百姓连夜逃出城了，怎么还不回来？/*");
                } else if (side == 2) {
                    setText("城外据说白天也有怪物出没，公子小心。/*");
                }
                break;
            case 6:
                firstVisible = 5;
                itemCount = 6;
                if (side == 0) {
                    setText("最近边镇真不安宁，刚打败吐蕃又出现怪物肆虐。/*");
                } else if (side == 1) {
                    setText("哼！那些什么怪物的我才不怕！/*");
                } else if (side == 2) {
                    setText("我昨天亲手用这把刀杀死了一个僵尸呢！/*");
                }
                break;
            // Case 10 is placed out of numeric order but uses the same firstVisible and itemCount
            // values as case 3.
            case 10:
                firstVisible = 2;
                itemCount = 3;
                if (side == 0) {
                    setText("大哥哥好厉害，等我长大也要和你一样。/*");
                } else if (side == 1) {
                    setText("下次遇上怪物，还要大哥哥来救我！/*");
                } else if (side == 2) {
                    setText("其实爹卖的物品价格都比进价高了十倍呢。/*");
                }
                break;
            // Characters 7 and 9 share one set of three lines and one pair of field values.
            case 7:
            case 9:
                firstVisible = 1;
                itemCount = 2;
                if (side == 0) {
                    setText("城外危险，请公子小心。/*");
                } else if (side == 1) {
                    setText("听百姓说城外有条怪蛇在伤人，但愿公子别遇上了。/*");
                } else if (side == 2) {
                    setText("这次百姓们仓促逃跑，又遇上怪物回来，路上可能丢下不少财物。/*");
                }
                break;
            // This shop-style case ignores side and always shows the same line. It sets
            // pendingAction to 1, and cases 19 and 20 set it to 2 and 3. No other case writes
            // pendingAction, so it keeps whatever value it already held.
            case 8:
                firstVisible = 0;
                itemCount = 1;
                setText("我这儿有不少好东西，公子看看有什么想要的？/*");
                pendingAction = 1;
                break;
            case 11:
                firstVisible = 3;
                itemCount = 4;
                if (side == 0) {
                    setText("子曾经曰过：“大难当头，跑路为先。”这次却是无路可跑了。/*");
                } else if (side == 1) {
                    setText("在这里靠士兵们保护似乎能安全些。/*");
                } else if (side == 2) {
                    setText("昨晚丢了不少东西，回头可得慢慢寻回来才行。/*");
                }
                break;
            // In cases 12 to 15 the else branch covers both side 1 and side 2, so the second line
            // shows on two out of three calls.
            case 12:
                firstVisible = 4;
                itemCount = 5;
                if (side == 0) {
                    setText("本想去山里弄点柴火，却遇上怪物，这可怎么办。/*");
                } else {
                    setText("唉，这样下去吃的都难着落了。/*");
                }
                break;
            case 13:
                firstVisible = 5;
                itemCount = 6;
                if (side == 0) {
                    setText("昨晚老伴没跟我跑出来，不知有没有出事。/*");
                } else {
                    setText("再遇上那些怪物，我这老腿可跑不动了。/*");
                }
                break;
            case 14:
                firstVisible = 6;
                itemCount = 7;
                if (side == 0) {
                    setText("适度游戏益脑，过度游戏伤身。/*");
                } else {
                    setText("感谢您支持正版游戏！/*");
                }
                break;
            // Cases 16 and 17 have a single fixed line each, and the random side value is unused
            // for them.
            case 16:
                firstVisible = 1;
                itemCount = 2;
                setText("在下负责保护周将军。/*");
                break;
            case 17:
                firstVisible = 1;
                itemCount = 2;
                setText("军营重地，闲人免入！/*");
                break;
            case 18:
                firstVisible = 1;
                itemCount = 2;
                if (side == 0) {
                    setText("这里是河西镇外边防。/*");
                } else if (side == 1) {
                    setText("唉，现在的人越来越看不起当兵的了。/*");
                } else if (side == 2) {
                    setText("保家卫国，匹夫有责！/*");
                }
                break;
            case 19:
                firstVisible = 0;
                itemCount = 1;
                setText("宝剑防身，丹药防命！公子您有什么需要？/*");
                pendingAction = 2;
                break;
            case 20:
                firstVisible = 0;
                itemCount = 1;
                setText("刚进的武器宝刀，保证满意。/*");
                pendingAction = 3;
                break;
            case 21:
                firstVisible = 0;
                itemCount = 1;
                if (side == 0) {
                    setText("既然由我负责镇守此镇，一定不能出任何事情。/*");
                } else if (side == 1) {
                    setText("这几天吐蕃动向也有些不明，若被他们趁虚而入就糟了。/*");
                } else if (side == 2) {
                    setText("辅熙，记得别太勉强了，若有危险一定要回来。/*");
                }
                break;
            case 22:
                firstVisible = 0;
                itemCount = 1;
                setText("那伙僵尸无比凶残，公子务必当心。/*");
                break;
            case 15:
                firstVisible = 0;
                itemCount = 1;
                if (side == 0) {
                    setText("多亏公子镇压了这场叛乱，否则事态将会十分严重了。/*");
                } else {
                    setText("有王大人坐镇指挥，我们一定可以平息镇内动乱。/*");
                }
                break;
            // Cases 99 to 101 are fixed closing lines. Case 101 has no break and runs into
            // default, which only breaks, so the result is the same as if it had one.
            case 99:
                firstVisible = 0;
                itemCount = 1;
                setText("感谢惠顾，欢迎再来。/*");
                break;
            case 100:
                firstVisible = 0;
                itemCount = 1;
                setText("公子走好，欢迎再来。/*");
                break;
            case 101:
                firstVisible = 0;
                itemCount = 1;
                setText("欢迎下次光临。/*");
            // Any other choice, for example 0 or 23, sets no text and changes no fields, so the
            // panel keeps its previous state.
            default:
                break;
        }
    }

    // 按场景加载角色头像和名字
    @Override
    public final void setup(int i) {
        // In every branch the count passed to loadData equals the length of all four arrays, and
        // loadImage always runs after loadData. An unlisted scene number loads nothing.
        switch (i) {
            case 6:
                // faceLabels stays all zero while nameLabels[k] is set to k, so entry k uses face
                // slot 0 and name slot k. Scene 1 below follows the same pattern with six entries.
                int[] faceLabels6 = new int[7];
                int[] nameLabels6 = new int[7];
                nameLabels6[1] = 1;
                nameLabels6[2] = 2;
                nameLabels6[3] = 3;
                nameLabels6[4] = 4;
                nameLabels6[5] = 5;
                nameLabels6[6] = 6;
                loadData(7, faceLabels6, nameLabels6, new String[]{"h15", "h20", "h26", "h40", "h39", "h38", "h21"}, new String[]{"n5", "n15", "n8", "n21", "n22", "n23", "n24"});
                loadImage();
                break;
            // Scenes 55, 3, 555 and 4 each load one portrait and one name, passing zero-filled
            // label arrays of length 1.
            case 55:
                loadData(1, new int[1], new int[1], new String[]{"h17"}, new String[]{"n7"});
                loadImage();
                break;
            case 3:
                loadData(1, new int[1], new int[1], new String[]{"h11"}, new String[]{"n1"});
                loadImage();
                break;
            case 555:
                loadData(1, new int[1], new int[1], new String[]{"h37"}, new String[]{"n16"});
                loadImage();
                break;
            case 4:
                loadData(1, new int[1], new int[1], new String[]{"h24"}, new String[]{"n12"});
                loadImage();
                break;
            case 7:
                // Scene 7 has two entries: entry 0 uses name slot 0 and entry 1 uses name slot 1,
                // and both use face slot 0.
                int[] faceLabels7 = new int[2];
                int[] nameLabels7 = new int[2];
                nameLabels7[1] = 1;
                loadData(2, faceLabels7, nameLabels7, new String[]{"h27", "h20"}, new String[]{"n11", "n15"});
                loadImage();
                break;
            case 1:
                int[] faceLabels1 = new int[6];
                int[] nameLabels1 = new int[6];
                nameLabels1[1] = 1;
                nameLabels1[2] = 2;
                nameLabels1[3] = 3;
                nameLabels1[4] = 4;
                nameLabels1[5] = 5;
                loadData(6, faceLabels1, nameLabels1, new String[]{"h25", "h41", "h42", "h43", "h20", "h21"}, new String[]{"n12", "n17", "n18", "n19", "n15", "n20"});
                loadImage();
                break;
            default:
                break;
        }
    }
}
