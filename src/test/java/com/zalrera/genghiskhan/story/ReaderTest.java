/*
 * Drives the launcher, chapter list and chapter screens under Robolectric and checks navigation,
 * chapter content, paging limits, text sizing, back behaviour and banner handling. Tests reach
 * AnalActivity through its static selectedIndex and textSize, which outlive each test in the same
 * run, so tests that depend on them set them first. Started intents are read back from the shadow
 * activity rather than launched. A shadow stands in for the ad SDK's base banner and records its
 * lifecycle calls in a shared list.
 */
package com.zalrera.genghiskhan.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalrera.genghiskhan.MainActivity;
import com.zalrera.genghiskhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Because RecordingAdView is registered at class level, it applies to every test here, not only
 * the banner test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReaderTest.RecordingAdView.class)
public class ReaderTest {

    /**
     * Takes the oldest started intent not yet read, so successive calls see starts in order. If
     * nothing was started, it fails with a NullPointerException rather than an assertion.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the chapter screen for index as the list's row tap does. */
    private static AnalDetails chapter(int index) {
        // No intent is passed, so the chapter screen can learn its chapter only from this static
        // field.
        AnalActivity.selectedIndex = index;
        return Robolectric.buildActivity(AnalDetails.class).setup().get();
    }

    /**
     * Throws ClassCastException if id is not a TextView, and NullPointerException if the layout
     * lacks it.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherButtonOpensChapterList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // performClick runs the listener synchronously, so the intent is already recorded when
        // next reads it.
        main.findViewById(R.id.open_list).performClick();
        next(main, AnalActivity.class);
    }

    @Test
    public void listShowsTitleAndChaptersInOrder() {
        AnalActivity list = Robolectric.buildActivity(AnalActivity.class).setup().get();
        assertEquals(list.getString(R.string.title_activity_anal), text(list, R.id.titleTxt));
        ListView rows = list.findViewById(R.id.listView1);
        // There are 25 rows, indexes 0 to 24, the same bounds the paging test checks.
        assertEquals(25, rows.getAdapter().getCount());
        for (int i = 0; i < 25; i++) {
            TextView row = rows.getAdapter().getView(i, null, rows).findViewById(R.id.text);
            // The %02d format pads the index to two digits, so index 7 looks up book07. A missing
            // name gives id 0, and getString then throws.
            int id = list.getResources().getIdentifier(String.format("book%02d", i), "string",
                    list.getPackageName());
            assertEquals(list.getString(id), row.getText().toString());
        }
    }

    @Test
    public void tappingRowOpensItsChapter() throws Exception {
        // Reset because the static index may hold a value left by an earlier test.
        AnalActivity.selectedIndex = 0;
        AnalActivity list = Robolectric.buildActivity(AnalActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listView1);
        // The row view passed is null; position and id are both 7.
        rows.performItemClick(null, 7, 7);
        Intent intent = next(list, AnalDetails.class);
        // The captured intent is started by hand, since Robolectric records a start without
        // launching it.
        AnalDetails details = Robolectric.buildActivity(AnalDetails.class, intent).setup().get();
        assertEquals(list.getString(R.string.book07), text(details, R.id.text_title));
        byte[] raw = details.getResources().openRawResource(R.raw.book07).readAllBytes();
        // The body must match the raw file decoded with the default charset, byte for byte.
        assertEquals(new String(raw), text(details, R.id.text_body));
    }

    @Test
    public void previousAndNextStepOneChapter() {
        AnalDetails details = chapter(12);
        assertTrue(details.previousButton.isShown() && details.previousButton.isEnabled());
        assertTrue(details.nextButton.isShown() && details.nextButton.isEnabled());
        details.nextButton.performClick();
        next(details, AnalDetails.class);
        assertEquals(13, AnalActivity.selectedIndex);
        // Two clicks on the same screen move the index from 13 to 12 to 11, so each click changes
        // the static field directly.
        details.previousButton.performClick();
        details.previousButton.performClick();
        assertEquals(11, AnalActivity.selectedIndex);
    }

    @Test
    public void firstAndLastChaptersHideTheButtonThatWouldLeaveTheBook() {
        AnalDetails first = chapter(0);
        assertEquals(View.INVISIBLE, first.previousButton.getVisibility());
        assertFalse(first.previousButton.isEnabled());
        assertTrue(first.nextButton.isShown() && first.nextButton.isEnabled());
        // View.performClick calls a set listener even on a disabled view, so this checks that the
        // index really stays at 0.
        first.previousButton.performClick();
        assertEquals(0, AnalActivity.selectedIndex);

        AnalDetails last = chapter(24);
        assertEquals(View.INVISIBLE, last.nextButton.getVisibility());
        assertFalse(last.nextButton.isEnabled());
        assertTrue(last.previousButton.isShown() && last.previousButton.isEnabled());
        last.nextButton.performClick();
        assertEquals(24, AnalActivity.selectedIndex);
    }

    private static void assertSize(int sp, AnalDetails details) {
        // Converts sp to pixels with the display's scaled density; with scaledDensity 2, for
        // example, 23 sp becomes 46 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                details.getResources().getDisplayMetrics());
        assertEquals(px, details.bodyText.getTextSize(), 0.01f);
    }

    @Test
    public void textSizeButtonsStepThreeSpAndCarryOver() {
        // Trace: 20, then one increase gives 23, and two decreases give 17. The next chapter
        // starts at 17 and one increase gives 20, which shows the size carries over in the static
        // field.
        AnalActivity.textSize = 20;
        AnalDetails details = chapter(3);
        assertSize(20, details);
        details.increaseButton.performClick();
        assertSize(23, details);
        details.decreaseButton.performClick();
        details.decreaseButton.performClick();
        assertSize(17, details);

        AnalDetails other = chapter(4);
        other.increaseButton.performClick();
        assertSize(20, other);
        // Restores the starting value because the static field outlives this test.
        AnalActivity.textSize = 20;
    }

    @Test
    public void backReturnsToListThenToMainClearingTop() {
        AnalDetails details = chapter(5);
        details.onBackPressed();
        // The flags are compared with equals, so anything besides CLEAR_TOP fails.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next(details, AnalActivity.class).getFlags());
        assertTrue(details.isFinishing());

        AnalActivity list = Robolectric.buildActivity(AnalActivity.class).setup().get();
        list.onBackPressed();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next(list, MainActivity.class).getFlags());
        assertTrue(list.isFinishing());
    }

    /** Records the calls that reach the SDK's banner in place of running them, so no ad is sent for. */
    @Implements(className = "com.google.android.gms.ads.BaseAdView")
    public static class RecordingAdView extends ShadowViewGroup {
        /**
         * Static and shared by all tests. The banner test clears it before each screen, and
         * entries keep the order of the calls.
         */
        static final List<String> calls = new ArrayList<>();

        /**
         * Replacing loadAd means no request leaves the test, and the request itself is ignored.
         */
        @Implementation
        protected void loadAd(AdRequest request) {
            calls.add("load");
        }

        @Implementation
        protected void pause() {
            calls.add("pause");
        }

        @Implementation
        protected void resume() {
            calls.add("resume");
        }

        @Implementation
        protected void destroy() {
            calls.add("destroy");
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bothScreensShowABannerThatFollowsTheirLifecycle() {
        // Set because the chapter screen is built here with no intent.
        AnalActivity.selectedIndex = 2;
        for (Class<? extends Activity> screen : Arrays.asList(AnalActivity.class, AnalDetails.class)) {
            RecordingAdView.calls.clear();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Activity activity = controller.get();
            FrameLayout container = activity.findViewById(R.id.ad_view_container);
            AdView ad = (AdView) container.getChildAt(0);
            assertEquals(activity.getString(R.string.banner_ads), ad.getAdUnitId());
            // The banner's width in dp must equal the screen width in dp.
            assertEquals(activity.getResources().getConfiguration().screenWidthDp,
                    ad.getAdSize().getWidth());
            // setup already recorded load and one resume. These calls add pause, resume and pause,
            // stop records nothing, and destroy adds the last entry.
            controller.pause().resume().pause().stop().destroy();
            assertEquals(Arrays.asList("load", "resume", "pause", "resume", "pause", "destroy"),
                    RecordingAdView.calls);
        }
    }
}
