/*
 * User as sent to callers, with no password property, so a BeanUtils copy from User brings every
 * field except the password.
 */
package cn.elrotec.perm.dto;

public class UserDto {

	/**
	 * Assigned by the database, as User uses IDENTITY generation.
	 */
	private Long id;

	private String username;

	private String fullname;

	private String phone;

	private String email;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
