/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.norbevia.cps.wsrp.consumer.helpers;

class ApplicationSessionManager$1 {
}
