/*
 * Holds one push message: its id, a read flag stored as an int, a publication date string and the
 * message text. The fields are public and also have getters and setters. The no-argument
 * constructor leaves the numbers at 0 and the strings null.
 */
package com.rennolin.dsatmobile.classess;

public class PushMessage{

	public int isRead;
	public int pushmessageId;
	public String pubDate;
	public String message;
	
	public PushMessage(){}
	
	
	public int getIsRead() {
		return isRead;
	}
	public String getMessage() {
		return message;
	}
	public String getPubDate() {
		return pubDate;
	}
	public int getPushmessageId() {
		return pushmessageId;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
	public void setPushmessageId(int getPushmessageId) {
		this.pushmessageId = getPushmessageId;
	}
	

}
