package com.velrotra.squareword;

import java.util.ArrayList;
import java.util.List;

import var3d.net.center.VGame;

public class Settings {
    /** "zi_id,childCount" of every word with several childs, filled by StageHead.loadData. */
    public static List<String> multiId = new ArrayList<>();

    public static void resetLevel(VGame game) {
        game.save.putInteger("level", 1);
        game.save.flush();
    }

    /** Solitaire progress back to the start; the books stay. */
    public static void resetJielongLevel(VGame game) {
        game.save.putInteger("jielongLevel", 0);
        for (int i = 0; i < 12; i++) {
            game.save.putInteger("bookType" + i, 0);
        }
        game.save.flush();
    }

    public static int getCurrentDiffLevel(VGame game) {
        return game.save.getInteger("diffLevel", 0);
    }

    public static boolean isDiffUnlock(VGame game) {
        return getCurrentDiffLevel(game) > 0;
    }
}
