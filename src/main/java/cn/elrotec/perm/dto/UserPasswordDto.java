/*
 * Pairs a user id with a password, and carries nothing else about the user.
 */
package cn.elrotec.perm.dto;

public class UserPasswordDto {

	private Long id;

	private String password;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
