package com.velrotra.squareword.jsons;

import com.badlogic.gdx.utils.Array;

/**
 * Plain holder for two string lists, words and tips, both starting empty.
 */
public class ZiData {
	public Array<String> words=new Array<String>();
	public Array<String> tips=new Array<String>();
}
