/*
 * Names two transmit paths, BATTERY and Path, as plain enum constants.
 */
package com.welvovio.watchface.watchfacelibrary.constant;

public enum TransmitPathEnum {
    BATTERY,
    Path
}
