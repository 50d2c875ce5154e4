/*
 * Holds one animation's frame paths in playing order; the getter returns the live list, not a
 * copy.
 */
package com.norvetro.bean;

import java.util.ArrayList;

/**
 * 宠物的一个动画：帧图片在assets中的路径，按播放顺序
 */
public class Admin {
	private ArrayList<String> frameList = new ArrayList<String>();

	public ArrayList<String> getFrameList() {
		return frameList;
	}

	public void setFrameList(ArrayList<String> frameList) {
		this.frameList = frameList;
	}
}
