/*
 * Checks pieces the screen tests rely on, without driving any screen: MobileDao's stored user,
 * key-value entries, first-login flag and search history, plus BaseSubsribe with a null reply,
 * WSXXActivity's phone check and IndexFragment's list comparison. Each DAO test builds its own
 * MobileDao on the Robolectric application.
 */
package com.hc.beian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.UserBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.WSXXActivity;
import com.hc.beian.ui.activity.main.IndexFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: the local store, empty replies, the phone check and the channel-tree comparison. */
public class RulesTest extends BeianTestCase {

    @Test
    public void theStoreKeepsTheSignedInUserUntilSignOut() {
        MobileDao dao = new MobileDao(RuntimeEnvironment.getApplication());
        assertNull(dao.queryUserinfo());
        UserBean.DataBean user = new UserBean.DataBean();
        user.id = "u-9";
        user.name = "测试";
        user.type = "3";
        user.lockingTime = "2025-01-01 08:00:00";
        dao.updateUserinfo(user);
        assertEquals("u-9", dao.queryUserinfo().id);
        assertEquals("测试", dao.queryUserinfo().name);
        assertEquals("2025-01-01 08:00:00", dao.queryUserinfo().lockingTime);

        UserBean.DataBean next = new UserBean.DataBean();
        next.id = "u-10";
        next.type = "2";
        // A second user replaces the first one whole. Fields left unset in next, such as name,
        // read back as null rather than keeping the earlier value.
        dao.updateUserinfo(next);
        assertEquals("u-10", dao.queryUserinfo().id);
        assertNull(dao.queryUserinfo().name);
        // Stores the first user again so the name check after clearing with null has a known value
        // to find.
        dao.updateUserinfo(user);

        // Passing null drops the stored user. The name written with that user, however, stays
        // readable under the key "name" until clearAssisData runs.
        dao.updateUserinfo(null);
        assertNull(dao.queryUserinfo());
        assertEquals("测试", dao.queryAssisValue("name"));
        dao.clearAssisData();
        assertNull(dao.queryAssisValue("name"));
    }

    @Test
    public void storedValuesAreInsertedThenUpdatedAndSearchesAreKeptOnce() {
        MobileDao dao = new MobileDao(RuntimeEnvironment.getApplication());
        // The return value tells what happened: 2 for a first insert, 1 when the key exists and is
        // updated, -1 for a null value. The stored text comes back with its surrounding spaces
        // trimmed.
        assertEquals(2, dao.updateAssisValue("search_content", " 志愿 "));
        assertEquals("志愿", dao.queryAssisValue("search_content"));
        assertEquals(1, dao.updateAssisValue("search_content", " 志愿 "));
        assertEquals("志愿", dao.queryAssisValue("search_content"));
        assertEquals(-1, dao.updateAssisValue("search_content", null));

        // The flag reads true until initData runs and becomes true again after clearinitData.
        assertTrue(dao.isFirstLogin());
        dao.initData();
        assertFalse(dao.isFirstLogin());
        dao.clearinitData();
        assertTrue(dao.isFirstLogin());

        // Adding the same search twice keeps one entry, and the entries come back in the order
        // first added. querySimlarRecord returns the stored entries that contain the query, so
        // "宣讲" matches only the second entry.
        dao.addRecords("志愿服务");
        dao.addRecords("志愿服务");
        dao.addRecords("理论宣讲");
        assertEquals(Arrays.asList("志愿服务", "理论宣讲"), dao.getRecordsList());
        assertEquals(Collections.singletonList("理论宣讲"), dao.querySimlarRecord("宣讲"));
        dao.deleteAllRecords();
        assertTrue(dao.getRecordsList().isEmpty());
    }

    @Test
    public void anEmptyReplyReachesTheScreenAsNull() {
        // Starts as a non-null marker, so the assertion can tell that onSuccess ran with null
        // apart from onSuccess never running.
        final Object[] reply = {"none"};
        new BaseSubsribe<Object>() {
            @Override
            public void onSuccess(Object o) {
                reply[0] = o;
            }
        }.onNext(null);
        assertNull(reply[0]);
    }

    @Test
    public void phoneNumbersNeedElevenDigitsAndAKnownPrefix() {
        // Eleven digits are required: ten digits are refused, as is a letter in the last place,
        // and so is the 120 prefix, while 138 and 199 pass.
        assertTrue(WSXXActivity.isPhone("13812345678"));
        assertTrue(WSXXActivity.isPhone("19912345678"));
        assertFalse(WSXXActivity.isPhone("12012345678"));
        assertFalse(WSXXActivity.isPhone("1381234567"));
        assertFalse(WSXXActivity.isPhone("1381234567a"));
    }

    @Test
    public void channelListsCompareBySizeAndContentNotOrder() {
        // Null counts as equal to an empty list, element order is ignored, and a difference in
        // size or in any element makes the lists unequal.
        assertTrue(IndexFragment.isListEqual(null, Collections.emptyList()));
        assertTrue(IndexFragment.isListEqual(Arrays.asList("a", "b"), Arrays.asList("b", "a")));
        assertFalse(IndexFragment.isListEqual(Arrays.asList("a"), Arrays.asList("a", "b")));
        assertFalse(IndexFragment.isListEqual(Arrays.asList("a", "c"), Arrays.asList("a", "b")));
    }
}
