package com.velrotra.squareword;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** A game stage that can show where its answer stroke goes. */
public interface VideoAction {
    Image getAnswer();
}
