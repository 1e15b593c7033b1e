/*
 * Game is the VGame that the launcher runs. Its start opens StageHead, the home menu, and a static
 * field holds the suanfa file's text for other stages to read.
 */
package com.velrotra.squareword;

import com.velrotra.squareword.stages.StageHead;

import var3d.net.center.VGame;
import var3d.net.center.VListener;

public class Game extends VGame {
    /** The suanfa file's text, kept by StageHead.loadData. */
    public static String suanfaJson;

    public Game(VListener listener) {
        super(listener);
    }

    @Override
    public void start() {
        setNewStage(new StageHead());
    }
}
