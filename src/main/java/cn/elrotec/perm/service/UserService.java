/*
 * Maps users between the data layer and DTOs and keeps each user's role links. The class-wide
 * transaction wraps every public call, so the two update methods change a loaded entity and call
 * no save. Deleting a user and replacing its roles both remove the user's role links first. The
 * permission and menu lookups flatten the rows joined through the user's roles into DTOs, keeping
 * each permission or menu once.
 */
package cn.elrotec.perm.service;

import cn.elrotec.base.dto.PageResult;
import cn.elrotec.perm.dao.RoleDao;
import cn.elrotec.perm.dao.UserDao;
import cn.elrotec.perm.dao.UserRoleDao;
import cn.elrotec.perm.dto.MenuDto;
import cn.elrotec.perm.dto.PermissionDto;
import cn.elrotec.perm.dto.UserCreateDto;
import cn.elrotec.perm.dto.UserDto;
import cn.elrotec.perm.dto.UserPasswordDto;
import cn.elrotec.perm.dto.UserUpdateDto;
import cn.elrotec.perm.entity.Menu;
import cn.elrotec.perm.entity.Role;
import cn.elrotec.perm.entity.RoleMenu;
import cn.elrotec.perm.entity.RolePermission;
import cn.elrotec.perm.entity.User;
import cn.elrotec.perm.entity.UserRole;
import cn.elrotec.perm.security.UserPasswordEncoder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserService {

	@Autowired
	UserDao userDao;

	@Autowired
	UserRoleDao userRoleDao;

	@Autowired
	RoleDao roleDao;

	@Autowired
	UserPasswordEncoder passwordEncoder;

	public User find(String username) {
		return userDao.find(username);
	}

	public UserDto find(long id) {
		// Answers null, not an exception, for an unknown id; the API then shows an empty data
		// field.
		return userDao.findById(id).map(this::toDto).orElse(null);
	}

	public PageResult<UserDto> list(int page, int count) {
		// Callers count pages from 1 but PageRequest counts from 0, so page=1 asks for index 0; a
		// page below 1 gives a negative index, which PageRequest.of refuses with an
		// IllegalArgumentException. Sorting by id keeps the pages in a stable order.
		Page<UserDto> rows = userDao.findAll(PageRequest.of(page - 1, count, Sort.by("id"))).map(this::toDto);
		// The total counts rows on all pages, not just this one.
		return new PageResult<>(rows.getContent(), rows.getTotalElements());
	}

	public UserDto create(UserCreateDto dto) {
		User user = new User();
		// This copies the plain password along with the other same-named properties, so the next
		// line must overwrite it with the encoded value.
		BeanUtils.copyProperties(dto, user);
		user.setPassword(passwordEncoder.encode(dto.getPassword()));
		return toDto(userDao.save(user));
	}

	public void delete(long id) {
		// The role links go first, so none is left pointing at the removed user.
		userRoleDao.deleteAll(userRoleDao.getUserRole(id));
		userDao.deleteById(id);
	}

	public void update(UserUpdateDto dto) {
		// An unknown id throws NoSuchElementException. Only these three fields change, and a field
		// the dto leaves null is written as null.
		User user = userDao.findById(dto.getId()).orElseThrow();
		user.setFullname(dto.getFullname());
		user.setPhone(dto.getPhone());
		user.setEmail(dto.getEmail());
	}

	public void update(UserPasswordDto dto) {
		userDao.findById(dto.getId()).orElseThrow().setPassword(passwordEncoder.encode(dto.getPassword()));
	}

	/**
	 * Each permission of the user's roles once.
	 */
	public List<PermissionDto> getPermission(Long userId) {
		// distinct() relies on the permissions' equals, so a permission granted by two roles
		// appears once.
		return userDao.getPermission(userId).stream().map(RolePermission::getPermission).distinct()
				.map(PermissionService::toDto).collect(Collectors.toList());
	}

	/**
	 * Each menu of the user's roles once, in idx order, in a list that the caller may change.
	 */
	public List<MenuDto> getMenu(Long userId) {
		// Duplicates are dropped before sorting, so a menu that two roles share is listed once, at
		// its idx position.
		return userDao.getMenu(userId).stream().map(RoleMenu::getMenu).distinct()
				.sorted(Comparator.comparing(Menu::getIdx)).map(MenuService::toDto)
				.collect(Collectors.toCollection(ArrayList::new));
	}

	public PageResult<String> getRole(long userId) {
		// The count is the list size; nothing is paged.
		List<String> names = userRoleDao.getUserRole(userId).stream().map(r -> r.getRole().getName())
				.collect(Collectors.toList());
		return new PageResult<>(names, names.size());
	}

	/**
	 * Replaces the user's roles and answers the names of the new ones.
	 */
	public PageResult<String> setRole(long userId, Set<Long> roleIds) {
		// Replacing rather than adding: the old links go first, so an empty set leaves the user
		// with no roles.
		userRoleDao.deleteAll(userRoleDao.getUserRole(userId));
		for (Long roleId : roleIds) {
			UserRole link = new UserRole();
			link.setUserId(userId);
			link.setRoleId(roleId);
			userRoleDao.save(link);
		}
		// Names come from the roles in roleIds, read after the links are saved.
		List<String> names = roleDao.findAllById(roleIds).stream().map(Role::getName).collect(Collectors.toList());
		return new PageResult<>(names, names.size());
	}

	private UserDto toDto(User entity) {
		UserDto dto = new UserDto();
		BeanUtils.copyProperties(entity, dto);
		return dto;
	}
}
