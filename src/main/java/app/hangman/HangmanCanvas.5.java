package app.hangman;

import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.playw.hangmanSports.GameMIDlet;

/**
 * Lienzo principal de Hangman Sports.
 *
 * Dibuja las pantallas del juego, lleva el bucle principal (pasos fijos de 60 ms)
 * y traduce las teclas del teléfono a ranuras lógicas y a texto escrito con el
 * teclado numérico.
 */
public final class HangmanCanvas extends FullCanvas {

    // Datos compartidos (estáticos)

    /* Nombres de los recursos de cada categoría.
     * Todos tienen prefijo "hangman2cat". */
    private static final String[] categoryFiles = new String[]
        {
            "hangman2cat1", "hangman2cat2",
            "hangman2cat3", "hangman2cat4",
            "hangman2cat5", "hangman2cat6"
        };

    /* Palabra "idioma" en cada idioma, en orden:
     * Inglés, Francés, Alemán, Italiano, Español. */
    private static final String[] languageLabels = new String[]
        {
            "LANGUAGE",
            "LANGUE",
            "SPRACHE",
            "LINGUA",
            "IDIOMA"
        };

    private static String[] messages;

    /**
     * Palabras por categoría; hay seis categorías.
     */
    private static String[][] categoryWords =
            (new String[6][]);

    /* Fuentes de mapa de bits del juego. */
    public static BitmapFont bodyFont;
    public static BitmapFont bigFont;

    /**
     * Hoja de sprites con los rótulos gráficos del menú.
     */
    private static SpriteSheet keyboardSprite;

    /* Imágenes de las pantallas:
     * - background:       logotipo (newlogo.png).
     * - backgroundImage:  selector izquierdo.
     * - rightEdge:        selector derecho.
     * - backgroundImage2: fondo completo del menú (menubackground.png).
     * - arrowIcon:        mosaico que se repite bajo el logotipo (optionsbackground.png). */
    public static Image background;
    private Image backgroundImage, rightEdge;

    private static Image backgroundImage2, arrowIcon;


    private boolean assetsLoaded2;

    /** Indica si loadSelectors ya cargó sus imágenes. */
    private boolean animating3;

    private boolean optionsLoaded;

    /** Mantiene vivo el bucle de runLoop. */
    public static boolean buyPending;

    private long tickAccumulator;

    private long startTime;

    private long lastTimeMillis;

    private long actionTimer;

    private long lastFrameTime;

    public long currentTime;

    private GameMIDlet midlet;

    // Máquina de estados

    /**
     * Estado principal del juego; decide qué hace advanceFrame en cada paso.
     */
    public static byte screenState = 0;

    /**
     * Sub-estado dentro de {@code screenState}.
     */
    public static byte subState;

    /**
     * Instante de referencia para la espera de {@code checkTimeout}.
     */
    public long elapsedOffset;


    private int entryCount;

    private int itemCount;

    private int selectedIndex = 0;

    private boolean plainBackground;

    private boolean hasMenu;

    private boolean allowScroll;

    private boolean allowSelect;

    private boolean gameOver3;

    private boolean panelVisible;

    public boolean needsRedraw;

    private byte progress = 0;

    // Estado de las teclas (array 0-19 con todas las teclas físicas y lógicas)

    /**
     * Teclas pulsadas ahora mismo, por ranura lógica.
     */
    public static boolean[] keyDown = new boolean[20];

    /**
     * Pulsaciones contadas en el último paso, por ranura lógica.
     */
    public static byte[] keyHeld = new byte[20];
    /**
     * Pulsaciones pendientes de contar desde el último paso.
     */
    public static byte[] keyPressTotals = new byte[20];

    // Entrada de texto del usuario

    /**
     * Texto escrito con el teclado numérico.
     */
    public static final StringBuffer inputBuffer = new StringBuffer();

    /**
     * Longitud máxima de {@code inputBuffer}.
     */
    public static int frameRate = 8;

    /**
     * Activa la escritura de texto con el teclado numérico.
     */
    public static boolean layoutDone = false;

    // Pulsación de teclas

    /**
     * Letras asignadas a cada tecla numérica 0-9.
     */
    public static char[][] activeGlyphs;

    /**
     * Momento de la última tecla numérica; pulsar la misma tecla antes de
     * un segundo pasa a la siguiente letra de esa tecla.
     */
    public static long lastKeyTime;

    /**
     * Letra actual dentro de las letras de la tecla pulsada.
     */
    public static int letterIndex;

    /**
     * Última tecla numérica procesada.
     */
    public static int lastKeyCode;

    // Animación de inicio

    /**
     * Posición y tamaño de {@code playwImage}, centrada en pantalla.
     */
    public static int playwX;

    public static int playwY;

    public static int playwWidth;

    public static int playwHeight;

    /**
     * Paso dentro de la fase actual de la animación de inicio.
     */
    public static int animStep;

    /**
     * Momento en que empezó el paso actual de la animación.
     */
    public static long stepStartTime;
    /**
     * Fase de la animación de inicio (0-7).
     */
    public static int animPhase = 0;

    /**
     * Posición y alto de {@code zedImage}.
     */
    public static int zedX;

    public static int zedY;

    public static int zedHeight;

    /**
     * Logotipo playw.png de la animación de inicio.
     */
    public static Image playwImage;

    /**
     * Logotipo zed.png de la animación de inicio.
     */
    public static Image zedImage;

    private static byte layoutMode = 0;
    /**
     * Ancho útil de pantalla entre los márgenes, calculado en
     * {@code updateSelectorX}.
     */
    public int panelWidth;
    /**
     * Si es false, {@code updateLayout} desbloquea todas las categorías.
     */
    private boolean allFlagsSet = false;
    /**
     * Categorías disponibles.
     */
    private boolean[] categoryUnlocked =
            (new boolean[6]);

    /**
     * Mientras sea false, {@code handleKey} ignora las teclas.
     */
    private static boolean initialized =
        false;

    /**
     * Permite escribir texto cuando {@code screenState} es 4.
     */
    private static boolean gameOver2 = false;

    private boolean animating;

    public boolean active;

    private int lettersY;

    private int creditsX;

    private int lettersBaseY;

    private int bannerX;

    private int bannerXStart;

    private int bannerXTarget;

    private int bannerXEnd;

    /**
     * Alto del logotipo; marca el borde superior de la franja de contenido.
     */
    public int logoY;

    public int copyrightX;

    /**
     * Alto de la franja inferior que se deja fuera del borde en {@code paintBorders}.
     */
    public int bannerWidth;

    // Métodos de dibujo

    /**
     * Dibuja el título: con sprite, o con texto cuando {@code subState} es 1.
     */
    public final void paintTitle(Graphics g)
    {
        setClipToScreen(g);

        if (subState != 1)
        {
            keyboardSprite.draw(g, 4, 8, bannerXStart, (byte)0, 6);
            return;
        }
        bigFont.drawText(g, messages[0], 8, bannerXStart,  6 );
    }

    private void paintMenu(Graphics g)
    {
        setClipToScreen(g);
        keyboardSprite.draw(g, 5, lettersY, bannerX, (byte)0, 10);
    }

    /**
     * Dibuja el segundo rótulo: con sprite, o con texto alineado a la derecha
     * cuando {@code subState} es 1.
     */
    public final void paintLevels(Graphics g)
    {

        setClipToScreen(g);

        if (subState != 1)
        {

            keyboardSprite.draw(g, 6, lettersY, bannerX, (byte)0, 10);
            return;
        }

        if (creditsX == 0 && messages != null)
        {

            creditsX = (240 - bigFont.measureWidth(messages[1].toCharArray()) - 8);
        }
        bigFont.drawText(g, messages[1], creditsX, bannerXTarget,  6 );
    }

    public final void paintCopyright(Graphics g)
    {
        setClipToScreen(g);
        bigFont.drawText(g, "C", copyrightX, bannerXTarget, 10);
    }

    private void paintSettings(Graphics g)
    {
        setClipToScreen(g);
        keyboardSprite.draw(g, 3, lettersBaseY, bannerXEnd, (byte)0, 3);
        return;
    }

    /**
     * Dibuja la pantalla principal y, encima, los rótulos que estén activos.
     */
    private void paintOverlay(Graphics g)
    {
        setClipToScreen(g);
        paintMainScreen(g);
        if (allowScroll || gameOver3 || allowSelect || animating)
        {
            if (allowScroll) paintTitle(g);
            if (allowSelect) paintMenu(g);
            else if (gameOver3) paintLevels(g);
            else if (animating) paintSettings(g);
            return;
        }
    }

    /**
     * Ajusta el recorte a toda la pantalla (240x320).
     */
    public static void setClipToScreen(Graphics g)
    {
        g.setClip(0, 0, 240, 320);
    }

    /**
     * Repinta la pantalla y espera a que termine.
     */
    public final void flushDisplay()
    {
        repaint();
        serviceRepaints();
        return;
    }

    /**
     * Dibuja el logotipo centrado en la parte superior.
     */
    public final void paintLogo(Graphics g)
    {
        setClipToScreen(g);
        g.drawImage(background, 120, logoY >> 1, Graphics.VCENTER | Graphics.HCENTER);
    }

    /**
     * Dibuja el fondo: la imagen completa del menú cuando {@code subState} es 2,
     * si no, una fila de mosaicos bajo el logotipo.
     */
    public final void paintBackground(Graphics g)
    {
        setClipToScreen(g);

        if (subState == 2)
        {
            g.drawImage(backgroundImage2, 0, 0, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if (!plainBackground)
        {
            int arrowW = arrowIcon.getWidth();
            for (int x = 0; x < 240; x += arrowW)
                g.drawImage(arrowIcon, x, logoY + 3, Graphics.TOP | Graphics.LEFT);
            return;
        }
        setClipToScreen(g);
        int arrowW = arrowIcon.getWidth();
        for (int x = 0; x < 240; x += arrowW)
            g.drawImage(arrowIcon, x, logoY + 3, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Dibuja las líneas de borde bajo el logotipo y sobre la franja inferior.
     */
    public final void paintBorders(Graphics g)
    {
        setClipToScreen(g);
        int height = logoY;
        int top = 320 - bannerWidth;
        g.setColor(0);
        g.fillRect(0, height - 1, 240, 4);
        g.setColor(0xFFCC00);
        g.drawLine(0, height, 240 , height);
        g.drawLine(0, top - 1, 240 , top - 1);
        g.setColor(0x00FFFF);
        g.drawLine(0, height + 2, 240 , height + 2);
        g.drawLine(0, top - 3, 240 , top - 3);
    }

    /**
     * Al pasar a segundo plano en el estado 4/29 cambia de estado.
     * Pone needsRedraw=true y active=true.
     */
    public final void hideNotify()
    {
        if (screenState == 4 && subState == 29)
        {
            setScreenState((byte)5, currentTime);
            handleEvent((byte)47, currentTime);
        }
        needsRedraw = true;
        active = true;
    }

    /**
     * Al volver a primer plano en el estado 4/29 cambia de estado.
     * Pone needsRedraw=true y active=true.
     */
    public final void showNotify()
    {
        if (screenState == 4 && subState == 29)
        {
            setScreenState((byte)5, currentTime);
            handleEvent((byte)47, currentTime);
        }
        needsRedraw = true;
        active = true;
    }

    /**
     * Avanza la lógica del juego un paso fijo de tiempo (60 ms desde runLoop).
     */
    private void advanceFrame(long advanceTime)
    {
        if (!buyPending)
        {
            return;
        }

        currentTime += advanceTime;

        prepareTick();
        processInput();

        switch (screenState)
        {
            case 0:
                // Animación de inicio.
                updateAnimation2();
                return;
            case 1:
                // Carga del menú.
                initialized = false;

                byte event;
                if (GameMIDlet.languageIndex == -1)
                {
                    layoutMode += 5;
                    layoutMode += 5;
                    loadMenuBackground();
                    loadAssets();
                    loadSelectors();
                    loadOptions();
                    event = 0;
                }
                else
                {
                    loadLanguage(GameMIDlet.languageIndex);
                    layoutMode += 5;
                    layoutMode += 5;
                    loadMenuBackground();
                    loadAssets();
                    loadSelectors();
                    loadOptions();
                    event = 1;
                }

                handleEvent(event, currentTime);
                setScreenState((byte) 2, currentTime);
                updateLayout();

                return;
            case 2:
                checkTimeout();
                progress = 0;
                return;

            case 3:
                ((Canvas) this).repaint();
                ((Canvas) this).serviceRepaints();
                setupScreen();
                if (canContinue())
                {
                    handleEvent((byte) 20, currentTime);
                    setScreenState((byte) 4, currentTime);
                }
                initialized = false;
                return;

            case 4:
                updateAnimation();
                return;
        }
    }

    /**
     * Corre el bucle mientras {@code buyPending} sea {@code true}: acumula el tiempo
     * transcurrido, avanza la lógica en pasos de 60 ms, suma el tiempo de los
     * sub-estados 29, 31, 32 y 36 en {@code actionTimer}, repinta solo cuando
     * se avanzó al menos un paso y duerme 10 ms.
     */
    public final void runLoop()
    {
        buyPending = true;
        while (buyPending)
        {
            long currentTimeMillis = frameDelta();
            tickAccumulator += currentTimeMillis;
            boolean tickAdvanced = false;

            while (tickAccumulator > 60)
            {
                startTime += 60;
                updateKeyCounts();
                advanceFrame(60);
                tickAccumulator -= 60;
                tickAdvanced = true;
            }

            long now = System.currentTimeMillis();
            if (subState == 29 || subState == 32 || subState == 31 || subState == 36)

            {
                actionTimer += (now - lastTimeMillis);
            }
            lastTimeMillis = now;

            if (tickAdvanced)
            {
                repaint();
                serviceRepaints();
            }
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sustituye todas las ocurrencias de {@code search} en {@code src} por {@code replacement}
     * y devuelve el resultado. Itera sobre {@code indexOf} hasta que no quedan más coincidencias.
     */
    private static final String replaceAll(String src, String search, String replacement)
    {
        if (src.length() == 0)
        {
            return src;
        }
        int searchlength = search.length();

        if (searchlength == 0)
        {
            return src;
        }

        StringBuffer sb = new StringBuffer();
        int idx;

        while ((idx = src.indexOf(search)) != -1)
        {
            if (idx != 0)
            {
                sb.append(new StringBuffer().append(
                    src.substring(0, (idx - searchlength + search.length()))).append(
                    replacement).toString());
            }
            else
            {
                sb.append(replacement);
            }
            src = src.substring(idx + searchlength);
        }

        sb.append(src);

        return sb.toString();
    }

    /**
     * Lee un recurso de texto, lo separa en líneas (en las que terminan en '\r'
     * el carácter ¬ pasa a ser un salto de línea) y las pasa a mayúsculas.
     * Devuelve null si la lectura falla.
     */
    private static String[] loadLines(String resourceName)
    {
        String[] outputlist = null;

        try
        {
            byte[] filedata = ResourceLoader.getInstance().readBytes(resourceName);
            Vector lines = new Vector();
            ByteArrayInputStream in = new ByteArrayInputStream(filedata);
            ByteArrayOutputStream temp = new ByteArrayOutputStream();
            int data;

            while ((data = in.read()) != -1)
            {
                if (data == '\n')
                {
                    // Fin de línea: se guarda la línea acumulada.
                    lines.addElement(new String(temp.toByteArray(), "ISO-8859-1"));
                    temp.reset();
                    continue;
                }

                temp.write(data);
            }

            outputlist = new String[lines.size()];
            for (int i = 0; i < lines.size(); i++)
            {
                outputlist[i] = (String)lines.elementAt(i);
                if (outputlist[i].endsWith("\r"))
                {
                    outputlist[i] = outputlist[i].substring(0, outputlist[i].length() - 1);
                    outputlist[i] = replaceAll(outputlist[i], "\u00AC", "\n");
                }
                outputlist[i] = outputlist[i].toUpperCase();
            }
        }
        catch (Exception x)
        {
            x.printStackTrace();
        }

        return outputlist;
    }

    /**
     * Calcula el paso intermedio entre dos valores según el avance temporal.
     * Devuelve {@code original} si time <= 0 y {@code n} si ya terminó;
     * en cualquier otro caso aplica interpolación lineal con precisión fija de 16 bits.
     */
    private static int interpolate(int original, int n, long time, long timeE)
    {
        if (time <= 0)
        {
            return original;
        }
        if (time >= timeE)
        {
            return n;
        }
        long lOrig = original;
        long output = timeE; // el divisor es la duración total de la transición
        return (int)
                (lOrig + (((time << 16) / output) * (n - original) >> 16));
    }

    /**
     * Genera un número entero al azar dentro del rango dado
     * usando {@code Math} y el operador módulo.
     */
    private static int randomInRange(int min, int max)
    {
        Random r = new Random();
        int val = Math.abs(r.nextInt());

        return (val % (max - min + 1)) + min;
    }

    public final void keyPressed(int keyCode)
    {
        handleKey(keyCode, true);
    }

    public final void keyReleased(int keyCode)
    {
        handleKey(keyCode, false);
    }

    /**
     * Convierte el código de una tecla numérica en su dígito
     * {@code 0..9}, para usarlo con {@code activeGlyphs}; -1 si no es un dígito.
     */
    private static int digitValue(int keyCode)
    {
        switch (keyCode)
        {
            case Canvas.KEY_NUM0:
                return 0;
            case Canvas.KEY_NUM1:
                return 1;
            case Canvas.KEY_NUM2:
                return 2;
            case Canvas.KEY_NUM3:
                return 3;
            case Canvas.KEY_NUM4:
                return 4;
            case Canvas.KEY_NUM5:
                return 5;
            case Canvas.KEY_NUM6:
                return 6;
            case Canvas.KEY_NUM7:
                return 7;
            case Canvas.KEY_NUM8:
                return 8;
            case Canvas.KEY_NUM9:
                return 9;
            default:
                return -1;
        }
    }

    /* Pasa una tecla a su ranura lógica, actualiza el estado de las teclas y,
     * si la escritura está activa, añade o borra letras en inputBuffer. */
    private static void handleKey(int keyCode, boolean pressed)
    {
        if (!initialized) return;

        int idx = -1;
        switch (KeyMapper.getButton(keyCode))
        {
            case '\0':

                idx = 5;
                break;

            case '\u0001':

                idx = 6;
                break;

            case '\u0002':

                idx = 4;
                break;

            case '\u0003':

                idx = 3;
                break;

            case '\u0004':

                idx = 2;
                break;

            case '\u0005':

                idx = 0;
                break;

            case '\u0006':

                idx = 1;
                break;

            case '\t':

                idx = 17;
                break;

        }

        if (idx == -1)
        {// ── Digits 0-9 (platform keyCode → logical slot) ─
            // Logical slots 7..16 are digits 0..9 in platform order.
            switch (keyCode)
            {

                case Canvas.KEY_NUM0:
                    idx = 7;
                    break;

                case Canvas.KEY_NUM1:
                    idx = 8;
                    break;

                case Canvas.KEY_NUM2:
                    idx = 9;
                    break;

                case Canvas.KEY_NUM3:
                    idx = 10;
                    break;

                case Canvas.KEY_NUM4:
                    idx = 11;
                    break;

                case Canvas.KEY_NUM5:
                    idx = 12;
                    break;

                case Canvas.KEY_NUM6:
                    idx = 13;
                    break;

                case Canvas.KEY_NUM7:
                    idx = 14;
                    break;

                case Canvas.KEY_NUM8:
                    idx = 15;
                    break;

                case Canvas.KEY_NUM9:
                    idx = 16;
                    break;

                case Canvas.KEY_POUND:
                    idx = 18;
                    break;

                case Canvas.KEY_STAR:
                    idx = 19;
                    break;

            }

        }

        if (idx != -1)
            keyDown[idx] = pressed;

        if (!pressed)
            return;

        // Cuenta la pulsación hasta el siguiente paso.
        if (idx != -1)
            keyPressTotals[idx]++;

        if (layoutDone)
        {
            // Solo se escribe texto en el estado 2, o en el 4 si gameOver2 lo permite.
            if (screenState != 4 || !gameOver2)
            {
                if (screenState != 2)
                {
                    return;
                }
            }

            if (keyCode == 9 && inputBuffer.length() > 0)
            {
                inputBuffer.deleteCharAt(inputBuffer.length() - 1);
            }
            int tv = digitValue(keyCode);
            if (tv != -1)
            {
                {
                    long now = System.currentTimeMillis();
                    char[] glyphs = activeGlyphs[tv];
                    if (glyphs.length == 0)
                    {
                        return;
                    }
                    if (now - lastKeyTime < 1000 && lastKeyCode == keyCode)
                    {
                        letterIndex = (letterIndex + 1) % glyphs.length;
                        inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                    }
                    else
                    {
                        // Fresh key: reset to the first letter under it.
                        letterIndex = 0;
                    }
                    // Con límite de una letra, la nueva sustituye a la anterior.
                    if (frameRate == 1 && inputBuffer.length() == 1)
                    {
                        inputBuffer.deleteCharAt(0);
                    }
                    if (inputBuffer.length() < frameRate)
                    {
                        inputBuffer.append(glyphs[letterIndex]);
                    }
                    lastKeyTime = now;
                    lastKeyCode = keyCode;
                }
                return;
            }
        }
    }

    /**
     * Pasa las pulsaciones pendientes de {@code keyPressTotals} a {@code keyHeld}.
     */
    public static void updateKeyCounts()
    {
        for (int idx = 0; idx < 20; idx++)
        {
            keyHeld[idx] = 0;
        }
        for (int idx = 0; idx < 20; idx++)
        {
            while (keyPressTotals[idx] > 0)
            {
                keyHeld[idx] += keyPressTotals[idx];
                keyPressTotals[idx]--;
            }
        }
    }

    /**
     * Carga los logotipos de la animación de inicio y calcula sus posiciones:
     * playw.png centrado y zed.png centrado en vertical con x = 57.
     */
    private static void loadImages()
    {
        playwImage = ResourceLoader.getInstance().loadImage("playw.png");
        playwWidth = playwImage.getWidth();
        playwHeight = playwImage.getHeight();
        playwX = 120 - (playwWidth >> 1);
        playwY = 160 - (playwHeight >> 1);

        zedImage = ResourceLoader.getInstance().loadImage("zed.png");

        zedHeight = zedImage.getHeight();
        zedX = 57;
        zedY = (160 - ((zedHeight) >> 1));
    }

    /**
     * Libera los logotipos de la animación de inicio, fuerza la recolección
     * de memoria y espera 200 ms.
     */
    private static void releaseImages()
    {

        playwImage = null;
        zedImage = null;

        System.gc();

        try
        {
            Thread.sleep(200);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Pasa a la siguiente fase de la animación de inicio y anota cuándo empezó.
     */
    private void advanceStep()
    {
        stepStartTime = lastFrameTime;
        animPhase++;
    }

    /**
     * Dibuja un triángulo escalonado de lado {@code size} con su esquina
     * inferior izquierda en (x, y).
     */
    private static void fillTriangle(Graphics g, int x, int y, int size)
    {

        for (int i = 0; i < size; i++)
        {
            g.drawLine(x + i, y - i, x + size, y - i);
        }
    }

    /**
     * Dibuja una rejilla de líneas cada 2 píxeles sobre el rectángulo dado.
     */
    private static void drawGrid(Graphics g, int x, int y, int w, int h)
    {
        int g2 = h >> 1;
        for (int i = 0; i < g2; i++)
        {
            g.drawLine(x, y + (i << 1), x + w, y + (i << 1));
        }
        int g1 = w >> 1;
        for (int i = 0; i < g1; i++)
        {
            g.drawLine(x + (i << 1), y, x + (i << 1), y + h);
        }
    }

    /**
     * Dibuja la fase actual de la animación de inicio.
     */
    private void paintZed(Graphics g)
    {
        switch (animPhase)
        {
            case 0:
                // No dibuja nada en este paso: solo cargar imágenes
                break;
            case 1:
                g.setColor(0x99CC00);
                g.fillRect(0, 0, 240, 320);
                g.drawImage(zedImage, zedX, zedY, Graphics.TOP | Graphics.LEFT);
                break;

            case 2:
                g.setColor(0);
                fillTriangle(g, zedX + 127 - 24, (zedY + zedHeight), 24);
                g.drawLine(zedX - animStep, zedY, (zedX + 127) + animStep, zedY);
                g.drawLine(zedX - animStep, zedY + zedHeight, (zedX + 127) + animStep, zedY + zedHeight);
                g.drawLine(zedX, zedY - animStep, zedX, zedY + zedHeight + animStep);
                g.drawLine((zedX + 127), zedY - animStep, (zedX + 127), zedY + zedHeight + animStep);

                break;

            case 3:
                g.setClip(0, 0, 240, 320);
                g.setColor(0);

                switch (animStep)
                {
                    case 0:
                        g.fillRect(0, zedY + zedHeight, zedX, 320 - (zedY + zedHeight));
                        break;

                    case 1:
                        g.fillRect(zedX, 0, 127, zedY);
                        break;

                    case 2:
                        g.fillRect(zedX + 127, zedY + zedHeight, 240 - (zedX + 127), 320 - (zedY + zedHeight));
                        break;
                    case 3:
                        g.fillRect(zedX + 127, 0, 240 - (zedX + 127), zedY);
                        break;

                    case 4:
                        g.fillRect(0, zedY, zedX, zedHeight);
                        break;

                    case 5:
                        g.fillRect(zedX, zedY + zedHeight, 127, 320 - (zedY + zedHeight));
                        break;
                    case 6:
                        g.fillRect(0, 0, 127, zedY);
                        break;
                    case 7:
                        g.fillRect(zedX + 127, zedY, 240 - (zedX + 127), zedHeight);
                        break;
                }
                break;

            case 4:
                g.setColor(0);
                drawGrid(g, zedX, zedY, zedImage.getWidth(), zedHeight);
                break;

            case 5:
                g.setColor(0);
                g.drawImage(playwImage, playwX, playwY,Graphics.TOP | Graphics.LEFT);
                drawGrid(g, playwX, playwY, playwWidth, playwHeight);
                break;
            case 6:
                g.setColor(0);

                g.drawImage(playwImage, playwX, playwY,Graphics.TOP | Graphics.LEFT);
                break;
        }
    }
    private void updateAnimation2()
    {
        switch (animPhase)
        {
            case 0: // Inicio: cargar imágenes.
                loadImages();
                advanceStep();
                break;
            case 1: // Esperar ~1s antes de continuar.
                if (lastFrameTime - stepStartTime > 1000)
                {
                    advanceStep();
                }
                break;

            case 2: // Las líneas del marco crecen 5 píxeles por paso.
                animStep += 5;
                if (animStep > zedX && animStep > zedY)
                {
                    advanceStep();
                    animStep = 0;
                }
                break;

            case 3: // Ocho rectángulos negros, uno cada 100 ms.
                if (lastFrameTime - stepStartTime > 100 && animStep < 8)
                {
                    ++animStep;
                    stepStartTime = lastFrameTime;
                }

                if (animStep >= 8
                           && lastFrameTime - stepStartTime > 100)
                {
                    advanceStep();
                }
                break;

            case 4:
                if (lastFrameTime - stepStartTime > 100)
                {
                    advanceStep();
                }
                break;

            case 5:
                if (lastFrameTime - stepStartTime > 100)
                {
                    advanceStep();
                }
                break;

            case 6:
                if (lastFrameTime - stepStartTime > 100)
                {
                    advanceStep();
                }
                break;

            case 7:
                // Animación terminada: pasar al estado 1 y liberar las imágenes.
                setScreenState((byte)1, System.currentTimeMillis());

                releaseImages();
                break;
        }
    }

    /**
     * Prepara la disposición del menú: libera el fondo completo si ya no se usa,
     * carga los recursos que falten y desbloquea las categorías si no hay datos.
     */
    private void updateLayout()
    {
        // El fondo completo solo se usa en los sub-estados 1 y 2.
        if (backgroundImage2 != null && subState != 2 && subState != 1)
        {
            backgroundImage2 = null;
        }

        layoutMode = 0;
        if (!(animating3) && !assetsLoaded2 && !optionsLoaded)
        {
            layoutMode += 10;
            loadAssets();
            loadSelectors();
            loadOptions();
        }
        else

        if (!assetsLoaded2)
        {
            layoutMode += 3;
            loadAssets();
        }
        else

        if (!(animating3))
        {
            layoutMode += 2;
            loadSelectors();
        }
        else

        if (!optionsLoaded)
        {
            layoutMode += 5;
            loadOptions();
        }

        updateSelectorX();
        refreshMenu();

        // Si no se fijaron los desbloqueos, todas las categorías quedan disponibles.
        if (!(allFlagsSet))
        {
            for (int i = 0; i < categoryUnlocked.length; ++i)
            {
                categoryUnlocked[i] = true;
            }
        }
    }

    /**
     * Calcula la anchura disponible en píxeles: ancho de pantalla menos el doble
     * del ancho del cuadro 4 del sprite más el relleno.
     */
    private void updateSelectorX()
    {
        // Se protege porque keyboardSprite puede ser null en el primer frame
        if (keyboardSprite != null)
        {
            // Ancho útil de pantalla tras quitar márgenes a ambos lados.
            panelWidth = (240 - ((keyboardSprite.getFrameWidth(0x04) + 0x04) << 1));
        }
    }

    /**
     * Carga el fondo completo del menú.
     */
    private static void loadMenuBackground()
    {
        backgroundImage2 = ResourceLoader.getInstance().loadImage("menubackground.png");
    }

    /**
     * Carga los selectores, el mosaico de fondo y el logotipo, una sola vez.
     * En el sub-estado 2 repinta entre cargas.
     */
    private void loadSelectors()
    {
        if (animating3) return;

        backgroundImage = ResourceLoader.getInstance().loadImage("selectorizquierda.png");
        rightEdge = ResourceLoader.getInstance().loadImage("selectorderecha.png");

        (new int[1])[0] = 0;

        arrowIcon = ResourceLoader.getInstance().loadImage("optionsbackground.png");

        if (subState == 2)
            flushDisplay();
        background = ResourceLoader.getInstance().loadImage("newlogo.png");

        logoY = background.getHeight();

        if (subState == 2)
            flushDisplay();

        this.animating3 = true;
    }

    /**
     * En el sub-estado 2, pasados 5 segundos desde {@code elapsedOffset},
     * lanza el evento 3.
     */
    private void checkTimeout()
    {
        switch (subState)
        {
            case 2:
                if (currentTime - elapsedOffset > 5000)
                {
                    handleEvent((byte)3, currentTime);
                }
                break;
        }
    }

}
