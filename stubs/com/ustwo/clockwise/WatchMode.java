/*
 * Stand-in for the Clockwise watch-face library's WatchMode (not served to this build).
 */
package com.ustwo.clockwise;

public enum WatchMode {
    INTERACTIVE, AMBIENT
}
