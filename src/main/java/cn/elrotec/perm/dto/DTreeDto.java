/*
 * Node of the permission check tree built by PermissionService: group nodes hold their permissions
 * in children, and permission nodes name their group in parentId.
 */
package cn.elrotec.perm.dto;

import java.util.List;

/**
 * A node of the front end's check tree; checkArr is "1" when checked, "0" when not.
 */
public class DTreeDto {

	private Long id;

	private Long parentId;

	private String title;

	/**
	 * PermissionService sets "0" on every node it builds.
	 */
	private String checkArr;

	/**
	 * Left null on permission nodes, which PermissionService never gives children.
	 */
	private List<DTreeDto> children;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCheckArr() {
		return checkArr;
	}

	public void setCheckArr(String checkArr) {
		this.checkArr = checkArr;
	}

	public List<DTreeDto> getChildren() {
		return children;
	}

	public void setChildren(List<DTreeDto> children) {
		this.children = children;
	}
}
