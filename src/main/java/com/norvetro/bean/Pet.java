/*
 * Holds a pet's animations as a list of Admin; the getter returns the live list, not a copy.
 */
package com.norvetro.bean;

import java.util.ArrayList;

/**
 * 宠物：它的动画列表
 */
public class Pet {
	private ArrayList<Admin> adminList = new ArrayList<Admin>();

	public ArrayList<Admin> getAdminList() {
		return adminList;
	}

	public void setAdminList(ArrayList<Admin> adminList) {
		this.adminList = adminList;
	}
}
