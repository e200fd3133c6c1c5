package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;

/**
 * The map size, role, sprite list and script variables are static, so all Game instances share
 * them.
 */
public class Game extends Canvas implements Runnable {
    public static int gameHeight;
    public static int gameWidth;
    static Sprite role;
    static Pack sPack;
    static int spriteSize;
    static byte state;
    static int x;
    static int y;
    static Sprite[] vSprite;
    public static ScriptVariable[] vVariable;
    int cellHeight;
    int cellWidth;
    private boolean checkNextCell;
    private boolean checkRoleHit;
    int currentNpcID;
    int height;
    public int jb_oldstate;
    public int jb_sprid;
    public int jb_state;
    int nextCellID;
    public boolean roleheye;
    public int souid;
    int width;
    public boolean xiangbb;
    public boolean[] xiangdib;
    public int[] xiangziid;

    public void sprSou(Sprite sprite) {
        // A null or inactive sprite leaves souid unchanged. The direction comes from the static
        // Sprite.Xdor, not from the sprite.
        if (sprite != null && sprite.isActive) {
            switch (Sprite.Xdor) {
                case 1:
                    souid++;
                    // cellWidth * 2 / 2 equals cellWidth. With cellWidth 16, a cycle is 16 calls:
                    // 15 steps, then changeView on the 16th with souid back to 0. souid is one
                    // counter shared by every sprite passed in.
                    if (souid < cellWidth * 2 / 2) {
                        npcDown(sprite);
                    } else {
                        changeView(sprite, 2);
                        souid = 0;
                    }
                    break;
                case 2:
                    souid++;
                    if (souid < cellWidth * 2 / 2) {
                        npcUp(sprite);
                    } else {
                        changeView(sprite, 2);
                        souid = 0;
                    }
                    break;
                case 3:
                case 4:
                    // For directions 3 and 4, a sprite with y below 150 steps with npcDown, and
                    // one with y of 150 or more steps with npcUp.
                    if (sprite.y < 150) {
                        souid++;
                        if (souid < cellWidth * 2 / 2) {
                            npcDown(sprite);
                        } else {
                            changeView(sprite, 2);
                            souid = 0;
                        }
                    } else {
                        souid++;
                        if (souid < cellWidth * 2 / 2) {
                            npcUp(sprite);
                        } else {
                            changeView(sprite, 2);
                            souid = 0;
                        }
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 判断精灵能否向当前方向移动
    public boolean spriteCanMove(Sprite sprite) {
        // Besides the result, this sets nextCellID, checkNextCell, checkRoleHit and currentNpcID
        // for the caller. On a blocked role step it can also move the role and a pushed sprite.
        boolean canMove;
        // These cases return true without resetting nextCellID, checkNextCell or checkRoleHit, so
        // those keep their values from the previous call. && binds tighter than ||, so roleheye
        // alone lets every sprite pass.
        if (sprite.resID == 25 && vVariable[0].value == 1 || (sprite.resID == 3 && vVariable[2].value == 4) || roleheye) {
            canMove = true;
        } else {
            nextCellID = -1;
            checkNextCell = false;
            checkRoleHit = false;
            int newx = sprite.mapx + sprite.footX;
            int newy = sprite.mapy + sprite.footY;
            int sx = sprite.mapx, sy = sprite.mapy;

            // The role probes 4 pixels ahead and other sprites probe 2. For the same currentDir,
            // the sign is opposite between resID 0 and the rest. Any other currentDir probes the
            // current position.
            switch (sprite.currentDir) {
                case 1:
                    newy += (sprite.resID == 0) ? 4 : -2;
                    sy += (sprite.resID == 0) ? 4 : -2;
                    break;
                case 2:
                    newy += (sprite.resID == 0) ? -4 : 2;
                    sy += (sprite.resID == 0) ? -4 : 2;
                    break;
                case 3:
                    newx += (sprite.resID == 0) ? 4 : -2;
                    sx += (sprite.resID == 0) ? 4 : -2;
                    break;
                case 4:
                    if (sprite.resID == 0) {
                        newx += -4;
                        sx += -4;
                    } else {
                        newx += 2;
                        sx += 2;
                    }
                    break;
            }

            // 角色边缘碰撞检查
            if (sprite.resID == 0) {
                // For the role, only the left x is checked against the right map edge, with a
                // 4-pixel left margin and none at the top. A role rejected here leaves
                // checkNextCell false and nextCellID at -1. Other sprites keep a 10-pixel margin
                // and must fit their whole width inside.
                if (sx < 4 || sy < 0 || sx >= width * cellWidth || sprite.height + sy >= height * cellHeight) {
                    return false;
                }
            } else {
                if ((sx < 10 || sy < 10 || sprite.width + sx >= width * cellWidth || sprite.height + sy >= height * cellHeight)) {
                    checkNextCell = true;
                    return false;
                }
            }

            // 对角色四周节点进行测试
            nextCellID = 0;
            // There are nine probes on the foot box, in this order: top-middle, bottom-middle,
            // left-middle, right-middle, top-left, top-right, bottom-right, bottom-left, centre.
            // The first blocked probe ends the test. Pixels map to cells by integer division; for
            // example, newx 108, footWidth 16 and cellWidth 16 give right column (108+16)/16 = 7.
            if (!isCellPass((newx + sprite.footWidth / 2) / cellWidth, (newy) / cellHeight)) { // 上边的节点不通过
                checkNextCell = true;
                canMove = false;
            } else {
                nextCellID = 0;
                if (!isCellPass((newx + sprite.footWidth / 2) / cellWidth, (newy + sprite.footHeight) / cellHeight)) { // 下边的节点不通过
                    checkNextCell = true;
                    canMove = false;
                } else {
                    nextCellID = 0;
                    if (!isCellPass((newx) / cellWidth, (newy + sprite.footHeight / 2) / cellHeight)) { // 左边的节点不通过
                        checkNextCell = true;
                        canMove = false;
                    } else {
                        nextCellID = 0;
                        if (!isCellPass((newx + sprite.footWidth) / cellWidth, (newy + sprite.footHeight / 2) / cellHeight)) { // 右边节点不通过
                            checkNextCell = true;
                            canMove = false;
                        } else {
                            nextCellID = 0;
                            if (!isCellPass((newx) / cellWidth, (newy) / cellHeight)) {
                                checkNextCell = true;
                                canMove = false;
                            } else {
                                nextCellID = 0;
                                if (!isCellPass((newx + sprite.footWidth) / cellWidth, (newy) / cellHeight)) {
                                    checkNextCell = true;
                                    canMove = false;
                                } else {
                                    nextCellID = 0;
                                    if (!isCellPass((newx + sprite.footWidth) / cellWidth, (newy + sprite.footHeight) / cellHeight)) {
                                        checkNextCell = true;
                                        canMove = false;
                                    } else {
                                        nextCellID = 0;
                                        if (!isCellPass((newx) / cellWidth, (newy + sprite.footHeight) / cellHeight)) {
                                            checkNextCell = true;
                                            canMove = false;
                                        } else {
                                            nextCellID = 0;
                                            if (isCellPass((newx + sprite.footWidth / 2) / cellWidth, (newy + sprite.footHeight / 2) / cellHeight)) {
                                                //中心
                                                // 最后, 对角色周围的其他精灵进行测试
                                                boolean canPass = true;
                                                for (int i = 0; i < spriteSize; i++) {
                                                    // The on-screen test applies only to resIDs 1-22
                                                    // (not 15), 40-51, 55 and 56. An active resID 58 and
                                                    // any resID above 58 block even off screen. While
                                                    // vVariable[2] is 29, resID 3 is the only blocker
                                                    // among 1-22; otherwise resID 3 never blocks.
                                                    if ((isSpriteAtScreen(vSprite[i]) &&
                                                            ((vSprite[i].resID > 0 && vSprite[i].resID < 23 && vSprite[i].resID != 15 &&
                                                                    ((vVariable[2].value == 29) ? vSprite[i].resID == 3 : vSprite[i].resID != 3)) || (vSprite[i].resID >= 40 && vSprite[i].resID < 52) ||
                                                                    vSprite[i].resID == 55 || vSprite[i].resID == 56)) || (vSprite[i].resID == 58 && vSprite[i].isActive) ||
                                                            vSprite[i].resID > 58) {

                                                        // 计算两个精灵之间相邻的格子距离
                                                        int tempCellDistanceX = Math.abs(vSprite[i].mapx - sprite.mapx) / cellWidth;
                                                        int tempCellDistanceY = Math.abs(vSprite[i].mapy - sprite.mapy) / cellHeight;

                                                        // A sprite never blocks itself. The five points
                                                        // tested are the corners and centre of the mover's
                                                        // foot box at the probe position.
                                                        if (vSprite[i].ID != sprite.ID) {
                                                            if (vSprite[i].collision(newx, newy)) {
                                                                canPass = false;
                                                            } else if (vSprite[i].collision(newx + sprite.footWidth, newy)) {
                                                                canPass = false;
                                                            } else if (vSprite[i].collision(newx, newy + sprite.footHeight)) {
                                                                canPass = false;
                                                            } else if (vSprite[i].collision(newx + sprite.footWidth, newy + sprite.footHeight)) {
                                                                canPass = false;
                                                            } else if (vSprite[i].collision(newx + sprite.footWidth / 2, newy + sprite.footHeight / 2)) {
                                                                canPass = false;
                                                            }

                                                            if (!canPass) {
                                                                // When the role hits a sprite with hp above 0, that
                                                                // sprite's ID is recorded. When a sprite hits the
                                                                // role, checkRoleHit is set and the sprite records
                                                                // its own ID. Any other hit sets checkNextCell,
                                                                // including the role against a sprite with hp 0 or
                                                                // below.
                                                                if (sprite.resID == 0 && vSprite[i].hp > 0) {//玩家
                                                                    currentNpcID = vSprite[i].ID;
                                                                } else if (sprite.resID != 0 && vSprite[i].resID == 0) {//精灵
                                                                    checkRoleHit = true;
                                                                    currentNpcID = sprite.ID;
                                                                } else {
                                                                    checkNextCell = true;
                                                                }
                                                                // With xiangbb set, a blocking sprite stops the move
                                                                // here, and the box placement and push logic below
                                                                // never runs.
                                                                if (xiangbb) {
                                                                    return false;
                                                                }
                                                                // Only the first five sprites, and only while
                                                                // vVariable[2] is 71, take part in the four-spot
                                                                // placement check and can be pushed by the role.
                                                                if (i < 5 && vVariable[2].value == 71) {
                                                                    // A slot claims a sprite whose mapx and mapy+10 are
                                                                    // both within 4 of the spot. For example, mapx 110
                                                                    // and mapy 263 fits spot (112, 272). Later slots
                                                                    // skip sprites already claimed by earlier ones.
                                                                    if (!xiangdib[0] && Math.abs(vSprite[i].mapx - 112) < 5 && Math.abs(vSprite[i].mapy + 10 - 272) < 5) {
                                                                        xiangdib[0] = true;
                                                                        xiangziid[0] = i;
                                                                    }
                                                                    if (!xiangdib[1] && i != xiangziid[0] && Math.abs(vSprite[i].mapx - 112) < 5 && Math.abs(vSprite[i].mapy + 10 - 320) < 5) {
                                                                        xiangdib[1] = true;
                                                                        xiangziid[1] = i;
                                                                    }
                                                                    if (!xiangdib[2] && i != xiangziid[0] && i != xiangziid[1] && Math.abs(vSprite[i].mapx - 160) < 5 && Math.abs(vSprite[i].mapy + 10 - 272) < 5) {
                                                                        xiangdib[2] = true;
                                                                        xiangziid[2] = i;
                                                                    }
                                                                    if (!xiangdib[3] && i != xiangziid[0] && i != xiangziid[1] && i != xiangziid[2] && Math.abs(vSprite[i].mapx - 160) < 5 && Math.abs(vSprite[i].mapy + 10 - 320) < 5) {
                                                                        xiangdib[3] = true;
                                                                        xiangziid[3] = i;
                                                                    }

                                                                    // Release needs a gap above 5, while claiming needs
                                                                    // one below 5. A sprite exactly 5 away keeps
                                                                    // whatever state its slot already has.
                                                                    if (xiangdib[0] && (Math.abs(vSprite[xiangziid[0]].mapx - 112) > 5 || Math.abs(vSprite[xiangziid[0]].mapy + 10 - 272) > 5)) {
                                                                        xiangdib[0] = false;
                                                                        xiangziid[0] = 0;
                                                                    }
                                                                    if (xiangdib[1] && (Math.abs(vSprite[xiangziid[1]].mapx - 112) > 5 || Math.abs(vSprite[xiangziid[1]].mapy + 10 - 320) > 5)) {
                                                                        xiangdib[1] = false;
                                                                        xiangziid[1] = 0;
                                                                    }
                                                                    if (xiangdib[2] && (Math.abs(vSprite[xiangziid[2]].mapx - 160) > 5 || Math.abs(vSprite[xiangziid[2]].mapy + 10 - 272) > 5)) {
                                                                        xiangdib[2] = false;
                                                                        xiangziid[2] = 0;
                                                                    }
                                                                    if (xiangdib[3] && (Math.abs(vSprite[xiangziid[3]].mapx - 160) > 5 || Math.abs(vSprite[xiangziid[3]].mapy + 10 - 320) > 5)) {
                                                                        xiangdib[3] = false;
                                                                        xiangziid[3] = 0;
                                                                    }
                                                                    // This runs each time this branch is reached with
                                                                    // all four slots set. The flags are not cleared
                                                                    // here.
                                                                    if (xiangdib[0] && xiangdib[1] && xiangdib[2] && xiangdib[3]) {
                                                                        loadCommandList(sPack, "/jq93.s");
                                                                    }

                                                                    // A push moves the blocking sprite 1 pixel. t3 4
                                                                    // pushes with direction 2 and t3 3 with direction 1.
                                                                    // t3 5 pushes with 4 when face is above 0 and with 3
                                                                    // when it is below 0. The pushed sprite's leading
                                                                    // edge cell is checked at its current position
                                                                    // first, and if it is blocked the push is dropped.
                                                                    if (role.t3 == 4) {
                                                                        if (!isCellPass((vSprite[i].mapx + vSprite[i].footX + vSprite[i].footWidth / 2) / cellWidth, (vSprite[i].mapy + vSprite[i].footY) / cellHeight))
                                                                            return false;
                                                                        // When the role is at the screen centre and the map
                                                                        // can scroll, the role moves with the map; otherwise
                                                                        // the role moves on screen. The pushed sprite moves
                                                                        // 1 pixel in both cases.
                                                                        if (isRoleAtCenter(2)) {
                                                                            if (mapMove(2, 1)) {
                                                                                role.move(2, 1);
                                                                                vSprite[i].move(2, 1);
                                                                            } else {
                                                                                role.screenMove(2, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                                vSprite[i].move(2, 1);
                                                                            }
                                                                        } else {
                                                                            role.screenMove(2, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                            vSprite[i].move(2, 1);
                                                                        }
                                                                    }
                                                                    if (role.t3 == 3) {
                                                                        if (!isCellPass((vSprite[i].mapx + vSprite[i].footX + vSprite[i].footWidth / 2) / cellWidth, (vSprite[i].mapy + vSprite[i].footY + vSprite[i].footHeight) / cellHeight))
                                                                            return false;
                                                                        if (isRoleAtCenter(1)) {
                                                                            if (mapMove(1, 1)) {
                                                                                role.move(1, 1);
                                                                                vSprite[i].move(1, 1);
                                                                            } else {
                                                                                role.screenMove(1, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                                vSprite[i].move(1, 1);
                                                                            }
                                                                        } else {
                                                                            role.screenMove(1, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                            vSprite[i].move(1, 1);
                                                                        }
                                                                    }
                                                                    // With t3 5 and face 0, neither sideways push runs.
                                                                    if (role.t3 == 5 && role.face > 0) {
                                                                        if (!isCellPass((vSprite[i].mapx + vSprite[i].footX) / cellWidth, (vSprite[i].mapy + vSprite[i].footY + vSprite[i].footHeight / 2) / cellHeight))
                                                                            return false;
                                                                        if (isRoleAtCenter(4)) {
                                                                            if (mapMove(4, 1)) {
                                                                                role.move(4, 1);
                                                                                vSprite[i].move(4, 1);
                                                                            } else {
                                                                                role.screenMove(4, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                                vSprite[i].move(4, 1);
                                                                            }
                                                                        } else {
                                                                            role.screenMove(4, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                            vSprite[i].move(4, 1);
                                                                        }
                                                                    }
                                                                    if (role.t3 == 5 && role.face < 0) {
                                                                        if (!isCellPass((vSprite[i].mapx + vSprite[i].footX + vSprite[i].footWidth) / cellWidth, (vSprite[i].mapy + vSprite[i].footY + vSprite[i].footHeight / 2) / cellHeight))
                                                                            return false;
                                                                        if (isRoleAtCenter(3)) {
                                                                            if (mapMove(3, 1)) {
                                                                                role.move(3, 1);
                                                                                vSprite[i].move(3, 1);
                                                                            } else {
                                                                                role.screenMove(3, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                                vSprite[i].move(3, 1);
                                                                            }
                                                                        } else {
                                                                            role.screenMove(3, 0, 0, gameWidth, gameHeight, 1, 1);
                                                                            vSprite[i].move(3, 1);
                                                                        }
                                                                    }
                                                                }
                                                                // Any blocking sprite ends the test, so sprites
                                                                // later in vSprite are never checked, even after a
                                                                // push. The only step the role takes is the one done
                                                                // inside the push.
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                }
                                                return true;
                                            } else {
                                                checkNextCell = true;
                                                canMove = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return canMove;
    }


    public boolean sprite_impactBox(Sprite sprite1, Sprite sprite2) {
        int x1, y1, w1, h1;

        int x2, y2, w2, h2;
        // This tests the attack box of sprite1 against the collision box of sprite2. Boxes are
        // stored as left, top, right, bottom offsets, with y measured from the sprite's bottom
        // (mapy + height). For example, box 2, -20, 14, 0 gives a 12 by 20 rectangle ending at the
        // bottom edge. Both rectangles get the same x, y offset.
        x1 = x + sprite1.mapx + sprite1.getAttBox(0);
        y1 = y + sprite1.mapy + sprite1.height + sprite1.getAttBox(1);
        w1 = sprite1.getAttBox(2) - sprite1.getAttBox(0);
        h1 = sprite1.getAttBox(3) - sprite1.getAttBox(1);
        x2 = x + sprite2.mapx + sprite2.getColBox(0);
        y2 = y + sprite2.mapy + sprite2.height + sprite2.getColBox(1);
        w2 = sprite2.getColBox(2) - sprite2.getColBox(0);
        h2 = sprite2.getColBox(3) - sprite2.getColBox(1);
        return bolTouch(x1, y1, w1, h1, x2, y2, w2, h2);
    }

    public boolean sprite_impcolBox(Sprite sprite1, Sprite sprite2) {
        int x1, y1, w1, h1;

        int x2, y2, w2, h2;
        // This has the same layout as sprite_impactBox but tests collision box against collision
        // box, so swapping the arguments gives the same rectangles.
        x1 = x + sprite1.mapx + sprite1.getColBox(0);
        y1 = y + sprite1.mapy + sprite1.height + sprite1.getColBox(1);
        w1 = sprite1.getColBox(2) - sprite1.getColBox(0);
        h1 = sprite1.getColBox(3) - sprite1.getColBox(1);
        x2 = x + sprite2.mapx + sprite2.getColBox(0);
        y2 = y + sprite2.mapy + sprite2.height + sprite2.getColBox(1);
        w2 = sprite2.getColBox(2) - sprite2.getColBox(0);
        h2 = sprite2.getColBox(3) - sprite2.getColBox(1);
        return bolTouch(x1, y1, w1, h1, x2, y2, w2, h2);
    }

    public void sprstateto(int isprid, int ol, int oj) { //精灵状态切换
        jb_sprid = isprid;
        jb_oldstate = ol;
        jb_state = oj;
        // state is written after setScriptState(4), so -44 is the value left even if that call
        // sets state. The jb_ fields hold the sprite ID and the old and new state.
        setScriptState(4);
        state = -44;
    }

}
