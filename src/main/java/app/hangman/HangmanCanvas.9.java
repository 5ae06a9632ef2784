package app.hangman;

import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import z.playw.hangmanSports.GameMIDlet;

public final class HangmanCanvas extends FullCanvas
{
	private static final String[] CATEGORY_NAMES = {"hangman2cat1", "hangman2cat2", "hangman2cat3", "hangman2cat4", "hangman2cat5",
			"hangman2cat6"};
	private static final String[] LANGUAGE_LABELS = {"LANGUAGE", "LANGUE", "SPRACHE", "LINGUA", "IDIOMA"};
	public static BitmapFont bodyFont;
	public static BitmapFont bigFont;

	/** The background image displayed behind the GUI elements. */
	private Image backgroundImage;

	private boolean imagesLoaded;
	private boolean soundsLoaded;
	public static boolean buyPending;
	private long actionTimer;

	/**
	 * Current time
	 */
	public long currentTime;

	/**
	 * The midlet instance
	 */
	private GameMIDlet midlet;

	/**
	 * Current state of the screen
	 */
	public static byte screenState = 0;

	/**
	 * Current state of the running game screen
	 */
	public static byte subState;

	/**
	 * Time at which the current animation state started
	 */
	public long elapsedOffset;

	private int btnHorizontal;
	private int btnVertical;
	private int selectedIndex = 0;
	private int scoreScale = 1;
	private boolean inputLocked;
	private String message = "";

	/** Keyboard key states */
	public static boolean  keyDown[] = new boolean[20];

	public static boolean charsetLoaded = false;

	/**
	 * The array of characters that comprise the currently displayed word
	 */
	public static char[][] activeGlyphs;

	private boolean movesLocked;
	private int letterCount;
	private static boolean initialized = false;
	public byte difficulty = 0;
	private int maxWrong = 6;
	private boolean roundComplete = false;
	private int extraLetters = 0;

	/**
	 * Player score
	 */
	private int score;

	/**
	 * Letter bonus amount
	 */
	private int bonus = 0;

	/**
	 * Number of hints
	 */
	private byte hintCount = 0;

	/**
	 * Set once the end-of-game bonus has been applied
	 */
	private boolean answerShown = false;

	/**
	 * Time limit for each game level
	 */
	private long timeLimit = 300000L;

	/**
	 * Time left in timed games, elapsed time otherwise
	 */
	private long bestTime;

	/**
	 * Elapsed time
	 */
	private long elapsedSnapshot = 0L;

	private static int shakeOffset;

	private boolean needsRedraw;
	private boolean flashOn;
	private boolean fadeOut;
	private boolean blinkPhase;
	private boolean animating2;

	private long hintTime;
	private int figureX;
	private int figureWidth;
	private int imageX;
	private int bodyX;
	private int manWidth;
	private int keyboardOffset = 0;

	private static int blinkCounter = 0;
	private static boolean blinkEnabled;

	/**
	 * Flag an animation event
	 */
	public boolean animPending;

	/**
	 * When the current animation started
	 */
	public long animStart;

	/**
	 * The end position of the animation
	 */
	public int scrollTarget;

	/**
	 * The maximum width of the displayed page
	 */
	public int maxWidth = 320;

	/**
	 * The start position of the animation
	 */
	public int boardHeight = 0;

	/**
	 * Sound ids loaded by loadSounds()
	 */
	private static int menuSoundId;
	private static int errorSoundId;
	private static int guessedSoundId;
	private static int guessedLetterSoundId;
	private static int introSoundId;
	private static int monitorSoundId;
	private static int gameOverSoundId;
	private static int hurrySoundId;
	private static int repeatedSoundId;

	/** 
	 * Music settings
	 */
	public static boolean musicOn;

	private static int currentTrack = -1;
	private static long trackTimer;

	private static String[] messages2;

	/**
	 * High scores received from the server
	 */
	public static HighScore[] highScores;
	public static int highScoreCount;

	/**
	 * XTEA key
	 */
	public static int[] xteaKey = {0x00000000, 0x00000000, 0x00000000, 0x00000000};

	/**
	 * Update the border and content animation
	 */
	private void updateAnimation()
	{
		// Load in the preferred character set
		if (!charsetLoaded) {
			switch (GameMIDlet.language) {
			case 0:
			case 1:
			case 3:
				activeGlyphs = glyphsMain;
				charsetLoaded = true;
				break;

			case 2:
				activeGlyphs = glyphsAlt;
				charsetLoaded = true;
				break;

			case 4:
				activeGlyphs = glyphsAlt2;
				charsetLoaded = true;
				break;

			default:
				break;
			}
		}

		bestTime = difficulty == 1 ? timeLimit - actionTimer : actionTimer;
		elapsedSnapshot = actionTimer;

		switch (subState) {

		case 20:
			if (currentTime - elapsedOffset >= 500)
				handleEvent((byte) 21, currentTime);
			break;

		case 21:
			imageX = interpolate(-shakeOffset, 0, currentTime - elapsedOffset, 1500);
			if (currentTime - elapsedOffset >= 1500)
				handleEvent((byte) 22, currentTime);
			break;

		case 22:
			bodyX = interpolate(-manWidth, 0, currentTime - elapsedOffset, 500);
			if (currentTime - elapsedOffset >= 500)
				handleEvent((byte) 23, currentTime);
			break;

		case 23:
		case 24:
			if (animPending) {
				maxWidth = interpolate(boardHeight, scrollTarget,
						currentTime - animStart, 2000);
				animating2 = true;
				if (maxWidth <= scrollTarget)
					animPending = false;
			}
			break;

		case 25:
			bodyX = interpolate(0, -manWidth, currentTime - elapsedOffset, 500);
			if (currentTime - elapsedOffset >= 500)
				handleEvent((byte) 26, currentTime);
			break;

		case 26:
			if (currentTime - elapsedOffset >= 0)
				handleEvent((byte) 27, currentTime);
			break;

		case 27: {
			long elapsed = currentTime - elapsedOffset;
			keyboardOffset = interpolate(-26, 0, elapsed, 2000);
			figureX = interpolate(240, 240 - figureWidth, elapsed, 2000);
			if (blinkEnabled) {
				blinkCounter++;
				if (blinkCounter % 2 == 0)
					blinkPhase = !blinkPhase;
			}
			if (elapsed >= 2000/3 && elapsed < 2000/3*2) {
				hintTime = elapsed - 2000/3;
				blinkEnabled = false;
				blinkPhase = true;
				flashOn = true;
			} else if (elapsed >= 2000/3*2 && elapsed <= 2000) {
				hintTime = elapsed - 2000/3*2;
				fadeOut = true;
			} else if (elapsed >= 2000)
				handleEvent((byte) 28, currentTime);
			break;
		}

		case 28:
			if (currentTime - elapsedOffset >= 1000)
				handleEvent((byte) 29, currentTime);
			break;

		case 29:
			if (currentTime - elapsedOffset >= 1500 && difficulty == 1 && bestTime < 0)
				handleEvent((byte) 37, currentTime);
			break;

		case 31:
			if (currentTime - elapsedOffset >= 250)
				if (movesLocked)
				{
					roundComplete = true;
					handleEvent((byte) 39, currentTime);
				}
				else
					handleEvent((byte) 29, currentTime);
			break;

		case 32:
			if (currentTime - elapsedOffset >= 1500)
				if (difficulty == 1 && (extraLetters >= maxWrong || bestTime < 0)) {
					updateBestScore();
					handleEvent((byte) 37, currentTime);
				}
				else if (difficulty == 2 && extraLetters >= maxWrong) {
					handleEvent((byte) 38, currentTime);
					clearSave();
				}
				else
					handleEvent((byte) 29, currentTime);
			break;

		case 33:
			if (currentTime - elapsedOffset >= 500) {
				if (difficulty == 1 && (extraLetters >= maxWrong || bestTime < 0)) {
					updateBestScore();
					handleEvent((byte) 37, currentTime);
				}
				else if (difficulty == 2 && extraLetters >= maxWrong) {
					handleEvent((byte) 38, currentTime);
					clearSave();
				}
				else
					handleEvent((byte) 34, currentTime);
			} else {
				bodyX = interpolate(-manWidth, 0, currentTime - elapsedOffset, 500);
				figureX = interpolate(240 - figureWidth, 240, currentTime - elapsedOffset, 500);
			}
			break;

		case 34:
			if (currentTime - elapsedOffset >= 1500)
				handleEvent((byte) 35, currentTime);
			break;

		case 35:
			if (currentTime - elapsedOffset >= 500)
				handleEvent((byte) 29, currentTime);
			else {
				bodyX = interpolate(0, -manWidth, currentTime - elapsedOffset, 500);
				figureX = interpolate(240, 240 - figureWidth, currentTime - elapsedOffset, 500);
			}
			break;

		case 36:
			if (currentTime - elapsedOffset >= 1500)
				handleEvent((byte) 29, currentTime);
			break;

		case 37:
		case 38:
			if (currentTime - elapsedOffset >= 3000) {
				Feedback.saveResult(elapsedSnapshot, 0, 0, 0);
				handleEvent(difficulty == 2 ? (byte) 10 : (byte) 3, currentTime);
				setScreenState((byte) 2, currentTime);
			}

			if (!answerShown) {
				applyBonus();
				answerShown = true;
			}
			break;

		case 39: {
			long elapsed = currentTime - elapsedOffset;
			bodyX = interpolate(-manWidth, 0, elapsed, 1000);
			figureX = interpolate(240 - figureWidth, 240, elapsed, 750);
			if (elapsed >= 1000)
				handleEvent((byte) 40, currentTime);
			break;
		}

		case 40:
			if (currentTime - elapsedOffset >= 2000)
				handleEvent((byte) 41, currentTime);
			break;

		case 41: {
			long elapsed = currentTime - elapsedOffset;
			bodyX = interpolate(0, -manWidth, elapsed, 940);
			if (elapsed >= 1000) {
				if (difficulty == 2 && extraLetters != 0)
					handleEvent((byte) 42, currentTime);
				else if (letterCount < 10)
					handleEvent((byte) 45, currentTime);
				else
					handleEvent((byte) 46, currentTime);
			}
			break;
		}

		case 44:
			if (currentTime - elapsedOffset >= 2000)
				if (letterCount < 10)
					handleEvent((byte) 45, currentTime);
				else
					handleEvent((byte) 46, currentTime);
			break;

		case 45:
			if (currentTime - elapsedOffset >= 1000)
				handleEvent((byte) 46, currentTime);
			break;

		case 46: {
			long elapsed = currentTime - elapsedOffset;
			figureX = interpolate(240, 240 - figureWidth, elapsed, 500);
			if (blinkEnabled) {
				blinkCounter++;
				if (blinkCounter % 2 == 0)
					blinkPhase = !blinkPhase;
			}
			if (elapsed >= 2000/3 && elapsed < 2000/3*2) {
				hintTime = elapsed - 2000/3;
				blinkEnabled = false;
				blinkPhase = true;
				flashOn = true;
			} else if (elapsed >= 2000/3*2 && elapsed <= 2000) {
				hintTime = elapsed - 2000/3*2;
				fadeOut = true;
			} else if (elapsed >= 2000)
				handleEvent((byte) 29, currentTime);
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Loads the sound tracks, updating the loading screen in between
	 */
	private final void loadSounds()
	{
		AudioPlayer.getInstance();
		guessedSoundId = AudioPlayer.load("gameguessed.mid");
		AudioPlayer.getInstance();
		errorSoundId = AudioPlayer.load("gameerrorletter.mid");
		updateLoadingScreen();
		AudioPlayer.getInstance();
		guessedLetterSoundId = AudioPlayer.load("gameguessedletter.mid");
		AudioPlayer.getInstance();
		introSoundId = AudioPlayer.load("gameintro.mid");
		updateLoadingScreen();
		AudioPlayer.getInstance();
		monitorSoundId = AudioPlayer.load("gamemonitorload.mid");
		AudioPlayer.getInstance();
		gameOverSoundId = AudioPlayer.load("gameover.mid");
		updateLoadingScreen();
		AudioPlayer.getInstance();
		hurrySoundId = AudioPlayer.load("hurry.mid");
		AudioPlayer.getInstance();
		menuSoundId = AudioPlayer.load("menu.mid");
		updateLoadingScreen();
		AudioPlayer.getInstance();
		repeatedSoundId = AudioPlayer.load("repeated.mid");
		updateLoadingScreen();
		soundsLoaded = true;
	}

	private static void playTrack(int track)
	{
		currentTrack = track;
		AudioPlayer.getInstance().stop();
		AudioPlayer.getInstance().active = true;
		AudioPlayer.getInstance().play(track, false, false);
	}

	private void updateMusic() {

		if (!musicOn) {
			AudioPlayer.getInstance().stop();
			currentTrack = -1;
			trackTimer = 0;
			return;
		}

		if (musicOn) {

			// Restart the current track after a while
			if ((trackTimer > 43000 && screenState == 2)
					|| (screenState == 4 && difficulty == 1 && trackTimer > 7000))
				currentTrack = -1;

			if (screenState == 2 && currentTrack != menuSoundId) {
				currentTrack = menuSoundId;
				AudioPlayer.getInstance().stop();
				AudioPlayer.getInstance().active = true;
				AudioPlayer.getInstance().play(menuSoundId, false, false);
				trackTimer = 0;
			}

			else if (screenState != 2 && currentTrack == menuSoundId) {
				currentTrack = menuSoundId;
				AudioPlayer.getInstance().stop();
			}

			// Little time left in a timed game
			else if (screenState == 4 && subState == 29
					&& difficulty == 1 && currentTrack != hurrySoundId
					&& bestTime <= 30000) {
				currentTrack = hurrySoundId;
				AudioPlayer.getInstance().stop();
				AudioPlayer.getInstance().active = true;
				AudioPlayer.getInstance().play(hurrySoundId, false, false);
				trackTimer = 0;
			}
			trackTimer += 60;
		}
	}

	private void writeState(byte livesRemaining, DataOutputStream output) throws IOException {

		output.writeByte(livesRemaining);

		Feedback.load();
		Feedback.writeHeader(output);

		output.writeByte(5);
		output.writeByte(GameMIDlet.gameName.length());
		output.write(GameMIDlet.gameName.getBytes());

		// Protocol version 1
		output.writeByte(1);
		output.writeInt(score);
		output.writeByte(bonus);
		output.writeByte(hintCount);
	}

	/**
	 * Set from input stream the high score data to an array
	 * @param b	Stream of high scores
	 * @return true Load complete
	 */
	private boolean readHighScores(ByteArrayInputStream b) 
					throws IOException
	{
		final DataInputStream input = new DataInputStream(b);
		final byte totalPlayers = input.readByte();

		if (totalPlayers == 0)
			highScores = new HighScore[0];

		if (totalPlayers != 0) {
			highScoreCount = input.readInt();
			highScores = new HighScore[totalPlayers];

			for (int i=0; i < highScores.length; i++) {
				highScores[i] = new HighScore();
				highScores[i].score = input.readInt();
				highScores[i].name = GameMIDlet.readString(b);
				byte b2[] = new byte[3];
				input.read(b2);
				highScores[i].code = new String(b2);
				highScores[i].level = input.readInt();

				// Not used
				input.readInt();
				input.readInt();
			}
		}

		return true;
	}	

	/**
	 * @param key Message to display
	 * @return Choice made by the user
	 */
	private int askChoice(String key) {
		return Dialog.show(key, "", 1, this, bigFont);
	}

	private void runWithProgress(String title, Thread thread) throws Exception
	{
		Dialog.showProgress(title, "", this, thread, bigFont);
	}

	private void showMessage(String m) {
		Dialog.show(m, "", 0, this, bigFont);
	}

	private String formatText(String def, int numLines, int wrap) {
		activeGlyphs = glyphsFallback;
		charsetLoaded = false;
		return Dialog.showInput(def, "", this, numLines, wrap, bigFont);
	}

	/**
	 * Closes the stream and connection of a finished request
	 * @param feedback Feedback object storing server data
	 */
	private static void closeConnection(Feedback feedback) {

		if (feedback != null && feedback.input != null) {
			try {
				feedback.input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (feedback != null && feedback.connection != null) {
			try {
				((Connection) feedback.connection).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		System.gc();
	}

	/**
	 * Attempts to connect to the remote server when no client code is stored
	 * @return True if a client code is available afterwards
	 */
	private boolean tryServerConnect()
	{
		if (!GameMIDlet.clientCode.equals(""))
			return true;

		// Server connect request
		if (askChoice(messages2[2]) == 2)
			return false;

		Feedback feedback = null;

		// Retry until a client code is known or the user gives up
		try {
			boolean done = false;
			do {
				if (done) {
					closeConnection(feedback);
					return false;
				}

				feedback = new Feedback(3, new ByteArrayOutputStream());
				Thread thread = new Thread(feedback);

				thread.start();
				runWithProgress(messages2[8], thread);

				if (feedback.status == 0) {
					closeConnection(feedback);
					return requestCodeFromServer();
				}

				done = handleServerResponse(feedback);
				closeConnection(feedback);
			} while (GameMIDlet.clientCode.equals(""));
			return true;
		}

		catch (Exception e) {
			showMessage("-7: " + messages2[7]);
			closeConnection(feedback);
			return false;
		}
	}

	/**
	 * Trigger code request dialog
	 * @return true if successful
	 */
	private boolean requestCodeFromServer()
	{
		GameMIDlet.pendingCode = formatText(messages2[5], 3, 8);

		if (!GameMIDlet.pendingCode.equals(""))
			return submitCode();

		return false;
	}


	/**
	 * Send requested client code
	 * @return true if successful
	 */
	private boolean submitCode()
	{
		Feedback feedback = null;

		try {
			boolean done = false;
			while (!done) {

				feedback = new Feedback(2, new ByteArrayOutputStream());
				Thread thread = new Thread(feedback);

				feedback.output.write(GameMIDlet.pendingCode.getBytes());

				thread.start();
				runWithProgress(messages2[6], thread);

				if (feedback.status == 0) {
					GameMIDlet.clientCode = GameMIDlet.pendingCode;
					GameMIDlet.saveClientCode();
					closeConnection(feedback);
					return true;
				}

				done = handleServerResponse(feedback);
				closeConnection(feedback);
			}
		}

		catch (Exception e) {
			showMessage("-7: " + messages2[7]);
			closeConnection(feedback);
			return false;
		}
		closeConnection(feedback);
		return false;
	}

	/**
	 * Sends the game state and reads the high scores
	 * @param progress First byte of the request
	 * @return true if the high scores were read
	 */
	private boolean syncWithServer(byte progress)
	{
		Feedback feedback = null;

		try {
			boolean done = false;
			while (!done) {

				feedback = new Feedback(0, new ByteArrayOutputStream());
				Thread thread = new Thread(feedback);

				DataOutputStream dos = new DataOutputStream(feedback.output);
				writeState(progress, dos);

				thread.start();
				runWithProgress(messages2[6], thread);
				dos.close();

				// High-scores ready
				if (feedback.status == 0) {
					boolean rtn = readHighScores(feedback.input);	
					closeConnection(feedback);
					return rtn;
				}

				done = handleServerResponse(feedback);
				closeConnection(feedback);
			}
		}

		catch (Exception e) {
			showMessage("-7: " + messages2[7]);
			closeConnection(feedback);
			return false;
		}
		closeConnection(feedback);
		return false;
	}


	/**
	 * Take appropriate action based on server status
	 * @param feedback Completed connection object
	 * @return true if the request should not be repeated
	 */
	private boolean handleServerResponse(Feedback feedback)
	throws Exception {

		switch (feedback.status) {

		case 1:
			showMessage(messages2[9]);
			return true;

		case 2:
			showMessage(messages2[10]);
			requestCodeFromServer();
			return true;

		case 3:
			GameMIDlet.pendingCode = GameMIDlet.readString(feedback.input).toUpperCase();
			if (askChoice(messages2[11] + " "
					+ GameMIDlet.pendingCode) == 2) {
				requestCodeFromServer();
				return true;
			}
			break;

		case 4:
			GameMIDlet.clientCode = GameMIDlet.readString(feedback.input).toUpperCase();
			GameMIDlet.saveClientCode();
			showMessage(messages2[13] + " " + GameMIDlet.clientCode);
			return true;

		case 5:
			showMessage(messages2[12]);
			GameMIDlet.pendingCode = "";
			return true;

		case 6:
			if (askChoice(
					String.valueOf((byte) feedback.input.read()) + ": "
					+ messages2[7] 
					+ ". " 
					+ messages2[14]) == 2)
				return true;
			break;

		case 7:
			GameMIDlet.clientCode = "";
			GameMIDlet.saveClientCode();

			if (askChoice(messages2[1]) == 1)
				requestCodeFromServer();

			return true;

		default:
			if (askChoice(messages2[7] + ". " + messages2[14]) == 2)
				return true;
			break;
		}

		return false;
	}


	/**
	 * Launch a web browser for the user to buy the level
	 */
	private void openPurchaseUrl() throws Exception
	{
		String id;

		try {

			// Request ID and convert string data
			id = GameMIDlet.requestId;
			final int packetId = Integer.parseInt(id.substring(0, 3));
			final byte encryptedCode[] = hexToBytes(id.substring(3));

			// Create byte buffer for data, insert into stream
			final ByteArrayOutputStream b1 = new ByteArrayOutputStream();
			final DataOutputStream dataOut = new DataOutputStream(b1);

			// Write block of data to send
			dataOut.writeShort(packetId);
			dataOut.write(encryptedCode);
			dataOut.write('e');
			dataOut.write(1);
			dataOut.writeInt(1001);

			// Add XTEA byte padding, convert to string
			final byte dataArray[] = encryptData(b1.toByteArray());
			final String dataString = bytesToHex(dataArray, false);

			((MIDlet) midlet).platformRequest(GameMIDlet.purchaseUrl + "?dat=" + dataString);
			buyPending = false;

			midlet.purchasePending = false;
		}
		catch (IOException e) {e.printStackTrace(); }
	}

	/** 
	 * Converts a hex string into bytes
	 * @param hexString Hex digits, two per byte
	 * @return Decoded bytes
	 */
	private static byte[] hexToBytes(String hexString) {
		byte[] result = new byte[hexString.length() / 2];
		for (int i = 0; i < result.length; i++)
			result[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i
					* 2 + 2), 16);
		return result;
	}

	/**
	 * Pads the data to whole 8-byte blocks and encrypts each block with XTEA
	 */
	private static byte[] encryptData(byte[] b) {
		int blocks = b.length / 8;
		if (b.length % 8 > 0)
			blocks++;
		byte[] buf = new byte[blocks * 8];
		byte[] result = new byte[buf.length];
		System.arraycopy(b, 0, buf, 0, b.length);
		for (int i = 0; i < blocks; i++) {
			byte[] decrypted = xteaBlock(buf, i * 8, false);
			System.arraycopy(decrypted, 0, result, i * 8, 8);
		}
		return result;
	}

	/**
	 * Encrypts or decrypts one 8-byte block with XTEA
	 */
	private static byte[] xteaBlock(byte[] v, int pos, boolean decrypt) {
		int 
			y = (v[pos++]&0xFF)	| ((v[pos++]&0xFF)<<8) 
				| ((v[pos++]&0xFF)<<16)| (v[pos++]<<24),
			z = (v[pos++]&0xFF) | ((v[pos++]&0xFF)<<8) 
				| ((v[pos++]&0xFF)<<16)| (v[pos]<<24);

		int n = 32, sum = 0, delta = 0x9e3779b9;

		if (!decrypt)
			while (n-- > 0) {
				y += (z << 4 ^ z >> 5) + z ^ sum + xteaKey[sum & 3];
				sum += delta;
				z += (y << 4 ^ y >> 5) + y ^ sum + xteaKey[sum >> 11 & 3];
			}

		else {
			sum = 0xc6ef3720;
			while (n-- > 0) {
				z -= (y << 4 ^ y >> 5) + y ^ sum + xteaKey[sum >> 11 & 3];
				sum -= delta;
				y -= (z << 4 ^ z >> 5) + z ^ sum + xteaKey[sum & 3];
			}
		}

		byte[] result = new byte[8];
		result[0] = (byte) y;
		result[1] = (byte) (y >>> 8);
		result[2] = (byte) (y >>> 16);
		result[3] = (byte) (y >>> 24);
		result[4] = (byte) z;
		result[5] = (byte) (z >>> 8);
		result[6] = (byte) (z >>> 16);
		result[7] = (byte) (z >>> 24);
		return result;
	}

	/**
	 * Converts Byte array into String
	 */
	private static String bytesToHex(byte[] bytes, boolean addSpace) {
		StringBuffer hexString = new StringBuffer(bytes.length * 2);
		for (int x = 0; x < bytes.length; x++) {
			int i;
			if ((i = (bytes[x] & 0xFF)) < 16)
				hexString.append('0');
			hexString.append(Integer.toHexString(i));
			if (addSpace)
				hexString.append(' ');
		}
		return hexString.toString().toUpperCase();
	}

	/**
	 * Embedded class for high scores
	 */
	public final static class HighScore
	{
		public int score;
		public String name;
		public String code;
		public int level;
	}
}
