// Stands in for MIDP's javax.microedition.lcdui.Displayable: only the supertype of Canvas.
package javax.microedition.lcdui;

/**
 * Empty, unlike MIDP's Displayable, which has getWidth, getHeight and addCommand.
 */
public abstract class Displayable {
}
