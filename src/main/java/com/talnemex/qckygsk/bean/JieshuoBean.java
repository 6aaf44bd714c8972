/*
 * Holds one narration track for JieshuoAdapter: picture and audio resource ids, name, length, and
 * whether it is the one playing.
 */
package com.talnemex.qckygsk.bean;

public class JieshuoBean {
	private int res_pic;
	private String name;
	/**
	 * Milliseconds, since JieshuoAdapter divides it by 1000 before formatting.
	 */
	private int duration;
	private int res_mp3;
	/**
	 * When true, JieshuoAdapter shows the name in the playing colour.
	 */
	private boolean isplay;

	public int getRes_pic() {
		return res_pic;
	}

	public void setRes_pic(int res_pic) {
		this.res_pic = res_pic;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getRes_mp3() {
		return res_mp3;
	}

	public void setRes_mp3(int res_mp3) {
		this.res_mp3 = res_mp3;
	}

	public boolean isIsplay() {
		return isplay;
	}

	public void setIsplay(boolean isplay) {
		this.isplay = isplay;
	}
}
