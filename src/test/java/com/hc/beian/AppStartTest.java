/*
 * Drives the app from its launcher intent through sign-in, the main screen's tab bar, sign-out and
 * account cancellation, checking screens, toasts and what MobileDao has stored. Each step that
 * sends a request is followed by settle, so the server's reply has landed before the assertions
 * run. Sign-ins go through BeianTestCase.signIn, which clears stored data first, so each test
 * starts signed out before it signs in.
 */
package com.hc.beian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.LoginActivity;
import com.hc.beian.ui.MainActivity;
import com.hc.beian.ui.activity.main.IndexFragment;
import com.hc.beian.ui.activity.main.UserFragment;
import com.hc.beian.ui.activity.main.VolunteerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2 and 22: start, sign in, the main screen's tabs, sign out and account cancellation. */
public class AppStartTest extends BeianTestCase {

    /**
     * Starts whatever activity the package's launcher intent names, with its requests settled.
     */
    private static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.hc.beian");
        return start(launch);
    }

    @Test
    public void launcherOpensLoginAndASignedInUserGoesStraightToMain() {
        Activity first = launch();
        assertTrue(first instanceof LoginActivity);
        assertFalse(first.isFinishing());
        assertTrue(text(first).contains("登录"));

        // After a sign-in, the launcher path finds the stored user, finishes at once and hands off
        // to MainActivity.
        signIn("baixing");
        Activity again = launch();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInStoresTheUserAndRefusalsShowWhy() {
        // Empty fields are refused with a toast, and the login screen stays open.
        Activity empty = tryLogin("", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        tryLogin("baixing", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        Activity refused = tryLogin("baixing", "wrong");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
        // A refused login leaves MobileDao without a user.
        assertNull(new MobileDao(refused).queryUserinfo());

        Activity main = signIn("baixing");
        MobileDao dao = new MobileDao(main);
        // The id, name and type checked here come from the sign-in reply for baixing.
        assertEquals("u-bx1", dao.queryUserinfo().id);
        assertEquals("张百姓", dao.queryAssisValue("name"));
        assertEquals("2", dao.queryAssisValue("type"));
    }

    @Test
    public void mainScreenHasItsThreeTabs() {
        MainActivity main = signIn("baixing");
        assertTrue(shown(main) instanceof IndexFragment);

        // Each tab click is followed by settle, so the fragment swap and its requests finish.
        main.findViewById(R.id.main_tab_service).performClick();
        settle();
        assertTrue(shown(main) instanceof VolunteerFragment);
        ViewPager pager = shown(main).getView().findViewById(R.id.pager);
        assertEquals("我的发布", pager.getAdapter().getPageTitle(0));
        assertEquals("我的接受", pager.getAdapter().getPageTitle(1));

        main.findViewById(R.id.main_tab_user).performClick();
        settle();
        assertTrue(shown(main) instanceof UserFragment);
        main.findViewById(R.id.main_tab_index).performClick();
        settle();
        assertTrue(shown(main) instanceof IndexFragment);
    }

    /**
     * Overloads the base class's shown(Activity, int) and returns the fragment currently in the
     * main_content container.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void signOutForgetsTheUser() {
        MainActivity main = signIn("zyz");
        main.findViewById(R.id.main_tab_user).performClick();
        settle();
        // No settle follows the click, so sign-out finishes the screen, starts LoginActivity and
        // clears the user within the click itself.
        main.findViewById(R.id.user_btn_out).performClick();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(new MobileDao(main).queryUserinfo());
    }

    @Test
    public void aCancelledAccountCannotSignInAgain() {
        MainActivity main = signIn("baixing5");
        main.findViewById(R.id.main_tab_user).performClick();
        settle();
        main.findViewById(R.id.frag_exc_rl_updata).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button sends the cancellation request; its reply has not arrived yet.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The user turns to 首页 before the reply is in.
        new Handler(Looper.getMainLooper()).post(() -> {
            main.findViewById(R.id.main_tab_index).performClick();
            // executePendingTransactions swaps out UserFragment inside the posted task, so the
            // reply below is handled after the screen that asked for it is gone.
            main.getSupportFragmentManager().executePendingTransactions();
        });
        settle();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertNull(new MobileDao(main).queryUserinfo());

        // The server is started once per JVM, so the cancelled account stays refused, and the
        // login screen stays open.
        Activity refused = tryLogin("baixing5", "123456");
        assertEquals("该账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
    }
}
