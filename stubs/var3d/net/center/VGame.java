// Stand-in for the var3d.net.center framework, written from this project's calls alone.
package var3d.net.center;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.HashMap;

/** The application: one stage at a time, dialogs above it, saved data, fonts and textures. */
public abstract class VGame extends ApplicationAdapter {
    public static final String FONT = "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc";
    public VListener var3dListener;
    public Preferences save;
    private VStage stage;
    private VDialog initing;
    private final Array<VDialog> dialogs = new Array<>();
    private final HashMap<String, Object> userData = new HashMap<>();
    private final HashMap<String, Texture> textures = new HashMap<>();
    private LabelStyle normal, big;
    private Texture white;

    public VGame(VListener listener) {
        var3dListener = listener;
    }

    public abstract void start();

    @Override
    public void create() {
        save = Gdx.app.getPreferences(getClass().getName());
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.absolute(FONT));
        normal = new LabelStyle(font(generator, 40), Color.WHITE);
        big = new LabelStyle(font(generator, 120), Color.WHITE);
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        white = new Texture(pixmap);
        pixmap.dispose();
        start();
    }

    private BitmapFont font(FreeTypeFontGenerator generator, int size) {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        parameter.incremental = true;
        parameter.minFilter = parameter.magFilter = Texture.TextureFilter.Linear;
        return generator.generateFont(parameter);
    }

    @Override
    public void render() {
        ScreenUtils.clear(stage.background);
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
        stage.changing(width, height);
    }

    @Override
    public void pause() {
        stage.pause();
    }

    @Override
    public void resume() {
        stage.resume();
    }

    public void setNewStage(VStage next) {
        if (stage != null) stage.dispose();
        dialogs.clear();
        stage = next;
        next.game = this;
        next.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        Gdx.input.setInputProcessor(next);
        next.init();
        next.start();
    }

    public VStage getStage() {
        return stage;
    }

    /** Opens the dialog centred above a shade that keeps touches from the stage. */
    public void showDialog(VDialog dialog) {
        dialog.game = this;
        if (!dialog.inited) {
            initing = dialog;
            dialog.init();
            initing = null;
            dialog.inited = true;
        }
        Group layer = new Group();
        Image shade = new Image(white);
        shade.setColor(0, 0, 0, 0.5f);
        shade.setSize(stage.getWidth(), stage.getHeight());
        layer.addActor(shade);
        layer.addActor(dialog);
        dialog.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
        stage.addActor(layer);
        dialogs.add(dialog);
        dialog.show();
    }

    public void removeDialog() {
        if (dialogs.notEmpty()) dialogs.pop().getParent().remove();
    }

    public VDialog getDialog() {
        return dialogs.isEmpty() ? null : dialogs.peek();
    }

    Group getParent() {
        return initing != null ? initing : stage.getRoot();
    }

    public void setUserData(String key, Object value) {
        userData.put(key, value);
    }

    public Object getUserData(String key) {
        return userData.get(key);
    }

    public Texture getTexture(String path) {
        // libGDX's Texture constructor loads a new copy on each call, but this method keeps one
        // Texture for each path and returns that same Texture each time.
        return textures.computeIfAbsent(path, name -> new Texture(Gdx.files.internal(name)));
    }

    public VBuilder getLabel(String text) {
        return getLabel(text, null);
    }

    public VBuilder getLabel(String text, String font) {
        return new VBuilder(this, new VLabel(text, "big".equals(font) ? big : normal));
    }

    public VBuilder getImage(String path) {
        return new VBuilder(this, new Image(getTexture(path)));
    }

    public VBuilder getButton(String path) {
        return new VBuilder(this, new VButton(new TextureRegionDrawable(getTexture(path))));
    }

    public VBuilder getButton(String path, int pad) {
        Texture texture = getTexture(path);
        return button(new NinePatchDrawable(new NinePatch(texture, pad, pad, pad, pad)), texture.getWidth(), texture.getHeight());
    }

    public VBuilder getButton(float width, float height, float pad) {
        VBuilder builder = button(new TextureRegionDrawable(white), width, height);
        ((VButton) builder.getActor()).pad(pad);
        return builder;
    }

    private VBuilder button(Drawable up, float width, float height) {
        return new VBuilder(this, new VButton(up)).setSize(width, height);
    }

    public VBuilder getGroup(float width, float height) {
        return new VBuilder(this, new Group()).setSize(width, height);
    }

    public VBuilder getScrollPane(Actor actor, Color color) {
        Drawable background = new TextureRegionDrawable(white).tint(color);
        return new VBuilder(this, new ScrollPane(actor, new ScrollPaneStyle(background, null, null, null, null)));
    }
}
