// Stand-in for the var3d.net.center framework, written from this project's calls alone.
package var3d.net.center;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

/** A screen of the game, laid out on one 720x1280 portrait design size. */
public abstract class VStage extends Stage {
    public VGame game;
    Color background = Color.BLACK;

    public VStage() {
        super(new FitViewport(720, 1280));
    }

    public void setBackground(Color color) {
        background = color;
    }

    public float getLeft() {
        return 0;
    }

    public float getRight() {
        return getWidth();
    }

    public float getTop() {
        return getHeight();
    }

    public float getFullWidth() {
        return getWidth();
    }

    public float getCutAndHeight() {
        return getHeight();
    }

    public float getRateX(float rate) {
        return getWidth() * rate;
    }

    public float getRateY(float rate) {
        return getHeight() * rate;
    }

    public VStage self() {
        return this;
    }

    @Override
    public boolean keyDown(int keyCode) {
        // libGDX Stage sends keys to the focused actor, but here Escape and Back go to the top
        // dialog's back(), or to this stage's back().
        if (keyCode != Input.Keys.ESCAPE && keyCode != Input.Keys.BACK) return super.keyDown(keyCode);
        VDialog dialog = game.getDialog();
        if (dialog != null) dialog.back();
        else back();
        return true;
    }

    public abstract void init();

    public abstract void show();

    public abstract void start();

    public abstract void reStart();

    public abstract void resume();

    public abstract void pause();

    public abstract void changing(float width, float height);

    public abstract void back();
}
