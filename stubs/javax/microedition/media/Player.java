// Stands in for MMAPI's javax.microedition.media.Player as the audio device: it holds the whole
// stream, its state and loop count and a volume control, and makes no sound.
package javax.microedition.media;

import javax.microedition.media.control.VolumeControl;

public class Player {
    public static final int CLOSED = 0, UNREALIZED = 100, REALIZED = 200, PREFETCHED = 300,
            STARTED = 400;
    final byte[] data;
    final String type;
    private final Control[] controls = { new VolumeControl() {
    } };
    private int state = UNREALIZED, loopCount = 1;

    Player(byte[] data, String type) {
        this.data = data;
        this.type = type;
    }

    private void open() {
        if (state == CLOSED) {
            throw new IllegalStateException("closed");
        }
    }

    public synchronized void realize() {
        open();
        state = Math.max(state, REALIZED);
    }

    public synchronized void start() {
        open();
        // The state stays STARTED until stop or close, because nothing plays here. In MMAPI the
        // player falls back to PREFETCHED when the media ends.
        state = STARTED;
    }

    /** Pauses; start() goes on. */
    public synchronized void stop() {
        open();
        if (state == STARTED) {
            state = PREFETCHED;
        }
    }

    public synchronized void close() {
        state = CLOSED;
    }

    /** -1 loops for ever. */
    public synchronized void setLoopCount(int count) {
        open();
        if (state == STARTED) {
            throw new IllegalStateException("started");
        }
        if (count == 0) {
            throw new IllegalArgumentException("loop count 0");
        }
        loopCount = count;
    }

    public synchronized int getLoopCount() {
        return loopCount;
    }

    public synchronized int getState() {
        return state;
    }

    public Control[] getControls() {
        // MMAPI throws IllegalStateException in the UNREALIZED and CLOSED states; this stub
        // returns the controls in any state.
        return controls.clone();
    }
}
