/*
 * Base class for the stage tests. start boots a fresh Game on the headless libGDX backend with
 * mocked GL and graphics, after seeding its preferences. The helpers then drive the real scene2d
 * actors by turning their positions into screen coordinates and feeding touch events to the stage.
 * click and drag render one frame first, and find searches the whole actor tree for a label's
 * text. The game, its listener mock and the static level data are shared, so each test must call
 * start before using them.
 */
package com.velrotra.squareword.stages;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.velrotra.squareword.Game;
import com.velrotra.squareword.jsons.WordData;

import java.nio.IntBuffer;

import org.mockito.stubbing.Answer;

import var3d.net.center.VListener;

/** Starts the game headless, as the launcher would, and touches its real actors. */
public abstract class GameTest {
    static Game game;
    static VListener listener;

    /** Saved values, then the game's start; the home menu shows. */
    static void start(Object... keysAndValues) {
        // The headless application is made only once per JVM; later tests reuse Gdx.app and its
        // preferences.
        if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {});
        // GL is a mock: creating a shader or a program returns handle 1.
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Status queries report success by writing 1 at index 0 of the IntBuffer, so shader
        // compiling and linking appear to succeed.
        Answer<Void> status = call -> {
            int name = call.getArgument(1);
            if (name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS) ((IntBuffer) call.getArgument(2)).put(0, 1);
            return null;
        };
        doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.gl30 = null;
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(720);
        when(Gdx.graphics.getHeight()).thenReturn(1280);
        // The preferences opened under the Game class name are cleared, then keysAndValues are
        // stored as pairs; for example, start("level", 3) saves level = 3.
        Preferences save = Gdx.app.getPreferences(Game.class.getName());
        save.clear();
        for (int i = 0; i < keysAndValues.length; i += 2) save.putInteger((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
        // levList is static and outlives each test, so answers recorded by earlier games are
        // cleared here.
        for (WordData word : StageHead.levList) word.answeredWords.clear();
        listener = mock(VListener.class);
        // isAdOpen answers true unless a test changes it, as the iOS test does.
        when(listener.isAdOpen()).thenReturn(true);
        game = new Game(listener);
        game.create();
    }

    static int saved(String key) {
        return game.save.getInteger(key);
    }

    /** The home menu's i-th actor: 0-2 user, privacy, feedback; 4 normal, 5 solitaire, 7 spot game. */
    static Actor home(int i) {
        return game.getStage().getActors().get(i);
    }

    static void click(Actor actor) {
        // Rendering one frame first applies pending actions and layout before the actor's centre
        // is measured.
        game.render();
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Stage stage = actor.getStage();
        stage.stageToScreenCoordinates(p);
        // A press and a release at the centre's screen point, with pointer 0 and button 0, make
        // one click.
        stage.touchDown((int) p.x, (int) p.y, 0, 0);
        stage.touchUp((int) p.x, (int) p.y, 0, 0);
    }

    static void click(String text) {
        click(find(text));
    }

    /** A finger along a polyline in the board's coordinates. */
    static void drag(Array<Vector2> points) {
        StageGame stage = (StageGame) game.getStage();
        game.render();
        // Each segment is split into 20 steps; for example, line(20, 20, 60, 20) gives 21 points 2
        // pixels apart.
        Array<Vector2> path = Array.with(points.first());
        for (int i = 1; i < points.size; i++) {
            for (int k = 1; k <= 20; k++) path.add(points.get(i - 1).cpy().lerp(points.get(i), k / 20f));
        }
        Vector2 p = null;
        for (int i = 0; i < path.size; i++) {
            // Board-local points go to stage and then to screen coordinates; the first point
            // presses and the rest drag.
            p = stage.stageToScreenCoordinates(stage.board.localToStageCoordinates(path.get(i).cpy()));
            if (i == 0) stage.touchDown((int) p.x, (int) p.y, 0, 0);
            else stage.touchDragged((int) p.x, (int) p.y, 0);
        }
        // The release comes at the last point, which the loop leaves in p.
        stage.touchUp((int) p.x, (int) p.y, 0, 0);
    }

    static Array<Vector2> line(float x0, float y0, float x1, float y1) {
        return Array.with(new Vector2(x0, y0), new Vector2(x1, y1));
    }

    /** The label with this text on the stage or its dialogs, or null. */
    static Label find(String text) {
        // A stack walk from the root covers the stage and the dialogs on it, and returns the first
        // match it meets.
        Array<Actor> open = Array.with(game.getStage().getRoot());
        while (open.notEmpty()) {
            Actor actor = open.pop();
            if (actor instanceof Label && ((Label) actor).textEquals(text)) return (Label) actor;
            if (actor instanceof Group) open.addAll(((Group) actor).getChildren());
        }
        return null;
    }
}
