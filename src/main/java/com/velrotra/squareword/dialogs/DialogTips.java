/*
 * A hint dialog that shows an answer image and an OK button that closes it. On each show, any
 * image added before is removed. Then, if the current stage implements VideoAction, a fresh image
 * from its getAnswer() is centred near the top. For any other stage, the dialog shows only the OK
 * button.
 */
package com.velrotra.squareword.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velrotra.squareword.VideoAction;

import var3d.net.center.VButton;
import var3d.net.center.VDialog;

public class DialogTips extends VDialog{

	@Override
	public void init() {
		setBackground("images/dialog_bg.png");
		VButton btn_ok=game.getButton("images/btn_ok.png").addClicAction().setPosition(getWidth()/2, 80,Align.center).show();
		btn_ok.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.removeDialog();
			}
		});
	}
	@Override
	public void show() {
		// Removing the previous "tipImage" keeps repeated shows from stacking images on top of
		// each other.
		Actor actor=findActor("tipImage");
		if (actor != null) {
			actor.remove();
		}
		if (game.getStage() instanceof VideoAction) {
			Image image=((VideoAction)game.getStage()).getAnswer();
			// This name is what the next show looks up to remove the image.
			image.setName("tipImage");
			image.setPosition(getWidth()/2, 420,Align.center);
			addActor(image);
		}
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
