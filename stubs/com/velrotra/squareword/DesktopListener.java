// Stand-in for the platform's ad, privacy-page and store services on the desktop: it logs, opens nothing.
package com.velrotra.squareword;

import com.badlogic.gdx.Gdx;

import var3d.net.center.VListener;

public class DesktopListener implements VListener {
    private static final String[] PAGES = {"feedback", "user agreement", "privacy policy"};

    @Override
    public void initAd() {
        Gdx.app.log("platform", "initAd");
    }

    @Override
    public void hideBanner() {
        Gdx.app.log("platform", "hideBanner");
    }

    @Override
    public void showPrivacy(int type) {
        Gdx.app.log("platform", "showPrivacy: would open the " + PAGES[type + 1] + " page");
    }

    @Override
    public boolean isAdOpen() {
        return true;
    }

    @Override
    public boolean isCommentOpen() {
        return false;
    }

    @Override
    public void gamePause(int type, String name) {
        Gdx.app.log("platform", "gamePause " + type + " " + name);
    }

    @Override
    public void esc() {
        Gdx.app.exit();
    }
}
