/*
 * Converts between packed ARGB colors and CAM16 appearance values: lightness, chroma, hue and
 * UCS-style coordinates derived from them. fromArgb runs the forward pipeline under
 * ViewingConditions.DEFAULT: linear RGB, XYZ, cone response, adaptation, compression, then
 * opponent channels. fromJch fills the same fields directly from lightness, chroma and hue. toArgb
 * inverts the pipeline for whatever conditions it receives, so a round trip matches only with
 * DEFAULT.
 */
package unnamed;

import android.graphics.Color;

public final class CamColor {
    /**
     * In degrees, kept in [0, 360) by fromArgb but stored unwrapped by fromJch.
     */
    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * Holds 1.7·J/(1 + 0.007·J) for lightness J, so J = 50 gives 85 / 1.35 ≈ 62.96.
     */
    public final float brightness;
    /**
     * With opponentB, M*·cos(h) and M*·sin(h), where M* = ln(1 + 0.0228·M)/0.0228 and M is
     * colorfulness.
     */
    public final float opponentA;
    public final float opponentB;

    public CamColor(float hue, float chroma, float lightness, float brightness, float opponentA, float opponentB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.opponentA = opponentA;
        this.opponentB = opponentB;
    }

    public static CamColor fromArgb(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Channels are linearized from 0–255, then two matrix products map them to XYZ and on to
        // cone space.
        float red = ColorMatrices.linearized(Color.red(argb));
        float green = ColorMatrices.linearized(Color.green(argb));
        float blue = ColorMatrices.linearized(Color.blue(argb));
        float[][] toXyz = ColorMatrices.RGB_TO_XYZ;
        float[] xRow = toXyz[0];
        float x = xRow[2] * blue + (xRow[1] * green + xRow[0] * red);
        float[] yRow = toXyz[1];
        float y = yRow[2] * blue + (yRow[1] * green + yRow[0] * red);
        float[] zRow = toXyz[2];
        float z = blue * zRow[2] + (green * zRow[1] + red * zRow[0]);
        float[][] toCone = ColorMatrices.XYZ_TO_CONE;
        float[] rRow = toCone[0];
        float coneR = rRow[2] * z + (rRow[1] * y + rRow[0] * x);
        float[] gRow = toCone[1];
        float coneG = gRow[2] * z + (gRow[1] * y + gRow[0] * x);
        float[] bRow = toCone[2];
        float coneB = z * bRow[2] + (y * bRow[1] + x * bRow[0]);
        float[] rgbFactors = viewingConditions.rgbFactors;
        float adaptedR = rgbFactors[0] * coneR;
        float adaptedG = rgbFactors[1] * coneG;
        float adaptedB = rgbFactors[2] * coneB;
        // Only the magnitude goes through pow, and the sign is restored afterwards, because a
        // negative base with exponent 0.42 would yield NaN.
        float powR = (float) Math.pow(Math.abs(adaptedR) * viewingConditions.luminanceAdaptation / 100.0, 0.42);
        float powG = (float) Math.pow(Math.abs(adaptedG) * viewingConditions.luminanceAdaptation / 100.0, 0.42);
        float powB = (float) Math.pow(Math.abs(adaptedB) * viewingConditions.luminanceAdaptation / 100.0, 0.42);
        float compressedR = Math.signum(adaptedR) * 400.0f * powR / (powR + 27.13f);
        float compressedG = Math.signum(adaptedG) * 400.0f * powG / (powG + 27.13f);
        float compressedB = Math.signum(adaptedB) * 400.0f * powB / (powB + 27.13f);
        // Opponent channels are a = (11R − 12G + B)/11 and b = (R + G − 2B)/9 on the compressed
        // responses.
        float redGreen = (float) (compressedG * -12.0 + compressedR * 11.0 + compressedB) / 11.0f;
        float yellowBlue = (float) (compressedR + compressedG - compressedB * 2.0) / 9.0f;
        float greenTerm = compressedG * 20.0f;
        float achromaticSum = (21.0f * compressedB + (compressedR * 20.0f + greenTerm)) / 20.0f;
        float achromatic = (compressedR * 40.0f + greenTerm + compressedB) / 20.0f;
        float degrees = (float) Math.atan2(yellowBlue, redGreen) * 180.0f / 3.1415927f;
        // atan2 gives −180 to 180 degrees, so −30 becomes 330 here.
        if (degrees < 0.0f) {
            degrees += 360.0f;
        } else if (degrees >= 360.0f) {
            degrees -= 360.0f;
        }
        float radians = 3.1415927f * degrees / 180.0f;
        // lightness =
        // 100·(achromatic·brightnessInduction/whiteAchromatic)^(surround·lightnessExponent), so an
        // achromatic response equal to whiteAchromatic/brightnessInduction gives 100.
        float lightness = (float) Math.pow(achromatic * viewingConditions.brightnessInduction / viewingConditions.whiteAchromatic,
                viewingConditions.surround * viewingConditions.lightnessExponent) * 100.0f;
        Math.sqrt(lightness / 100.0f);
        // This combines hue eccentricity 0.25·(cos(h + 2) + 3.8), the factor 50000/13, the
        // chromatic factors and the opponent magnitude, all divided by achromaticSum + 0.305.
        float eccentricity = (float) (Math.cos((degrees < 20.14 ? 360.0f + degrees : degrees) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f * viewingConditions.chromaticSurround * viewingConditions.chromaticInduction
                * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (achromaticSum + 0.305f);
        // Chroma is alpha scaled by √(lightness/100), and colorfulness is chroma times
        // luminanceAdaptationRoot.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73) * (float) Math.pow(eccentricity, 0.9);
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        float colorfulness = viewingConditions.luminanceAdaptationRoot * chroma;
        Math.sqrt(alpha * viewingConditions.surround / (viewingConditions.whiteAchromatic + 4.0f));
        // 43.85965 is 1/0.0228, so colorfulness 100 gives ln(3.28)/0.0228 ≈ 52.1.
        float scaledColorfulness = (float) Math.log(colorfulness * 0.0228f + 1.0f) * 43.85965f;
        float cos = scaledColorfulness * (float) Math.cos(radians);
        float sin = scaledColorfulness * (float) Math.sin(radians);
        return new CamColor(degrees, chroma, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), cos, sin);
    }

    /**
     * Skips RGB entirely and derives colorfulness and the scaled coordinates from the inputs under
     * DEFAULT, so a hue of 370 is stored as 370.
     */
    public static CamColor fromJch(float lightness, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float surround = viewingConditions.surround;
        double lightnessRatio = lightness / 100.0;
        Math.sqrt(lightnessRatio);
        float colorfulness = viewingConditions.luminanceAdaptationRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * viewingConditions.surround / (viewingConditions.whiteAchromatic + 4.0f));
        float scaledColorfulness = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965f;
        double radians = 3.1415927f * hue / 180.0f;
        float cos = scaledColorfulness * (float) Math.cos(radians);
        float sin = scaledColorfulness * (float) Math.sin(radians);
        return new CamColor(hue, chroma, lightness, 1.7f * lightness / (0.007f * lightness + 1.0f), cos, sin);
    }

    public final int toArgb(ViewingConditions viewingConditions) {
        float currentChroma = this.chroma;
        double currentLightness;
        float alpha;
        // Zero chroma or zero lightness gives alpha 0, so √(lightness/100) is never used as a zero
        // divisor.
        if (currentChroma != 0.0 && (currentLightness = this.lightness) != 0.0) {
            alpha = currentChroma / (float) Math.sqrt(currentLightness / 100.0);
        } else {
            alpha = 0.0f;
        }
        // This inverts alpha = t^0.9·(1.64 − 0.29^backgroundRatio)^0.73, and 1.1111 is 1/0.9.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73), 1.1111111111111112);
        double radians = hue * 3.1415927f / 180.0f;
        float eccentricity = (float) (Math.cos(2.0 + radians) + 3.8) * 0.25f;
        // This inverts the forward lightness power, so lightness 100 gives exactly
        // whiteAchromatic.
        float achromatic = viewingConditions.whiteAchromatic
                * (float) Math.pow(this.lightness / 100.0, 1.0 / viewingConditions.surround / viewingConditions.lightnessExponent);
        float p1 = eccentricity * 3846.1538f * viewingConditions.chromaticSurround * viewingConditions.chromaticInduction;
        float p2 = achromatic / viewingConditions.brightnessInduction;
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        // gamma is the opponent magnitude that satisfies the forward eccentricity formula for this
        // hue, and cos and sin split it into the two channels.
        float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * sin + (11.0f * t * cos + p1 * 23.0f));
        float redGreen = cos * gamma;
        float yellowBlue = gamma * sin;
        float scaledP2 = p2 * 460.0f;
        // Recovers the compressed responses from 460·p2 and the opponent pair over 1403, with
        // green and blue computed by StringHelpers.solveLinear using their own coefficients.
        float adaptedR = (288.0f * yellowBlue + (451.0f * redGreen + scaledP2)) / 1403.0f;
        float adaptedG = StringHelpers.solveLinear(yellowBlue, 261.0f, scaledP2 - 891.0f * redGreen, 1403.0f);
        float adaptedB = StringHelpers.solveLinear(yellowBlue, 6300.0f, scaledP2 - redGreen * 220.0f, 1403.0f);
        // Undoes the 400·x/(x + 27.13) compression; max keeps the base non-negative, and 2.3809…
        // is 1/0.42.
        float baseR = (float) Math.max(0.0, Math.abs(adaptedR) * 27.13 / (400.0 - Math.abs(adaptedR)));
        float signumR = Math.signum(adaptedR);
        float coneR = 100.0f / viewingConditions.luminanceAdaptation * signumR * (float) Math.pow(baseR, 2.380952380952381);
        float baseG = (float) Math.max(0.0, Math.abs(adaptedG) * 27.13 / (400.0 - Math.abs(adaptedG)));
        float signumG = Math.signum(adaptedG);
        float coneG = 100.0f / viewingConditions.luminanceAdaptation * signumG * (float) Math.pow(baseG, 2.380952380952381);
        float baseB = (float) Math.max(0.0, Math.abs(adaptedB) * 27.13 / (400.0 - Math.abs(adaptedB)));
        float signumB = Math.signum(adaptedB);
        float coneB = 100.0f / viewingConditions.luminanceAdaptation * signumB * (float) Math.pow(baseB, 2.380952380952381);
        float[] rgbFactors = viewingConditions.rgbFactors;
        // Dividing by rgbFactors undoes adaptation before CONE_TO_XYZ returns to XYZ.
        float unadaptedR = coneR / rgbFactors[0];
        float unadaptedG = coneG / rgbFactors[1];
        float unadaptedB = coneB / rgbFactors[2];
        float[][] toXyz = ColorMatrices.CONE_TO_XYZ;
        float[] xRow = toXyz[0];
        float x = xRow[2] * unadaptedB + (xRow[1] * unadaptedG + xRow[0] * unadaptedR);
        float[] yRow = toXyz[1];
        float y = yRow[2] * unadaptedB + (yRow[1] * unadaptedG + yRow[0] * unadaptedR);
        float[] zRow = toXyz[2];
        return ColorConverter.xyzToArgb(x, y, unadaptedB * zRow[2] + (unadaptedG * zRow[1] + unadaptedR * zRow[0]));
    }
}
