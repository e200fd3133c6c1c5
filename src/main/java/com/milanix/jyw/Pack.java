/*
 * Reads a packed resource into memory and serves its entries by name. loadPack reads three 4-byte
 * header ints (total length, info-block length, entry count). It hands the info block to
 * getPackInfo, which builds the parallel name, size and offset tables, then reads every entry body
 * into one data array. getIndex finds an entry by name, and getBytes, loadImage and loadString
 * read its slice of data; only getBytes checks the entry's 4-byte header and LZSS-unpacks it
 * through unpack. The tables exist only after loadPack succeeds, and free drops them.
 */
package com.milanix.jyw;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import org.briviro.core123.DeviceManager;

public class Pack{

	/**
	 * Entry header that marks an LZSS-compressed body; getBytes unpacks what follows these four
	 * bytes.
	 */
	public static final byte F_PACK_MAGIC[] = { 0xa, 0xb, 0xc, 0x21 };
	/**
	 * Entry header for a stored body; getBytes returns such an entry as is, header included.
	 */
	public static final byte F_NOPACK_MAGIC[] = { 0xa, 0xb, 0xc, 0x2e };

	/**
	 * Whole pack length including the 12-byte header, so the data part is size - infoBytes -
	 * HEAD_SIZE bytes.
	 */
	private int size;

	private byte[][] fileNameByte;

	private int infoBytes;

	private int fileCount;

	/**
	 * Entry lengths; only the last two of each entry's four size bytes survive the cast to short.
	 */
	private short fileSize[];

	/**
	 * Start of each entry in data: the running sum of the earlier sizes, so entries lie back to
	 * back in listing order.
	 */
	public int offStart[];

	public byte data[];

	private static final int HEAD_SIZE = 12;

	/**
	 * Set true only when loadPack reads the whole pack, false on an IOException.
	 */
	public  boolean isHave;

	/**
	 * Any failure, including a missing resource, is swallowed, leaving isHave false and the tables
	 * null.
	 */
	public Pack(String name) {
		try {
			InputStream inputStream = DeviceManager.device.getResourceAsStream(name);
			loadPack(inputStream);
			inputStream.close();
		} catch (Exception e) {
		}
	}

	/**
	 * 比较某一索引位置的字符串是否与传入相同。
	 * @param i 查找的索引位置。
	 * @param b 要比较的文件名字节，首字节不参与比较。
	 * @return true 找到相同的字符串 false 没有找到相同的字符串
	 */
	private boolean compareFileName(int i, byte[] b) {
		boolean f = false;
		if ((b.length - 1) == fileNameByte[i].length) {
			// Argument byte j lines up with stored byte j - 1, since the argument's first byte is
			// skipped.
			for (int j = 1; j < b.length; j++) {
				if (b[j] != fileNameByte[i][j - 1]) {
					return f;
				}
			}
			f =  true;
		}
		return f;
	}

	private void getPackInfo(byte b[]) {
		int nowIndex = 0;
		fileNameByte = new byte[fileCount][];
		offStart = new int[fileCount];
		fileSize = new short[fileCount];
		int nowLen = 0;
		int offset = 0;
		// Each entry is 4 size bytes then name bytes, ended by '\r' or by the block's last byte,
		// which is not taken into the name.
		for (int i = 0; i < b.length; i++) {
			if ((b[i] == '\r') || (i == b.length - 1)) { // 下一个开始
				// A '\r' less than five bytes into an entry is not a separator, so a size byte
				// equal to '\r' stays data; nowLen moves only after a real entry.
				if ((i - nowLen - 4) > 0) {
					// Example: size bytes 00 00 01 2C give 300.
					fileSize[nowIndex] = (short) ((b[nowLen] << 24) | (b[nowLen + 1] << 16) | (b[nowLen + 2] << 8) | (b[nowLen + 3] & 0xff));
					offStart[nowIndex] = offset;
					offset += fileSize[nowIndex];
					int len = i - nowLen - 4;
					fileNameByte[nowIndex] = new byte[len];
					for (int j = 0; j < len; j++) {
						fileNameByte[nowIndex][j] = b[nowLen + 4 + j];
					}
					nowLen = i + 1;
					nowIndex++;
				}
			}
		}
	}

	/**
	 * Decodes 1-, 2- and 3-byte UTF-8 style sequences from buffer[offset .. offset + buffersize)
	 * into chars; a lead byte with 0x80 set is read as three bytes when 0x20 is also set, else as
	 * two. Example: C3 A9 gives (0x03 << 6) + 0x29 = 0xE9.
	 */
	public static String toUTF(byte buffer[], int offset, int buffersize) {
		char str[] = new char[buffersize * 2];
		int n = 0;
		int nowloc;
		char c2, c3;
		// A sequence cut off by the array end throws here, which stops decoding and keeps the
		// chars already decoded.
		try {
			for (nowloc = 0; (nowloc < buffersize); ) {
				if ((buffer[nowloc + offset] & 0x80) != 0) {
					if ((buffer[nowloc + offset] & 0x20) != 0) {
						c2 = (char) ((buffer[nowloc + offset] & 0x0F) << 12);
						c2 = (char) ((char) ((buffer[(nowloc + 1) + offset] & 0x3F) << 6) + c2);
						c2 = (char) ((buffer[(nowloc + 2) + offset] & 0x3F) + c2);
						nowloc += 3;
					} else {
						c2 = (char) ((buffer[nowloc + offset] & 0x1F) << 6);
						c2 = (char) ((buffer[(nowloc + 1) + offset] & 0x3F) + c2);
						nowloc += 2;
					}
				} else {
					c2 = (char) buffer[nowloc + offset];
					nowloc++;
				}
				try {
					str[n++] = c2;
				} catch (Exception e) {
					break;
				}
			}
		} catch (Exception e) {
		}
		// The first decoded char is left out; an empty input gives an empty string.
		return new String(str, 1, Math.max(n - 1, 0));
	}

	public void free(){
		fileNameByte = null;
		fileSize = null;
		offStart = null;
		data = null;
		System.gc();
	}

	/**
	 * 得到文件byte[]。
	 */
	public byte[] getBytes(String name) {
		int fileIndex = getIndex(name);
		// An unknown name gives index -1, so this throws ArrayIndexOutOfBoundsException;
		// getInputStream turns that into null.
		byte[] buffer = new byte[fileSize[fileIndex]];
		System.arraycopy(data, offStart[fileIndex], buffer, 0, buffer.length);
		byte magic[] = new byte[4];
		int i = 0;
		int format = 0;
		ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(buffer);
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

		try
		{
			// Consumes the 4 header bytes, so unpack starts at the compressed body.
			bytearrayinputstream.read(magic);
			// format 0 means the packed header, 2 the stored header, 1 anything else; only 0
			// changes the result, and every other entry is returned raw.
			for (i = 2; i >= 0; i--){
				if (magic[i] != F_PACK_MAGIC[i]){

					format = 1;
				}
			}
			if (format == 0 && magic[3] != F_PACK_MAGIC[3]){
				if (magic[3] == F_NOPACK_MAGIC[3]){

					format = 2;
				}else{

					format = 1;
				}
			}

			if (format == 0){
				unpack(bytearrayinputstream, bytearrayoutputstream, 0, 1);
				buffer = bytearrayoutputstream.toByteArray();
			}
		}
		catch (Exception exception) {
		}
		return buffer;
	}

	public int getIndex(String name) {
		int fileIndex =  -1;
		// Names are trimmed and encoded with the platform default charset; the first match wins,
		// and -1 means none.
		byte[] b = name.trim().getBytes();
		for (int i = 0; i < offStart.length; i++) {
			if (compareFileName(i, b)) {
				fileIndex = i;
				break;
			}
		}
		return fileIndex;
	}

	/**
	 * 算得到文件流。
	 * @param name 要读取的文件名称。
	 * @return 读取数据的InputStream。如果没有具体的文件，返回null；
	 */
	public InputStream getInputStream(String name) {
		ByteArrayInputStream inp = null;
		try{
			inp = new ByteArrayInputStream(getBytes(name));
		} catch (Exception e){
		}
		return inp;
	}

	/**
	 * 算得到图片。
	 * @param name 要读取的文件名称。
	 * @return 读取图片文件的Image。如果没有具体的文件，返回null；
	 */
	public Image loadImage(String name) {
		Image img = null;
		int n = getIndex(name);
		if (n != -1) {
			try {
				// Decodes the raw slice; a compressed entry is not unpacked here.
				img = Image.createImage(data, offStart[n], fileSize[n]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return img;
	}

	/**
	 * 加载文件。
	 * @param fis
	 */
	public void loadPack(InputStream fis) {
		if (fis != null) {
			try {
				DataInputStream in = new DataInputStream(fis);
				// HEAD_SIZE / 3 = 4 bytes for each of the three header ints.
				byte[] b = new byte[HEAD_SIZE / 3];
				in.readFully(b);
				size = Game.byteToInt(b);
				in.readFully(b);
				infoBytes = Game.byteToInt(b);
				in.readFully(b);
				fileCount = Game.byteToInt(b);
				b = new byte[infoBytes];
				in.readFully(b);
				getPackInfo(b);
				// Example: size 1000 with infoBytes 88 leaves 1000 - 88 - 12 = 900 data bytes.
				data = new byte[size - infoBytes - HEAD_SIZE];
				in.readFully(data);
				isHave = true;
			} catch (IOException io) {
				isHave = false;
			}
		}
	}

	/**
	 * 算得到文字。
	 * @param name 要读取的文件名称。
	 */
	public String loadString(String name) {
		int n = getIndex(name);
		// Decodes the raw slice, with no unpacking.
		return (n == -1) ? null : toUTF(data, offStart[n], fileSize[n]);
	}

	// LZSS 解压，返回解压出的字节数，没有数据时返回 -1。
	public final int unpack(ByteArrayInputStream inp, ByteArrayOutputStream copyStream, int i, int modu){
		// The 4096-byte window starts writing at 4096 - 18; ring positions are masked with 0xFFF,
		// so only the first 4096 slots are used.
		int flagBits = 0,  ringPos = 4096-18, ringByte, totalLen = 0, dest = 0, offset = 0;
		int state = 0, copyLen = 0, read, read2;
		byte ring[] = new byte[4113];

		// Always taken, so the other branch never runs.
		if (0 == 0){
			flagBits = 0;
			ringPos = 4096 - 18;
		}else{
			flagBits = 0;
			ringPos = 0;
		}

		while (true)
		{
			// A pending back-reference is copied one byte per pass before any input is read;
			// writing each byte back into the ring lets a copy overlap the bytes it produces.
			if (state == 2 && dest <= copyLen)
			{
				ringByte = ring[((offset + dest) & 0xFFF)];
				ring[ringPos] = (byte) ringByte;
				copyStream.write(ringByte);
				++i;
				++dest;
				++totalLen;
				ringPos = (ringPos + 1) & 0xFFF;
				continue;
			}
			// flagBits carries 0xff00 above the flag byte; after eight shifts bit 0x100 is clear
			// and a new flag byte is read.
			flagBits >>>= 1;
			if ((flagBits & 0x100) == 0)
			{
				if ((read = inp.read()) == -1){
					break;
				}
				flagBits = read | 0xff00;
			}
			// Flag bit 1 means one literal byte, written both to the output and to the ring.
			if ((flagBits & 1) == 1){
				if ((read = inp.read()) == -1){
					break;
				}
				ring[ringPos] = (byte) read;
				copyStream.write(read);
				++i;
				++totalLen;
				state = 1;
				ringPos = (ringPos + 1) & 0xFFF;
			}else{
				if ((read = inp.read()) == -1){
					break;
				}
				if ((read2 = inp.read()) == -1){
					break;
				}
				// Example: bytes 0x34, 0x12 give offset 0x134 and copyLen 4; since dest runs
				// 0..copyLen inclusive, 5 bytes are copied, that is low nibble + 3.
				offset = read | ((read2 & 0xF0) << 4);
				copyLen = (read2 & 0xF) + 2;
				dest = 0;
				state = 2;
			}
		}
		// A stream that ends before producing any byte yields -1.
		if (totalLen == 0){
			totalLen = -1;
		}
		return totalLen;
	}
}
