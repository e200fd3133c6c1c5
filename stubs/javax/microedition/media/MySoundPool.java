// Stands in for the Briviro layer's sound-effect pool (only constructed by the font test).
package javax.microedition.media;

public class MySoundPool {
    final int maxStreams;

    public MySoundPool(int maxStreams) {
        this.maxStreams = maxStreams;
    }
}
