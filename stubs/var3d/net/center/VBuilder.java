// Stand-in for the var3d.net.center framework, written from this project's calls alone.
package var3d.net.center;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** Sets up the actor that a VGame getter made, then show() adds it. */
public class VBuilder {
    private final VGame game;
    private final Actor actor;

    VBuilder(VGame game, Actor actor) {
        this.game = game;
        this.actor = actor;
    }

    public VBuilder setPosition(float x, float y) {
        actor.setPosition(x, y);
        return this;
    }

    public VBuilder setPosition(float x, float y, int align) {
        actor.setPosition(x, y, align);
        return this;
    }

    public VBuilder setSize(float width, float height) {
        actor.setSize(width, height);
        return this;
    }

    public VBuilder setSize(Actor other) {
        return setSize(other.getWidth(), other.getHeight());
    }

    public VBuilder setColor(Color color) {
        actor.setColor(color);
        return this;
    }

    public VBuilder setVisible(boolean visible) {
        actor.setVisible(visible);
        return this;
    }

    public VBuilder setRate(float rate) {
        return setSize(actor.getWidth() * rate, actor.getHeight() * rate);
    }

    public VBuilder touchOff() {
        actor.setTouchable(Touchable.disabled);
        return this;
    }

    public VBuilder addClicAction() {
        actor.addListener(new InputListener() {
            final Color up = new Color();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                up.set(actor.getColor());
                actor.getColor().mul(0.8f, 0.8f, 0.8f, 1);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                actor.setColor(up);
            }
        });
        return this;
    }

    public VBuilder setFontScale(float scale) {
        VLabel label = (VLabel) actor;
        label.setFontScale(scale);
        // A plain libGDX Label keeps its size when setFontScale is called, but this builder also
        // resizes the label to its new preferred size.
        return setSize(label.getPrefWidth(), label.getPrefHeight());
    }

    public VBuilder setAlignment(int align) {
        ((VLabel) actor).setAlignment(align);
        return this;
    }

    public VBuilder setShadow(Color color) {
        ((VLabel) actor).shadow = color;
        return this;
    }

    public Actor getActor() {
        return actor;
    }

    /** Adds the actor to the dialog whose init() is running, else to the current stage. */
    public <T extends Actor> T show() {
        return show(game.getParent());
    }

    @SuppressWarnings("unchecked")
    public <T extends Actor> T show(Group parent) {
        parent.addActor(actor);
        return (T) actor;
    }
}
