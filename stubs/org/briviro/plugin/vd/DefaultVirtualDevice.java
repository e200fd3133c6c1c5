// Stands in for the Briviro porting layer's virtual device: it only says which finger the pointer
// event being delivered belongs to.
package org.briviro.plugin.vd;

public class DefaultVirtualDevice {
    /** Finger (Android pointer id, 0..9) of the pointer event being delivered. */
    public static int pointerID;
}
