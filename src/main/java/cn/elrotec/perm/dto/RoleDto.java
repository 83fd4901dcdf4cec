/*
 * Role as sent to and received from RoleService; create reads only name, and update reads only id
 * and name.
 */
package cn.elrotec.perm.dto;

public class RoleDto {

	private Long id;

	private String name;

	private Integer type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
