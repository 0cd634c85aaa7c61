package app.di;

/**
 * The header button style HeaderView reads through the entry point: accent buttons or
 * primary-dark ones. Like BilletApp's variant flags it is a plain switch, off by default.
 */
public final class Appearance {
    public static boolean accentButtons = false;

    public boolean useAccentButtons() {
        return accentButtons;
    }
}
