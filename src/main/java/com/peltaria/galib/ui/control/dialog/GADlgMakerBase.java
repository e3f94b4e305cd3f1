package com.peltaria.galib.ui.control.dialog;

/**
 * Base of the dialog maker helpers. Declares no members.
 */
public abstract class GADlgMakerBase {
}
