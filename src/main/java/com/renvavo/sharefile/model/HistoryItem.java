/*
 * Records one file transfer for the history list: who sent it and when, which file it was, how far
 * it has got and how it ended. The setters store values as given, without checking them or
 * changing any other field.
 */
package com.renvavo.sharefile.model;

/*
 * 传输历史中的一项：一次发送或接收的文件
 */
public class HistoryItem {
	private int id;
	private String beginTime;
	private String type;// Constant.STR_SEND_TYPE 或 STR_RECEIVE_TYPE
	private String fileType;// "app" 或 "image"
	private String fileName;
	private String filePath;
	private String friendName;
	/**
	 * Kept as a whole percentage; setProcess does not clamp it, so a value outside 0 to 100 is
	 * stored as passed.
	 */
	private int process;// 0 - 100
	/**
	 * 0 wait, 1 sending or receiving, 2 done, 3 failed (see HistoryAdapter).
	 */
	private int status;

	public void setId(int id) {
		this.id = id;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public int getProcess() {
		return process;
	}

	public void setProcess(int process) {
		this.process = process;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
