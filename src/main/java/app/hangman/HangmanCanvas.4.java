package app.hangman;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HangmanCanvas extends FullCanvas {
	private static final String[] CATEGORY_FILES = {"hangman2cat1", "hangman2cat2", "hangman2cat3", "hangman2cat4", "hangman2cat5",
			"hangman2cat6"};
	private static final String[] LANGUAGE_LABELS = {"LANGUAGE", "LANGUE", "SPRACHE", "LINGUA", "IDIOMA"};
	private static String[] messages;
	private static String[] categoryNames;
	public static BitmapFont bodyFont;
	public static BitmapFont bigFont;
	private static Sprite keyboardSprite;
	private boolean initialized;
	private boolean loaded;
	private boolean paused;
	public static boolean buyPending;
	private long lastFrameTime;
	public long currentTime;
	public static byte screenState = 0;
	public static byte subState;
	public long elapsedOffset;
	private boolean pointer;
	private boolean keyLocked;
	private boolean exitRequested;
	private boolean soundOn;
	private boolean dirty;
	public boolean needsRedraw;
	private byte progress = 0;
	private int barWidth;
	public boolean showingText = false;
	public String message = "";
	private static byte layoutMode = 0;
	private static Sprite backgroundSprite;
	private static Sprite bodySprite;
	private static Sprite figureSprite;
	private static Sprite letterSprite;
	private static Sprite clueSprite;
	private static Image backgroundImage3;
	public static boolean cheated = false;
	private int[][] cellFlags;
	private int[] letterFlags;
	private short[][] wordRanges;
	private String categoryKey;
	private String currentWord = "";
	private int letterCount;
	private String hangmanText = "";
	private int categoryIndex = -1;
	public byte difficulty = 0;
	private char[] slotLetters;
	private int maxWrong = 6;
	private int extraLetters = 0;
	private int bonus = 0;
	private int currentLetter;
	private int inputLimit;
	private int extraLetters2;
	private long letterStartTime;
	private boolean hintShown = false;
	private long bestTime;
	private static int shakeOffset;
	private boolean redrawLetters;
	private boolean dragging;
	private boolean confirmed;
	private boolean redrawKeyboard;
	private boolean redrawHangman;
	private boolean redrawTimer;
	public boolean active;
	private boolean redrawHint;
	private boolean redrawLetterFlags;
	private boolean letterAdded;
	private boolean fadeOut;
	private boolean blinkPhase;
	private boolean animating2;
	private boolean introDrawn;
	private boolean redrawBubbleText;
	private long hintTime;
	private int figureY;
	private int figureX;
	private int bubbleMargin;
	private int clueX;
	private int clueY;
	private int timerX;
	private int buttonY;
	private int textX;
	public int bannerWidth;
	public int topY;
	private int imageX;
	private int bodyX;
	private int bodyY;
	private int manWidth;
	private int manHeight;
	private int keyboardOffset = 0;
	public int boardY;
	public int scrollTarget;
	public Overlay overlay;

	public final void paint(Graphics graphics0) {
		if(!buyPending) {
			return;
		}
		if(overlay != null) {
			overlay.draw(graphics0);
			return;
		}
		screens: switch(screenState) {
			case 0:
			if(active) {
				paintIntro(graphics0);
			}
			break;
			case 1:
			if(active) {
				// loading progress bar
				setClipToScreen(graphics0);
				graphics0.setColor(65535);
				graphics0.drawRect(60, 305, 120, 6);
				if(layoutMode > 0) {
					graphics0.setColor(16763904);
					barWidth = ((progress * 116) / (int) layoutMode) + 1;
					graphics0.fillRect(62, 307, barWidth, 3);
					progress++;
					if(progress > layoutMode) {
						progress = layoutMode;
					}
				} else {
					progress = 0;
				}
				if(progress == layoutMode && progress != 0) {
					progress = 0;
				}
			}
			break;
			case 3:
			setClipToScreen(graphics0);
			if(progress <= 0) {
				graphics0.setColor(0);
				graphics0.fillRect(0, 0, 240, 320);
			}
			graphics0.setColor(65535);
			graphics0.drawRect(60, 305, 120, 6);
			if(layoutMode > 0) {
				graphics0.setColor(16763904);
				barWidth = ((progress * 116) / (int) layoutMode) + 1;
				graphics0.fillRect(62, 307, barWidth, 3);
				progress++;
				if(progress > layoutMode) {
					progress = layoutMode;
				}
			} else {
				progress = 0;
			}
			if(progress == layoutMode && progress != 0) {
				progress = 0;
			}
			break;
			case 2:
			case 5:
			if(showingText && cheated) {
				setClipToScreen(graphics0);
				graphics0.setColor(0);
				graphics0.fillRect(0, 10, 240, 320);
				bigFont.drawText(graphics0, message, 0, 10, 240, 310, 20);
			}
			switch(subState) {
				case 2:
				if(active) {
					drawTiledBackground(graphics0);
					drawTiledFloor(graphics0);
					setClipToScreen(graphics0);
					bigFont.drawText(graphics0, messages[65], 0, 320 - bannerWidth, 240, bannerWidth, 3);
					active = false;
					return;
				}
				break;
				default:
				if(needsRedraw) {
					paintContent(graphics0);
					needsRedraw = false;
				}
				if(!dirty) {
					paintLogo(graphics0);
					return;
				}
				break;
			}
			break;
			case 4:
			switch(subState) {
				case 29:
				active = true;
				if(active || fadeOut) {
					paintSettings(graphics0);
					for(int i = 0; i < wordRanges.length; i++) {
						for(int j = wordRanges[i][0]; j <= wordRanges[i][1]; j++) {
							if(currentWord.charAt(j) != ' ' 
								&& currentWord.charAt(j) != 39 
								&& currentWord.charAt(j) != '-') {
								setClipToScreen(graphics0);
								drawLetterTile(graphics0, true, true, true, true, cellFlags[j][0], cellFlags[j][1], false);
							}
							if(cellFlags[j][2] == 1) {
								drawLetterCell(graphics0, j);
							}
						}
					}
					setClipToScreen(graphics0);
					bigFont.drawText(graphics0, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3,
							240, bigFont.height, 3);
					fadeOut = false;
				}
				if(confirmed) {
					graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					clueSprite.drawFrame(graphics0, 0 + extraLetters + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics0, 0);
					drawBoardFrame(graphics0);
					confirmed = false;
				} else {
					graphics0.setClip(27, 3 + topY, 240, 320);
					setClipToScreen(graphics0);
					clueSprite.drawFrame(graphics0, 0, clueX, clueY, (byte) 0);
					clueSprite.drawFrame(graphics0, 0 + extraLetters + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics0, 0);
					drawBoardFrame(graphics0);
				}
				if(redrawHangman) {
					drawBoardFrame(graphics0);
					redrawHangman = false;
				}
				if(dragging) {
					paintOverlay(graphics0);
					dragging = false;
				}
				if(redrawHint) {
					drawWordLabel(graphics0, hangmanText);
					paintStatus(graphics0);
				}
				if(redrawKeyboard) {
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics0, i);
					}
					keyboardSprite.drawFrame(graphics0, 0, 4, 83, (byte) 0);
					redrawKeyboard = false;
				}
				if(redrawLetterFlags) {
					for(int i = 0; i < letterFlags.length; i++) {
						if(letterFlags[i] == 1) {
							drawLetterCell(graphics0, i);
						}
					}
					redrawLetterFlags = false;
				}
				if(letterAdded) {
					drawLetterSlot(graphics0, extraLetters - 1);
					letterAdded = false;
				}
				if(redrawTimer) {
					String timerStr = formatTime(bestTime);
					int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics0.setColor(16367375);
					graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics0.setColor(6309041);
					graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics0.setClip(30, buttonY, keyboardSprite.frameWidth(9),
							keyboardSprite.frameHeight(8) + 10);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - elapsedOffset, 30, buttonY, true);
				}
				active = false;
				return;
				case 20:
				if(active) {
					if(active || confirmed) {
						graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
						graphics0.drawImage(backgroundImage3, -shakeOffset, 3 + topY, 20);
						drawGrid(graphics0, -shakeOffset);
						confirmed = false;
					}
					if(active || redrawLetters) {
						paintSettings(graphics0);
						redrawLetters = false;
					}
					if(active || dragging) {
						paintOverlay(graphics0);
						dragging = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics0);
						redrawKeyboard = false;
					}
					active = false;
					return;
				}
				break screens;
				case 21:
				if(active) {
					graphics0.drawImage(backgroundImage3, imageX, 3 + topY, 20);
					drawGrid(graphics0, imageX);
					if(active || redrawLetters) {
						paintSettings(graphics0);
						redrawLetters = false;
					}
					if(active || dragging) {
						paintOverlay(graphics0);
						dragging = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics0);
						return;
					}
				}
				break screens;
				case 22:
				if(active) {
					if(active || redrawLetters) {
						paintSettings(graphics0);
						redrawLetters = false;
					}
					if(active || confirmed) {
						graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
						graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
						drawGrid(graphics0, 0);
					}
					if(active || dragging) {
						paintOverlay(graphics0);
						dragging = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics0);
						redrawKeyboard = false;
					}
					setClipToScreen(graphics0);
					bodySprite.drawFrame(graphics0, 0, bodyX, bodyY, (byte) 0);
					if(pointer) {
						paintTitle(graphics0);
						return;
					}
				}
				break screens;
				case 23:
				if(active) {
					if(active || redrawLetters) {
						paintSettings(graphics0);
						redrawLetters = false;
					}
					if(active || confirmed) {
						graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
						graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
						drawGrid(graphics0, 0);
						confirmed = false;
					}
					if(active || dragging) {
						paintOverlay(graphics0);
						dragging = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics0);
						redrawHangman = false;
					}
					setClipToScreen(graphics0);
					bodySprite.drawAnimation(graphics0, 0, currentTime - elapsedOffset, bodyX, bodyY,
							(byte) 0, true);
					if(pointer) {
						paintTitle(graphics0);
					}
					if(!introDrawn) {
						int mx = (manWidth >> 1) >> 1;
						int my = (320 - manHeight - 2);
						showText(messages[18], mx, my + 3, (240 - (mx << 1)), my + 3);
						introDrawn = true;
					}
					if(active || animating2) {
						drawHudBox(graphics0, true);
						if(scrollTarget == boardY + (bigFont.lineSpacing >> 1)) {
							animating2 = false;
							return;
						}
					}
				}
				break screens;
				case 24:
				if(active) {
					if(active || redrawLetters) {
						paintSettings(graphics0);
						redrawLetters = false;
					}
					if(active || confirmed) {
						graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
						graphics0.drawImage(backgroundImage3, imageX, 3 + topY, 20);
						drawGrid(graphics0, 0);
						confirmed = false;
					}
					if(active || dragging) {
						paintOverlay(graphics0);
						dragging = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics0);
						redrawHangman = false;
					}
					setClipToScreen(graphics0);
					bodySprite.drawAnimation(graphics0, 0, currentTime - elapsedOffset, bodyX, bodyY, (byte) 0, true);
					if(pointer) {
						paintTitle(graphics0);
					}
					if(!introDrawn) {
						if(difficulty == 2) {
							int mx = (manWidth >> 1) >> 1;
							int my = (320 - manHeight - 2);
							showText(messages[20], mx, my + 3, (240 - (mx << 1)), my + 3);
						} else if(difficulty == 1) {
							int mx = (manWidth >> 1) >> 1;
							int my = (320 - manHeight - 2);
							showText(messages[19], mx, my + 3, (240 - (mx << 1)), my + 3);
						}
						introDrawn = true;
					}
					if(active || animating2) {
						drawHudBox(graphics0, true);
						animating2 = false;
						return;
					}
				}
				break screens;
				case 25:
				if(active) {
					if(active || redrawLetters) {
						paintSettings(graphics0);
						redrawLetters = false;
					}
					if(active || confirmed) {
						graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
						graphics0.drawImage(backgroundImage3, imageX, 3 + topY, 20);
						drawGrid(graphics0, 0);
					}
					if(active || dragging) {
						paintOverlay(graphics0);
					}
					if(redrawHangman) {
						drawBoardFrame(graphics0);
					}
					setClipToScreen(graphics0);
					bodySprite.drawFrame(graphics0, 0, bodyX, bodyY, (byte) 0);
					if(pointer) {
						paintTitle(graphics0);
						return;
					}
				}
				break screens;
				case 26:
				if(active) {
					if(active || confirmed) {
						graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
						graphics0.drawImage(backgroundImage3, imageX, 3 + topY, 20);
						drawGrid(graphics0, 0);
					}
					if(active || dragging) {
						paintOverlay(graphics0);
						dragging = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics0);
					}
					active = false;
					return;
				}
				break screens;
				case 27:
				if(active) {
					if(active || confirmed) {
						graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
						graphics0.drawImage(backgroundImage3, imageX, 3 + topY, 20);
						drawGrid(graphics0, 0);
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics0);
					}
					if(active || redrawKeyboard) {
						for(int i = 0; i < maxWrong; i++) {
							drawLetterSlot(graphics0, i);
						}
						graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
						keyboardSprite.drawFrame(graphics0, 0, 4 + keyboardOffset, 83, (byte) 0);
					}
					if(active || redrawTimer) {
						String timerStr = formatTime(bestTime);
						int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
						int timerFontHeight = bodyFont.height;
						graphics0.setColor(16367375);
						graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
						graphics0.setColor(6309041);
						graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
						bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
						graphics0.setClip(30, buttonY, keyboardSprite.frameWidth(9), keyboardSprite.frameHeight(8) + 10);
						graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
						keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - elapsedOffset, 30, buttonY, true);
						redrawTimer = false;
					}
					if(active || dragging) {
						paintOverlay(graphics0);
					}
					setClipToScreen(graphics0);
					figureSprite.drawFrame(graphics0, 0, figureY, figureX, (byte) 0);
					if(active || redrawLetters) {
						paintHeader(graphics0);
						if(active) {
							if(blinkPhase) {
								setClipToScreen(graphics0);
								bigFont.drawText(graphics0, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3,
										240, bigFont.height, 3);
							}
							if(fadeOut) {
								for(int i = 0; i < wordRanges.length; i++) {
									for(int j = wordRanges[i][0]; j <= wordRanges[i][1]; j++) {
										if(currentWord.charAt(j) != ' ') {
											setClipToScreen(graphics0);
											if(drawTimedTile(graphics0, false, false, false, false, cellFlags[j][0], cellFlags[j][1], false) == -1) {
												drawLetterTile(graphics0, true, true, true, true, cellFlags[j][0], cellFlags[j][1], false);
											}
											if(letterSprite.drawAnimation(graphics0, 0, hintTime, cellFlags[j][0], cellFlags[j][1], (byte) 0, false) == -1) {
												letterSprite.drawFrame(graphics0, 5, cellFlags[j][0], cellFlags[j][1], (byte) 0);
											}
										}
									}
								}
								return;
							}
						}
					}
				}
				break screens;
				case 31: {
					if(active) {
						paintSettings(graphics0);
						setClipToScreen(graphics0);
						bigFont.drawText(graphics0, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3, 240, bigFont.height, 3);
						for(int j = 0; j < cellFlags.length; j++) {
							for(int i = 0; i < wordRanges.length; i++) {
								for(int k = wordRanges[i][0]; k <= wordRanges[i][1]; k++) {
									if(currentWord.charAt(k) != ' ' 
											&& currentWord.charAt(k) != 39 
											&& currentWord.charAt(k) != '-') {
										setClipToScreen(graphics0);
										drawLetterTile(graphics0, true, true, true, true, cellFlags[k][0], cellFlags[k][1], false);
									}
									if(cellFlags[k][2] == 1) {
										drawLetterCell(graphics0, k);
									}
								}
							}
						}
						if(confirmed) {
							graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
							graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
							clueSprite.drawFrame(graphics0, 0 + extraLetters + (6 - maxWrong), clueX, clueY, (byte) 0);
							drawGrid(graphics0, 0);
							drawBoardFrame(graphics0);
							confirmed = false;
						} else {
							graphics0.setClip(27, 3 + topY, 240, 320);
							setClipToScreen(graphics0);
							clueSprite.drawFrame(graphics0, 0, clueX, clueY, (byte) 0);
							clueSprite.drawFrame(graphics0, 0 + extraLetters + (6 - maxWrong), clueX, clueY, (byte) 0);
							drawGrid(graphics0, 0);
							drawBoardFrame(graphics0);
						}
						drawBoardFrame(graphics0);
						paintOverlay(graphics0);
						drawWordLabel(graphics0, hangmanText);
						paintStatus(graphics0);
						for(int i = 0; i < maxWrong; i++) {
							drawLetterSlot(graphics0, i);
						}
						keyboardSprite.drawFrame(graphics0, 0, 4, 83, (byte) 0);
						for(int i = 0; i < letterFlags.length; i++) {
							if(letterFlags[i] == 1) {
								drawLetterCell(graphics0, i);
							}
						}
						String timerStr = formatTime(bestTime);
						int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
						int timerFontHeight = bodyFont.height;
						graphics0.setColor(16367375);
						graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
						graphics0.setColor(6309041);
						graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
						bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
						break;
					}
					for(int j = 0; j < letterFlags.length; j++) {
						if(letterFlags[j] == 1) {
							setClipToScreen(graphics0);
							graphics0.setColor(0);
							graphics0.fillRect(cellFlags[j][0] + 1,
									cellFlags[j][1] + 1, 13, 25);
							if(drawTimedTile(graphics0, false, false, false, false, cellFlags[j][0], cellFlags[j][1], false) == -1) {
								drawLetterCell(graphics0, j);
							}
						}
					}
					return;
				}
				case 32:
				if(active) {
					graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					drawBoardFrame(graphics0);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics0, i);
					}
					long elapsed = currentTime - elapsedOffset;
					int slotY = 110 + (extraLetters - 1) * 32;
					int keyboardState = keyboardSprite.drawAnimation(graphics0, 0, elapsed, 4, 83, (byte) 0, true);
					clueSprite.drawFrame(graphics0, 0 + extraLetters + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics0, 0);
					if(keyboardState == -1 && drawTimedTile(graphics0, false, false, false, false, 5, slotY, true) == -1
							&& slotLetters[extraLetters - 1] != 'a') {
						setClipToScreen(graphics0);
						bodyFont.drawText(graphics0, String.valueOf(slotLetters[extraLetters - 1]), 6, slotY + 1, 13, 25, 3);
					}
					drawGrid(graphics0, 0);
					paintOverlay(graphics0);
					drawWordLabel(graphics0, hangmanText);
					String timerStr = formatTime(bestTime);
					int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics0.setColor(16367375);
					graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics0.setColor(6309041);
					graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics0.setClip(30, buttonY, keyboardSprite.frameWidth(9), keyboardSprite.frameHeight(8) + 10);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics0);
					figureSprite.drawAnimation(graphics0, 0, currentTime - elapsedOffset, figureY, figureX, (byte) 0, true);
					if(!introDrawn) {
						int mx = ((manWidth >> 1) >> 1) + 10;
						int my = 320 - manHeight - 2 + 0;
						showText(messages[33 + (6 - maxWrong) + extraLetters - 1], mx, my, 240 - mx - bubbleMargin, my + 3);
						introDrawn = true;
					}
					drawHudBox(graphics0, false);
					return;
				}
				break screens;
				case 33:
				case 35: {
					if(active || redrawLetters) {
						paintSettings(graphics0);
						setClipToScreen(graphics0);
						bigFont.drawText(graphics0, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3, 240, bigFont.height, 3);
						for(int j = 0; j < cellFlags.length; j++) {
							for(int i = 0; i < wordRanges.length; i++) {
								for(int k = wordRanges[i][0]; k <= wordRanges[i][1]; k++) {
									if(currentWord.charAt(k) != ' ' 
											&& currentWord.charAt(k) != 39 
											&& currentWord.charAt(k) != '-') {
										setClipToScreen(graphics0);
										drawLetterTile(graphics0, true, true, true, true, cellFlags[k][0], cellFlags[k][1], false);
									}
									if(cellFlags[k][2] == 1) {
										drawLetterCell(graphics0, k);
									}
								}
							}
						}
						redrawLetters = false;
					}
					graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					drawBoardFrame(graphics0);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics0, i);
					}
					keyboardSprite.drawFrame(graphics0, 0, 4, 83, (byte) 0);
					clueSprite.drawFrame(graphics0, 0 + extraLetters + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics0, 0);
					paintOverlay(graphics0);
					drawWordLabel(graphics0, hangmanText);
					String timerStr = formatTime(bestTime);
					int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics0.setColor(16367375);
					graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics0.setColor(6309041);
					graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics0.setClip(30, buttonY, keyboardSprite.frameWidth(9), keyboardSprite.frameHeight(8) + 10);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics0);
					bodySprite.drawFrame(graphics0, 0, bodyX, bodyY, (byte) 0);
					if(pointer) {
						paintTitle(graphics0);
					}
					figureSprite.drawFrame(graphics0, 0, figureY, figureX, (byte) 0);
					active = false;
					return;
				}
				case 34:
				if(active) {
					graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					drawBoardFrame(graphics0);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics0, i);
					}
					int slotY = 110 + (extraLetters - 1) * 32;
					long elapsed = currentTime - elapsedOffset;
					int keyboardState = keyboardSprite.drawAnimation(graphics0, 0, elapsed, 4, 83, (byte) 0, true);
					clueSprite.drawFrame(graphics0, 0 + extraLetters + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics0, 0);
					if(keyboardState == -1 && drawTimedTile(graphics0, false, false, false, false, 5, slotY, true) == -1
							&& slotLetters[extraLetters - 1] != 'a') {
						setClipToScreen(graphics0);
						bodyFont.drawText(graphics0, String.valueOf(slotLetters[extraLetters - 1]), 6, slotY + 1, 13, 26, 3);
					}
					drawGrid(graphics0, 0);
					paintOverlay(graphics0);
					drawWordLabel(graphics0, hangmanText);
					String timerStr = formatTime(bestTime);
					int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics0.setColor(16367375);
					graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics0.setColor(6309041);
					graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics0.setClip(30, buttonY, keyboardSprite.frameWidth(9), keyboardSprite.frameHeight(8) + 10);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics0);
					bodySprite.drawAnimation(graphics0, 0, currentTime - elapsedOffset, bodyX, bodyY, (byte) 0, true);
					if(pointer) {
						paintTitle(graphics0);
					}
					if(!introDrawn) {
						int mx = (manWidth >> 1) >> 1;
						int my = (320 - manHeight - 2);
						showText(messages[33 + (6 - maxWrong) + extraLetters - 1], mx, my + 3, (240 - (mx << 1)), my + 3);
						introDrawn = true;
					}
					drawHudBox(graphics0, true);
					return;
				}
				break screens;
				case 37:
				case 38:
				if(active) {
					String bubbleText = messages[22];
					if(active || fadeOut) {
						paintSettings(graphics0);
						for(int i = 0; i < wordRanges.length; i++) {
							for(int j = wordRanges[i][0]; j <= wordRanges[i][1]; j++) {
								if(currentWord.charAt(j) != ' ' 
										&& currentWord.charAt(j) != 39 
										&& currentWord.charAt(j) != '-') {
									setClipToScreen(graphics0);
									drawLetterTile(graphics0, true, true, true, true, cellFlags[j][0], cellFlags[j][1], false);
								}
								drawLetterCell(graphics0, j);
								fadeOut = false;
							}
							setClipToScreen(graphics0);
							bigFont.drawText(graphics0, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3, 240, bigFont.height, 3);
						}
						active = false;
					}
					if(active || confirmed) {
						graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
						graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
						setClipToScreen(graphics0);
						int animState = backgroundSprite.drawAnimation(graphics0, 1, currentTime - elapsedOffset, 45, 78 + topY + 0, (byte) 0, false);
						drawGrid(graphics0, 0);
						drawBoardFrame(graphics0);
						if(animState == -1) {
							confirmed = false;
							redrawBubbleText = true;
						}
					}
					if(active || redrawBubbleText) {
						drawGrid(graphics0, 0);
						setClipToScreen(graphics0);
						bigFont.drawText(graphics0, bubbleText, 46, 3 + topY + 76, 97, 89, 3);
						redrawBubbleText = false;
					}
					if(active || redrawHangman) {
						drawBoardFrame(graphics0);
					}
					if(active || dragging) {
						paintOverlay(graphics0);
						dragging = false;
					}
					if(active || redrawKeyboard) {
						for(int i = 0; i < maxWrong; i++) {
							drawLetterSlot(graphics0, i);
						}
						keyboardSprite.drawFrame(graphics0, 0, 4, 83, (byte) 0);
					}
					if(active || redrawTimer) {
						String timerStr = formatTime(bestTime);
						int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
						int timerFontHeight = bodyFont.height;
						graphics0.setColor(16367375);
						graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
						graphics0.setColor(6309041);
						graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
						bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
						graphics0.setClip(30, buttonY, keyboardSprite.frameWidth(9), keyboardSprite.frameHeight(8) + 10);
						graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
						keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - elapsedOffset, 30, buttonY, true);
					}
					return;
				}
				break screens;
				case 28:
				if(active) {
					graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
					graphics0.drawImage(backgroundImage3, imageX, 3 + topY, 20);
					setClipToScreen(graphics0);
					backgroundSprite.drawAnimation(graphics0, 0, currentTime - 
							elapsedOffset, 45, 78 + topY, (byte) 0, false);
					drawGrid(graphics0, 0);
					if(active || redrawHangman) {
						drawBoardFrame(graphics0);
					}

					if(active || dragging) {
						paintOverlay(graphics0);
						dragging = false;
					}
					
					if(active || redrawHint) {
						drawWordLabel(graphics0, hangmanText);
						paintStatus(graphics0);
						redrawHint = false;
					}
					
					if(active || redrawKeyboard) {
						for(int i = 0; i < maxWrong; i++) {
							drawLetterSlot(graphics0, i);
						}
						keyboardSprite.drawFrame(graphics0, 0, 4, 83, (byte) 0);
					}
					
					if(active || redrawTimer) {
						String timerStr = formatTime(bestTime);
						int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
						int timerFontHeight = bodyFont.height;
						graphics0.setColor(16367375);
						graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
						graphics0.setColor(6309041);
						graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
						bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
						break;
					}
				}
				break screens;
				case 39:
				if(active) {
					graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					drawBoardFrame(graphics0);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics0, i);
					}
					keyboardSprite.drawFrame(graphics0, 0, 4, 83, (byte) 0);
					clueSprite.drawFrame(graphics0, 0 + extraLetters + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics0, 0);
					paintOverlay(graphics0);
					drawWordLabel(graphics0, hangmanText);
					String timerStr = formatTime(bestTime);
					int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics0.setColor(16367375);
					graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics0.setColor(6309041);
					graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics0.setClip(30, buttonY, keyboardSprite.frameWidth(9),
							keyboardSprite.frameHeight(8) + 10);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics0);
					bodySprite.drawFrame(graphics0, 0, bodyX, bodyY, (byte) 0);
					if(pointer) {
						paintTitle(graphics0);
					}
					figureSprite.drawFrame(graphics0, 0, figureY, figureX, (byte) 0);
					return;
				}
				break screens;
				case 40:
				if(active) {
					graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					drawBoardFrame(graphics0);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics0, i);
					}
					keyboardSprite.drawFrame(graphics0, 0, 4, 83,
							(byte) 0);
					clueSprite.drawFrame(graphics0, 0 + extraLetters + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics0, 0);
					paintOverlay(graphics0);
					drawWordLabel(graphics0, hangmanText);
					String timerStr = formatTime(bestTime);
					int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics0.setColor(16367375);
					graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics0.setColor(6309041);
					graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics0.setClip(30, buttonY, keyboardSprite.frameWidth(9),
							keyboardSprite.frameHeight(8) + 10);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics0);
					bodySprite.drawAnimation(graphics0, 0,
							currentTime - elapsedOffset,
							bodyX, bodyY, (byte) 0, true);
					if(pointer) {
						paintTitle(graphics0);
					}
					if(!introDrawn) {
						int mx = (manWidth >> 1) >> 1;
						int my = (320 - manHeight - 2);
						showText((difficulty == 2 && extraLetters == 0) ? messages[62] : messages[45], mx, my + 3, (240 - (mx << 1)), my + 3);
						introDrawn = true;
					}
					drawHudBox(graphics0, true);
					figureSprite.drawFrame(graphics0, 0, figureY, figureX, (byte)0);
					paintStatus(graphics0);
					return;
				}
				break screens;
				case 36:
				if(active) {
					String timerStr = formatTime(bestTime);
					int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics0.setColor(16367375);
					graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics0.setColor(6309041);
					graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics0.setClip(30, buttonY, keyboardSprite.frameWidth(9),
							keyboardSprite.frameHeight(8) + 10);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - elapsedOffset, 30, buttonY, true);
					if(active || redrawHint) {
						paintOverlay(graphics0);
						drawWordLabel(graphics0, hangmanText);
						redrawHint = false;
					}
					if(!introDrawn) {
						// pick one of two messages for the bubble
						int randomMessageIndex = randomInRange(0, 1);
						int mx = ((manWidth >> 1) >> 1) + 10;
						int my = 320 - manHeight - 2 + 0;
						showText(messages[31 + randomMessageIndex], mx, my + 3, 240 - mx - bubbleMargin, 320);
						introDrawn = true;
					}
					drawHudBox(graphics0, false);
					return;
				}
				break screens;
				case 41: {
					if(active || redrawLetters) {
						paintSettings(graphics0);
						setClipToScreen(graphics0);
						bigFont.drawText(graphics0, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3, 240, bigFont.height, 3);
						for(int j = 0; j < cellFlags.length; j++) {
							for(int i = 0; i < wordRanges.length; i++) {
								for(int k = wordRanges[i][0]; k <= wordRanges[i][1]; k++) {
									if(currentWord.charAt(k) != ' ' 
											&& currentWord.charAt(k) != 39 
											&& currentWord.charAt(k) != '-') {
										setClipToScreen(graphics0);
										drawLetterTile(graphics0, true, true, true, true, cellFlags[k][0], cellFlags[k][1], false);
									}
									if(cellFlags[k][2] == 1) {
										drawLetterCell(graphics0, k);
									}
								}
							}
						}
						redrawLetters = false;
					}
					graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					drawBoardFrame(graphics0);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics0, i);
					}
					keyboardSprite.drawFrame(graphics0, 0, 4, 83, (byte) 0);
					clueSprite.drawFrame(graphics0, 0 + extraLetters + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics0, 0);
					paintOverlay(graphics0);
					drawWordLabel(graphics0, hangmanText);
					String timerStr = formatTime(bestTime);
					int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics0.setColor(16367375);
					graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics0.setColor(6309041);
					graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics0.setClip(30, buttonY, 
							keyboardSprite.frameWidth(9),
							keyboardSprite.frameHeight(8) + 10);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - 
							elapsedOffset, 30, buttonY, true);
					bodySprite.drawFrame(graphics0, 0, bodyX, bodyY, (byte) 0);
					if(pointer) {
						paintTitle(graphics0);
					}
					figureSprite.drawFrame(graphics0, 0, figureY, figureX, (byte) 0);
					active = false;
					return;
				}
				case 42:
				if(active) {
					graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					drawBoardFrame(graphics0);
					for(int i = 0; i <= inputLimit; i++) {
						drawLetterSlot(graphics0, i);
					}
					if(currentLetter == extraLetters) {
						currentLetter++;
					}
					keyboardSprite.drawFrame(graphics0, 0, 4, 83, (byte) 0);
					setClipToScreen(graphics0);
					int animState = backgroundSprite.drawAnimation(graphics0, 1, 
							currentTime - elapsedOffset, 45, 78 + topY, (byte) 0, false);
					drawGrid(graphics0, 0);
					if(animState == -1) {
						if(!hintShown) {
							letterStartTime = currentTime;
							hintShown = true;
						}
						// animate the extra letters one after another
						for(int i = 0; i < extraLetters && animState == -1; i++) {
							if(currentLetter == i) {
								if(currentLetter < extraLetters) {
									setClipToScreen(graphics0);
									animState = letterSprite.drawAnimation(graphics0, 2,
											currentTime - letterStartTime, 5, 110 + (maxWrong - 1) * 32 - i * 32, (byte) 0, false);
								}
								if(animState != -1) {
									drawGrid(graphics0, 0);
									setClipToScreen(graphics0);
									bigFont.drawText(graphics0, new StringBuffer().append(messages[46]).append(" X ").append(String.valueOf(extraLetters - i)).toString(), 46, 3 + topY + 76, 97, 89, 3);
								} else {
									currentLetter++;
									inputLimit--;
									if(inputLimit < maxWrong - extraLetters - 1) {
										inputLimit = maxWrong - extraLetters - 1;
									}
									letterStartTime = currentTime;
								}
							}
						}
						
						if(animState == -1 && currentLetter == extraLetters + 1) {
							for(extraLetters2 = 2; inputLimit + extraLetters2 >= 6;) {
								--extraLetters2;
							}
							handleEvent((byte) 43, currentTime);
							return;
						}
					}
					return;
				}
				break screens;
				case 43:
				if(active) {
					setClipToScreen(graphics0);
					int animState = backgroundSprite.drawAnimation(graphics0, 0, 
							currentTime - elapsedOffset, 45, 78 + topY, (byte) 0, false);
					drawBoardFrame(graphics0);
					for(int i = 0; i <= inputLimit; i++) {
						drawLetterSlot(graphics0, i);
					}
					keyboardSprite.drawFrame(graphics0, 0, 4, 83, (byte) 0);
					drawGrid(graphics0, 0);
					if(animState == -1) {
						if(confirmed) {
							graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
							drawBoardFrame(graphics0);
							drawGrid(graphics0, 0);
						}
						if(!hintShown) {
							letterStartTime = currentTime;
							hintShown = true;
						}
						for(int i = 0; i <= inputLimit + currentLetter; i++) {
							drawLetterSlot(graphics0, i);
						}
						keyboardSprite.drawFrame(graphics0, 0, 4, 83, (byte) 0);
						for(int i = 0; i < extraLetters2 && animState == -1; i++) {
							if(currentLetter == i) {
								setClipToScreen(graphics0);
								animState = letterSprite.drawAnimation(graphics0, 3, currentTime - letterStartTime, 5,
										110 + (inputLimit + 1 + i) * 32, (byte) 0, false);
								clueSprite.drawFrame(graphics0, 0 + extraLetters2, clueX, clueY, (byte) 0);
								drawGrid(graphics0, 0);
								if(animState == -1 && currentLetter < extraLetters2) {
									currentLetter++;
									letterStartTime = currentTime;
								}
							}
						}
						
						if(animState == -1 && currentLetter == extraLetters2) {
							handleEvent((byte) ((bonus % 5 == 0) ? 44 : (letterCount < 10 ? 45 : 46)), currentTime);
						}
					}
					return;
				}
				break screens;
				case 44:
				if(active) {
					graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					drawBoardFrame(graphics0);
					for(int i = 0; i <= inputLimit + extraLetters2; i++) {
						drawLetterSlot(graphics0, i);
					}
					keyboardSprite.drawAnimation(graphics0, 0, currentTime - elapsedOffset, 4, 83, (byte) 0, true);
					drawGrid(graphics0, 0);
					setClipToScreen(graphics0);
					bigFont.drawText(graphics0, messages[59], 46, 3 + topY + 76, 97, 89, 3);
					paintOverlay(graphics0);
					drawWordLabel(graphics0, hangmanText);
					String timerStr = formatTime(bestTime);
					int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics0.setColor(16367375);
					graphics0.fillRect(timerX + 1, textX - 2, timerFontWidth + 9, timerFontHeight + 3);
					graphics0.setColor(6309041);
					graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics0.setClip(30, buttonY, keyboardSprite.frameWidth(9),
							keyboardSprite.frameHeight(8) + 10);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics0);
					figureSprite.drawFrame(graphics0, 0, figureY, figureX, (byte) 0);
					return;
				}
				break screens;
				case 45:
				if(active) {
					setClipToScreen(graphics0);
					paintSettings(graphics0);
					String msgHint = "";
					if(letterCount < 5) {
						msgHint = messages[61];
					} else if(letterCount < 10) {
						msgHint = messages[60];
					}
					setClipToScreen(graphics0);
					bigFont.drawText(graphics0, msgHint, 0, 0, 240, topY, 3);
					graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					drawBoardFrame(graphics0);
					for(int i = 0; i <= inputLimit + extraLetters2; i++) {
						drawLetterSlot(graphics0, i);
					}
					keyboardSprite.drawAnimation(graphics0, 0, currentTime - elapsedOffset, 4, 83, (byte) 0, true);
					clueSprite.drawFrame(graphics0, 0 + extraLetters + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics0, 0);
					paintOverlay(graphics0);
					drawWordLabel(graphics0, hangmanText);
					String timerStr = formatTime(bestTime);
					int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics0.setColor(16367375);
					graphics0.fillRect(timerX + 1, textX - 2,
							timerFontWidth + 9, timerFontHeight + 3);
					graphics0.setColor(6309041);
					graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
					break;
				}
				break screens;
				case 46:
				if(active) {
					graphics0.setClip(0, topY, 240, 320 - topY - bannerWidth);
					graphics0.drawImage(backgroundImage3,
							0, 3 + topY, 20);
					drawBoardFrame(graphics0);
					for(int i = 0; i < maxWrong; i++) {
						drawLetterSlot(graphics0, i);
					}
					keyboardSprite.drawAnimation(graphics0, 0, currentTime - elapsedOffset, 4, 83, (byte) 0, true);
					clueSprite.drawFrame(graphics0, 0 + extraLetters + (6 - maxWrong), clueX, clueY, (byte) 0);
					drawGrid(graphics0, 0);
					paintOverlay(graphics0);
					drawWordLabel(graphics0, hangmanText);
					String timerStr = formatTime(bestTime);
					int timerFontWidth = bodyFont.charsWidth("99:99".toCharArray());
					int timerFontHeight = bodyFont.height;
					graphics0.setColor(16367375);
					graphics0.fillRect(timerX + 1, textX - 2,
							timerFontWidth + 9, timerFontHeight + 3);
					graphics0.setColor(6309041);
					graphics0.fillRect(timerX + 2, textX - 1, timerFontWidth + 7, timerFontHeight + 1);
					bodyFont.drawText(graphics0, timerStr, timerX + 4, textX, bodyFont.charsWidth(timerStr.toCharArray()), timerFontHeight, 3);
					graphics0.setClip(30, buttonY, keyboardSprite.frameWidth(9), keyboardSprite.frameHeight(8) + 10);
					graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
					keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - elapsedOffset, 30, buttonY, true);
					setClipToScreen(graphics0);
					figureSprite.drawFrame(graphics0, 0,
							figureY, figureX, (byte) 0);
					if(active || redrawLetters) {
						paintHeader(graphics0);
						if(blinkPhase) {
							setClipToScreen(graphics0);
							bigFont.drawText(graphics0, new StringBuffer().append(categoryNames[categoryIndex]).append(" - ").append(categoryKey.substring("#".length())).toString(), 0, 3,
									240, bigFont.height, 3);
						}
						if(active && fadeOut) {
							for(int i = 0; i < wordRanges.length; i++) {
								for(int j = wordRanges[i][0]; j <= wordRanges[i][1]; j++) {
									if(currentWord.charAt(j) != ' ') {
										setClipToScreen(graphics0);
										if(drawTimedTile(graphics0, false, false, false, false, cellFlags[j][0], cellFlags[j][1], false) == -1) {
											drawLetterTile(graphics0, true, true, true, true, cellFlags[j][0], cellFlags[j][1], false);
										}
										if(letterSprite.drawAnimation(graphics0, 0, 
												hintTime, cellFlags[j][0], 
												cellFlags[j][1], (byte) 0, false) == -1) {
											letterSprite.drawFrame(graphics0, 5, cellFlags[j][0], cellFlags[j][1], (byte) 0);
										}
									}
								}
							}
						}
					}
					return;
				}
				break screens;
				default:
				break screens;
			}
			graphics0.setClip(30, buttonY, keyboardSprite.frameWidth(9),
						keyboardSprite.frameHeight(8) + 10);
			graphics0.drawImage(backgroundImage3, 0, 3 + topY, 20);
			keyboardSprite.drawAnimationDefault(graphics0, 3, currentTime - elapsedOffset, 30, buttonY, true);
			break;
			default:
			break;
		}
	}
	
}
