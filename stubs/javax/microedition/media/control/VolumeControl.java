// Stands in for MMAPI's javax.microedition.media.control.VolumeControl (the game only looks it up).
package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * MMAPI's level and mute methods are not declared here.
 */
public interface VolumeControl extends Control {
}
