/*
 * Signs in as baixing before every test and walks the home page of MainActivity: the banner, each
 * tile, the channel screens they open, and search. tap clicks a tile and starts the activity it
 * asked for. The test then reads WebView URLs recorded by Robolectric's shadow, tab titles, list
 * counts, intent extras and toasts. Expected news pages are built by newsPage from
 * ConstantApi.IFCUrl. List counts are written as rows plus one, because each list's adapter
 * reports one item beyond its data rows.
 */
package com.hc.beian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.hc.beian.api.config.ConstantApi;
import com.hc.beian.ui.MainActivity;
import com.hc.beian.ui.activity.basic.WebActivity;
import com.hc.beian.ui.activity.index.EwmActivity;
import com.hc.beian.ui.activity.index.ShowPicActivity;
import com.hc.beian.ui.activity.index.SjqlListThreeActivity;
import com.hc.beian.ui.activity.index.VideoSurface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 to 12: the home page's banner, tiles, channel screens and search. */
public class HomeTest extends BeianTestCase {
    private MainActivity main;

    @Before
    public void signInAsBaixing() {
        main = signIn("baixing");
    }

    /**
     * Clicks a tile on the main screen, settles and starts the next started activity; the result
     * type is unchecked, so callers choose the class they expect.
     */
    private <T extends Activity> T tap(int tile) {
        return open(main, main.findViewById(tile));
    }

    /**
     * For example, newsPage("n015") gives IFCUrl followed by
     * policyLib/baMgr/newsMgr/newsInfo.html?newsId=n015.
     */
    private static String newsPage(String id) {
        return ConstantApi.IFCUrl + "policyLib/baMgr/newsMgr/newsInfo.html?newsId=" + id;
    }

    /**
     * The last URL the screen's id_web_webview was told to load, as the shadow records it; null if
     * it loaded nothing.
     */
    private static String loadedUrl(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.id_web_webview)).getLastLoadedUrl();
    }

    @Test
    public void theChannelTreeLoadsAndTheBannerOpensItsThreePages() {
        // A tile tapped while the channel tree is still loading opens nothing.
        MainActivity loading = Robolectric.buildActivity(MainActivity.class).create().get();
        // Only create and the start callback run, and no settle follows, so the channel tree has
        // not arrived when the tile is clicked.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(loading);
        loading.findViewById(R.id.index_zxzs).performClick();
        assertNull(shadowOf(loading).getNextStartedActivity());

        // The signed-in main screen was settled, so the same tile now starts a screen carrying the
        // four-channel list in dataBean.
        main.findViewById(R.id.index_zxzs).performClick();
        assertEquals(4, ((List<?>) shadowOf(main).getNextStartedActivity().getSerializableExtra("dataBean")).size());

        View banner = main.findViewById(R.id.banner);
        banner.performClick();
        Intent first = shadowOf(main).getNextStartedActivity();
        assertEquals("文明中国", first.getStringExtra("title"));
        // The first banner page opens a web screen with its title as an extra and loads its site
        // URL.
        assertEquals("http://www.wenming.cn", loadedUrl(start(first)));

        // Advancing the main looper by three seconds moves the banner on one page, as the changed
        // title on the next click shows.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        banner.performClick();
        assertEquals("文明龙江", shadowOf(main).getNextStartedActivity().getStringExtra("title"));

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        banner.performClick();
        // The third banner page opens EwmActivity instead of a web screen.
        Activity qr = start(shadowOf(main).getNextStartedActivity());
        assertTrue(qr instanceof EwmActivity);
        assertTrue(text(qr).contains("学习强国"));
    }

    @Test
    public void pageTilesOpenTheirOwnPages() throws IOException {
        // tiles and names are paired by index; each page shows its name and loads the asset of the
        // same name.
        int[] tiles = {R.id.index_cjgs, R.id.index_gzms, R.id.index_sbby, R.id.index_cydh, R.id.index_jddz,
                R.id.index_gcwz, R.id.index_bx_zzjg};
        String[] names = {"创建概述", "工作模式", "身边榜样", "常用电话", "景点布局", "公厕位置", "服务流程"};
        for (int i = 0; i < tiles.length; i++) {
            Activity page = tap(tiles[i]);
            assertTrue(text(page).contains(names[i]));
            assertEquals("file:///android_asset/" + names[i] + ".html", loadedUrl(page));
            // Opening the asset throws IOException if no such file is packaged, which fails the
            // test.
            page.getAssets().open(names[i] + ".html").close();
        }
        // The disclaimer and privacy rows sit in the user tab, which is shown and settled first;
        // tap still clicks through main because the fragment's views are inside it.
        main.findViewById(R.id.main_tab_user).performClick();
        settle();
        assertEquals("file:///android_asset/免责声明.html", loadedUrl(tap(R.id.frag_exc_rl_sm)));
        assertEquals("file:///android_asset/隐私政策.html", loadedUrl(tap(R.id.frag_exc_rl_zc)));
    }

    @Test
    public void centreShowHasATabPerChannelShowingItsNewestNews() {
        FragmentActivity show = tap(R.id.index_zxzs);
        assertEquals(Arrays.asList("中心简介", "所站风貌", "志愿队伍", "工作制度"), tabs(show));
        List<String> urls = new ArrayList<>();
        for (int tab = 0; tab < 4; tab++) {
            // page turns the pager to each tab and settles before the WebView's last URL is read.
            urls.add(shadowOf((WebView) page(show, tab).findViewById(R.id.id_web_webview)).getLastLoadedUrl());
        }
        assertEquals(Arrays.asList(newsPage("n015"), newsPage("n016"), newsPage("n018"), newsPage("n019")), urls);

        // Each pass reopens the share dialog through tv_right, and each of the three buttons must
        // close it.
        for (int button : new int[]{R.id.tv_take_photo, R.id.tv_take_pic, R.id.tv_cancel}) {
            show.findViewById(R.id.tv_right).performClick();
            Dialog share = ShadowDialog.getLatestDialog();
            assertTrue(share.isShowing());
            share.findViewById(button).performClick();
            assertFalse(share.isShowing());
        }
        // Checked once after the loop, in which tv_cancel was the last button tapped.
        assertEquals("取消了分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void practiceGroupsOpenAPageAListOrSayThereIsNothing() {
        FragmentActivity groups = tap(R.id.index_sjql);
        assertEquals(Arrays.asList("新时代文明实践分中心", "新时代文明实践所", "新时代文明实践站"), tabs(groups));
        RecyclerView centres = page(groups, 0).findViewById(R.id.recycler_list);
        // A centre row with one entry starts a web screen whose url extra is a bare news id, which
        // the started screen turns into the full news page.
        Intent one = tapRow(groups, centres, 0);
        assertEquals("n020", one.getStringExtra("url"));
        assertEquals(newsPage("n020"), loadedUrl(start(one)));

        // A row with several entries opens SjqlListThreeActivity, which lists three.
        Activity several = start(tapRow(groups, centres, 1));
        assertTrue(several instanceof SjqlListThreeActivity);
        assertTrue(text(several).contains("和平街道分中心"));
        assertEquals(3, ((RecyclerView) several.findViewById(R.id.recycler_list)).getAdapter().getItemCount());

        // Clearing the toasts first makes sure the 暂无数据 toast comes from tapping row 2, which
        // starts nothing.
        ShadowToast.reset();
        assertEquals(null, tapRow(groups, centres, 2));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        ExpandableListView places = page(groups, 1).findViewById(R.id.expandablelistview);
        // The click is at flat position 1 with id 0; the screen it opens starts only once the
        // reply is in, hence settle before reading it.
        places.performItemClick(null, 1, 0);
        settle();
        Activity tiexi = start(shadowOf(groups).getNextStartedActivity());
        assertTrue(text(tiexi).contains("铁西实践所"));
        assertEquals(2, ((RecyclerView) tiexi.findViewById(R.id.recycler_list)).getAdapter().getItemCount());

        ShadowToast.reset();
        places.performItemClick(null, 1, 0);
        // The same click is repeated, but the screen is destroyed before the reply lands; the
        // reply must then start nothing and show no toast.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(groups);
        settle();
        assertNull(shadowOf(groups).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityFocusTilesOpenTheirChannels() {
        Activity focus = tap(R.id.index_hdjj);
        assertEquals("活动聚焦", ((TextView) focus.findViewById(R.id.title)).getText().toString());
        int[] tiles = {R.id.hdjj_1, R.id.hdjj_2, R.id.hdjj_3, R.id.hdjj_4, R.id.hdjj_5, R.id.hdjj_6};
        String[] ids = {"hdjj-hrz", "hdjj-tpzx", "hdjj-zyzc", "hdjj-cmxq", "hdjj-byzm", "hdjj-bxgs"};
        String[] names = {"好日子，从好习惯开始", "脱贫之星", "志愿之城", "触摸乡情", "“榜样，逐梦的力量”百场经典故事会",
                "“文明实践北安榜样”百姓故事会"};
        for (int i = 0; i < tiles.length; i++) {
            // No settle is needed: each tile starts ShowPicActivity within the click, with a
            // title_id and title_name matching the arrays at the same index.
            focus.findViewById(tiles[i]).performClick();
            Intent opened = shadowOf(focus).getNextStartedActivity();
            assertEquals(ShowPicActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(ids[i], opened.getStringExtra("title_id"));
            assertEquals(names[i], opened.getStringExtra("title_name"));
        }
    }

    @Test
    public void pictureListsPagePastTenRowsAndOpenTheirNews() {
        Activity lectures = tap(R.id.index_llxj);
        RecyclerView rows = lectures.findViewById(R.id.recycler_list);
        // The first load shows ten rows; scrolling to position 10, the extra item, loads the next
        // page, for thirteen in all.
        assertEquals(10 + 1, rows.getAdapter().getItemCount());
        rows.scrollToPosition(10);
        settle();
        assertEquals(13 + 1, rows.getAdapter().getItemCount());
        // pullToRefresh also scrolls the list before the reply lands; the refresh must still leave
        // exactly the first ten rows.
        pullToRefresh(rows);
        assertEquals(10 + 1, rows.getAdapter().getItemCount());
        Activity page = start(tapRow(lectures, rows, 0));
        assertTrue(page instanceof WebActivity);
        assertEquals(newsPage("n031"), loadedUrl(page));

        // Three more tiles, each checked only for the row count at the same index in counts.
        int[] tiles = {R.id.index_zsjz, R.id.index_lyba, R.id.index_barm};
        int[] counts = {4, 3, 2};
        for (int i = 0; i < tiles.length; i++) {
            RecyclerView list = tap(tiles[i]).findViewById(R.id.recycler_list);
            assertEquals(counts[i] + 1, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void strugglersAndSmilesListTheirNews() {
        Activity strugglers = tap(R.id.index_fdzsy);
        assertTrue(text(strugglers).contains("扎根乡村二十年的赤脚医生"));
        RecyclerView rows = strugglers.findViewById(R.id.recycler_list);
        assertEquals(3 + 1, rows.getAdapter().getItemCount());
        // Row 0 of the strugglers list opens the n001 news page.
        assertEquals(newsPage("n001"), loadedUrl(start(tapRow(strugglers, rows, 0))));

        Activity smiles = tap(R.id.index_zmxl);
        assertTrue(text(smiles).contains("最美笑脸"));
        assertEquals(2 + 1, ((RecyclerView) smiles.findViewById(R.id.recycler_list)).getAdapter().getItemCount());
    }

    @Test
    public void shoppingAndMedicalTabsListNewsOrPickChannels() {
        FragmentActivity shopping = tap(R.id.index_gwzx);
        assertEquals(Arrays.asList("商场超市", "休闲娱乐", "特色美食"), tabs(shopping));
        assertEquals(3 + 1, ((RecyclerView) page(shopping, 0).findViewById(R.id.recycler_list))
                .getAdapter().getItemCount());

        ListView leisure = page(shopping, 1).findViewById(R.id.fl_right);
        // The leisure tab hides its left list and shows only the right one, whose position 1
        // starts the xxyl-jscg channel.
        assertEquals(View.GONE, page(shopping, 1).findViewById(R.id.rv_left).getVisibility());
        leisure.performItemClick(null, 1, 1);
        assertEquals("xxyl-jscg", shadowOf(shopping).getNextStartedActivity().getStringExtra("title_id"));

        View food = page(shopping, 2);
        ListView kinds = food.findViewById(R.id.rv_left);
        ListView dishes = food.findViewById(R.id.fl_right);
        assertEquals(2, kinds.getAdapter().getCount());
        assertEquals(2, dishes.getAdapter().getCount());
        // Choosing the second kind narrows the dish list from two entries to one, and that entry
        // carries the tsms-xc-sk id and its name.
        kinds.performItemClick(null, 1, 1);
        assertEquals(1, dishes.getAdapter().getCount());
        dishes.performItemClick(null, 0, 0);
        Intent bbq = shadowOf(shopping).getNextStartedActivity();
        assertEquals("tsms-xc-sk", bbq.getStringExtra("title_id"));
        assertEquals("烧烤", bbq.getStringExtra("title_name"));

        FragmentActivity medical = tap(R.id.index_ylys);
        assertEquals(Arrays.asList("综合医院", "专科医院", "社区诊所", "药店"), tabs(medical));
        View pharmacy = page(medical, 3);
        // The fourth medical tab, 药店, has no rows, so its no-data view is shown.
        assertEquals(View.VISIBLE, pharmacy.findViewById(R.id.recycler_nodata).getVisibility());
    }

    @Test
    public void trafficPickersChooseTheListedChannel() {
        Activity traffic = tap(R.id.index_gjlx);
        TextView first = traffic.findViewById(R.id.tab_title_one);
        TextView second = traffic.findViewById(R.id.tab_title_two);
        RecyclerView rows = traffic.findViewById(R.id.recycler_list);
        assertEquals("公交线路", first.getText().toString());
        assertEquals("1路公交", second.getText().toString());
        assertEquals(2 + 1, rows.getAdapter().getItemCount());

        // Clicking tab_tl_one fills the shared picker with three channels; picking position 1 and
        // settling sets the titles to 出租客运 and 出租车 and reloads the list to one row.
        ListView picker = traffic.findViewById(R.id.tab_list_view);
        traffic.findViewById(R.id.tab_tl_one).performClick();
        assertEquals(3, picker.getAdapter().getCount());
        picker.performItemClick(null, 1, 1);
        settle();
        assertEquals("出租客运", first.getText().toString());
        assertEquals("出租车", second.getText().toString());
        assertEquals(1 + 1, rows.getAdapter().getItemCount());

        // The same picker then serves tab_tl_two; its position 1 gives 长途客运, which has no rows.
        traffic.findViewById(R.id.tab_tl_two).performClick();
        picker.performItemClick(null, 1, 1);
        settle();
        assertEquals("长途客运", second.getText().toString());
        assertEquals(View.VISIBLE, traffic.findViewById(R.id.recycler_nodata).getVisibility());
    }

    @Test
    public void searchFindsByTitleOrContentAndOpensPagesAndVideos() {
        Activity search = tap(R.id.rl_search);
        ((EditText) search.findViewById(R.id.search_edit_content)).setText("志愿者");
        // Searching 志愿者 by title gives two rows; the first starts VideoSurface and the second a
        // web screen for a news id.
        Activity byTitle = open(search, search.findViewById(R.id.search_title));
        RecyclerView titles = byTitle.findViewById(R.id.recycler_list);
        assertEquals(2 + 1, titles.getAdapter().getItemCount());
        Intent newest = tapRow(byTitle, titles, 0);
        assertEquals(VideoSurface.class.getName(), newest.getComponent().getClassName());
        Activity page = start(tapRow(byTitle, titles, 1));
        assertTrue(page instanceof WebActivity);
        assertTrue(loadedUrl(page).startsWith(newsPage("n")));

        // Editing the result screen's own field and settling runs the search again: unmatched text
        // drops the video row from the shown text, and 短视频 puts a web page first.
        EditText query = byTitle.findViewById(R.id.search_edit_content);
        query.setText("没有这样的标题");
        settle();
        assertFalse(text(titles).contains("微视频：志愿者的一天"));
        query.setText("短视频");
        settle();
        assertEquals(WebActivity.class.getName(), tapRow(byTitle, titles, 0).getComponent().getClassName());

        // The search screen's field still holds 志愿者, so the content search covers the same word
        // and gives nine rows.
        Activity byContent = open(search, search.findViewById(R.id.search_content));
        RecyclerView contents = byContent.findViewById(R.id.recycler_list);
        assertEquals(9 + 1, contents.getAdapter().getItemCount());
        Intent video = null;
        // Taps rows in order and stops at the first whose tap starts VideoSurface.
        for (int i = 0; i < 9 && video == null; i++) {
            Intent opened = tapRow(byContent, contents, i);
            if (opened.getComponent().getClassName().equals(VideoSurface.class.getName())) {
                video = opened;
            }
        }
        // The video intent's path is the file under IFCUrl; starting it shows the title and leaves
        // the VideoView playing.
        assertEquals(ConstantApi.IFCUrl + "files/demo.mp4", video.getStringExtra("path"));
        Activity player = start(video);
        assertTrue(text(player).contains("微视频：志愿者的一天"));
        assertTrue(((VideoView) player.findViewById(R.id.video_view)).isPlaying());
    }
}
