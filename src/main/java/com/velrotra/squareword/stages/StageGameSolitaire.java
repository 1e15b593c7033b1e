/*
 * Runs solitaire mode on StageGame's board and drag judging. begin loads one JieLongData level,
 * and each character found is appended to chain and then becomes the next word to draw on, without
 * leaving the stage. findCandidates offers only the childs that continue an answer chain agreeing
 * with chain so far, and found settles the level once chain reaches data.length.
 */
package com.velrotra.squareword.stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.velrotra.squareword.jsons.ChildData;
import com.velrotra.squareword.jsons.JieLongData;

import var3d.net.center.VLabel;
import var3d.net.center.VStage;

/**
 * Solitaire mode 加一笔接龙: from the level's start character, each stroke found makes the next
 * character of one of the level's answer chains.
 */
public class StageGameSolitaire extends StageGame {
    private int level;
    private JieLongData data;
    /**
     * The characters found so far in this level, in order; it is never cleared, since each level
     * plays on a new stage.
     */
    private final Array<String> chain = new Array<>();
    private VLabel lab_chain;

    /** Plays the level that the shop chose, once, else the saved jielongLevel. */
    @Override
    protected void begin() {
        Object chosen = game.getUserData("levelSolitaire");
        // The choice is cleared at once, so 下一关, which builds a new stage, falls back to the saved
        // level.
        game.setUserData("levelSolitaire", null);
        // Levels count from 0 here, unlike normal mode, so the title adds 1.
        level = chosen != null ? (Integer) chosen : game.save.getInteger("jielongLevel", 0);
        data = StageHead.jieLongDatas.get(level);
        title(this, "加一笔接龙 第" + (level + 1) + "关");
        lab_chain = game.getLabel("").setColor(Color.BLACK).setPosition(getWidth()/2, 1030, Align.center)
                .setAlignment(Align.center).show();
        showChain();
        button(this, "选关", getWidth()/2, 60).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setNewStage(new StageSolitaireSelection());
            }
        });
        setWord(StageHead.wordHashMap.get(data.start));
    }

    private void showChain() {
        StringBuilder text = new StringBuilder(data.start);
        for (int i = 0; i < data.length; i++) {
            // For example, start A with length 3 and chain [B] shows A → B → ？ → ？.
            text.append(" → ").append(i < chain.size ? chain.get(i) : "？");
        }
        lab_chain.setText(text);
    }

    @Override
    protected VStage next() {
        return new StageGameSolitaire();
    }

    /** The childs that are the next character of an answer chain agreeing with the chain so far. */
    @Override
    protected void findCandidates() {
        for (Array<String> answer : data.answer) {
            int agreed = 0;
            while (agreed < chain.size && answer.get(agreed).equals(chain.get(agreed))) agreed++;
            // An answer that parts from chain, or that chain has already completed, offers
            // nothing. For example, with chain [B], answer [B, C, D] offers C, and answer [E, F,
            // G] is skipped.
            if (agreed < chain.size || answer.size <= agreed) continue;
            for (ChildData child : word.childs) {
                // The identity check keeps a child only once when several answers share the same
                // next character.
                if (child.child_content.equals(answer.get(agreed)) && !candidates.contains(child, true)) {
                    candidates.add(child);
                }
            }
        }
    }

    @Override
    protected void found(ChildData child) {
        chain.add(child.child_content);
        showChain();
        if (chain.size < data.length) {
            // Until the chain is complete, the found character becomes the next word, and setWord
            // removes the old dots and picks candidates from the longer chain.
            setWord(StageHead.wordHashMap.get(child.child_content));
            return;
        }
        board.setTouchable(Touchable.disabled);
        lab_zi.setText(child.child_content);
        int jielongLevel = game.save.getInteger("jielongLevel", 0);
        // Only solving the furthest open level moves jielongLevel on; replaying an earlier one
        // leaves it as it is.
        if (level == jielongLevel) {
            jielongLevel = level + 1;
            game.save.putInteger("jielongLevel", jielongLevel);
        }
        // Solving sets the level's book type to 2 and adds its shuquan to bookNumber, which reads
        // as 0 when unset.
        game.save.putInteger("bookType" + level, 2);
        game.save.putInteger("bookNumber", game.save.getInteger("bookNumber") + data.shuquan);
        game.save.flush();
        // The mode is finished after 12 levels, 0 to 11: solving level 11 stores 12 and opens the
        // reset dialog.
        win(jielongLevel > 11, "jielong");
    }
}
