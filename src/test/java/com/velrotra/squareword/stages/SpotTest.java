/*
 * Tests for the spot-the-odd-character game find cells by their text, then check the grid size and
 * the diffLevel preference. The game's button on the home menu is shown only when the saved level
 * is past 20.
 */
package com.velrotra.squareword.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;

import org.junit.Test;

/** The spot game, whose button the home menu shows past level 20. */
public class SpotTest extends GameTest {
    /** A cell that shows the odd character, or one that does not. */
    static Actor cell(boolean odd) {
        SnapshotArray<Actor> cells = ((StageSpotGame) game.getStage()).grid.getChildren();
        String a = text(cells.get(0)), b = text(cells.get(1));
        // The majority text comes from the first three cells. If a equals b, a is common. If a
        // equals the third, b is odd and a is common. Otherwise a is odd and b is common. Example:
        // "甲", "乙", "甲" gives "甲". There must be at least three cells.
        String common = a.equals(b) || a.equals(text(cells.get(2))) ? a : b;
        // With odd true this returns the first cell that differs from the common text; with odd
        // false it returns the first that matches.
        for (Actor cell : cells) if (text(cell).equals(common) != odd) return cell;
        return null;
    }

    static String text(Actor cell) {
        // Each cell is expected to be a Table whose first child is its Label.
        return ((Label) ((Table) cell).getChildren().first()).getText().toString();
    }

    @Test
    public void oddCellRaisesTheDifficulty() {
        start();
        assertFalse(home(7).isVisible());
        start("level", 21);
        click(home(7));
        // At diffLevel 0 the grid has 9 cells; one correct pick grows it to 16.
        assertEquals(9, ((StageSpotGame) game.getStage()).grid.getChildren().size);
        click(cell(true));
        assertEquals(1, saved("diffLevel"));
        click("下一关");
        assertEquals(16, ((StageSpotGame) game.getStage()).grid.getChildren().size);
        // After the saved level is lowered to 1 and the stage is left through its first actor, the
        // test expects the spot button to stay visible.
        game.save.putInteger("level", 1);
        click(game.getStage().getActors().first());
        assertTrue(home(7).isVisible());
    }

    @Test
    public void wrongCellSavesNothing() {
        start("level", 21);
        click(home(7));
        click(cell(false));
        assertNotNull(find("不对"));
        // A wrong pick shows "不对" and leaves diffLevel at 0.
        assertEquals(0, saved("diffLevel"));
    }
}
