/*
 * Reads sprite animation data from a binary stream and draws its frames with MIDP graphics. A
 * loader must run before draw, because draw reads the module table in mod and the per-frame part
 * lists in fra that the loaders fill. The loaders also build four boxes per frame. The
 * right-facing boxes come from the stream and the left-facing ones are derived by mirroring them.
 * They also fill the act/nFra sequence tables. draw turns each part of a frame into one call to
 * the static drawRegion, which uses getAnchorOffset and then resets the clip to the full game
 * area.
 */
package com.milanix.jyw;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation__ {
    int m_imageID;
    boolean drawFinish;
    /**
     * Number of entries in each act row, one byte per row; counts of 128 to 255 read back
     * negative.
     */
    byte[] nFra;
    /**
     * One row per sequence, holding pairs of a short and a signed byte, so row length is twice the
     * matching nFra value.
     */
    short[][] act;
    /**
     * One row per frame, with four values per part: module index into mod, flag bits (bit 0 flips
     * X, bit 1 flips Y), x offset and y offset.
     */
    short[][] fra;
    /**
     * Four values per frame; the L arrays are always rebuilt from the R arrays by negating and
     * swapping the first and third values.
     */
    short[][] aBoxL;
    short[][] aBoxR;
    short[][] cBoxL;
    short[][] cBoxR;
    /**
     * Flat table with five values per module: image index into draw's img array, source x, source
     * y, width, height.
     */
    short[] mod;
    int t1;
    int t2;
    int t3;

    public static void drawRegion(Graphics g, Image src,
                                  int x_src, int y_src,
                                  int width, int height, int transform,
                                  int x_dest, int y_dest, int anchor) {
        int[] offsets = getAnchorOffset(anchor, width, height);
        // Clips to the region's on-screen rectangle after the anchor shift. Both branches later
        // reset the clip to Game.gameWidth by Game.gameHeight, so a caller's earlier clip is not
        // kept.
        g.setClip(x_dest + offsets[0], y_dest + offsets[1],
                width, height);
        // With no transform, the whole image is drawn shifted so that pixel (x_src, y_src) lands
        // on the destination, and the clip hides everything outside the region. For example,
        // x_dest 50 and x_src 16 draw the image at x 34.
        if (transform == 0) {
            // 起始位置 = 图片显示位置 - 起始取图位置（原始图片样子）+ 图片偏移量
            g.drawImage(src, (x_dest - x_src) + offsets[0],
                    (y_dest - y_src) + offsets[1], 0);
            g.setClip(0, 0, Game.gameWidth, Game.gameHeight);
        } else {
            // Callers encode 1 as X flip and 2 as Y flip. In MIDP Sprite, 2 is TRANS_MIRROR
            // (horizontal) and 1 is TRANS_MIRROR_ROT180 (vertical), so the two are swapped; 3,
            // TRANS_ROT180, already equals both flips.
            if (transform == 2)
                transform = 1;
            else if (transform == 1)
                transform = 2;
            // Any exception from drawRegion is dropped, so the part is simply not drawn and the
            // clip is still reset.
            try {
                g.drawRegion(src, x_src, y_src, width, height, transform, x_dest,
                        y_dest, anchor);
            } catch (Exception exception) {
            }
            g.setClip(0, 0, Game.gameWidth, Game.gameHeight);
        }
    }

    /**
     * Returns how far to move from the anchor point to the region's top-left corner. Any other
     * anchor, including 0 as draw passes it, gives {0, 0}.
     */
    public static int[] getAnchorOffset(int anchor, int width, int height) {
        int xOffset = 0, yOffset = 0;
        switch (anchor) {
            case 3:
                // HCENTER | VCENTER
                xOffset = width >> 1;
                yOffset = height >> 1;
                break;
            case 6:
                // VCENTER | LEFT
                yOffset = height >> 1;
                break;
            case 10:
                // VCENTER | RIGHT
                xOffset = width;
                yOffset = height >> 1;
                break;
            case 17:
                // TOP | HCENTER
                xOffset = width >> 1;
                break;
            case 24:
                // TOP | RIGHT
                xOffset = width;
                break;
            case 33:
                // BOTTOM | HCENTER
                xOffset = width >> 1;
                yOffset = height;
                break;
            case 36:
                // BOTTOM | LEFT
                yOffset = height;
                break;
            // BOTTOM | RIGHT.
            case 40:
                xOffset = width;
                yOffset = height;
                break;
        }
        // The offsets are negated because the anchor marks where the point sits on the region. For
        // example, anchor 3 with width 20 and height 10 gives {-10, -5}.
        int[] offsets = {-xOffset, -yOffset};
        return offsets;
    }

    /**
     * Draws frame index of fra with its origin at (x, y). flipX and flipY mirror the whole frame
     * about that point, and each part is drawn from img[image id of its module].
     */
    public void draw(Graphics g, Image[] img, int x, int y, int index,
                     boolean flipX, boolean flipY) {
        short[] frame = fra[index];
        short[] modules = mod;
        int len = frame.length;
        // 每个部件占4项：模块编号、翻转标志、x偏移、y偏移
        for (int current_index = 0; current_index < len;
             current_index = current_index + 4) {
            // The index is masked to unsigned and scaled by the five values per mod entry. Module
            // 3 starts at mod[15].
            int moduleOffset = (frame[current_index] & 0xffff) * 5;
            int partFlags = frame[current_index + 1] & 0xff;
            int image_id = modules[moduleOffset];
            int sourceX = modules[moduleOffset + 1];
            int sourceY = modules[moduleOffset + 2];
            int width = modules[moduleOffset + 3];
            int height = modules[moduleOffset + 4];
            // XOR means a part already flipped inside the frame is drawn unflipped when the whole
            // frame is flipped the same way.
            boolean partFlipX = flipX ^ (partFlags & 0x1) != 0;
            boolean partFlipY = flipY ^ (partFlags & 0x2) != 0;
            // When the frame is mirrored, the offset is mirrored too.
            int x_pos = flipX ? x - frame[current_index + 2]
                    : x + frame[current_index + 2];
            int y_pos = flipY ? y - frame[current_index + 3]
                    : y + frame[current_index + 3];
            // A flipped part extends from its point back toward the origin. For example, x 100,
            // offset 10, width 20 and flipX give 90 - 20 = 70, so the part covers 70 to 90, the
            // mirror of 110 to 130.
            x_pos -= partFlipX ? width : 0;
            y_pos -= partFlipY ? height : 0;
            // Encodes 0 for none, 1 for X only, 2 for Y only and 3 for both; drawRegion converts
            // this to Sprite constants.
            int transform = partFlipX || partFlipY ? partFlipX
                    && !partFlipY ? 1
                    : !partFlipX && partFlipY ? 2
                    : 3 : 0;
            // Anchor 0 gives zero offsets, so x_pos and y_pos are the part's top-left corner.
            drawRegion(g, img[image_id], sourceX, sourceY, width, height,
                    transform, x_pos, y_pos, 0);
        }
    }

    /**
     * Stream layout: mode byte, a skipped byte, the module table, then frames (boxes only in mode
     * 3, then parts), then the act count and rows. Each read depends on the position left by the
     * previous read, so steps cannot be reordered.
     */
    public void loadAnimation(java.io.DataInputStream dataInputStream) {

        try {

            // 碰撞框模式：1 攻击框，2 碰撞框，3 两者都有
            byte mode = dataInputStream.readByte();
            // This byte is read only to move past it.
            dataInputStream.readByte();

            // Each module is three unsigned shorts followed by two unsigned bytes. draw reads mod
            // without masking, so each value keeps its meaning only up to 32767.
            int indexMod_count = dataInputStream.readUnsignedShort();
            mod = new short[indexMod_count * 5];
            for (int i = 0; i < indexMod_count; i += 1) {
                mod[i * 5] = (short)
                        (dataInputStream.readUnsignedShort() & 0xFFFF);
                mod[i * 5 + 1] = (short)
                        (dataInputStream.readUnsignedShort() & 0xFFFF);
                mod[i * 5 + 2] = (short)
                        (dataInputStream.readUnsignedShort() & 0xFFFF);
                mod[i * 5 + 3] = (short)
                        (dataInputStream.readUnsignedByte() & 0xFF);
                mod[i * 5 + 4] = (short)
                        (dataInputStream.readUnsignedByte() & 0xFF);
            }

            int indexFrame_count = dataInputStream.readUnsignedShort();
            fra = new short[indexFrame_count][];

            byte[][] aBoxRTemp = new byte[indexFrame_count][];
            byte[][] cBoxRTemp = new byte[indexFrame_count][];
            byte[][] aBoxLTemp = new byte[indexFrame_count][];
            byte[][] cBoxLTemp = new byte[indexFrame_count][];
            // Modes 1, 2 and 3 allocate all four box arrays. With any other mode the arrays are
            // never assigned, and on a fresh object the copy loops below throw into the catch.
            switch (mode) {
                case 3:
                    aBoxR = new short[indexFrame_count][];
                    cBoxR = new short[indexFrame_count][];
                    aBoxL = new short[indexFrame_count][];
                    cBoxL = new short[indexFrame_count][];
                    aBoxRTemp = new byte[indexFrame_count][];
                    cBoxRTemp = new byte[indexFrame_count][];
                    aBoxLTemp = new byte[indexFrame_count][];
                    cBoxLTemp = new byte[indexFrame_count][];
                    break;
                case 1:
                    aBoxR = new short[indexFrame_count][];
                    aBoxL = new short[indexFrame_count][];
                    cBoxR = new short[indexFrame_count][];
                    cBoxL = new short[indexFrame_count][];
                    aBoxRTemp = new byte[indexFrame_count][];
                    aBoxLTemp = new byte[indexFrame_count][];
                    break;
                case 2:
                    aBoxR = new short[indexFrame_count][];
                    aBoxL = new short[indexFrame_count][];
                    cBoxR = new short[indexFrame_count][];
                    cBoxL = new short[indexFrame_count][];
                    cBoxRTemp = new byte[indexFrame_count][];
                    cBoxLTemp = new byte[indexFrame_count][];
                    break;
            }

            for (int i = 0; i < indexFrame_count; i += 1) {
                switch (mode) {
                    // Only mode 3 reads box data: four signed bytes for the right attack box, then
                    // four for the right collision box. Modes 1 and 2 read nothing here and their
                    // boxes stay zero.
                    case 3:
                        aBoxR[i] = new short[4];
                        aBoxL[i] = new short[4];
                        aBoxRTemp[i] = new byte[4];
                        aBoxLTemp[i] = new byte[4];
                        dataInputStream.readFully(aBoxRTemp[i], 0, 4);

                        cBoxR[i] = new short[4];
                        cBoxL[i] = new short[4];
                        cBoxRTemp[i] = new byte[4];
                        cBoxLTemp[i] = new byte[4];
                        dataInputStream.readFully(cBoxRTemp[i], 0, 4);
                        break;
                    case 1:
                    case 2:
                        aBoxR[i] = new short[4];
                        aBoxL[i] = new short[4];
                        cBoxR[i] = new short[4];
                        cBoxL[i] = new short[4];
                        aBoxRTemp[i] = new byte[4];
                        aBoxLTemp[i] = new byte[4];
                        cBoxRTemp[i] = new byte[4];
                        cBoxLTemp[i] = new byte[4];
                        break;

                }
                // Part count for this frame, 0 to 255. Each part is a short module index followed
                // by three signed bytes; draw masks the flag byte back to 0 to 255.
                int indexRoles_Count =
                        dataInputStream.readUnsignedByte();
                fra[i] = new short[indexRoles_Count * 4];
                for (int j = 0; j < indexRoles_Count * 4; j += 1) {
                    // 每个部件的第一项为 short，其余为 byte
                    if (j % 4 == 0)
                        fra[i][j] = (short) (dataInputStream.readShort());
                    else
                        fra[i][j] = (short) (dataInputStream.readByte());

                }

            }
            // Read here because the act count follows the frame data directly in the stream. The
            // copy loops below do not touch the stream.
            int indexFrames_num = dataInputStream.readUnsignedShort();

            // Every row has length 4, so [0].length is 4. With zero frames the outer loop never
            // runs and [0] is never evaluated.
            for (int i = 0; i < aBoxR.length; i += 1) {
                for (int j = 0; j < aBoxR[0].length; j += 1) {
                    aBoxR[i][j] = (short) aBoxRTemp[i][j];
                }
            }
            for (int i = 0; i < aBoxL.length; i += 1) {
                for (int j = 0; j < aBoxL[0].length; j += 1) {
                    aBoxL[i][j] = (short) aBoxLTemp[i][j];
                }
            }
            for (int i = 0; i < cBoxR.length; i += 1) {
                for (int j = 0; j < cBoxR[0].length; j += 1) {
                    cBoxR[i][j] = (short) cBoxRTemp[i][j];
                }
            }
            for (int i = 0; i < cBoxL.length; i += 1) {
                for (int j = 0; j < cBoxL[0].length; j += 1) {
                    cBoxL[i][j] = (short) cBoxLTemp[i][j];
                }
            }
            // 左向的框由右向的框水平镜像得到
            for (int i = 0; i < aBoxR.length; i += 1) {
                // For example, the right box {-5, -30, 12, 0} becomes {-12, -30, 5, 0}. The values
                // come from signed bytes, so -128 negates to 128, and the byte cast turns that
                // back into -128.
                aBoxL[i][0] = (byte) -aBoxR[i][2];
                aBoxL[i][2] = (byte) -aBoxR[i][0];
                aBoxL[i][1] = aBoxR[i][1];
                aBoxL[i][3] = aBoxR[i][3];
                cBoxL[i][0] = (byte) -cBoxR[i][2];
                cBoxL[i][2] = (byte) -cBoxR[i][0];
                cBoxL[i][1] = cBoxR[i][1];
                cBoxL[i][3] = cBoxR[i][3];
            }
            nFra = new byte[indexFrames_num];
            act = new short[indexFrames_num][];

            for (int i = 0; i < indexFrames_num; i += 1) {
                int frame_actions_count =
                        (dataInputStream.readUnsignedByte());
                // Each row holds a signed short followed by a signed byte for each counted entry.
                nFra[i] = (byte) frame_actions_count;
                act[i] = new short[frame_actions_count * 2];
                for (int j = 0; j < frame_actions_count * 2; j += 1) {
                    if (j % 2 == 0)
                        act[i][j] = dataInputStream.readShort();
                    else
                        act[i][j] = dataInputStream.readByte();
                }
            }
            // The stream is closed only when every read succeeds; an exception skips the close.
            dataInputStream.close();
        } catch (Exception exception) {
            // On failure the fields keep whatever was assigned before the error, so they may be
            // partly loaded.
            exception.printStackTrace();
        }
    }

    /**
     * A variant format with no mode bytes, boxes always present as eight shorts per frame, part
     * counts as a signed byte, and every part value stored as a short. Errors are swallowed
     * without any trace.
     */
    public void loadAnimation1(java.io.DataInputStream dataInputStream) {
        try {
            int indexMod_count = dataInputStream.readUnsignedShort();
            mod = new short[indexMod_count * 5];
            for (int i = 0; i < indexMod_count; i += 1) {
                mod[i * 5] = (short)
                        (dataInputStream.readUnsignedShort() & 0xFFFF);
                mod[i * 5 + 1] = (short)
                        (dataInputStream.readUnsignedShort() & 0xFFFF);
                mod[i * 5 + 2] = (short)
                        (dataInputStream.readUnsignedShort() & 0xFFFF);
                mod[i * 5 + 3] = (short)
                        (dataInputStream.readUnsignedByte() & 0xFF);
                mod[i * 5 + 4] = (short)
                        (dataInputStream.readUnsignedByte() & 0xFF);
            }
            int indexFrame_count = dataInputStream.readUnsignedShort();
            fra = new short[indexFrame_count][];

            aBoxR = new short[indexFrame_count][];
            cBoxR = new short[indexFrame_count][];
            aBoxL = new short[indexFrame_count][];
            cBoxL = new short[indexFrame_count][];

            for (int i = 0; i < indexFrame_count; i += 1) {
                aBoxR[i] = new short[4];
                aBoxL[i] = new short[4];
                cBoxR[i] = new short[4];
                cBoxL[i] = new short[4];
            }
            // Per frame: the right attack box, then the right collision box, each four signed
            // shorts.
            for (int i = 0; i < indexFrame_count; i += 1) {
                aBoxR[i][0] = dataInputStream.readShort();
                aBoxR[i][1] = dataInputStream.readShort();
                aBoxR[i][2] = dataInputStream.readShort();
                aBoxR[i][3] = dataInputStream.readShort();

                cBoxR[i][0] = dataInputStream.readShort();
                cBoxR[i][1] = dataInputStream.readShort();
                cBoxR[i][2] = dataInputStream.readShort();
                cBoxR[i][3] = dataInputStream.readShort();
            }
            // Same mirroring as in loadAnimation, but with short casts, so values are not cut to a
            // byte.
            for (int i = 0; i < aBoxR.length; i += 1) {
                aBoxL[i][0] = (short) -aBoxR[i][2];
                aBoxL[i][2] = (short) -aBoxR[i][0];
                aBoxL[i][1] = (short) aBoxR[i][1];
                aBoxL[i][3] = (short) aBoxR[i][3];
                cBoxL[i][0] = (short) -cBoxR[i][2];
                cBoxL[i][2] = (short) -cBoxR[i][0];
                cBoxL[i][1] = (short) cBoxR[i][1];
                cBoxL[i][3] = (short) cBoxR[i][3];
            }
            for (int i = 0; i < indexFrame_count; i += 1) {
                // The count is signed: a byte of 128 or more is negative, so the allocation below
                // throws and the silent catch ends loading.
                int indexRoles_Count =
                        dataInputStream.readByte();
                fra[i] = new short[indexRoles_Count * 4];
                for (int j = 0; j < indexRoles_Count * 4; j += 1) {
                    // Unlike loadAnimation, the flag and offset entries are full shorts here.
                    fra[i][j] = (short) (dataInputStream.readShort());
                }
            }
            // The act section has the same layout as in loadAnimation.
            int indexFrames_num = dataInputStream.readUnsignedShort();
            nFra = new byte[indexFrames_num];
            act = new short[indexFrames_num][];
            for (int i = 0; i < indexFrames_num; i += 1) {
                int frame_actions_count =
                        (dataInputStream.readUnsignedByte());
                nFra[i] = (byte) frame_actions_count;
                act[i] = new short[frame_actions_count * 2];
                for (int j = 0; j < frame_actions_count * 2; j += 1) {
                    if (j % 2 == 0)
                        act[i][j] = dataInputStream.readShort();
                    else
                        act[i][j] = dataInputStream.readByte();
                }
            }
            dataInputStream.close();
        } catch (Exception exception) {
        }
    }

    /**
     * Strides matching the layouts: 2 values per act entry, 4 per fra part and per box, 5 per mod
     * entry. The loaders and draw write these numbers directly, so changing a layout means editing
     * those literals as well.
     */
    static final int EXTEND_PER_ACTION = 2;
    static final int EXTEND_PER_SPRITE = 4;
    static final int EXTEND_PER_ATTBOX = 4;
    static final int EXTEND_PER_COLBOX = 4;
    static final int EXTEND_PER_MODULE = 5;

}
