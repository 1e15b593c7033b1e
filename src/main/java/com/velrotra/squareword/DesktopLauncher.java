/*
 * Starts the desktop build: a 450 by 800 window titled 加一笔, with audio off, runs Game, which gets
 * a DesktopListener as its VListener.
 */
package com.velrotra.squareword;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("加一笔");
        config.setWindowedMode(450, 800);
        config.disableAudio(true);
        new Lwjgl3Application(new Game(new DesktopListener()), config);
    }
}
