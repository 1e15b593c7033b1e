package com.velrotra.squareword.jsons;

import com.badlogic.gdx.utils.Array;

/**
 * Plain holder linking one character's id and content to its strokes.
 */
public class WordData {
	public String zi_id,zi_content;
	public Array<ChildData> childs=new Array<ChildData>();
	public Array<String> answeredWords=new Array<String>();
}
