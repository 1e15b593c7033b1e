package com.velrotra.squareword.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/** A dot on a stroke, hidden until the finger passes over it. */
public class ImagePoint extends Image {
    public ImagePoint(Texture texture, float x, float y) {
        super(texture);
        setPosition(x, y, Align.center);
        setVisible(false);
        setTouchable(Touchable.disabled);
    }
}
