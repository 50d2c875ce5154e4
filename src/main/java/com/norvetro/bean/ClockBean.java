/*
 * Holds four asset paths for a clock: the face and the hour, minute and second hands. Each is null
 * until set, and the plain getters and setters do no checks.
 */
package com.norvetro.bean;

/**
 * 时钟：表盘和时、分、秒针图片在assets中的路径
 */
public class ClockBean {
	private String clock;
	private String hour;
	private String minute;
	private String second;

	public String getClock() {
		return clock;
	}

	public void setClock(String clock) {
		this.clock = clock;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}
}
