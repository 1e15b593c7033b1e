package com.velrotra.squareword.jsons;

import com.badlogic.gdx.utils.Array;

/**
 * Plain holder for one jielong puzzle; answer nests one string list per entry, beside the flat
 * answer_id list.
 */
public class JieLongData {
	public String id,start;
	public String start_id;
	public Array<Array<String>> answer=new Array<Array<String>>();
	public Array<String> answer_id=new Array<String>();
	public int length;
	public int shuquan;
}
