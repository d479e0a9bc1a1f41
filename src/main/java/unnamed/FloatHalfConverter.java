/*
 * Converts float bits to 16-bit half-precision bits and back by hand. It splits each value into
 * sign, exponent and mantissa and rebuilds them in the other layout. floatToHalf rounds by adding
 * one when the first dropped mantissa bit is set. It sends NaN, infinity and too-large values to
 * exponent 31 and shifts small values into subnormals, and halfToFloat undoes each case.
 */
package unnamed;

public final class FloatHalfConverter implements Comparable<FloatHalfConverter> {
    public static final Lock2 lock = new Lock2();
    // 0.5f, used to rebuild subnormal halves
    public static final float HALF_VALUE;

    static {
        floatToHalf(1.0F);
        floatToHalf(-1.0F);
        HALF_VALUE = Float.intBitsToFloat(1056964608);
    }

    public static short floatToHalf(float f) {
        lock.getClass();
        int bits = Float.floatToRawIntBits(f);
        int sign = bits >>> 31;
        // Float layout: 1 sign bit, 8 exponent bits biased by 127, and 23 mantissa bits.
        int exponent = bits >>> 23 & 0xff;
        int mantissa = bits & 0x7fffff;
        int outExponent = 0;
        int outMantissa;
        int high;
        if (exponent == 255) {
            // NaN or infinity
            outMantissa = mantissa != 0 ? 512 : 0;
            outExponent = 31;
            high = sign << 15 | outExponent << 10;
        } else {
            exponent -= 127;
            // Rebias for half precision, whose bias is 15. Example: 1.0f has exponent 127, which
            // becomes 0 and then halfExponent 15.
            int halfExponent = exponent + 15;
            if (halfExponent >= 31) {
                // Overflow to infinity
                outMantissa = 0;
                outExponent = 31;
                high = sign << 15 | outExponent << 10;
            } else if (halfExponent <= 0) {
                // Subnormal or zero
                if (halfExponent >= -10) {
                    // Restores the implicit leading 1 and shifts right by 1 - halfExponent, so the
                    // later >> 13 lands in the 10-bit subnormal field. Example: halfExponent 0
                    // shifts by 1 and -10 shifts by 11.
                    int shifted = (mantissa | 0x800000) >> 1 - halfExponent;
                    // Bit 12 is the highest bit that >> 13 drops. When it is set, adding 8192 (1
                    // << 13) rounds up by one mantissa step.
                    outMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                } else {
                    // Below -10 even the leading bit falls past the 10-bit field, so the result is
                    // a signed zero.
                    outMantissa = 0;
                }
                high = sign << 15 | outExponent << 10;
            } else {
                // Keeps the top 10 of the 23 mantissa bits.
                outMantissa = mantissa >> 13;
                if ((mantissa & 0x1000) != 0) {
                    // Rounding may carry into the exponent
                    outMantissa = (halfExponent << 10 | outMantissa) + 1;
                    high = sign << 15;
                } else {
                    outExponent = halfExponent;
                    high = sign << 15 | outExponent << 10;
                }
            }
        }
        return (short) (outMantissa | high);
    }

    public static final float halfToFloat(short s) {
        // Masking to 16 bits stops the short's sign extension from leaking into the fields.
        int bits = s & 0xffff;
        int sign = 0x8000 & bits;
        int exponent = bits >>> 10 & 0x1f;
        int mantissa = bits & 0x3ff;
        int outExponent = 0;
        int outMantissa;
        if (exponent == 0) {
            // Writing the mantissa into the low bits of 0.5f's pattern gives 0.5 + mantissa *
            // 2^-24. Subtracting 0.5 then leaves exactly mantissa * 2^-24, the subnormal half's
            // value.
            if (mantissa != 0) {
                // Subnormal half
                float f = Float.intBitsToFloat(mantissa + 1056964608) - HALF_VALUE;
                return sign != 0 ? -f : f;
            }
            outMantissa = 0;
        } else {
            outMantissa = mantissa << 13;
            if (exponent == 31) {
                // A nonzero NaN payload also gets the float quiet bit 0x400000, while a zero
                // mantissa stays infinity.
                outMantissa = outMantissa != 0 ? outMantissa | 0x400000 : outMantissa;
                outExponent = 255;
            } else {
                exponent -= 15;
                outExponent = exponent + 127;
            }
        }
        // sign is still at bit 15, so shifting it by 16 moves it to bit 31.
        return Float.intBitsToFloat(outMantissa | (sign << 16 | outExponent << 23));
    }

    // Instances carry no value of their own.
    @Override
    public int compareTo(FloatHalfConverter other) {
        return 0;
    }

    public static final class Lock2 {
    }
}
