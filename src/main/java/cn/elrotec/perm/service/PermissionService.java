/*
 * Serves permissions two ways: a flat list of PermissionDto, and a two-level tree in which each
 * PermissionGroup node, in id order, holds its permissions as DTreeDto children fetched with one
 * PermissionDao.getSubPerm call per group.
 */
package cn.elrotec.perm.service;

import cn.elrotec.base.dto.PageResult;
import cn.elrotec.perm.dao.PermissionDao;
import cn.elrotec.perm.dao.PermissionGroupDao;
import cn.elrotec.perm.dto.DTreeDto;
import cn.elrotec.perm.dto.PermissionDto;
import cn.elrotec.perm.entity.Permission;
import cn.elrotec.perm.entity.PermissionGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class PermissionService {

	@Autowired
	PermissionDao permissionDao;

	@Autowired
	PermissionGroupDao permissionGroupDao;

	public List<PermissionDto> getAllPermission() {
		return permissionDao.getAllPermission().stream().map(PermissionService::toDto).collect(Collectors.toList());
	}

	/**
	 * A node for each permission group, with the group's permissions as children; nothing is checked.
	 */
	public PageResult<DTreeDto> getPermissionTree() {
		List<DTreeDto> groups = new ArrayList<>();
		for (PermissionGroup group : permissionGroupDao.findAll(Sort.by("id"))) {
			// Groups sit at the top, so their parentId is 0.
			DTreeDto node = node(group.getId(), 0L, group.getTitle());
			node.setChildren(permissionDao.getSubPerm(group.getId()).stream()
					.map(perm -> node(perm.getId(), perm.getGroupId(), perm.getTitle())).collect(Collectors.toList()));
			groups.add(node);
		}
		// count and size are both the number of groups, not of permissions.
		return new PageResult<>(groups, groups.size());
	}

	private DTreeDto node(Long id, Long parentId, String title) {
		DTreeDto node = new DTreeDto();
		node.setId(id);
		node.setParentId(parentId);
		node.setTitle(title);
		node.setCheckArr("0");
		return node;
	}

	/**
	 * Copies id, name, title and groupId, which have the same names in both classes.
	 */
	static PermissionDto toDto(Permission entity) {
		PermissionDto dto = new PermissionDto();
		BeanUtils.copyProperties(entity, dto);
		return dto;
	}
}
