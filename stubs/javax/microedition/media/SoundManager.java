// Stands in for the Briviro layer's sound-effect player: there is no audio device, so it only
// remembers the last effect asked for.
package javax.microedition.media;

public class SoundManager {
    String last;

    public void playSound(String name) {
        last = name;
    }
}
