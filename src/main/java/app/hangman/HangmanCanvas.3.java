package app.hangman;

import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Image;

import z.playw.hangmanSports.GameMIDlet;

public final class HangmanCanvas extends FullCanvas {

   private static final String[] categoryFiles = {"hangman2cat1", "hangman2cat2", "hangman2cat3", "hangman2cat4", "hangman2cat5", "hangman2cat6"};
   private static final String[] languageLabels = {"LANGUAGE", "LANGUE", "SPRACHE", "LINGUA", "IDIOMA"};
   private static final String[] languageNames = {"ENGLISH", "FRANÇAIS", "DEUTSCH", "ITALIANO", "ESPAÑOL"};
   private static String[] backgroundImage1; //lang**.dat
   private static String[] categoryNames; //categories**.dat
   private static String[][] categoryWords = new String[6][];
   public static BitmapFont standardFont;
   public static BitmapFont smallFont;
   private static SpriteSheet tickSprites;
   private static SpriteSheet bannerSprites;
   private static Image menuBackground;
   private static Image extraImage;
   private boolean resourcesLoaded;
   private boolean ready;
   private long startTime;
   private long lastFrameTime;
   public long currentTime;
   public static byte screenState = 0;
   public static byte gameState;
   public long lastMoveTime;
   public long elapsedOffset;
   private byte prevScreenState = -1;
   private String[] menuItems = new String[21];
   private int visibleItems;
   private String selectedText;
   private int selectedMenuItem = 0;
   private int firstVisibleItem = 1;
   private boolean hasMenu;
   private boolean allowScroll;
   private boolean gameOver3;
   private boolean dirty;
   public boolean needsRedraw;
   public static int frameRate = 8;
   private boolean gameOver;
   private String hangmanText = "";
   public byte difficulty = 0;
   private char[] selectedLetters;
   private int maxWrong = 6;
   private boolean movesLocked = false;
   private int extraLetters = 0;
   private boolean answerShown = false;
   private int currentLetter;
   private int inputLimit;
   private int extraLetters2;
   private boolean hintShown = false;
   private long timeLimit = 300000L;
   private long bestTime;
   private boolean dragging;
   private boolean confirmed;
   public boolean active;
   private int lettersY;
   private int lettersBaseY;
   private int bannerX;
   private int bannerXStart;
   private int bannerXTarget;
   private int bannerXEnd;
   private int timerX;
   private int buttonY;
   private int textX;
   public int copyrightX;
   public int iconX;
   public int bannerWidth;
   public int topY;
   private static int errorSoundId;
   private static int guessedSoundId;
   private static int guessedLetterSoundId;
   private static int introSoundId;
   private static int monitorSoundId;
   private static int gameOverSoundId;
   private static int repeatedSoundId;
   public static boolean altOption;
   private static String[] messages2; //highlang**.dat

   private void selectPrevious() {
      if (this.currentTime - this.lastMoveTime >= 300L) {
         this.lastMoveTime = this.currentTime;
         --this.selectedMenuItem;
         if (this.selectedMenuItem <= 0) {
            this.selectedMenuItem = 1;
         }

         if (this.selectedMenuItem <= this.firstVisibleItem) {
            --this.firstVisibleItem;
         }

         if (this.firstVisibleItem < 1) {
            this.firstVisibleItem = 1;
         }

         this.selectedText = this.menuItems[this.selectedMenuItem];
         if (this.prevScreenState == 0) {
            this.fillLanguageMenu();
         }

         this.needsRedraw = true;
         this.active = true;
      }
   }

   private void selectNext() {
      if (this.currentTime - this.lastMoveTime >= 300L) {
         this.lastMoveTime = this.currentTime;
         ++this.selectedMenuItem;
         if (this.selectedMenuItem > this.countItems()) {
            this.selectedMenuItem = this.countItems();
         }

         if (this.selectedMenuItem >= this.firstVisibleItem + this.visibleItems - 1) {
            ++this.firstVisibleItem;
         }

         if (this.firstVisibleItem + this.visibleItems >= this.menuItems.length || this.menuItems[this.firstVisibleItem + this.visibleItems].equals("")) {
            this.firstVisibleItem = this.countItems() - this.visibleItems + 1;
         }

         this.selectedText = this.menuItems[this.selectedMenuItem];
         if (this.prevScreenState == 0) {
            this.fillLanguageMenu();
         }

         this.needsRedraw = true;
         this.active = true;
      }
   }

   private int countItems() {
      int count = 0;

      for (int i = 0; i < this.menuItems.length; ++i) {
         if (!this.menuItems[i].equals("")) {
            ++count;
         }
      }

      if (this.dirty) {
         --count;
      }

      return count;
   }

   // Title row shows "LANGUAGE" in the currently highlighted language.
   private void fillLanguageMenu() {
      for (int i = 0; i < languageNames.length; ++i) {
         if (this.selectedText == languageNames[i]) {
            this.menuItems[0] = languageLabels[i];
         }

         this.menuItems[i + 1] = languageNames[i];
      }
   }

   private static void loadLanguage(int languageIndex) {
      GameMIDlet.languageIndex = languageIndex;
      GameMIDlet.applyLanguage();
      backgroundImage1 = loadLines("lang" + GameMIDlet.languageSuffixes[GameMIDlet.languageIndex] + ".dat");
      categoryNames = loadLines("categories" + GameMIDlet.languageSuffixes[GameMIDlet.languageIndex] + ".dat");
      if (GameMIDlet.highScoresEnabled || GameMIDlet.highScoresOnline) {
         messages2 = loadLines("highlang" + GameMIDlet.languageSuffixes[GameMIDlet.languageIndex] + ".dat");
      }

   }

   private void initResources() {
      if (this.resourcesLoaded) {
         return;
      }

      int[] scratch = new int[1];
      scratch[0] = 0;
      smallFont = BitmapFont.create(ResourceLoader.getInstance().openResource("smallfont.nfont"));
      standardFont = BitmapFont.create(ResourceLoader.getInstance().openResource("standardfont.nfont"));
      this.flushDisplay();
      bannerSprites = new SpriteSheet(ResourceLoader.getInstance().openResource("banners.ajo"));
      this.topY = bannerSprites.getDimension(1);
      this.bannerWidth = bannerSprites.getDimension(3);
      this.flushDisplay();
      tickSprites = new SpriteSheet(ResourceLoader.getInstance().openResource("ticks.ajo"));
      this.lettersY = 232;
      this.lettersBaseY = this.lettersY;
      this.bannerX = 320 - this.bannerWidth + (this.bannerWidth >> 1);
      this.bannerXStart = this.bannerX;
      this.bannerXEnd = this.bannerX;
      this.bannerXTarget = this.bannerX;
      this.copyrightX = 232 - smallFont.charWidth('C');
      this.iconX = 240 - tickSprites.getFrameWidth(7) >> 1;
      this.timerX = 34 + tickSprites.getFrameSpan(8) + 6;
      this.buttonY = this.topY + 15;
      this.textX = this.buttonY + (tickSprites.getFrameHeight(8) - standardFont.height >> 1);
      this.flushDisplay();
      this.resourcesLoaded = true;
   }

   private long frameDelta() {
      long now;
      long delta = (now = System.currentTimeMillis()) - this.lastFrameTime;
      this.lastFrameTime = now;
      return delta < 180L ? delta : 180L;
   }

   public final void handleEvent(byte newState, long offset) {
      if (gameState == newState) {
         this.needsRedraw = true;
      }

      gameState = newState;
      this.elapsedOffset = offset;
      if (gameState > 2) {
         menuBackground = null;
      } else if (gameState == 2 && menuBackground == null) {
         loadMenuBackground();
      }

      if (screenState == 4) {
         this.applyState();
      } else if (screenState == 2 || screenState == 5) {
         this.setupScreen();
      }

      int soundId;
      switch(gameState) {
      case 20:
         if (altOption) {
            soundId = introSoundId;
         } else {
            return;
         }
         break;
      case 28:
         if (altOption) {
            soundId = monitorSoundId;
         } else {
            return;
         }
         break;
      case 29:
         this.hangmanText = "";
         return;
      case 31:
         if (altOption) {
            soundId = guessedLetterSoundId;
         } else {
            return;
         }
         break;
      case 32:
      case 33:
         if (altOption) {
            soundId = errorSoundId;
         } else {
            return;
         }
         break;
      case 36:
         if (altOption) {
            soundId = repeatedSoundId;
         } else {
            return;
         }
         break;
      case 37:
      case 38:
         this.movesLocked = false;
         if (altOption) {
            soundId = gameOverSoundId;
         } else {
            return;
         }
         break;
      case 39:
         this.answerShown = false;
         if (altOption) {
            soundId = guessedSoundId;
         } else {
            return;
         }
         break;
      case 42:
         this.currentLetter = 0;
         this.inputLimit = this.maxWrong - 1;
         this.hintShown = false;
         return;
      case 43:
         if (altOption) {
            playTrack(monitorSoundId);
         }

         this.selectedLetters = null;
         this.selectedLetters = new char[6];

         for(int i = 0; i < this.selectedLetters.length; ++i) {
            this.selectedLetters[i] = 'a';
         }

         this.currentLetter = 0;
         this.hintShown = false;
         this.startRound();
         return;
      default:
         return;
      case 45:
         this.extraLetters2 = 0;
         this.inputLimit = this.maxWrong;
         this.selectedLetters = null;
         this.selectedLetters = new char[this.inputLimit];

         for(int i = 0; i < this.selectedLetters.length; ++i) {
            this.selectedLetters[i] = 'a';
         }

         return;
      case 46:
         if (this.difficulty == 2 && this.movesLocked) {
            // start from 2 bonus tries, reduced until the total stays at most 6
            for(this.extraLetters2 = 2; this.maxWrong + this.extraLetters2 - this.extraLetters > 6; --this.extraLetters2) {
            }

            this.maxWrong = this.maxWrong + this.extraLetters2 - this.extraLetters;
            this.movesLocked = false;
         }

         if (this.gameOver) {
            this.startRound();
            return;
         }

         return;
      }

      playTrack(soundId);
   }

   public final void setScreenState(byte newScreenState, long moveTime) {
      screenState = newScreenState;
      this.lastMoveTime = moveTime;
      if (screenState == 4) {
         this.hangmanText = "";
         frameRate = 1;
         this.loadGameAssets();
         this.applyState();
         if (this.difficulty == 1) {
            this.bestTime = (int) this.timeLimit;
         }
      } else if (screenState == 2) {
         this.loadSelectors();
         this.setupScreen();
         frameRate = 8;
      } else if (screenState == 5) {
         this.loadSelectors();
         this.setupScreen();
      }

   }
}
