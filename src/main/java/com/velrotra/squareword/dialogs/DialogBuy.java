/*
 * A confirmation dialog that spends a price from the saved "bookNumber" count to unlock one item.
 * init builds the background, prompt label and two buttons once. show reads "id" and "price" from
 * the game's user data and writes the price into the label, so it must run before confirm is
 * pressed. Confirm subtracts the price, sets "bookType"+id to 1, flushes the save, then opens a
 * new StageSolitaireSelection and removes the dialog. Cancel only removes the dialog.
 */
package com.velrotra.squareword.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velrotra.squareword.R;
import com.velrotra.squareword.stages.StageSolitaireSelection;

import var3d.net.center.VButton;
import var3d.net.center.VDialog;
import var3d.net.center.VLabel;

public class DialogBuy extends VDialog{
	/**
	 * Both stay 0 until show fills them from user data.
	 */
	private int id,price;
	private VLabel lab_tips;
	@Override
	public void init() {
		setBackground(R.images.dialogbg,700,450,22);
		// The price in this text is a placeholder; show replaces the whole text with the real
		// price.
		lab_tips=game.getLabel("确认花费10书卷解锁吗？").setFontScale(0.8f).setAlignment(Align.center).setPosition(getWidth()/2, getHeight()*0.7f,Align.center).show();
		VButton btn_cancel=game.getButton(R.images.btn_ad, 22).setSize(280, 75).addClicAction().setPosition(getWidth()/2-20, 50,Align.bottomRight).show();
		btn_cancel.add(game.getLabel("放弃").setFontScale(0.5f).getActor());
		btn_cancel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.removeDialog();
			}
		});
		// Confirm copies cancel's size and y, so the two buttons sit level with a 40 px gap
		// centred on the dialog: cancel's right edge is 20 px left of centre and confirm's left
		// edge is 20 px right of it.
		VButton btn_ok=game.getButton(R.images.btn_ad,22).setSize(btn_cancel).addClicAction().setPosition(getWidth()/2+20, btn_cancel.getY()).show();
		btn_ok.add(game.getLabel("确认").setFontScale(0.5f).getActor());
		btn_ok.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// For example, with 25 saved and a price of 10, 15 is written back.
				int num=game.save.getInteger("bookNumber")-price;
				game.save.putInteger("bookNumber", num);
				game.save.putInteger("bookType"+id, 1);
				// The save is written and flushed before the stage switch and the dialog removal.
				game.save.flush();
				game.setNewStage(new StageSolitaireSelection());
				game.removeDialog();
			}
		});
	}

	@Override
	public void show() {
		id=(Integer) game.getUserData("id");
		price=(Integer) game.getUserData("price");
		lab_tips.setText("确认花费"+price+"书卷解锁吗？");
	}

	@Override
	public void reStart() {
		
	}
	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void back() {

	}

	@Override
	public void start() {
		
	}
}
