/*
 * Mirror of VisitLog with the same property names, so BeanUtils.copyProperties moves every field
 * both ways; VisitLogService uses it for answers and as a list filter.
 */
package cn.elrotec.base.dto;

import java.util.Date;

public class VisitLogDto {

	private Long id;

	private Long uid;

	private String username;

	private String url;

	private String ip;

	private String agent;

	/**
	 * As a filter, a set time matches only rows with exactly that instant, not a range.
	 */
	private Date time;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
