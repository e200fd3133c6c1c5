// Stands in for MMAPI's javax.microedition.media.Control.
package javax.microedition.media;

public interface Control {
}
