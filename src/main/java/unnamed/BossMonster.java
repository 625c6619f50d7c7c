/*
 * Supplies a BattleScreen with fixed coordinate, id and text tables through its init and position
 * hooks, builds the monster line-up for each campaign stage, and plays one ultimate animation.
 * createFighters works out how many fighters to make and which ids they get, from the stage or
 * from its argument, and then spawnFighters fills the fighters array with MonsterSpawner objects.
 * startUltimate loads a background image and two EffectSprites. drawUltimate advances the
 * background and both sprites once per call, and ultimateDone reads where the main sprite has got
 * to. Every stage check reads game.campaign again each time it runs, so results follow the current
 * stage rather than one saved earlier.
 */
package unnamed;

import java.io.IOException;

/**
 * The battle screen's tables and hooks. The ultimate ends once the sprite in transitionNextA has
 * slid off to the left (ultimateDone); reviveUltimateDone always returns false.
 */
public final class BossMonster extends BattleScreen
{

    public BossMonster(GameScreen game, GameUi gameState, int rollIndex)
    {
        // The assignments below run after the BattleScreen constructor, so they replace any value
        // it gave expThreshold, and the background scroll starts at offset 0.
        super(game, gameState, rollIndex);
        scrollOffset = 0;
        expThreshold = 30;
    }

    /**
     * With flag true, slot i gets ai[i] and the number i + 1, so ai needs at least fighters.length
     * entries; createFighters passes true only for stages 16 and 18, where ai and fighters both
     * have three entries. With flag false each slot takes a random entry of ai. Math.abs of
     * nextInt() % ai.length always lands in 0 to ai.length - 1: for example -7 % 3 is -1, which
     * gives index 1.
     */
    private void spawnFighters(int ai[], boolean flag)
    {
        if (flag)
        {
            for (int i = 0; i < fighters.length; i++)
            {
                fighters[i] = new MonsterSpawner(this, ai[i], i + 1);
            }

        } else
        {
            if (fighters.length != 2)
            {
                for (int j = 0; j < fighters.length; j++)
                {
                    fighters[j] = new MonsterSpawner(this, ai[Math.abs(game.random.nextInt() % ai.length)], j + 1);
                }

            } else
            {
                // A pair is numbered 2 and 3 instead of 1 and 2. For stages 21 and 27, ai has a
                // single entry, so the random index is always 0 and both slots get ai[0].
                fighters[0] = new MonsterSpawner(this, ai[Math.abs(game.random.nextInt() % ai.length)], 2);
                fighters[1] = new MonsterSpawner(this, ai[Math.abs(game.random.nextInt() % ai.length)], 3);
            }
        }
    }

    @Override
    public final void initHeroA()
    {
        setSideOneNames(new int[] {
            152, 152, 0, 152, 152, 146, 152, 144, 108
        }, new int[] {
            100, 100, 0, 99, 100, 100, 100, 100, 87
        }, "王辅熙");
    }

    @Override
    public final void drawUltimate(com.app.platform.ui.Graphics graphics)
    {
        // scrolling background strips
        int i = 0;
        for (i = 0; i < 16; i++)
        {
            graphics.drawImage(image, -16 + i * 16 + scrollOffset, -170, 20);
            graphics.drawImage(image, -16 + i * 16 + scrollOffset, 50, 20);
        }

        // After the loop i is 16, so the test below reduces to scrollOffset >= 16. The offset goes
        // from 0 to 8, then to 16, where it is reset straight away, so the strips are drawn at
        // offset 0 and offset 8 on alternate frames.
        scrollOffset += 8;
        if (-16 + i * 16 + scrollOffset >= 256)
        {
            scrollOffset = 0;
        }
        // Entry phase: 26 px per frame while left of 115. From the start at -176 that is 12 moves,
        // ending at 136. After that setState(1) is called on every frame while delay stays 0.
        if (transitionNextA.posX < 115 && transitionNextA.delay == 0)
        {
            transitionNextA.move(26, 0);
        } else
        if (transitionNextA.delay == 0)
        {
            transitionNextA.setState(1);
        }
        // Only counts 1 to 3 are drawn, and createFighters never makes more. Later calls draw on top,
        // so fighters[0] overlaps fighters[1] and fighters[2] overlaps both.
        if (fighters.length == 1)
        {
            fighters[0].draw(graphics);
        } else
        if (fighters.length == 2)
        {
            fighters[1].draw(graphics);
            fighters[0].draw(graphics);
        } else
        if (fighters.length == 3)
        {
            fighters[1].draw(graphics);
            fighters[0].draw(graphics);
            fighters[2].draw(graphics);
        }
        // The sprite starts at 168 and moves 28 px left each frame, so after 10 frames it is at
        // -112. On the next frame it is reset to 140 and moved to 112 in the same call. From then
        // on it cycles through 112, 84, ... down to -112 and back to 112.
        if (transitionNextB.posX < -100)
        {
            transitionNextB.setPosition(140, 67);
        }
        // This sprite moves and animates on every frame whatever state transitionNextA is in; only
        // transitionNextA's position decides when ultimateDone turns true.
        transitionNextB.move(-28, 0);
        transitionNextB.update();
        transitionNextB.draw(graphics);
        // Once the animation reaches frame 27 it stops advancing and the sprite slides left 30 px
        // per frame. From 136 it takes 11 frames to pass -180 (136 - 330 = -194), which is when
        // ultimateDone turns true.
        if (transitionNextA.frame != 27)
        {
            transitionNextA.update();
        } else
        {
            transitionNextA.move(-30, 0);
        }
        transitionNextA.draw(graphics);
    }

    @Override
    public final boolean ultimateDone()
    {
        // drawUltimate moves transitionNextA right by 26 and left by 30, and the left moves start
        // only at frame 27. Its start at -176 is not below -180, so this stays false through the
        // whole entry phase and the hold.
        return transitionNextA.posX < -180;
    }

    @Override
    public final boolean reviveUltimateDone()
    {
        return false;
    }

    @Override
    public final void initItemLabels()
    {
        setItemLabels(new String[] {
            "眩晕", "封印", "中毒", "领悟<弧月斩>", "领悟<天冰刃>", "领悟<诛仙雷>", "领悟<爆炎龙>", "领悟<绝天流>", "领悟<荒龙舞>"
        });
    }

    @Override
    public final void initLevelCosts()
    {
        setIconIds(new int[] {
            5, 13, 23
        });
    }

    @Override
    public final void initShop()
    {
        // Names, descriptions, prices and ids are parallel by index; each description repeats its
        // name and price. The ids 44 to 50 are the same as those passed to setSkillIds in
        // initItemIds.
        setItemList(new String[] {
            "太虚丹", "玉刚酒", "烈火酒", "破甲丹", "寸心丹", "飞云丹", "无依丹"
        }, new String[] {
            "<太虚丹>/极其罕有的疗伤圣药。/全体生命+50%/全体真气+50%/价格：3000/[秘制仙丹]*", "<玉刚酒>/使肉身坚硬如铁的酒。/3回合内全体防御+50%/价格：3000/[秘制仙丹]*", "<烈火酒>/使全身气力倍增的酒。/3回合内全体攻击+50%/价格：3000/[秘制仙丹]*", "<破甲丹>/服用后力可穿石的药。/3回合内全体暴击率+50%/价格：3000/[秘制仙丹]*", "<寸心丹>/服用后感官敏锐的药。/3回合内全体闪避率+50%/价格：3000/[秘制仙丹]*", "<飞云丹>/服用后健步如飞的药。/3回合内全体速度+50%/价格：3000/[秘制仙丹]*", "<无依丹>/服后百邪不侵的金丹。/3回合内全体异常状态免疫。/价格：3000/[秘制仙丹]*"
        }, new int[] {
            3000, 3000, 3000, 3000, 3000, 3000, 3000
        }, new int[] {
            44, 45, 46, 47, 48, 49, 50
        });
    }

    @Override
    public final void finishSetup()
    {
        // Six arrays of 14 entries each. The first two have a value at every index, while the last
        // four hold -1 at indices 8, 9, 11, 12 and 13, the same layout the position tables in this
        // class use.
        setFighterTables(new int[] {
            69, 68, 89, 58, 54, 80, 68, 69, 71, 71, 67, 89, 90, 76
        }, new int[] {
            66, 80, 96, 78, 69, 73, 72, 66, 77, 68, 88, 51, 102, 73
        }, new int[] {
            47, 45, 71, 43, 46, 64, 60, 47, -1, -1, 48, -1, -1, -1
        }, new int[] {
            38, 54, 67, 45, 43, 40, 45, 39, -1, -1, 57, -1, -1, -1
        }, new int[] {
            47, 46, 73, 43, 46, 64, 60, 47, -1, -1, 48, -1, -1, -1
        }, new int[] {
            103, 118, 131, 107, 107, 105, 110, 104, -1, -1, 125, -1, -1, -1
        });
    }

    /**
     * Only at stage 24 does the story go on after a defeat.
     */
    @Override
    public final boolean survivesDefeat()
    {
        return game.campaign.getStage() == 24;
    }

    @Override
    public final boolean isInvulnerable()
    {
        // Stage 0 is the only stage reported as invulnerable.
        return game.campaign.getStage() == 0;
    }

    @Override
    public final int role1AttackPosition(int slot, int index, int axis)
    {
        // The arguments go to pickFighterBase in the order slot, axis, index, while the
        // pickFighterOffset calls further down take index before axis; keep that order when
        // copying a table between the two.
        return pickFighterBase(slot, axis, index, new int[] {
            101, 95, 108, 95, 83, 94, 91, 104, 98, 103, 94, 96, 101, 91
        }, new int[] {
            129, 128, 125, 135, 127, 132, 129, 128, 128, 128, 126, 126, 140, 129
        }, new int[] {
            77, 72, 91, 78, 79, 78, 82, 81, -1, -1, 75, -1, -1
        }, new int[] {
            102, 102, 93, 104, 100, 100, 101, 100, -1, -1, 96, -1, -1, -1
        }, new int[] {
            80, 73, 91, 78, 79, 78, 82, 81, -1, -1, 75, -1, -1
        }, new int[] {
            166, 166, 157, 168, 164, 164, 166, 164, -1, -1, 164, -1, -1, -1
        });
    }

    @Override
    public final void initHeroB()
    {
        setSideTwoNames(new int[] {
            148, 148, 135, 145, 148, 150, 138, 145, 148, 95
        }, new int[] {
            164, 164, 164, 164, 164, 163, 164, 166, 164, 151
        }, "小鹤");
    }

    @Override
    public final int role1Skill1EffectPosition(int slot, int index, int axis)
    {
        return pickFighterBase(slot, axis, index, new int[] {
            89, 91, 104, 81, 71, 82, 86, 90, 85, 89, 86, 90, 105, 89
        }, new int[] {
            127, 128, 122, 134, 127, 131, 129, 127, 127, 127, 126, 127, 140, 129
        }, new int[] {
            66, 67, 85, 65, 70, 66, 81, 67, -1, -1, 67, -1, -1, -1
        }, new int[] {
            100, 102, 93, 101, 100, 99, 101, 100, -1, -1, 95, -1, -1, -1
        }, new int[] {
            66, 67, 86, 65, 70, 66, 81, 67, -1, -1, 67, -1, -1, -1
        }, new int[] {
            164, 166, 157, 164, 164, 162, 166, 164, -1, -1, 164, -1, -1, -1
        });
    }

    @Override
    public final void initGuardPositions()
    {
        setOffsets(136, 35, 126, 35, 141, 36, 162, 45);
    }

    @Override
    public final void selectScene(int i)
    {
        // Any argument not listed, negative values included, loads "sz".
        switch (i)
        {
        default:
            loadFightImage("sz");
            break;

        case 2: // '\002'
        case 4: // '\004'
        case 141: 
            loadFightImage("sn");
            break;

        case 5: // '\005'
            loadFightImage("dx");
            break;

        case 12: // '\f'
        case 16: // '\020'
            loadFightImage("cld");
            break;
        }
    }

    @Override
    public final int role1Skill2Position(int slot, int index, int axis)
    {
        return pickFighterBase(slot, axis, index, new int[] {
            94, 95, 107, 89, 84, 92, 90, 97, 96, 103, 91, 100, 106, 95
        }, new int[] {
            129, 128, 123, 135, 127, 132, 129, 127, 127, 127, 126, 126, 140, 129
        }, new int[] {
            74, 72, 89, 73, 75, 76, 81, 75, -1, -1, 72, -1, -1, -1
        }, new int[] {
            102, 102, 94, 102, 100, 100, 101, 100, -1, -1, 95, -1, -1, -1
        }, new int[] {
            74, 72, 89, 73, 75, 76, 81, 75, -1, -1, 72, -1, -1, -1
        }, new int[] {
            166, 166, 158, 165, 164, 164, 166, 164, -1, -1, 163, -1, -1, -1
        });
    }

    @Override
    public final void initMeleeTargetsB()
    {
        setItemTables(new int[] {
            49, 49, 55, 44, 35, 39, 37, 47, 47, 49, 47, 48, 58, 47
        }, new int[] {
            128, 129, 122, 134, 127, 130, 129, 127, 128, 127, 127, 128, 140, 129
        }, new int[] {
            26, 26, 37, 25, 28, 23, 28, 26, -1, -1, 28, -1, -1, -1
        }, new int[] {
            101, 103, 93, 103, 100, 98, 100, 100, -1, -1, 95, -1, -1, -1
        }, new int[] {
            26, 26, 37, 25, 28, 23, 28, 26, -1, -1, 28, -1, -1, -1
        }, new int[] {
            165, 167, 157, 165, 164, 162, 165, 164, -1, -1, 163, -1, -1, -1
        });
    }

    @Override
    public final void createFighters(int i)
    {
        // j is the fighter count. flag chooses between fixed slot-by-slot ids (true) and random
        // picks (false); by the end only stages 16 and 18 leave it true.
        int j = 3;
        boolean flag = true;
        // k is a random count from 1 to 3. It is drawn on every call but used only by the
        // non-fixed branch below.
        int k = Math.abs(game.random.nextInt() % 3) + 1;
        // The fourteen stages listed here have fixed line-ups and go to the else branch. For every
        // other stage the argument i chooses the id set and the fighter count is random.
        if (game.campaign.getStage() != 3 && game.campaign.getStage() != 5 && game.campaign.getStage() != 6 && game.campaign.getStage() != 9 && game.campaign.getStage() != 14 && game.campaign.getStage() != 16 && game.campaign.getStage() != 18 && game.campaign.getStage() != 21 && game.campaign.getStage() != 24 && game.campaign.getStage() != 27 && game.campaign.getStage() != 29 && game.campaign.getStage() != 31 && game.campaign.getStage() != 33 && game.campaign.getStage() != 34)
        {
            // Each case below fills all three ids, so a random pick draws from three options that
            // may repeat.
            skillIds2 = new int[3];
            switch (i)
            {
            case 5:
                lastDamage = 90;
                skillIds2[0] = 10;
                skillIds2[1] = 0;
                skillIds2[2] = 2;
                flag = false;
                j = k;
                break;

            case 16:
                // For argument 16, lastDamage depends on the stage: for example stage 26 or later
                // gives 130 and stage 25 gives 50.
                if (game.campaign.getStage() >= 26)
                {
                    lastDamage = 130;
                } else
                {
                    lastDamage = 50;
                }
                skillIds2[0] = 7;
                skillIds2[1] = 3;
                skillIds2[2] = 4;
                flag = false;
                j = k;
                break;

            default:
                lastDamage = 90;
                skillIds2[0] = 10;
                skillIds2[1] = 1;
                skillIds2[2] = 5;
                flag = false;
                j = k;
                break;
            }
        } else
        {
            // stages with a fixed spawn line-up
            escapeBlocked = true;
            // The first switch sets the array size and the fighter count, and the second writes
            // the ids. Both switch on the same stage, so each case in one has to match a case in
            // the other or skillIds2 could be too short.
            switch (game.campaign.getStage())
            {
            case 3:
            case 5:
            case 6:
            case 9:
            case 14:
            case 24:
            case 29:
            case 31:
            case 33:
            case 34:
                skillIds2 = new int[1];
                j = 1;
                break;

            case 16:
            case 18:
                skillIds2 = new int[3];
                break;

            case 21:
            case 27:
                skillIds2 = new int[1];
                // Two fighters share a one-entry id array, so spawnFighters gives both slots the
                // same id, numbered 2 and 3.
                j = 2;
                break;

            default:
                j = k;
                break;
            }
            // Only stages 9, 33 and 14 set lastDamage here. The other fixed stages keep its
            // earlier value.
            switch (game.campaign.getStage())
            {
            case 3:
                skillIds2[0] = 0;
                flag = false;
                break;

            case 5:
            case 6:
                skillIds2[0] = 6;
                flag = false;
                break;

            case 9:
                lastDamage = 110;
                skillIds2[0] = 9;
                flag = false;
                break;

            case 33:
                lastDamage = 500;
                skillIds2[0] = 9;
                flag = false;
                break;

            case 14:
                lastDamage = 35;
                skillIds2[0] = 4;
                flag = false;
                break;

            case 16:
                // flag stays true, so the fighters get ids 7, 1 and 1 in slots numbered 1, 2 and
                // 3.
                skillIds2[0] = 7;
                skillIds2[1] = 1;
                skillIds2[2] = 1;
                break;

            case 18:
                skillIds2[0] = 13;
                skillIds2[1] = 1;
                skillIds2[2] = 1;
                break;

            case 21:
                skillIds2[0] = 1;
                flag = false;
                break;

            case 24:
                skillIds2[0] = 8;
                flag = false;
                break;

            case 27:
                skillIds2[0] = 6;
                flag = false;
                break;

            case 29:
                skillIds2[0] = 8;
                flag = false;
                break;

            case 31:
                skillIds2[0] = 11;
                flag = false;
                break;

            case 34:
                skillIds2[0] = 12;
                flag = false;
                break;

            default:
                flag = false;
                break;
            }
        }
        // Must be allocated before spawnFighters, which sizes its loops by fighters.length.
        fighters = new MonsterSpawner[j];
        spawnFighters(skillIds2, flag);
    }

    @Override
    public final int role1Skill2EffectPosition(int slot, int index, int axis)
    {
        return pickFighterBase(slot, axis, index, new int[] {
            44, 45, 57, 39, 34, 42, 40, 47, 46, 53, 41, 50, 56, 45
        }, new int[] {
            132, 131, 126, 138, 130, 135, 132, 130, 130, 130, 129, 129, 143, 132
        }, new int[] {
            24, 22, 39, 23, 25, 26, 31, 25, -1, -1, 22, -1, -1, -1
        }, new int[] {
            105, 105, 97, 105, 103, 103, 104, 103, -1, -1, 98, -1, -1, -1
        }, new int[] {
            24, 22, 39, 23, 25, 26, 31, 25, -1, -1, 22, -1, -1, -1
        }, new int[] {
            169, 169, 161, 168, 167, 167, 169, 167, -1, -1, 166, -1, -1, -1
        });
    }

    @Override
    public final void initMeleeTargets()
    {
        setHitTables(new int[] {
            51, 52, 51, 40, 37, 44, 35, 47, 48, 50, 50, 45, 58, 46
        }, new int[] {
            125, 129, 126, 135, 128, 132, 130, 127, 128, 128, 128, 127, 135, 130
        }, new int[] {
            29, 29, 36, 24, 27, 28, 26, 26, -1, -1, 31, -1, -1, -1
        }, new int[] {
            98, 103, 96, 102, 98, 94, 102, 101, -1, -1, 97, -1, -1, -1
        }, new int[] {
            29, 29, 37, 24, 27, 28, 26, 25, -1, -1, 31, -1, -1, -1
        }, new int[] {
            160, 167, 160, 164, 162, 164, 167, 165, -1, -1, 165, -1, -1, -1
        });
    }

    @Override
    public final int role2Skill1EffectPosition(int slot, int index, int axis)
    {
        return pickFighterBase(slot, axis, index, new int[] {
            49, 50, 57, 41, 39, 49, 35, 50, 53, 51, 47, 47, 48, 45
        }, new int[] {
            81, 89, 101, 94, 77, 81, 85, 84, 86, 81, 96, 64, 80, 85
        }, new int[] {
            27, 29, 39, 24, 29, 33, 27, 29, -1, -1, 28, -1, -1, -1
        }, new int[] {
            54, 60, 68, 64, 54, 49, 55, 58, -1, -1, 65, -1, -1, -1
        }, new int[] {
            27, 29, 39, 24, 29, 33, 27, 27, -1, -1, 28, -1, -1, -1
        }, new int[] {
            118, 124, 132, 126, 118, 113, 120, 122, -1, -1, 133, -1, -1, -1
        });
    }

    @Override
    public final void initCastTargets()
    {
        setHitTablesB(new int[] {
            46, 49, 51, 37, 36, 36, 34, 47, 48, 48, 43, 49, 55, 47
        }, new int[] {
            127, 128, 125, 135, 128, 132, 129, 127, 128, 128, 128, 127, 140, 129
        }, new int[] {
            24, 26, 33, 24, 27, 24, 27, 25, -1, -1, 28, -1, -1, -1
        }, new int[] {
            98, 102, 93, 102, 100, 100, 101, 100, -1, -1, 96, -1, -1, -1
        }, new int[] {
            24, 26, 33, 24, 27, 24, 26, 25, -1, -1, 28, -1, -1, -1
        }, new int[] {
            164, 166, 157, 164, 164, 164, 167, 164, -1, -1, 164, -1, -1, -1
        });
    }

    @Override
    public final void initBattleMusic(int i)
    {
        // The groups here (2, 7, 13 and 8 to 11) are separate from the scene groups in
        // selectScene, so the same argument can choose a scene and a track from different groups.
        switch (i)
        {
        case 2:
        case 7:
        case 13:
            playBattleMusic("jz");
            break;

        case 8:
        case 9:
        case 10:
        case 11:
            playBattleMusic("slzd");
            break;

        default:
            playBattleMusic("dxzd");
            break;
        }
    }

    @Override
    public final int role2Skill2EffectPosition(int slot, int index, int axis)
    {
        return pickFighterBase(slot, axis, index, new int[] {
            49, 50, 55, 43, 36, 40, 35, 49, 49, 49, 46, 43, 47, 46
        }, new int[] {
            103, 111, 118, 120, 110, 117, 108, 110, 114, 110, 114, 98, 110, 108
        }, new int[] {
            26, 28, 38, 28, 26, 25, 25, 27, -1, -1, 25, -1, -1, -1
        }, new int[] {
            76, 85, 87, 89, 81, 85, 78, 82, -1, -1, 82, -1, -1, -1
        }, new int[] {
            26, 28, 38, 28, 26, 23, 25, 26, -1, -1, 25, -1, -1, -1
        }, new int[] {
            140, 149, 151, 152, 145, 149, 144, 145, -1, -1, 150, -1, -1, -1
        });
    }

    @Override
    public final void initHeroAFrames()
    {
        setGuardTables(new int[] {
            5, 11
        }, new int[] {
            17, 18, 26, 34
        }, new int[] {
            4, 17
        }, new int[] {
            3, 5, 4
        }, new int[] {
            14, 32, 16, 14
        });
    }

    @Override
    public final int role2AttackEffectPosition(int slot, int index, int axis)
    {
        return pickFighterBase(slot, axis, index, new int[] {
            49, 52, 57, 42, 35, 40, 37, 51, 46, 48, 48, 50, 60, 48
        }, new int[] {
            129, 129, 124, 136, 130, 133, 131, 129, 129, 129, 129, 129, 142, 129
        }, new int[] {
            27, 30, 40, 26, 28, 23, 28, 27, -1, -1, 31, -1, -1, -1
        }, new int[] {
            102, 103, 94, 104, 100, 98, 102, 103, -1, -1, 98, -1, -1, -1
        }, new int[] {
            27, 30, 41, 26, 28, 23, 28, 26, -1, -1, 31, -1, -1, -1
        }, new int[] {
            167, 167, 158, 166, 164, 163, 167, 167, -1, -1, 166, -1, -1, -1
        });
    }

    @Override
    public final void initCastTargetsB()
    {
        setSkillTables(new int[] {
            48, 49, 57, 40, 35, 43, 34, 49, 46, 50, 44, 48, 55, 47
        }, new int[] {
            130, 129, 128, 138, 127, 133, 132, 130, 129, 129, 129, 130, 141, 129
        }, new int[] {
            28, 27, 39, 27, 26, 30, 27, 27, -1, -1, 27, -1, -1, -1
        }, new int[] {
            103, 103, 96, 108, 101, 105, 101, 103, -1, -1, 98, -1, -1, -1
        }, new int[] {
            28, 27, 39, 27, 26, 30, 27, 26, -1, -1, 27, -1, -1, -1
        }, new int[] {
            167, 167, 160, 170, 166, 169, 166, 167, -1, -1, 166, -1, -1, -1
        });
    }

    @Override
    public final int monsterSpritePosition(int slot, int index, int axis)
    {
        // Only the two leading arrays are filled at every index; the other four hold -1 at indices
        // 8, 9, 11, 12 and 13.
        return pickFighterOffset(slot, index, axis, new int[] {
            68, 51, 51, 61, 35, 44, 36, 52, 64, 57, 39, 40, 58, 59
        }, new int[] {
            127, 128, 122, 135, 127, 132, 129, 127, 127, 127, 126, 128, 140, 129
        }, new int[] {
            46, 28, 33, 45, 26, 28, 27, 30, -1, -1, 20, -1, -1, -1
        }, new int[] {
            100, 102, 93, 101, 100, 100, 101, 102, -1, -1, 95, -1, -1, -1
        }, new int[] {
            46, 29, 33, 45, 26, 28, 27, 30, -1, -1, 20, -1, -1, -1
        }, new int[] {
            164, 166, 157, 164, 164, 164, 166, 164, -1, -1, 163, -1, -1, -1
        });
    }

    /**
     * Valid for i from 0 to 7; anything else throws ArrayIndexOutOfBoundsException. Entries 0 to 3
     * take their cost from skillCostA(1..4) and entries 4 to 7 from skillCostB(1..4). All
     * eight strings are built on every call.
     */
    @Override
    public final String skillDescription(int i)
    {
        return (new String[] {
            (new StringBuffer("真气消耗：")).append(skillCostA(1)).append("；单体攻击；以疾风迅火之势快速挥刀，以强力的刀气重创敌人。").toString(),
            (new StringBuffer("真气消耗：")).append(skillCostA(2)).append("；单体攻击；迅速接近敌人，在敌人猝不可防之时挥刀重斩。").toString(),
            (new StringBuffer("真气消耗：")).append(skillCostA(3)).append("；群体攻击；发出凌冽的寒气使敌人受到冰刃攻击。").toString(),
            (new StringBuffer("真气消耗：")).append(skillCostA(4)).append("；群体攻击；驱动风雷五行之术，召唤天地怒雷殛灭一切敌人。").toString(),
            (new StringBuffer("真气消耗：")).append(skillCostB(1)).append("；单体攻击；心念五行天雷之咒，唤出天雷攻击敌人。").toString(),
            (new StringBuffer("真气消耗：")).append(skillCostB(2)).append("；单体攻击；心念五行火焰之咒，召唤地火灼烧敌人。").toString(),
            (new StringBuffer("真气消耗：")).append(skillCostB(3)).append("；群体攻击；心念五行水流之咒，召唤浪潮冲击敌人。").toString(),
            (new StringBuffer("真气消耗：")).append(skillCostB(4)).append("；群体攻击；心念五行狂风之咒，召唤龙卷之威，席卷地面一切生灵。").toString()
        })[i];
    }

    @Override
    public final void initHeroBFrames()
    {
        setItemMenuTables(new int[] {
            12, 20, 15, 15, 14
        }, new int[] {
            9, 14, 15, 14, 15
        }, new int[] {
            15, 23, 15, 19, 23
        }, new int[] {
            4
        }, new int[] {
            4
        });
    }

    @Override
    public final int monsterPosition(int slot, int index, int axis)
    {
        return pickFighterOffset(slot, index, axis, new int[] {
            31, 35, 39, 29, 22, 31, 20, 34, 33, 28, 30, 31, 40, 36
        }, new int[] {
            39, 55, 73, 57, 46, 41, 40, 45, 43, 33, 67, 18, 33, 44
        }, new int[] {
            10, 13, 21, 13, 13, 15, 6, 12, -1, -1, 19, -1, -1, -1
        }, new int[] {
            12, 29, 44, 23, 19, 9, 11, 20, -1, -1, 36, -1, -1, -1
        }, new int[] {
            10, 13, 21, 13, 13, 15, 6, 12, -1, -1, 19, -1, -1, -1
        }, new int[] {
            77, 93, 108, 86, 83, 73, 76, 82, -1, -1, 104, -1, -1, -1
        });
    }

    @Override
    public final String dropName(int i)
    {
        String s;
        // Argument 5 and the default case pass the same four names. Arguments 8 to 11 add two
        // more, and 16 uses seven names that include the shop item "太虚丹". pickRandom picks from
        // whichever list is passed.
        switch (i)
        {
        case 5:
            s = pickRandom(new String[] {
                "生辰草", "草药", "酒", "丹砂"
            });
            break;

        case 8:
        case 9:
        case 10:
        case 11:
            s = pickRandom(new String[] {
                "生辰草", "草药", "酒", "丹砂", "人参", "龙角散"
            });
            break;

        case 16:
            s = pickRandom(new String[] {
                "太虚丹", "龙角散", "窃仙草", "生辰草", "草药", "酒", "丹砂"
            });
            break;

        default:
            s = pickRandom(new String[] {
                "生辰草", "草药", "酒", "丹砂"
            });
            break;
        }
        return s;
    }

    @Override
    public final void initSkillPositions()
    {
        setRoleBAnchors(138, 94, 128, 94, 143, 98, 162, 99);
    }

    @Override
    public final int monsterCenter(int slot, int index, int axis)
    {
        return pickFighterOffset(slot, index, axis, new int[] {
            51, 45, 56, 40, 34, 42, 36, 48, 46, 48, 41, 41, 54, 46
        }, new int[] {
            136, 134, 131, 141, 137, 142, 131, 133, 133, 137, 132, 132, 144, 135
        }, new int[] {
            29, 27, 38, 25, 25, 26, 27, 26, -1, -1, 21, -1, -1, -1
        }, new int[] {
            109, 108, 99, 111, 110, 110, 107, 106, -1, -1, 101, -1, -1, -1
        }, new int[] {
            29, 27, 38, 25, 25, 26, 27, 25, -1, -1, 21, -1, -1, -1
        }, new int[] {
            173, 172, 163, 174, 174, 174, 172, 170, -1, -1, 169, -1, -1, -1
        });
    }

    @Override
    public final void initEffectPositions()
    {
        setItemEffectPosition(143, 107, 141, 166, 17);
    }

    @Override
    public final void loadExtraImages()
    {
        setFlashIds(146, 73, 147, 137, 15, 15, 1, 14);
    }

    @Override
    public final void initHudPositions()
    {
        setHudRect(128, 34, 128, 93);
    }

    @Override
    public final void initItemIds()
    {
        // These are the same seven ids that initShop gives its items, in the same order, so index
        // n here matches shop item n.
        setSkillIds(new int[] {
            44, 45, 46, 47, 48, 49, 50
        });
    }

    @Override
    public final void initCounterIds()
    {
        // Together with setExitIds (38 to 42) and the shop ids (44 to 50), this list covers every
        // value from 32 to 50 exactly once across the three lists, with 43 placed fifth here.
        setCounterIds(new int[] {
            32, 33, 34, 36, 43, 35, 37
        });
    }

    @Override
    public final void initEscapeIds()
    {
        setExitIds(new int[] {
            38, 39, 40, 41, 42
        });
    }

    @Override
    public final void initHitValues()
    {
        // Twelve values, given in two rows of ten and two.
        setTickValues(new int[] {
            180, 50, 350, 130, 500, 250, 1500, 1200, 1000, 2500, 
            500, 1000
        });
    }

    @Override
    public final void initSpecialIds()
    {
        setPauseIds(new int[] {
            1
        });
    }

    @Override
    public final void initResultTexts()
    {
        setResultTexts(new String[] {
            "霸气惊天，威武夺人", "突火成炎，炽焰照天", "<火药机>"
        });
    }

    /**
     * Loads the background and both sprites. transitionNextA starts off-screen left at -176 for
     * the entry slide. transitionNextB starts at 168 and drifts left, wrapping in drawUltimate.
     */
    @Override
    public final void startUltimate()
    {
        try
        {
            // On IOException only the stack trace is printed, and image keeps whatever value it
            // held before; drawUltimate draws it regardless.
            image = com.app.platform.ui.Image.createImage("/monster/b1.png");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // drawUltimate moves, updates and draws both sprites, and ultimateDone reads
        // transitionNextA, so this method has to run first. The slide timings traced there assume
        // these start positions.
        transitionNextA = new EffectSprite("/monspx/hll.sprite", "/monster/hll.png");
        transitionNextB = new EffectSprite("/monspx/hy.sprite", "/monster/hy.png");
        transitionNextA.setPosition(-176, 152);
        transitionNextB.setPosition(168, 67);
    }

    /**
     * Written only by the constructor and drawUltimate; between frames it is either 0 or 8.
     */
    public int scrollOffset;
    /**
     * Loaded by startUltimate and drawn as all 32 background strips by drawUltimate.
     */
    public com.app.platform.ui.Image image;
    /**
     * Rebuilt on every createFighters call with one or three entries and passed to spawnFighters
     * as the pool of fighter ids.
     */
    public int skillIds2[];
}
