/*
 * Bundles what one file transfer needs: a FileHead, the file's Uri, an open FileInputStream, the
 * peer's nickname and the path where a received file is stored. It is a plain holder with getters
 * and setters and does no checking. The stream is held here but never opened or closed.
 */
package com.renvavo.sharefile.model;

import android.net.Uri;

import java.io.FileInputStream;

/*
 * socket结构包，包含文件头，文件流，文件输入流
 */
public class SendFileItem {
	private FileHead fileHead = null;// 文件头
	private Uri uri = null;// 文件uri
	private FileInputStream inStream = null;// 文件FileInputStream
	private String friendName = "";// 传输对方昵称
	private String filePath="";//接收文件存储位置

	public FileHead getFileHead() {
		return fileHead;
	}

	public void setFileHead(FileHead fileHead) {
		this.fileHead = fileHead;
	}

	public Uri getUri() {
		return uri;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	public FileInputStream getInStream() {
		return inStream;
	}

	public void setInStream(FileInputStream inStream) {
		this.inStream = inStream;
	}
	
	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
