/*
 * Stored menu entry that MenuService reads through MenuDao and turns into MenuDto, nesting
 * sub-menus under their parents; RoleMenu rows tie menus to roles.
 */
package cn.elrotec.perm.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A menu entry; parent is the id of the parent menu, 0 for a top menu, and display 1 shows it.
 */
@Entity
public class Menu {

	/**
	 * IDENTITY: the database assigns the id on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String name;

	private String url;

	/**
	 * MenuService turns a null here into 0, and since the field name differs from
	 * MenuDto.parentId, BeanUtils never copies it.
	 */
	@Column(name = "parent_id")
	private Long parent;

	private Integer idx;

	private Integer display;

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

	public Long getParent() {
		return parent;
	}

	public void setParent(Long parent) {
		this.parent = parent;
	}

	public Integer getIdx() {
		return idx;
	}

	public void setIdx(Integer idx) {
		this.idx = idx;
	}

	public Integer getDisplay() {
		return display;
	}

	public void setDisplay(Integer display) {
		this.display = display;
	}
}
