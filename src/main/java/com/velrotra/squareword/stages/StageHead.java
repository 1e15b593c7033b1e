/*
 * Builds the title screen and loads the level data that the game stages read from this class's
 * static fields. init starts ads, places the privacy and feedback buttons, the logo and the mode
 * buttons, and calls loadData before any button exists, so the level list is filled before a mode
 * button compares saved progress against it. loadData parses four bundled files: image layout,
 * per-character words and tips, word levels with their stroke points, and solitaire levels. The
 * static maps and arrays persist across stage changes, so later visits reuse them instead of
 * parsing again.
 */
package com.velrotra.squareword.stages;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.velrotra.squareword.Game;
import com.velrotra.squareword.R;
import com.velrotra.squareword.Settings;
import com.velrotra.squareword.dialogs.DialogLock;
import com.velrotra.squareword.dialogs.DialogResetEnough;
import com.velrotra.squareword.jsons.ChildData;
import com.velrotra.squareword.jsons.JieLongData;
import com.velrotra.squareword.jsons.WordData;
import com.velrotra.squareword.jsons.ZiData;

import java.util.HashMap;

import var3d.net.center.VStage;
import var3d.net.center.json.JSONArray;
import var3d.net.center.json.JSONException;
import var3d.net.center.json.JSONObject;

public class StageHead extends VStage {
    /**
     * Targets of libGDX Json reflection for jsons/data.json, so field names must match the file's
     * keys: Data.images holds AllImages, whose image array gives each image id and its point
     * rectangles.
     */
    public static class Data{
        AllImages images;
    }
    public static class AllImages{
        SingleImage[] image;
    }
    public static class SingleImage{
        int id;
        Point[] point;
    }
    public static class Point{
        int id;
        int w;
        int h;
        int x;
        int y;
    }
    /**
     * Ordered normal-mode levels; loadData appends each parsed word and then inserts repeat
     * entries for multi-child words, so its size is the bound the normal button checks saved
     * progress against.
     */
    public static Array<WordData> levList=new Array<>();
    public static Data allImage;
    public static String[] levelData;
    /**
     * Keyed by zi_content; each value holds that character's comma-split words and tips.
     */
    public static HashMap<String,ZiData> ziMap=new HashMap<>();
    /**
     * Both maps hold the same WordData objects as levList, keyed by content and by zi_id
     * respectively.
     */
    public static HashMap<String,WordData> wordHashMap=new HashMap<>();
    public static HashMap<String,WordData> wordIdHashMap=new HashMap<>();
    public static Array<JieLongData> jieLongDatas = new Array<>();

    @Override
    public void init() {
        // Ads are initialised first and the banner is then hidden on this screen.
        game.var3dListener.initAd();
        game.var3dListener.hideBanner();
        setBackground(new Color(0xfbf7f4ff));
        loadData();
        // On iOS the three top-left buttons stay invisible, but they are still created because
        // each next button is positioned from the previous one's right edge.
        boolean isIos = Gdx.app.getType() == Application.ApplicationType.iOS;
        Image user = game.getImage("images/btn_user.png").addClicAction()
                .setPosition(getLeft() + 50, getTop() - 20, Align.topLeft).setVisible(!isIos)
                .show();
        user.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The three buttons differ only in the argument passed to showPrivacy: 0, 1 and
                // -1.
                game.var3dListener.showPrivacy(0);
            }
        });
        Image inst = game.getImage("images/btn_private.png").addClicAction()
                .setPosition(user.getRight() + 20, user.getY()).setVisible(!isIos)
                .show();
        inst.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.var3dListener.showPrivacy(1);
            }
        });
        Image feed = game.getImage("images/btn_feed.png").addClicAction()
                .setPosition(inst.getRight() + 20, user.getY()).setVisible(!isIos)
                .show();
        feed.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.var3dListener.showPrivacy(-1);
            }
        });

        game.getImage(R.images.logo).touchOff()
                .setPosition(getRateX(0.5f), getRateY(0.8f), Align.center).show();
        Button btnNormal = game.getButton("images/btn_mode0.png", 22)
                .addClicAction()
                .setPosition(getRateX(0.5f), getRateY(0.5f), Align.bottom).show();
        btnNormal.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Saved level defaults to 1. Once it reaches the list size there is no next word,
                // so the mode is stored for DialogResetEnough and no game starts; with 120 levels,
                // level 120 opens the dialog while 119 starts StageGame.
                int level = game.save.getInteger("level", 1);
                if(level>=levList.size){
                    game.setUserData("mode","normal");
                    game.showDialog(new DialogResetEnough());
                }else{
                    game.setNewStage(new StageGame());
                }

            }
        });
        // On iOS with ads disabled, the extra modes are shown locked
        boolean isIosAudit = false;
        if(Gdx.app.getType() == Application.ApplicationType.iOS && !game.var3dListener.isAdOpen()){
            isIosAudit = true;
        }

        Button btnAdventure = game.getButton("images/btn_mode1.png", 22)
                .addClicAction()
                .setPosition(getRateX(0.5f), btnNormal.getY() - 100, Align.top).show();
        // Anonymous listeners can only capture effectively final locals, hence this copy of the
        // flag.
        boolean finalIsIosAudit = isIosAudit;
        btnAdventure.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(finalIsIosAudit){
                    game.showDialog(new DialogLock());
                    return;
                }
                // Solitaire progress defaults to 0; any value above 11 counts as finished and
                // opens the dialog with mode set to jielong instead of starting a game.
                int level = game.save.getInteger("jielongLevel", 0);

                if(level>11){
                    game.setUserData("mode","jielong");
                    game.showDialog(new DialogResetEnough());
                }else{
                    game.setNewStage(new StageGameSolitaire());
                }

            }
        });
        if(isIosAudit){
            game.getImage("images/icon_lock.png").setPosition(20, 15).show(btnAdventure);
        }


        // This button is visible only in the locked iOS case, where every click shows DialogLock;
        // it sits at the same position as btnFriend below.
        Button btnSpot = game.getButton("images/btn_mode2.png", 22)
                .addClicAction()
                .setPosition(getRateX(0.5f), btnAdventure.getY() - 100, Align.top).setVisible(isIosAudit).show();
        btnSpot.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.showDialog(new DialogLock());
            }
        });

        Button btnFriend = game.getButton("images/btn_mode3.png", 22)
                .addClicAction()
                .setPosition(getRateX(0.5f), btnAdventure.getY() - 100, Align.top).show();
        btnFriend.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Starts the spot game at the difficulty level Settings reports for the current
                // save.
                game.setNewStage(new StageSpotGame(Settings.getCurrentDiffLevel(game)));
            }
        });

        // btnFriend shows when ads are open and either the saved level is past 20 or Settings
        // reports the harder difficulty unlocked, or whenever comments are open.
        if((game.var3dListener.isAdOpen()&&(game.save.getInteger("level",1)>20|| Settings.isDiffUnlock(game)))||game.var3dListener.isCommentOpen()) {
            btnFriend.setVisible(true);
        }else{
            btnFriend.setVisible(false);
        }
        if(isIosAudit){
            game.getImage("images/icon_lock.png").setPosition(20, 15).show(btnSpot);
        }

    }
    /**
     * Each parse runs at most once per process: the layout file is guarded by its own null check,
     * and the other three files by ziMap being empty.
     */
    void loadData(){
        if(allImage==null){
            allImage = new Json().fromJson(Data.class, Gdx.files.internal("jsons/data.json"));
        }
        if(ziMap.size()==0) {
            String levelCont = Gdx.files.internal(R.jsons.zi).readString("utf-8");
            try {
                // The characters sit in element 2 of the top-level array; each object gives
                // zi_content plus comma-separated word and tips strings.
                JSONArray ziArr = new JSONArray(levelCont).getJSONArray(2);
                for (int i = 0; i < ziArr.length(); i++) {
                    ZiData data=new ZiData();
                    JSONObject obj = ziArr.getJSONObject(i);
                    String ziContent = obj.getString("zi_content");
                    String word = obj.getString("word");
                    String[] words = word.split(",");
                    for(int j = 0; j< words.length; j++){
                        data.words.add(words[j]);
                    }
                    String tips = obj.getString("tips");
                    String[] tip = tips.split(",");
                    for(int j = 0; j< tip.length; j++){
                        data.tips.add(tip[j]);
                    }
                    ziMap.put(ziContent,data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The raw text is kept in Game.suanfaJson as well as being parsed here.
            Game.suanfaJson = Gdx.files.internal(R.jsons.suanfa).readString("utf-8");
            try {
                // Levels sit in an object at path [5][0][2], keyed by decimal index strings.
                JSONArray suanfaArr = new JSONArray(Game.suanfaJson).getJSONArray(5).getJSONArray(0);
                JSONObject allWords = suanfaArr.getJSONObject(2);
                // Only keys "0" through "249" are looked up; missing keys are skipped and any key
                // at 250 or above is never read.
                for(int i=0;i<250;i++){
                    if(allWords.has(""+i)){
                        JSONObject wordObj = allWords.getJSONObject(""+i);
                        WordData wordData = new WordData();
                        wordData.zi_content = wordObj.getString("zi_content");
                        wordData.zi_id = wordObj.getString("zi_id");
                        String childId = wordObj.getString("child_id");
                        String[] childIds = childId.split(",");
                        String childContent = wordObj.getString("child");
                        String[] childContents = childContent.split(",");
                        JSONArray pointsArr = wordObj.getJSONArray("points");
                        // Words with more than one child are recorded as "zi_id,count" for the
                        // repeat pass below.
                        if(childIds.length>1){
                            Settings.multiId.add(wordData.zi_id+","+childIds.length);
                        }
                        // child_id, child and points are parallel by position: child and points
                        // need at least as many entries as child_id, or the index lookups throw.
                        for(int j=0;j<childIds.length;j++){
                            ChildData childData=new ChildData();
                            childData.child_id=childIds[j];
                            childData.child_content=childContents[j];
                            wordData.childs.add(childData);
                            JSONArray pointArr = pointsArr.getJSONArray(j);
                            // Tracks the smallest and largest x and y over the child's points to
                            // build its tip rectangle; -1 marks that no minimum is set yet.
                            float x = -1, y = -1, w = 0, h = 0;
                            for(int k=0;k<pointArr.length();k++){
                                JSONObject pointObj = pointArr.getJSONObject(k);
                                Vector2 point=new Vector2(pointObj.getInt("x"), pointObj.getInt("y"));
                                if(x == -1 || point.x < x){
                                    x = point.x;
                                }
                                if(y == -1 || point.y < y){
                                    y = point.y;
                                }
                                if(point.x > w){
                                    w = point.x;
                                }
                                if(point.y > h){
                                    h = point.y;
                                }
                                childData.points.add(point);
                            }
                            // Width and height are max minus min, with 10 used when a span is
                            // zero. Points (3,5) and (7,5) give x=3, y=5, width 4 and height 10.
                            childData.tipRect=new Rectangle(x,y, (w-x)==0?10:(w-x), (h-y)==0?10:(h-y));
                        }
                        wordHashMap.put(wordData.zi_content,wordData);
                        wordIdHashMap.put(wordData.zi_id,wordData);
                        levList.add(wordData);
                    }
                }
                // Words with several children are repeated at even gaps through the rest of the level list
                for(int i=0;i<Settings.multiId.size();i++){
                    String[] arr = Settings.multiId.get(i).split(",");
                    WordData wordData=wordIdHashMap.get(arr[0]);
                    int count=Integer.parseInt(arr[1]);
                    // Finds the word's first position in levList; the repeats are spread from
                    // there to the end.
                    int start=-1;
                    for(int j = 0; j< levList.size; j++){
                        WordData word = levList.get(j);
                        if(word.zi_id.equals(arr[0])){
                            start = j;
                            break;
                        }
                    }
                    if(start==-1){
                        Gdx.app.log("guojs","level error:id:"+arr[0]);
                        // A missing id stops the whole repeat pass, so later multi-child words get
                        // no repeats.
                        break;
                    }
                    int maxIndex=levList.size;
                    // Gap is measured on the list size before any insertion. With size 100, start
                    // 40 and count 3, gap is 20 and copies go in at 61 and then 82; the +1 allows
                    // for each earlier copy shifting the list by one. Every copy is the same
                    // WordData object.
                    int gap=(maxIndex-start)/count;
                    for(int j=1;j<count;j++){
                        levList.insert((gap+1)*j+start,wordData);
                    }
                }
                Gdx.app.log("guojs","end=="+levList.size);

            } catch (JSONException e) {
               e.printStackTrace();
            }
            String jieLongJson=Gdx.files.internal(R.jsons.jielong).readString("utf-8");
            try {
                // Solitaire levels sit at path [5][0][2], the same layout StageSolitaireSelection
                // reads.
                JSONArray jieLongArr = new JSONArray(jieLongJson).getJSONArray(5).getJSONArray(0);
                JSONArray jsonArray = jieLongArr.getJSONArray(2);
                for(int i = 0; i< jsonArray.length(); i++){
                    JieLongData data = new JieLongData();
                    JSONObject obj = jsonArray.getJSONObject(i);
                    data.id = obj.getString("id");
                    data.start = obj.getString("start");
                    data.length = obj.getInt("length");
                    data.shuquan = obj.getInt("shuquan");
                    String sAnswer=obj.getString("answer");
                    // answer holds groups separated by "/", each a comma-separated list stored as
                    // its own Array.
                    String[] answer= sAnswer.split("/");
                    for(int j = 0; j<answer.length; j++){
                        Array<String> temp = new Array<>();
                        data.answer.add(temp);
                        String[] temp2 = answer[j].split(",");
                        for(int k = 0; k< temp2.length; k++){
                            temp.add(temp2[k]);
                        }
                    }
                    jieLongDatas.add(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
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
        // Back on the title screen is passed to the platform listener's esc rather than changing
        // stage.
        game.var3dListener.esc();
    }
}
