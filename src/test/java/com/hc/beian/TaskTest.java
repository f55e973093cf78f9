/*
 * Drives the task workflow through the screens, signing in with a different account for each role
 * the variables name: residents publish, finish and rate tasks, the admin approves or returns
 * them, a volunteer rates finished ones, and rankings are listed per account type. Most tests
 * reach a task through serviceList, which opens the service tab and returns the list in one page,
 * and openTask, which taps the look button in the row with a given title and starts the activity
 * that tap requested. Results are read from toasts, shown text, whether an activity is finishing,
 * and the state shown when a task is reopened after acting.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.hc.beian.ui.MainActivity;
import com.hc.beian.ui.activity.baixing.BxddActivity;
import com.hc.beian.ui.activity.baixing.BxdfActivity;
import com.hc.beian.ui.activity.baixing.BxztActivity;
import com.hc.beian.ui.activity.gly.GlySpActivity;
import com.hc.beian.ui.activity.index.IndexXDActivity;
import com.hc.beian.ui.activity.zyz.ZYZztActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 to 19: publishing, accepting, reviewing, finishing and rating tasks, and rankings. */
public class TaskTest extends BeianTestCase {

    /**
     * Taps the service tab before reading the page. The tests call this again after each change
     * rather than keeping an earlier list. tab is the page index, 0 to 2 in these tests.
     */
    private static RecyclerView serviceList(MainActivity main, int tab) {
        main.findViewById(R.id.main_tab_service).performClick();
        settle();
        return page(main, tab).findViewById(R.id.recycler_list);
    }

    /**
     * The generic return lets each caller assign the activity type it expects. If a different
     * activity is started, the failure shows up as a ClassCastException where the result is
     * assigned.
     */
    private static <T extends Activity> T openTask(Activity screen, RecyclerView list, String title) {
        return start(tapIn(screen, taskRow(list, title), R.id.item_vol_btn_look));
    }

    /**
     * Returns the mipmap resource the star image was created from, so star counts are compared as
     * ids such as R.mipmap.start_4 rather than by pixels.
     */
    private static int stars(Activity details) {
        return shadowOf(((ImageView) details.findViewById(R.id.bx_zt_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void publishingAServiceNeedsAProfileAndSendsTheTaskForReview() {
        MainActivity incomplete = signIn("baixing2");
        incomplete.findViewById(R.id.index_bx_sd).performClick();
        // Without a completed profile, the tap shows only this toast and starts no activity.
        assertEquals("请点击下方我的到个人中心里完善个人信息。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(incomplete).getNextStartedActivity());

        MainActivity main = signIn("baixing");
        Activity form = open(main, main.findViewById(R.id.index_bx_sd));
        // The form opens with the signed-in profile's name and phone already filled in.
        assertEquals("张百姓", shown(form, R.id.bx_dd_name));
        assertEquals("13800000002", shown(form, R.id.bx_dd_phone));
        form.findViewById(R.id.bx_dd_btn).performClick();
        // Title and content are both empty here, yet the toast names the title, so the title is
        // checked before the content.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.bx_dd_title)).setText("帮忙修理门锁");
        ((EditText) form.findViewById(R.id.bx_dd_content)).setText("家里门锁坏了，需要帮忙修理。");
        form.findViewById(R.id.bx_dd_btn).performClick();
        // Pauses and resumes the form after the tap but before settle(). The outcome must still be
        // the success toast, the form finishing and the latest dialog no longer showing.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(form);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(form);
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The new task shows up in page 0 of this account's service list, awaiting review.
        BxztActivity details = openTask(main, serviceList(main, 0), "帮忙修理门锁");
        assertEquals("待审核", shown(details, R.id.bx_zt_state));
        assertEquals("家里门锁坏了，需要帮忙修理。", shown(details, R.id.bx_zt_content));
    }

    @Test
    public void anOpenTaskIsAcceptedOnceAndAStaleAcceptIsRefused() {
        MainActivity main = signIn("baixing");
        Activity open = open(main, main.findViewById(R.id.index_bx_xd));
        RecyclerView list = open.findViewById(R.id.recycler_list);
        // Opens two detail screens of the same task before either acts, so the second still holds
        // the task as it was before the first accept.
        IndexXDActivity first = openTask(open, list, "冬季扫雪志愿行动");
        IndexXDActivity stale = openTask(open, list, "冬季扫雪志愿行动");
        assertEquals("王志愿", shown(first, R.id.bx_zt_name));

        first.findViewById(R.id.bx_zt_fk).performClick();
        settle();
        assertEquals("接受成功", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isFinishing());

        // The second accept is refused with the task-was-modified toast and its screen stays open,
        // so a stale screen cannot accept the task a second time.
        stale.findViewById(R.id.bx_zt_fk).performClick();
        settle();
        assertEquals("任务已被修改，请刷新后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(stale.isFinishing());

        // After the accept, the task appears in the resident's page 1 as not finished.
        BxztActivity accepted = openTask(main, serviceList(main, 1), "冬季扫雪志愿行动");
        assertEquals("未完成", shown(accepted, R.id.bx_zt_state));
    }

    @Test
    public void theAdminApprovesOneTaskAndReturnsAnotherWithAReason() {
        MainActivity main = signIn("admin");
        GlySpActivity approve = openTask(main, serviceList(main, 0), "帮忙取快递");
        assertEquals("待审核", shown(approve, R.id.gly_sp_state));
        approve.findViewById(R.id.gly_rl_sp_tg).performClick();
        settle();
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        assertTrue(approve.isFinishing());

        GlySpActivity giveBack = openTask(main, serviceList(main, 0), "社区义诊活动协助");
        // Returning asks for a reason in an AlertDialog whose set view is the EditText itself; the
        // positive button submits the typed reason.
        giveBack.findViewById(R.id.gly_rl_sp_th).performClick();
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(reason).getView()).setText("请写明义诊时间");
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());

        // At least a full page of ten is approved now; each is listed once.
        RecyclerView approved = serviceList(main, 1);
        java.util.Set<String> listed = new java.util.HashSet<>();
        // The adapter holds one item after the task rows, hence getItemCount() - 1 here and 10 + 1
        // below. add returns false for a title already in the set, so a task listed twice fails.
        for (int i = 0; i < approved.getAdapter().getItemCount() - 1; i++) {
            assertTrue(listed.add(((TextView) row(approved, i).findViewById(R.id.item_vol_title)).getText().toString()));
        }
        assertTrue(listed.size() >= 10);
        // Before the refresh the list may hold more than ten rows. After it there are exactly ten
        // plus the trailing item, so a refresh reloads a single page of ten.
        pullToRefresh(approved);
        assertEquals(10 + 1, approved.getAdapter().getItemCount());
        assertEquals("审批通过", shown(openTask(main, approved, "帮忙取快递"), R.id.gly_sp_state));
        // Page 1 shows rated tasks as well as approved ones.
        assertEquals("已评价", shown(openTask(main, serviceList(main, 1), "代缴水电费"), R.id.gly_sp_state));
        // The returned task moves to page 2 and shows the reason typed in the dialog.
        GlySpActivity returned = openTask(main, serviceList(main, 2), "社区义诊活动协助");
        assertEquals("已退回", shown(returned, R.id.gly_sp_state));
        assertEquals("请写明义诊时间", shown(returned, R.id.gly_sp_yy));
    }

    @Test
    public void aResidentMarksAcceptedWorkDoneAndRatesIt() {
        MainActivity main = signIn("baixing");
        BxztActivity pending = openTask(main, serviceList(main, 1), "帮独居老人买菜");
        assertEquals("未完成", shown(pending, R.id.bx_zt_state));
        // bx_zt_fk1 marks accepted work as done. Reopening the task afterwards shows it waiting
        // for a rating.
        pending.findViewById(R.id.bx_zt_fk1).performClick();
        settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pending.isFinishing());

        BxztActivity done = openTask(main, serviceList(main, 1), "帮独居老人买菜");
        assertEquals("待评价", shown(done, R.id.bx_zt_state));
        Activity rating = open(done, done.findViewById(R.id.bx_zt_fk));
        assertEquals("李志愿", shown(rating, R.id.bx_df_name));
        ((RatingBar) rating.findViewById(R.id.bx_df_rgb)).setRating(4);
        ((EditText) rating.findViewById(R.id.bx_df_content)).setText("买的菜很新鲜");
        rating.findViewById(R.id.bx_df_btn).performClick();
        settle();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // Resumes done by hand, as returning from the rating screen would, so it reloads the rated
        // state, label and comment.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(done);
        settle();
        assertEquals("已评价", shown(done, R.id.bx_zt_state));
        // Four stars show as 比较好, the fourth of the five labels checked in
        // ratingLabelsFollowTheStarsAndNoStarsIsRefused.
        assertEquals("比较好", shown(done, R.id.bx_zt_px));
        assertEquals("买的菜很新鲜", shown(done, R.id.bx_zt_pj));

        // This task in page 0 is already rated: it shows its label and hides the mark-done button.
        BxztActivity own = openTask(main, serviceList(main, 0), "教老人使用智能手机");
        assertEquals("非常好", shown(own, R.id.bx_zt_px));
        assertEquals(View.GONE, own.findViewById(R.id.bx_zt_fk1).getVisibility());
    }

    @Test
    public void aVolunteerSeesTheirTasksAndRatesFinishedOnes() {
        MainActivity main = signIn("zyz");
        main.findViewById(R.id.main_tab_service).performClick();
        settle();
        // This account's service tab has no tab bar, so page 0 is read directly and refreshed
        // before rows are looked up.
        assertEquals(View.GONE, main.findViewById(R.id.tab_layout).getVisibility());
        RecyclerView mine = page(main, 0).findViewById(R.id.recycler_list);
        pullToRefresh(mine);
        ZYZztActivity rated4 = openTask(main, mine, "植树节义务植树");
        assertEquals("活动组织得不错。", shown(rated4, R.id.bx_zt_pj));
        assertEquals(R.mipmap.start_4, stars(rated4));

        ZYZztActivity done = openTask(main, mine, "陪伴老人散步");
        assertEquals("待评价", shown(done, R.id.bx_zt_state));
        Activity rating = open(done, done.findViewById(R.id.bx_zt_fk));
        // The rating screen receives the rated person's id in the zp_people_id extra.
        assertEquals("t14", rating.getIntent().getStringExtra("zp_people_id"));
        ((RatingBar) rating.findViewById(R.id.bx_df_rgb)).setRating(5);
        rating.findViewById(R.id.bx_df_btn).performClick();
        settle();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // Reading the service tab again shows the task rated, with the five-star image.
        ZYZztActivity rated = openTask(main, serviceList(main, 0), "陪伴老人散步");
        assertEquals("已评价", shown(rated, R.id.bx_zt_state));
        assertEquals(R.mipmap.start_5, stars(rated));
    }

    @Test
    public void anEmptyListShowsTheFirstTaskPublishedToIt() {
        // Runs the same steps for two accounts whose page 0 starts with no rows, so the empty view
        // must be showing before anything is published.
        for (String user : new String[]{"baixing6", "zyz3"}) {
            MainActivity main = signIn(user);
            RecyclerView mine = serviceList(main, 0);
            // The empty view is looked up from the list's grandparent, not from inside the
            // RecyclerView.
            View empty = ((View) mine.getParent().getParent()).findViewById(R.id.recycler_nodata);
            assertEquals(View.VISIBLE, empty.getVisibility());

            // What the home page's 我送服务 tile opens, while this list stays shown.
            Activity form = Robolectric.buildActivity(BxddActivity.class).setup().get();
            ((EditText) form.findViewById(R.id.bx_dd_title)).setText("帮忙贴春联");
            ((EditText) form.findViewById(R.id.bx_dd_content)).setText("门口的春联需要两个人一起贴。");
            form.findViewById(R.id.bx_dd_btn).performClick();
            settle();
            // The new task only shows after a refresh of the list already on screen. Then the
            // empty view hides and the adapter holds that one row plus the trailing item.
            pullToRefresh(mine);
            assertEquals(View.GONE, empty.getVisibility());
            assertEquals(1 + 1, mine.getAdapter().getItemCount());
        }
    }

    @Test
    public void ratingLabelsFollowTheStarsAndNoStarsIsRefused() {
        signIn("baixing");
        // Built directly with a creator name and a zp_people_id extra instead of being reached
        // from a task; the rating screen appears only to need these.
        Activity rating = Robolectric.buildActivity(BxdfActivity.class, new Intent()
                .putExtra("createUserName", "李志愿").putExtra("zp_people_id", "t08")).setup().get();
        RatingBar stars = rating.findViewById(R.id.bx_df_rgb);
        String[] labels = {"非常差", "比较差", "一般", "比较好", "非常好"};
        // Ratings 1 to 5 map in order onto the labels. For example, setRating(3) must show
        // labels[2], 一般.
        for (int i = 0; i < labels.length; i++) {
            stars.setRating(i + 1);
            assertEquals(labels[i], shown(rating, R.id.bx_df_pj));
        }
        // Zero stars is refused with a toast and the screen stays open.
        stars.setRating(0);
        rating.findViewById(R.id.bx_df_btn).performClick();
        settle();
        assertEquals("评星不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(rating.isFinishing());
    }

    @Test
    public void rankingsListTheirTypeHighestFirst() {
        MainActivity resident = signIn("baixing");
        Activity own = open(resident, resident.findViewById(R.id.index_bx_phb));
        assertRanking(own.findViewById(R.id.recycler_list), "张百姓");

        MainActivity admin = signIn("admin");
        Activity both = open(admin, admin.findViewById(R.id.index_gly_phb));
        assertEquals(java.util.Arrays.asList("百姓", "志愿者"), tabs(both));
        assertRanking(page(both, 0).findViewById(R.id.recycler_list), "张百姓");
        assertRanking(page(both, 1).findViewById(R.id.recycler_list), "李志愿");
    }

    /**
     * Counts the leading items of view type 0 as ranking rows, stopping at the first other type or
     * at the end. At least two rows are required so the order check compares something. Positions
     * must read 1, 2, 3 and so on, and points, parsed after removing the 分 suffix, must never
     * rise: 30分, 30分, 25分 passes, while 25分 then 30分 fails.
     */
    private static void assertRanking(RecyclerView list, String top) {
        int rows = 0;
        while (rows < list.getAdapter().getItemCount() && list.getAdapter().getItemViewType(rows) == 0) {
            rows++;
        }
        assertTrue(rows >= 2);
        // Starting at MAX_VALUE lets the first row pass the not-rising check whatever its points.
        int last = Integer.MAX_VALUE;
        for (int i = 0; i < rows; i++) {
            View row = row(list, i);
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.item_jf_list_position)).getText());
            // parseInt throws NumberFormatException, failing the test, if anything but an integer
            // is left once 分 is removed.
            int points = Integer.parseInt(((TextView) row.findViewById(R.id.item_jf_list_pjf)).getText().toString()
                    .replace("分", ""));
            assertTrue(points <= last);
            last = points;
            if (i == 0) {
                assertEquals(top, ((TextView) row.findViewById(R.id.item_jf_list_name)).getText());
            }
        }
    }
}
