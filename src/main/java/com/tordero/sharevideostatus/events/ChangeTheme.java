/*
 * Carries no data; its type alone signals that the theme changed.
 */
package com.tordero.sharevideostatus.events;

public class ChangeTheme {
    public ChangeTheme() {

    }
}
