package unnamed;

// 剧情脚本：每个方法配置一段剧情的对白文本及其配套的显示数据。
public final class SceneScript extends Script {

    public SceneScript(Game gc, int pl) {
        super(gc, pl);
    }

    private void loadSceneOne() {
    	String dialog;

        int[] name;
        int[] elapsedtime;
        int[] duration;
        int[] pic;
        int[] xCoord;
        int[] yCoord;

        String[] netpath;
        int[] hole;

        // Speaker values run from 0 to 9, the same range as the ten entries of csprite. Unset
        // slots such as 0 and 24 stay 0.
        name = new int[27];
        name[1] = 1;
        name[2] = 2;
        name[3] = 3;
        name[4] = 4;
        name[5] = 3;
        name[6] = 4;
        name[7] = 5;
        name[8] = 4;
        name[9] = 3;
        name[10] = 6;
        name[11] = 5;
        name[12] = 6;
        name[13] = 5;
        name[14] = 6;
        name[15] = 3;
        name[16] = 6;
        name[17] = 5;
        name[18] = 6;
        name[19] = 7;
        name[20] = 6;
        name[21] = 7;
        name[22] = 8;
        name[23] = 8;
        name[25] = 1;
        name[26] = 9;

        elapsedtime = new int[27];
		elapsedtime[1] = 13;
		elapsedtime[2] = 37;
		elapsedtime[3] = 67;
		elapsedtime[4] = 74;
		elapsedtime[5] = 95;
		elapsedtime[6] = 121;
		elapsedtime[7] = 148;
		elapsedtime[8] = 164;
		elapsedtime[9] = 196;
		elapsedtime[10] = 237;
		elapsedtime[11] = 251;
		elapsedtime[12] = 267;
		elapsedtime[13] = 312;
		elapsedtime[14] = 335;
		elapsedtime[15] = 378;
		elapsedtime[16] = 408;
		elapsedtime[17] = 431;
		elapsedtime[18] = 442;
		elapsedtime[19] = 446;
		elapsedtime[20] = 462;
		elapsedtime[21] = 482;
		elapsedtime[22] = 492;
		elapsedtime[23] = 505;
		elapsedtime[24] = 529;
		elapsedtime[25] = 546;
		elapsedtime[26] = 552;

        duration = new int[] {67, 74, 95, 121, 148, 431, 442, 446};
        
        // pic[1] is left unset and keeps 0.
        pic = new int[8];
        pic[0] = 5;
        pic[2] = 3;
        pic[3] = 5;
        pic[4] = 4;
        pic[5] = 5;
        pic[6] = 4;
        pic[7] = 3;

        xCoord = new int[] {  80,  80,  80,  80,  80, 80, 80, 64};
        yCoord = new int[] {  114, 69, 114, 69, 114, 114, 69, 129};
        // 坐标统一加上偏移量
        for (int i = 0; i < xCoord.length; i++) {
            xCoord[i] += 33;
            yCoord[i] += 51;
        }


        String[] csprite = new String[] {"h3", "h6", "h1", "h30", "h13", "h31", "h14", "h23", "h8", "h5" };

        int[] cpathindex = new int[]{-1};

        // Lines are separated by '/', and the text ends with '*' after the last separator. The 27
        // lines match the 27 slots of name, elapsedtime and hole.
        dialog = "等等，好像有点不太对劲。/既然他们约好在这里见面，有吐蕃人在也是正常的。/哼，看来还有些叛军和吐蕃人勾结在一起，我们小心点别被发觉。/你是什么人？/贫道不过一介云游散人罢了，诸位无须担忧。/胡说，这里我早下令禁止任何人进入，你是怎么进来的！/奇了，这里是大唐的土地，你身为吐蕃贵族，又为何在此？/什、什么？你怎么知道我的身份！/看你的打扮以及周围人对你毕恭毕敬的样子，不难猜出你的真实身份。/哼，就算你巧言辩解，也休想让我相信。到底你来此有何目的，莫不是想破坏国师的计划？/你说的国师，是否号称摩叶？/什么？为何你会知道国师的名字？/他本来是我师弟，只身前往吐蕃下落不明，这次好不容易得到他的下落，便想可能会在这里遇上他。/胡说什么！国师怎么会是和你这个道士扯上关系！/没想到他这一去竟成了你们吐蕃的国师，难怪你会不信。只要请他与我相见，自然会有所分晓。/哼，国师岂能随便见人！你一定想对国师不利，来人啊！抓住他！/唉！风云欲起多干戈，贫道也不得不卷入其中了…/怎、怎么回事？妖术！/去罢！/殿下！你这贼道，将殿下怎么了！/唉…不必担心，不过是送他去了别的地方。/可恶！宰了这家伙！/啊？！公子，这个人是……/公子，这个人是当年救过我一命并教我法术的恩师。/什么！？这样我们必须去帮他一把！/谢谢公子！/给我住手！/*";

        netpath = new String[] {"n2", "n3", "n14", "n4", "n13"};
        this.setupDialog(dialog, name, elapsedtime, duration, pic, xCoord, yCoord, csprite, cpathindex);
        // There is one entry per dialog line. Values from 1 to 4 stay inside the five indexes of
        // netpath, and unset slots stay 0.
        hole = new int[27];
        hole[1] = 1;
        hole[3] = 2;
        hole[4] = 3;
        hole[5] = 2;
        hole[6] = 3;
        hole[7] = 2;
        hole[8] = 3;
        hole[9] = 2;
        hole[10] = 3;
        hole[11] = 2;
        hole[12] = 3;
        hole[13] = 2;
        hole[14] = 3;
        hole[15] = 2;
        hole[16] = 3;
        hole[17] = 2;
        hole[18] = 3;
        hole[19] = 4;
        hole[20] = 3;
        hole[21] = 4;
        hole[22] = 1;
        hole[23] = 1;
        hole[25] = 1;

        this.loadNames(netpath, hole);
    }
    
    private void loadSceneTwo() {
    	    String dialog;

            int[] name;
            int[] elapsedtime;
            int[] duration;
            int[] pic;
            int[] xCoord;
            int[] yCoord;

            String[] netpath;
            int[] hole;

            // Speaker values run from 0 to 8, against the nine entries of csprite.
            name = new int[33];
            name[1] = 1;
            name[2] = 2;
            name[3] = 1;
            name[4] = 3;
            name[5] = 4;
            name[6] = 2;
            name[7] = 1;
            name[8] = 2;
            name[9] = 4;
            name[10] = 2;
            name[11] = 5;
            name[12] = 2;
            name[13] = 4;
            name[14] = 6;
            name[15] = 1;
            name[16] = 6;
            name[17] = 7;
            name[18] = 8;
            name[19] = 3;
            name[20] = 7;
            name[21] = 8;
            name[22] = 6;
            name[24] = 8;
            name[26] = 1;
            name[28] = 3;
            name[30] = 8;
            name[31] = 6;
            name[32] = 4;
            

            elapsedtime = new int[33];
    		elapsedtime[1] = 12;
    		elapsedtime[2] = 20;
    		elapsedtime[3] = 31;
    		elapsedtime[4] = 52;
    		elapsedtime[5] = 65;
    		elapsedtime[6] = 75;
    		elapsedtime[7] = 98;
    		elapsedtime[8] = 135;
    		elapsedtime[9] = 176;
    		elapsedtime[10] = 201;
    		elapsedtime[11] = 242;
    		elapsedtime[12] = 299;
    		elapsedtime[13] = 309;
    		elapsedtime[14] = 341;
    		elapsedtime[15] = 373;
    		elapsedtime[16] = 393;
    		elapsedtime[17] = 408;
    		elapsedtime[18] = 421;
    		elapsedtime[19] = 424;
    		elapsedtime[20] = 428;
    		elapsedtime[21] = 466;
    		elapsedtime[22] = 478;
    		elapsedtime[23] = 489;
    		elapsedtime[24] = 512;
    		elapsedtime[25] = 534;
    		elapsedtime[26] = 604;
    		elapsedtime[27] = 614;
    		elapsedtime[28] = 649;
    		elapsedtime[29] = 678;
    		elapsedtime[30] = 709;
    		elapsedtime[31] = 725;
    		elapsedtime[32] = 739;
            

            duration = new int[21];
            duration[1] = 12;
            duration[2] = 20;
            duration[3] = 31;
            duration[4] = 52;
            duration[5] = 65;
            duration[6] = 299;
            duration[7] = 309;
            duration[8] = 341;
            duration[9] = 373;
            duration[10] = 393;
            duration[11] = 408;
            duration[12] = 421;
            duration[13] = 424;
            duration[14] = 428;
            duration[15] = 466;
            duration[16] = 478;
            duration[17] = 489;
            duration[18] = 421;
            duration[19] = 709;
            duration[20] = 725;

            pic = new int[21];
            pic[0] = 2;
            pic[1] = 1;
            pic[2] = 4;
            pic[3] = 2;
            pic[4] = 5;
            pic[6] = 1;
            pic[7] = 3;
            pic[9] = 2;
            pic[11] = 2;
            pic[12] = 4;
            pic[13] = 4;
            pic[14] = 1;
            pic[15] = 3;
            pic[16] = 1;
            pic[17] = 4;
            pic[18] = 5;
            pic[19] = 5;
            pic[20] = 4;

            xCoord = new int[] {    102, 91, 113, 92, 113, 92, 113, 92, 113, 92, 113, 102, 92,  113, 102, 92, 113, 102, 92, 92, 113  };
            yCoord = new int[] {    92, 109, 110, 109, 110, 109, 110, 109, 110, 109, 110, 92, 109, 110, 92, 109, 110, 92,  109,  109,  110   };
            // 坐标统一加上偏移量
            for (int i = 0; i < xCoord.length; i++) {
                xCoord[i] += 33;
                yCoord[i] += 51;
            }

            String[] csprite = new String[] {"h14", "h4", "h9", "h8", "h1", "h5", "h6", "h13", "h3" };

		int[] cpathindex = new int[]{-1};
            // The 33 '/'-separated lines match the 33 slots of name, elapsedtime and hole, and the
            // text ends with '*'.
            dialog = "好险…差一点就全完了。/呜…我的手臂…/公、公子，你怎么样…/呼…还好，只不过被震了一下手臂有些酸麻。/真的？身体没觉得异常吗？/嗯，真的不必担心。/都是我没能力躲开敌人的攻击，才连累公子受伤…/那种情况下谁也没办法吧，再说你也是为了保护我攻击才挡在前面的，不能怪你。/公子你为什么要挡在我身前，我是个低三下四的小俾，公子万金之躯，怎么替我遮挡刀剑？/在我眼中，你是很重要的人，今后不要再轻贱自己了！/公子岂能为我冒这么大的危险，若公子真的因我而发生什么，小鹤就不配留在公子身边了…/住口！我说过绝不许你随随便便的死掉，今后若发生类似的事情我还是会保护你的，你也绝对不要说什么不配留在我身边的话！/公子…小鹤知错了。/那么，以后再不许你冒险在前方攻击敌人了，不然我可是会很头痛的！/是…但是公子若有危险，小鹤就算不顾公子的命令也要拼死保护公子！/你居然这么顽固…唉，总之我也小心就是。/呵呵，公子这样说我就放心了。/贫道…贫道插句话可以吗…/啊！/什么！/真不好意思打扰你们，不过贫道实在看不下去了，否则只怕贫道也要起还俗之心了。/才、才不是你想的那样！/小鹤怎么配的上公子…/咳咳…刚才的那个牛鬼，其实也不是没办法击败。/什么？到底为什么不论怎么攻击都无效的样子？/我说过牛鬼乃邪气所化，此地范围内一定有什么东西吸引生灵精力转化成邪气，再源源不断的传送至牛鬼身上回复邪力，所以我们不论怎么攻击都不会奏效。/那么我们要怎么办？/吸取生灵精力的最好地点，就是人类的居住地，我想那东西一定在镇内某处。/镇内？莫非就是我们上次遇到的那个不怕刀剑只能烧死的怪物？/没错，你若知道怪物狂噬的所在并将它除去，便可打败那头牛鬼了。/明明已经烧死它，难道又复活了？/公子，我们再回去看看就是。/那快走吧。/*";
		
		this.setupDialog(dialog, name, elapsedtime, duration, pic, xCoord, yCoord, csprite, cpathindex);

        netpath = new String[] {"n4", "n2", "n3"};
        // Values 1 and 2 stay inside the three indexes of netpath.
        hole = new int[33];
        hole[1] = 1;
        hole[2] = 2;
        hole[3] = 1;
        hole[4] = 2;
        hole[5] = 1;
        hole[6] = 2;
        hole[7] = 1;
        hole[8] = 2;
        hole[9] = 1;
        hole[10] = 2;
        hole[11] = 1;
        hole[12] = 2;
        hole[13] = 1;
        hole[14] = 2;
        hole[15] = 1;
        hole[16] = 2;
        hole[18] = 1;
        hole[19] = 2;
        hole[21] = 1;
        hole[22] = 2;
        hole[24] = 1;
        hole[26] = 1;
        hole[28] = 2;
        hole[30] = 1;
        hole[31] = 2;
        hole[32] = 1;
        this.loadNames(netpath, hole);
    }

}
