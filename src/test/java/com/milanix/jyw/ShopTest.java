package com.milanix.jyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The money shops of the mall, the NPC counters (buy, talismans, sell) and the beggar. */
@RunWith(MidpRunner.class)
public class ShopTest {
    static final int OK = KeyEvent.KEYCODE_DPAD_CENTER, BACK = KeyEvent.KEYCODE_BACK,
            UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;

    @After
    public void end() {
        Play.stop();
    }

    @Test
    public void mallWeaponShopBuysOnlyWithMoneyAndRoom() {
        Play.newGame();
        Play.tap(460, 20); // mall icon
        Play.state(101);
        Play.tap(150, 120); // 普通
        Play.tap(183, 115); // first box: weapons
        Play.state(22);
        // the shelf shows the first weapon's own attack: what is sold has level 0
        assertTrue(String.join("", Play.game.lst_string).contains(Game.INT_EQUIP[0][3] + " - " + Game.INT_EQUIP[0][4]));
        int price = Game.INT_EQUIP[0][6] * 3; // the first weapon, id 1
        buy();
        assertEquals(68, Game.state);
        assertEquals(10000 - price, Game.role.money);
        assertTrue(inBag(1));

        Play.key(OK); // back to the shelf
        Game.role.money = price - 1;
        buy();
        assertEquals(26, Game.state); // 金钱不足
        assertEquals(price - 1, Game.role.money);

        Play.key(OK);
        Game.role.money = 10000;
        Arrays.fill(Game.roleEquipBox, (byte) 2);
        buy();
        assertEquals(28, Game.state); // 背包已满
        assertEquals(10000, Game.role.money);
    }

    @Test
    public void sundriesCounterSellsTalismansThenHerbsAndBuysBack() {
        Game game = Play.newGame();
        toShop(18, 4);
        at(10, 4);
        Play.key(OK); // talk to the counter
        Play.state(54);
        Play.key(DOWN); // 购买符纸
        Play.key(OK);
        Play.state(65);
        int fu = Game.BoxFunum[0];
        buy();
        assertEquals(fu + 1, Game.BoxFunum[0]);
        int money = 10000 - game.fuzhi_money[0] * 3;
        assertEquals(money, Game.role.money);

        Play.key(OK);
        Play.key(BACK); // leave the talisman shelf
        Play.state(6);
        Play.key(OK);
        Play.state(54);
        Play.key(OK); // 购买杂货: herbs, priced from the item table
        Play.state(65);
        Game.roleEquipBox[3] = 61; // two herbs 61 already owned, behind an empty slot
        Game.Rednum[0] = 2;
        buy();
        assertEquals(68, Game.state);
        money -= Game.INT_EQUIP[60][6] * 3;
        assertEquals(money, Game.role.money);
        assertEquals(3, Game.Rednum[0]); // added to that stack
        assertEquals(0, Game.roleEquipBox[2]);

        Play.key(OK);
        Play.key(BACK);
        Play.key(OK);
        Play.state(54);
        Play.key(UP); // 出售物品
        Play.key(OK);
        Play.state(67);
        int herbs = Game.Rednum[1];
        Play.key(OK); // the first slot: herb 62
        Play.key(OK); // 出售
        assertEquals(18, Game.state);
        assertEquals(money + Game.INT_EQUIP[61][6], Game.role.money);
        assertEquals(herbs - 1, Game.Rednum[1]);
    }

    @Test
    public void beggarTakesAllMoneyOnlyWhenAskedTo() {
        Play.newGame();
        Play.walkInto(36, 7, RIGHT, 15);
        Play.walkInto(19, 18, DOWN, 4);
        onMap(4);
        meetBeggar();
        Play.key(BACK);
        assertEquals(6, Game.state);
        assertEquals(10000, Game.role.money);
        meetBeggar();
        Play.key(OK); // 是否给乞丐所有金钱？
        assertEquals(-39, Game.state);
        Play.key(OK); // 确定
        assertEquals(6, Game.state);
        assertEquals(0, Game.role.money);
        meetBeggar();
        Play.key(OK);
        assertEquals(-40, Game.state); // 金钱不足
    }

    /** Stands by the town's beggar, who asks once per meeting. */
    static void meetBeggar() {
        Sprite beggar = Game.vSprite[2];
        beggar.power = 0;
        Game.role.mapx = beggar.mapx;
        Game.role.mapy = beggar.mapy;
        Play.state(-32);
        Play.frames(3);
    }

    /** On the shelf: OK picks the item, OK again buys one. */
    static void buy() {
        Play.key(OK);
        assertEquals(66, Game.state);
        Play.key(OK);
    }

    static boolean inBag(int id) {
        for (byte b : Game.roleEquipBox) {
            if (b == id) {
                return true;
            }
        }
        return false;
    }

    /** Puts the hero's top cell at (cx, cy). */
    static void at(int cx, int cy) {
        Game.role.mapx = cx * 16;
        Game.role.mapy = cy * 16;
    }

    static void onMap(int map) {
        Play.until(() -> Game.vVariable[2].value == map && Game.state == 6 && Game.scriptState == 5, 20000);
    }

    /** From the first map: step onto the exits village -> field -> town -> the shop at town exit column x. */
    static void toShop(int map, int x) {
        Play.walkInto(36, 7, RIGHT, 15);
        Play.walkInto(19, 18, DOWN, 4);
        Play.walkInto(x, 2, UP, map);
        onMap(map);
    }
}
