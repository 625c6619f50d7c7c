/*
 * Fills a shop-style list with one of three fixed item sets, chosen by the menu mode: eight
 * medicines, stones and charms, six basic medicines, or sixteen weapons, armour and helmets. Each
 * loader passes setItems a name array and a price array of equal length. It then gives itemList
 * the names, a description array and an integer array, all in that same order.
 */
package unnamed;

public final class ItemCatalog extends MenuScreen2 {
    
    public ItemCatalog(GameScreen canvas, int mode) {
        super(canvas, mode);
    }
    
    @Override
    public final void loadModeOne() {
        // Each price here matches the 价格 value in the description at the same index, for example
        // 800 for the first item, so the two must be changed together.
        setItems(new String[]{"行军散", "灵归散", "窃仙草", "仙人酒", "飞火石", "八卦石", "无双戒", "磐纹玉"}, new int[]{800, 1000, 1200, 1800, 3000, 3000, 5000, 5000});
        // Descriptions use '/' to separate lines and end with '*', following the same layout in
        // every mode.
        String[] array = new String[]{"<行军散>/军中常用的疗伤药粉。/生命值+1000/价格：800/[药品]*", "<灵归散>/解除状态并能强气血。/生命值+1200/解除负面状态。/价格：1000/[药品]*", "<窃仙草>/吸收天地灵气的药草。/真气值+500/价格：1200/[药品]*", "<仙人酒>/对精神极具裨益的酒。/真气值+1000/价格：1800/[药品]*", "<飞火石>/行如疾风，侵如讯火。/价格：3000/[灵石]*", "<八卦石>/纹生八卦，定神凝气。/价格：3000/[灵石]*", "<无双戒>/技艺无双，持戒独百。/力量+2/真气上限+200/价格：5000/[法器]*", "<磐紋玉>/嶷然对峙，坚若磐石。/体质+2/生命上限+300/价格：5000/[法器]*"};
        // The third array must have one entry per item, eight here, in the same order as the
        // names.
        this.itemList.setEntries(itemNames, array, new int[]{35, 36, 41, 42, 28, 29, 24, 26});
    }

    @Override
    public final void loadModeTwo() {
        setItems(new String[]{"草药", "生辰草", "龙角散", "酒", "丹砂", "人参"}, new int[]{200, 300, 500, 240, 450, 600});
        String[] array = new String[]{"<草药>/山野随处可见的草药。/生命值+180/价格：200/[药品]*", "<生辰草>/服之起死回生的仙草。/生命值+350/价格：300/[药品]*", "<龙角散>/混杂了各种珍贵药草。/生命值+500/价格：500/[药品]*", "<酒>/民间所酿的寻常烈酒。/真气值+50/价格：240/[药品]*", "<丹砂>/炼丹所需的重要材料。/真气值+130/价格：450/[药品]*", "<人参>/十分罕见的成形人参。/真气值+250/价格：600/[药品]*"};
        this.itemList.setEntries(itemNames, array, new int[]{32, 33, 34, 38, 39, 40});
    }

    @Override
    public final void loadModeThree() {
        setItems(new String[]{"凤仪刀", "唐陌刀", "百辟刀", "铁杖", "盈月杖", "七圣杖", "玄甲", "明光甲", "细鳞甲", "皂绢甲", "金缕衣", "白蛟甲", "战龙盔", "镇岳盔", "定天盔", "风驰盔"}, new int[]{800, 1500, 3000, 500, 1200, 3000, 800, 1500, 5000, 500, 1300, 4800, 2500, 2500, 3000, 3000});
        String[] array = new String[]{"<凤仪刀>/唐军中仪仗用的长刀。/攻击+70/价格：800/[武器]/[王辅熙专用] *", "<唐陌刀>/实战时用的锋利大刀。/攻击+120/价格：1500/[武器]/[王辅熙专用]*", "<百辟刀>/百炼而成的辟邪宝刀。/攻击+155/真气上限+50/价格：3000/[武器]/[王辅熙专用]*", "<铁杖>/铁制的法杖。/攻击+55/价格：500/[武器]/[小鹤专用]*", "<盈月杖>/杖头浑圆如月的法杖。/攻击+100/价格：1200/[武器]/[小鹤专用]*", "<七圣杖>/装饰七种法器的法杖。/攻击+120/真气上限+100/价格：3000/[武器]/[小鹤专用]*", "<玄甲>/唐朝军队常备的铁甲。/防御+20/价格：800/[防具]/[王辅熙专用]*", "<明光甲>/明光铁铠，所向无前。/防御+50/价格：1500/[防具]/[王辅熙专用]*", "<细鳞甲>/铁片编织的全身软铠。/防御+120/生命上限+50/价格：5000/[防具]/[王辅熙专用]*", "<皂绢甲>/厚硬绢布织成的轻甲。/防御+15/价格：500/[防具]/[小鹤专用]*", "<金缕衣>/铜丝编织成的护身甲。/防御+40/价格：1300/[防具]/[小鹤专用]*", "<白蛟甲>/蛟皮缝制的全身皮甲。/防御+100/生命上限+50/价格：4800/[防具]/[小鹤专用]*", "<战龙盔>/龙战于野，玄黄九州。/攻击+50/价格：2500/[头饰]*", "<镇岳盔>/镇岳尚方，四夷臣服。/防御+25/价格：2500/[头饰]*", "<定天盔>/以武定天，心唯将功。/生命上限+300/价格：3000/[头饰]*", "<风驰盔>/万里风驰，六军电扫。/敏捷+1/价格：3000/[头饰]*"};
        // The sixteen entries follow the name order: three blades, three staffs, six sets of
        // armour, then four helmets.
        this.itemList.setEntries(itemNames, array, new int[]{2, 4, 3, 6, 7, 8, 10, 11, 12, 14, 15, 16, 18, 19, 20, 21});
    }
}
