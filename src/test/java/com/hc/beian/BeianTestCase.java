package com.hc.beian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hc.beian.api.net.RestApiAdapter;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.LoginActivity;
import com.hc.beian.ui.MainActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server, started once per JVM on a free port
 * of 127.0.0.1 before the app's first request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class BeianTestCase {

    static {
        // A server given with -Dbeian.server is used unchanged; otherwise port 0 lets the stub
        // server take any free port.
        if (System.getProperty("beian.server") == null) {
            try {
                System.setProperty("beian.server", StubServer.start(0).baseUrl());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Runs the main looper until no request is in flight and nothing more is posted. */
    protected static void settle() {
        // The running-call count on this client's dispatcher is how settle knows a request is in
        // flight; the cast requires the call factory to be an OkHttpClient.
        OkHttpClient client = (OkHttpClient) RestApiAdapter.getInstance().callFactory();
        // A 15-second limit makes a reply that never comes fail the test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // Five quiet rounds in a row, about 100 ms, are required because a reply can post a new
        // request; one busy round resets the count.
        while (quiet < 5) {
            assertTrue("the app kept waiting for the server", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            // A real sleep lets OkHttp's threads finish, which idling the looper alone does not
            // do.
            sleep(20);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fills in the login screen, taps 登录 and returns the login screen once the reply is in. */
    protected static Activity tryLogin(String username, String password) {
        // setup runs create, start and resume, as the system would.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(username);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        settle();
        return login;
    }

    /** Signs in through the login screen, after signing out as the app does, and returns the main screen. */
    protected static MainActivity signIn(String username) {
        // Clearing stored data first stops a user left by an earlier test from sending the login
        // screen straight to the main screen.
        new MobileDao(RuntimeEnvironment.getApplication()).clearAssisData();
        Activity login = tryLogin(username, "123456");
        // The login screen finishes only when the login is accepted.
        assertTrue("not signed in as " + username, login.isFinishing());
        return (MainActivity) start(shadowOf(login).getNextStartedActivity());
    }

    protected static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Starts the activity an intent names, as the system would, and lets its requests finish. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name its component; the class is loaded from that name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The intent is passed along so the activity reads its extras just as it would on a
            // real start.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks a view and starts the activity that the click asked for. */
    protected static <T extends Activity> T open(Activity from, View clicked) {
        clicked.performClick();
        settle();
        // The started activity is consumed here, so each click can be opened only once.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Taps a row of a list and returns what the tap started, if anything. */
    protected static Intent tapRow(Activity screen, RecyclerView list, int position) {
        // Passing -1 taps the row itself. Any id not found in the row also falls back to the row.
        return tapIn(screen, row(list, position), -1);
    }

    /** Taps the view with the id in a row of a list and returns what the tap started, if anything. */
    protected static Intent tapIn(Activity screen, View row, int id) {
        (id < 0 || row.findViewById(id) == null ? row : row.findViewById(id)).performClick();
        settle();
        // This also consumes the started activity and gives null when the tap started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    protected static View row(RecyclerView list, int position) {
        // Scrolling first makes the row laid out; otherwise findViewHolderForAdapterPosition
        // returns null.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls a list down to refresh it, as a swipe does, scrolls it before the reply is in, then lets the reply land. */
    protected static void pullToRefresh(RecyclerView list) {
        try {
            // The refresh listener is read from SwipeRefreshLayout's private field, so the list's
            // parent must be a SwipeRefreshLayout, and a library rename of mListener breaks this.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The scroll happens while the refresh is still in flight, so the reply lands on a
        // scrolled list.
        list.scrollBy(0, 2000);
        settle();
    }

    /** The row of a task list whose title is the given one. */
    protected static View taskRow(RecyclerView list, String title) {
        // The last item is skipped; in these lists it is not a task row, which is why the tests
        // count items plus one.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = row(list, i);
            if (title.equals(((TextView) row.findViewById(R.id.item_vol_title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Turns a screen's pager to a tab and returns that page's view. */
    protected static View page(Activity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        settle();
        // instantiateItem returns the fragment already made for this tab; finishUpdate commits any
        // transaction it began.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
        pager.getAdapter().finishUpdate(pager);
        return page;
    }

    protected static List<String> tabs(Activity screen) {
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        return names;
    }

    /** The text of every shown TextView under the view, one per line. */
    protected static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are INVISIBLE or GONE, and everything under them, are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no blank line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }
}
