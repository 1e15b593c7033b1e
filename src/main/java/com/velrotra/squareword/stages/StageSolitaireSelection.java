/*
 * Shows the solitaire level picker: a scrolling row of six columns, each holding two level
 * buttons, twelve levels in all. Each button shows the level's start text from the solitaire file,
 * parsed again here, and a status drawn from the saved bookType value for its index. Clicking an
 * unlocked level passes its index to StageGameSolitaire through user data; a locked one shows
 * DialogResetEnough when the saved bookNumber is below its price, otherwise it hands id and price
 * to DialogBuy. prices is indexed by the same level index.
 */
package com.velrotra.squareword.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.velrotra.squareword.R;
import com.velrotra.squareword.dialogs.DialogBuy;
import com.velrotra.squareword.dialogs.DialogResetEnough;
import com.velrotra.squareword.jsons.JieLongData;

import var3d.net.center.VLabel;
import var3d.net.center.VStage;
import var3d.net.center.json.JSONArray;
import var3d.net.center.json.JSONException;

public class StageSolitaireSelection extends VStage {
    private VLabel lab_title;
    private Table table;
    /**
     * One price per level index 0 to 11, matching the six columns of two buttons each.
     */
    private int[] prices = new int[]{20, 20, 20, 20, 30, 30, 20,20,20, 20, 30, 20};
    @Override
    public void init() {
        setBackground(Color.DARK_GRAY);
        // Three background copies are stacked downward, each one stage height below the last.
        for(int i = 0; i<3; i++){
            game.getImage(R.images.bg).touchOff()
                    .setPosition(getWidth()/2, getCutAndHeight() - i*self().getHeight(), Align.top).show();
        }
        Button btnBack = game.getButton(R.images.homebtn)
                .setRate(2).addClicAction().setPosition(30, 1135, Align.left).show();
        game.getImage(R.images.homeicon).touchOff().setRate(0.2f).setPosition(btnBack.getWidth()/2,
                btnBack.getHeight()/2, Align.center).show(btnBack);
        game.getLabel("返回").setFontScale(0.5f).setColor(Color.BLACK).setPosition(btnBack.getWidth()/2,
                -5, Align.top).show(btnBack);
        btnBack.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The platform listener is told about leaving solitaire before the title stage
                // replaces this one.
                game.var3dListener.gamePause(1,"solitaire");
                game.setNewStage(new StageHead());
            }
        });
        lab_title = game.getLabel("加一笔接龙").setFontScale(0.9f)
                .setColor(Color.BLACK).setPosition(getWidth()/2, btnBack.getY(Align.center), Align.center)
                .setAlignment(Align.center).show();
        Button btn_number = game.getButton(140, 50, 10)
                .setPosition(getRight() - 10, lab_title.getY(Align.center), Align.right).setColor(Color.valueOf("#c1a382"))
                .show();
        game.getImage(R.images.penicon).setRate(0.25f)
                .touchOff().setPosition(5, btn_number.getHeight()/2, Align.left).show(btn_number);
        // Current count of the currency the price checks below compare against; shown in the badge
        // at the top right.
        int number = game.save.getInteger("bookNumber");
        game.getLabel(number+"书卷").setFontScale(0.45f)
                .setPosition(btn_number.getWidth()/2 - 10, btn_number.getHeight()/2,
                        Align.left).setAlignment(Align.center).show(btn_number);

        table=new Table();
        // The pane is 700 tall, the same height as each column group, so the row scrolls only
        // sideways.
        game.getScrollPane(table, Color.CLEAR)
                .setSize(getFullWidth(),700).setPosition(getRateX(0.5f), getRateY(0.45f), Align.center)
                .show();

        // The file is parsed again here for the start text only. It must yield at least twelve
        // levels, otherwise jieLongDatas.get throws on an index past its size. A parse failure
        // leaves the list empty and fails the same way.
        String sLevelData= Gdx.files.internal(R.jsons.jielong).readString();
        Array<JieLongData> jieLongDatas=new Array<>();
        try {
            JSONArray levArr=new JSONArray(sLevelData).getJSONArray(5).getJSONArray(0).getJSONArray(2);
            for(int j=0;j<levArr.length();j++){
                JieLongData data=new JieLongData();
                data.start=levArr.getJSONObject(j).getString("start");
                jieLongDatas.add(data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each column holds two levels: id on top, id+1 below
        for(int i = 0; i<6; i++){
            // Upper button shows level id, lower shows id+1; column i thus covers levels 2i and
            // 2i+1.
            int id = i*2;
            // Each 200 by 700 group holds two 190 by 300 buttons, one aligned to the top edge and
            // one to the bottom.
            Group group = (Group) (game.getGroup(200, 700).getActor());
            table.add(group);
            Button btnLevel = game.getButton(R.images.yellowbg, 22).setSize(190, 300)
                    .addClicAction().setPosition(group.getWidth()/2,
                            group.getHeight(), Align.top).show(group);
            Image image = game.getImage(R.images.box).touchOff().setPosition(btnLevel.getWidth()/2, btnLevel.getHeight()-40, Align.top).show(btnLevel);
            game.getLabel(jieLongDatas.get(id).start, "big")
                    .setPosition(image.getX(Align.center), image.getY(Align.center), Align.center)
                    .setColor(Color.BLACK)
                    .touchOff()
                    .show(btnLevel);
            // Saved status: 0 means locked and shows the price with a pen icon, 1 means unlocked
            // but not yet cleared, any other value means cleared.
            int type = game.save.getInteger("bookType"+id);
            VLabel lab_price;
            if(type == 0){
                // The price label is shifted 20 right of centre to leave room for the pen icon at
                // the left edge.
                lab_price=game.getLabel(prices[id] + "书签解锁").setFontScale(0.4f).setColor(Color.valueOf("#cd6640"))
                        .setPosition(btnLevel.getWidth()/2+20, 50, Align.bottom).show(btnLevel);
                game.getImage(R.images.penicon).setRate(0.25f)
                        .touchOff().setPosition(5, lab_price.getY(Align.center), Align.left).show(btnLevel);
            }else if(type == 1){
                lab_price=game.getLabel("已解锁未成功").setFontScale(0.4f).setColor(
                        Color.BLACK)
                        .setPosition(btnLevel.getWidth()/2, 50, Align.bottom).show(btnLevel);
            }else{
                lab_price=game.getLabel("挑战成功")
                        .setFontScale(0.6f).setColor(Color.valueOf("#cb582a")).setShadow(Color.BLACK).
                        setPosition(btnLevel.getWidth()/2, 50, Align.bottom).show(btnLevel);
            }
            btnLevel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The status is read again at click time rather than using the value captured
                    // for the label, so a change saved after this stage was built takes effect on
                    // click.
                    int type = game.save.getInteger("bookType"+id);
                    if(type != 0){
                        game.setUserData("levelSolitaire", id);
                        game.setNewStage(new StageGameSolitaire());
                    }else{
                        int number = game.save.getInteger("bookNumber");
                        // For a level priced 30, a balance of 29 opens DialogResetEnough while 30
                        // or more opens DialogBuy.
                        if(number < prices[id]){
                            game.showDialog(new DialogResetEnough());
                        }else{
                            game.setUserData("id", id);
                            game.setUserData("price", prices[id]);
                            game.showDialog(new DialogBuy());
                        }
                    }
                }
            });

            // The lower button reuses the btnLevel and image variables; the upper one keeps its
            // own listener, and this one works on id+1 throughout.
            btnLevel = game.getButton(R.images.yellowbg, 22).setSize(190, 300)
                    .addClicAction().setPosition(group.getWidth()/2,
                            0, Align.bottom).show(group);
            image = game.getImage(R.images.box).touchOff().setPosition(btnLevel.getWidth()/2, btnLevel.getHeight()-40, Align.top).show(btnLevel);
            game.getLabel(jieLongDatas.get(id+1).start, "big")
                    .setPosition(image.getX(Align.center), image.getY(Align.center), Align.center)
                    .setColor(Color.BLACK)
                    .touchOff()
                    .show(btnLevel);
            type = game.save.getInteger("bookType"+(id+1));
            if(type == 0){
                lab_price=game.getLabel(prices[id+1] + "书签解锁").setFontScale(0.4f).setColor(Color.valueOf("#cd6640"))
                        .setPosition(btnLevel.getWidth()/2+20, 50, Align.bottom).show(btnLevel);
                game.getImage(R.images.penicon).setRate(0.25f)
                        .touchOff().setPosition(5, lab_price.getY(Align.center), Align.left).show(btnLevel);
            }else if(type == 1){
                lab_price=game.getLabel("已解锁未成功").setFontScale(0.4f).setColor(
                        Color.BLACK)
                        .setPosition(btnLevel.getWidth()/2, 50, Align.bottom).show(btnLevel);
            }else{
                lab_price=game.getLabel("挑战成功")
                        .setFontScale(0.6f).setColor(Color.valueOf("#cb582a")).setShadow(Color.BLACK).
                        setPosition(btnLevel.getWidth()/2, 50, Align.bottom).show(btnLevel);
            }
            btnLevel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    int type = game.save.getInteger("bookType"+(id+1));
                    if(type != 0){
                        game.setUserData("levelSolitaire", (id+1));
                        game.setNewStage(new StageGameSolitaire());
                    }else{
                        int number = game.save.getInteger("bookNumber");
                        if(number < prices[id+1]){
                            game.showDialog(new DialogResetEnough());
                        }else{
                            game.setUserData("id", id+1);
                            game.setUserData("price", prices[id+1]);
                            game.showDialog(new DialogBuy());
                        }
                    }
                }
            });

        }
    }

    @Override
    public void show() {

    }

    @Override
    public void start() {

    }

    @Override
    public void reStart() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void changing(float width, float height) {

    }

    @Override
    public void back() {
        // Back is passed to the platform listener's esc, unlike the on-screen back button, which
        // returns to StageHead.
        game.var3dListener.esc();
    }
}
