/*
 * Stored user account, linked to roles through UserRole rows; WebSecurityConfig signs users in
 * through UserAuthorityService and checks passwords with UserPasswordEncoder.
 */
package cn.elrotec.perm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user; USER is a reserved word in H2, hence the table name.
 */
@Entity
@Table(name = "sys_user")
public class User {

	/**
	 * IDENTITY: the database assigns the id on insert; UserRole.userId refers to it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * The unique constraint makes the database refuse a second row with a username already in use.
	 */
	@Column(unique = true)
	private String username;

	private String password;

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
