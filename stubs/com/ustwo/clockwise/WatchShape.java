/*
 * Stand-in for the Clockwise watch-face library's WatchShape (not served to this build).
 */
package com.ustwo.clockwise;

public enum WatchShape {
    CIRCLE, SQUARE
}
