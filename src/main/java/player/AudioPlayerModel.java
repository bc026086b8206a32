package player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.IOException;

import org.galvator.entities.HistoryEvent;

/**
 * Plays the recording of one history event through the platform's player and tells the player
 * screen its position and whether it plays.
 */
public class AudioPlayerModel extends ViewModel {
    /**
     * 200 ms means five position updates a second.
     */
    private static final long TICK_MS = 200;

    public HistoryEvent selectedVideoChunk;
    public final MediaPlayer player = new MediaPlayer();
    /** Position in milliseconds. */
    public final MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> playing = new MutableLiveData<>(false);

    /**
     * The main looper is used because LiveData.setValue must run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // While paused, the last position is kept.
            if (player.isPlaying()) progress.setValue(player.getCurrentPosition());
            // The tick reposts itself until onCleared removes it.
            handler.postDelayed(this, TICK_MS);
        }
    };

    /** Opens the event's recording, ready to play from its start. */
    public void open(HistoryEvent event) throws IOException {
        // This is set first: PlayerActivity opens a recording only while it is null.
        selectedVideoChunk = event;
        player.setDataSource(event.getMediaPath());
        // A synchronous prepare: it returns once the recording can play.
        player.prepare();
        player.setOnCompletionListener(mp -> {
            playing.setValue(false);
            // At the end, the position is set to the full duration so the timer shows the whole
            // length.
            progress.setValue(mp.getDuration());
        });
        handler.post(tick);
    }

    /** Back to the start of the recording. */
    public void reload() {
        player.seekTo(0);
        progress.setValue(0);
    }

    /** Moves the recording to the position in milliseconds. */
    public void seekTo(int position) {
        player.seekTo(position);
        progress.setValue(position);
    }

    @Override
    protected void onCleared() {
        // Ticks stop before the release, since isPlaying on a released MediaPlayer throws
        // IllegalStateException.
        handler.removeCallbacks(tick);
        player.release();
    }
}
