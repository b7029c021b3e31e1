/*
 * Declares an empty package-private class with no members.
 */
package com.rennolin.dsatmobile.refresh;

class RefreshMarker {
}
