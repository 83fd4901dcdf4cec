/*
 * Manages roles and the link rows that tie them to users (UserRole), permissions (RolePermission)
 * and menus (RoleMenu). Class-level @Transactional runs each public method in one transaction, so
 * the several deletes and saves of delete, setPermission and setMenu are undone together when a
 * runtime exception escapes. Setting a role's permissions or menus replaces the whole set rather
 * than adding to it.
 */
package cn.elrotec.perm.service;

import cn.elrotec.base.dto.PageResult;
import cn.elrotec.perm.constant.RoleType;
import cn.elrotec.perm.dao.PermissionDao;
import cn.elrotec.perm.dao.RoleDao;
import cn.elrotec.perm.dao.RoleMenuDao;
import cn.elrotec.perm.dao.RolePermissionDao;
import cn.elrotec.perm.dao.UserRoleDao;
import cn.elrotec.perm.dto.RoleDto;
import cn.elrotec.perm.entity.Permission;
import cn.elrotec.perm.entity.Role;
import cn.elrotec.perm.entity.RoleMenu;
import cn.elrotec.perm.entity.RolePermission;
import cn.elrotec.perm.entity.UserRole;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RoleService {

	@Autowired
	RoleDao roleDao;

	@Autowired
	UserRoleDao userRoleDao;

	@Autowired
	RolePermissionDao rolePermissionDao;

	@Autowired
	RoleMenuDao roleMenuDao;

	@Autowired
	PermissionDao permissionDao;

	/**
	 * Roles made here are of type RoleType.USER.
	 */
	public RoleDto create(RoleDto dto) {
		Role role = new Role();
		// Only the name is taken from the dto; its id is ignored, so each call inserts a new row.
		role.setName(dto.getName());
		role.setType(RoleType.USER.toInt());
		return toDto(roleDao.save(role));
	}

	public RoleDto find(long id) {
		return roleDao.findById(id).map(this::toDto).orElse(null);
	}

	public void update(RoleDto dto) {
		// No save call is needed: the managed role's new name is written at commit. A missing id
		// throws NoSuchElementException.
		roleDao.findById(dto.getId()).orElseThrow().setName(dto.getName());
	}

	/**
	 * Deletes the role with its links to users, permissions and menus.
	 */
	public void delete(long id) {
		// With only roleId set, the example's default matcher ignores the null id and userId,
		// matching every user linked to this role.
		UserRole users = new UserRole();
		users.setRoleId(id);
		userRoleDao.deleteAll(userRoleDao.findAll(Example.of(users)));
		rolePermissionDao.deleteAll(rolePermissionDao.getRolePermission(id));
		roleMenuDao.deleteAll(roleMenuDao.getRoleMenu(id));
		// The role row goes last, after every link that names it.
		roleDao.deleteById(id);
	}

	public PageResult<RoleDto> list(int page, int count) {
		Page<RoleDto> rows = roleDao.findAll(PageRequest.of(page - 1, count, Sort.by("id"))).map(this::toDto);
		return new PageResult<>(rows.getContent(), rows.getTotalElements());
	}

	public PageResult<String> getPermission(long roleId) {
		List<String> names = rolePermissionDao.getRolePermission(roleId).stream()
				.map(link -> link.getPermission().getName()).collect(Collectors.toList());
		return new PageResult<>(names, names.size());
	}

	/**
	 * Replaces the role's permissions and answers the names of the new ones.
	 */
	public PageResult<String> setPermission(long roleId, Set<Long> permissionIds) {
		// Old links are removed before the new ones are saved, so an id that is in both the old
		// and the new set ends up with a single row.
		rolePermissionDao.deleteAll(rolePermissionDao.getRolePermission(roleId));
		for (Long permissionId : permissionIds) {
			RolePermission link = new RolePermission();
			link.setRoleId(roleId);
			link.setPermissionId(permissionId);
			rolePermissionDao.save(link);
		}
		// Names come from the Permission rows found for the ids, so an id with no Permission row
		// adds no name; for example, ids {3, 5} give the names of permissions 3 and 5.
		List<String> names = permissionDao.findAllById(permissionIds).stream().map(Permission::getName)
				.collect(Collectors.toList());
		return new PageResult<>(names, names.size());
	}

	public PageResult<Long> getMenu(long roleId) {
		List<Long> ids = roleMenuDao.getRoleMenu(roleId).stream().map(RoleMenu::getMenuId).collect(Collectors.toList());
		return new PageResult<>(ids, ids.size());
	}

	/**
	 * Replaces the role's menus and answers the new menu ids.
	 */
	public PageResult<Long> setMenu(long roleId, Set<Long> menuIds) {
		roleMenuDao.deleteAll(roleMenuDao.getRoleMenu(roleId));
		for (Long menuId : menuIds) {
			RoleMenu link = new RoleMenu();
			link.setRoleId(roleId);
			link.setMenuId(menuId);
			roleMenuDao.save(link);
		}
		// Answers the ids as given, without checking them against menus; their order is that of
		// the Set.
		return new PageResult<>(new ArrayList<>(menuIds), menuIds.size());
	}

	private RoleDto toDto(Role entity) {
		RoleDto dto = new RoleDto();
		BeanUtils.copyProperties(entity, dto);
		return dto;
	}
}
