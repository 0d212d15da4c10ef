/*
 * Drives the introduction screen to the main screen in two ways. The first resolves the launcher
 * intent through the package manager and presses skip. The second pages to the last of the three
 * pages and presses its entrance button. Both paths end with the introduction finishing and the
 * next started activity being a MainActivity.
 */
package com.elnenia.rigar.flowerdating;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elnenia.rigar.flowerdating.ui.IntroduceActivity;
import com.elnenia.rigar.flowerdating.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void launcherSkipOpensMain() throws Exception {
        // Resolving ACTION_MAIN with the LAUNCHER category, limited to the app's own package,
        // checks that the manifest makes the introduction the entry point.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(IntroduceActivity.class.getName(), info.activityInfo.name);
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class, launch).setup().get();
        intro.findViewById(R.id.activity_introduce_skip).performClick();
        assertTrue(intro.isFinishing());
        // startNext takes the activity that the skip started, and the text check shows that the
        // main screen's content was built.
        MainActivity main = startNext(MainActivity.class);
        assertTrue(texts(main.getWindow().getDecorView()).contains("品牌商家"));
    }

    @Test
    public void enterOnTheLastPageOpensMain() {
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.activity_introduce_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to index 2 without smooth scrolling, then idles the main looper so the pager lays
        // out the last page's view.
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        // The pager keeps neighbouring pages as children, and each has an entrance view. The
        // visible one is kept; if none were visible, enter would stay null and the click would
        // throw.
        View enter = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View candidate = pager.getChildAt(i).findViewById(R.id.activity_introduce_entrance);
            if (candidate.getVisibility() == View.VISIBLE) {
                enter = candidate;
            }
        }
        enter.performClick();
        assertTrue(intro.isFinishing());
        startNext(MainActivity.class);
    }
}
