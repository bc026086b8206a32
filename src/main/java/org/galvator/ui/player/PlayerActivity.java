/*
 * Shows the player screen for one call recording. The call id from the intent finds the history
 * event, and the AudioPlayerModel from the ViewModelProvider opens it once. The layout is then
 * bound to that model. The model's progress drives the elapsed-time chronometer. The TextureView's
 * surface is handed to the model's MediaPlayer when it appears and taken away when it goes.
 */
package org.galvator.ui.player;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.io.IOException;

import app.ui.binding.VideoPlayerBinding;
import eu.divus.videophone_mobile.R;

import org.galvator.entities.HistoryEvent;

import player.AudioPlayerModel;
import store.HistoryEventStore;

/** Plays the recording of a call: play/pause, back to the start, seek and the elapsed time. */
public class PlayerActivity extends AppCompatActivity {
    /** Intent extra: the callId of the call log whose recording is played. */
    public static final String EXTRA_CALL_ID = "callId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String callId = getIntent().getStringExtra(EXTRA_CALL_ID);
        HistoryEvent event = HistoryEventStore.INSTANCE.findByCallId(callId);
        AudioPlayerModel model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(AudioPlayerModel.class);
        try {
            // The model outlives re-creation of the activity, so a set selectedVideoChunk means
            // the recording is already open and prepared, and opening it again is skipped.
            if (model.selectedVideoChunk == null) model.open(event);
        } catch (IOException e) {
            Log.e("Player", "Cannot play the recording of call " + callId, e);
            // A failed open closes the screen before any layout is set.
            finish();
            return;
        }
        VideoPlayerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_player);
        binding.setLifecycleOwner(this);
        binding.setViewModel(model);
        binding.placeholder.setOnClickListener(v -> finish());
        // A chronometer shows the current time minus its base, so setting the base to now minus
        // the position makes it read the playback position: at 65000 ms it shows 01:05.
        model.progress.observe(this, position ->
                binding.videoControls.elapsedTimer.setBase(SystemClock.elapsedRealtime() - position));
        binding.videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // Playback video is drawn into a Surface made over the view's texture.
                model.player.setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The player must let go of the surface before the texture goes away.
                model.player.setSurface(null);
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }
}
