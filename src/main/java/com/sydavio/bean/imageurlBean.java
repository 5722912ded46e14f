/*
 * Holds one image entry as seven String fields; six are set by the constructor or setters, and the
 * reader for addUser is named getAaddUser, so callers use that name.
 */
package com.sydavio.bean;

public class imageurlBean {
	private String id ; 
	private String scene; 
	private String sid ; 
	private String thumbnailUrl ; 
	private String addUser; 
	private String imageUrl; 
	/**
	 * addTime is neither a constructor parameter nor given an accessor, so it stays null for every
	 * instance built here.
	 */
	private String addTime;
	
	
	/**
	 * Leaves every field null.
	 */
	public imageurlBean() {

	}
	
	public imageurlBean(String id, String scene, String sid,
			String thumbnailUrl, String addUser, String imageUrl) {
		
		this.id = id;
		this.scene = scene;
		this.sid = sid;
		this.thumbnailUrl = thumbnailUrl;
		this.addUser = addUser;
		this.imageUrl = imageUrl;
	}
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getScene() {
		return scene;
	}
	public void setScene(String scene) {
		this.scene = scene;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getAaddUser() {
		return addUser;
	}

	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	
	
}
