/*
 * Permission as sent to callers, copied property by property by PermissionService.toDto; groupId
 * is the id of the owning PermissionGroup.
 */
package cn.elrotec.perm.dto;

public class PermissionDto {

	private Long id;

	private String name;

	private String title;

	private Long groupId;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
}
