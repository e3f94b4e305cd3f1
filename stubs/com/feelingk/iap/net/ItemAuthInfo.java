/*
 * Stand-in for the T store in-app purchase SDK's ItemAuthInfo (only used as a type).
 */
package com.feelingk.iap.net;

public class ItemAuthInfo {
}
