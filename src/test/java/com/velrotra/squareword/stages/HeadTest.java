/*
 * Tests the home menu, the reset dialog and the solitaire level shop by clicking their real actors
 * after GameTest.start seeds the save. The checks reach the data too: each step of every solitaire
 * answer must be a child of the character before it. The listener mock records privacy and escape
 * calls, and one test fakes an iOS app with ads off and expects the other modes to be locked.
 */
package com.velrotra.squareword.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.velrotra.squareword.dialogs.DialogLock;
import com.velrotra.squareword.dialogs.DialogResetEnough;
import com.velrotra.squareword.jsons.ChildData;
import com.velrotra.squareword.jsons.JieLongData;
import com.velrotra.squareword.jsons.WordData;

import org.junit.Test;

/** The home menu, its dialogs and the level shop. */
public class HeadTest extends GameTest {
    /** Every chain character is a child of the one before it, and every child has its words. */
    @Test
    public void startShowsHomeWithItsData() {
        start();
        assertTrue(game.getStage() instanceof StageHead);
        assertTrue(StageHead.levList.size > 21);
        assertTrue(StageHead.jieLongDatas.size >= 12);
        for (WordData word : StageHead.levList) {
            // The child string is the assertion message, so a failure names the character that has
            // no ziMap entry.
            for (ChildData child : word.childs) assertNotNull(child.child_content, StageHead.ziMap.get(child.child_content));
        }
        for (JieLongData level : StageHead.jieLongDatas) {
            assertTrue(level.shuquan > 0);
            for (Array<String> answer : level.answer) {
                // Each answer chain must be exactly the level's length long.
                assertEquals(level.length, answer.size);
                String zi = level.start;
                for (String next : answer) {
                    boolean child = false;
                    // child stays false unless one of zi's childs equals next; the message zi→next
                    // names the broken step.
                    for (ChildData c : StageHead.wordHashMap.get(zi).childs) child |= c.child_content.equals(next);
                    assertTrue(zi + "→" + next, child);
                    zi = next;
                }
            }
        }
    }

    @Test
    public void privacyButtonsAndEscapeReachThePlatform() {
        start();
        // The first three home actors send 0, 1 and -1 to showPrivacy.
        click(home(0));
        click(home(1));
        click(home(2));
        verify(listener).showPrivacy(0);
        verify(listener).showPrivacy(1);
        verify(listener).showPrivacy(-1);
        // Escape on the home stage reaches the listener's esc.
        game.getStage().keyDown(Input.Keys.ESCAPE);
        verify(listener).esc();
    }

    @Test
    public void iosReviewModeLocksTheOtherModes() {
        start();
        Application app = Gdx.app;
        // Gdx.app is swapped for a spy that reports iOS, and the finally block puts back the real
        // app for later tests.
        Gdx.app = spy(app);
        when(Gdx.app.getType()).thenReturn(Application.ApplicationType.iOS);
        when(listener.isAdOpen()).thenReturn(false);
        try {
            // The menu is built anew after the change, so it is laid out under the new platform
            // and ad state.
            game.setNewStage(new StageHead());
            assertFalse(home(0).isVisible());
            click(home(5));
            assertTrue(game.getDialog() instanceof DialogLock);
            // Clicking child 2 of the DialogLock closes it.
            click(((Group) game.getDialog()).getChildren().get(2));
            assertNull(game.getDialog());
            click(home(6));
            assertTrue(game.getDialog() instanceof DialogLock);
        } finally {
            Gdx.app = app;
        }
    }

    /** DialogResetEnough: bg, prompt, text, 取消 (3), 重置 (4). */
    static Actor resetButton(int i) {
        return ((Group) game.getDialog()).getChildren().get(i);
    }

    @Test
    public void finishedModesOfferAReset() {
        // level = levList.size and jielongLevel = 12 mark both modes finished, so their mode
        // buttons open the reset dialog.
        start("level", StageHead.levList.size, "jielongLevel", 12, "bookType0", 2, "bookNumber", 7);
        click(home(4));
        // 取消 leaves the save as it was; 重置 then sets level back to 1 and stays on the home menu.
        click(resetButton(3));
        assertNull(game.getDialog());
        assertEquals(StageHead.levList.size, saved("level"));
        click(home(4));
        click(resetButton(4));
        assertEquals(1, saved("level"));
        assertTrue(game.getStage() instanceof StageHead);
        click(home(5));
        assertTrue(game.getDialog() instanceof DialogResetEnough);
        // The solitaire reset zeroes jielongLevel and the book types but keeps bookNumber at 7.
        click(resetButton(4));
        assertEquals(0, saved("jielongLevel"));
        assertEquals(0, saved("bookType0"));
        assertEquals(7, saved("bookNumber"));
    }

    static Actor shopLevel(int id) {
        // Actor 6 of the shop stage is a ScrollPane whose Table holds rows of two, so id 3 is row
        // 1, column 1.
        Table table = (Table) ((ScrollPane) game.getStage().getActors().get(6)).getActor();
        return ((Group) table.getChildren().get(id / 2)).getChildren().get(id % 2);
    }

    @Test
    public void shopSellsAndOpensLevels() {
        // bookType2 = 1 and bookType3 = 2 give the two labelled level states that the asserts
        // below look for.
        start("bookNumber", 25, "bookType2", 1, "bookType3", 2);
        game.setNewStage(new StageSolitaireSelection());
        for (int id = 0; id < 12; id++) {
            assertNotNull(find(StageHead.jieLongDatas.get(id).start));
        }
        assertNotNull(find("已解锁未成功"));
        assertNotNull(find("挑战成功"));
        // Level 0 has not been bought, so it asks to spend 20 books: 放弃 costs nothing, and 确认
        // takes 25 down to 5 and sets bookType0 to 1.
        click(shopLevel(0));
        assertNotNull(find("确认花费20书卷解锁吗？"));
        click("放弃");
        assertNull(game.getDialog());
        assertEquals(25, saved("bookNumber"));
        click(shopLevel(0));
        click("确认");
        assertEquals(5, saved("bookNumber"));
        assertEquals(1, saved("bookType0"));
        assertNull(game.getDialog());
        // A bought level opens the solitaire stage at that level; level 2 shows 第3关 because titles
        // count from 1.
        click(shopLevel(2));
        assertNotNull(find("加一笔接龙 第3关"));
        game.setNewStage(new StageSolitaireSelection());
        // Here level 1 brings up DialogResetEnough, which closes on either 取消 or 重置.
        click(shopLevel(1));
        assertTrue(game.getDialog() instanceof DialogResetEnough);
        click(resetButton(3));
        click(shopLevel(1));
        click(resetButton(4));
        assertNull(game.getDialog());
    }
}
