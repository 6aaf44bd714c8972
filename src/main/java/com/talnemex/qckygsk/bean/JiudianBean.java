/*
 * Holds one hotel for JiudianAdapter, every field as text, so price and phone are shown exactly as
 * stored and never parsed.
 */
package com.talnemex.qckygsk.bean;

public class JiudianBean {
	private String name;
	private String price;
	private String address;
	private String phone;
	private String tingche;
	private String sheshi;
	private String jianjie;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTingche() {
		return tingche;
	}

	public void setTingche(String tingche) {
		this.tingche = tingche;
	}

	public String getSheshi() {
		return sheshi;
	}

	public void setSheshi(String sheshi) {
		this.sheshi = sheshi;
	}

	public String getJianjie() {
		return jianjie;
	}

	public void setJianjie(String jianjie) {
		this.jianjie = jianjie;
	}
}
