/*
 * Robolectric tests that drive MainActivity through its screens by clicking view ids and idling
 * the main looper, then check which fragment holds android.R.id.content. The progress bar runs on
 * the looper's virtual clock, so idleFor moves it forward. The wait on GenerateCode is measured in
 * wall-clock time with real sleeps. With the stub InterstitialAd, showing an ad closes it at once,
 * so each choice leads straight on.
 */
package com.TellaDor.re;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import com.TellaDor.re.Fragments.BrandSelect;
import com.TellaDor.re.Fragments.GenderSelect;
import com.TellaDor.re.Fragments.GenerateCode;
import com.TellaDor.re.Fragments.GeneratApp;
import com.TellaDor.re.Fragments.MainFragment;
import com.TellaDor.re.Fragments.RateUs;
import com.TellaDor.re.Fragments.SelectCountry;
import com.TellaDor.re.Fragments.SysSelect;
import com.google.android.gms.ads.AdView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the first progress step is posted and the
        // MainFragment transaction is queued.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The screen now shown, once the main looper is idle; every screen shows its two banners.
     */
    private Fragment screen() {
        // commitAllowingStateLoss is asynchronous, so the replace only takes effect once pending
        // looper tasks run.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.banner1) instanceof AdView);
        // findViewById returns the first match in the hierarchy, so this checks that every screen
        // reached through screen() shows both banners.
        assertTrue(activity.findViewById(R.id.banner1).isShown() && activity.findViewById(R.id.banner2).isShown());
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Starts straight on a given screen, skipping the flow, and still checks its banners.
     */
    private void show(Fragment fragment) {
        activity.replaceFragment(fragment);
        screen();
    }

    private void click(int id) {
        // The click runs synchronously, but any screen change it queues needs screen() or an idle
        // call afterwards.
        activity.findViewById(id).performClick();
    }

    @Test
    public void startFillsTheBarThenMovesToSelectCountryOnce() {
        assertTrue(screen() instanceof MainFragment);
        // Two virtual seconds run about 40 of the 50 ms steps, so the bar is part way.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        int progress = ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress();
        assertTrue(progress > 0 && progress < 100);
        assertTrue(screen() instanceof MainFragment);
        // The total of six seconds passes the roughly 5.05 s the 101 steps take.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        Fragment selectCountry = screen();
        assertTrue(selectCountry instanceof SelectCountry);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten more seconds leave the same instance in place, so the move to SelectCountry happens
        // once, not on every later step.
        assertSame(selectCountry, screen());
    }

    @Test
    public void selectCountryGoesOnOnlyAfterACountryIsPicked() {
        show(new SelectCountry());
        click(R.id.next);
        // With nothing picked, Next only shows a toast and the screen stays.
        assertEquals(activity.getString(R.string.select_option), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof SelectCountry);
        click(R.id.rlClickConsumer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Lets the dialog's RecyclerView lay out, so position 3 has a view holder to click.
        shadowOf(getMainLooper()).idle();
        RecyclerView countries = dialog.findViewById(R.id.recycler_countryDialog);
        countries.findViewHolderForAdapterPosition(3).itemView.performClick();
        click(R.id.next);
        assertTrue(screen() instanceof GenderSelect);
    }

    @Test
    public void genderAndSystemChoicesBothLeadOn() {
        for (int choice : new int[]{R.id.imageButton1, R.id.imageButton2}) {
            show(new GenderSelect());
            click(choice);
            // An exact class match is needed because GenderSelect and BrandSelect both extend
            // SysSelect, so instanceof would also pass for them.
            assertEquals(SysSelect.class, screen().getClass());
            // The same id works on the next screen because the subclasses share SysSelect's button
            // ids.
            click(choice);
            assertTrue(screen() instanceof BrandSelect);
        }
    }

    @Test
    public void brandChoiceLeadsToGenerateCodeThenToRateUsAfterItsDelay() throws InterruptedException {
        show(new BrandSelect());
        click(R.id.imageButton1);
        assertTrue(screen() instanceof GenerateCode);
        long start = System.nanoTime();
        // Up to 200 rounds of 100 ms, about 20 s, each idling the looper through screen().
        for (int i = 0; i < 200 && screen() instanceof GenerateCode; i++) {
            Thread.sleep(100);
        }
        // Integer division truncates, so 7.9 s counts as 7.
        long seconds = (System.nanoTime() - start) / 1000000000L;
        assertTrue(screen() instanceof RateUs);
        assertTrue(seconds >= 7 && seconds <= 18);
    }

    @Test
    public void rateUsBlinksRatesAndLeadsToGeneratApp() {
        show(new RateUs());
        assertEquals(Animation.INFINITE, activity.findViewById(R.id.rateBtn).getAnimation().getRepeatCount());
        click(R.id.rateBtn);
        // Returns the intent the click started, without launching anything.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.TellaDor.re", rate.getDataString());
        click(R.id.next);
        assertTrue(screen() instanceof GeneratApp);
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreAppTakesIt() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.TellaDor.re"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With this set, starting an intent that nothing resolves throws, so the market link fails
        // and only the registered browser can take the web link.
        shadowOf(activity.getApplication()).checkActivities(true);
        show(new RateUs());
        click(R.id.rateBtn);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void everyScreenGoesOnInAHostThatShowsNoAds() throws InterruptedException {
        // A plain FragmentActivity that is not an IAdHandler, so the screens must move on without
        // MainActivity; commitNow makes the views exist at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SelectCountry()).commitNow();
        host.findViewById(R.id.rlClickConsumer).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_countryDialog);
        countries.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Next on the country screen, then the first choice on the gender, system and brand
        // screens.
        for (int next : new int[]{R.id.next, R.id.imageButton1, R.id.imageButton1, R.id.imageButton1}) {
            host.findViewById(next).performClick();
            shadowOf(getMainLooper()).idle();
        }
        // Waits up to about 20 s in real time for RateUs, found by its rate button.
        for (int i = 0; i < 200 && host.findViewById(R.id.rateBtn) == null; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        host.findViewById(R.id.next).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof GeneratApp);
    }
}
