/*
 * Names three screen shapes, which match the square, round and chin layout getters a resource set
 * can supply.
 */
package com.welvovio.watchface.watchfacelibrary.wear.constant;

public enum WatchShape {
	SQUARE, CIRCLE, CHIN;
}
