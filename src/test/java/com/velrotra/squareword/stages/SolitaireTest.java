/*
 * Tests for the solitaire chain mode drive the game through the GameTest helpers: start with
 * optional saved values, click, drag, find and saved. Each test opens the mode with home(5), plays
 * or misplays it, then checks the preference keys jielongLevel, bookType<n> and bookNumber and
 * what screen or dialog is shown. playChain strokes one candidate per entry of the level's chain
 * data.
 */
package com.velrotra.squareword.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velrotra.squareword.dialogs.DialogResetEnough;
import com.velrotra.squareword.jsons.ChildData;
import com.velrotra.squareword.jsons.JieLongData;

import org.junit.Test;

/** Solitaire mode 加一笔接龙, opened from the home menu's second mode button. */
public class SolitaireTest extends GameTest {
    /** Plays the chain of the level shown by dragging each next stroke. */
    static void playChain(int level) {
        // The stage is re-read on every pass, so after each accepted stroke the stage must offer a
        // fresh candidates list whose first entry is the next link.
        JieLongData data = StageHead.jieLongDatas.get(level);
        for (int i = 0; i < data.length; i++) {
            drag(((StageGame) game.getStage()).candidates.first().points);
        }
    }

    @Test
    public void chainPlayedToTheEndEarnsBooksAndClearsTheLevel() {
        start();
        click(home(5));
        playChain(0);
        // Clearing level 0 moves jielongLevel to 1, stores 2 under bookType0, and awards the
        // level's shuquan value as the book count.
        assertEquals(1, saved("jielongLevel"));
        assertEquals(2, saved("bookType0"));
        assertEquals(StageHead.jieLongDatas.get(0).shuquan, saved("bookNumber"));
        click("选关");
        assertNotNull(find("挑战成功"));
    }

    @Test
    public void childThatNoChainTakesNextIsNotAccepted() {
        start("jielongLevel", 1);
        click(home(5));
        StageGame stage = (StageGame) game.getStage();
        ChildData other = null;
        // This keeps the last of the word's children that is not among the candidates, compared by
        // identity. The test needs at least one such child.
        for (ChildData child : stage.word.childs) if (!stage.candidates.contains(child, true)) other = child;
        drag(other.points);
        assertNotNull(find("再试一次"));
        // After the rejected stroke, the label and the chain line still show only the starting
        // character, followed by three placeholders.
        assertTrue(stage.lab_zi.textEquals(stage.word.zi_content));
        assertNotNull(find(stage.word.zi_content + " → ？ → ？ → ？"));
    }

    @Test
    public void shopLevelIsPlayedOnceThenHomePlaysInOrder() {
        start("bookType5", 1);
        click(home(5));
        click("选关");
        // bookType5 set to 1 lets shop slot 5 open directly, and its title counts from 1.
        click(HeadTest.shopLevel(5));
        assertNotNull(find("加一笔接龙 第6关"));
        click(game.getStage().getActors().first());
        // With no jielongLevel saved, the home button opens level 1 again, so the shop visit left
        // the player's progress unchanged.
        click(home(5));
        assertNotNull(find("加一笔接龙 第1关"));
    }

    @Test
    public void earnedBooksBuyALockedLevel() {
        start();
        click(home(5));
        playChain(0);
        click("选关");
        click(HeadTest.shopLevel(1));
        click("确认");
        // The purchase spends exactly the shuquan that level 0 paid out, leaving 0.
        assertEquals(0, saved("bookNumber"));
        click(HeadTest.shopLevel(1));
        assertNotNull(find("加一笔接龙 第2关"));
    }

    @Test
    public void lastLevelClearedOffersTheReset() {
        start("jielongLevel", 11, "bookType11", 1);
        click(home(5));
        playChain(11);
        // Clearing the level stored as 11 opens DialogResetEnough. Its reset button then zeroes
        // both keys and returns to StageHead.
        assertTrue(game.getDialog() instanceof DialogResetEnough);
        click(HeadTest.resetButton(4));
        assertEquals(0, saved("jielongLevel"));
        assertEquals(0, saved("bookType11"));
        assertTrue(game.getStage() instanceof StageHead);
    }
}
