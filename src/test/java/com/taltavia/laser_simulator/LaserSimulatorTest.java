/*
 * Robolectric tests that check, without a device, that the launch intent opens the colour chooser,
 * that each colour button passes through the ad stub before opening its laser screen, that a tap
 * lights and plays each laser and the next tap stops and rewinds it, and that back releases the
 * screen's MediaPlayer. The InterstitialAd stub delivers its close callback only when a test runs
 * the main looper, so each idle() call marks where a dismissed ad takes effect. Every clip lasts
 * CLIP_MS, which sets the waits in fireLaser.
 */
package com.taltavia.laser_simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LaserSimulatorTest {
	/**
	 * Length of every clip in ms: fireLaser waits 200 ms (half) to stop mid-clip, and 401 ms
	 * (length + 1) to let a clip end on its own.
	 */
	private static final int CLIP_MS = 400;

	@Before
	public void mediaInfo() {
		// Runs before each test; MediaInfo(400, 0) makes every data source a 400 ms clip that is
		// ready with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
	}

	/** The start: what the README's start command runs. */
	@Test
	public void launchIntentOpensChooserWithThreeButtons() throws Exception {
		// The launcher activity is looked up from the manifest, as a home screen would do, so the
		// test fails if the declared entry point stops being the chooser.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.taltavia.laser_simulator");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity chooser = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals(LasertypeActivity.class, chooser.getClass());
		assertButton(chooser, R.id.Redlaser, "Red");
		assertButton(chooser, R.id.Blulaser, "Blue");
		assertButton(chooser, R.id.Greenlaser, "Green");
		System.out.println("Started " + launcher.getSimpleName() + ": Red, Blue, Green");
	}

	@Test
	public void colourButtonsShowReadyAdThenOpenTheirScreen() {
		LasertypeActivity chooser = Robolectric.buildActivity(LasertypeActivity.class).setup().get();

		// The stub's loadAd marks the ad ready at once, so this tap shows the ad and uses it up;
		// the close callback stays queued until the looper runs.
		chooser.redButton.performClick();
		assertNull("waits for the ad", shadowOf(chooser).getNextStartedActivity());
		// No ad is ready while the first is still up: Blue opens at once.
		chooser.blueButton.performClick();
		assertOpened(chooser, BluActivity.class);
		// This delivers the queued onAdClosed, and Red's MainActivity is expected to start only
		// then, after Blue's screen, because getNextStartedActivity returns started intents oldest
		// first.
		shadowOf(Looper.getMainLooper()).idle();
		assertOpened(chooser, MainActivity.class);

		// A fresh ad was loaded, so Green waits for it too.
		chooser.greenButton.performClick();
		assertNull(shadowOf(chooser).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		assertOpened(chooser, GreenActivity.class);
	}

	@Test
	public void tapLightsLaserAndSecondTapStopsAndRewinds() {
		MainActivity red = Robolectric.buildActivity(MainActivity.class).setup().get();
		fireLaser(red.image, red.sound, red.animation, R.drawable.light_red);
		BluActivity blue = Robolectric.buildActivity(BluActivity.class).setup().get();
		fireLaser(blue.image, blue.sound, blue.animation, R.drawable.light_blue);
		GreenActivity green = Robolectric.buildActivity(GreenActivity.class).setup().get();
		fireLaser(green.image, green.sound, green.animation, R.drawable.light_green);
	}

	@Test
	public void backClosesLaserScreenAndReleasesItsSound() {
		ActivityController<MainActivity> red = Robolectric.buildActivity(MainActivity.class).setup();
		leave(red, red.get().sound);
		ActivityController<BluActivity> blue = Robolectric.buildActivity(BluActivity.class).setup();
		leave(blue, blue.get().sound);
		ActivityController<GreenActivity> green = Robolectric.buildActivity(GreenActivity.class).setup();
		leave(green, green.get().sound);
	}

	/**
	 * Checks back first, then drives pause, stop and destroy through the controller, because
	 * isFinishing alone does not run those callbacks here; END is the state the shadow player
	 * takes after release().
	 */
	private static void leave(ActivityController<? extends Activity> screen, MediaPlayer sound) {
		screen.get().onBackPressed();
		assertTrue(screen.get().isFinishing());
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
	}

	private static void fireLaser(ImageView image, MediaPlayer sound, AnimationDrawable animation, int light) {
		image.performClick();
		assertEquals(light, backgroundOf(image));
		assertTrue(sound.isPlaying());
		assertTrue(animation.isRunning());

		// 400 / 2 = 200 ms puts the clip mid-play, so a rewound position of 0 shows that the
		// second tap reset it rather than the clip ending.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS / 2));
		image.performClick();
		// Runs any work the stop posted before the player and background are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(sound.isPlaying());
		assertEquals(0, sound.getCurrentPosition());
		assertEquals(R.drawable.laseroff, backgroundOf(image));

		image.performClick();
		assertEquals(light, backgroundOf(image));
		// 401 ms is just past the 400 ms clip, so the player's completion is delivered and the
		// screen is expected to go dark without a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS + 1));
		assertEquals("the clip ended", R.drawable.laseroff, backgroundOf(image));
	}

	private static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * The expected text also serves as the failure message, and isShown needs the button and all
	 * its parents to be visible.
	 */
	private static void assertButton(Activity activity, int id, String text) {
		Button button = activity.findViewById(id);
		assertTrue(text, button.isShown());
		assertEquals(text, button.getText().toString());
	}

	private static void assertOpened(Activity chooser, Class<? extends Activity> screen) {
		assertEquals(screen.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
	}
}
