/*
 * Holds one sprite animation read from a binary stream. It has a module table of image regions,
 * and frames that place modules with flip flags and offsets. Each frame also has a right-facing
 * attack box and a right-facing collision box, with left-facing mirrors computed at load. Actions
 * are step lists. loadAnimation and loadAnimation1 read two different stream layouts into the same
 * fields, and one of them must run before draw. draw walks a frame's parts and renders each module
 * region through drawRegion, mirroring the whole frame on request.
 */
package com.milanix.jyw;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation {

    /**
     * Shorts per module in mod: image index, source x, source y, width, height.
     */
    final static int EXTEND_PER_MODULE = 5;
    /**
     * Shorts per frame part in fra: module index, flags (bit 0 flips X, bit 1 flips Y), x offset,
     * y offset.
     */
    final static int EXTEND_PER_SPRITE = 4;
    /**
     * Shorts per action step in act: a short followed by a byte-sized value, as read from the
     * stream.
     */
    final static int EXTEND_PER_ACTION = 2;
    final static int EXTEND_PER_COLBOX = 4;
    final static int EXTEND_PER_ATTBOX = 4;
    short[] mod;
    short[][] fra;
    int m_imageID;
    byte[] nFra;
    short[][] act;
    /**
     * Per-frame boxes of four values where 0 and 2 are the x bounds and 1 and 3 the y bounds. The
     * L arrays mirror the R arrays around x = 0.
     */
    short[][] aBoxR;
    short[][] aBoxL;
    short[][] cBoxR;
    short[][] cBoxL;
    int t1 ;
    int t2 ;
    int t3 ;
    boolean drawFinish ;

    /**
     * Draws a width x height region of sour at x_src,y_src so that its anchor point lands on
     * x_dest,y_dest. In both branches the clip is reset to the full game area afterwards, so a
     * caller's earlier clip is lost.
     */
    public static void drawRegion ( Graphics g, Image sour,
                                    int x_src, int y_src, int width, int height,
                                    int transform, int x_dest, int y_dest, int anchor ) {
        // Example: anchor HCENTER|VCENTER with a 20x10 region gives {-10,-5}, so the clip starts
        // at x_dest-10, y_dest-5.
        int[] aroundQuartile = getAnchorOffset( anchor, width, height );
        g.setClip( aroundQuartile[0] + x_dest, aroundQuartile[1] + y_dest, width, height );
        if ( transform == 0 ) {
            // Untransformed regions draw the whole image shifted by -x_src,-y_src inside the clip.
            // Example: x_src 32, x_dest 100, LEFT|TOP draws the image at x 68, so its column 32
            // lands at 100.
            g.drawImage( sour, x_dest - x_src + aroundQuartile[0], y_dest - y_src + aroundQuartile[1], 0 );
            g.setClip( 0, 0, Game.gameWidth, Game.gameHeight );
        } else {
            // 交换水平/垂直翻转的编号
            if ( transform == 2 ) {
                transform = 1;
            } else if ( transform == 1 ) {
                transform = 2;
            }
            // Exceptions from drawRegion, such as a region reaching outside the image, are
            // swallowed, so that part is simply not drawn.
            try {
                g.drawRegion( sour, x_src, y_src, width, height, transform, x_dest, y_dest, anchor );
            } catch ( Exception e ) {
            }
            g.setClip( 0, 0, Game.gameWidth, Game.gameHeight );
        }

    }

    /**
     * Returns the negated offset from the anchor point to the box's top-left corner. Halves use >>
     * 1, so odd sizes round down: width 7 centred gives -3. Any anchor not listed, including 0,
     * yields {0,0}.
     */
    public static int[] getAnchorOffset ( int anchor, int width, int height ) {
        int a = 0;
        int b = 0;
        switch ( anchor ) {
            case Graphics.LEFT | Graphics.TOP:
                break;
            case Graphics.VCENTER | Graphics.LEFT:
                b = height >> 1;
                break;
            case Graphics.BOTTOM | Graphics.LEFT:
                b = height;
                break;
            case Graphics.HCENTER | Graphics.TOP:
                a = width >> 1;
                break;
            case Graphics.HCENTER | Graphics.VCENTER:
                a = width >> 1;
                b = height >> 1;
                break;
            case Graphics.HCENTER | Graphics.BOTTOM:
                a = width >> 1;
                b = height;
                break;
            case Graphics.RIGHT | Graphics.TOP:
                a = width;
                break;
            case Graphics.RIGHT | Graphics.VCENTER:
                a = width;
                b = height >> 1;
                break;
            case Graphics.RIGHT | Graphics.BOTTOM:
                a = width;
                b = height;
                break;
            default:
                break;
        }

        return new int[]{-a, -b};
    }

    /**
     * Draws frame indexFra with its anchor at x,y. isRight mirrors the frame horizontally and
     * sizeRight vertically. Each is XORed with the part's own flip bit, so a flagged part in a
     * mirrored frame ends up drawn unflipped. ss is indexed by each module's image index.
     */
    public void draw ( Graphics g, Image[] ss, int x, int y, int indexFra, boolean isRight, boolean sizeRight ) {

        int sourceX, i, sourceY, width, n, height;


        short[] frame = fra[indexFra];
        short[] modules = mod;
        n = frame.length;
        int moduleOffset ;
        int imageIndex ;
        int flags ;
        boolean flipX;
        boolean flipY;
        int Rx = 0;
        int Ry = 0;
        int transform = 0;//临时变量

        for ( i = 0; i < n; i += EXTEND_PER_SPRITE ) {

            // The mask turns the sign-extended short into an unsigned index before scaling; for
            // example, part index 3 starts at mod[15].
            moduleOffset = ( frame[i] & 0x00ffff ) * EXTEND_PER_MODULE;    //mod默认每一块有5个数据
            imageIndex = modules[moduleOffset]; 			//图片索引
            flags = frame[i + 1] & 0x000000ff;
            sourceX = modules[moduleOffset + 1];
            sourceY = modules[moduleOffset + 2];
            width = modules[moduleOffset + 3];
            height = modules[moduleOffset + 4];
            flipX = isRight ^ ( ( flags & 0x00000001 ) != 0 );             // 异或
            flipY = sizeRight ^ ( ( flags & 0x00000002 ) != 0 );
            // Mirroring negates the part offset, and a flipped part is then moved back by its own
            // size so it covers the mirrored span. Example: x 100, offset 10, width 20. Unmirrored
            // gives Rx 110, covering 110..130. With isRight, Rx = 100 - 10 - 20 = 70, covering
            // 70..90.
            Rx = isRight ? x - frame[i + 2] : x + frame[i + 2];
            Ry = sizeRight ? y - frame[i + 3] : y + frame[i + 3];
            Rx -= flipX ? width : 0;
            Ry -= flipY ? height : 0;

            // Maps the two flips to drawRegion codes: 0 none, 1 X only, 2 Y only, 3 both.
            transform = ( !flipX ) && ( !flipY ) ? 0 : ( ( flipX ) && ( !flipY ) ? 1 : ( ( ( !flipX ) && ( flipY ) ) ? 2 : 3 ) );

            // Anchor 0 gives a zero offset, so Rx,Ry is the part's top-left corner.
            drawRegion( g, ss[imageIndex], sourceX, sourceY, width, height, transform, Rx, Ry, 0 );


        }

    }


    /**
     * Reads the mode-prefixed layout: mode byte, one ignored byte, modules, frames, actions. Any
     * exception, including end of stream, is printed and leaves fields partly filled.
     */
    public void loadAnimation ( DataInputStream in ) {
        try {
            byte mode = in.readByte();
            in.readByte();
            // Each module is three unsigned shorts (image, x, y) and two unsigned bytes, so width
            // and height range over 0..255.
            int moduleCount = in.readUnsignedShort();
            mod = new short[moduleCount * EXTEND_PER_MODULE];
            for ( int i = 0; i < moduleCount; i++ ) {
                mod[i * EXTEND_PER_MODULE] = (short) ( in.readUnsignedShort() & 0xffff );
                mod[i * EXTEND_PER_MODULE + 1] = (short) ( in.readUnsignedShort() & 0xffff );
                mod[i * EXTEND_PER_MODULE + 2] = (short) ( in.readUnsignedShort() & 0xffff );
                mod[i * EXTEND_PER_MODULE + 3] = (short) ( in.readUnsignedByte() & 0xff );
                mod[i * EXTEND_PER_MODULE + 4] = (short) ( in.readUnsignedByte() & 0xff );
            }
            int frameCount = in.readUnsignedShort();
            fra = new short[frameCount][];
            // Boxes are first read as signed bytes into these buffers, then widened into the short
            // arrays once all frames are read.
            byte[][] aBoxRTemp = new byte[frameCount][];
            byte[][] cBoxRTemp = new byte[frameCount][];
            byte[][] aBoxLTemp = new byte[frameCount][];
            byte[][] cBoxLTemp = new byte[frameCount][];
            switch ( mode ) {
                case 1:
                    aBoxR = new short[frameCount][];
                    aBoxL = new short[frameCount][];
                    cBoxR = new short[frameCount][];
                    cBoxL = new short[frameCount][];
                    aBoxRTemp = new byte[frameCount][];
                    aBoxLTemp = new byte[frameCount][];
                    break;
                case 2:
                    aBoxR = new short[frameCount][];
                    aBoxL = new short[frameCount][];
                    cBoxR = new short[frameCount][];
                    cBoxL = new short[frameCount][];
                    cBoxRTemp = new byte[frameCount][];
                    cBoxLTemp = new byte[frameCount][];
                    break;
                case 3:
                    aBoxR = new short[frameCount][];
                    cBoxR = new short[frameCount][];
                    aBoxL = new short[frameCount][];
                    cBoxL = new short[frameCount][];
                    aBoxRTemp = new byte[frameCount][];
                    cBoxRTemp = new byte[frameCount][];
                    aBoxLTemp = new byte[frameCount][];
                    cBoxLTemp = new byte[frameCount][];
                    break;
            }
            for ( int i = 0; i < frameCount; i++ ) {
                switch ( mode ) {
                    case 1:
                    case 2:
                        // Modes 1 and 2 give every frame zeroed boxes and read nothing for them.
                        aBoxR[i] = new short[EXTEND_PER_ATTBOX];
                        aBoxL[i] = new short[EXTEND_PER_ATTBOX];
                        cBoxR[i] = new short[EXTEND_PER_COLBOX];
                        cBoxL[i] = new short[EXTEND_PER_COLBOX];
                        aBoxRTemp[i] = new byte[EXTEND_PER_ATTBOX];
                        cBoxRTemp[i] = new byte[EXTEND_PER_COLBOX];
                        aBoxLTemp[i] = new byte[EXTEND_PER_ATTBOX];
                        cBoxLTemp[i] = new byte[EXTEND_PER_COLBOX];
                        break;
                    case 3:
                        aBoxR[i] = new short[EXTEND_PER_ATTBOX];
                        aBoxL[i] = new short[EXTEND_PER_ATTBOX];
                        aBoxRTemp[i] = new byte[EXTEND_PER_ATTBOX];
                        aBoxLTemp[i] = new byte[EXTEND_PER_ATTBOX];
                        // Mode 3 reads four right attack-box bytes, then four right collision-box
                        // bytes, ahead of the frame's parts; left boxes are derived later.
                        in.readFully( aBoxRTemp[i], 0, EXTEND_PER_ATTBOX );
                        cBoxR[i] = new short[EXTEND_PER_COLBOX];
                        cBoxL[i] = new short[EXTEND_PER_COLBOX];
                        cBoxRTemp[i] = new byte[EXTEND_PER_COLBOX];
                        cBoxLTemp[i] = new byte[EXTEND_PER_COLBOX];
                        in.readFully( cBoxRTemp[i], 0, EXTEND_PER_COLBOX );
                        break;
                    default:
                        break;
                }
                // The part count is an unsigned byte. The module index is a signed short and the
                // other three part values are signed bytes; draw masks the flags back to 0..255.
                int partCount = in.readUnsignedByte();
                fra[i] = new short[partCount * EXTEND_PER_SPRITE];
                for ( int k = 0; k < partCount * EXTEND_PER_SPRITE; k++ ) {
                    if ( k % EXTEND_PER_SPRITE == 0 ) {
                        fra[i][k] = in.readShort();
                    } else {
                        fra[i][k] = in.readByte();
                    }
                }
            }
            // The action count follows the last frame in the stream, so it is read before the box
            // post-processing below.
            int actionCount = in.readUnsignedShort();
            // Widens each buffered byte to a short, keeping its sign. The inner bound uses row 0's
            // length, which is four for every row.
            for ( int i = 0; i < ( aBoxR.length ); i++ ) {
                for ( int ii = 0; ii < aBoxR[0].length; ii++ ) {
                    aBoxR[i][ii] = aBoxRTemp[i][ii];
                }
            }
            for ( int i = 0; i < aBoxL.length; i++ ) {
                for ( int ii = 0; ii < aBoxL[0].length; ii++ ) {
                    aBoxL[i][ii] = aBoxLTemp[i][ii];
                }
            }
            for ( int i = 0; i < ( cBoxR.length ); i++ ) {
                for ( int ii = 0; ii < cBoxR[0].length; ii++ ) {
                    cBoxR[i][ii] = cBoxRTemp[i][ii];
                }
            }
            for ( int i = 0; i < cBoxL.length; i++ ) {
                for ( int ii = 0; ii < cBoxL[0].length; ii++ ) {
                    cBoxL[i][ii] = cBoxLTemp[i][ii];
                }
            }
            // Left boxes swap and negate the x bounds and copy the y bounds. Example: right
            // {-5,-30,15,0} gives left {-15,-30,5,0}.
            for ( int i = 0; i < aBoxR.length; i++ ) {
                aBoxL[i][0] = (byte) -aBoxR[i][2];
                aBoxL[i][2] = (byte) -aBoxR[i][0];
                aBoxL[i][1] = aBoxR[i][1];
                aBoxL[i][3] = aBoxR[i][3];
                cBoxL[i][0] = (byte) -cBoxR[i][2];
                cBoxL[i][2] = (byte) -cBoxR[i][0];
                cBoxL[i][1] = cBoxR[i][1];
                cBoxL[i][3] = cBoxR[i][3];
            }

            // Each action is an unsigned step count, then per step a signed short and a signed
            // byte. nFra keeps the count per action.
            nFra = new byte[actionCount];
            act = new short[actionCount][];
            for ( int i = 0; i < actionCount; i++ ) {
                int stepCount = in.readUnsignedByte();
                nFra[i] = (byte) stepCount;
                act[i] = new short[stepCount * EXTEND_PER_ACTION];
                for ( int j1 = 0; j1 < stepCount * EXTEND_PER_ACTION; j1++ ) {
                    if ( j1 % EXTEND_PER_ACTION == 0 ) {
                        act[i][j1] = in.readShort();
                    } else {
                        act[i][j1] = in.readByte();
                    }
                }
            }
            in.close();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the headerless layout: modules, then every frame's attack and collision boxes as
     * signed shorts, then the frames' parts with all four values as shorts, then actions.
     * Exceptions are swallowed without any output.
     */
    public void loadAnimation1 ( DataInputStream in ) {
        try {
            int moduleCount = in.readUnsignedShort();
            mod = new short[moduleCount * EXTEND_PER_MODULE];
            for ( int i = 0; i < moduleCount; i++ ) {
                mod[i * EXTEND_PER_MODULE] = (short) ( in.readUnsignedShort() & 0xffff );
                mod[i * EXTEND_PER_MODULE + 1] = (short) ( in.readUnsignedShort() & 0xffff );
                mod[i * EXTEND_PER_MODULE + 2] = (short) ( in.readUnsignedShort() & 0xffff );
                mod[i * EXTEND_PER_MODULE + 3] = (short) ( in.readUnsignedByte() & 0xff );
                mod[i * EXTEND_PER_MODULE + 4] = (short) ( in.readUnsignedByte() & 0xff );
            }
            int frameCount = in.readUnsignedShort();
            fra = new short[frameCount][];
            // Every frame gets all four boxes here, whereas loadAnimation's allocation depends on
            // the mode.
            aBoxR = new short[frameCount][];
            cBoxR = new short[frameCount][];
            aBoxL = new short[frameCount][];
            cBoxL = new short[frameCount][];
            for ( int i = 0; i < frameCount; i++ ) {
                aBoxR[i] = new short[EXTEND_PER_ATTBOX];
                aBoxL[i] = new short[EXTEND_PER_ATTBOX];
                cBoxR[i] = new short[EXTEND_PER_COLBOX];
                cBoxL[i] = new short[EXTEND_PER_COLBOX];
            }
            for ( int i = 0; i < frameCount; i++ ) {
                aBoxR[i][0] = in.readShort();
                aBoxR[i][1] = in.readShort();
                aBoxR[i][2] = in.readShort();
                aBoxR[i][3] = in.readShort();

                cBoxR[i][0] = in.readShort();
                cBoxR[i][1] = in.readShort();
                cBoxR[i][2] = in.readShort();
                cBoxR[i][3] = in.readShort();
            }
            // Same mirroring as in loadAnimation, with shorts instead of bytes.
            for ( int i = 0; i < aBoxR.length; i++ ) {
                aBoxL[i][0] = (short) -aBoxR[i][2];
                aBoxL[i][2] = (short) -aBoxR[i][0];
                aBoxL[i][1] = aBoxR[i][1];
                aBoxL[i][3] = aBoxR[i][3];
                cBoxL[i][0] = (short) -cBoxR[i][2];
                cBoxL[i][2] = (short) -cBoxR[i][0];
                cBoxL[i][1] = cBoxR[i][1];
                cBoxL[i][3] = cBoxR[i][3];
            }

            for ( int i = 0; i < frameCount; i++ ) {
                // The part count is a signed byte in this layout, unlike the unsigned byte in
                // loadAnimation.
                byte partCount = in.readByte();
                fra[i] = new short[partCount * EXTEND_PER_SPRITE];
                for ( int k = 0; k < partCount * EXTEND_PER_SPRITE; k++ ) {
                    fra[i][k] = in.readShort();
                }
            }
            // The action layout matches loadAnimation.
            int actionCount = in.readUnsignedShort();
            nFra = new byte[actionCount];
            act = new short[actionCount][];
            for ( int i = 0; i < actionCount; i++ ) {
                int stepCount = in.readUnsignedByte();
                nFra[i] = (byte) stepCount;
                act[i] = new short[stepCount * EXTEND_PER_ACTION];
                for ( int j1 = 0; j1 < stepCount * EXTEND_PER_ACTION; j1++ ) {
                    if ( j1 % EXTEND_PER_ACTION == 0 ) {
                        act[i][j1] = in.readShort();
                    } else {
                        act[i][j1] = in.readByte();
                    }
                }
            }

            in.close();
        } catch ( Exception ex ) {
        }
    }
}
