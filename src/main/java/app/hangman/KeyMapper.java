package app.hangman;

/**
 * Turns the phone's key codes into the game's buttons: 0 select, 1 right soft key, 2 left soft key,
 * 3 right, 4 left, 5 up, 6 down, 9 clear; any other key gives 0xFFFF.
 */
public final class KeyMapper
{
    public static char getButton(int keyCode) {
        switch (keyCode) {
            case -5:
                return 0;
            case -7:
                return 1;
            case -6:
                return 2;
            case -4:
                return 3;
            case -3:
                return 4;
            case -1:
                return 5;
            case -2:
                return 6;
            case -8:
                return 9;
            default:
                return 0xFFFF;
        }
    }
}
