/*
 * Three sizes, each pairing a bar height with a smaller logo height; MEDIUM, for example, gives 80
 * and 50.
 */
package app.flow;

public enum LogoSize {
    SMALL(64, 34),
    MEDIUM(80, 50),
    LARGE(95, 65);

    private final int barHeight;
    private final int logoHeight;

    private LogoSize(int barHeight, int logoHeight) {
        this.barHeight = barHeight;
        this.logoHeight = logoHeight;
    }

    public final int getBarHeight() {
        return this.barHeight;
    }

    public final int getLogoHeight() {
        return this.logoHeight;
    }
}
