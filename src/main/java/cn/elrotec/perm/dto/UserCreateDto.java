/*
 * Input for making a user: it has no id, as User's id is assigned by the database on insert, and
 * it carries the password beside the profile fields.
 */
package cn.elrotec.perm.dto;

public class UserCreateDto {

	/**
	 * Ends up in a unique column of User, so a name already taken is refused on insert.
	 */
	private String username;

	private String password;

	private String fullname;

	private String phone;

	private String email;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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
