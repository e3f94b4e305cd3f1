/*
 * Declares an empty public class with no fields or methods.
 */
package com.peltaria.galib.security;

public class GASecurityMgr {

}
