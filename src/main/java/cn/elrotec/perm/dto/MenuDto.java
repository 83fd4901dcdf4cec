/*
 * Menu as sent to callers, with parentId and children in place of the entity's parent column.
 */
package cn.elrotec.perm.dto;

import java.util.List;

/**
 * A menu entry; parentId is 0 for a top menu.
 */
public class MenuDto {

	private Long id;

	private String name;

	private String url;

	/**
	 * A primitive, and named unlike Menu.parent, so BeanUtils skips it and MenuService sets it
	 * itself, turning a null parent into 0.
	 */
	private long parentId;

	private List<MenuDto> children;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public List<MenuDto> getChildren() {
		return children;
	}

	public void setChildren(List<MenuDto> children) {
		this.children = children;
	}
}
