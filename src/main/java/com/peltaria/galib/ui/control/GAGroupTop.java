/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.peltaria.galib.ui.control;

public class GAGroupTop {
}
