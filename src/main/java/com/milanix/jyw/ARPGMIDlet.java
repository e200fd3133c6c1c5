/*
 * Sets the game up as a single MIDlet instance. The constructor creates the shared Game, makes it
 * the current screen, and publishes the instance, game and display through static fields. exit()
 * tears the instance down. A lazily built, indeterminate ProgressDialog attached to
 * BriviroActivity.instance can be shown and dismissed.
 */
package com.milanix.jyw;

import android.app.ProgressDialog;
import android.os.Handler;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ARPGMIDlet extends MIDlet {
    public static Display display;
    public static ARPGMIDlet instance;
    public static Game game;
    int id;
    private ProgressDialog mProgressDialog;
    String text1; //添加一个String
    String text2; //添加一个string
    Handler handler;

    public ARPGMIDlet() {
        // A second construction returns early, so the existing instance, game and display stay
        // untouched.
        if (instance != null)
            return;
        instance = this;
        Display.sleepSize = 50;
        game = new Game();
        display = Display.getDisplay(this);
        display.setCurrent(game);
    }

    public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp( boolean b ) {
    }

    /**
     * Requires a live instance; clearing it afterwards lets a later constructor run the full setup
     * again.
     */
    public static void exit() {
        instance.destroyApp( false );
        instance.notifyDestroyed();
        instance = null;
    }

    //弹出对话框
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(BriviroActivity.instance);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("请稍候.....");
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    //关闭对话框
    public void dismissProgressDialog() {
        if ( mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
