package app.hangman;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Image;

import z.playw.hangmanSports.GameMIDlet;

public final class HangmanCanvas extends FullCanvas
{

    private final static String[] categoryFiles = {
        "hangman2cat1",
        "hangman2cat2",
        "hangman2cat3",
        "hangman2cat4",
        "hangman2cat5",
        "hangman2cat6"};
    private final static String[] languageLabels = {
        "LANGUAGE",
        "LANGUE",
        "SPRACHE",
        "LINGUA",
        "IDIOMA"};
    private final static String[] languageNames = {
        "ENGLISH",
        "FRANÇAIS",
        "DEUTSCH",
        "ITALIANO",
        "ESPAÑOL"};
    private static String[] messages;
    private static String[] categoryNames;
    private static String[][] categoryWords = new String[6][];
    public static BitmapFont bodyFont;
    public static BitmapFont bigFont;
    private static SpriteSheet keyboardSprite;
    private static SpriteSheet bannersSheet;
    public static Image background;
    private Image backgroundImage;
    private Image rightEdge;
    private static Image backgroundImage2;
    private static Image arrowIcon;
    private boolean assetsLoaded2;
    private boolean animating3;
    private boolean optionsLoaded;
    private int frameCounter;
    public static boolean buyPending;
    private long tickAccumulator;
    private long startTime;
    private long lastTimeMillis;
    private long actionTimer;
    private long lastFrameTime;
    public long currentTime;
    private GameMIDlet midlet;
    public static byte screenState = 0;
    public static byte subState;
    public long lastMoveTime;
    public long elapsedOffset;
    private byte prevScreenState = -1;
    private String[] menuItems = new String[21];
    private int entryCount;
    private int itemCount;
    private String selectedItem;
    private int selectedIndex = 0;
    private int scoreScale = 1;
    private boolean plainBackground;
    private boolean hasMenu;
    private boolean allowScroll;
    private boolean allowSelect;
    private boolean gameOver3;
    private boolean finished;
    private boolean itemsReady;
    private boolean panelVisible;
    private boolean dirty;
    public boolean needsRedraw;
    private byte progress = 0;
    private int barWidth;
    public boolean showingText = false;
    public String message = "";
    public static boolean[] keyDown = new boolean[20];
    public static byte[] keyHeld = new byte[20];
    public static byte[] keyPressTotals = new byte[20];
    public static final StringBuffer inputBuffer = new StringBuffer();
    public static int frameRate = 8;
    public static boolean layoutDone = false;
    public static boolean charsetLoaded = false;
    public static char[][] activeGlyphs;
    public static char[][] keypadLetters = {
        {'0'},
        {'1'},
        {
            'A',
            'B',
            'C',
            '2'},
        {
            'D',
            'E',
            'F',
            '3'},
        {
            'G',
            'H',
            'I',
            '4'},
        {
            'J',
            'K',
            'L',
            '5'},
        {
            'M',
            'N',
            'O',
            '6'},
        {
            'P',
            'Q',
            'R',
            'S',
            '7'},
        {
            'T',
            'U',
            'V',
            '8'},
        {
            'W',
            'X',
            'Y',
            'Z',
            '9'},
        {
        },
        {
        }};
    public static char[][] keypadLettersEs = {
        {
        },
        {
        },
        {
            'A',
            'B',
            'C'},
        {
            'D',
            'E',
            'F'},
        {
            'G',
            'H',
            'I'},
        {
            'J',
            'K',
            'L'},
        {
            'M',
            'N',
            'Ñ',
            'O'},
        {
            'P',
            'Q',
            'R',
            'S'},
        {
            'T',
            'U',
            'V'},
        {
            'W',
            'X',
            'Y',
            'Z'},
        {
        },
        {
        }};
    public static char[][] keypadLettersDe = {
        {
        },
        {
        },
        {
            'A',
            'B',
            'C'},
        {
            'D',
            'E',
            'F'},
        {
            'G',
            'H',
            'I'},
        {
            'J',
            'K',
            'L'},
        {
            'M',
            'N',
            'O'},
        {
            'P',
            'Q',
            'R',
            'S',
            'ß'},
        {
            'T',
            'U',
            'V'},
        {
            'W',
            'X',
            'Y',
            'Z'},
        {
        },
        {
        }};
    public static char[][] keypadLettersIt = {
        {
        },
        {
        },
        {
            'A',
            'B',
            'C'},
        {
            'D',
            'E',
            'F'},
        {
            'G',
            'H',
            'I'},
        {
            'J',
            'K',
            'L'},
        {
            'M',
            'N',
            'O'},
        {
            'P',
            'Q',
            'R',
            'S'},
        {
            'T',
            'U',
            'V'},
        {
            'W',
            'X',
            'Y',
            'Z'},
        {
        },
        {
        }};
    public static long lastKeyTime;
    public static int letterIndex;
    public static int lastKeyCode;
    public static int logoX;
    public static int logoY;
    public static int logoWidth;
    public static int logoHeight;
    public static int animStep;
    public static long stepStartTime;
    public static int animPhase = 0;
    public static int splashX;
    public static int splashY;
    public static int splashHeight;
    public static Image logoImage;
    public static Image splashImage;
    private static byte layoutMode = 0;
    public int panelX;
    public int bottomY;
    public int contentHeight;
    public int contentWidth;
    public int panelHeight;
    public int panelWidth;
    private int lineCapacity;
    private short[][] boardCells;
    private int pendingAction = 0;
    private BitmapFont font;
    private int listHeight;
    private int scrollPos = 0;
    private boolean isSwitching;
    private int lastIndex;
    private int visibleRows;
    private int firstRow;
    private int lastRow;
    private int cursorY;
    public static int rowGap = 5;
    private static SpriteSheet backgroundSprite;
    private static SpriteSheet bodySprite;
    private static SpriteSheet figureSprite;
    private static SpriteSheet letterSprite;
    private static SpriteSheet clueSprite;
    private static Image backgroundImage3;
    private static int wordX;
    private static int wordY;
    public static boolean cheated = false;
    public static int[] unlockSequence = {
        8,
        16,
        15,
        7};
    public int sequenceStep = 0;
    private int buttonY2;
    private int buttonHeight;
    private int buttonX;
    private int hintY;
    private int hintX;
    private int lineSpacing;
    private boolean contraLoaded = false;
    private boolean compLoaded = false;
    private boolean allFlagsSet = false;
    private boolean canResume;
    private int[][] cellFlags;
    private boolean gameOver;
    private int[] letterFlags;
    private short[][] wordRanges;
    private boolean[][] categoryDone = new boolean[6][];
    private boolean[] categoryUnlocked = new boolean[6];
    private boolean[] categoryFinished = new boolean[6];
    private String categoryKey;
    private String currentWord = "";
    private int letterCount;
    private String hangmanText = "";
    private static boolean initialized = false;
    private static boolean gameOver2 = false;
    private int categoryIndex = -1;
    private int wordIndex = -1;
    public byte difficulty = 0;
    private char[] guessedLetters;
    private int maxWrong = 6;
    private boolean movesLocked = false;
    private int extraLetters = 0;
    private int score;
    private int roundScore;
    private int missPenalty;
    private int bonusPercent;
    private int hintPenalty;
    private int bonus = 0;
    private byte hintCount = 0;
    private boolean answerShown = false;
    private int currentLetter;
    private int inputLimit;
    private int extraLetters2;
    private long letterStartTime;
    private boolean hintShown = false;
    private long timeLimit = 300000L;
    private long bestTime;
    private long elapsedSnapshot = 0;
    private static int shakeOffset;
    private boolean redrawLetters;
    private boolean dragging;
    private boolean confirmed;
    private boolean redrawKeyboard;
    private boolean redrawHangman;
    private boolean redrawTimer;
    private boolean flashOn;
    private boolean animating;
    public boolean active;
    private boolean redrawHint;
    private boolean redrawLetterFlags;
    private boolean letterAdded;
    private boolean fadeOut;
    private boolean blinkPhase;
    private boolean animating2;
    private boolean introDrawn;
    private boolean resultPending;
    private long hintTime;
    private boolean assetsLoaded;
    private int lettersY;
    private int creditsX;
    private int lettersBaseY;
    private int bannerX;
    private int bannerXStart;
    private int bannerXTarget;
    private int bannerXEnd;
    private int figureX;
    private int figureY;
    private int figureOffset;
    private int girlHeight;
    private int clueX;
    private int clueY;
    private int timerX;
    private int buttonY;
    private int textX;
    public int areaX;
    public int areaY;
    public int areaWidth;
    public int areaHeight;
    public int areaCenterX;
    public int areaCenterY;
    public int areaMargin;
    private int animIndex = -1;
    private int animCount = 0;
    private int linesPerPage = 0;
    private int imageX;
    private int bodyX;
    private int bodyY;
    private int manWidth;
    private int manHeight;
    private int keyboardOffset = 0;
    private static int blinkCounter = 0;
    private static boolean blinkEnabled;
    public String answerText = "";
    public short[][] letterMap;
    public boolean animPending;
    public boolean layoutFixed;
    public long animStart;
    public int boardX;
    public int boardY;
    public int scrollTarget;
    public int maxWidth = 320;
    public int boardWidth = 0;
    public int boardHeight = 0;
    public int textLimit = 0;
    public int lineWidth = 0;
    public Dialog overlay;
    private static int menuSoundId;
    private static int errorSoundId;
    private static int guessedSoundId;
    private static int guessedLetterSoundId;
    private static int introSoundId;
    private static int monitorSoundId;
    private static int gameOverSoundId;
    private static int hurrySoundId;
    private static int repeatedSoundId;
    public static boolean altOption;
    private static int currentTrack = -1;
    private static long trackTimer;
    private static String[] messages2;
    public static Entry[] highScores;
    public static int highlightRow;
    public static int[] xteaKey = {
        0,
        0,
        0,
        0
    };

    public HangmanCanvas(GameMIDlet midlet) {
        applyFullScreen(true);

                this.midlet = midlet;
    }

    private void applyFullScreen(boolean fullScreen) {
        super.setFullScreenMode(fullScreen);
    }
}
