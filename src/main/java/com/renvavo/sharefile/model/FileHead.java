/*
 * Holds one shared file's head in plain getters and setters; Utils.createPackageHead copies name,
 * size, type and devicesName into the JSON it sends, while id has only a setter and is never
 * written.
 */
package com.renvavo.sharefile.model;

/*
 * 文件头：随每个文件发送的 JSON 头部内容
 */
public class FileHead {
	private int id;
	private String name;// 文件名
	private int size;// 文件字节数
	private String type;// "app" 或 "image"
	private String devicesName;// 发送方设备名

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDevicesName() {
		return devicesName;
	}

	public void setDevicesName(String devicesName) {
		this.devicesName = devicesName;
	}
}
