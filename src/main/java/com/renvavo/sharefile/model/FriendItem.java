/*
 * Pairs another phone's display name with its IP address, as a plain bean.
 */
package com.renvavo.sharefile.model;

/*
 * 好友：路由器已知设备中的另一台手机
 */
public class FriendItem {
	private String friendName;
	private String ip;

	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
