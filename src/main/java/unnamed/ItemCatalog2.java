package unnamed;

/**
 * ItemCatalog2 class
 *
 * Item catalog: item names and descriptions, equipment bonuses,
 * crafting recipes and quest hints
 */
public final class ItemCatalog2 extends GameUi
{

	/**
	 * ItemCatalog2()
	 *
	 * Construtor. Declares weapon list and descriptions
	 */
	public ItemCatalog2(GameScreen context)
	{
		// The list items set below are names[2] to names[31] in the same order, so list position p
		// is item id p + 2. onConfirm uses the same offset.
		super(context);
		// Set main panel data
		setLeadStats(1, 0, 300, 160, 160, 80, 80, 65, 45,
		                 4, 3, 5);
		setPartnerStats(1, 0, 300, 140, 140, 120, 120, 50, 40,
		                  3, 3, 4);
		// Set main panel z
		setMoney(1200);
		// Set Armory items
		setListItems(new String[]{"凤仪刀", "百辟刀", "唐陌刀", "昆吾刀",
		                          "铁杖", "盈月杖", "七圣杖", "乾坤杖",
		                          "玄甲", "明光甲", "细鳞甲", "白龙铠",
		                          "皂绢甲", "金缕衣", "白蛟甲", "幻云甲",
		                          "战龙盔", "镇岳盔", "定天盔", "风驰盔",
		                          "武神盔", "炽天盔", "无双戒", "雷鸣石",
		                          "磐纹玉", "软灵玉", "飞火石", "八卦石",
		                          "嗜血珠", "佛舍利"});
		// Set skill index
		unlockLeadSkill(1);
		// Set skill count
		unlockPartnerSkill(1);
		// Set skill list items
		setSkillItems(new String[]{"以疾风迅火之势快速挥刀，以强力的刀气重创敌人。/<单体攻击>*",
				"迅速接近敌人，在敌人猝不可防之时挥刀重斩。/<单体攻击>*",
				"发出凌冽的寒气使敌人受到冰刃攻击。/<群体攻击>*",
				"驱动风雷五行之术，召唤天地怒雷殛灭一切敌人。/<群体攻击>*",
				"心念五行天雷之咒，唤出天雷攻击敌人。/<单体攻击>*",
				"心念五行火焰之咒，召唤地火灼烧敌人。/<单体攻击>*",
				"心念五行水流之咒，召唤浪潮冲击敌人。/<群体攻击>*",
				"心念五行狂风之咒，召唤龙卷之威，席卷地面一切生灵。/<群体攻击>*"});
		// Item descriptions
		String desc[] = {"<乾坤鼎>/炼制各种物品的金鼎。/使用后进入练制界面。/[炼制道具]*",
		                 "<火药机>/在战斗中可以朝敌人喷射铁砂的木制火器。/[攻击道具]*",
		                 "<凤仪刀>/唐军中仪仗用的长刀。/攻击+70/价格：800/[武器]/[王辅熙专用] *",
		                 "<百辟刀>/百炼而成的辟邪宝刀。/攻击+155/真气上限+50/价格：3000/[武器]/[王辅熙专用]*",
		                 "<唐陌刀>/实战时用的锋利大刀。/攻击+120/价格：1500/[武器]/[王辅熙专用]*",
		                 "<昆吾刀>/可以切金断玉的宝刀。/攻击+500/真气上限+100/力量+1/价格：9999/[武器]/[王辅熙专用]/[古神器]*",
		                 "<铁杖>/铁制的法杖。/攻击+55/价格：500/[武器]/[小鹤专用]*",
		                 "<盈月杖>/杖头浑圆如月的法杖。/攻击+100/价格：1200/[武器]/[小鹤专用]*",
		                 "<七圣杖>/装饰七种法器的法杖。/攻击+120/真气上限+100/价格：3000/[武器]/[小鹤专用]*",
		                 "<乾坤杖>/圣门至宝，威力无比。/攻击+450/真气上限+200/力量+1/价格：9999/[武器]/[小鹤专用]/[古神器]*",
		                 "<玄甲>/唐朝军队常备的铁甲。/防御+20/价格：800/[防具]/[王辅熙专用]*",
		                 "<明光甲>/明光铁铠，所向无前。/防御+50/价格：1500/[防具]/[王辅熙专用]*",
		                 "<细鳞甲>/铁片编织的全身软铠。/防御+120/生命上限+50/价格：5000/[防具]/[王辅熙专用]*",
		                 "<白龙铠>/白银打造的龙纹战甲。/防御+200/生命上限+150/体质+1/价格：9999/[防具]/[王辅熙专用] /[古神器]*",
		                 "<皂绢甲>/厚硬绢布织成的轻甲。/防御+15/价格：500/[防具]/[小鹤专用]*",
		                 "<金缕衣>/铜丝编织成的护身甲。/防御+40/价格：1300/[防具]/[小鹤专用]*",
		                 "<白蛟甲>/蛟皮缝制的全身皮甲。/防御+100/生命上限+50/价格：4800/[防具]/[小鹤专用]*",
		                 "<幻云甲>/神秘材料制成的战甲。/防御+180/生命上限+150/体质+1/价格：9999/[防具]/[小鹤专用] /[古神器]*",
		                 "<战龙盔>/龙战于野，玄黄九州。/攻击+50/价格：2500/[头饰]*",
		                 "<镇岳盔>/镇岳尚方，四夷臣服。/防御+25/价格：2500/[头饰]*",
		                 "<定天盔>/以武定天，心唯将功。/生命上限+300/价格：3000/[头饰]*",
		                 "<风驰盔>/万里风驰，六军电扫。/敏捷+1/价格：3000/[头饰]*",
		                 "<武神盔>/火为武神，干戈尽敛。/攻击+50/防御+40/价格：9999/[头饰]/[王辅熙专用] /[古神器]*",
		                 "<炽天盔>/烈焰飚火，光明炽然。/攻击+40/防御+30/价格：9999/[头饰]/[小鹤专用] /[古神器]*",
		                 "<无双戒>/技艺无双，持戒独百。/力量+2/真气上限+200/价格：5000/[法器]*",
		                 "<雷鸣石>/兵穿山岭，声似雷鸣。/价格：5000/[灵石]*",
		                 "<磐纹玉>/嶷然对峙，坚若磐石。/体质+2/生命上限+300/价格：5000/[法器]*",
		                 "<软灵玉>/软玉生津，裨神益脉。/生命上限+300/攻击+100/敏捷+2/价格：9999/[法器]/[古神器]*",
		                 "<飞火石>/行如疾风，侵如讯火。/价格：3000/[灵石]*",
		                 "<八卦石>/纹生八卦，定神凝气。/价格：3000/[灵石]*",
		                 "<嗜血珠>/魔由心生，嗜凶残虐。/价格：5000/[灵石] *",
		                 "<佛舍利>/心念如一，身守一方。/真气上限+300/防御+80/敏捷+2/价格：9999/[法器]/[古神器]*",
		                 "<草药>/山野随处可见的草药。/生命值+180/价格：200/[药品]*",
		                 "<生辰草>/服之起死回生的仙草。/生命值+350/价格：300/[药品]*",
		                 "<龙角散>/混杂了各种珍贵药草。/生命值+500/价格：500/[药品]*",
		                 "<行军散>/军中常用的疗伤药粉。/生命值+1000/价格：800/[药品]*",
		                 "<灵归散>/解除状态并能强气血。/生命值+1200/解除负面状态。/价格：1000/[药品]*",
		                 "<再生散>/使濒死之人再生之药。/生命值+2500/价格：1500/[药品]*",
		                 "<酒>/民间所酿的寻常烈酒。/真气值+50/价格：240/[药品]*",
		                 "<丹砂>/炼丹所需的重要材料。/真气值+130/价格：450/[药品]*",
		                 "<人参>/十分罕见的成形人参。/真气值+250/价格：600/[药品]*",
		                 "<窃仙草>/吸收天地灵气的药草。/真气值+500/价格：1200/[药品]*",
		                 "<仙人酒>/对精神极具裨益的酒。/真气值+1000/价格：1800/[药品]*",
		                 "<玲珑丹>/使人恢复如初的金丹。/生命值+1500/真气值+1500/价格：2000/[药品]*",
		                 "<太虚丹>/极其罕有的疗伤圣药。/全体生命+50%/全体真气+50%/价格：3000/[秘制仙丹]*",
		                 "<玉刚酒>/使肉身坚硬如铁的酒。/3回合内全体防御+50%/价格：3000/[秘制仙丹]*",
		                 "<烈火酒>/使全身气力倍增的酒。/3回合内全体攻击+50%/价格：3000/[秘制仙丹]*",
		                 "<破甲丹>/服用后力可穿石的药。/3回合内全体暴击率+50%/价格：3000/[秘制仙丹]*",
		                 "<寸心丹>/服用后感官敏锐的药。/3回合内全体闪避率+50%/价格：3000/[秘制仙丹]*",
		                 "<飞云丹>/服用后健步如飞的药。/3回合内全体速度+50%/价格：3000/[秘制仙丹]*",
		                 "<无依丹>/服后百邪不侵的金丹。/3回合内全体异常状态免疫。/价格：3000/[秘制仙丹]*"};
		// Item names
		String names[] = {"乾坤鼎", "火药机", "凤仪刀", "百辟刀",
		                  "唐陌刀", "昆吾刀", "铁杖", "盈月杖",
		                  "七圣杖", "乾坤杖", "玄甲", "明光甲",
		                  "细鳞甲", "白龙铠", "皂绢甲", "金缕衣",
		                  "白蛟甲", "幻云甲", "战龙盔", "镇岳盔",
		                  "定天盔", "风驰盔", "武神盔", "炽天盔",
		                  "无双戒", "雷鸣石", "磐纹玉", "软灵玉",
		                  "飞火石", "八卦石", "嗜血珠", "佛舍利",
		                  "草药", "生辰草", "龙角散", "行军散",
		                  "灵归散", "再生散", "酒", "丹砂",
		                  "人参", "窃仙草", "仙人酒", "玲珑丹",
		                  "太虚丹", "玉刚酒", "烈火酒", "破甲丹",
		                  "寸心丹", "飞云丹", "无依丹"};
		// Item ids
		int ids[] = new int[51];
		// ids[0] keeps Java's default 0, so every entry equals its position. This array runs
		// parallel to names and desc, which have 51 entries each.
		ids[1] = 1;
		ids[2] = 2;
		ids[3] = 3;
		ids[4] = 4;
		ids[5] = 5;
		ids[6] = 6;
		ids[7] = 7;
		ids[8] = 8;
		ids[9] = 9;
		ids[10] = 10;
		ids[11] = 11;
		ids[12] = 12;
		ids[13] = 13;
		ids[14] = 14;
		ids[15] = 15;
		ids[16] = 16;
		ids[17] = 17;
		ids[18] = 18;
		ids[19] = 19;
		ids[20] = 20;
		ids[21] = 21;
		ids[22] = 22;
		ids[23] = 23;
		ids[24] = 24;
		ids[25] = 25;
		ids[26] = 26;
		ids[27] = 27;
		ids[28] = 28;
		ids[29] = 29;
		ids[30] = 30;
		ids[31] = 31;
		ids[32] = 32;
		ids[33] = 33;
		ids[34] = 34;
		ids[35] = 35;
		ids[36] = 36;
		ids[37] = 37;
		ids[38] = 38;
		ids[39] = 39;
		ids[40] = 40;
		ids[41] = 41;
		ids[42] = 42;
		ids[43] = 43;
		ids[44] = 44;
		ids[45] = 45;
		ids[46] = 46;
		ids[47] = 47;
		ids[48] = 48;
		ids[49] = 49;
		ids[50] = 50;
		// Set data
		setBattleData(names, desc, ids);
		// Set initial text
		addItem("乾坤鼎");
		// Set battle flag
		setBattleFlag(true);
	} // END ItemCatalog2()

	/**
	 * onConfirm(boolean, int)
	 *
	 * Removes the stat bonuses of an equipment slot
	 * @param isSkill true to apply to the second hero
	 * @param entered index of the equipment
	 */
	@Override
	public final void onConfirm(boolean isSkill, int entered)
	{
		// Depending on the equipment
		switch(entered)
		{
		// The case number is the item id minus 2. Case 0 removes the +70 that canEnter adds for id
		// 2, and case 4 removes the +55 that canLeave adds for id 6.
		case 0:
			mainPanel.spriteX -= 70;
			break;
		case 1:
			mainPanel.spriteX -= 155;
			mainPanel.maxGuard -= 50;
			// Clamp current value to the new maximum
			if(mainPanel.maxGuard < mainPanel.maxIndex)
			{
				// Lowering a maximum pulls the paired current value down so it never exceeds it.
				// Equipping raises only the maximum and leaves the current value as it is.
				// Example: maxGuard 400 with maxIndex 380 becomes maxGuard 350, so maxIndex drops
				// to 350.
				mainPanel.maxIndex = mainPanel.maxGuard;
			}
			break;
		case 2:
			mainPanel.spriteX -= 120;
			break;
		case 3:
			mainPanel.spriteX -= 500;
			mainPanel.maxGuard -= 100;
			// This undoes the altEndFrame++ from canEnter case 5. onAction multiplies altEndFrame
			// by 3 on each level-up, so a missed decrement would keep inflating later growth.
			mainPanel.altEndFrame--;
			if(mainPanel.maxGuard < mainPanel.maxIndex)
			{
				mainPanel.maxIndex = mainPanel.maxGuard;
			}
			break;
		case 4:
			mainPanel.spriteY -= 55;
			break;
		case 5:
			mainPanel.spriteY -= 100;
			break;
		case 6:
			mainPanel.spriteY -= 120;
			mainPanel.index -= 100;
			if(mainPanel.index < mainPanel.currentIndex)
			{
				mainPanel.currentIndex = mainPanel.index;
			}
			break;
		case 7:
			mainPanel.spriteY -= 450;
			mainPanel.index -= 200;
			// This undoes the tileX++ from canLeave case 9. tileX also feeds spriteY growth in
			// onAction.
			mainPanel.tileX--;
			if(mainPanel.index < mainPanel.currentIndex)
			{
				mainPanel.currentIndex = mainPanel.index;
			}
			break;
		case 8:
			mainPanel.mana -= 20;
			break;
		case 9:
			mainPanel.mana -= 50;
			break;
		case 10:
			mainPanel.mana -= 120;
			mainPanel.maxMana -= 50;
			if(mainPanel.maxMana < mainPanel.currentMana)
			{
				mainPanel.currentMana = mainPanel.maxMana;
			}
			break;
		case 11:
			mainPanel.mana -= 200;
			mainPanel.tileY--;
			mainPanel.maxMana -= 150;
			if(mainPanel.maxMana < mainPanel.currentMana)
			{
				mainPanel.currentMana = mainPanel.maxMana;
			}
			break;
		case 12:
			mainPanel.endFrame -= 15;
			break;
		case 13:
			mainPanel.endFrame -= 40;
			break;
		case 14:
			mainPanel.endFrame -= 100;
			mainPanel.maxSpirit -= 50;
			if(mainPanel.maxSpirit < mainPanel.spirit)
			{
				mainPanel.spirit = mainPanel.maxSpirit;
			}
			break;
		case 15:
			mainPanel.endFrame -= 180;
			mainPanel.frameIndex--;
			mainPanel.maxSpirit -= 150;
			if(mainPanel.maxSpirit < mainPanel.spirit)
			{
				mainPanel.spirit = mainPanel.maxSpirit;
			}
			break;
		case 16:
			// Cases 16 to 29 cover items that either hero can wear. isSkill true takes the
			// second-hero fields, matching the branch onPress takes when isIdle() is false.
			if(isSkill)
			{
				mainPanel.spriteY -= 50;
			}
			else
			{
				mainPanel.spriteX -= 50;
			}
			break;
		case 17:
			if(isSkill)
			{
				mainPanel.endFrame -= 25;
			}
			else
			{
				mainPanel.mana -= 25;
			}
			break;
		case 18:
			if(isSkill)
			{
				mainPanel.maxSpirit -= 300;
				if(mainPanel.maxSpirit < mainPanel.spirit)
				{
					mainPanel.spirit = mainPanel.maxSpirit;
				}
			}
			else
			{
				mainPanel.maxMana -= 300;
				if(mainPanel.maxMana < mainPanel.currentMana)
				{
					mainPanel.currentMana = mainPanel.maxMana;
				}
			}
			break;
		case 19:
			if(isSkill)
			{
				mainPanel.altShakeStep--;
			}
			else
			{
				mainPanel.shakeStep--;
			}
			break;
		case 20:
			mainPanel.spriteX -= 50;
			mainPanel.mana -= 40;
			break;
		case 21:
			mainPanel.spriteY -= 40;
			mainPanel.endFrame -= 30;
			break;
		case 22:
			// Cases 22, 24, 25 and 29 undo onPress ids 24, 26, 27 and 31. Ids 25, 28, 29 and 30
			// add no stats, so cases 23, 26, 27 and 28 are absent and fall to default.
			if(isSkill)
			{
				mainPanel.tileX -= 2;
				mainPanel.index -= 200;
				if(mainPanel.index < mainPanel.currentIndex)
				{
					mainPanel.currentIndex = mainPanel.index;
				}
			}
			else
			{
				mainPanel.altEndFrame -= 2;
				mainPanel.maxGuard -= 200;
				if(mainPanel.maxGuard < mainPanel.maxIndex)
				{
					mainPanel.maxIndex = mainPanel.maxGuard;
				}
			}
			break;
		case 24:
			if(isSkill)
			{
				mainPanel.frameIndex -= 2;
				mainPanel.maxSpirit -= 300;
				if(mainPanel.maxSpirit < mainPanel.spirit)
				{
					mainPanel.spirit = mainPanel.maxSpirit;
				}
			}
			else
			{
				mainPanel.tileY -= 2;
				mainPanel.maxMana -= 300;
				if(mainPanel.maxMana < mainPanel.currentMana)
				{
					mainPanel.currentMana = mainPanel.maxMana;
				}
			}
			break;
		case 25:
			if(isSkill)
			{
				mainPanel.spriteY -= 100;
				mainPanel.altShakeStep -= 2;
				mainPanel.maxSpirit -= 300;
				if(mainPanel.maxSpirit < mainPanel.spirit)
				{
					mainPanel.spirit = mainPanel.maxSpirit;
				}
			}
			else
			{
				mainPanel.spriteX -= 100;
				mainPanel.shakeStep -= 2;
				mainPanel.maxMana -= 300;
				if(mainPanel.maxMana < mainPanel.currentMana)
				{
					mainPanel.currentMana = mainPanel.maxMana;
				}
			}
			break;
		case 29:
			if(isSkill)
			{
				mainPanel.endFrame -= 80;
				mainPanel.index -= 300;
				mainPanel.altShakeStep -= 2;
				if(mainPanel.index < mainPanel.currentIndex)
				{
					mainPanel.currentIndex = mainPanel.index;
				}
			}
			else
			{
				mainPanel.mana -= 80;
				mainPanel.maxGuard -= 300;
				mainPanel.shakeStep -= 2;
				if(mainPanel.maxGuard < mainPanel.maxIndex)
				{
					mainPanel.maxIndex = mainPanel.maxGuard;
				}
			}
			break;
		// Equipment without bonuses
		default:
			// Medicines and the first two items (cases 30 and up, or ids 0 and 1) also land here
			// with no change.
			break;
		};
	} // END onConfirm(boolean, int)

	/**
	 * isLoaded()
	 *
	 * Always returns true.
	 * @return true
	 */
	@Override
	public final boolean isLoaded()
	{
		return true;
	} // END isLoaded

	/**
	 * getTitle()
	 *
	 * Used to retrieve the quest hint for the current stage
	 * @return String with the hint, or null if the stage has none
	 */
	@Override
	public final String getTitle()
	{
		// String to store title
		String title = null;
		// Depending on the Stage
		switch(getStage())
		{
		// Stage 1
		case 1:
			// Set title
			title = "若是受伤可不好了，先去药铺向李药师要一点药材吧。";
			break;
		// Stage 2
		case 2:
			// Set title
			title = "在镇内各处探索，寻找僵尸的出现地点。";
			break;
		// Stage 4
		case 4:
			// Set title
			title = "进入废屋内的秘道，查找僵尸出现的原因。";
			break;
		// Stage 7
		case 7:
			// Set title
			title = "怪物已经被解决，僵尸应该不会继续出现，暂时先离开秘道吧。";
			break;
		// Stage 8
		case 8:
			// Set title
			title = "已经探明了僵尸的来源，立刻回府向王忠嗣汇报发现。";
			break;
		// Stage 11
		case 11:
			// Set title
			title = "去镇外的军营向周将军邀请援军。";
			break;
		// Stage 13
		case 13:
			// Set title
			title = "商人刘泰和他的小孩因故失散了，去林中帮他寻找小孩的下落。";
			break;
		// Stage 15
		case 15:
			// Set title
			title = "因小孩的事情耽搁不少时间，尽快去军营向周将军邀请援军。";
			break;
		// Stage 20
		case 20:
			// Set title
			title = "速去崇明观打探敌人行踪。";
			break;
		// Stage 22
		case 22:
			// Set title
			title = "根据白鹤的指引，在林中寻找赤龙窟入口。";
			break;
		// Stage 23
		case 23:
			// Set title
			title = "进洞一探究竟。";
			break;
		// Stage 26
		case 26:
			// Set title
			title = "回到废屋中的秘道去消灭重生的狂噬。";
			break;
		// Stage 28
		case 28:
			// Set title
			title = "已经断绝了牛魔王的邪气来源，再次回到赤龙窟跟牛魔王一决胜负。";
			break;
		// Stage 30
		case 30:
			// Set title
			title = "进入赤龙窟深处，寻找对百姓威胁巨大的赤龙。";
			break;
		// Stage 32
		case 32:
			// Set title
			title = "赤龙可能出现在崇明观，尽快去阻止赤龙的行动。";
			break;
		// Stage 35
		case 35:
			// Set title
			title = "终于彻底破坏摩叶和吐蕃的计划了，回府向王忠嗣汇报一切吧。";
			break;
		// Remaing stages
		default:
			// Stages without a case, such as 3, 5 or 6, return null, so callers must check before
			// showing a hint.
			break;
		};
		// Return title
		return title;
	} // END getTitle()

	/**
	 * onEnter()
	 *
	 * Registers the craftable items with their recipes
	 */
	@Override
	public final void onEnter()
	{
		// Craftable item names
		setSkillData(new String[]{"再生散", "玲珑丹", "雷鸣石", "嗜血珠",
				"软灵玉", "佛舍利", "太虚丹", "玉刚酒", "烈火酒",
				"破甲丹", "寸心丹", "飞云丹", "无依丹", "昆吾刀",
				"乾坤杖", "白龙铠", "幻云甲", "武神盔", "炽天盔"},
				// Descriptions with recipes
				new String[]
	                         {"<再生散>/使濒死之人再生之药。/生命值+2500/价格：1500/[药品]/练制材料：/生辰草1个。/行军散1个。*",
	                        		 "<玲珑丹>/使人恢复如初的金丹。/生命值+1500/真气值+1500/价格：2000/[药品]/练制材料：/灵归散1个。/丹砂1个。*",
	                        		 "<雷鸣石>/兵穿山岭，声似雷鸣。/价格：5000/[灵石]/练制材料：/飞火石1个。/无双戒1个。*",
	                        		 "<嗜血珠>/魔由心生，嗜凶残虐。/价格：5000/[灵石]/练制材料：/八卦石1个。/磐纹玉1个。*",
	                        		 "<软灵玉>/软玉生津，裨神益脉。/生命上限+300/攻击+100/敏捷+2/价格：9999/[法器]/[古神器]/练制材料：/雷鸣石1个。/嗜血珠1个。/太虚丹1个。*",
	                        		 "<佛舍利>/心念如一，身守一方。/真气上限+300/防御+80/敏捷+2/价格：9999/[法器]/[古神器]/练制材料：/嗜血珠1个。/雷鸣石1个。/玉刚酒1个。*",
	                        		 "<太虚丹>/极其罕有的疗伤圣药。/全体生命+50%/全体真气+50%/价格：3000/[秘制仙丹]/练制材料：/飞火石1个。/草药1个。*",
	                        		 "<玉刚酒>/使肉身坚硬如铁的酒。/3回合内全体防御+50%/价格：3000/[秘制仙丹]/练制材料：/飞火石1个。/酒1个。*",
	                        		 "<烈火酒>/使全身气力倍增的酒。/3回合内全体攻击+50%/价格：3000/[秘制仙丹]/练制材料：/飞火石1个。/龙角散1个。*",
	                        		 "<破甲丹>/服用后力可穿石的药。/3回合内全体暴击率+50%/价格：3000/[秘制仙丹]/练制材料：/八卦石1个。/丹砂1个。*",
	                        		 "<寸心丹>/服用后感官敏锐的药。/3回合内全体闪避率+50%/价格：3000/[秘制仙丹]/练制材料：/八卦石1个。/人参1个。*",
	                        		 "<飞云丹>/服用后健步如飞的药。/3回合内全体速度+50%/价格：3000/[秘制仙丹]/练制材料：/八卦石1个。/窃仙草1个。*",
	                        		 "<无依丹>/服后百邪不侵的金丹。/3回合内全体异常状态免疫。/价格：3000/[秘制仙丹]/练制材料：/雷鸣石1个。/仙人酒1个。*",
	                        		 "<昆吾刀>/可以切金断玉的宝刀。/攻击+500/真气上限+100/力量+1/价格：9999/[武器]/[王辅熙专用]/[古神器]/练制材料：/雷鸣石1个。/百辟刀1个。/嗜血珠1个。*",
	                        		 "<乾坤杖>/圣门至宝，威力无比。/攻击+450/真气上限+200/力量+1/价格：9999/[武器]/[小鹤专用]/[古神器]/练制材料：/嗜血珠1个。/七圣杖1个。/雷鸣石1个。*",
	                        		 "<白龙铠>/白银打造的龙纹战甲。/防御+200/生命上限+150/体质+1/价格：9999/[防具]/[王辅熙专用] /[古神器]/练制材料：/雷鸣石1个。/细鳞甲1个。/嗜血珠1个。*",
	                        		 "<幻云甲>/神秘材料制成的战甲。/防御+180/生命上限+150/体质+1/价格：9999/[防具]/[小鹤专用] /[古神器]/练制材料：/嗜血珠1个。/白蛟甲1个。/雷鸣石1个。*",
	                        		 "<武神盔>/火为武神，干戈尽敛。/攻击+50/防御+40/价格：9999/[头饰]/[王辅熙专用] /[古神器]/练制材料：/雷鸣石1个。/定天盔1个。/嗜血珠1个。*",
	                        		 "<炽天盔>/烈焰飚火，光明炽然。/攻击+40/防御+30/价格：9999/[头饰]/[小鹤专用] /[古神器]/练制材料：/嗜血珠1个。/风驰盔1个。/雷鸣石1个。*"
	                         },
	                         new int[]{37, 43, 25, 30, 27, 31, 44, 45, 46, 47,
				48, 49, 50, 5, 9, 13, 17, 22, 23});
		// Set skill texts
		setSkillText("再生散");
		// The int array passed above holds each craftable item's position in the constructor's
		// names array: 37 for the first medicine, 5 for the first weapon. The three arrays and
		// these setSkillText calls must keep the same order of 19 entries.
		setSkillText("玲珑丹");
		setSkillText("雷鸣石");
		setSkillText("嗜血珠");
		setSkillText("软灵玉");
		setSkillText("佛舍利");
		setSkillText("太虚丹");
		setSkillText("玉刚酒");
		setSkillText("烈火酒");
		setSkillText("破甲丹");
		setSkillText("寸心丹");
		setSkillText("飞云丹");
		setSkillText("无依丹");
		setSkillText("昆吾刀");
		setSkillText("乾坤杖");
		setSkillText("白龙铠");
		setSkillText("幻云甲");
		setSkillText("武神盔");
		setSkillText("炽天盔");
		// Set skill flag
		setSkillFlag();
	} // END onEnter()

	/**
	 * onAction(int id)
	 *
	 * Raises the level of a hero and its stats
	 * @param id 1 for the first hero, otherwise the second hero
	 */
	@Override
	public final void onAction(int id)
	{
		// First hero
		if(id == 1)
		{
			// Every counter is incremented before the growth lines below, so growth uses the new
			// values. With tileY going from 3 to 4, maxMana gains 40 and maxGuard gains 20.
			mainPanel.tileY++;
			mainPanel.altEndFrame++;
			mainPanel.levelA++;
			mainPanel.statU = 0;
			// attackPower is recomputed from hp, not accumulated: at hp 4 it is 1200.
			mainPanel.maxCurrent = mainPanel.levelA * 300;
			// tileY and altEndFrame also carry equipment bonuses from canEnter cases 5 and 13 and
			// onPress ids 24 and 26. Growth per level therefore rises while those items are worn.
			mainPanel.maxMana += mainPanel.tileY * 10;
			// A level-up refills both current values to their new maximums.
			mainPanel.currentMana = mainPanel.maxMana;
			mainPanel.maxGuard += mainPanel.tileY * 5;
			mainPanel.maxIndex = mainPanel.maxGuard;
			mainPanel.spriteX += mainPanel.altEndFrame * 3;
			mainPanel.mana += mainPanel.tileY;
			// Extra point at levels 5, 15 and 25
			if(mainPanel.levelA == 5 || mainPanel.levelA == 15 ||
					mainPanel.levelA == 25)
			{
				// hp rises by exactly 1 per call, so each of these levels grants the extra point
				// once.
				mainPanel.shakeStep++;
			}
		}
		// Second hero
		else
		{
			// The second hero mirrors the first. frameIndex, tileX and speed play the roles of
			// tileY, altEndFrame and hp. speed drives altAttackPower, and spirit and currentIndex
			// are refilled to maxSpirit and index.
			mainPanel.frameIndex++;
			mainPanel.tileX++;
			mainPanel.levelB++;
			mainPanel.currentValue = 0;
			mainPanel.maxValue = mainPanel.levelB * 300;
			mainPanel.maxSpirit += mainPanel.frameIndex * 10;
			mainPanel.spirit = mainPanel.maxSpirit;
			mainPanel.index += mainPanel.frameIndex * 5;
			mainPanel.currentIndex = mainPanel.index;
			mainPanel.spriteY += mainPanel.tileX * 3;
			mainPanel.endFrame += mainPanel.frameIndex;
			// Extra point at levels 5, 15 and 25
			if(mainPanel.levelB == 5 || mainPanel.levelB == 15 ||
					mainPanel.levelB == 25)
			{
				mainPanel.altShakeStep++;
			}
		}
	} // END onAction(int)

	/**
	 * onPress(int)
	 *
	 * Uses an item: equips shared equipment or consumes a medicine
	 * @param id id of the item in the list
	 */
	@Override
	public final void onPress(int id)
	{
		// Depending on the selected item
		switch(id)
		{
		case 18:
			// The first argument of equipItem groups items: 2 for ids 18 to 21 and 3 for ids 24 to
			// 31. canEnter and canLeave use 0 for weapons, 1 for armour and 2 for the one-hero
			// headwear. isIdle() true applies the bonus to the first hero's fields; onConfirm with
			// isSkill false removes it.
			battleState.equipItem(2, 18);
			if(isIdle())
			{
				mainPanel.spriteX += 50;
			}
			else
			{
				mainPanel.spriteY += 50;
			}
			break;
		case 19:
			battleState.equipItem(2, 19);
			if(isIdle())
			{
				mainPanel.mana += 25;
			}
			else
			{
				mainPanel.endFrame += 25;
			}
			break;
		case 20:
			battleState.equipItem(2, 20);
			if(isIdle())
			{
				mainPanel.maxMana += 300;
			}
			else
			{
				mainPanel.maxSpirit += 300;
			}
			break;
		case 21:
			battleState.equipItem(2, 21);
			if(isIdle())
			{
				// This is the same shakeStep that onAction bumps at levels 5, 15 and 25. Removing
				// the item through onConfirm case 19 takes back only this one point.
				mainPanel.shakeStep++;
			}
			else
			{
				mainPanel.altShakeStep++;
			}
			break;
		case 24:
			battleState.equipItem(3, 24);
			if(isIdle())
			{
				mainPanel.altEndFrame += 2;
				mainPanel.maxGuard += 200;
			}
			else
			{
				mainPanel.tileX += 2;
				mainPanel.index += 200;
			}
			break;
		case 26:
			battleState.equipItem(3, 26);
			if(isIdle())
			{
				mainPanel.tileY += 2;
				mainPanel.maxMana += 300;
			}
			else
			{
				mainPanel.frameIndex += 2;
				mainPanel.maxSpirit += 300;
			}
			break;
		case 27:
			battleState.equipItem(3, 27);
			if(isIdle())
			{
				mainPanel.maxMana += 300;
				mainPanel.spriteX += 100;
				mainPanel.shakeStep += 2;
			}
			else
			{
				mainPanel.maxSpirit += 300;
				mainPanel.spriteY += 100;
				mainPanel.altShakeStep += 2;
			}
			break;
		case 31:
			battleState.equipItem(3, 31);
			if(isIdle())
			{
				mainPanel.maxGuard += 300;
				mainPanel.mana += 80;
				mainPanel.shakeStep += 2;
			}
			else
			{
				mainPanel.endFrame += 80;
				mainPanel.index += 300;
				mainPanel.altShakeStep += 2;
			}
			break;
		// Medicines: restore a value up to its maximum
		case 32:
			// Ids 32 to 37 add to currentMana or spirit, capped at maxMana or maxSpirit. The
			// amounts match the desc entries at the same ids. Example: currentMana 900 with
			// maxMana 1000 after id 33 becomes 1250, clamped to 1000. consumeItem is called with
			// no id, before the effect, in every medicine case.
			battleState.consumeItem();
			if(isIdle())
			{
				mainPanel.currentMana += 180;
				if(mainPanel.currentMana > mainPanel.maxMana)
				{
					mainPanel.currentMana = mainPanel.maxMana;
				}
			}
			else
			{
				mainPanel.spirit += 180;
				if(mainPanel.spirit > mainPanel.maxSpirit)
				{
					mainPanel.spirit = mainPanel.maxSpirit;
				}
			}
			break;
		case 33:
			battleState.consumeItem();
			if(isIdle())
			{
				mainPanel.currentMana += 350;
				if(mainPanel.currentMana > mainPanel.maxMana)
				{
					mainPanel.currentMana = mainPanel.maxMana;
				}
			}
			else
			{
				mainPanel.spirit += 350;
				if(mainPanel.spirit > mainPanel.maxSpirit)
				{
					mainPanel.spirit = mainPanel.maxSpirit;
				}
			}
			break;
		case 34:
			battleState.consumeItem();
			if(isIdle())
			{
				mainPanel.currentMana += 500;
				if(mainPanel.currentMana > mainPanel.maxMana)
				{
					mainPanel.currentMana = mainPanel.maxMana;
				}
			}
			else
			{
				mainPanel.spirit += 500;
				if(mainPanel.spirit > mainPanel.maxSpirit)
				{
					mainPanel.spirit = mainPanel.maxSpirit;
				}
			}
			break;
		case 35:
			battleState.consumeItem();
			if(isIdle())
			{
				mainPanel.currentMana += 1000;
				if(mainPanel.currentMana > mainPanel.maxMana)
				{
					mainPanel.currentMana = mainPanel.maxMana;
				}
			}
			else
			{
				mainPanel.spirit += 1000;
				if(mainPanel.spirit > mainPanel.maxSpirit)
				{
					mainPanel.spirit = mainPanel.maxSpirit;
				}
			}
			break;
		case 36:
			battleState.consumeItem();
			if(isIdle())
			{
				mainPanel.currentMana += 1200;
				if(mainPanel.currentMana > mainPanel.maxMana)
				{
					mainPanel.currentMana = mainPanel.maxMana;
				}
			}
			else
			{
				mainPanel.spirit += 1200;
				if(mainPanel.spirit > mainPanel.maxSpirit)
				{
					mainPanel.spirit = mainPanel.maxSpirit;
				}
			}
			break;
		case 37:
			battleState.consumeItem();
			if(isIdle())
			{
				mainPanel.currentMana += 2500;
				if(mainPanel.currentMana > mainPanel.maxMana)
				{
					mainPanel.currentMana = mainPanel.maxMana;
				}
			}
			else
			{
				mainPanel.spirit += 2500;
				if(mainPanel.spirit > mainPanel.maxSpirit)
				{
					mainPanel.spirit = mainPanel.maxSpirit;
				}
			}
			break;
		case 38:
			battleState.consumeItem();
			if(isIdle())
			{
				// Ids 38 to 42 fill the other pair instead: maxIndex capped at maxGuard, or
				// currentIndex capped at index.
				mainPanel.maxIndex += 50;
				if(mainPanel.maxIndex > mainPanel.maxGuard)
				{
					mainPanel.maxIndex = mainPanel.maxGuard;
				}
			}
			else
			{
				mainPanel.currentIndex += 50;
				if(mainPanel.currentIndex > mainPanel.index)
				{
					mainPanel.currentIndex = mainPanel.index;
				}
			}
			break;
		case 39:
			battleState.consumeItem();
			if(isIdle())
			{
				mainPanel.maxIndex += 130;
				if(mainPanel.maxIndex > mainPanel.maxGuard)
				{
					mainPanel.maxIndex = mainPanel.maxGuard;
				}
			}
			else
			{
				mainPanel.currentIndex += 130;
				if(mainPanel.currentIndex > mainPanel.index)
				{
					mainPanel.currentIndex = mainPanel.index;
				}
			}
			break;
		case 40:
			battleState.consumeItem();
			if(isIdle())
			{
				mainPanel.maxIndex += 250;
				if(mainPanel.maxIndex > mainPanel.maxGuard)
				{
					mainPanel.maxIndex = mainPanel.maxGuard;
				}
			}
			else
			{
				mainPanel.currentIndex += 250;
				if(mainPanel.currentIndex > mainPanel.index)
				{
					mainPanel.currentIndex = mainPanel.index;
				}
			}
			break;
		case 41:
			battleState.consumeItem();
			if(isIdle())
			{
				mainPanel.maxIndex += 500;
				if(mainPanel.maxIndex > mainPanel.maxGuard)
				{
					mainPanel.maxIndex = mainPanel.maxGuard;
				}
			}
			else
			{
				mainPanel.currentIndex += 500;
				if(mainPanel.currentIndex > mainPanel.index)
				{
					mainPanel.currentIndex = mainPanel.index;
				}
			}
			break;
		case 42:
			battleState.consumeItem();
			if(isIdle())
			{
				mainPanel.maxIndex += 1000;
				if(mainPanel.maxIndex > mainPanel.maxGuard)
				{
					mainPanel.maxIndex = mainPanel.maxGuard;
				}
			}
			else
			{
				mainPanel.currentIndex += 1000;
				if(mainPanel.currentIndex > mainPanel.index)
				{
					mainPanel.currentIndex = mainPanel.index;
				}
			}
			break;
		case 43:
			battleState.consumeItem();
			if(isIdle())
			{
				// Id 43 restores both pairs by 1500 each, and each pair is clamped separately.
				mainPanel.currentMana += 1500;
				if(mainPanel.currentMana > mainPanel.maxMana)
				{
					mainPanel.currentMana = mainPanel.maxMana;
				}
				mainPanel.maxIndex += 1500;
				if(mainPanel.maxIndex > mainPanel.maxGuard)
				{
					mainPanel.maxIndex = mainPanel.maxGuard;
				}
			}
			else
			{
				mainPanel.spirit += 1500;
				if(mainPanel.spirit > mainPanel.maxSpirit)
				{
					mainPanel.spirit = mainPanel.maxSpirit;
				}
				mainPanel.currentIndex += 1500;
				if(mainPanel.currentIndex > mainPanel.index)
				{
					mainPanel.currentIndex = mainPanel.index;
				}
			}
			break;
		// Default
		default:
			break;
		};
	} // END onPress(int)

	/**
	 * canEnter(int)
	 *
	 * Equips an item of the first hero and applies its bonuses
	 * @param id id of the item in the list
	 * @return true if the item is not handled here
	 */
	@Override
	public final boolean canEnter(int id)
	{
		// Default value
		boolean enterVal = false;
		// Depending on the item
		switch(id)
		{
		case 2:
			// The first argument of equipFirstHero is 0 for the blades (ids 2 to 5), 1 for armour
			// (ids 10 to 13) and 2 for headwear id 22. onConfirm undoes each bonus at case id − 2.
			battleState.equipFirstHero(0, 2);
			mainPanel.spriteX += 70;
			break;
		case 3:
			battleState.equipFirstHero(0, 3);
			mainPanel.spriteX += 155;
			// The maximum is raised without touching maxIndex, so the current value is not topped
			// up by equipping.
			mainPanel.maxGuard += 50;
			break;
		case 4:
			battleState.equipFirstHero(0, 4);
			mainPanel.spriteX += 120;
			break;
		case 5:
			battleState.equipFirstHero(0, 5);
			mainPanel.spriteX += 500;
			mainPanel.maxGuard += 100;
			mainPanel.altEndFrame++;
			break;
		case 10:
			battleState.equipFirstHero(1, 10);
			mainPanel.mana += 20;
			break;
		case 11:
			battleState.equipFirstHero(1, 11);
			mainPanel.mana += 50;
			break;
		case 12:
			battleState.equipFirstHero(1, 12);
			mainPanel.mana += 120;
			mainPanel.maxMana += 50;
			break;
		case 13:
			battleState.equipFirstHero(1, 13);
			mainPanel.mana += 200;
			mainPanel.tileY++;
			mainPanel.maxMana += 150;
			break;
		case 22:
			battleState.equipFirstHero(2, 22);
			mainPanel.spriteX += 50;
			mainPanel.mana += 40;
			break;
		// Default
		default:
			// True means the id is not a first-hero item. Ids 0, 1, 6 to 9, 14 to 21 and 23 and up
			// all fall through here unchanged.
			enterVal = true;
			break;
		};
		// false if the item was handled
		return enterVal;
	} // END canEnter(int)

	/**
	 * canLeave(int)
	 *
	 * Equips an item of the second hero and applies its bonuses
	 * @param id id of the item in the list
	 * @return true if the item is not handled here
	 */
	@Override
	public final boolean canLeave(int id)
	{
		// Default value
		boolean enterVal = false;
		// Depending on the item
		switch(id)
		{
		case 6:
			// The same grouping applies for the second hero: 0 for staffs (ids 6 to 9), 1 for
			// armour (ids 14 to 17) and 2 for headwear id 23. Removal happens in onConfirm cases 4
			// to 15 and 21.
			battleState.equipSecondHero(0, 6);
			mainPanel.spriteY += 55;
			break;
		case 7:
			battleState.equipSecondHero(0, 7);
			mainPanel.spriteY += 100;
			break;
		case 8:
			battleState.equipSecondHero(0, 8);
			mainPanel.spriteY += 120;
			mainPanel.index += 100;
			break;
		case 9:
			battleState.equipSecondHero(0, 9);
			mainPanel.spriteY += 450;
			mainPanel.index += 200;
			mainPanel.tileX++;
			break;
		case 14:
			battleState.equipSecondHero(1, 14);
			mainPanel.endFrame += 15;
			break;
		case 15:
			battleState.equipSecondHero(1, 15);
			mainPanel.endFrame += 40;
			break;
		case 16:
			battleState.equipSecondHero(1, 16);
			// Only maxSpirit rises; spirit stays as it is until a medicine or a level-up fills it.
			mainPanel.maxSpirit += 50;
			mainPanel.endFrame += 100;
			break;
		case 17:
			battleState.equipSecondHero(1, 17);
			mainPanel.endFrame += 180;
			mainPanel.frameIndex++;
			mainPanel.maxSpirit += 150;
			break;
		case 23:
			battleState.equipSecondHero(2, 23);
			mainPanel.endFrame += 30;
			mainPanel.spriteY += 40;
			break;
		// Default
		default:
			// True means the id is not a second-hero item, and no state has been changed.
			enterVal = true;
			break;
		};
		// false if the item was handled
		return enterVal;
	} // END canLeave(int)

} // END ItemCatalog2 class
