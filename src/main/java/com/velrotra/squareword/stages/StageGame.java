/*
 * Runs the normal drawing mode and lends its board and helpers to the other modes. init builds a
 * 500-pixel board whose touch listener follows a drag, then begin picks a word, and setWord
 * scatters hidden ImagePoint dots along the stroke of each candidate child. A drag reveals dots
 * and raises the credibility of their child, and touchUp calls judge, which passes the best child
 * to found or resets the try. found shows the new character, advances the saved level and calls
 * win. Subclasses change begin, findCandidates, found and next, while the static helpers build
 * titles, buttons, toasts and the home button for every game stage.
 */
package com.velrotra.squareword.stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.velrotra.squareword.R;
import com.velrotra.squareword.VideoAction;
import com.velrotra.squareword.actors.ImagePoint;
import com.velrotra.squareword.dialogs.DialogResetEnough;
import com.velrotra.squareword.dialogs.DialogTips;
import com.velrotra.squareword.jsons.ChildData;
import com.velrotra.squareword.jsons.WordData;
import com.velrotra.squareword.jsons.ZiData;

import var3d.net.center.VLabel;
import var3d.net.center.VStage;

/**
 * Normal mode 加一笔变新字: the saved level's word is drawn on the board, and a drag along the
 * stroke that one of its childs adds makes that new character.
 */
public class StageGame extends VStage implements VideoAction {
    /**
     * The 500 by 500 touch area: dots and the character label live in its coordinates, so a
     * child's stroke points are used as positions on it unchanged.
     */
    protected Group board;
    protected VLabel lab_zi;
    protected WordData word;
    /** The childs that a drag may find now; their dots lie on the board. */
    protected Array<ChildData> candidates = new Array<>();
    private VLabel lab_words, lab_tips, lab_msg;
    private Button btn_next;
    private final DialogTips dialogTips = new DialogTips();
    /**
     * last is the previous finger position, and drawn is the length of the current drag, summed
     * move by move and reset on each touchDown.
     */
    private final Vector2 last = new Vector2();
    private float drawn;

    @Override
    public void init() {
        setBackground(new Color(0xfbf7f4ff));
        addHome(this);
        board = game.getGroup(500, 500).setPosition(getWidth()/2, 680, Align.center).show();
        game.getImage(R.images.box).setSize(500, 500).touchOff().show(board);
        // touchOff on the box and the label lets hits land on the board itself, where the drag
        // listener is.
        lab_zi = game.getLabel("", "big").setFontScale(3.75f).setColor(Color.BLACK)
                .setSize(500, 500).setAlignment(Align.center).touchOff().show(board);
        board.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Every new touch starts a fresh try: the dots of the last drag are hidden again
                // and every credibility count goes back to zero.
                clearTry();
                last.set(x, y);
                drawn = 0;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // The path length grows by the distance of each move; for example, moves of 10 and
                // 20 pixels give drawn = 30.
                drawn += last.dst(x, y);
                last.set(x, y);
                for (ChildData child : candidates) {
                    for (ImagePoint point : child.imagePoints) {
                        // A dot counts when the finger comes within 30 pixels of its centre. Only
                        // hidden dots are checked, so each dot adds to its child's credibility at
                        // most once per drag.
                        if (!point.isVisible() && Vector2.dst(x, y, point.getX(Align.center), point.getY(Align.center)) < 30) {
                            point.setVisible(true);
                            child.int_credibility++;
                        }
                    }
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Judging waits until the finger lifts, so it weighs the whole drag at once.
                judge();
            }
        });
        lab_words = game.getLabel("").setColor(Color.BLACK).setPosition(getWidth()/2, 340, Align.center).setAlignment(Align.center).show();
        lab_tips = game.getLabel("").setFontScale(0.6f).setColor(Color.DARK_GRAY)
                .setPosition(getWidth()/2, 280, Align.center).setAlignment(Align.center).show();
        lab_msg = game.getLabel("").setColor(Color.valueOf("#cb582a")).setPosition(getWidth()/2, 980, Align.center).setAlignment(Align.center).show();
        button(this, "提示", getWidth()/2 - 160, 150).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The one DialogTips made with the stage is shown again on every press.
                game.showDialog(dialogTips);
            }
        });
        btn_next = button(this, "下一关", getWidth()/2 + 160, 150);
        btn_next.setVisible(false);
        btn_next.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // next() lets a subclass open a fresh stage of its own mode.
                game.setNewStage(next());
            }
        });
        // begin comes last because it uses the board and labels built above, and subclasses add
        // their own actors in it.
        begin();
    }

    /** Plays the saved level: its word is levList.get(level - 1). */
    protected void begin() {
        // With nothing saved, play starts at level 1.
        int level = game.save.getInteger("level", 1);
        title(this, "加一笔变新字 第" + level + "关");
        setWord(StageHead.levList.get(level - 1));
    }

    protected VStage next() {
        return new StageGame();
    }

    /** Shows the word and lays hidden dots along the stroke of each candidate. */
    protected void setWord(WordData word) {
        this.word = word;
        lab_zi.setText(word.zi_content);
        // The dots of the previous word's candidates come off the board before the list is
        // cleared. Otherwise they would stay on it when a word changes without a new stage, as in
        // solitaire.
        for (ChildData child : candidates) {
            for (ImagePoint point : child.imagePoints) point.remove();
        }
        candidates.clear();
        // findCandidates appends to the list, which is empty here.
        findCandidates();
        for (ChildData child : candidates) {
            child.imagePoints.clear();
            // This lays one dot every 15 pixels along the stroke; for example, a straight
            // 150-pixel stroke gets 11 dots.
            for (Vector2 p : along(child.points, 15)) {
                ImagePoint point = new ImagePoint(game.getTexture(R.images.point), p.x, p.y);
                board.addActor(point);
                child.imagePoints.add(point);
            }
            // The dot count is the most credibility the child can reach in one drag.
            child.int_credibilityMax = child.imagePoints.size;
            child.int_credibility = 0;
        }
    }

    /** The childs not answered yet, or all of them once every one is. */
    protected void findCandidates() {
        // contains with identity off compares by equals, so a string saved by an earlier level
        // still matches.
        for (ChildData child : word.childs) {
            if (!word.answeredWords.contains(child.child_content, false)) candidates.add(child);
        }
        // When every child has been found already, all of them are offered again, so the list is
        // empty only if the word has no childs.
        if (candidates.isEmpty()) candidates.addAll(word.childs);
    }

    private void clearTry() {
        for (ChildData child : candidates) {
            child.int_credibility = 0;
            for (ImagePoint point : child.imagePoints) point.setVisible(false);
        }
    }

    /** Takes the most credible candidate, when enough of its dots were passed by a drag of about its length. */
    private void judge() {
        // Ties keep the earliest candidate, since only a strictly higher credibility replaces it.
        ChildData best = candidates.first();
        for (ChildData child : candidates) {
            if (child.getCredibility() > best.getCredibility()) best = child;
        }
        float length = best.getLength(board);
        // similarity is the shorter length over the longer, in 0..1. For example, drawn 300
        // against a 200-pixel stroke gives 0.67 and passes, while drawn 80 gives 0.4 and fails.
        best.similarity = Math.min(drawn, length) / Math.max(drawn, length);
        // Both checks must hold: a credibility of at least 0.8, as ChildData computes it, and a
        // similarity of at least 0.5, which turns away a scribble that crosses the dots along a
        // path far longer or shorter than the stroke.
        if (best.getCredibility() >= 0.8f && best.similarity >= 0.5f) {
            found(best);
        } else {
            clearTry();
            toast(lab_msg, "再试一次");
        }
    }

    protected void found(ChildData child) {
        // The board stops taking touches, so no later drag can judge the solved word again.
        board.setTouchable(Touchable.disabled);
        // Recording the answer makes findCandidates skip this child when the same word comes up at
        // a later level.
        word.answeredWords.add(child.child_content);
        lab_zi.setText(child.child_content);
        ZiData zi = StageHead.ziMap.get(child.child_content);
        lab_words.setText(zi.words.toString("  "));
        lab_tips.setText(zi.tips.toString("，"));
        // The level is read back from the save rather than from a field, and the next level is
        // stored before win runs.
        int level = game.save.getInteger("level", 1) + 1;
        game.save.putInteger("level", level);
        game.save.flush();
        // finished turns true once the new level reaches levList.size. For example, with 30 words,
        // solving level 29 stores 30 and opens the reset dialog instead of showing 下一关.
        win(level >= StageHead.levList.size, "normal");
    }

    /** After a level: 下一关, or the reset dialog once the mode is finished. */
    protected void win(boolean finished, String mode) {
        if (finished) {
            // The mode string is left in the game's user data under "mode" before the dialog
            // opens.
            game.setUserData("mode", mode);
            game.showDialog(new DialogResetEnough());
        } else {
            btn_next.setVisible(true);
        }
    }

    /** The board's outline and the first candidate's stroke, at 0.6 of the board's size. */
    @Override
    public Image getAnswer() {
        // A 300-pixel square is 0.6 of the 500-pixel board, so every stroke point is scaled by
        // 0.6.
        Pixmap pixmap = new Pixmap(300, 300, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.BLACK);
        // Three nested one-pixel rectangles make a 3-pixel black border.
        for (int i = 0; i < 3; i++) pixmap.drawRectangle(i, i, 300 - 2 * i, 300 - 2 * i);
        pixmap.setColor(Color.RED);
        for (Vector2 p : along(candidates.first().points, 2)) {
            // Pixmap rows run downward while board y runs upward, so y is flipped: board point
            // (100, 400) lands at (60, 60). With points 2 pixels apart, the radius-6 circles join
            // into a solid line.
            pixmap.fillCircle((int) (p.x * 0.6f), (int) (300 - p.y * 0.6f), 6);
        }
        Image image = new Image(new Texture(pixmap));
        // The pixels go to the Texture when it is built, so the pixmap can be disposed right
        // after.
        pixmap.dispose();
        return image;
    }

    /** Points every step pixels along a polyline, both ends included. */
    private static Array<Vector2> along(Array<Vector2> points, float step) {
        Array<Vector2> out = new Array<>();
        // The first input point itself starts the output, while the rest are new vectors from cpy,
        // so lerp never changes the input.
        out.add(points.first());
        for (int i = 1; i < points.size; i++) {
            Vector2 a = points.get(i - 1), b = points.get(i);
            // Each segment is cut into n equal parts, with n its length over step, rounded down
            // but at least 1. A 100-pixel segment at step 15 gives 6 points 16.7 apart, and a
            // 10-pixel one gives only its end point.
            int n = Math.max(1, (int) (a.dst(b) / step));
            for (int k = 1; k <= n; k++) out.add(a.cpy().lerp(b, k / (float) n));
        }
        return out;
    }

    static void toast(VLabel label, String text) {
        label.setText(text);
        // Clearing earlier actions and restoring full alpha lets a new message restart the
        // 1-second hold and the half-second fade even while an older one is still fading.
        label.clearActions();
        label.getColor().a = 1;
        label.addAction(Actions.sequence(Actions.delay(1), Actions.fadeOut(0.5f)));
    }

    static void title(VStage stage, String text) {
        stage.game.getLabel(text).setFontScale(0.9f).setColor(Color.BLACK)
                .setPosition(stage.getWidth()/2, 1185, Align.center).setAlignment(Align.center).show();
    }

    static Button button(VStage stage, String text, float x, float y) {
        Button button = stage.game.getButton(R.images.btn_ad, 22).setSize(240, 75).addClicAction()
                .setPosition(x, y, Align.center).show();
        // A Button is a Table, so add puts the label into a centred cell.
        button.add(stage.game.getLabel(text).setFontScale(0.8f).getActor());
        return button;
    }

    /** The home button of the game stages, as the level shop builds its own. */
    static void addHome(VStage stage) {
        Button btnBack = stage.game.getButton(R.images.homebtn)
                .setRate(2).addClicAction().setPosition(30, 1135, Align.left).show();
        // The icon sits at the button's centre, in the button's own coordinates, with touches off
        // so that clicks reach the button.
        stage.game.getImage(R.images.homeicon).touchOff().setRate(0.2f).setPosition(btnBack.getWidth()/2,
                btnBack.getHeight()/2, Align.center).show(btnBack);
        btnBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                stage.game.setNewStage(new StageHead());
            }
        });
    }

    @Override
    public void show() {}
    @Override
    public void start() {}
    @Override
    public void reStart() {}
    @Override
    public void resume() {}
    @Override
    public void pause() {}
    @Override
    public void changing(float width, float height) {}

    @Override
    public void back() {
        // Going back from any game stage leads to the home menu.
        game.setNewStage(new StageHead());
    }
}
