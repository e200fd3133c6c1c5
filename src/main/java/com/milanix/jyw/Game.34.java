package com.milanix.jyw;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import org.briviro.core123.DraggedImage;
import org.briviro.core123.QYHelp;

public class Game extends Canvas implements Runnable
{

	private String[] vCommand;

	private int commandSize;


	private int commandPoint;


	/**
	 * Pixel scroll offset of the map. The first visible tile column is (-x) >> 4.
	 */
	static int x, y;

	Image mapTile;

	public int oldStartX, oldStartY;

	int cellWidth, cellHeight;

	int height, width;

	/**
	 * Indexed [column][row]. Value 0 means no tile.
	 */
	byte[][] mapbData;

	byte[][] mapfData;

	int tempid;

	public Graphics bgg;
	public Graphics bfg;

	public Image bgBufferImg;

	public Image bgImg;

	int showCellW, showCellH;

	public int yindaoid = 0;

	public boolean isFirstCreate = false;

	DraggedImage dragged;

	QYHelp qyhelp;

	public boolean keyPressed = false;

	public static boolean keydirleft = false, keydirright = false,
			keydirup = false, keydirdown = false, anjianb = false,
			paoing = false;

	public static int reid;

	public boolean gzSpurs[];

	public boolean is_keyfu = false;

	byte RMS_CG, RMS_shiwan, RMS_YD;

	static boolean kRIGHT = false, kLEFT = false, kDOWN = false,
			kUP = false;

	static byte state = 0;

	String SpursMissname[], Spursnamegz[];

	String SpursMissneirong[][];

	String SpursItems[];

	public int SpursMissid;
	public int[] Spurstempid;

	public int SpursNum[];

	public int SpursNumMax[];
	public static int[] jiezhiwc;
	public static int gameWidth;
	public static int gameHeight;
	boolean tuoup = false, tuodown = false, tuoleft = false, tuoright = false;

	public Image[] imgkey;

	/**
	 * Scrolls the cached background by one tile and redraws only the tiles
	 * that became visible.
	 */
	public void rebuildBgimg() {
		// The first call after isFirstCreate is set takes the drawBackImage path. Clearing the
		// flag sends later calls to the incremental scroll.
		if (isFirstCreate) {
			drawBackImage();
			isFirstCreate = false;
		} else {
			int startX, startY;
			int wCell = showCellW + 1;
			int hCell = showCellH + 1;
			// The arithmetic shift floors to the 16 px tile grid, so x = -40 gives startX 2 with 8
			// px of that tile still showing. That partial tile is why wCell and hCell count one
			// extra cell.
			startX = (-x) >> 4;
			startY = (-y) >> 4;
			// The scroll assumes startX and startY change by at most one tile between calls. Only
			// one strip is shifted and only one edge column or row is redrawn.
			if (oldStartX != startX || oldStartY != startY) {
				int end_x = startX + wCell - 1;
				int end_y = startY + hCell - 1;
				// These locals hide the static x and y for the rest of the block. startX and
				// startY above were read from the fields, and every x or y below is a draw
				// position inside bgImg.
				int x;
				int y;
				int x1;
				int y1;
				int wi = mapTile.getWidth() >> 4;
				// The per-cell setClip calls narrow the clip. It is reset to the whole image so
				// the strip copies are not cut off.
				bgg.setClip(0, 0, bgImg.getWidth(),
						bgImg.getHeight());
				// The outer test guarantees that at least one axis changed, so this branch handles
				// a move along exactly one axis. Both axes moving falls through to the diagonal
				// cases below.
				if ((oldStartX == startX) || (oldStartY == startY)) {
					if (oldStartX < startX) {
						// Each row strip is copied through bgBufferImg rather than drawn from
						// bgImg onto itself. The buffer is cleared first so nothing is left over
						// from the previous strip.
						for (int j = showCellH; j >= 0; j--) {
							// temp uses cellWidth as a row height, and elsewhere cells are placed
							// with << 4. Cells must therefore be square and 16 px.
							int temp = j * cellWidth;
							bfg.fillRect(0, 0, bgBufferImg
									.getWidth(), bgBufferImg.getHeight());
							bfg.drawImage(bgImg, -cellWidth, -temp,
									0);
							bgg.drawImage(bgBufferImg, 0, temp,
									0);
						}
						if (end_x >= 0 && end_x < this.width) {
							for (int i = startY; i < startY + hCell; i++) {
								if (i >= 0 && i < this.height) {
									// Negative map bytes draw the same tile as their absolute
									// value. Id 0 is an empty cell: it stays filled and nothing is
									// drawn.
									x1 = Math.abs(mapbData[end_x][i]);
									int iYRe = ((i - startY) << 4);
									bgg.setClip(((end_x
											- startX) << 4), iYRe, cellWidth,
											cellHeight);
									bgg
											.fillRect(((end_x - startX) << 4),
													iYRe, cellWidth, cellHeight);
									// Tile ids are 1-based indexes into mapTile, read left to
									// right, wi tiles per row. With wi = 8 and id 11, index 10 is
									// column 2, row 1. The sheet is drawn 32 px left and 16 px up,
									// so the one-cell clip shows only that tile.
									x = ((end_x - startX) << 4)
											- ((x1 - 1) % wi << 4);
									y = iYRe - ((x1 - 1) / wi << 4);
									if (x1 == 0) {

									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
									// The foreground layer is drawn after the background, inside
									// the same clip, so it lands on top.
									x1 = Math.abs(mapfData[end_x][i]);
									x = ((end_x - startX) << 4)
											- ((x1 - 1) % wi << 4);
									y = iYRe - ((x1 - 1) / wi << 4);
									if (x1 == 0) {

									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
								}
							}
						}
					}

					else if (oldStartX > startX) {
						for (int j = showCellH; j >= 0; j--) {
							int temp = j << 4;
							bfg.fillRect(0, 0, bgBufferImg
									.getWidth(), bgBufferImg.getHeight());
							bfg.drawImage(bgImg, 0, -temp,
									0);
							bgg.drawImage(bgBufferImg, cellWidth,
									temp, 0);
						}

						if (startX >= 0 && startX < this.width) {
							for (int i = startY; i < startY + hCell; i++) {
								if (i >= 0 && i < this.height) {
									x1 = Math.abs(mapbData[startX][i]);
									int iYRe = ((i - startY) << 4);
									bgg.setClip(0, iYRe,
											cellWidth, cellHeight);
									bgg.fillRect(0, iYRe,
											cellWidth, cellHeight);
									x = -((x1 - 1) % wi << 4);
									y = iYRe - ((x1 - 1) / wi << 4);
									if (x1 == 0) {

									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
									x1 = Math.abs(mapfData[startX][i]);
									x = -((x1 - 1) % wi << 4);
									y = iYRe - ((x1 - 1) / wi << 4);
									if (x1 == 0) {

									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
								}
							}
						}
					} else if (oldStartY < startY) {
						// Rows move up one cell, going top-down, so each source row is read before
						// the row above it is overwritten.
						for (int j = 1; j <= showCellH; j++) {
							bfg.fillRect(0, 0, bgBufferImg
									.getWidth(), bgBufferImg.getHeight());
							bfg.drawImage(bgImg, 0, -(j * cellHeight),
									0);
							bgg.drawImage(bgBufferImg, 0,
									(j - 1) * cellHeight, 0);
						}
						if (end_y >= 0 && end_y < this.height) {
							for (int i = startX; i < startX + wCell; i++) {
								if (i >= 0 && i < this.width) {
									x1 = Math.abs(mapbData[i][end_y]);
									int iXRe = (i - startX) << 4;
									int iYRe = ((end_y - startY) << 4);
									bgg.setClip(iXRe, iYRe,
											cellWidth, cellHeight);
									bgg.fillRect(iXRe,
											(end_y - startY) << 4, cellWidth,
											cellHeight);
									x = iXRe - ((x1 - 1) % wi << 4);
									y = iYRe - ((x1 - 1) / wi << 4);
									if (x1 == 0) {
									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
									x1 = Math.abs(mapfData[i][end_y]);
									x = iXRe - ((x1 - 1) % wi << 4);
									y = iYRe - ((x1 - 1) / wi << 4);
									if (x1 == 0) {

									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
								}
							}

						}
					} else if (oldStartY > startY) {
						// Rows move down one cell, going bottom-up, so each source row is read
						// before the row below it is overwritten.
						for (int j = showCellH; j >= 0; j--) {
							bfg.fillRect(0, 0, bgBufferImg
									.getWidth(), bgBufferImg.getHeight());
							bfg.drawImage(bgImg, 0, -(j << 4),
									0);
							bgg.drawImage(bgBufferImg, 0,
									(j + 1) << 4, 0);
						}
						if (startY >= 0 && startY < this.height) {
							for (int i = startX; i < startX + wCell; i++) {
								if (i >= 0 && i < this.width) {
									x1 = Math.abs(mapbData[i][startY]);
									int iXRe = (i - startX) << 4;
									bgg.setClip(iXRe, 0,
											cellWidth, cellHeight);
									bgg.fillRect(iXRe, 0,
											cellWidth, cellHeight);
									x = iXRe - ((x1 - 1) % wi << 4);
									y = -((x1 - 1) / wi) << 4;
									if (x1 == 0) {
									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
									x1 = Math.abs(mapfData[i][startY]);
									x = iXRe - ((x1 - 1) % wi << 4);
									y = -((x1 - 1) / wi) << 4;
									if (x1 == 0) {

									} else {
										bgg.drawImage(mapTile,
												x, y, 0);
									}
								}
							}
						}

					}
					// Record the new origin and return, so the diagonal code below only runs when
					// both axes moved.
					oldStartX = startX;
					oldStartY = startY;
					return;
				}

				bgg.setColor(0);
				bfg.setColor(0);
				if (oldStartX > startX && oldStartY > startY) {
					for (int i = showCellH - 1; i >= 0; i--) {
						bfg.fillRect(0, 0, bgBufferImg.getWidth(),
								bgBufferImg.getHeight());
						bfg.drawImage(bgImg, 0, -(i * cellHeight),
								0);
						bgg.drawImage(bgBufferImg, cellWidth,
								(i + 1) * cellHeight, 0);
					}
					if (startX >= 0 && startX < this.width) {
						for (int i = startY; i < startY + hCell; i++) {
							if (i >= 0 && i < this.height) {
								int iYRe = ((i - startY) << 4);
								x1 = Math.abs(mapbData[startX][i]);
								bgg.setClip(0, iYRe, cellWidth,
										cellHeight);
								bgg.fillRect(0, iYRe, cellWidth,
										cellHeight);
								x = -((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {

								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								x1 = Math.abs(mapfData[startX][i]);
								x = -((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);

								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
					if (startY >= 0 && startY < this.height) {
						// Column startX was drawn in full just above, so this row starts one cell
						// right to avoid repainting the corner.
						for (int i = startX + 1; i < startX + wCell; i++) {
							if (i >= 0 && i < this.width) {
								x1 = Math.abs(mapbData[i][startY]);
								int iXRe = (i - startX) << 4;
								int iYRe = ((startY - startY) << 4);
								bgg.setClip(iXRe, iYRe,
										cellWidth, cellHeight);
								bgg.fillRect(iXRe, iYRe,
										cellWidth, cellHeight);
								x = iXRe - ((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);

								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								x1 = Math.abs(mapfData[i][startY]);
								x = iXRe - ((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);

								if (x1 == 0) {

								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}

					}
				}
				else if (oldStartX < startX && oldStartY > startY) {
					for (int i = showCellH - 1; i >= 0; i--) {

						bfg.fillRect(0, 0, bgBufferImg.getWidth(),
								bgBufferImg.getHeight());
						bfg.drawImage(bgImg, -cellWidth,
								-(i * cellHeight), 0);
						bgg.drawImage(bgBufferImg, 0,
								(i + 1) * cellHeight, 0);
					}
					if (end_x >= 0 && end_x < this.width) {
						// Row startY is drawn in full below, so the column skips its top cell.
						for (int i = startY + 1; i < startY + hCell; i++) {
							if (i >= 0 && i < this.height) {
								int iXRe = ((end_x - startX) << 4);
								int iYRe = ((i - startY) << 4);
								y1 = Math.abs(mapbData[end_x][i]);
								bgg.setClip(iXRe, iYRe,
										cellWidth, cellHeight);
								bgg.fillRect(iXRe, iYRe,
										cellWidth, cellHeight);
								x = iXRe - ((y1 - 1) % wi << 4);
								y = iYRe - ((y1 - 1) / wi << 4);
								if (y1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								y1 = Math.abs(mapfData[end_x][i]);
								x = iXRe - ((y1 - 1) % wi << 4);
								y = iYRe - ((y1 - 1) / wi << 4);
								if (y1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
					if (startY >= 0 && startY < this.height) {
						for (int i = startX; i < startX + wCell; i++) {
							if (i >= 0 && i < this.width) {
								int iXRe = (i - startX) << 4;
								int iYRe = ((startY - startY) << 4);
								x1 = Math.abs(mapbData[i][startY]);
								bgg.setClip(iXRe, iYRe,
										cellWidth, cellHeight);
								bgg.fillRect(iXRe, iYRe,
										cellWidth, cellHeight);
								x = iXRe - ((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								x1 = Math.abs(mapfData[i][startY]);
								x = iXRe - ((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
				} else if (oldStartX > startX && oldStartY < startY) {
					bgg.drawImage(bgImg, cellWidth, -cellHeight,
							0);
					if (startX >= 0 && startX < this.width) {
						for (int i = startY; i < startY + hCell; i++) {
							if (i >= 0 && i < this.height) {
								int iYRe = ((i - startY) << 4);
								x1 = Math.abs(mapbData[startX][i]);
								bgg.setClip(0, iYRe, cellWidth,
										cellHeight);
								bgg.fillRect(0, iYRe, cellWidth,
										cellHeight);
								x = -((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								x1 = Math.abs(mapfData[startX][i]);
								x = -((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
					if (end_y >= 0 && end_y < this.height) {
						// Column startX was drawn in full above, so this row skips that corner
						// cell.
						for (int i = startX + 1; i < startX + wCell; i++) {
							if (i >= 0 && i < this.width) {
								int iXRe = (i - startX) << 4;
								int iYRe = ((end_y - startY) << 4);
								y1 = Math.abs(mapbData[i][end_y]);
								bgg.setClip(iXRe, iYRe,
										cellWidth, cellHeight);
								bgg.fillRect(iXRe, iYRe,
										cellWidth, cellHeight);
								x = iXRe - ((y1 - 1) % wi << 4);
								y = iYRe - ((y1 - 1) / wi << 4);
								if (y1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								y1 = Math.abs(mapfData[i][end_y]);
								x = iXRe - ((y1 - 1) % wi << 4);
								y = iYRe - ((y1 - 1) / wi << 4);
								if (y1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
				} else if (oldStartX < startX && oldStartY < startY) {
					bgg.drawImage(bgImg, -cellWidth, -cellHeight,
							0);
					if (end_x >= 0 && end_x < this.width) {
						for (int i = startY; i < startY + hCell; i++) {
							if (i >= 0 && i < this.height) {
								int iXRe = ((end_x - startX) << 4);
								int iYRe = ((i - startY) << 4);
								x1 = Math.abs(mapbData[end_x][i]);
								bgg.setClip(iXRe, iYRe,
										cellWidth, cellHeight);
								bgg.fillRect(iXRe, iYRe,
										cellWidth, cellHeight);
								x = iXRe - ((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								x1 = Math.abs(mapfData[end_x][i]);
								x = iXRe - ((x1 - 1) % wi << 4);
								y = iYRe - ((x1 - 1) / wi << 4);
								if (x1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
					if (end_y >= 0 && end_y < this.height) {
						// Column end_x was drawn in full above, so the row stops one cell short of
						// it.
						for (int i = startX; i < startX + wCell - 1; i++) {
							if (i >= 0 && i < this.width) {
								int iXRe = (i - startX) << 4;
								int iYRe = ((end_y - startY) << 4);
								y1 = Math.abs(mapbData[i][end_y]);
								bgg.setClip(iXRe, iYRe,
										cellWidth, cellHeight);
								bgg.fillRect(iXRe, iYRe,
										cellWidth, cellHeight);
								x = iXRe - ((y1 - 1) % wi << 4);
								y = iYRe - ((y1 - 1) / wi << 4);
								if (y1 == 0) {
								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
								y1 = Math.abs(mapfData[i][end_y]);
								x = iXRe - ((y1 - 1) % wi << 4);
								y = iYRe - ((y1 - 1) / wi << 4);
								if (y1 == 0) {

								} else {
									bgg.drawImage(mapTile, x, y,
											0);
								}
							}
						}
					}
				}
				oldStartX = startX;
				oldStartY = startY;
			}
		}
	}

	/**
	 * Only the first commandSize slots are nulled. The count and cursor then both start from zero.
	 */
	public void removeAllCommands() {
		for (int i = 0; i < commandSize; i++) {
			vCommand[i] = null;
		}

		commandPoint = 0;
		commandSize = 0;
	}

	void print(String message) {
	}

	public void removeGoods(int id) {
		gzSpurs[id] = false;
		for (int i = 0; i < SpursMissid; i++) {
			if (Spurstempid[i] == id) {
				// tempid is a field. The last matching slot wins, and id is expected to be present
				// in Spurstempid.
				tempid = i;
				SpursMissname[tempid] = null;
				SpursMissneirong[tempid] = null;
				SpursItems[tempid] = null;
				SpursNum[tempid] = 0;
				SpursNumMax[tempid] = 0;
			}
		}
		// Entries after the removed slot slide down by one. Reading i + 1 up to SpursMissid needs
		// every array to hold at least SpursMissid + 1 entries.
		if (tempid < SpursMissid) {
			for (int i = tempid; i < SpursMissid; i++) {
				Spurstempid[i] = Spurstempid[i + 1];
				SpursMissname[i] = SpursMissname[i + 1];
				SpursMissneirong[i] = SpursMissneirong[i + 1];
				SpursItems[i] = SpursItems[i + 1];
				SpursNum[i] = SpursNum[i + 1];
				Spursnamegz[i] = Spursnamegz[i + 1];
				// A zero SpursNumMax in the next slot is not copied, so the earlier value stays.
				if (SpursNumMax[i + 1] > 0) {
					SpursNumMax[i] = SpursNumMax[i + 1];
				}

			}
		}
		SpursMissid--;
		// Only the first zero in jiezhiwc becomes 1. If there is no zero, nothing changes.
		for (int i = 0; i < jiezhiwc.length; i++) {
			if (jiezhiwc[i] == 0) {
				jiezhiwc[i] = 1;
				break;
			}
		}

	}

	public void rms_cg() {
		try {
			// Deleting and recreating keeps the store at exactly one record holding one byte. A
			// failed delete, such as on the first save when no store exists yet, is ignored.
			RecordStore.deleteRecordStore("jywcg");
		} catch (RecordStoreException e) {
		}
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("jywcg", true);
			byte[] byte2 = new byte[1];
			byte2[0] = RMS_CG;
			rs.addRecord(byte2, 0, byte2.length);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	public void rms_shiwan() {
		try {
			RecordStore.deleteRecordStore("jywshiwan");
		} catch (RecordStoreException e) {
		}
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("jywshiwan", true);
			byte[] byte2 = new byte[1];
			byte2[0] = RMS_shiwan;
			rs.addRecord(byte2, 0, byte2.length);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	public void rms_yd() {
		try {
			RecordStore.deleteRecordStore("jywyd");
		} catch (RecordStoreException e) {
		}
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("jywyd", true);
			byte[] byte2 = new byte[1];
			byte2[0] = RMS_YD;
			rs.addRecord(byte2, 0, byte2.length);
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	boolean kOK = false, kPRESS = false, kSTAR = false,
			kSharp = false;
	boolean ktempkOK, ktempUP, ktempDOWN, ktempLEFT, ktempRIGHT,
			FukeyUP = false, FukeyDOWN = false;

	@Override
	public void pointerReleased(int x, int y) {
		// reid and is_keyfu are cleared on every release, in every state.
		reid = 0;
		is_keyfu = false;
		if (state == -73) {
			// touch releases are ignored in this state
		} else if (state == -71) {
			yindaoid = dragged.pointerReleasedFull(x, y);
		} else if (state == 3) {
			qyhelp.pointerReleased(x, y);
		} else if (state == 6 || state == -34) {
			// 1..4: up, down, left, right on the on-screen pad
			if (Mokey.MOxyPressed(x, y) == 1) {
				Mokey.MOxyReleased();
				keyReleased(-1);
				// Lifting a direction finger brings back an OK press held as ktempkOK.
				if (ktempkOK) {
					kOK = ktempkOK;
				}
				paoing = false;
				tuoup = false;
			} else if (Mokey.MOxyPressed(x, y) == 2) {
				Mokey.MOxyReleased();
				keyReleased(-2);
				if (ktempkOK) {
					kOK = ktempkOK;
				}
				paoing = false;
				tuodown = false;

			} else if (Mokey.MOxyPressed(x, y) == 3) {
				Mokey.MOxyReleased();
				keyReleased(-3);
				if (ktempkOK) {
					kOK = ktempkOK;
				}
				paoing = false;
				tuoleft = false;
			} else if (Mokey.MOxyPressed(x, y) == 4) {
				Mokey.MOxyReleased();
				keyReleased(-4);
				if (ktempkOK) {
					kOK = ktempkOK;
				}
				paoing = false;
				tuoright = false;
			}
			// The OK button area is set from imgkey[9]'s size, 10 px in from the right edge, with
			// a fixed 55 by 55 extent.
			if (pointer(x, y, gameWidth - (imgkey[9].getWidth() + 10),
					gameHeight - imgkey[9].getHeight(), 55, 55)) {
				// Releasing OK restores the direction keys saved in ktemp*. If any of them is
				// held, paoing resumes.
				keyReleased(-5);
				kOK = false;
				ktempkOK = false;
				kUP = ktempUP;
				kDOWN = ktempDOWN;
				kLEFT = ktempLEFT;
				kRIGHT = ktempRIGHT;
				if (kUP || kDOWN || kLEFT || kRIGHT) {
					paoing = true;
				}
			}
			FukeyUP = false;
			FukeyDOWN = false;
			kPRESS = false;
			kSharp = false;
			kSTAR = false;
		} else {
			FukeyUP = false;
			FukeyDOWN = false;
			kOK = false;
			kPRESS = false;
			kSharp = false;
			kSTAR = false;
			kRIGHT = false;
			kLEFT = false;
			kDOWN = false;
			kUP = false;

			keydirright = false;
			keydirleft = false;
			keydirdown = false;
			keydirup = false;
			anjianb = false;
			keyPressed = false;

		}

	}


}
