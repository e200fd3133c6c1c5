// Stands in for MMAPI's javax.microedition.media.Manager: makes a Player from a stream.
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public class Manager {
    public static Player createPlayer(InputStream in, String type) throws IOException {
        if (in == null) {
            throw new IllegalArgumentException("no stream");
        }
        // An unsupported type never raises MediaException here, unlike MMAPI.
        return new Player(in.readAllBytes(), type);
    }
}
