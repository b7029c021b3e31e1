/*
 * Package-private class with no fields or methods.
 */
package com.rennolin.dsatmobile.play;

class PlayMarker {
}
