// Replacement of the ItemTouchHelperExtension library, written for this app from its callers.
package com.loopeer.itemtouchhelperextension;

/**
 * A row holder that can be swiped open: a swipe moves it at most its action width, uncovering
 * the action views, and it stays open there.
 */
public interface Extension {
    float getActionWidth();
}
