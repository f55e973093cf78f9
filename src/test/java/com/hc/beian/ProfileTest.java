/*
 * Drives the profile and feedback screens under Robolectric by clicking real views, then reads
 * toasts, view visibility, whether an activity is finishing and the intents it started. The
 * profile test submits the completion form once per empty or bad field, then with every field
 * filled, and checks that the user tab shows the saved values after main is resumed. The feedback
 * test first checks that empty text is refused, then unwraps the chooser intent to find the text
 * that is sent.
 */
package com.hc.beian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hc.beian.ui.FeedBackActivity;
import com.hc.beian.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 20 and 21: the profile with 完善信息, and 意见反馈. */
public class ProfileTest extends BeianTestCase {

    /**
     * Types into all three fields of the same form and taps submit, so repeated calls reuse one
     * activity. The latest toast must equal refusal. On the last call that argument is the success
     * text instead, so one helper covers both refused and accepted submits.
     */
    private static void fill(Activity form, String name, String phone, String address, String refusal) {
        ((EditText) form.findViewById(R.id.bx_dd_name)).setText(name);
        ((EditText) form.findViewById(R.id.bx_dd_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.bx_dd_location)).setText(address);
        form.findViewById(R.id.bx_dd_btn).performClick();
        settle();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProfileShowsNameAndPhoneAndCompletingItChecksEachField() {
        MainActivity main = signIn("baixing4");
        main.findViewById(R.id.main_tab_user).performClick();
        settle();
        assertEquals("请设置个性名称", shown(main, R.id.frag_user_name));
        assertEquals("暂无电话", shown(main, R.id.frag_user_phone));

        Activity form = open(main, main.findViewById(R.id.user_rl_wsxx));
        fill(form, "", "13800000007", "北安市胜利街1号", "请填写姓名");
        fill(form, "孙百姓", "", "北安市胜利街1号", "请填写电话");
        // The number has eleven digits but a 120 prefix, which the phone check rejects, as
        // RulesTest also shows.
        fill(form, "孙百姓", "12000000007", "北安市胜利街1号", "手机号码不正确");
        fill(form, "孙百姓", "13800000007", "", "请填写地址");
        // Every submit so far was refused, so the form must still be open; only the accepted
        // submit below finishes it.
        assertFalse(form.isFinishing());
        fill(form, "孙百姓", "13800000007", "北安市胜利街1号", "信息修改成功");
        assertTrue(form.isFinishing());

        // Calls onResume on main by hand, as returning from the form would, so that reopening the
        // user tab picks up the saved name and phone.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        main.findViewById(R.id.main_tab_user).performClick();
        settle();
        assertEquals("孙百姓", shown(main, R.id.frag_user_name));
        assertEquals("13800000007", shown(main, R.id.frag_user_phone));

        // Signs in again with the same account now that its profile is complete; its service tab
        // must hide project_image.
        MainActivity again = signIn("baixing4");
        again.findViewById(R.id.main_tab_service).performClick();
        settle();
        assertEquals(View.GONE, again.findViewById(R.id.project_image).getVisibility());

        MainActivity volunteer = signIn("zyz");
        volunteer.findViewById(R.id.main_tab_user).performClick();
        settle();
        assertEquals("李志愿", shown(volunteer, R.id.frag_user_name));
        // For this account the completion row is hidden, not just disabled.
        assertEquals(View.GONE, volunteer.findViewById(R.id.user_rl_wsxx).getVisibility());
    }

    @Test
    public void feedbackGoesToTheChosenAppAsTheMessage() {
        MainActivity main = signIn("baixing");
        main.findViewById(R.id.main_tab_user).performClick();
        settle();
        Activity feedback = open(main, main.findViewById(R.id.frag_exc_rl_fk));
        assertTrue(feedback instanceof FeedBackActivity);

        feedback.findViewById(R.id.feedback_btn).performClick();
        // The refusal toast is read without settle(), so the empty check runs directly on the
        // click.
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加夜间服务");
        feedback.findViewById(R.id.feedback_btn).performClick();
        // The click starts a chooser, so the SEND intent carrying the typed text has to be taken
        // from the chooser's EXTRA_INTENT, not from the started intent itself.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("希望增加夜间服务", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }
}
