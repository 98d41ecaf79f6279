/*
 * Holds immutable style settings for sharing an event: a background image reference, a blur radius
 * and a font color. Each with-method returns a new instance that changes one value after
 * normalizing it. Callers start from createDefault, chain the calls and must keep the object each
 * call returns.
 */
package com.bravotra.countdowndays.ui.share;

public final class EventShareStyleState {

    public static final String FONT_COLOR_BLACK = "black";

    public static final String FONT_COLOR_WHITE = "white";

    /**
     * This is the upper bound for withBlurRadius; the lower bound is 0.
     */
    public static final int MAX_BLUR_RADIUS = 25;

    private final String backgroundImageUri;

    private final int blurRadius;

    private final String fontColor;

    private EventShareStyleState(String backgroundImageUri, int blurRadius, String fontColor) {

        this.backgroundImageUri = backgroundImageUri;

        this.blurRadius = blurRadius;

        this.fontColor = fontColor;

    }

    /**
     * The default state has no image, no blur and black text.
     */
    public static EventShareStyleState createDefault() {

        return new EventShareStyleState("", 0, FONT_COLOR_BLACK);

    }

    public EventShareStyleState withBackgroundImage(String backgroundImageUri) {

        // Null becomes an empty string and surrounding whitespace is trimmed, so a blank URI reads
        // as no image in hasBackgroundImage.
        String safeBackgroundImageUri = backgroundImageUri == null ? "" : backgroundImageUri.trim();

        return new EventShareStyleState(safeBackgroundImageUri, blurRadius, fontColor);

    }

    public EventShareStyleState withBlurRadius(int blurRadius) {

        // The radius is clamped into 0..MAX_BLUR_RADIUS: 30 becomes 25, -3 becomes 0 and 12 stays
        // 12.
        int safeBlurRadius = Math.max(0, Math.min(MAX_BLUR_RADIUS, blurRadius));

        return new EventShareStyleState(backgroundImageUri, safeBlurRadius, fontColor);

    }

    public EventShareStyleState withFontColor(String fontColor) {

        // Any value other than the two constants, including null, leaves the style unchanged and
        // returns this same instance.
        if (!FONT_COLOR_BLACK.equals(fontColor) && !FONT_COLOR_WHITE.equals(fontColor)) {

            return this;

        }

        return new EventShareStyleState(backgroundImageUri, blurRadius, fontColor);

    }

    public boolean hasBackgroundImage() {

        return !backgroundImageUri.isEmpty();

    }

    public String getBackgroundImageUri() {

        return backgroundImageUri;

    }

    public int getBlurRadius() {

        return blurRadius;

    }

    public String getFontColor() {

        return fontColor;

    }

}
