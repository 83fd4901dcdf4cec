/*
 * Row joining one role to one permission; RoleService replaces a role's rows wholesale and reads
 * permission names through the association.
 */
package cn.elrotec.perm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Links a role to a permission; role and permission are read-only views of the id columns.
 */
@Entity
public class RolePermission {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Written by RoleService; the role association below only reads this column.
	 */
	@Column(name = "role_id")
	private Long roleId;

	/**
	 * The only writable mapping of permission_id; RoleService.setPermission sets it before saving.
	 */
	@Column(name = "permission_id")
	private Long permissionId;

	@ManyToOne
	@JoinColumn(name = "role_id", insertable = false, updatable = false)
	private Role role;

	@ManyToOne
	@JoinColumn(name = "permission_id", insertable = false, updatable = false)
	private Permission permission;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public Long getPermissionId() {
		return permissionId;
	}

	public void setPermissionId(Long permissionId) {
		this.permissionId = permissionId;
	}

	/**
	 * RoleService.getPermission reads each permission's name through this getter.
	 */
	public Permission getPermission() {
		return permission;
	}
}
