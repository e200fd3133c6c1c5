// Stands in for the China Mobile game billing SDK entry point (cn.cmgame.billing.api): payments
// answer unpaid unless a test calls setAnswerPaid(true); exit asks with a two-button dialog.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GameInterface {
    public interface IPayCallback {
        void onResult(int resultCode, String payCode, Object cpInfo);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    private static Activity activity;
    private static String gameName, company, phone;
    private static boolean musicEnabled = true;
    private static volatile boolean answerPaid;

    private GameInterface() {
    }

    public static void initializeApp(Activity a, String name, String cp, String tel, String uiVersion,
            Object loginCallback) {
        activity = a;
        gameName = name;
        company = cp;
        phone = tel;
    }

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    /** Test hook only (no main code calls it): makes later payments answer paid, or unpaid again. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** Answers on the UI thread with the pay code echoed; FAILED unless a test set answerPaid. */
    public static void doBilling(Context context, boolean useSms, boolean repeated, String payCode,
            String cpParam, IPayCallback callback) {
        // No charge is made; the answer depends only on answerPaid, where the real SDK reports an
        // actual payment.
        int result = answerPaid ? BillingResult.SUCCESS : BillingResult.FAILED;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result, payCode, cpParam));
    }

    public static void exit(Context context, GameExitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(context)
                .setTitle(gameName)
                .setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("确定", (d, which) -> callback.onConfirmExit())
                .setNegativeButton("取消", (d, which) -> callback.onCancelExit())
                .show());
    }

    /**
     * Empty here; the real SDK opens its more-games page.
     */
    public static void viewMoreGames(Context context) {
    }
}
