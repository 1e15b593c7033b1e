package com.velrotra.squareword.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import var3d.net.center.VButton;
import var3d.net.center.VDialog;
import var3d.net.center.VLabel;

/**
 * A notice dialog that only shows a fixed message and one button that closes it; it reads and
 * saves no state.
 */
public class DialogLock extends VDialog{

	@Override
	public void init() {
		setBackground("images/dialog_reset.png");
		VLabel lab_tips=game.getLabel("请先完成加一笔变新字的所有关卡才能解锁此模式!").setFontScale(0.8f).setColor(Color.BLACK).setAlignment(Align.center).show();
		// Wrap and width are set before the centred setPosition, because that call uses the
		// label's current width; a width of getWidth()-50 leaves a 25 px margin on each side.
		lab_tips.setWrap(true);
		lab_tips.setWidth(getWidth()-50);
		lab_tips.setPosition(getWidth()/2, getHeight()*0.5f, Align.center);
		// The button's centre sits 60 px above the dialog's bottom edge.
		VButton btn_cancel=game.getButton("images/btn_cancel.png").addClicAction().setPosition(getWidth()/2, 60, Align.center).show();
		btn_cancel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.removeDialog();
			}
		});
	}
	@Override
	public void show() {
		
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
