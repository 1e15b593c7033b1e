/*
 * A dialog offering to reset progress once the player has finished all levels. show stores the
 * "mode" string from user data, and the reset button uses it to choose Settings.resetLevel or
 * Settings.resetJielongLevel. Both buttons remove the dialog. If the current stage implements
 * VideoAction, they then replace it with a new StageHead; otherwise the stage is left as it is.
 */
package com.velrotra.squareword.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velrotra.squareword.Settings;
import com.velrotra.squareword.VideoAction;
import com.velrotra.squareword.stages.StageHead;

import var3d.net.center.VButton;
import var3d.net.center.VDialog;
import var3d.net.center.VLabel;

public class DialogResetEnough extends VDialog{
	private VLabel lab_tips;
	@Override
	public void init() {
		setBackground("images/dialog_reset.png");		
		game.getImage("images/word_prompt.png").setPosition(getWidth()/2, 280,Align.center).show();
		lab_tips=game.getLabel("你已通关，是否重置游戏重新开始？").setFontScale(0.8f).setColor(Color.BLACK).setAlignment(Align.center).show();
		lab_tips.setWrap(true);
		lab_tips.setWidth(getWidth()-50);
		lab_tips.setPosition(getWidth()/2, getHeight()*0.5f, Align.center);
		// The two buttons sit 30 px on either side of the centre: cancel is anchored by its
		// bottom-right corner, and reset by the default bottom-left corner.
		VButton btn_cancel=game.getButton("images/btn_cancel.png").addClicAction().setPosition(getWidth()/2-30, 30, Align.bottomRight).show();
		btn_cancel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.removeDialog();
				// The stage is tested after removeDialog, so it is still the stage that opened the
				// dialog.
				if (game.getStage() instanceof VideoAction) {					
					game.setNewStage(new StageHead());
				}
			}
		});
		VButton btn_reset=game.getButton("images/btn_reset.png").addClicAction().setPosition(getWidth()/2+30, 30).show();
		btn_reset.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Any mode other than "normal", null included, resets the jielong levels.
				if ("normal".equals(mode)) {
					// The reset runs before the dialog is removed and any new StageHead is built.
					Settings.resetLevel(game);					
				}else{
					Settings.resetJielongLevel(game);
				}
				game.removeDialog();
				if (game.getStage() instanceof VideoAction) {					
					game.setNewStage(new StageHead());
				}
			}
		});
	}
	/**
	 * This stays null until show runs.
	 */
	String mode;
	@Override
	public void show() {
		mode=(String) game.getUserData("mode");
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
