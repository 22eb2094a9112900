/*
 * Robolectric tests for PlaySound's static playback calls, driven through ShadowMediaPlayer
 * instead of real audio. setUp registers media for one file path and for resource ids 1 to 3, and
 * records every MediaPlayer in the order it is created, so each test finds its players by the
 * order of its play and speak calls. tearDown calls PlaySound.stop() after each test.
 */
package com.landalin.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaySoundTest {
	private static final String PATH = "/sdcard/tick.ogg";
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay, so a player is
		// prepared at once and a sound that does not loop completes after 1000 ms of looper time.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Ids 1 to 3 are the ones the tests pass to play and speak; each gets an android.resource
		// URI under the app's package.
		for (int id = 1; id <= 3; id++)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
					Uri.parse("android.resource://" + context.getPackageName() + "/" + id)),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Appending on creation makes players.get(n) the (n+1)th player made during the test.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@After
	public void tearDown() {
		PlaySound.stop();
	}

	private static ShadowMediaPlayer.State state(MediaPlayer player) {
		return shadowOf(player).getState();
	}

	@Test
	public void playsByPathAndResourcePausesResumesAndStops() {
		PlaySound.play(PATH, false);
		PlaySound.play(context, 1, true);
		// The path call ran first, so its player is index 0 and the resource player is index 1.
		MediaPlayer byPath = players.get(0), byResource = players.get(1);
		assertTrue(byPath.isPlaying() && byResource.isPlaying());

		PlaySound.pause(PATH);
		assertFalse(byPath.isPlaying());
		PlaySound.resume(PATH);
		assertTrue(byPath.isPlaying());

		PlaySound.pause();
		assertFalse(byPath.isPlaying() || byResource.isPlaying());
		PlaySound.resume();
		assertTrue(byPath.isPlaying() && byResource.isPlaying());
		// After resume, the resource player is expected back at full volume, 1.
		assertEquals(1f, shadowOf(byResource).getLeftVolume(), 0);

		PlaySound.stop(1);
		assertEquals(ShadowMediaPlayer.State.END, state(byResource));
		PlaySound.stop(PATH);
		assertEquals(ShadowMediaPlayer.State.END, state(byPath));

		// a file that cannot be read leaves no player behind
		ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/missing.ogg"), new IOException());
		PlaySound.play("/sdcard/missing.ogg", false);
		// The IOException registered for this path makes it fail, and its player, the third one
		// created, is expected to be released.
		assertEquals(ShadowMediaPlayer.State.END, state(players.get(2)));
	}

	@Test
	public void aRepeatedSoundStartsAgainAndAnotherEnds() {
		// playing a sound again ends the earlier player
		PlaySound.play(context, 1, true);
		// The second play of id 1 makes players[1] and is expected to end players[0].
		PlaySound.play(context, 1, true);
		PlaySound.play(context, 2, false);
		MediaPlayer repeated = players.get(1), once = players.get(2);
		assertEquals(ShadowMediaPlayer.State.END, state(players.get(0)));
		// Advancing 1000 ms, the registered duration, lets the non-looping sound complete; the
		// looping one keeps playing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(repeated.isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, state(once));

		// speech is not among the sounds that stop() ends
		PlaySound.speak(context, 3, false);
		MediaPlayer speech = players.get(3);
		PlaySound.stop();
		assertEquals(ShadowMediaPlayer.State.END, state(repeated));
		assertTrue(speech.isPlaying());
	}

	@Test
	public void fadesFollowTheDeviceVolume() throws Exception {
		PlaySound.play(context, 1, true);
		MediaPlayer player = players.get(0);
		// The test waits 1000 ms of real time here, not looper time, before it expects silence.
		PlaySound.fade(100);
		Thread.sleep(1000);
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0);
		PlaySound.resume();
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0);
		// fade(0) is expected to drop the volume to 0 without any waiting.
		PlaySound.fade(0);
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0);

		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Half the maximum music volume, rounded down by integer division (max 15 gives 7, or
		// about 0.47), so the check allows a range around 0.5.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
		float device = PlaySound.getDeviceVolume();
		assertTrue(device > 0.4f && device < 0.6f);

		PlaySound.fadeIn(player, 1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Halfway through a 1000 ms fade-in the volume is expected to be half the device volume,
		// for example 0.25 when the device is at 0.5.
		assertEquals(device / 2, shadowOf(player).getLeftVolume(), 1e-4);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(device, shadowOf(player).getLeftVolume(), 1e-4);

		PlaySound.fadeOut(player, 1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// After 300 of 1000 ms of fading out, 70% of the device volume is left; at 1000 ms the
		// player is expected to be released.
		assertEquals(device * 0.7f, shadowOf(player).getLeftVolume(), 1e-4);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals(ShadowMediaPlayer.State.END, state(player));
	}
}
