/*
 * Runs a one-tap puzzle. init picks a random word from levList, fills a square grid of buttons
 * with it, and puts one random child character into a single random cell. Tapping that cell calls
 * found, which locks the grid, raises the saved difficulty by one up to 3 and shows 下一关. Any other
 * cell only shows a toast. 下一关 builds the next stage at the saved difficulty.
 */
package com.velrotra.squareword.stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velrotra.squareword.R;
import com.velrotra.squareword.Settings;
import com.velrotra.squareword.jsons.WordData;

import var3d.net.center.VLabel;
import var3d.net.center.VStage;

/**
 * Spot game: every cell of the grid shows one word but one, which shows a character that one
 * added stroke makes of it. The grid has 3 + difficulty cells a side.
 */
public class StageSpotGame extends VStage {
    private final int difficulty;
    Group grid;
    private VLabel lab_msg;
    private Button btn_next;

    public StageSpotGame(int difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public void init() {
        setBackground(new Color(0xfbf7f4ff));
        StageGame.addHome(this);
        StageGame.title(this, "找不同 难度" + difficulty);
        WordData word = StageHead.levList.random();
        int size = 3 + difficulty;
        // MathUtils.random(int) includes its bound, so odd may be any index from 0 to size² − 1.
        int odd = MathUtils.random(size * size - 1);
        // For example, difficulty 1 gives a 4 by 4 grid of 150-pixel cells, with 142-pixel buttons
        // and a font scale of 0.75.
        float cell = 600f / size;
        grid = game.getGroup(600, 600).setPosition(getWidth()/2, 640, Align.center).show();
        for (int i = 0; i < size * size; i++) {
            String zi = i == odd ? word.childs.random().child_content : word.zi_content;
            // Cell i sits in column i % size, counted from the left, and row i / size, counted
            // upward from the bottom; each button is centred in its cell.
            Button btn = game.getButton(R.images.yellowbg, 22).setSize(cell - 8, cell - 8).addClicAction()
                    .setPosition((i % size + 0.5f) * cell, (i / size + 0.5f) * cell, Align.center).show(grid);
            btn.add(game.getLabel(zi, "big").setFontScale(cell / 200).setColor(Color.BLACK).touchOff().getActor());
            // right is captured per cell, so each listener knows whether its own cell is the odd
            // one.
            boolean right = i == odd;
            btn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (right) {
                        found();
                    } else {
                        // lab_msg is assigned after this loop, but a listener reads it only when
                        // tapped.
                        StageGame.toast(lab_msg, "不对");
                    }
                }
            });
        }
        lab_msg = game.getLabel("").setColor(Color.valueOf("#cb582a")).setPosition(getWidth()/2, 1030, Align.center)
                .setAlignment(Align.center).show();
        btn_next = StageGame.button(this, "下一关", getWidth()/2, 200);
        btn_next.setVisible(false);
        btn_next.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setNewStage(new StageSpotGame(Settings.getCurrentDiffLevel(game)));
            }
        });
    }

    private void found() {
        grid.setTouchable(Touchable.disabled);
        // Difficulty only grows and stops at 3: solving at 2 or 3 both save 3.
        game.save.putInteger("diffLevel", Math.min(difficulty + 1, 3));
        game.save.flush();
        btn_next.setVisible(true);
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
        game.setNewStage(new StageHead());
    }
}
