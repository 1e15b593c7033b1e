// Stand-in for the var3d.net.center framework, written from this project's calls alone.
package var3d.net.center;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** A dialog: VGame.showDialog runs init() once, then show() each time it opens. */
public abstract class VDialog extends Group {
    public VGame game;
    boolean inited;

    public void setBackground(String path) {
        Actor bg = game.getImage(path).getActor();
        setSize(bg.getWidth(), bg.getHeight());
        addActorAt(0, bg);
    }

    public void setBackground(String path, float width, float height, int pad) {
        Texture texture = game.getTexture(path);
        Image bg = new Image(new NinePatch(texture, pad, pad, pad, pad));
        bg.setSize(width, height);
        setSize(width, height);
        addActorAt(0, bg);
    }

    public abstract void init();

    public abstract void show();

    public abstract void start();

    public abstract void reStart();

    public abstract void resume();

    public abstract void pause();

    public abstract void back();
}
