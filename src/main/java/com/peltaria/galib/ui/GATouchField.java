/*
 * Declares a public interface with no members in the ui package.
 */
package com.peltaria.galib.ui;

public interface GATouchField {

}
