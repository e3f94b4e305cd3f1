/*
 * Stand-in for the LG U+ Oz store in-app purchase SDK's UseItemInfo (only used as a type).
 */
package com.feelingk.lguiab.vo;

public class UseItemInfo {
}
