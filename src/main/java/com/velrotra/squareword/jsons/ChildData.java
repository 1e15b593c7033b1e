/*
 * Holds one stroke of a character: its ordered vertex points, the point actors drawn on it, its
 * selection frame and its scoring values. getCenter and getLength use only the first and last
 * points, and each caches its result on the first call. Later changes to points are not reflected.
 * An empty points array throws.
 */
package com.velrotra.squareword.jsons;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.velrotra.squareword.actors.ImagePoint;

public class ChildData {
	public String child_id,child_content;
	public Array<Vector2> points=new Array<Vector2>();//一个字中的一笔，包含多个笔画顶点
	public Image img_rect;//选字框
	public Array<ImagePoint> imagePoints=new Array<ImagePoint>();//笔画上的点
	public int int_credibility,int_credibilityMax,int_TurningPoint;//可信度
	public float similarity;//相似度
	public int offsetH;
	private Vector2 center;//中心点，首尾两点的中点
	public Rectangle tipRect;//笔势
	/** 0代表文字笔画，1代表装饰笔画，2花都笔画,3花边
	 */
	public int type=0;
	/**
	 * Returns the share reached, for example 3 of 4 gives 0.75; a max of 0 gives Infinity or NaN
	 * from float division.
	 */
	public float getCredibility(){
		return int_credibility/(float)int_credibilityMax;
	}
	public Vector2 getCenter() {
		if (center==null) {
			Vector2 p1=points.first();
			Vector2 p2=points.peek();
			center=new Vector2((p1.x+p2.x)/2,(p1.y+p2.y)/2);
		}
		return center;
	}
	/**
	 * -1 marks the value as not yet computed.
	 */
	private float length=-1;
	/**
	 * The points are divided by the group's scale on each axis before measuring. For example,
	 * (0,0) and (200,0) at scaleX 2 gives 100. Only the first call's group is used.
	 */
	public float getLength(Group group){
		if (length==-1) {
			Vector2 p1=points.first();
			Vector2 p2=points.peek();
			length=Vector2.dst(p1.x/group.getScaleX(),p1.y/group.getScaleY(),p2.x/group.getScaleX(),p2.y/group.getScaleY());
		}
		return length;
	}
}
