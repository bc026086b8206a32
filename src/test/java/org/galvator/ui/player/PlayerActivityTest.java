/*
 * Opens PlayerActivity as a history row would, with a stored history event's call id in the
 * intent, on media that Robolectric's ShadowMediaPlayer describes as 60 seconds long. The shadow
 * player advances with the main looper clock, so idling for a duration stands in for playback
 * time. The button icon is checked by comparing its bitmap with the PNG asset. A portrait case
 * covers play, pause and seek, and a landscape case checks the other binding class.
 */
package org.galvator.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ChunkPlayerBinding;
import app.ui.binding.PlayerControlsBinding;
import app.ui.binding.PlayerControlsBinding2;
import app.ui.binding.VideoPlayerBinding;

import java.io.IOException;
import java.time.Duration;

import org.galvator.entities.HistoryEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import store.HistoryEventStore;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /** The player opened on a stored call's 60 s recording, as a history row opens it. */
    private static VideoPlayerBinding openRecording() {
        HistoryEvent event = new HistoryEvent();
        event.setCallId("call-1");
        event.setMediaPath("/recordings/call-1.mkv");
        HistoryEventStore.INSTANCE.persist(event);
        // MediaInfo(60000, 0) gives a duration of 60000 ms and no preparation delay for this path,
        // so the shadow player prepares it at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(event.getMediaPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra(PlayerActivity.EXTRA_CALL_ID, "call-1");
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    private static boolean shows(ImageView button, String icon) throws IOException {
        // The asset name gets ".png" appended, so "icons/play" reads "icons/play.png". sameAs
        // compares the two bitmaps' pixels.
        Bitmap expected = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(icon + ".png"));
        return ((BitmapDrawable) button.getDrawable()).getBitmap().sameAs(expected);
    }

    @Test
    public void playPauseAndSeekMoveTheRecording() throws IOException {
        VideoPlayerBinding binding = openRecording();
        assertTrue(binding instanceof ChunkPlayerBinding);
        PlayerControlsBinding controls = (PlayerControlsBinding) binding.videoControls;
        // The seek bar's maximum is the media duration in milliseconds.
        assertEquals(60000, controls.seekBar.getMax());

        assertTrue(shows(controls.playButton, "icons/play"));

        controls.playButton.performClick();
        assertTrue(binding.viewModel.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of looper time should move progress close to 2000 ms. The lower bound of
        // 1800 leaves room for the update interval.
        assertTrue(controls.seekBar.getProgress() >= 1800);
        assertTrue(shows(controls.playButton, "icons/pause"));

        controls.playButton.performClick();
        assertFalse(binding.viewModel.player.isPlaying());
        // setProgress from code does not end a drag, so the listener is taken from the shadow and
        // onStopTrackingTouch is called, as when a finger lifts.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(controls.seekBar).getOnSeekBarChangeListener();
        controls.seekBar.setProgress(30000);
        drag.onStopTrackingTouch(controls.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, binding.viewModel.player.getCurrentPosition());
        // Position 30000 ms is 30 seconds, shown as minutes and seconds "00:30".
        assertEquals("00:30", controls.elapsedTimer.getText().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeBindsTheControlsToo() {
        VideoPlayerBinding binding = openRecording();
        // The land qualifier loads the landscape layout, whose generated binding is
        // PlayerControlsBinding2. It must still set the seek bar's maximum.
        assertTrue(binding instanceof PlayerControlsBinding2);
        assertEquals(60000, binding.videoControls.seekBar.getMax());
    }
}
