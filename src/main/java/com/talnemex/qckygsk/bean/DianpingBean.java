/*
 * Holds one review for DianpingAdapter: its date and comment text, plus three int scores that are
 * shown through format strings.
 */
package com.talnemex.qckygsk.bean;

public class DianpingBean {
	private String date;
	private int jingse;
	private int quwei;
	private int xingjiabi;
	private String pinglun;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getJingse() {
		return jingse;
	}

	public void setJingse(int jingse) {
		this.jingse = jingse;
	}

	public int getQuwei() {
		return quwei;
	}

	public void setQuwei(int quwei) {
		this.quwei = quwei;
	}

	public int getXingjiabi() {
		return xingjiabi;
	}

	public void setXingjiabi(int xingjiabi) {
		this.xingjiabi = xingjiabi;
	}

	public String getPinglun() {
		return pinglun;
	}

	public void setPinglun(String pinglun) {
		this.pinglun = pinglun;
	}
}
