// Stand-in for PageIndicatorView's AnimationType (the library is not served here), with the
// types its callers use: NONE jumps the selection from dot to dot, WORM slides it along with the
// page scroll.
package com.rd.animation.type;

public enum AnimationType {
    NONE,
    WORM
}
