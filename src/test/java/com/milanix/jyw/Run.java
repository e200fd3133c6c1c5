/*
 * Starts the game or the font program, plays the given steps and saves the screen, then prints the
 * game's state, map and frame count.
 */
package com.milanix.jyw;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The README's run command (not part of the test suite): starts a program under Robolectric,
 * plays the input, writes the screen to a PNG file and prints the state.
 * -Dprogram=game|fonts, -Dinput=steps separated by spaces: N waits N frames, kN presses the
 * Android key code N, tX:Y taps (X, Y) of the logical screen; -Dpng=file.
 */
@RunWith(MidpRunner.class)
public class Run {
    @Test
    public void run() throws Exception {
        if (System.getProperty("program", "game").equals("fonts")) {
            Play.start(org.briviro.test.BriviroActivity.class);
        } else {
            Play.start();
        }
        // A missing input property defaults to 100 frames; steps are split on any whitespace.
        for (String step : System.getProperty("input", "100").trim().split("\\s+")) {
            if (step.startsWith("k")) {
                Play.key(Integer.parseInt(step.substring(1)));
            } else if (step.startsWith("t")) {
                // t120:40 taps (120, 40); a step without a colon fails on xy[1].
                String[] xy = step.substring(1).split(":");
                Play.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
            } else {
                Play.frames(Integer.parseInt(step));
            }
        }
        String png = System.getProperty("png", "screen.png");
        Play.png(png);
        System.out.println("screen: " + png);
        // Play.game stays null when only the font program ran, so the state line is printed only
        // for the game.
        if (Play.game != null) {
            System.out.println("state: " + Game.state + ", map: "
                    + (Game.vVariable[2] == null ? "-" : Game.vVariable[2].value) + ", frames: " + Play.game.ramtime);
        }
    }
}
