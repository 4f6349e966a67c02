/*
 * Launches the app under Robolectric by resolving the package's launch intent and building the
 * activity it names, which these helpers cast to ZZLandingActivity, then waits for the loading
 * dialog to close. await polls a condition while moving the paused main looper forward and
 * sleeping in real time, so both posted UI work and real background threads progress. page finds
 * the pager child on screen, and show prints the group names and that page's tiles.
 */
package com.galrenix.xiaolusong;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baobaotu.zichangerispaigweqt.R;
import com.galrenix.common.model.Episode;
import com.galrenix.common.model.EpisodeGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the app as Android would and prints the landing screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static ZZLandingActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ZZLandingActivity activity = (ZZLandingActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        await(() -> !activity.loadingDialog.isShowing());
        return activity;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds of both looper time and wall time, before
        // the test fails.
        for (int i = 0; i < 500; i++, Thread.sleep(20)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail();
    }

    static ZZLFGridView page(ZZLandingActivity activity) {
        ZZLFViewPager pager = activity.viewPager;
        int i = 0;
        // Pager children need not be in page order, so the visible page is the child whose left
        // edge equals current item times width; e.g. page 2 of a 480-wide pager starts at 960.
        while (pager.getChildAt(i).getLeft() != pager.getCurrentItem() * pager.getWidth()) {
            i++;
        }
        return (ZZLFGridView) pager.getChildAt(i);
    }

    static String show(ZZLandingActivity activity) {
        String text = "";
        ListView groups = (ListView) activity.findViewById(R.id.group_list);
        for (int i = 0; i < groups.getCount(); i++) {
            text += ((EpisodeGroup) groups.getItemAtPosition(i)).name + "\n";
        }
        ZZLFGridView grid = page(activity);
        for (int i = 0; i < grid.getChildCount(); i++) {
            text += "  " + ((Episode) grid.getItemAtPosition(i)).id + " "
                    + ((TextView) grid.getChildAt(i).findViewById(R.id.episode_state)).getText() + "\n";
        }
        return text;
    }

    @Test
    public void start() throws Exception {
        System.out.print(show(launch()));
    }
}
