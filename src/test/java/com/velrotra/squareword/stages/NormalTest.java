/*
 * Tests normal mode through the real home menu: play seeds a level and clicks home button 4, and
 * drag traces strokes on the board. The tests cover an accepted stroke, rejected short or looping
 * drags, the tips dialog, the reset after the last level and a repeated word.
 */
package com.velrotra.squareword.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.velrotra.squareword.dialogs.DialogResetEnough;
import com.velrotra.squareword.dialogs.DialogTips;
import com.velrotra.squareword.jsons.ChildData;

import org.junit.Test;

/** Normal mode 加一笔变新字, opened from the home menu's first mode button. */
public class NormalTest extends GameTest {
    static StageGame play(int level) {
        start("level", level);
        click(home(4));
        return (StageGame) game.getStage();
    }

    @Test
    public void dragAlongTheMissingStrokeMakesTheNewCharacter() {
        StageGame stage = play(1);
        // Dragging exactly along the first candidate's points passes both the credibility and the
        // length checks.
        ChildData child = stage.candidates.first();
        drag(child.points);
        assertTrue(stage.lab_zi.textEquals(child.child_content));
        assertNotNull(find(StageHead.ziMap.get(child.child_content).words.toString("  ")));
        assertEquals(2, saved("level"));
        click("下一关");
        assertNotNull(find("加一笔变新字 第2关"));
    }

    @Test
    public void shortLineInACornerOrScribbleIsNotAccepted() {
        StageGame stage = play(1);
        // A 40-pixel line near a corner is rejected.
        drag(line(20, 20, 60, 20));
        assertNotNull(find("再试一次"));
        ChildData child = stage.candidates.first();
        // This drag passes the stroke's dots but travels far beyond the stroke's length, so judge
        // fails, and the clearTry it then calls leaves credibility at 0.
        drag(Array.with(child.points.first(), new Vector2(480, 480), child.points.peek(), child.points.first()));
        assertTrue(stage.lab_zi.textEquals(stage.word.zi_content));
        assertEquals(1, saved("level"));
        assertEquals(0, child.int_credibility);
    }

    @Test
    public void tipsShowOneAnswerImage() {
        play(1);
        click("提示");
        // Child 1 of the DialogTips is clicked before the dialog is opened a second time, and only
        // one tipImage may be present after that.
        click(((DialogTips) game.getDialog()).getChildren().get(1));
        click("提示");
        int images = 0;
        for (Object actor : game.getDialog().getChildren()) if (actor instanceof Image && "tipImage".equals(((Image) actor).getName())) images++;
        assertEquals(1, images);
    }

    @Test
    public void lastLevelOffersTheReset() {
        // Playing level levList.size − 1 saves levList.size, which found treats as finished.
        StageGame stage = play(StageHead.levList.size - 1);
        drag(stage.candidates.first().points);
        assertTrue(game.getDialog() instanceof DialogResetEnough);
        click(HeadTest.resetButton(4));
        assertEquals(1, saved("level"));
        assertTrue(game.getStage() instanceof StageHead);
    }

    @Test
    public void repeatedWordAsksForAChildNotFoundYet() {
        StageGame stage = play(1);
        // repeat is the 1-based level of the last place where level 1's word appears in levList.
        int repeat = StageHead.levList.lastIndexOf(stage.word, true) + 1;
        ChildData first = stage.candidates.first();
        drag(first.points);
        game.save.putInteger("level", repeat);
        // Actor 0 is clicked to return home, then mode button 4 opens the repeated word.
        click(game.getStage().getActors().first());
        click(home(4));
        stage = (StageGame) game.getStage();
        // The child already answered is no longer offered, so dragging it again leaves the level
        // unchanged.
        assertFalse(stage.candidates.contains(first, true));
        drag(first.points);
        assertEquals(repeat, saved("level"));
        drag(stage.candidates.first().points);
        assertEquals(repeat + 1, saved("level"));
    }
}
